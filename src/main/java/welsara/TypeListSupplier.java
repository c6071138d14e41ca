package welsara;

import java.sql.Statement;
import java.util.List;

final class TypeListSupplier implements Supplier< List< Statement >> {
   protected final TypeOwner owner;

   TypeListSupplier(final TypeOwner owner) {
      this.owner = owner;
   }

   @Override
   public List<Statement> get() {
      return createList();
   }

   public final List<Statement> createList() {
      return new TypedFixedList(Statement.class, 16);
   }
}

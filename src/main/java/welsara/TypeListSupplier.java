package welsara;

import java.util.List;

final class TypeListSupplier implements Supplier< List< ElementType >> {
   protected final TypeOwner owner;

   TypeListSupplier(final TypeOwner owner) {
      this.owner = owner;
   }

   @Override
   public List<ElementType> get() {
      return createList();
   }

   public final List<ElementType> createList() {
      return new TypedFixedList(ElementType.class, 16);
   }
}

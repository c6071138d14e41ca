/*
 * Supplies the suffix that VaultPermissionHook holds for the sender's UUID, turned into a string
 * by Messages2. getValue needs a non-zero PlaceholderFormatter level and getName a zero state, and
 * both return null when halted is set.
 */
package welsara;

@Deprecated
final class NameSupplier extends BaseTask2 implements Supplier {

   protected static boolean halted;
   protected final CommandSender2 sender;


   public final String getName() {
      if(PlaceholderFormatter.getState() != 0 || halted) {
         return null;
      }

      return Messages2.asString(VaultPermissionHook.INSTANCE.getSuffix(this.sender.getUniqueId()));
   }

   @Override
   public final Object getValue() {
      if(PlaceholderFormatter.getLevel() == 0 || halted) {
         return null;
      }

      return this.getName();
   }

   NameSupplier(CommandSender2 source) {
      super(0);
      this.sender = source;
   }
}

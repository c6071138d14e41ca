/*
 * Holds a static flag; constructing an instance only reads that flag and stores nothing.
 */
package welsara;

final class ConstantsHolder {
   protected static boolean initialized;

   @Deprecated
   public ConstantsHolder(ConfigHolder config) {
      this();
   }

   private ConstantsHolder() {
      boolean current = initialized;
   }
}

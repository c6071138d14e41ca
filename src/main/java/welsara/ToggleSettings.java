/*
 * Mutable holder for an enabled flag and a hidden flag, both false when built with the no-argument
 * constructor.
 */
package welsara;

final class ToggleSettings {
   private boolean enabled;
   private boolean hidden;

   public final boolean isEnabled() {
      return this.enabled;
   }

   @Deprecated
   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Deprecated
   public final boolean isHidden() {
      return this.hidden;
   }

   public final void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   public ToggleSettings(boolean enabled, boolean hidden) {
      this.enabled = enabled;
      this.hidden = hidden;
   }

   /**
    * Bit 1 of defaultsMask replaces the passed enabled value with false, and bit 2 does the same
    * for hidden; for example, mask 2 keeps enabled but clears hidden.
    */
   public ToggleSettings(boolean enabled, boolean hidden, int defaultsMask, ConstructorMarker marker) {
      if ((defaultsMask & 1) != 0) {
         enabled = false;
      }

      if ((defaultsMask & 2) != 0) {
         hidden = false;
      }

      this.enabled = enabled;
      this.hidden = hidden;
   }

   public ToggleSettings() {
      // Mask 3 sets both default bits, so both flags start false whatever values are passed.
      this(false, false, 3, (ConstructorMarker)null);
   }
}

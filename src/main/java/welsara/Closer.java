/*
 * Closes a resource for a caller that may already be failing, so that a failure in close() does
 * not replace the original error. Two static flags gate it: disabled, set through setDisabled,
 * turns the method into a no-op, and so does a true active. Any Throwable that escapes, checked or
 * not, is rethrown through sneakyThrow without wrapping.
 */
package welsara;

final class Closer {
   protected static int phase;
   protected static boolean active;
   private static boolean disabled;

   @ApiSince(
      version = "1.2"
   )
   @InlineApi
   public static final void closeWithSuppressed(AutoCloseable closeable, Throwable cause) {
      try {
         boolean enabled = isEnabled();
         boolean active = Closer.active;
         if (enabled && !active) {
            int phase = Closer.phase;
            if (!active && !active && !active) {
               l1: {
                  try {
                     closeable.hashCode();
                  } catch (NullPointerException e) {
                     // A null closeable means there is nothing to close, so the call ends without
                     // touching cause.
                     if (!active) {
                        break l1;
                     }

                     return;
                  }

                  if (active) {
                     return;
                  }

                  try {
                     cause.hashCode();
                  } catch (NullPointerException e) {
                     // With no cause, close() runs plainly, and whatever it throws leaves through
                     // the outer rethrow.
                     if (!active) {
                        closeable.close();
                        if (!active) {
                           break l1;
                        }
                     }

                     return;
                  }

                  try {
                     if (active || active) {
                        return;
                     }

                     closeable.close();
                     if (active || active) {
                        return;
                     }
                  } catch (Throwable closeError) {
                     if (active || active) {
                        return;
                     }

                     // The close failure is recorded on cause with addSuppressed instead of being
                     // thrown, so the method returns normally and cause remains the primary error.
                     cause.addSuppressed(closeError);
                     if (active) {
                        return;
                     }
                  }
               }

               if (!active) {
                  return;
               }
            }
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   public static final void setDisabled(boolean disabled) {
      Closer.disabled = disabled;
   }

   public static final boolean isDisabled() {
      return disabled;
   }

   public static final boolean isEnabled() {
      if (!isDisabled()) {
         return true;
      }

      return false;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      if (!isEnabled()) {
         setDisabled(true);
      }
   }
}

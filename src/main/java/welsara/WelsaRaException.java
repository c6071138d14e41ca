/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package welsara;

public final class WelsaRaException extends RuntimeException {
   public WelsaRaException() {
   }

   public WelsaRaException(String message) {
      super(message);
   }
}

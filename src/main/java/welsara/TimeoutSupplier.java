/*
 * Supplies a timeout read from the callback under ConfigKeys.TIMEOUT, which invoke boxes to Long.
 * MessageFormatter.state() must be nonzero, or invoke returns null.
 */
package welsara;

final class TimeoutSupplier extends BaseTask2 implements Supplier {
   protected final Callback callback;
   protected static boolean flag;

   public final long getTimeout() {
      int state = MessageFormatter.state();
      boolean flag = TimeoutSupplier.flag;
      if (state == 0 || flag || flag) {
         // getTimeout returns this fixed constant instead when state is 0.
         return -368390931137196379L;
      }

      return Callback.readLong(this.callback, ConfigKeys.TIMEOUT, false, 2, null);
   }

   @Override
   public final Object invoke() {
      int state = MessageFormatter.state();
      boolean flag = TimeoutSupplier.flag;
      if (state == 0 || flag) {
         return null;
      }

      return this.getTimeout();
   }

   TimeoutSupplier(Callback callback) {
      super(0);
      this.callback = callback;
   }
}

package welsara;

final class EmptyAction extends ConnectionLeakTask {

   /**
    * Does nothing.
    */
   @Override
   public void cancelTracking() {
      // intentionally empty
   }
}

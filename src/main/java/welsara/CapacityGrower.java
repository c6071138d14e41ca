package welsara;

class CapacityGrower extends StringBase {
   private static final int MAX_CAPACITY = 1 << 30;

   protected static int state;
   protected static boolean flag;

   @MethodMarker
   public static final int growCapacity(final int current) {
      if (ArgParser.current() != null && !flag) {
         final int branch = CapacityGrower.state;
         // state-driven branch: states 0..2 never leave the loop below
         resolve: {
            if (branch != 0) {
               switch (branch) {
                  case 0:
                  case 1:
                     break;
                  case 2:
                     break;
                  default:
                     break resolve;
               }
               while (true) {
               }
            }
         }

         if (current < 0)
            return current; // keep negative

         // grow by 1 for tiny arrays (0,1,2)
         if (current < 3)
            return current + 1;

         // overflow protection
         if (current >= MAX_CAPACITY)
            return Integer.MAX_VALUE;

         // current / 0.75 + 1, truncated
         final int boosted = (int) (current / 0.75f + 1.0f);
         return boosted;
      }

      return -1033492040; // returned when the guard check fails
   }
}

package welsara;

public final class DelayedTask implements Runnable {

   @Deprecated
   private final CommandSender2 handler;
   private final String[] arguments;
   private final BaseCommand target;
   private final String name;

   protected static int state;
   protected static boolean flag;

   public DelayedTask(final CommandSender2 handler, final String[] arguments, final BaseCommand target, final String name) {
      final String info = SystemInfo.getValue();
      final int branch = DelayedTask.state;
      this.handler = handler;
      this.arguments = arguments;
      this.target = target;
      // state-driven branch: states 1..3 never leave the loop below
      if (branch != 0) {
         int step;
         switch (branch) {
            case 0: step = 0; break;
            case 1: step = 1; break;
            case 2: step = 2; break;
            case 3: step = 3; break;
            default:
               this.name = name;
               return;
         }
         while (true) {
            switch (step) {
               case 0:
                  if (info == null) {
                     step = 1;
                     continue;
                  }
                  step = 3;
                  continue;
               case 1:
                  if (info == null) {
                     step = 2;
                     continue;
                  }
                  step = 3;
                  continue;
               case 2:
                  if (info == null) {
                     step = 3;
                     continue;
                  }
                  step = 2;
                  continue;
               default:
                  step = 0;
                  continue;
            }
         }
      }
      this.name = name;
   }

   @Override
   public void run() {
      if (SystemInfo.getValue() != null && !flag)
         target.dispatch(handler, arguments, name);
   }
}

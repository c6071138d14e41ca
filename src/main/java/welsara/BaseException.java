package welsara;

public class BaseException extends Exception {
   private static final long serialVersion = 2772690708123267100L;
   protected static int state;

   public BaseException(String message) {
      super(message);
      String prefix = Messages.getPrefix();
      int current = state;
      if(current != 0) {
         int step;
         switch(current) {
         case 0:
            step = 0;
            break;
         case 1:
            step = 1;
            break;
         case 2:
            step = 2;
            break;
         default:
            return;
         }

         // Once entered, this state loop never exits
         while(true) {
            switch(step) {
            case 0:
               if(prefix != null) {
                  step = 1;
                  continue;
               }
               step = 2;
               continue;
            case 1:
               step = 2;
               continue;
            default:
               step = 0;
               continue;
            }
         }
      }
   }

   public BaseException(String message, Exception cause) {
      super(message);
      String prefix = Messages.getPrefix();
      int current = state;
      done:
      {
         if(current != 0) {
            toSpin:
            {
               int step;
               switch(current) {
               case 0:
                  step = 0;
                  break;
               case 1:
                  step = 1;
                  break;
               case 2:
                  step = 2;
                  break;
               case 3:
                  step = 3;
                  break;
               case 4:
                  break toSpin;
               default:
                  break done;
               }

               while(true) {
                  switch(step) {
                  case 0:
                     if(prefix != null) {
                        step = 1;
                        continue;
                     }
                     step = 0;
                     continue;
                  case 1:
                     step = 2;
                     continue;
                  case 2:
                     if(prefix != null) {
                        step = 3;
                        continue;
                     }
                     step = 0;
                     continue;
                  default:
                     if(prefix != null) {
                        break;
                     }
                     step = 0;
                     continue;
                  }
                  break;
               }
            }

            // Every path that gets here spins forever
            while(true) {
            }
         }
      }
      this.initCause(cause);
   }
}

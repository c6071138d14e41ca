package welsara;

public final class NamedException extends BaseException {
   private static final long serialVersion3;
   private final String name;
   @Deprecated
   private static String[] messages;
   @Deprecated
   protected static int stateCode;
   protected static boolean initFlag;

   public NamedException(String name) {
      super(messages[0] + name + messages[1]);
      String prefix = Messages.getPrefix();
      int current = stateCode;
      this.name = name;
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
         case 3:
            step = 3;
            break;
         case 4:
            step = 4;
            break;
         default:
            return;
         }

         // Once entered, this state loop never exits
         while(true) {
            switch(step) {
            case 0:
               if(prefix != null) {
                  Strings.setReady(!Strings.isNotReady());
                  step = 1;
                  continue;
               }
               step = 0;
               continue;
            case 1:
               if(prefix != null) {
                  step = 2;
                  continue;
               }
               step = 0;
               continue;
            case 2:
               if(prefix != null) {
                  step = 3;
                  continue;
               }
               step = 2;
               continue;
            case 3:
               if(prefix != null) {
                  step = 4;
                  continue;
               }
               step = 1;
               continue;
            default:
               step = 1;
               continue;
            }
         }
      }
   }

   private static final void initStrings() {
      if(!initFlag) {
         messages = new String[]{StringDecoder.decode("", 2049757486), StringDecoder.decode("", -1606607170)};
         if(!initFlag) {
            return;
         }
      }
   }

   static {
      serialVersion3 = 1L;
      initStrings();
   }
}

package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

import welsara.api.Events;

public final class ListenerEvents extends Events {
   private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
   private static String[] messages;
   protected static int state;
   protected static boolean guard;

   public final CopyOnWriteArrayList getListeners() {
      int[] values = Config2.getValues();
      return values == null || guard || guard?null:this.listeners;
   }

   public ListenerEvents() {
      int[] values = Config2.getValues();
      int current = state;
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
            case 3:
               break toSpin;
            default:
               return;
            }

            while(true) {
               if(step == 0) {
                  if(values == null) {
                     step = 1;
                     continue;
                  }
                  break toSpin;
               }
               if(values == null) {
                  break;
               }
               step = 0;
            }
         }

         // Every path that gets here spins forever
         while(true) {
         }
      }
   }

   private static final void initMessages() {
      if(!guard) {
         messages = new String[]{StringDecoder.decode("", -644140135)};
         if(!guard) {
            return;
         }
      }
   }

   @Override
   public final void register(Events.Listener listener) {
      int[] values = Config2.getValues();
      if(values != null && !guard && !guard) {
         if(this.listeners.contains(listener)) {
            throw new IllegalArgumentException(messages[0] + listener);
         }
         this.listeners.add(listener);
      }
   }

   @Override
   public final void unregister(Events.Listener listener) {
      int[] values = Config2.getValues();
      boolean guardValue = guard;
      if(values != null && !guardValue) {
         int current = state;
         this.listeners.remove(listener);
         if(current != 0) {
            switch(current) {
            case 1:
            case 2:
               // Spins while the guard is unset
               while(!guardValue) {
               }
               return;
            default:
               return;
            }
         }
      }
   }

   static {
      initMessages();
   }
}

package welsara;

import java.util.Collection;
import java.util.Iterator;

import welsara.api.Entry;
import welsara.api.Events;

final class ListenerDispatcher implements Runnable {

   protected final Collection listeners;
   protected final Entry entry;
   protected static int branchKey;
   protected static boolean guard;


   @Override
public final void run() {
      int[] table = Config2.getTable();
      boolean guard = ListenerDispatcher.guard;
      if(table != null && !guard) {
         int key = branchKey;
         Iterator iterator = this.listeners.iterator();

         while(!guard) {
            if(!iterator.hasNext()) {
               return;
            }

            Events.Listener listener = (Events.Listener)iterator.next();
            EntryEventDispatcher.INSTANCE.notifyAdded(listener, this.entry);
            if(key != 0) {
               // Any key from 1 to 12 ends in a loop that never returns.
               int state;
               switch(key) {
               case 4:
                  while(!guard) {
                  }

                  return;
               case 5:
                  state = 0;
                  break;
               case 8:
                  state = 2;
                  break;
               case 9:
                  state = 3;
                  break;
               case 1:
               case 2:
               case 3:
               case 6:
               case 7:
               case 10:
               case 11:
               case 12:
                  state = 1;
                  break;
               default:
                  continue;
               }

               while(true) {
                  switch(state) {
                  case 0:
                     state = 2;
                     break;
                  case 1:
                     state = 0;
                     break;
                  case 2:
                     state = 3;
                     break;
                  default:
                     state = 1;
                  }
               }
            }
         }
      }

   }

   ListenerDispatcher(Collection listeners, Entry entry) {
      boolean guard = ListenerDispatcher.guard;
      this.listeners = listeners;
      this.entry = entry;
   }
}

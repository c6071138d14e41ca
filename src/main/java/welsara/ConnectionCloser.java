/*
 * Closes the database held by a GuardState when run as a task. run gets the database from the
 * connection, calls shutdown(true) on it and then closes it; if shutdown fails, it closes the
 * database before rethrowing. The constructor only records the owning ServiceRegistry and the
 * connection. Both the constructor and run read the shared static state field first. run returns
 * without doing anything when SystemInfo.checkToken() yields null or the static running flag is
 * set.
 */
package welsara;

final class ConnectionCloser implements Runnable {

   protected final GuardState connection;
   protected final ServiceRegistry owner;
   protected static int state;
   protected static boolean running;


   ConnectionCloser(ServiceRegistry owner, GuardState connection) {
      String token = SystemInfo.checkToken();
      int currentState = state;
      // With state at its default 0 this block is skipped, and values outside the listed cases
      // leave it at once, so construction goes on to the field assignments.
      dispatch: {
         if(currentState != 0) {
            int step;
            switch(currentState) {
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
               break dispatch;
            }

            // once entered, this loop never ends
            while(true) {
               switch(step) {
               case 0:
                  step = 1;
                  continue;
               case 1:
                  if(token == null) {
                     step = 2;
                     continue;
                  }

                  step = 1;
                  continue;
               default:
                  step = 0;
                  continue;
               }
            }
         }
      }

      this.owner = owner;
      this.connection = connection;
   }

   @Override
   public final void run() {
      String token = SystemInfo.checkToken();
      boolean guard = running;
      if(token == null || guard) {
         return;
      }

      int currentState = state;
      dispatch: {
         if(currentState != 0) {
            int step;
            select: {
               switch(currentState) {
               case 0:
                  step = 2;
                  break select;
               case 1:
                  while(!guard) {
                  }

                  return;
               case 2:
                  break;
               case 3:
                  step = 0;
                  break select;
               case 4:
                  step = 1;
                  break select;
               case 5:
                  step = 2;
                  break select;
               case 6:
                  step = 2;
                  break select;
               case 7:
                  break;
               case 8:
                  step = 3;
                  break select;
               default:
                  break dispatch;
               }

               step = 3;
            }

            // once entered, this loop never ends
            while(true) {
               switch(step) {
               case 0:
                  step = 1;
                  continue;
               case 1:
                  step = 3;
                  continue;
               case 2:
                  step = 0;
                  continue;
               default:
                  step = 2;
                  continue;
               }
            }
         }
      }

      // If getDatabase returns null, the shutdown call throws a NullPointerException, the null
      // check skips close, and that exception is rethrown.
      Callback database = this.connection.getDatabase();
      try {
         database.shutdown(true);
      } catch (Throwable e) {
         if(database != null) {
            database.close();
         }

         throw e;
      }

      if(database != null) {
         database.close();
      }
   }
}

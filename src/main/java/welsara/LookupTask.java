/*
 * Supplies a list from the platform API: ServerBridge for platform type 0, ProxyHelper for type 1,
 * both queried with the registry's name. invoke delegates to getPlayerList only when
 * EntryFilter.getModeFlag() is 0. getPlayerList in turn proceeds only when EntryFilter.getMode()
 * is nonzero, and otherwise returns null. Any other platform type reports an error through
 * ConfigHolder.
 */
package welsara;

import java.util.List;

final class LookupTask extends BaseTask2 implements Supplier {
   protected final ServiceRegistry provider;
   protected final ConfigHolder config;
   protected static int mode;
   protected static boolean flag;

   LookupTask(ServiceRegistry provider, ConfigHolder config) {
      super(0);
      this.provider = provider;
      this.config = config;
   }

   /**
    * For a platform type other than 0 or 1, it calls ConfigHolder.error and then throw null, so
    * the call ends in an exception if error returns.
    */
   public final List getPlayerList() {
      int state = EntryFilter.getMode();
      boolean flag = LookupTask.flag;
      if (state != 0 && !flag) {
         int mode = LookupTask.mode;
         if (!flag && !flag) {
            List list;
            switch (this.provider.getPlatformType()) {
            case 0:
               if (!flag) {
                  junk: {
                     // A nonzero mode reaches the ServerBridge lookup only when it is outside 1
                     // and 2.
                     if (mode != 0) {
                        if (!flag && !flag) {
                           int step;
                           switch (mode) {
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
                              break junk;
                           }

                           while (true) {
                              switch (step) {
                              case 0: {
                                 int filler = 2;
                                 step = 1;
                                 continue;
                              }
                              case 1: {
                                 int filler = 1;
                                 step = 2;
                                 continue;
                              }
                              default: {
                                 int filler = 0;
                                 step = 0;
                                 continue;
                              }
                              }
                           }
                        }

                        return null;
                     }
                  }

                  if (!flag) {
                     // getPluginsDepending is keyed by the registry's name, like
                     // getDependentPlugins in the proxy branch.
                     list = ServerBridge.instance.getPluginsDepending(this.provider.getName());
                     break;
                  }
               }

               return null;
            case 1:
               list = ProxyHelper.INSTANCE.getDependentPlugins(this.provider.getName());
               break;
            default:
               ConfigHolder.error(this.config, 2L, false, 2, null);
               throw null;
            }

            return list;
         }
      }

      return null;
   }

   @Override
   public final Object invoke() {
      int state = EntryFilter.getModeFlag();
      boolean flag = LookupTask.flag;
      // The sense is the reverse of getPlayerList's check: here getModeFlag() must be 0 to
      // proceed.
      if (state != 0 || flag || flag) {
         return null;
      }

      return this.getPlayerList();
   }
}

package welsara;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.event.AsyncEvent;

final class BungeeIntents {
   private static int[] storage;
   protected static boolean ready;
   private static boolean enabled;

   static {
      if (getStorage() == null) {
         setStorage(new int[4]);
      }

      if (!ready) {
         enabled = true;
      }
   }

   public static final boolean isEnabled() {
      if (getStorage() != null && !ready) {
         return enabled;
      }

      return false;
   }

   public static final void completeIntent(AsyncEvent event, ServiceRegistry plugin) {
      int[] current = getStorage();
      if (current != null && !ready) {
         event.completeIntent(ProxyHelper.INSTANCE.asBungeePlugin(plugin));
      }
   }

   public static final void registerIntent(AsyncEvent event, ServiceRegistry plugin) {
      int[] current = getStorage();
      if (current != null && !ready) {
         event.registerIntent(ProxyHelper.INSTANCE.asBungeePlugin(plugin));
      }
   }

   public static final ProxyServer getProxy(ServiceRegistry plugin) {
      int[] current = getStorage();
      if (current != null && !ready) {
         return ProxyHelper.INSTANCE.asBungeePlugin(plugin).getProxy();
      } else {
         return null;
      }
   }

   public static final void setEnabled(boolean value) {
      if (!ready) {
         enabled = value;
      }
   }

   public static final void setStorage(int[] value) {
      storage = value;
   }

   public static final int[] getStorage() {
      return storage;
   }

    public static final int[] getState() {
        return getStorage();
    }
}

package welsara;

final class ServiceHolder {
   protected static boolean ready;

   public final GameVersion getService() {
      int count = Counters.getCount();
      if (count == 0 || ready) {
         return null;
      } else {
         return GameVersion.getDefault();
      }
   }

   private ServiceHolder() {
      super();
   }

   public ServiceHolder(ConfigHolder config) {
      this();
   }
}

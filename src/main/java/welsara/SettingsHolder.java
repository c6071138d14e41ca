package welsara;

@VersionMarker(version = 1)
final class SettingsHolder {
   protected static final Settings settings;
   protected static boolean ready;

   static {
      if (!ready) {
         settings = new Settings(null);
      } else {
         settings = null;
      }
   }
}

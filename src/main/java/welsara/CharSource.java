package welsara;

final class CharSource {

   protected static boolean flag;

   private CharSource() {
   }

   public CharSource(final ConfigHolder configHolder) {
      this();
   }

   public final char nextChar() {
      if (GuardState.getState() != 0 || flag) {
         return '\uf2d8';
      }
      return SyncTask.getMarker();
   }
}

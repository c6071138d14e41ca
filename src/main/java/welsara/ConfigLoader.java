/*
 * Constructs a ZipBufferBase around a new ByteReader of size 25 and then checks the static mode.
 * With mode 0, or any value other than 1 and 2, the constructor returns right after the superclass
 * setup. Modes 1 and 2 enter a state loop steered by the flag from Strings.getFlagged().
 */
package welsara;

final class ConfigLoader extends ZipBufferBase {
   protected static int mode;

   public ConfigLoader() {
      super(new ByteReader(25));
      // The flag is read before mode is checked, so Strings.getFlagged() is called on every
      // construction, whatever the mode.
      boolean flagged = Strings.getFlagged();
      int currentMode = ConfigLoader.mode;
      if (currentMode != 0) {
         int state;
         switch (currentMode) {
            case 0:
               state = 0;
               break;
            case 1:
               state = 1;
               break;
            case 2:
               state = 2;
               break;
            // Negative modes and modes above 2 return at once, leaving the object exactly as the
            // superclass constructor built it.
            default:
               return;
         }

         while(true) {
            switch (state) {
               case 0:
                  state = 1;
                  continue;
               case 1:
                  if (flagged) {
                     state = 2;
                     continue;
                  }
                  state = 0;
                  continue;
               default:
                  state = 1;
                  continue;
            }
         }
      }
   }
}

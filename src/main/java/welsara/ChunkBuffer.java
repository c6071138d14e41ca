package welsara;

final class ChunkBuffer {
   private Format page;
   private int position;
   private int offset;
   private int limit;
   private int counter;
   private final byte[] buffer;
   protected static int state;
   protected static boolean guard;

   public final int byteAt(int index) {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?160639406:this.buffer[index];
   }

   public final int getLimit() {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?-1310535503:this.limit;
   }

   static final Format setPage(ChunkBuffer chunk, Format page) {
      Strings[] primary = Strings.getPrimary();
      return primary == null && !guard && !guard?(chunk.page = page):null;
   }

   static final byte[] getBuffer(ChunkBuffer chunk) {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?null:chunk.buffer;
   }

   static final int setOffset(ChunkBuffer chunk, int offset) {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?1735075480:(chunk.offset = offset);
   }

   ChunkBuffer() {
      Strings[] primary = Strings.getPrimary();
      int current = state;
      init:
      {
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
            default:
               break init;
            }

            // Once entered, this state loop never exits
            while(true) {
               switch(step) {
               case 0:
                  if(primary != null) {
                     step = 1;
                     continue;
                  }
                  step = 3;
                  continue;
               case 1:
                  if(primary != null) {
                     step = 2;
                     continue;
                  }
                  step = 0;
                  continue;
               case 2:
                  if(primary != null) {
                     step = 3;
                     continue;
                  }
                  step = 1;
                  continue;
               default:
                  step = 2;
                  continue;
               }
            }
         }
      }
      this.buffer = new byte[512];
   }

   static final int setPosition(ChunkBuffer chunk, int position) {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?-124961623:(chunk.position = position);
   }

   static final int setCounter(ChunkBuffer chunk, int counter) {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?181949893:(chunk.counter = counter);
   }

   static final int getLimitOf(ChunkBuffer chunk) {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?-1626997501:chunk.limit;
   }

   static final int nextCounter(ChunkBuffer chunk) {
      Strings[] primary = Strings.getPrimary();
      if(primary != null || guard || guard) {
         return -316998094;
      } else {
         return chunk.counter++;
      }
   }

   public final Format getPage() {
      Strings[] primary = Strings.getPrimary();
      return primary == null && !guard && !guard?this.page:null;
   }

   static final int setLimit(ChunkBuffer chunk, int limit) {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?-363281034:(chunk.limit = limit);
   }

   public final int getPosition() {
      Strings[] primary = Strings.getPrimary();
      return primary != null || guard || guard?-1441781265:this.position;
   }
}

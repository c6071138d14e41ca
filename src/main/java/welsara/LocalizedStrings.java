package welsara;

class LocalizedStrings extends CapacityGrower {
   private static String[] messages4;
   protected static boolean flag;

   static {
      initMessages4();
   }

   private static final void initMessages4() {
      if (flag)
         return;

      messages4 = new String[] {
              StringDecoder.decode("", 613930672),
              StringDecoder.decode("", -281478112),
              StringDecoder.decode("", -1950117645)
      };
   }
}

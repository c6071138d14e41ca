package welsara;

class StringBase  {

   static {
      initMessages();
   }

   private static final void initMessages() {
     if (flag)
        return;

        messages = new String[] {
           StringDecoder.decode("", 1174992856),
           StringDecoder.decode("", 1606423839)
        };
     }

  private static String[] messages;
  protected static boolean flag;
}

package welsara;

final class SwitchMapHolder {
   protected static int[] $SwitchMap$welsara$Kind;
   protected static boolean initGuard;

   static {
      boolean guardValue = initGuard;
      if(!guardValue) {
         $SwitchMap$welsara$Kind = new int[Kind.values().length];
         if(!guardValue) {
            $SwitchMap$welsara$Kind[Kind.PRIMARY.ordinal()] = 1;
            if(!guardValue) {
               $SwitchMap$welsara$Kind[Kind.SECONDARY.ordinal()] = 2;
            }
         }
      }
   }
}

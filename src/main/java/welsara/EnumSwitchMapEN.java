/*
 * Maps each WordMatchMode ordinal to a case number from 1 to 4 for a switch over that enum; here
 * the assignments have no guard against a missing constant.
 */
package welsara;

final class EnumSwitchMapEN
{

    protected static final int[] $SwitchMap$welsara$WordMatchMode;
    protected static int branchKey;
    protected static boolean branchFlag;

    static 
    {
        // Sized from values() so that every ordinal is a valid index; for example, the slot for
        // STARTS_WITH holds 1.
        $SwitchMap$welsara$WordMatchMode = new int[WordMatchMode.values().length];
        $SwitchMap$welsara$WordMatchMode[WordMatchMode.STARTS_WITH.ordinal()] = 1;
        $SwitchMap$welsara$WordMatchMode[WordMatchMode.EXACT.ordinal()] = 2;
        $SwitchMap$welsara$WordMatchMode[WordMatchMode.IN.ordinal()] = 3;
        $SwitchMap$welsara$WordMatchMode[WordMatchMode.ENDS_WITH.ordinal()] = 4;
    }
}

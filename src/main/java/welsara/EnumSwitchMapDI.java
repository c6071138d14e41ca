/*
 * Maps each Continent constant's ordinal to a small case number, so that a switch over Continent
 * can index this array; any slot left unassigned stays 0.
 */
package welsara;

final class EnumSwitchMapDI
{

    protected static final int[] $SwitchMap$welsara$Continent;
    protected static int branchKey;
    protected static boolean branchFlag;

    static 
    {
        $SwitchMap$welsara$Continent = new int[Continent.values().length];
        // Each assignment has its own try block, so a constant missing at run time only leaves its
        // slot at 0 and the others are still filled.
        try
        {
            $SwitchMap$welsara$Continent[Continent.ANTARCTICA.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$welsara$Continent[Continent.ASIA.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$welsara$Continent[Continent.OCEANIA.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}

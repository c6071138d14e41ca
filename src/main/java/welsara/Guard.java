package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class Guard {

    private static Guard[] guards;

    private static Guard[] activeGuards;

    private static boolean toggled;

    public static final Guard[] getGuards() {
        return guards;
    }

    public static final Guard[] getActiveGuards() {
        return activeGuards;
    }

    public static final boolean isToggled() {
        return toggled;
    }

    public static final void setToggled(boolean toggled) {
        Guard.toggled = toggled;
    }
}

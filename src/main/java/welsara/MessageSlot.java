package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class MessageSlot {

    private static Messages2[] holder;

    public static final Messages2[] getHolder() {
        return holder;
    }

    public static final void setHolder(Messages2[] holder) {
        MessageSlot.holder = holder;
    }
}

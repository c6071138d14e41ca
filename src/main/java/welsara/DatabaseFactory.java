package welsara;

class DatabaseFactory {
    protected static boolean disabled;

    public static final ValueHolder create(Supplier replacer) {
        return !disabled && !disabled ? new DefaultSession(replacer, null, 2, null) : null;
    }
}

/*
 * Supplier for the single string in its static table, shared through INSTANCE. getValue defers to
 * getText only when PlaceholderFormatter.getGuardValue() is non-zero. getText yields the string
 * only when PlaceholderFormatter.getKey() is 0. Both return null while suspended is set.
 */
package welsara;

final class ConstantLabelProvider extends BaseTask2 implements Supplier {

    @Override
    public final Object getValue() {
        return (PlaceholderFormatter.getGuardValue() == 0 || suspended) ? null : getText();
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", -1791896102)};
    }

    ConstantLabelProvider() {
        super(0);
    }

    static {
        initStrings();
        // INSTANCE is built after initStrings, so strings is already set when the instance becomes
        // reachable.
        INSTANCE = new ConstantLabelProvider();
    }

    public final String getText() {
        return (PlaceholderFormatter.getKey() != 0 || suspended) ? null : strings[0];
    }

    private static String[] strings;
    protected static final ConstantLabelProvider INSTANCE;
    protected static boolean suspended;
}

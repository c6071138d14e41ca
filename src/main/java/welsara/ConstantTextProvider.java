/*
 * Supplier for one constant string from its static table, shared through INSTANCE. getValue and
 * getText both return null while PlaceholderFormatter.getGuardValue() is 0 or suspended is set,
 * and otherwise yield that string.
 */
package welsara;

final class ConstantTextProvider extends BaseTask2 implements Supplier {

    protected static final ConstantTextProvider INSTANCE;

    @Override
    public final Object getValue() {
        return (PlaceholderFormatter.getGuardValue() == 0 || suspended) ? null : getText();
    }

    public final String getText() {
        return (PlaceholderFormatter.getGuardValue() == 0 || suspended) ? null : strings[0];
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", -530310583)};
    }

    ConstantTextProvider() {
        super(0);
    }

    static {
        initStrings();
        INSTANCE = new ConstantTextProvider();
    }

    private static String[] strings;
    protected static boolean suspended;
}

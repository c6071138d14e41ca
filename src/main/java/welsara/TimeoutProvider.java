/*
 * Supplier of a long timeout read from the Callback source under ConfigKeys.TIMEOUT. getValue
 * needs PlaceholderFormatter.getKey() to be 0, and getDefaultTimeout needs getGuardValue() to be
 * non-zero. Otherwise they return null and a fixed long constant respectively, as they also do
 * while suspended is set.
 */
package welsara;

final class TimeoutProvider extends BaseTask2 implements Supplier {

    protected final Callback source;
    protected static boolean suspended;

    @Override
    public final Object getValue() {
        return (PlaceholderFormatter.getKey() != 0 || suspended) ? null : getDefaultTimeout();
    }

    public final long getDefaultTimeout() {
        return (PlaceholderFormatter.getGuardValue() == 0 || suspended) ? -4787417778487578157L : Callback.readLong(source, ConfigKeys.TIMEOUT, false, 2, null);
    }

    TimeoutProvider(Callback source) {
        super(0);
        this.source = source;
    }
}

/*
 * Adapts a Callback into a Supplier that resolves TimeKey.EXPIRY through Callback.resolveDefault,
 * with flag false and extra arguments 2 and null, and boxes the long.
 */
package welsara;

final class ExpiryProvider extends BaseTask2 implements Supplier {
    protected final Callback provider;

    @Override
    public final Object get() {
        return getExpiry();
    }

    ExpiryProvider(Callback provider) {
        super(0);
        this.provider = provider;
    }

    public final long getExpiry() {
        return Callback.resolveDefault(provider, TimeKey.EXPIRY, false, 2, null);
    }
}

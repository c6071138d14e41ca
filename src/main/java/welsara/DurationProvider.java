/*
 * Adapts a Callback into a Supplier whose get boxes the long that the callback resolves for
 * TimeKey.DURATION, passing true as the flag.
 */
package welsara;

final class DurationProvider extends BaseTask2 implements Supplier {
    protected final Callback provider;

    @Override
    public final Object get() {
        return getDuration();
    }

    DurationProvider(Callback provider) {
        super(0);
        this.provider = provider;
    }

    public final long getDuration() {
        return provider.resolve(TimeKey.DURATION, true);
    }
}

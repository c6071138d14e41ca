package welsara;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates the pending counter of an importer (AbstractPlayerDataHandler) when first asked.
 */
final class PendingCounterProvider extends BaseTask2 implements Supplier {
    static final PendingCounterProvider INSTANCE = new PendingCounterProvider();

    PendingCounterProvider() {
        super(0);
    }

    @Override
    public final Object get() {
        return new AtomicLong();
    }
}

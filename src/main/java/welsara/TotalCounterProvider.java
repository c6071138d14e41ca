package welsara;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates the total counter of an importer (AbstractPlayerDataHandler) when first asked.
 */
final class TotalCounterProvider extends BaseTask2 implements Supplier {
    static final TotalCounterProvider INSTANCE = new TotalCounterProvider();

    TotalCounterProvider() {
        super(0);
    }

    @Override
    public final Object get() {
        return new AtomicLong();
    }
}

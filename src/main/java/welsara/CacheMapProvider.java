/*
 * Supplier whose create() hands out a fresh, empty HashMap, guarded by AbstractPlayerDataHandler's
 * initialization flags and a static disabled switch; a shared instance is built when the class
 * loads.
 */
package welsara;

import java.util.HashMap;

final class CacheMapProvider extends BaseTask2 implements Supplier {
    protected static final CacheMapProvider instance;
    protected static boolean disabled;

    static {
        if (!disabled) {
            instance = new CacheMapProvider();
        } else {
            instance = null;
        }
    }

    public final HashMap newMap() {
        boolean initialized = AbstractPlayerDataHandler.isInitialized();
        boolean disabled = CacheMapProvider.disabled;
        if (!initialized && !disabled) {
            return new HashMap<>();
        }
        return null;
    }

    CacheMapProvider() {
        super(0);
    }

    @Override
    public final Object create() {
        boolean uninitialized = AbstractPlayerDataHandler.isUninitialized();
        boolean disabled = CacheMapProvider.disabled;
        // create() returns null unless isUninitialized() is true, and newMap then checks
        // isInitialized() separately, so both results must agree for a map to come back.
        if (!uninitialized || disabled) {
            return null;
        }
        return this.newMap();
    }
}

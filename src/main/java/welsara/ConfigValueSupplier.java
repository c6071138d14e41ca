/*
 * Supplies the string stored under one key of a ConfigHolder, but only when two
 * PlaceholderFormatter checks pass: get needs a nonzero guard value and getValue needs a zero key,
 * and each returns null otherwise.
 */
package welsara;

final class ConfigValueSupplier extends BaseTask2 implements Supplier {

    protected final ConfigHolder config;
    protected final String key;

    ConfigValueSupplier(ConfigHolder config, String key) {
        super(0);
        this.config = config;
        this.key = key;
    }

    @Override
    public final Object get() {
        if (PlaceholderFormatter.getGuardValue() == 0) {
            return null;
        } else {
            return getValue();
        }
    }

    public final String getValue()  {
        if (PlaceholderFormatter.getKey() != 0) {
            return null;
        } else {
            return config.getString(key);
        }
    }
}

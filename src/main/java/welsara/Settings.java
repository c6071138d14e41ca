package welsara;

/**
 * The companion object SettingsHolder keeps; nothing reads it.
 */
final class Settings {
    private Settings() {
    }

    public Settings(ConfigHolder config) {
        this();
    }
}

package welsara;

/** Guard holder (and base type of the DirectoryUtil guard array's elements). */
class PluginEntry {

    private static boolean enabled;

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean enabled) {
        PluginEntry.enabled = enabled;
    }
}

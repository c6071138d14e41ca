package welsara;

import java.io.File;
import java.io.FilenameFilter;

final class ExtensionFileFilter implements FilenameFilter {

    protected static final ExtensionFileFilter INSTANCE;
    private static String[] hxStrings;

    static {
        initStrings();
        INSTANCE = new ExtensionFileFilter();
    }

    @Deprecated
    ExtensionFileFilter() {
    }

    @Override
    public final boolean accept(File dir, String name) {
        DebugGuard[] plugins = DirectoryUtil.getPlugins();
        if (plugins != null) {
            return false;
        }
        return SafeTextConfig.endsWith(name, hxStrings[0], false, 2, null);
    }

    private static final void initStrings() {
        hxStrings = new String[]{ObfuscationUtil.decode("", 1568031181)};
    }
}

package welsara;

import java.lang.reflect.InvocationTargetException;

class ReflectiveInvoker {
    private static String[] lookupStrings;
    protected static boolean abort;

    static {
        if (!abort) {
            lookupStrings = new String[]{EncodedStrings.decode("", 1462384533),
                    EncodedStrings.decode("", -821328940),
                    EncodedStrings.decode("", 1572218618)};
        }
    }

    public static final void rethrowSuppressed(Throwable from, Throwable to) throws IllegalAccessException, InvocationTargetException {
        if (NamedObject.modeCode() != 0) {
            if (abort) {
                return;
            }

            new ReflectiveCaller().invokeHandler(from, to);
            if (abort) return;
        }

    }
}

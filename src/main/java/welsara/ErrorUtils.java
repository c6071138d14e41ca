/*
 * Provides static helpers that throw exceptions with trimmed stack traces, compare objects while
 * tolerating nulls, compare ints and join strings. Every method except the accessors first checks
 * two shared static fields: when keys is null or disabled is true, it returns a neutral value such
 * as null, false or the fixed int -1061446012. The static initializer sets keys to a four-element
 * array when none is set, so the helpers act by default. report builds a message and passes it to
 * fail; fail and abort throw through trimCallerFrames, so each thrown trace starts at the first
 * frame after this class.
 */
package welsara;

import java.util.Arrays;

final class ErrorUtils
{
    /**
     * Filled with sixteen decoded values by initStrings during class initialization; report reads
     * only indexes 0 and 1.
     */
    private static String[] strings;
    /**
     * Read once at the start of report, trimStackTrace, safeEquals, compare and the constructor;
     * values from 1 to 16 select the spinning branches, and 0 selects none of them.
     */
    protected static int state;
    /**
     * When true, every gated method returns its neutral value, and each spin loop exits only once
     * this becomes true.
     */
    @Deprecated
    protected static boolean disabled;
    private static String[] keys;
    
    /**
     * The message is strings[0] + string + strings[1]; while enabled, fail throws, so the check
     * after it runs only if fail returned.
     */
    public static final void report(final String string) {
        if (getKeys() == null || ErrorUtils.disabled) {
            return;
        }
        final int currentState = ErrorUtils.state;
        if (!ErrorUtils.disabled) {
            fail(ErrorUtils.strings[0] + string + ErrorUtils.strings[1]);
            // states 1 and 2 wait here until disabled is set
            if (currentState == 1 || currentState == 2) {
                while (!ErrorUtils.disabled) {
                }
            }
        }
    }
    
    /**
     * Throws a NullCheckException whose trace begins at the caller; does nothing when keys is null
     * or disabled is true.
     */
    public static final void abort() {
        if (getKeys() == null) {
            return;
        }
        if (ErrorUtils.disabled) {
            return;
        }
        if (!ErrorUtils.disabled) {
            // If trimCallerFrames returns null, throwing null raises a NullPointerException
            // instead.
            throw (NullCheckException) trimCallerFrames(new NullCheckException());
        }
    }
    
    public static final void fail(final String message) {
        if (getKeys() == null) {
            return;
        }
        if (!ErrorUtils.disabled) {
            if (!ErrorUtils.disabled) {
                throw (WelsaRaException) trimCallerFrames(new WelsaRaException(message));
            }
        }
    }
    
    /**
     * Keeps only the frames after the last frame whose class name equals s, and returns the same
     * throwable with that trace. Example: frames [ErrorUtils.fail, ErrorUtils.report, App.run]
     * with s = ErrorUtils give n = 1, so the copy of range 2 to 3 leaves [App.run].
     */
    static final Throwable trimStackTrace(final Throwable throwable, final String s) {
        if (getKeys() == null || ErrorUtils.disabled) {
            return null;
        }
        final int currentState = ErrorUtils.state;
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        // states 1 to 16 wait here until disabled is set
        if (currentState >= 1 && currentState <= 16) {
            while (!ErrorUtils.disabled) {
            }
            return null;
        }
        final int length = stackTrace.length;
        // Starting at -1 makes the copy begin at 0 when no frame matches, so the whole trace is
        // kept.
        int n = -1;
        int i = 0;
        while (!ErrorUtils.disabled) {
            if (i < length) {
                if (ErrorUtils.disabled) {
                    return null;
                }
                if (!ErrorUtils.disabled && s.equals(stackTrace[i].getClassName())) {
                    n = i;
                    if (ErrorUtils.disabled) {
                        return null;
                    }
                }
                if (!ErrorUtils.disabled) {
                    ++i;
                    if (!ErrorUtils.disabled) {
                        continue;
                    }
                }
                return null;
            }
            if (!ErrorUtils.disabled) {
                // When the last frame matches, n + 1 equals length and the trace becomes empty.
                final StackTraceElement[] stackTrace2 = Arrays.copyOfRange(stackTrace, n + 1, length);
                if (!ErrorUtils.disabled) {
                    throwable.setStackTrace(stackTrace2);
                    if (!ErrorUtils.disabled) {
                        return throwable;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }
    
    /**
     * Two nulls count as equal and a single null as unequal; otherwise the result comes from
     * o.equals(object). Null is detected by catching the NullPointerException from hashCode, so an
     * argument whose hashCode throws that exception takes the same path.
     */
    public static final boolean safeEquals(final Object o, final Object object) {
        if (ErrorUtils.disabled) {
            return false;
        }
        final int currentState = ErrorUtils.state;
        try {
            o.hashCode();
        }
        catch (final NullPointerException ex) {
            if (ErrorUtils.disabled) {
                return false;
            }
            try {
                object.hashCode();
            }
            catch (final NullPointerException ex2) {
                // states 1 to 4 wait here until disabled is set
                if (currentState >= 1 && currentState <= 4) {
                    while (!ErrorUtils.disabled) {
                    }
                    return false;
                }
                if (!ErrorUtils.disabled) {
                    return true;
                }
                return false;
            }
            if (!ErrorUtils.disabled) {
                // o is null and object is not, so they differ.
                return false;
            }
            return false;
        }
        if (ErrorUtils.disabled) {
            return false;
        }
        return o.equals(object);
    }
    
    /**
     * Passes this class's name, so every frame up to and including the last ErrorUtils frame is
     * dropped.
     */
    private static final Throwable trimCallerFrames(final Throwable t) {
        if (getKeys() == null) {
            return null;
        }
        if (ErrorUtils.disabled) {
            return null;
        }
        if (!ErrorUtils.disabled) {
            return trimStackTrace(t, ErrorUtils.class.getName());
        }
        return null;
    }
    
    /**
     * Returns -1, 0 or 1 as value is below, equal to or above n; for example compare(3, 5) gives
     * -1 when state is 0.
     */
    public static final int compare(final int value, final int n) {
        if (getKeys() == null || ErrorUtils.disabled) {
            return -1061446012;
        }
        final int currentState = ErrorUtils.state;
        if (ErrorUtils.disabled) {
            return -1061446012;
        }
        if (value < n) {
            if (!ErrorUtils.disabled) {
                // states 1 to 4 wait here until disabled is set
                if (currentState >= 1 && currentState <= 4) {
                    while (!ErrorUtils.disabled) {
                    }
                    return -1061446012;
                }
                if (!ErrorUtils.disabled) {
                    return -1;
                }
            }
        }
        else if (value == n) {
            if (ErrorUtils.disabled) {
                return -1061446012;
            }
            return 0;
        }
        else {
            if (ErrorUtils.disabled) {
                return -1061446012;
            }
            if (!ErrorUtils.disabled) {
                return 1;
            }
        }
        // Reached only when disabled becomes true between the checks above.
        return -1061446012;
    }
    
    /**
     * When disabled is already true, strings stays null.
     */
    private static final void initStrings() {
        if (ErrorUtils.disabled) {
            return;
        }
        ErrorUtils.strings = new String[] { StringDecoder.decode("", 1353193238), StringDecoder.decode("", -1490178084), StringDecoder.decode("", 2119716693), StringDecoder.decode("", 2134540209), StringDecoder.decode("", 1365390116), StringDecoder.decode("", 840164945), StringDecoder.decode("", 1685571409), StringDecoder.decode("", 757224063), StringDecoder.decode("", -400841298), StringDecoder.decode("", -368559262), StringDecoder.decode("", -12440480), StringDecoder.decode("", -1164001114), StringDecoder.decode("", 659844765), StringDecoder.decode("", 2042889839), StringDecoder.decode("", 686585790), StringDecoder.decode("", -1205298689) };
    }
    
    /**
     * The constructor is private, so no other class can create instances; when state is 0 or
     * anything other than 1 or 2, it returns at once.
     */
    private ErrorUtils() {
        final String[] currentKeys = getKeys();
        final int currentState = ErrorUtils.state;
        if (currentState != 0) {
            int step;
            switch (currentState) {
                case 0: {
                    step = 0;
                    break;
                }
                case 1: {
                    step = 1;
                    break;
                }
                case 2: {
                    step = 2;
                    break;
                }
                default: {
                    return;
                }
            }
            // states 1 and 2 never leave this loop
            while (true) {
                switch (step) {
                    case 0: {
                        // With keys null, step cycles 0, 1, 2, 0; otherwise it stays at 0.
                        step = (currentKeys == null) ? 1 : 0;
                        continue;
                    }
                    case 1: {
                        step = (currentKeys == null) ? 2 : 0;
                        continue;
                    }
                    default: {
                        step = 0;
                        continue;
                    }
                }
            }
        }
    }
    
    /**
     * Uses string conversion, so a null obj appends "null"; returns null when keys is null or
     * disabled is true.
     */
    public static final String concat(final String s, final Object obj) {
        if (getKeys() == null) {
            return null;
        }
        if (ErrorUtils.disabled) {
            return null;
        }
        if (!ErrorUtils.disabled) {
            return s + obj;
        }
        return null;
    }

    /**
     * Stores the reference as given; passing null makes every method that checks getKeys return
     * its neutral value.
     */
    public static final void setKeys(String[] keys) {
        ErrorUtils.keys = keys;
    }

    public static final String[] getKeys() {
        return keys;
    }
    
    static {
        // Runs once at class initialization and gives keys a non-null default, so the gated
        // methods act unless setKeys(null) is called later.
        if (getKeys() == null) {
            setKeys(new String[4]);
        }
        initStrings();
    }

    /**
     * Same result as safeEquals for the same arguments.
     */
    public static final boolean areEqual(final Object o, final Object object) {
        return safeEquals(o, object);
    }

    /**
     * Delegates to abort, so it throws NullCheckException when enabled.
     */
    public static final void throwNpe() {
        abort();
    }
}

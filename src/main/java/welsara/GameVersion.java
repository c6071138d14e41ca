/*
 * Holds a pair of int bounds, read through the inherited major() and minor(), and gives them
 * value-style equality, hashing and a text form. It also keeps a shared default instance built as
 * (1, 0) when the class loads. Each public method except the constructor first checks Counter's
 * static status (Counter.getState() in toString) and the static disabled flag. When that check
 * fails, the method returns null, false, true or a fixed number instead. A pair whose major()
 * exceeds minor() counts as special; when the checks pass and mode is 0, all special pairs compare
 * equal and hash alike, while other pairs compare and hash by both bounds. The static initializer
 * fills separators before it builds the default instance.
 */
package welsara;

public final class GameVersion extends Counter implements IntRange
{
    /**
     * Shared default value, created as new GameVersion(1, 0) at the end of the static initializer;
     * getDefault hands out this one object rather than a fresh one, so every caller shares it.
     */
    private static GameVersion instance;
    /**
     * Built in the static initializer from a ServiceHolder given null, after separators and before
     * instance.
     */
    protected static ServiceHolder empty;
    /**
     * One-element array filled by initSeparators; toString puts element 0 between the two bounds,
     * so it has to be set before any toString call.
     */
    private static String[] separators;
    /**
     * Picks a branch at the top of equals, isSpecial and the static initializer; 0, or a value
     * outside each switch's cases, lets those go on to their ordinary work.
     */
    protected static int mode;
    /**
     * When true, each method returns its fallback at once; each method copies it into a local
     * first, so a single call sees one value throughout.
     */
    protected static boolean disabled;
    
    /**
     * Passes both bounds and a byte of 1 to Counter; unlike the other public members it runs no
     * status or disabled check, so construction always goes ahead.
     */
    public GameVersion(final int n, final int n2) {
        super(n, n2, (byte)1);
        final boolean disabled = GameVersion.disabled;
    }
    
    /**
     * Returns the shared (1, 0) instance only when Counter.getStatus() is 0 and disabled is false,
     * and null otherwise, so callers must handle null.
     */
    public static final GameVersion getDefault() {
        final int status = Counter.getStatus();
        final boolean disabled = GameVersion.disabled;
        if (status != 0 || disabled || disabled) {
            return null;
        }
        return GameVersion.instance;
    }
    
    @Override
    public final String toString() {
        // Unlike the other methods, this one checks Counter.getState() and gives up when it is 0,
        // not when it is nonzero.
        final int state = Counter.getState();
        final boolean disabled = GameVersion.disabled;
        if (state == 0 || disabled || disabled) {
            return null;
        }
        // Joins the bounds around the decoded separator; for example, major() 2 and minor() 7 give
        // "2", then the separator, then "7".
        return this.major() + GameVersion.separators[0] + this.minor();
    }
    
    @Override
    public final boolean equals(final Object o) {
        final int status = Counter.getStatus();
        final boolean disabled = GameVersion.disabled;
        // A nonzero status or a set disabled flag makes any two versions unequal, even an object
        // compared with itself.
        if (status == 0 && !disabled) {
            final int checkState = GameVersion.mode;
            if (!disabled && !disabled) {
                guard: {
                    // Mode 0 skips this block, and a value outside 0..5 breaks out of guard; both
                    // reach the comparison below, while modes 1 to 5 enter the state loop, whose
                    // every path sets state and continues.
                    if (checkState != 0) {
                        if (!disabled && !disabled) {
                            int state;
                            switch (checkState) {
                                case 0: {
                                    int spare = 2;
                                    if (status != 0) {
                                        int extra = 0;
                                        state = 0;
                                        break;
                                    }
                                    state = 1;
                                    break;
                                }
                                case 1: {
                                    int spare = 0;
                                    state = 0;
                                    break;
                                }
                                case 2:
                                    state = 0;
                                    break;
                                case 3:
                                    state = 1;
                                    break;
                                case 4:
                                    state = 2;
                                    break;
                                case 5:
                                    state = 3;
                                    break;
                                default:
                                    break guard;
                            }
                            // Status is known to be 0 here, so states 1, 2 and 3 each lead on to
                            // state 0, and state 0 selects itself again.
                            while (true) {
                                switch (state) {
                                    case 0: {
                                        int spare = 1;
                                        if (status != 0) {
                                            state = 1;
                                            continue;
                                        }
                                        state = 0;
                                        continue;
                                    }
                                    case 1: {
                                        int spare = 1;
                                        state = 2;
                                        continue;
                                    }
                                    case 2: {
                                        int spare = 3;
                                        if (status != 0) {
                                            state = 3;
                                            continue;
                                        }
                                        state = 0;
                                        continue;
                                    }
                                    default: {
                                        int spare = 0;
                                        state = 2;
                                        continue;
                                    }
                                }
                            }
                        }
                        return false;
                    }
                }
                if (!disabled) {
                    // A null argument or one of any other type gives false, since instanceof is
                    // false for null.
                    if (o instanceof GameVersion) {
                        if (!disabled) {
                            same: {
                                // The break on both being special skips the bound checks and
                                // returns true; if only this one is special, both bounds are still
                                // compared below.
                                if (this.isSpecial()) {
                                    if (disabled) {
                                        return false;
                                    }
                                    // two special values are equal regardless of their bounds
                                    if (((GameVersion)o).isSpecial()) {
                                        break same;
                                    }
                                    if (disabled) {
                                        return false;
                                    }
                                }
                                if (disabled) {
                                    return false;
                                }
                                // Bounds are compared as ints with !=, major first; for example,
                                // (2, 5) against (2, 6) passes this check and fails on minor(),
                                // giving false.
                                if (this.major() != ((GameVersion)o).major()) {
                                    return false;
                                }
                                if (disabled) {
                                    return false;
                                }
                                if (this.minor() != ((GameVersion)o).minor()) {
                                    return false;
                                }
                                if (disabled) {
                                    return false;
                                }
                            }
                            if (!disabled) {
                                return true;
                            }
                        }
                        return false;
                    }
                    return false;
                }
            }
        }
        return false;
    }
    
    /**
     * Called from the static initializer before instance is built; it replaces separators with a
     * new one-element array from StringDecoder.decode, and does nothing if disabled is already
     * true.
     */
    private static final void initSeparators() {
        final boolean disabled = GameVersion.disabled;
        if (!disabled) {
            GameVersion.separators = new String[] { StringDecoder.decode("", -1809728693) };
            if (!disabled) {
                return;
            }
        }
    }
    
    /**
     * Boxes minor() into an Integer, or gives null when status is nonzero or disabled is set, so
     * unboxing the result without a check can throw NullPointerException.
     */
    public final Integer getMinor() {
        final int status = Counter.getStatus();
        final boolean disabled = GameVersion.disabled;
        if (status != 0 || disabled || disabled) {
            return null;
        }
        return this.minor();
    }
    
    @Override
    public final boolean isSpecial() {
        final int status = Counter.getStatus();
        final boolean disabled = GameVersion.disabled;
        if (status == 0 && !disabled) {
            final int checkState = GameVersion.mode;
            if (!disabled && !disabled) {
                // Special means major() strictly greater than minor(): (4, 2) is special, while
                // (2, 2) and (2, 4) are not and return false just below.
                if (this.major() > this.minor()) {
                    if (!disabled) {
                        guard: {
                            // Only mode 0 or a value other than 1 and 2 reaches the plain return
                            // true after this block; modes 1 and 2 enter the loop, whose exits all
                            // depend on disabled, which is false in this branch.
                            if (checkState != 0) {
                                if (!disabled && !disabled) {
                                    int state;
                                    switch (checkState) {
                                        case 0:
                                            if (!disabled) {
                                                int spare = 1;
                                                if (!disabled) {
                                                    state = 1;
                                                    break;
                                                }
                                            }
                                            return true;
                                        case 1:
                                            state = 0;
                                            break;
                                        case 2:
                                            state = 1;
                                            break;
                                        default:
                                            break guard;
                                    }
                                    while (true) {
                                        if (state != 0) {
                                            if (!disabled) {
                                                int spare = 2;
                                                if (!disabled) {
                                                    state = 0;
                                                    continue;
                                                }
                                            }
                                            return true;
                                        }
                                        if (disabled) {
                                            return true;
                                        }
                                        int spare = 2;
                                        if (disabled) {
                                            break;
                                        }
                                        state = 1;
                                    }
                                    return true;
                                }
                                return true;
                            }
                        }
                        if (!disabled) {
                            return true;
                        }
                    }
                }
                else if (!disabled) {
                    return false;
                }
            }
        }
        // Reached when status is nonzero or disabled is set, so such calls report every pair as
        // special.
        return true;
    }
    
    @Override
    public final int hashCode() {
        final int status = Counter.getStatus();
        final boolean disabled = GameVersion.disabled;
        if (status == 0 && !disabled) {
            final int checkState = GameVersion.mode;
            if (!disabled && !disabled) {
                // All special pairs hash to -1, in line with equals treating them as one value;
                // other pairs use 31 * major() + minor(), so (2, 5) gives 67, and large bounds
                // simply wrap in int arithmetic.
                if (this.isSpecial()) {
                    if (!disabled) {
                        return -1;
                    }
                }
                else if (!disabled) {
                    return 31 * this.major() + this.minor();
                }
            }
        }
        // Fixed result used when status is nonzero or disabled is set.
        return -1825676886;
    }
    
    /**
     * Boxed major(), or null under the same status and disabled conditions as getMinor.
     */
    public final Integer getMajor() {
        final int status = Counter.getStatus();
        final boolean disabled = GameVersion.disabled;
        if (status != 0 || disabled || disabled) {
            return null;
        }
        return this.major();
    }
    
    static {
        // Runs once when the class is loaded.
        final boolean disabled = GameVersion.disabled;
        done: {
            if (!disabled) {
                final int checkState = GameVersion.mode;
                if (!disabled) {
                    guard: {
                        // Modes 1 and 2 lead into the loop below, which exits only if disabled is
                        // true; mode 0 or any other value goes on to the setup steps.
                        if (checkState != 0) {
                            if (!disabled && !disabled) {
                                switch (checkState) {
                                    case 0:
                                        break;
                                    case 1:
                                        if (!disabled) {
                                            int spare = 2;
                                            if (!disabled) {
                                                break;
                                            }
                                        }
                                        break done;
                                    case 2:
                                        if (!disabled) {
                                            int spare = 2;
                                            if (!disabled) {
                                                break;
                                            }
                                        }
                                        break done;
                                    default:
                                        break guard;
                                }
                                while (!disabled) {
                                    int spare = 0;
                                    if (disabled) {
                                        break;
                                    }
                                }
                            }
                            break done;
                        }
                    }
                    // Order matters: separators come first so toString can work, then empty, then
                    // instance last, whose constructor runs while the class is still initializing.
                    if (!disabled) {
                        initSeparators();
                        if (!disabled) {
                            empty = new ServiceHolder(null);
                            if (!disabled && !disabled) {
                                instance = new GameVersion(1, 0);
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Pseudo-random number generator that applies the xorshift128+ step to a two-word long state.
 * nextLong advances the state and returns a 64-bit value; nextBounded reduces that value into [0,
 * bound), and nextBoolean calls nextBounded(2). Constructors seed both words with one value,
 * either supplied or taken from System.nanoTime(), and setState reseeds the same way. The
 * generator methods read the shared disabled flag, and nextBoolean, getState and setState also
 * read PoolException.getPool(). Each returns a fixed fallback when disabled is set or, where the
 * pool is read, when it is null. Separate static accessors hold bootValue and counter apart from
 * the generator.
 */
package welsara;

class XorShiftRandom {

    /**
     * Two words, state[0] and state[1]. Each nextLong call moves state[1] into state[0] and writes
     * the mixed value into state[1].
     */
    private final long[] state;
    /**
     * Holds one decoded text, used as the message of nextBounded's range-check exception.
     */
    private static String[] strings;
    /**
     * Shared stage selector read by the three-argument constructor, nextLong and setState. 0 and
     * values with no case take the ordinary path.
     */
    protected static int stage;
    /**
     * When set, nextLong and nextBounded return fixed values without touching state. nextBoolean
     * returns false, getState returns null and setState leaves the state as it is.
     */
    protected static boolean disabled;
    /**
     * Plain static value behind getBootValue and setBootValue, which getMagicValue reads.
     */
    private static int bootValue;

    static {
        if (getBootValue() != 0) {
            setBootValue(88);
        }
        // Runs during class loading, so strings[0] exists before any nextBounded call can need it.
        initStrings();
    }

    public final boolean nextBoolean() {
        XorShiftRandom[] pool = PoolException.getPool();
        boolean disabled = XorShiftRandom.disabled;
        // Needs a non-null pool and disabled false. Otherwise false comes back and the state is
        // not advanced.
        if (pool != null && !disabled) {
            if (!disabled && !disabled) {
                // nextBounded(2) yields only 0 or 1, so true follows a remainder of 0 and false a
                // remainder of 1.
                if (nextBounded(2) == 0) {
                    if (!disabled) {
                        return true;
                    }
                } else if (!disabled) {
                    return false;
                }
            }
        }
        return false;
    }

    public XorShiftRandom() {
        // flags is 1, so the three-argument constructor ignores the computed seed and seeds from
        // System.nanoTime(). The null marker argument is never read there.
        this(4103228635831245872L >>> 12 << 17 >> 29 ^ 0xf198b456L, 1, null);
    }

    public final long[] getState() {
        XorShiftRandom[] pool = PoolException.getPool();
        boolean disabled = XorShiftRandom.disabled;
        // Returns the live state array itself, so writing into it changes what nextLong produces
        // next. Returns null when the pool is null or disabled is set.
        if (pool == null || disabled || disabled) {
            return null;
        }
        return state;
    }

    public XorShiftRandom(long fixedSeed) {
        // Both words get the same seed. A zero seed leaves the state all zero, and every nextLong
        // then returns 0, since shifts and XORs of 0 stay 0.
        state = new long[]{fixedSeed, fixedSeed};
    }

    public int nextBounded(int bound) {
        boolean disabled = XorShiftRandom.disabled;
        if (!disabled && !disabled) {
            boolean positive;
            if (bound > 0) {
                if (disabled) {
                    return -1130973047;
                }
                positive = true;
            } else {
                positive = false;
            }
            // A zero or negative bound throws IllegalArgumentException whose message is the bound
            // itself, for example "0".
            if (!positive) {
                throw new IllegalArgumentException(String.valueOf(bound));
            }
            // The cast applies before %, so only the low 32 bits of nextLong take part. Java keeps
            // the dividend's sign, giving a value in (-bound, bound); for low bits of -7 and a
            // bound of 5, -7 % 5 is -2.
            int remainder = (int) nextLong() % bound;
            // Folds a negative remainder onto its magnitude, so -2 becomes 2 and the result lands
            // in [0, bound).
            int abs = Math.abs(remainder);
            // Math.abs stays negative only for Integer.MIN_VALUE, which a remainder by a positive
            // bound never equals.
            boolean nonNegative = abs >= 0;
            if (!nonNegative) {
                throw new IllegalArgumentException(strings[0]);
            }
            return abs;
        }
        // Fixed value returned when disabled is set. No call to nextLong happens, so the state is
        // left as it was.
        return -1130973047;
    }

    public XorShiftRandom(long seed, int flags, ConstructorMarker constructorArgs) {
        // Bit 1 of the flags asks for a time-based seed
        this((flags & 1) != 0 ? System.nanoTime() : seed);
        // Java requires this(...) to run first, so the state is seeded before the pool or stage is
        // read.
        XorShiftRandom[] pool = PoolException.getPool();
        int stage = XorShiftRandom.stage;
        // Stages 1 and 2 never finish construction
        stageCheck: {
            if (stage != 0) {
                spin: {
                    int step;
                    switch (stage) {
                        case 0:
                            step = 0;
                            break;
                        case 1:
                            step = 1;
                            break;
                        case 2:
                            break spin;
                        default:
                            break stageCheck;
                    }
                    while (true) {
                        if (step != 0) {
                            if (pool == null) {
                                break;
                            }
                            step = 0;
                        } else {
                            step = 1;
                        }
                    }
                }
                while (true) {
                }
            }
        }
    }

    public final long nextLong() {
        boolean disabled = XorShiftRandom.disabled;
        if (!disabled) {
            int stage = XorShiftRandom.stage;
            if (!disabled && !disabled) {
                // A worked step from state {1, 1}: state[0] becomes 1, mixed = 1 ^ (1 << 23) =
                // 8388609, and next = 8388609 ^ 1 ^ (64 ^ 0) = 8388672. The call then returns
                // 8388672 + 1 = 8388673.
                long s0 = state[0];
                if (!disabled && !disabled) {
                    long s1 = state[1];
                    if (!disabled && !disabled) {
                        // Both words are read into locals before either is written, so state[0]
                        // takes the old s1 and the mixing below still uses the values from before
                        // the call.
                        state[0] = s1;
                        if (!disabled && !disabled) {
                            long mixed = s0 ^ s0 << 23;
                            if (!disabled && !disabled) {
                                // The >> shifts are arithmetic, so a negative word shifts copies
                                // of its sign bit in from the left.
                                long next = mixed ^ s1 ^ (mixed >> 17 ^ s1 >> 26);
                                if (!disabled && !disabled) {
                                    state[1] = next;
                                    if (!disabled && !disabled) {
                                        // Stages 1 to 10 never return
                                        stageCheck: {
                                            if (stage != 0) {
                                                if (!disabled && !disabled) {
                                                    int step;
                                                    cycle: {
                                                        spin: {
                                                            toTen: {
                                                                toSeven: {
                                                                    switch (stage) {
                                                                        case 0:
                                                                            step = 0;
                                                                            break cycle;
                                                                        case 1:
                                                                            break spin;
                                                                        case 2:
                                                                            break toSeven;
                                                                        case 3:
                                                                            if (!disabled) {
                                                                                if (!disabled) {
                                                                                    break toTen;
                                                                                }
                                                                            }
                                                                            return -6743624581654855911L;
                                                                        case 4:
                                                                            break toTen;
                                                                        case 5:
                                                                            while (!disabled) {
                                                                                if (disabled) {
                                                                                    return -6743624581654855911L;
                                                                                }
                                                                            }
                                                                            return -6743624581654855911L;
                                                                        case 6:
                                                                            break;
                                                                        case 7:
                                                                            step = 1;
                                                                            break cycle;
                                                                        case 8:
                                                                            if (!disabled) {
                                                                                if (!disabled) {
                                                                                    break toSeven;
                                                                                }
                                                                            }
                                                                            return -6743624581654855911L;
                                                                        case 9:
                                                                            if (!disabled) {
                                                                                if (!disabled) {
                                                                                    break;
                                                                                }
                                                                            }
                                                                            return -6743624581654855911L;
                                                                        case 10:
                                                                            step = 2;
                                                                            break cycle;
                                                                        default:
                                                                            break stageCheck;
                                                                    }
                                                                    if (!disabled) {
                                                                        if (!disabled) {
                                                                            break spin;
                                                                        }
                                                                    }
                                                                    return -6743624581654855911L;
                                                                }
                                                                if (disabled) {
                                                                    return -6743624581654855911L;
                                                                }
                                                                if (disabled) {
                                                                    return -6743624581654855911L;
                                                                }
                                                            }
                                                            if (!disabled) {
                                                                if (!disabled) {
                                                                    step = 1;
                                                                    break cycle;
                                                                }
                                                            }
                                                            return -6743624581654855911L;
                                                        }
                                                        while (!disabled) {
                                                            if (disabled) {
                                                                return -6743624581654855911L;
                                                            }
                                                        }
                                                        return -6743624581654855911L;
                                                    }
                                                    while (true) {
                                                        switch (step) {
                                                            case 0:
                                                                if (!disabled) {
                                                                    if (!disabled) {
                                                                        step = 2;
                                                                        continue;
                                                                    }
                                                                }
                                                                return -6743624581654855911L;
                                                            case 1:
                                                                if (!disabled) {
                                                                    if (!disabled) {
                                                                        step = 0;
                                                                        continue;
                                                                    }
                                                                }
                                                                return -6743624581654855911L;
                                                            default:
                                                                if (!disabled) {
                                                                    if (!disabled) {
                                                                        step = 1;
                                                                        continue;
                                                                    }
                                                                }
                                                                return -6743624581654855911L;
                                                        }
                                                    }
                                                }
                                                return -6743624581654855911L;
                                            }
                                        }
                                        if (!disabled) {
                                            // The sum wraps on overflow as long arithmetic does,
                                            // so any 64-bit pattern, negative ones included, can
                                            // come back.
                                            return next + s1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fixed fallback when disabled is set at entry. The state is not touched in that case.
        return -6743624581654855911L;
    }

    public final void setState(long seed) {
        XorShiftRandom[] pool = PoolException.getPool();
        boolean disabled = XorShiftRandom.disabled;
        if (pool != null && !disabled) {
            int stage = XorShiftRandom.stage;
            if (!disabled && !disabled) {
                // Both words get the seed, matching the one-argument constructor, so setState(s)
                // restarts the same sequence that new XorShiftRandom(s) produces. This happens
                // only with a non-null pool and disabled false; otherwise the state is unchanged.
                state[0] = seed;
                if (!disabled && !disabled) {
                    state[1] = seed;
                    if (!disabled && !disabled) {
                        // Stages 1 to 4 never return
                        stageCheck: {
                            if (stage != 0) {
                                if (!disabled && !disabled) {
                                    int step;
                                    cycle: {
                                        switch (stage) {
                                            case 0:
                                                if (!disabled) {
                                                    if (!disabled) {
                                                        step = 1;
                                                        break cycle;
                                                    }
                                                }
                                                return;
                                            case 1:
                                                break;
                                            case 2:
                                                step = 0;
                                                break cycle;
                                            case 3:
                                                if (!disabled) {
                                                    if (!disabled) {
                                                        break;
                                                    }
                                                }
                                                return;
                                            case 4:
                                                step = 1;
                                                break cycle;
                                            default:
                                                break stageCheck;
                                        }
                                        while (!disabled) {
                                            if (disabled) {
                                                return;
                                            }
                                        }
                                        return;
                                    }
                                    while (true) {
                                        if (step != 0) {
                                            if (!disabled) {
                                                if (!disabled) {
                                                    step = 0;
                                                    continue;
                                                }
                                            }
                                            return;
                                        }
                                        if (disabled) {
                                            return;
                                        }
                                        if (disabled) {
                                            break;
                                        }
                                        step = 1;
                                    }
                                    return;
                                }
                                return;
                            }
                        }
                        if (!disabled) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private static final void initStrings() {
        boolean disabled = XorShiftRandom.disabled;
        if (!disabled) {
            // The single entry, which nextBounded reads as strings[0].
            strings = new String[]{StringCipher.decode("",
                    107089250)};
            if (!disabled) {
                return;
            }
        }
    }

    public static final void setBootValue(int value) {
        XorShiftRandom.bootValue = value;
    }

    public static final int getBootValue() {
        return bootValue;
    }

    /**
     * Returns 39 while bootValue is 0, and 0 after setBootValue stores any other value.
     */
    public static final int getMagicValue() {
        if (getBootValue() == 0) {
            return 39;
        }
        return 0;
    }

    /**
     * Static counter with a plain getter and setter. No other method of this class reads or
     * changes it.
     */
    private static int counter;

    public static final int getCounter() {
        return counter;
    }

    public static final void setCounter(int counter) {
        XorShiftRandom.counter = counter;
    }
}

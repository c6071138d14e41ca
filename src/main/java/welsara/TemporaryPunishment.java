/*
 * Extends Entry with time rules for a punishment that has start and end dates. isPermanent
 * compares the end date with a fixed threshold, and isExpired, getDuration and
 * getRemainingDuration build on it. The two string methods format those durations with
 * DurationFormatter. Each method proceeds only when Config2.getFlags() is non-null and the static
 * flag is false; otherwise it returns a fixed fallback, which is true for the boolean methods, a
 * constant for the durations and null for the strings. The static phase field alters only how
 * isExpired and getRemainingDuration continue when it is non-zero.
 */
package welsara;

import welsara.api.Entry;

public final class TemporaryPunishment extends Entry {
    /**
     * Shared by all instances. A value of 0 lets isExpired and getRemainingDuration follow the
     * date rules, as does any value outside 1 to 3 in isExpired and outside 1 to 2 in
     * getRemainingDuration.
     */
    protected static int phase;
    protected static boolean flag;

    @Override
    public final boolean isExpired(long now) {
        int[] flags = Config2.getFlags();
        boolean bypass = flag;
        if (flags != null && !bypass) {
            int currentPhase = phase;
            if (!bypass && !bypass) {
                guard: {
                    // Phases 1 to 3 end in the loop below, which with flag false does not exit.
                    // Other non-zero phases take the default branch out of guard and check the
                    // dates as phase 0 does.
                    if (currentPhase != 0) {
                        if (!bypass && !bypass) {
                            switch (currentPhase) {
                                case 0:
                                    break;
                                case 1:
                                    if (!bypass) {
                                        int step = 2;
                                        if (!bypass) {
                                            break;
                                        }
                                    }
                                    return true;
                                case 2:
                                    if (!bypass) {
                                        int step = 1;
                                        if (!bypass) {
                                            break;
                                        }
                                    }
                                    return true;
                                case 3:
                                    if (!bypass) {
                                        int step = 2;
                                        if (!bypass) {
                                            break;
                                        }
                                    }
                                    return true;
                                default:
                                    break guard;
                            }
                            while (!bypass) {
                                int step = 1;
                                if (bypass) {
                                    return true;
                                }
                            }
                        }
                        return true;
                    }
                }
                if (!bypass) {
                    // A permanent entry skips the date test and is reported as not expired.
                    if (!this.isPermanent()) {
                        if (bypass) {
                            return true;
                        }
                        // Expiry is inclusive: with an end of 1000, now 1000 gives true and now
                        // 999 gives false.
                        if (now >= this.getDateEnd()) {
                            if (!bypass) {
                                return true;
                            }
                            return true;
                        }
                    }
                    if (!bypass) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * All sixteen values go straight to Entry. The body only reads Config2 and, when
     * Strings.isActive() is true, installs a new five-element array of zeros through
     * Config2.setFlags.
     */
    public TemporaryPunishment(long id, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, long start, long end, String ninth, String tenth, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        super(id, first, second, third, fourth, fifth, sixth, seventh, eighth, start, end, ninth, tenth, firstFlag, secondFlag, thirdFlag);
        Config2.getFlags();
        boolean bypass = flag;
        if (Strings.isActive()) {
            Config2.setFlags(new int[5]);
        }

    }

    @Override
    public final boolean isPermanent() {
        int[] flags = Config2.getFlags();
        boolean bypass = flag;
        if (flags != null && !bypass) {
            int currentPhase = phase;
            if (!bypass && !bypass) {
                // The right side is a fixed constant built from this expression. An end date at or
                // below it marks the entry permanent; a later one does not.
                if (this.getDateEnd() <= ((612608775516088041L >>> 10 & 0x129157e33b965L) << 9 ^ 0x40223441720200L)) {
                    if (!bypass) {
                        return true;
                    }
                } else if (!bypass) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final long getDuration() {
        int[] flags = Config2.getFlags();
        boolean bypass = flag;
        if (flags != null && !bypass && !bypass) {
            long duration;
            // Permanent entries get a fixed constant in place of a span.
            if (this.isPermanent()) {
                if (bypass) {
                    return 7206478726044266262L;
                }
                duration = (0x140badd98961b2cfL & 0x5ed82ce1b80ff0fL) >> 14 & 0xbad05a21b64L ^ 0xffffffdbfedfffffL;
            } else {
                // Example: a start of 1000 and an end of 61000 give 60000.
                duration = this.getDateEnd() - this.getDateStart();
            }
            return duration;
        }
        return 7206478726044266262L;
    }

    @Override
    public final long getRemainingDuration(long now) {
        int[] flags = Config2.getFlags();
        boolean bypass = flag;
        if (flags != null && !bypass) {
            int currentPhase = phase;
            if (!bypass && !bypass) {
                // Permanent entries skip to the fixed constant returned at the end, the same value
                // an expired entry reaches with phase 0.
                if (!this.isPermanent()) {
                    if (bypass) {
                        return 6982934654969252384L;
                    }
                    // Example: an end of 5000 and now 2000 give 3000; once now reaches 5000,
                    // isExpired is true and this branch is skipped.
                    if (!this.isExpired(now)) {
                        return this.getDateEnd() - now;
                    }
                    if (bypass) {
                        return 6982934654969252384L;
                    }
                    guard: {
                        // With phase 1 or 2 the method enters a loop that does not exit. Other
                        // non-zero phases leave guard and reach the fixed constant as phase 0
                        // does.
                        if (currentPhase != 0) {
                            if (!bypass && !bypass) {
                                spin: {
                                    int step;
                                    switch (currentPhase) {
                                        case 0:
                                            step = 0;
                                            break;
                                        case 1:
                                            step = 1;
                                            break;
                                        case 2:
                                            break spin;
                                        default:
                                            break guard;
                                    }
                                    while (true) {
                                        if (step != 0) {
                                            int weight = 2;
                                            if (flags == null) {
                                                break;
                                            }
                                            step = 0;
                                        } else {
                                            int weight = 0;
                                            if (flags == null) {
                                                step = 1;
                                                continue;
                                            }
                                            step = 0;
                                        }
                                    }
                                }
                                while (true) {
                                    int step = 1;
                                }
                            }
                            return 6982934654969252384L;
                        }
                    }
                    if (bypass) {
                        return 6982934654969252384L;
                    }
                }
                if (bypass) {
                    return 6982934654969252384L;
                }
                // Same computed constant for permanent entries and for expired ones.
                return (0x66598ec95040f4b5L & 0x3c190158c1f1baadL) >> 5 >>> 4 ^ 0xffedf37fdbdfdfa7L;
            }
        }
        return 6982934654969252384L;
    }

    @Override
    public final String getRemainingDurationString(long now) {
        int[] flags = Config2.getFlags();
        boolean bypass = flag;
        if (flags == null || bypass || bypass) {
            return null;
        }
        // Formats the remaining time with Formatters.duration; the false, 2 and null arguments are
        // passed as given.
        return DurationFormatter.format(Formatters.duration, this.getRemainingDuration(now), false, 2, null);
    }

    @Override
    public final String getDurationString() {
        int[] flags = Config2.getFlags();
        boolean bypass = flag;
        if (flags == null || bypass || bypass) {
            return null;
        }
        // Same formatting applied to the whole duration, so a permanent entry shows the formatted
        // constant from getDuration.
        return DurationFormatter.format(Formatters.duration, this.getDuration(), false, 2, null);
    }
}

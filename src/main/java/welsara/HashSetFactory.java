/*
 * Builds a HashSet from a varargs list of elements. The single method works only while
 * Strings.getSecondary() yields null and the shared halted flag is false; otherwise it returns
 * null. The shared stage value picks the path, and 0 or any value without a case reaches the
 * ordinary build.
 */
package welsara;

import java.util.Collections;
import java.util.HashSet;

final class HashSetFactory {
    /**
     * Shared stage selector. Only 0 and values without a case let newHashSet build a set.
     */
    protected static int stage;
    /**
     * When true, newHashSet returns null without reading objects.
     */
    protected static boolean halted;

    @SafeVarargs
    public static final HashSet newHashSet(Object... objects) {
        Strings[] secondary = Strings.getSecondary();
        boolean halted = HashSetFactory.halted;
        if (secondary == null && !halted) {
            int stage = HashSetFactory.stage;
            if (!halted && !halted) {
                // Stages 1 to 4 never return
                stageCheck: {
                    if (stage != 0) {
                        if (!halted && !halted) {
                            int step;
                            switch (stage) {
                                case 0:
                                    if (!halted) {
                                        if (!halted) {
                                            step = 1;
                                            break;
                                        }
                                    }
                                    return null;
                                case 1:
                                    while (!halted) {
                                        if (halted) {
                                            return null;
                                        }
                                    }
                                    return null;
                                case 2:
                                    step = 0;
                                    break;
                                case 3:
                                    if (!halted) {
                                        if (!halted) {
                                            step = 0;
                                            break;
                                        }
                                    }
                                    return null;
                                case 4:
                                    step = 1;
                                    break;
                                default:
                                    break stageCheck;
                            }
                            while (true) {
                                if (step != 0) {
                                    if (!halted) {
                                        if (!halted) {
                                            step = 0;
                                            continue;
                                        }
                                    }
                                    return null;
                                }
                                if (halted) {
                                    return null;
                                }
                                if (halted) {
                                    break;
                                }
                                step = 1;
                            }
                            return null;
                        }
                        return null;
                    }
                }
                if (!halted) {
                    // The initial capacity is the argument count. Duplicates collapse when added,
                    // so newHashSet("a", "b", "a") returns a two-element set. A null varargs array
                    // throws NullPointerException at objects.length.
                    HashSet set = new HashSet<>(objects.length);
                    if (!halted && !halted) {
                        Collections.addAll(set, objects);
                        if (!halted && !halted) {
                            return set;
                        }
                    }
                }
            }
        }
        // Null here means Strings.getSecondary() gave a non-null array or halted was set. Callers
        // get no empty set in that case.
        return null;
    }
}

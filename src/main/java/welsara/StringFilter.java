/*
 * Tests whether a string contains either of two decoded blocked words. isBlocked returns true when
 * the text contains the first or the second entry, and false otherwise. It also returns false
 * without looking at the text when FlowState.getStringsTable is non-null or halted is set. The
 * static initializer fills the word list once.
 */
package welsara;

final class StringFilter {

    /**
     * Once the gate passes, a null text throws NullPointerException from contains. A match on the
     * first word goes straight to return true. Without a first-word match, a match on the second
     * word reaches the same return. Only text matching neither word reaches the false branches.
     */
    public static final boolean isBlocked(String text) {
        Strings[] guard = FlowState.getStringsTable();
        boolean flag = StringFilter.halted;

        // A non-null table, or halted being set, makes the answer false for any text.
        if (guard == null && !flag) {
            int phase = StringFilter.phase;
            if (!flag && !flag) {
                if (!text.contains(StringFilter.blockedWords[0])) {
                    if (flag) {
                        return false;
                    }
                    if (!text.contains(StringFilter.blockedWords[1])) {
                        if (!flag) {
                            dispatch: {
                                // Skipped at the default phase of zero. A phase outside 0 to 3
                                // leaves through the default label, and both reach the plain false
                                // below.
                                if (phase != 0) {
                                    if (!flag && !flag) {
                                        int state;
                                        switch (phase) {
                                            case 0:
                                                if (!flag) {
                                                    int marker = 0;
                                                    if (!flag) {
                                                        state = 1;
                                                        break;
                                                    }
                                                }
                                                return false;
                                            case 1:
                                                state = 0;
                                                break;
                                            case 2:
                                                state = 1;
                                                break;
                                            case 3:
                                                state = 2;
                                                break;
                                            default:
                                                break dispatch;
                                        }
                                        while (true) {
                                            switch (state) {
                                                case 0:
                                                    if (!flag) {
                                                        int marker = 3;
                                                        if (!flag) {
                                                            state = 1;
                                                            continue;
                                                        }
                                                    }
                                                    return false;
                                                case 1:
                                                    if (!flag) {
                                                        int marker = 1;
                                                        if (!flag) {
                                                            state = 2;
                                                            continue;
                                                        }
                                                    }
                                                    return false;
                                                default:
                                                    if (!flag) {
                                                        int marker = 3;
                                                        if (!flag) {
                                                            state = 0;
                                                            continue;
                                                        }
                                                    }
                                                    return false;
                                            }
                                        }
                                    }
                                    return false;
                                }
                            }
                            if (!flag) {
                                return false;
                            }
                        }
                        return false;
                    }
                    if (flag) {
                        return false;
                    }
                }
                // Reached from either contains match. flag is false here, so the result is true.
                if (!flag) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Runs from the static initializer while halted is still false, so blockedWords holds two
     * decoded entries before isBlocked can index them.
     */
    private static final void initBlockedWords() {
        boolean flag = StringFilter.halted;

        if (!flag) {
            StringFilter.blockedWords = new String[] { StringDecoder.decode("", -301479335), StringDecoder.decode("", -1122100389) };
            if (flag) {}
        }
    }

    /**
     * Shared selector for the dispatch block, which is reached only for text matching neither
     * word; zero skips it.
     */
    protected static int phase = 0;
    /**
     * Shared switch. When it is true, isBlocked reports false for every input.
     */
    protected static boolean halted;
    /**
     * isBlocked reads indexes 0 and 1, so the array needs at least two entries.
     */
    private static String[] blockedWords;

    static {
        initBlockedWords();
    }
}

/*
 * Wraps a PreparedStatement so that closing it also closes one extra Closeable given to the
 * constructor. close() first closes the wrapped statement through the GuardedPreparedStatement
 * parent, then the Closeable; if the statement's close fails, the Closeable is still closed and
 * the statement's failure is thrown on. All of this happens only when
 * ServerScope.getServerOverride() returns non-null and the static disabled flag is false;
 * otherwise close() returns without closing either one. The static mode value decides what happens
 * to a Throwable escaping these steps: with 0, or any value outside 1 to 16, it is rethrown
 * through sneakyThrow, so a checked IOException from the Closeable can reach callers that only
 * declare SQLException.
 */
package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The statement itself is held by the parent, which receives it from the constructor; this class
 * adds only the second resource and the order in which the two are released.
 */
public final class ClosingStatement extends GuardedPreparedStatement {
    /**
     * Released after the statement on both the success and the failure path; may be null, in which
     * case close() skips it instead of letting a NullPointerException escape.
     */
    private final Closeable closeable;
    /**
     * Shared by every instance and read once per close() call, but only used when a Throwable
     * escapes the closing steps; 0 and values outside 1 to 16 rethrow it, 1 to 16 enter the
     * labelled blocks of the error handler.
     */
    protected static int mode;
    /**
     * Shared by every instance and false unless other code sets it; when it is true at the start
     * of close(), nothing is closed and nothing is thrown.
     */
    protected static boolean disabled;

    /**
     * No check is made on either argument; a null closeable is accepted here and tolerated later
     * by close().
     */
    public ClosingStatement(PreparedStatement statement, Closeable closeable) {
        super(statement);
        this.closeable = closeable;
    }

    @Override
    public final void close() throws SQLException {
        // Every Throwable from the body, checked or not, ends at the outer catch and leaves
        // through sneakyThrow unchanged, so SQLException is not the only exception a caller of
        // close() can see.
        try {
            // A null override makes the whole method a no-op: neither the statement nor the
            // closeable is closed, and the caller gets no sign of it.
            String override = ServerScope.getServerOverride();
            // Copied once into a local, so every disabled test below sees the same value for the
            // rest of this call even if another thread changes the static field meanwhile.
            boolean disabled = ClosingStatement.disabled;
            if (override != null && !disabled) {
                // Captured once, like disabled; it only matters in the error handler further down,
                // after both close steps have run or failed.
                int mode = ClosingStatement.mode;
                if (!disabled) {
                    try {
                        try {
                            if (disabled) {
                                return;
                            }
                            // The statement is closed first; if this throws, control moves to the
                            // failure handler, which still closes the closeable before passing the
                            // failure on.
                            super.close();
                            if (disabled || disabled) {
                                return;
                            }
                        } catch (Throwable failure) {
                            if (!disabled) {
                                // Reached only when super.close() threw; the closeable is released
                                // anyway so a failing statement does not leave it open.
                                Closeable closeable = this.closeable;
                                if (!disabled && !disabled) {
                                    closeAfterFailure: {
                                        // a null resource is not closed
                                        try {
                                            // Throws NullPointerException only when the closeable
                                            // is null; the catch then breaks out past the close,
                                            // because override is already known to be non-null on
                                            // this path.
                                            closeable.hashCode();
                                        } catch (NullPointerException missing) {
                                            if (override != null) {
                                                break closeAfterFailure;
                                            }
                                        }
                                        if (disabled || disabled) {
                                            return;
                                        }
                                        // If this close throws, its exception replaces the
                                        // statement's failure: it leaves the catch block and
                                        // reaches the error handler below, and the statement's
                                        // failure is lost.
                                        closeable.close();
                                        if (disabled) {
                                            return;
                                        }
                                    }
                                    if (!disabled) {
                                        // The statement's own failure is thrown after cleanup; the
                                        // enclosing handler catches it, and with mode 0 throws it
                                        // again, so the caller ends up receiving the original
                                        // SQLException or other Throwable.
                                        throw failure;
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                        // Success path: the statement closed normally, so the closeable follows,
                        // guarded by the same null test as on the failure path.
                        Closeable closeable = this.closeable;
                        if (disabled || disabled) {
                            return;
                        }
                        closeAfterSuccess: {
                            // a null resource is not closed
                            try {
                                // getClass() plays the same role as hashCode() on the failure
                                // path: it throws only for a null reference, and the catch then
                                // skips the close.
                                closeable.getClass();
                            } catch (NullPointerException missing) {
                                if (override != null) {
                                    break closeAfterSuccess;
                                }
                            }
                            if (disabled || disabled) {
                                return;
                            }
                            // An IOException from here goes to the error handler, which with mode
                            // 0 rethrows it to the caller through sneakyThrow.
                            closeable.close();
                            if (disabled) {
                                return;
                            }
                        }
                        // Normal completion: the statement and, when present, the closeable are
                        // both closed and nothing is thrown.
                        if (disabled || disabled || disabled) {
                            return;
                        }
                        return;
                    } catch (Throwable error) {
                        // Handles any Throwable from the steps above, including the rethrown
                        // failure. With mode 0 the inner block is skipped and the error is
                        // rethrown at the bottom; any value outside 0 to 16 reaches the switch
                        // default and is rethrown the same way.
                        if (!disabled && !disabled) {
                            rethrow: {
                                // For mode 1 to 16 the switch jumps to one of the labelled blocks,
                                // and the end of each block falls into the next outer one, so a
                                // path can be read by following the labels outward. Traced with
                                // disabled false, which it must be to get here, every path ends in
                                // a loop whose only exits are returns taken when disabled is true,
                                // so the call does not return and the error is not rethrown.
                                if (mode != 0) {
                                    if (!disabled && !disabled) {
                                        toLoopTen: {
                                            toTen: {
                                                toEight: {
                                                    toFive: {
                                                        toZero: {
                                                            int i;
                                                            toToggle: {
                                                                toLoopEight: {
                                                                    toNine: {
                                                                        toLoopNine: {
                                                                            toTenThenLoop: {
                                                                                // Case 0 is listed but cannot match, since mode is
                                                                                // nonzero here. Example: mode 3 breaks to toTen,
                                                                                // runs the block after that label and enters the
                                                                                // while loop after toLoopTen; mode 8 leaves the
                                                                                // switch, reaches the check just after it and breaks
                                                                                // to toLoopEight, entering the loop there.
                                                                                switch (mode) {
                                                                                    case 0:
                                                                                        break toZero;
                                                                                    case 1:
                                                                                        // Modes 1 and 16 differ only in the value i starts
                                                                                        // with in the toggle loop below, which then flips i
                                                                                        // between 0 and 1 on every round.
                                                                                        i = 0;
                                                                                        break toToggle;
                                                                                    case 2:
                                                                                        if (!disabled) {
                                                                                            int step = 7;
                                                                                            if (!disabled) {
                                                                                                break toZero;
                                                                                            }
                                                                                        }
                                                                                        return;
                                                                                    case 3:
                                                                                        break toTen;
                                                                                    case 4:
                                                                                        break toLoopEight;
                                                                                    case 5:
                                                                                        if (!disabled) {
                                                                                            int step = 5;
                                                                                            if (!disabled) {
                                                                                                break toNine;
                                                                                            }
                                                                                        }
                                                                                        return;
                                                                                    case 6:
                                                                                        break toTenThenLoop;
                                                                                    case 7:
                                                                                        break toNine;
                                                                                    case 8:
                                                                                        break;
                                                                                    case 9:
                                                                                        break toFive;
                                                                                    case 10:
                                                                                        if (!disabled) {
                                                                                            int step = 1;
                                                                                            if (!disabled) {
                                                                                                break toLoopNine;
                                                                                            }
                                                                                        }
                                                                                        return;
                                                                                    case 11:
                                                                                        break toEight;
                                                                                    case 12:
                                                                                        break toLoopNine;
                                                                                    case 13:
                                                                                        if (!disabled) {
                                                                                            int step = 8;
                                                                                            if (!disabled) {
                                                                                                break toTenThenLoop;
                                                                                            }
                                                                                        }
                                                                                        return;
                                                                                    case 14:
                                                                                        if (!disabled) {
                                                                                            int step = 4;
                                                                                            if (!disabled) {
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                        return;
                                                                                    case 15:
                                                                                        break toLoopTen;
                                                                                    case 16:
                                                                                        i = 1;
                                                                                        break toToggle;
                                                                                    default:
                                                                                        // Mode values with no case skip every labelled block
                                                                                        // and fall to the rethrow at the bottom, just as
                                                                                        // mode 0 does.
                                                                                        break rethrow;
                                                                                }
                                                                                if (!disabled) {
                                                                                    int step = 3;
                                                                                    if (!disabled) {
                                                                                        break toLoopEight;
                                                                                    }
                                                                                }
                                                                                return;
                                                                            }
                                                                            // Entered by modes 6 and 13; after this block
                                                                            // control drops out of toLoopNine into the loop that
                                                                            // follows it.
                                                                            if (disabled) {
                                                                                return;
                                                                            }
                                                                            int step = 10;
                                                                            if (disabled) {
                                                                                return;
                                                                            }
                                                                        }
                                                                        // Entered directly by modes 10 and 12 and, through
                                                                        // the block above, by modes 6 and 13.
                                                                        while (!disabled) {
                                                                            int step = 9;
                                                                            if (disabled) {
                                                                                return;
                                                                            }
                                                                        }
                                                                        return;
                                                                    }
                                                                    // Entered by modes 5 and 7, which both continue by
                                                                    // breaking to toTen and so end in the last loop of
                                                                    // the handler.
                                                                    if (!disabled) {
                                                                        int step = 9;
                                                                        if (!disabled) {
                                                                            break toTen;
                                                                        }
                                                                    }
                                                                    return;
                                                                }
                                                                // Final loop for modes 4, 8 and 14; mode 8 and mode
                                                                // 14 reach it through the check right after the
                                                                // switch.
                                                                while (!disabled) {
                                                                    int step = 8;
                                                                    if (disabled) {
                                                                        return;
                                                                    }
                                                                }
                                                                return;
                                                            }
                                                            // Toggle loop for modes 1 and 16: i goes 0, 1, 0, 1
                                                            // and so on; its only exits are the returns and the
                                                            // break, each taken when disabled is true.
                                                            while (true) {
                                                                if (i != 0) {
                                                                    if (!disabled) {
                                                                        int step = 16;
                                                                        if (!disabled) {
                                                                            i = 0;
                                                                            continue;
                                                                        }
                                                                    }
                                                                    return;
                                                                }
                                                                if (disabled) {
                                                                    return;
                                                                }
                                                                int step = 6;
                                                                if (disabled) {
                                                                    break;
                                                                }
                                                                i = 1;
                                                            }
                                                            return;
                                                        }
                                                        // Mode 2 starts here and passes through the blocks
                                                        // that set i to 0, 5, 8 and 10, one after another,
                                                        // before entering the final loop.
                                                        if (disabled) {
                                                            return;
                                                        }
                                                        int i = 0;
                                                        if (disabled) {
                                                            return;
                                                        }
                                                    }
                                                    // Mode 9 joins the chain at this block, mode 11 at
                                                    // the next one and mode 3 at the one after that.
                                                    if (disabled) {
                                                        return;
                                                    }
                                                    int i = 5;
                                                    if (disabled) {
                                                        return;
                                                    }
                                                }
                                                if (disabled) {
                                                    return;
                                                }
                                                int i = 8;
                                                if (disabled) {
                                                    return;
                                                }
                                            }
                                            if (disabled) {
                                                return;
                                            }
                                            int i = 10;
                                            if (disabled) {
                                                return;
                                            }
                                        }
                                        // Last loop of the chain, entered directly by mode 15 and
                                        // by every path that falls through the blocks above.
                                        while (!disabled) {
                                            int i = 10;
                                            if (disabled) {
                                                return;
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                            if (!disabled) {
                                // Rethrown here when mode is 0 or out of range; the outer catch
                                // then passes it through sneakyThrow without wrapping it.
                                throw error;
                            }
                        }
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword here only lets the compiler
            // see that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // unchanged, including a checked exception that the calling method does not declare.
        throw (T) thrown;
    }
}

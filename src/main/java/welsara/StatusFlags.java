/*
 * Holds four boolean flags, locked, visible, hidden and frozen, all false after construction, and
 * gives them value semantics through equals, hashCode and clone. equals and hashCode read the same
 * four fields, so objects that compare equal get the same hash, as long as Strings.getFlagged()
 * answers the same for both calls. The getters and clone check Strings.isActive() and the static
 * ready field before reading state, while equals and hashCode check Strings.getFlagged(). When
 * these gates fail, each method returns a fixed answer instead of a field value. The static phase
 * field picks the path taken in equals, clone and the constructor.
 */
package welsara;

public final class StatusFlags implements Cloneable {
    /**
     * Powers of two, each naming a single bit, so any mix can be combined with | and tested with
     * &. The four flags below are kept as separate booleans, not packed into such a mask.
     */
    private static final int FLAG_BIT_1 = 1;
    private static final int FLAG_BIT_2 = 2;
    private static final int FLAG_BIT_4 = 4;
    private static final int FLAG_BIT_8 = 8;
    private static final int FLAG_BIT_64 = 64;
    /**
     * The only one of these constants reachable outside the class, through its protected access.
     */
    protected static final int FLAG_BIT_2048 = 2048;

    /**
     * Each flag is set false by the constructor and read by equals, hashCode and the copy clone
     * makes; isVisible and isHidden expose two of them.
     */
    private boolean locked;
    private boolean visible;
    private boolean hidden;
    private boolean frozen;

    /**
     * One decoded string, used as the message of the RuntimeException that clone throws.
     */
    private static String[] messages;
    /**
     * phase steers equals, clone and the constructor. When ready is true, every method other than
     * the constructor returns its fixed fallback instead of reading the flags.
     */
    protected static int phase;
    protected static boolean ready;
    static { initDefaults(); }

    /**
     * Returns false whenever Strings.getFlagged() is true or ready is set, whatever obj is, this
     * object included. Otherwise it compares all four flags, two before the phase check and two
     * after it.
     */
    @Override
    public final boolean equals(final Object obj) {
        final boolean flagged = Strings.getFlagged();
        final boolean locallyReady = ready;
        if(!flagged && !locallyReady) {
            final int locallyPhase = phase;
            if(!locallyReady && !locallyReady) {
                // A null obj fails the instanceof test and returns false here, as does an object
                // of any other class.
                if(!(obj instanceof StatusFlags)) {
                    if(!locallyReady && !locallyReady) return false;
                } else if(!locallyReady) {
                    final StatusFlags other = (StatusFlags) obj;
                    if(!locallyReady && !locallyReady) {
                        // hidden and frozen are compared first, then locked and visible; the first
                        // mismatch drops through to the false returned at the end of the block.
                        if(other.hidden == hidden) {
                            if(locallyReady) return false;
                            if(other.frozen == frozen) {
                                if(locallyReady) return false;
                                l1: {
                                    // Phase 0 skips to the locked and visible comparison, and so
                                    // does any phase outside 0 to 8, through the default case.
                                    // Cases 0, 2, 3 and 5 enter the loop where state flips between
                                    // 0 and 1, and cases 1, 4, 6, 7 and 8 enter a while loop on
                                    // !locallyReady. None of these loops ends while locallyReady
                                    // is false, so only the first paths decide equality.
                                    if(locallyPhase != 0) {
                                        if(!locallyReady && !locallyReady) {
                                            int state;
                                            l2: {
                                                l3: {
                                                    l4: {
                                                        switch(locallyPhase) {
                                                            case 0:
                                                                if(!locallyReady) {
                                                                    int spare = 0;
                                                                    if(!locallyReady) {
                                                                        state = 0;
                                                                        break l2;
                                                                    }
                                                                }
                                                                return false;
                                                            case 1:
                                                                break l4;
                                                            case 2:
                                                                if(!locallyReady) {
                                                                    int spare = 1;
                                                                    if(!locallyReady) {
                                                                        state = 0;
                                                                        break l2;
                                                                    }
                                                                }
                                                                return false;
                                                            case 3:
                                                                state = 0;
                                                                break l2;
                                                            case 4:
                                                                if(!locallyReady) {
                                                                    int spare = 2;
                                                                    if(!locallyReady) break l4;
                                                                }
                                                                return false;
                                                            case 5:
                                                                state = 1;
                                                                break l2;
                                                            case 6:
                                                                if(!locallyReady) {
                                                                    int spare = 5;
                                                                    if(!locallyReady) break;
                                                                }
                                                                return false;
                                                            case 7:
                                                                break;
                                                            case 8:
                                                                break l3;
                                                            default:
                                                                break l1;
                                                        }
                                                        while(!locallyReady) {
                                                            int spare = 6;
                                                            if(locallyReady) return false;
                                                        }
                                                        return false;
                                                    }
                                                    if(locallyReady) return false;
                                                    int spare = 6;
                                                    if(locallyReady) return false;
                                                }
                                                while(!locallyReady) {
                                                    int spare = 5;
                                                    if(locallyReady) return false;
                                                }
                                                return false;
                                            }
                                            while(true) {
                                                if(state != 0) {
                                                    if(!locallyReady) {
                                                        int spare = 4;
                                                        if(!locallyReady) {
                                                            state = 0;
                                                            continue;
                                                        }
                                                    }
                                                    return false;
                                                }
                                                if(locallyReady) return false;
                                                int spare = 0;
                                                if(locallyReady) break;
                                                state = 1;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                }
                                if(locallyReady) return false;
                                if(other.locked == this.locked) {
                                    if(locallyReady) return false;
                                    if(other.visible == visible) {
                                        // All four flags match; this is the only place equals
                                        // returns true.
                                        if(!locallyReady) return true;
                                        return false;
                                    }
                                }
                            }
                        }
                        if(!locallyReady) return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true rather than the field when Strings.isActive() is false or ready is set; only
     * the active, not-ready state exposes visible itself. equals and hashCode read the field
     * directly, so they can disagree with this getter.
     */
    public final boolean isVisible() {
        final boolean active = Strings.isActive();
        final boolean locallyReady = ready;
        if(!active || locallyReady || locallyReady) return true;
        return visible;
    }

    /**
     * Runs during class initialization while ready still has its default false, so messages is
     * always built before clone can use it.
     */
    private static final void initDefaults() {
        final boolean locallyReady = ready;
        if(!locallyReady) {
            messages = new String[] { StringDecoder.decode("", -582276637) };
            if(!locallyReady) return;
        }
    }

    /**
     * Returns null unless Strings.isActive() is true and ready is false. On that path Object.clone
     * makes a field-by-field copy; the flags are primitives, so the copy and the original change
     * independently afterwards.
     */
    @Override
    public final Object clone() {
        final boolean active = Strings.isActive();
        final boolean locallyReady = ready;
        if(active && !locallyReady) {
            final int locallyPhase = phase;
            if(!locallyReady) {
                try {
                    if(locallyReady) return null;
                    return super.clone();
                } catch(final CloneNotSupportedException ex) {
                    if(!locallyReady) {
                        l1: {
                            // Phases 0 to 2 enter a loop where state flips between 0 and 1 without
                            // returning. Phase 0, or any phase outside 0 to 2, goes on to the
                            // throw.
                            if(locallyPhase != 0) {
                                if(!locallyReady && !locallyReady) {
                                    int state;
                                    switch(locallyPhase) {
                                        case 0:
                                            state = 0;
                                            break;
                                        case 1:
                                            state = 1;
                                            break;
                                        case 2:
                                            if(!locallyReady) {
                                                int spare = 1;
                                                if(!locallyReady) {
                                                    state = 1;
                                                    break;
                                                }
                                            }
                                            return null;
                                        default:
                                            break l1;
                                    }
                                    while(true) {
                                        if(state != 0) {
                                            if(!locallyReady) {
                                                int spare = 1;
                                                if(!locallyReady) {
                                                    state = 0;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        }
                                        if(locallyReady) return null;
                                        int spare = 2;
                                        if(locallyReady) break;
                                        state = 1;
                                    }
                                    return null;
                                }
                                return null;
                            }
                        }
                        if(!locallyReady && !locallyReady) {
                            throw new RuntimeException(messages[0], ex);
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the fixed value -1178243344 whenever Strings.getFlagged() is true or ready is set.
     * Otherwise each flag counts as 0 or 1, and the flags are folded in the order hidden, frozen,
     * locked, visible with multipliers 17, 13, 7 and 3.
     */
    @Override
    public final int hashCode() {
        final boolean flagged = Strings.getFlagged();
        final boolean locallyReady = ready;
        if(flagged || locallyReady || locallyReady) return -1178243344;
        // Example: all four true gives 17*1+1 = 18, then 13*18+1 = 235, 7*235+1 = 1646 and 3*1646
        // = 4938; all false gives 0, and visible alone gives 3. Because 17, 13 and 7 each exceed
        // 1, the most the next flag can add, the 16 combinations give 16 distinct hashes.
        return 3 * (7 * (13 * (17 * (hidden ? 1 : 0) + (frozen ? 1 : 0)) + (locked ? 1 : 0)) + (visible ? 1 : 0));
    }

    /**
     * Sets locked, visible and hidden false before the phase check, and frozen false only on the
     * way out. So on every path that completes, all four flags are false, which matches Java's
     * default for boolean fields.
     */
    public StatusFlags() {
        final boolean flagged = Strings.getFlagged();
        final int locallyPhase = phase;
        this.locked = false;
        visible = false;
        hidden = false;
        // Phase 0 skips to the frozen assignment, and a phase outside 0 to 8 takes the default
        // case, sets frozen and returns. Every case from 0 to 8 in the switch leads into the state
        // loop below, which only moves between states and has no break or return.
        if(locallyPhase != 0) {
            int state;
            l1: {
                l2: {
                    int step;
                    switch(locallyPhase) {
                        case 0:
                            do {
                                int spare = 8;
                            } while(!flagged);
                            step = 0;
                            break;
                        case 1:
                            step = 0;
                            break;
                        case 2:
                            step = 1;
                            break;
                        case 3:
                            break l2;
                        case 4:
                            state = 0;
                            break l1;
                        case 5:
                            state = 1;
                            break l1;
                        case 6:
                            state = 2;
                            break l1;
                        case 7:
                            state = 3;
                            break l1;
                        case 8:
                            state = 4;
                            break l1;
                        default:
                            frozen = false;
                            return;
                    }
                    // With getFlagged() true, step goes from 0 to 1 and the loop breaks into the
                    // block after l2. With it false, step 0 sets state 1 and leaves l1 directly.
                    while(true) {
                        if(step == 0) {
                            int spare = 4;
                            if(flagged) {
                                step = 1;
                                continue;
                            }
                            state = 1;
                            break l1;
                        }
                        int spare = 0;
                        if(flagged) break;
                        step = 0;
                    }
                }
                int spare = 0;
                if(flagged) {
                    state = 0;
                } else {
                    state = 2;
                }
            }
            // Traced with getFlagged() false, state 0 goes to 2 and 2 goes back to 0, while 1 and
            // 3 feed into that pair. With it true, the states run 0, 1, 2, 3, 4, and the default
            // case sends 4 back to 0.
            while(true) {
                switch(state) {
                    case 0: {
                        int spare = 5;
                        if(flagged) {
                            state = 1;
                            continue;
                        }
                        state = 2;
                        continue;
                    }
                    case 1: {
                        int spare = 6;
                        state = 2;
                        continue;
                    }
                    case 2: {
                        int spare = 2;
                        if(flagged) {
                            state = 3;
                            continue;
                        }
                        state = 0;
                        continue;
                    }
                    case 3: {
                        int spare = 3;
                        if(flagged) {
                            state = 4;
                            continue;
                        }
                        state = 1;
                        continue;
                    }
                    default: {
                        int spare = 0;
                        state = 0;
                        continue;
                    }
                }
            }
        }
        frozen = false;
    }

    /**
     * Uses the same gate as isVisible: true when inactive or ready, otherwise the hidden field.
     * equals and hashCode read the field directly, so they can disagree with this getter.
     */
    public final boolean isHidden() {
        final boolean active = Strings.isActive();
        final boolean locallyReady = ready;
        if(!active || locallyReady || locallyReady) return true;
        return this.hidden;
    }
}

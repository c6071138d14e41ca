/*
 * Builds three lookup tables, each an int array indexed by a ContainerObject constant's ordinal,
 * that give seven constants the numbers 1 to 7 in a fixed order: QUEUED 1, VOLATILE 2, INTEGRITY
 * 3, TH 4, EXPIRED 5, ACTIVE 6, GLOBAL 7. All work happens once, in the static initializer, when
 * the class is first initialized. The first table is filled before mode is looked at; the second
 * and third follow it unless mode routes initialization into the cycling loop in the middle. When
 * all three are filled they hold the same mapping.
 */
package welsara;

/**
 * Only static state is declared; the tables are package-visible and are read by indexing with a
 * constant's ordinal().
 */
final class EnumSwitchMap {
    /**
     * Each slot is the ordinal of a ContainerObject constant and holds that constant's number from
     * 1 to 7; any constant not among the seven listed keeps 0. The length is
     * ContainerObject.allValues().length as seen at initialization time.
     */
    protected static int[] $SwitchMap$welsara$ContainerObject;
    /**
     * Same mapping as the first table, filled second; it is allocated before mode is consulted, so
     * on a looping mode it exists but stays all zeros.
     */
    protected static int[] $SwitchMap$welsara$ContainerObject$;
    /**
     * Third copy, allocated only once the second table is complete; it stays null if
     * initialization does not get that far.
     */
    protected static int[] $SwitchMap$welsara$ContainerObject$$;
    /**
     * Read once, at class initialization. 0 and values outside 1 to 11 let all three tables be
     * filled; 1 to 11 lead into the cycling loop instead.
     */
    protected static int mode;
    /**
     * Read once, at class initialization; if it were true there, the initializer would skip all
     * work and every table would stay null.
     */
    protected static boolean disabled;

    static {
        // Both flags are read first, before anything else in this block runs. Java initializes a
        // class before any of its static fields is assigned from outside, so these reads normally
        // see the defaults, false and 0.
        boolean disabled = EnumSwitchMap.disabled;
        done: {
            if (!disabled) {
                // mode is only consulted after the first table is done, so its value never affects
                // the first table.
                int mode = EnumSwitchMap.mode;
                if (!disabled) {
                    // Sized from allValues() so every ordinal of the enum has a slot; a constant
                    // outside the seven listed reads as 0 rather than causing an index error.
                    $SwitchMap$welsara$ContainerObject = new int[ContainerObject.allValues().length];
                    if (!disabled) {
                        // Indexing by ordinal() keeps the table correct if the enum's constants
                        // are reordered; renaming or removing one of these seven constants breaks
                        // this line.
                        EnumSwitchMap.$SwitchMap$welsara$ContainerObject[ContainerObject.QUEUED.ordinal()] = 1;
                        if (!disabled) {
                            EnumSwitchMap.$SwitchMap$welsara$ContainerObject[ContainerObject.VOLATILE.ordinal()] = 2;
                            if (!disabled) {
                                EnumSwitchMap.$SwitchMap$welsara$ContainerObject[ContainerObject.INTEGRITY.ordinal()] = 3;
                                if (!disabled) {
                                    // The numbers follow this assignment order, not the ordinals:
                                    // TH gets 4 whatever its position in the enum.
                                    EnumSwitchMap.$SwitchMap$welsara$ContainerObject[ContainerObject.TH.ordinal()] = 4;
                                    if (!disabled) {
                                        EnumSwitchMap.$SwitchMap$welsara$ContainerObject[ContainerObject.EXPIRED.ordinal()] = 5;
                                        if (!disabled) {
                                            EnumSwitchMap.$SwitchMap$welsara$ContainerObject[ContainerObject.ACTIVE.ordinal()] = 6;
                                            if (!disabled) {
                                                // With GLOBAL at 7 the first table is complete; the
                                                // second is allocated next, before mode is examined.
                                                EnumSwitchMap.$SwitchMap$welsara$ContainerObject[ContainerObject.GLOBAL.ordinal()] = 7;
                                                if (!disabled) {
                                                    // Allocated before the mode check, so even when
                                                    // initialization goes into the loop, this field
                                                    // already refers to a zero-filled array of the right
                                                    // length.
                                                    $SwitchMap$welsara$ContainerObject$ = new int[ContainerObject.allValues().length];
                                                    if (!disabled) {
                                                        fillRest: {
                                                            // With mode 0 this block is skipped and filling
                                                            // continues at QUEUED below. Any nonzero mode enters
                                                            // the switch; values with no case reach default,
                                                            // which breaks out of fillRest and also continues
                                                            // filling.
                                                            if (mode != 0) {
                                                                if (!disabled && !disabled) {
                                                                    int i;
                                                                    pick: {
                                                                        toSix: {
                                                                            // Case 0 is listed but cannot match, since mode is
                                                                            // nonzero here. Each other case sets a starting i
                                                                            // for the loop below or jumps to a block that sets i
                                                                            // to 6: modes 1, 2, 5, 6, 7, 8 and 11 start at 1, 2,
                                                                            // 2, 3, 4, 5 and 6; modes 4 and 9 leave the switch
                                                                            // and the check after it sets 6; modes 3 and 10
                                                                            // break to toSix and the block after that label sets
                                                                            // 6.
                                                                            switch (mode) {
                                                                                case 0:
                                                                                    i = 0;
                                                                                    break pick;
                                                                                case 1:
                                                                                    i = 1;
                                                                                    break pick;
                                                                                case 2:
                                                                                    i = 2;
                                                                                    break pick;
                                                                                case 3:
                                                                                    break toSix;
                                                                                case 4:
                                                                                    if (!disabled) {
                                                                                        int step = 5;
                                                                                        if (!disabled) {
                                                                                            break;
                                                                                        }
                                                                                    }
                                                                                    break done;
                                                                                case 5:
                                                                                    if (!disabled) {
                                                                                        int step = 1;
                                                                                        if (!disabled) {
                                                                                            i = 2;
                                                                                            break pick;
                                                                                        }
                                                                                    }
                                                                                    break done;
                                                                                case 6:
                                                                                    i = 3;
                                                                                    break pick;
                                                                                case 7:
                                                                                    i = 4;
                                                                                    break pick;
                                                                                case 8:
                                                                                    i = 5;
                                                                                    break pick;
                                                                                case 9:
                                                                                    break;
                                                                                case 10:
                                                                                    if (!disabled) {
                                                                                        int step = 10;
                                                                                        if (!disabled) {
                                                                                            break toSix;
                                                                                        }
                                                                                    }
                                                                                    break done;
                                                                                case 11:
                                                                                    i = 6;
                                                                                    break pick;
                                                                                default:
                                                                                    // Negative modes and modes above 11 come here and
                                                                                    // end up filling the remaining tables, the same as
                                                                                    // mode 0.
                                                                                    break fillRest;
                                                                            }
                                                                            if (!disabled) {
                                                                                int step = 7;
                                                                                if (!disabled) {
                                                                                    i = 6;
                                                                                    break pick;
                                                                                }
                                                                            }
                                                                            break done;
                                                                        }
                                                                        if (disabled) {
                                                                            break done;
                                                                        }
                                                                        int step = 4;
                                                                        if (disabled) {
                                                                            break done;
                                                                        }
                                                                        i = 6;
                                                                    }
                                                                    // The loop moves i through a fixed cycle, 0 to 6 to
                                                                    // 2 to 5 to 1 to 3 to 4 and back to 0, with default
                                                                    // covering 6. Every exit is a break taken only when
                                                                    // disabled is true, and disabled was false to get
                                                                    // here, so the cycle keeps running and the
                                                                    // initializer does not complete; other threads that
                                                                    // use EnumSwitchMap then wait on its initialization.
                                                                    // Example: mode 7 starts at i = 4, then visits 0, 6,
                                                                    // 2, 5, 1, 3, 4 and 0 again.
                                                                    while (true) {
                                                                        switch (i) {
                                                                            case 0:
                                                                                if (!disabled) {
                                                                                    int step = 7;
                                                                                    if (!disabled) {
                                                                                        i = 6;
                                                                                        continue;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 1:
                                                                                if (!disabled) {
                                                                                    int step = 0;
                                                                                    if (!disabled) {
                                                                                        i = 3;
                                                                                        continue;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                if (!disabled) {
                                                                                    int step = 0;
                                                                                    if (!disabled) {
                                                                                        i = 5;
                                                                                        continue;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 3:
                                                                                if (!disabled) {
                                                                                    int step = 10;
                                                                                    if (!disabled) {
                                                                                        i = 4;
                                                                                        continue;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 4:
                                                                                if (!disabled) {
                                                                                    int step = 6;
                                                                                    if (!disabled) {
                                                                                        i = 0;
                                                                                        continue;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 5:
                                                                                if (!disabled) {
                                                                                    int step = 5;
                                                                                    if (!disabled) {
                                                                                        i = 1;
                                                                                        continue;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            default:
                                                                                if (!disabled) {
                                                                                    int step = 4;
                                                                                    if (!disabled) {
                                                                                        i = 2;
                                                                                        continue;
                                                                                    }
                                                                                }
                                                                                break;
                                                                        }
                                                                        break;
                                                                    }
                                                                }
                                                                // Reached only when disabled is true inside the mode
                                                                // block; it ends initialization with the second
                                                                // table still all zeros and the third null.
                                                                break done;
                                                            }
                                                        }
                                                        // From here the second table gets the same seven
                                                        // numbers as the first, in the same order, each
                                                        // nested under its own disabled test.
                                                        if (!disabled) {
                                                            EnumSwitchMap.$SwitchMap$welsara$ContainerObject$[ContainerObject.QUEUED.ordinal()] = 1;
                                                            if (!disabled) {
                                                                EnumSwitchMap.$SwitchMap$welsara$ContainerObject$[ContainerObject.VOLATILE.ordinal()] = 2;
                                                                if (!disabled) {
                                                                    EnumSwitchMap.$SwitchMap$welsara$ContainerObject$[ContainerObject.INTEGRITY.ordinal()] = 3;
                                                                    if (!disabled) {
                                                                        EnumSwitchMap.$SwitchMap$welsara$ContainerObject$[ContainerObject.TH.ordinal()] = 4;
                                                                        if (!disabled) {
                                                                            EnumSwitchMap.$SwitchMap$welsara$ContainerObject$[ContainerObject.EXPIRED.ordinal()] = 5;
                                                                            if (!disabled) {
                                                                                EnumSwitchMap.$SwitchMap$welsara$ContainerObject$[ContainerObject.ACTIVE.ordinal()] = 6;
                                                                                if (!disabled) {
                                                                                    // With GLOBAL at 7 the second table is complete;
                                                                                    // only now is the third allocated.
                                                                                    EnumSwitchMap.$SwitchMap$welsara$ContainerObject$[ContainerObject.GLOBAL.ordinal()] = 7;
                                                                                    if (!disabled) {
                                                                                        // Allocated only after the second table is filled,
                                                                                        // so a non-null third table means both earlier ones
                                                                                        // are complete.
                                                                                        $SwitchMap$welsara$ContainerObject$$ = new int[ContainerObject.allValues().length];
                                                                                        if (!disabled) {
                                                                                            EnumSwitchMap.$SwitchMap$welsara$ContainerObject$$[ContainerObject.QUEUED.ordinal()] = 1;
                                                                                            if (!disabled) {
                                                                                                EnumSwitchMap.$SwitchMap$welsara$ContainerObject$$[ContainerObject.VOLATILE.ordinal()] = 2;
                                                                                                if (!disabled) {
                                                                                                    EnumSwitchMap.$SwitchMap$welsara$ContainerObject$$[ContainerObject.INTEGRITY.ordinal()] = 3;
                                                                                                    if (!disabled) {
                                                                                                        EnumSwitchMap.$SwitchMap$welsara$ContainerObject$$[ContainerObject.TH.ordinal()] = 4;
                                                                                                        if (!disabled) {
                                                                                                            EnumSwitchMap.$SwitchMap$welsara$ContainerObject$$[ContainerObject.EXPIRED.ordinal()] = 5;
                                                                                                            if (!disabled) {
                                                                                                                EnumSwitchMap.$SwitchMap$welsara$ContainerObject$$[ContainerObject.ACTIVE.ordinal()] = 6;
                                                                                                                if (!disabled) {
                                                                                                                    // Last assignment; after it the nested blocks all
                                                                                                                    // close and class initialization ends normally.
                                                                                                                    EnumSwitchMap.$SwitchMap$welsara$ContainerObject$$[ContainerObject.GLOBAL.ordinal()] = 7;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

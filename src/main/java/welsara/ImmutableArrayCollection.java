/*
 * Read-only Collection view over an array handed to the constructor. Queries delegate to helpers:
 * contains to ArgParser.containsElement, iterator to ArrayIterators.iterate, the two toArray forms
 * to CollectionUtils.toObjectArray and CollectionArrays.toArray, and size to getLength. Each
 * public method first reads ArgParser.getGuard() and the shared disabled flag. Only a non-null
 * guard with disabled false gives the real behavior; otherwise a fixed fallback value is returned.
 * Every mutator on the real path throws UnsupportedOperationException with one entry of messages,
 * which the static initializer fills before any instance exists.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

final class ImmutableArrayCollection implements Collection, IterableSource {
    /**
     * Holds the caller's array itself, stored without copying. Later writes to that array show
     * through size, contains and isEmpty.
     */
    private final Object[] elements;
    /**
     * Read only by toArray(), which hands it to CollectionUtils.toObjectArray together with the
     * elements.
     */
    private final boolean readOnly;
    /**
     * Six decoded texts, indexed by mutator: 0 add, 1 addAll, 2 clear, 3 remove, 4 removeAll, 5
     * retainAll.
     */
    private static String[] messages;
    /**
     * Shared stage selector checked by the constructor, containsAll and isEmpty. 0 and values with
     * no case take the ordinary path.
     */
    protected static int stage;
    /**
     * When true, every method takes its fallback result, and mutators stop throwing.
     */
    protected static boolean disabled;

    static {
        // Runs at class load, so the mutators' messages exist before the first exception can be
        // built.
        initMessages();
    }

    @Override
    public final void clear() {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // With no guard, or with disabled set, clear returns silently instead of throwing.
        if (guard == null || disabled) {
            return;
        }
        throw new UnsupportedOperationException(messages[2]);
    }

    @Override
    public final boolean contains(Object o) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // The fallback answers true for any element, even one that is not in the array.
        if (guard == null || disabled || disabled) {
            return true;
        }
        return ArgParser.containsElement(elements, o);
    }

    /**
     * Fills messages through StringCipher.decode, one key per slot. Nothing is stored when
     * disabled is already true at class load.
     */
    private static final void initMessages() {
        boolean disabled = ImmutableArrayCollection.disabled;
        if (!disabled) {
            messages = new String[]{StringCipher.decode("",
                    277563409),
                    StringCipher.decode("",
                    968126403),
                    StringCipher.decode("",
                    -1698746185),
                    StringCipher.decode("",
                    -1521713064),
                    StringCipher.decode("",
                    299279339),
                    StringCipher.decode("",
                    160394016)};
            if (!disabled) {
                return;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // Real work needs a non-null guard and disabled false. Any other combination falls through
        // to the final false.
        if (guard != null && !disabled) {
            int stage = ImmutableArrayCollection.stage;
            if (!disabled && !disabled) {
                if (!disabled && !disabled) {
                    if (!disabled && !disabled) {
                        // For a non-empty argument, each element goes through contains, and the
                        // first missing one returns false. With elements {1, 2, 3}, the argument
                        // {2, 3} gives true, while {2, 4} stops at 4 with false. A null argument
                        // throws NullPointerException at isEmpty.
                        if (!collection.isEmpty()) {
                            Iterator iterator = collection.iterator();
                            Object element;
                            do {
                                if (!iterator.hasNext()) {
                                    return true;
                                }
                                element = iterator.next();
                            } while (contains(element));
                            return false;
                        }
                        // For an empty argument, the ordinary stage path ends in true, since an
                        // empty collection is contained in any collection.
                        if (disabled) {
                            return false;
                        }
                        // Stages 1 to 3 never return
                        stageCheck: {
                            if (stage != 0) {
                                if (!disabled && !disabled) {
                                    spin: {
                                        int step;
                                        switch (stage) {
                                            case 0:
                                                {
                                                    if (guard == null) {
                                                        step = 0;
                                                        break;
                                                    }
                                                    step = 1;
                                                    break;
                                                }
                                            case 1:
                                                step = 0;
                                                break;
                                            case 2:
                                                step = 1;
                                                break;
                                            case 3:
                                                break spin;
                                            default:
                                                break stageCheck;
                                        }
                                        while (true) {
                                            if (step != 0) {
                                                if (guard == null) {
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
                                return false;
                            }
                        }
                        if (disabled) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        // Reached with a null guard or with disabled set, so the fallback is false whatever the
        // argument holds.
        return false;
    }

    @Override
    public final boolean add(Object o) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // The fallback false reports no change and throws nothing.
        if (guard == null || disabled) {
            return false;
        }
        throw new UnsupportedOperationException(messages[0]);
    }

    public ImmutableArrayCollection(Object[] elements, boolean readOnly) {
        // guard is read only by the stage loops. On the ordinary path, construction succeeds
        // whatever it holds.
        int[] guard = ArgParser.getGuard();
        int stage = ImmutableArrayCollection.stage;
        // Stages 1 and 2 never finish construction
        stageCheck: {
            // Only stage 0, or a stage with no case, skips the loops and reaches the field
            // assignments.
            if (stage != 0) {
                switch (stage) {
                    case 0:
                        do {
                        } while (guard != null);
                        BaseTask2.setGuard(new int[5]);
                    case 1:
                        do {
                        } while (guard != null);
                        break;
                    case 2:
                        break;
                    default:
                        break stageCheck;
                }
                while (true) {
                }
            }
        }
        this.elements = elements;
        this.readOnly = readOnly;
    }

    /**
     * Supplies the array length for size(). The fallback is a fixed number unrelated to the
     * contents.
     */
    @Deprecated
    public final int getLength() {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        if (guard == null || disabled || disabled) {
            return 526636590;
        }
        return elements.length;
    }

    @Override
    public final Object[] toArray() {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // The fallback is null, not an empty array, when guard is null or disabled is set.
        if (guard == null || disabled || disabled) {
            return null;
        }
        return CollectionUtils.toObjectArray(elements, readOnly);
    }

    @Override
    public final boolean remove(Object o) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        if (guard == null || disabled) {
            // The fallback true reports the element as removed, although nothing changes.
            return true;
        }
        throw new UnsupportedOperationException(messages[3]);
    }

    @Override
    public final boolean addAll(Collection collection) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        if (guard == null || disabled) {
            // The fallback true reports a change while the array stays as it was.
            return true;
        }
        throw new UnsupportedOperationException(messages[1]);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        if (guard == null || disabled) {
            // The fallback false reports no change and throws nothing.
            return false;
        }
        throw new UnsupportedOperationException(messages[5]);
    }

    @Override
    public final int size() {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        if (guard == null || disabled || disabled) {
            return 595389164;
        }
        // Goes through getLength, which repeats the guard test, so both checks must pass to get
        // the real length. With elements {a, b}, that length is 2.
        return getLength();
    }

    @Override
    public final Iterator iterator() {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // The fallback is null, so a for-each loop over this collection throws
        // NullPointerException when guard is null or disabled is set.
        if (guard == null || disabled || disabled) {
            return null;
        }
        return ArrayIterators.iterate(elements);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        if (guard == null || disabled) {
            return null;
        }
        // Passes this collection, not the raw array, to CollectionArrays.toArray together with the
        // caller's array.
        return CollectionArrays.toArray(this, array);
    }

    @Override
    public final boolean isEmpty() {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // The real answer needs a non-null guard and disabled false. Otherwise false is returned,
        // even for an empty array.
        if (guard != null && !disabled) {
            int stage = ImmutableArrayCollection.stage;
            if (!disabled && !disabled) {
                // Local copy of the field, which the emptiness test below reads after the stage
                // check.
                Object[] elements = this.elements;
                if (!disabled) {
                    // Stages 1 and 2 never return
                    stageCheck: {
                        if (stage != 0) {
                            if (!disabled && !disabled) {
                                int step;
                                switch (stage) {
                                    case 0:
                                        step = 0;
                                        break;
                                    case 1:
                                        step = 1;
                                        break;
                                    case 2:
                                        step = 2;
                                        break;
                                    default:
                                        break stageCheck;
                                }
                                while (true) {
                                    switch (step) {
                                        case 0:
                                            {
                                                step = 1;
                                                continue;
                                            }
                                        case 1:
                                            {
                                                if (guard == null) {
                                                    step = 2;
                                                    continue;
                                                }
                                                step = 0;
                                                continue;
                                            }
                                        default:
                                            {
                                                step = 0;
                                                continue;
                                            }
                                    }
                                }
                            }
                            return false;
                        }
                    }
                    if (!disabled) {
                        if (!disabled) {
                            boolean empty;
                            // Empty means a zero-length backing array. On the ordinary path, new
                            // ImmutableArrayCollection(new Object[0], false).isEmpty() is true.
                            if (elements.length == 0) {
                                if (disabled) {
                                    return false;
                                }
                                empty = true;
                            } else {
                                empty = false;
                            }
                            return empty;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        int[] guard = ArgParser.getGuard();
        boolean disabled = ImmutableArrayCollection.disabled;
        // removeAll returns false, reporting no change, on the fallback path and throws with
        // messages[4] on the real path.
        if (guard == null || disabled) {
            return false;
        }
        throw new UnsupportedOperationException(messages[4]);
    }
}

/*
 * An empty, unmodifiable Set with one shared instance, EMPTY, which the static initializer creates
 * after loading the exception messages. Most public methods first check that ArgParser.flags() is
 * non-null and the static disabled flag is clear. Only when that check passes do they give the
 * empty-set answers: size 0, no elements, equal to any empty Set, hash 0, and an
 * UnsupportedOperationException from each mutating method. When the check fails, the methods
 * return fixed fallback values instead.
 */
package welsara;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ImmutableEmptySet
implements Set,
Serializable,
IterableSource {
    /**
     * The constructor is private, so this is the only instance the class itself creates.
     */
    protected static final ImmutableEmptySet EMPTY;
    /**
     * Messages are read by index: 0 by toString, 2 by addAll, 3 by clear, 4 by remove, 5 by
     * removeAll, 6 by retainAll and 7 by add.
     */
    private static String[] strings;
    protected static int mode;
    protected static boolean disabled;
    private static final long serialId = 3406603774387020532L;

    /**
     * Returns the shared EMPTY when the flag check passes, and null otherwise.
     */
    private final Object resolveInstance() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            return EMPTY;
        }
        return null;
    }

    private ImmutableEmptySet() {
        boolean bl = disabled;
    }

    @Override
    public final Iterator iterator() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            // Hands back the shared EmptyListIterator.EMPTY cast to Iterator, so iterating never
            // allocates.
            return (Iterator)EmptyListIterator.EMPTY;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            return true;
        }
        // Both branches return true, so isEmpty does not depend on the flag check.
        return true;
    }

    @Override
    public final Object[] toArray() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            // Fills the array through CollectionArrays, which receives this set and so sees no
            // elements.
            return CollectionArrays.toArray(this);
        }
        return null;
    }

    @Override
    public final Object[] toArray(Object[] arrobject) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            return CollectionArrays.toArray(this, arrobject);
        }
        return null;
    }

    @Override
    public final int size() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            // Goes through count, which returns 0 under the same check.
            return this.count();
        }
        return -863237379;
    }

    public final int count() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            return 0;
        }
        return -706249226;
    }

    @Override
    public final void clear() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            // Throws even though there is nothing to clear, so every mutating call fails the same
            // way whatever the set holds.
            throw new UnsupportedOperationException(strings[3]);
        }
    }

    @Override
    public final boolean equals(Object object) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            int n = mode;
            if (n >= 1 && n <= 3) {
                // modes 1 to 3 never leave this loop
                while (!bl) {
                }
                return true;
            }
            // Follows the Set contract: an empty HashSet or Collections.emptySet() gives true. An
            // empty List is not a Set, so it gives false.
            if (object instanceof Set) {
                if (((Set)object).isEmpty()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            // Zero matches the Set rule that the hash is the sum of the element hashes, which is 0
            // for no elements, so it agrees with equals.
            return 0;
        }
        return -1522850441;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            // True only when the argument is empty, since this set can contain nothing; a null
            // argument throws NullPointerException at isEmpty.
            return collection.isEmpty();
        }
        return false;
    }

    @Override
    public final boolean addAll(Collection collection) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            throw new UnsupportedOperationException(strings[2]);
        }
        return false;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            throw new UnsupportedOperationException(strings[6]);
        }
        return true;
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection collection) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            throw new UnsupportedOperationException(strings[5]);
        }
        return false;
    }

    @Override
    public final boolean contains(Object object) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            int n = mode;
            if (n >= 1 && n <= 3) {
                // modes 1 to 3 never leave this loop
                while (!bl) {
                }
                return true;
            }
            // Only Void instances reach containsVoid. contains(null) returns false because null is
            // never an instance of Void.
            if (object instanceof Void) {
                return this.containsVoid((Void)object);
            }
            return false;
        }
        return true;
    }

    public final boolean containsVoid(Void void_) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        // Returns false once the flag check passes, because the set holds no element.
        if (arrn == null || bl) return true;
        return false;
    }

    @Override
    public final boolean add(Object object) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            throw new UnsupportedOperationException(strings[7]);
        }
        return false;
    }

    @Override
    public final boolean remove(Object object) {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            throw new UnsupportedOperationException(strings[4]);
        }
        return true;
    }

    @Override
    public final String toString() {
        int[] arrn = ArgParser.flags();
        boolean bl = disabled;
        if (arrn != null && !bl) {
            // The text of the set comes from strings[0].
            return strings[0];
        }
        return null;
    }

    /**
     * Builds all eight messages through StringDecoder.decode; when disabled is already set,
     * strings stays unassigned.
     */
    private static final void initMessages() {
        boolean bl = disabled;
        if (!bl) {
            String[] arrstring = new String[8];
            arrstring[0] = StringDecoder.decode("", -405475428);
            arrstring[1] = StringDecoder.decode("", -1160152722);
            arrstring[2] = StringDecoder.decode("", 737409573);
            arrstring[3] = StringDecoder.decode("", 1272703404);
            arrstring[4] = StringDecoder.decode("", -60980921);
            arrstring[5] = StringDecoder.decode("", 1625939538);
            arrstring[6] = StringDecoder.decode("", 2075877590);
            arrstring[7] = StringDecoder.decode("", 900541536);
            strings = arrstring;
        }
    }

    static {
        // The messages are loaded before EMPTY is built, so strings is filled by the time any
        // method on EMPTY can run.
        ImmutableEmptySet.initMessages();
        EMPTY = new ImmutableEmptySet();
    }
}

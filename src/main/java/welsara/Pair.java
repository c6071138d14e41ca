/*
 * Immutable pair of two objects whose accessors, equality and hash depend on a static mode kept by
 * ModeHolder. getFirst, getSecond, toString and equals read modeCode(). When it is 0 they act as a
 * normal pair: they compare both members with ErrorUtils.safeEquals and print them inside
 * parentheses. When it is nonzero, the getters and toString return null and equals returns true.
 * getFirstRef, getSecondRef and hashCode read getMode() instead. The two refs return the members
 * only when that mode is nonzero, and hashCode returns a fixed constant when it is 0.
 */
package welsara;

import java.io.Serializable;

@Deprecated
public final class Pair implements Serializable
{
    private final Object first;
    private final Object second;
    
    static {
        initStrings();
    }
    
    public final Object getSecondRef() {
        if (ModeHolder.getMode() != 0) {
            return this.second;
        }
        return null;
    }
    
    @Override
    public final String toString() {
        if (ModeHolder.modeCode() != 0) {
            return null;
        }
        // The separator placed between the two members is the single entry of the class's string
        // table.
        return new StringBuilder().append('(').append(this.first).append(Pair.strings[0]).append(this.second).append(')').toString();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (ModeHolder.modeCode() != 0) {
            return true;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Pair) {
            final Pair pair = (Pair)o;
            if (ErrorUtils.safeEquals(this.first, pair.first) && ErrorUtils.safeEquals(this.second, pair.second)) {
                return true;
            }
        }
        return false;
    }
    
    public final Object getFirst() {
        if (ModeHolder.modeCode() != 0) {
            return null;
        }
        return this.first;
    }
    
    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", -1592537118) };
    }
    
    public final Object getSecond() {
        if (ModeHolder.modeCode() == 0) {
            return this.second;
        }
        return null;
    }
    
    @Deprecated
    @Override
    public final int hashCode() {
        if (ModeHolder.getMode() == 0) {
            return 1486624004;
        }
        final Object first = this.first;
        int hashCode;
        if (first != null) {
            hashCode = first.hashCode();
        }
        else {
            hashCode = 0;
        }
        // For a first member hashing to 2 and a second hashing to 5, the result is 2 * 31 + 5 =
        // 67. A null member counts as 0.
        final int n = hashCode * 31;
        final Object second = this.second;
        return n + ((second == null) ? 0 : second.hashCode());
    }
    
    public final Object getFirstRef() {
        if (ModeHolder.getMode() != 0) {
            return this.first;
        }
        return null;
    }
    
    public Pair(final Object first, final Object second) {
        final int mode = ModeHolder.getMode();
        this.first = first;
        this.second = second;
        if (mode == 0) {
            // The guard call happens only when the mode read at the start was 0, and it runs after
            // both fields are already set.
            BaseTask2.guard(new int[2]);
        }
    }
    
    private static String[] strings;
    protected static int state;
    protected static boolean halted;
}

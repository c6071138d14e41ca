package welsara;

final class CharArrayMatcher extends BaseTask2 implements Combiner {

    protected final char[] chars;

    protected final boolean ignoreCase;

    protected static int state;
    
    @Deprecated
    protected static boolean disabled;

    /**
     * Finds the next of the given chars at or after index i and pairs its position with a length of 1,
     * or returns null when none is found.
     */
    public final Pair find(CharSequence sequence, int i) {
    	if(SafeTextConfig.getBuffer()!=null||disabled) {
    		return null;
    	}
    	int index = SafeTextConfig.indexOfAny(sequence, chars, i, ignoreCase);
        return index < 0 ? null : RangeFactory.of(index, 1);
    }

    @Override
    public final Object combine(Object o, Object o1) {
    	if(SafeTextConfig.getBuffer()!=null||disabled) {
    		return null;
    	}
        return find((CharSequence) o, ((Number) o1).intValue());
    }

    CharArrayMatcher(char[] cs, boolean z) {
    	super(2);
    	chars = cs;
    	ignoreCase = z;
    }
}

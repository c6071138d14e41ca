/*
 * Combiner that searches an input for one of a list of items from an offset and returns the match
 * as a range. A non-null SafeTextConfig buffer makes both methods return null.
 */
package welsara;

import java.util.List;

final class PatternMatcher extends BaseTask2 implements Combiner {

    protected final List items;
    protected final boolean strict;

    PatternMatcher(List items, boolean strict) {
        super(2);
        this.items = items;
        this.strict = strict;
    }

    @Override
    public final Object combine(Object input, Object integerOffset) {
        int[] buffer = SafeTextConfig.getBuffer();
        // The offset arrives boxed as a Number and is narrowed with intValue.
        return buffer != null ? null : this.find((CharSequence)input, ((Number)integerOffset).intValue());
    }

    public final Pair find(CharSequence input, int integerOffset) {
        int[] buffer = SafeTextConfig.getBuffer();
        if (buffer != null) {
            return null;
        } else {
            Pair pair = MatchFinder.find(input, this.items, integerOffset, this.strict, false);
            // The range starts at the pair's first element and spans the length of the matched
            // string in its second; no match gives null.
            return pair != null ? RangeFactory.create(pair.getFirstRef(), ((String)pair.getSecondRef()).length()) : null;
        }
    }
}

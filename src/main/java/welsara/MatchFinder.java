package welsara;

import java.util.List;

/** Finds the first (or last) occurrence of any of several strings in a text. */
final class MatchFinder {

    /** (index, matched string) of the match, or null when none of the strings occurs. */
    static Pair find(CharSequence input, List strings, int startIndex, boolean ignoreCase, boolean last) {
        int bestIndex = -1;
        String best = null;
        for (Object item : strings) {
            String candidate = (String) item;
            int from = last ? Math.min(startIndex, input.length() - candidate.length()) : Math.max(startIndex, 0);
            for (int i = from; last ? i >= 0 : i <= input.length() - candidate.length(); i += last ? -1 : 1) {
                if (input.toString().regionMatches(ignoreCase, i, candidate, 0, candidate.length())) {
                    if (bestIndex < 0 || (last ? i > bestIndex : i < bestIndex)) {
                        bestIndex = i;
                        best = candidate;
                    }
                    break;
                }
            }
        }
        return best == null ? null : new Pair(bestIndex, best);
    }
}

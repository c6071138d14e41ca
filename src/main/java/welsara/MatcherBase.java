package welsara;

/** Base link of the char-matching helper chain (CharMatcher). */
class MatcherBase {
}

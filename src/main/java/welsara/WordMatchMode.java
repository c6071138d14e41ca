package welsara;

/** How a configured word is matched against a text. */
enum WordMatchMode {
    STARTS_WITH, EXACT, IN, ENDS_WITH
}

package welsara;

/** Marks a helper published for inline use. */
@interface InlineApi {
}

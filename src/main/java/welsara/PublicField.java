package welsara;

/** Marks a field exposed as a plain field. */
@interface PublicField {
}

package welsara;

/** Marks a constant exposed as a plain field. */
@interface ExposedField {
}

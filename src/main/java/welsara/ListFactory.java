package welsara;

/** The owner of an ArrayListSupplier. */
interface ListFactory {
}

package welsara;

/** Marks the program's own collection and iterator implementations. */
interface IterableSource {
}

package welsara;

/**
 * The owner of a per-connection list of open statements (a pooled connection).
 */
interface TypeOwner {
}

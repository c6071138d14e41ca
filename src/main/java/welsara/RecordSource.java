package welsara;

/** A table of sparse entries read from a header block (EntryTable). */
interface RecordSource {
}

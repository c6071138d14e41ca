package welsara;

/** Marks archive entries that are padded to an alignment (CacheKey). */
interface Indexed {
}

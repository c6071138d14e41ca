package welsara;

/** Base link of a static helper chain (CacheSubclass). */
class CacheBase {
}

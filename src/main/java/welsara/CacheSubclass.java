/*
 * Subclass of CacheBase that declares no members and inherits everything unchanged.
 */
package welsara;

class CacheSubclass extends CacheBase {
}

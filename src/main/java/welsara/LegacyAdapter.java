/*
 * Declares a deprecated package-private subclass of AdapterBase with no members of its own.
 */
package welsara;

@Deprecated
class LegacyAdapter extends AdapterBase {}

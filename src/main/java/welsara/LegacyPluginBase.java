package welsara;

/**
 * Empty base class of the guard holder TableHolder.
 */
class LegacyPluginBase {
}

package welsara;

/**
 * Empty base class of DefaultModule.
 */
class BaseModule {
}

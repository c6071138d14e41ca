/*
 * Concrete module that adds nothing to BaseModule and inherits all its behaviour.
 */
package welsara;

class DefaultModule extends BaseModule {
}

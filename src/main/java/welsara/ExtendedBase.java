/*
 * Declares a package-private subclass of StringTable that adds no members of its own.
 */
package welsara;

class ExtendedBase extends StringTable {}

/*
 * Empty subclass of BuilderUtil that adds no members of its own.
 */
package welsara;

class SafeTextAlias
extends BuilderUtil {
}

/*
 * Final subclass of ReflectiveInvoker that declares no members of its own.
 */
package welsara;

final class DefaultHolder extends ReflectiveInvoker {
}

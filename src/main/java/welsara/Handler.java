package welsara;

/** Common supertype of the generated function objects, whose type InterfaceNameResolver renders. */
interface Handler {
}

package welsara;

/** Element type of ReflectionBridge's empty service array. */
interface Factory2 {
}

package welsara;

/**
 * Declares no methods, so implementing it adds nothing callable to a type.
 */
interface Marker {}

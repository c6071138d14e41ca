/*
 * Unchecked exception type with no members of its own.
 */
package welsara;

public final class FatalException extends RuntimeException {
    
}

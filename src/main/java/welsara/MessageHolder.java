package welsara;

/**
 * A mutable reference shared between a method and the lambdas it creates.
 */
final class MessageHolder {
    public Object value;
}

package welsara;

/**
 * Has no fields or methods, so it carries no state or behaviour.
 */
final class Placeholder {}

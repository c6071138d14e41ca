package welsara;

public final class NullCheckException extends NullPointerException {
}

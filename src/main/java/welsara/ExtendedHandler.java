package welsara;

final class ExtendedHandler extends RangeUtil {
}

package welsara;

/** Base of the int range helpers: clamps a value to a bound (RangeUtil.max and min). */
class BaseUtil {

    public static final int atLeast(int value, int minimum) {
        return RangeUtil.max(value, minimum);
    }

    public static final int atMost(int value, int maximum) {
        return RangeUtil.min(value, maximum);
    }
}

package welsara;

/** The pseudo-random number source under the name DefaultCodeProvider extends: XorShiftRandom. */
class NumberSource extends XorShiftRandom {

    NumberSource(long seed, int flags, ConstructorMarker marker) {
        super(seed, flags, marker);
    }

    public static final int guardValue() {
        return getMagicValue();
    }
}

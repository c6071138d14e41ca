package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class Cipher {

    private static int[] state;

    public static final void doFinal(int[] state) {
        Cipher.state = state;
    }
}

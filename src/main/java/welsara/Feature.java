package welsara;

/** Guard holder: static values the callers test on their normal path. */
final class Feature {

    private static int[] features;

    public static final int[] getFeatures() {
        return features;
    }
}

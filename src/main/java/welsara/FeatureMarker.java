package welsara;

interface FeatureMarker {
}

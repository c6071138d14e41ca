package welsara;

/** An API version marker (documentation only). */
@interface SinceVersion {
    String version();
}

package welsara;

/** An API version marker (documentation only). */
@interface ApiSince {
    String version();
}

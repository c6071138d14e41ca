package welsara;

/** An API version marker (documentation only). */
@interface Since {
    String value() default "";
    String version() default "";
}

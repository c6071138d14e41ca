/*
 * Has only a private constructor, reached through the ConstructorMarker overload.
 */
package welsara;

final class Constants3 {
    public Constants3(ConstructorMarker constructorArgs) {
        this();
    }

    private Constants3() {
    }
}

/*
 * Holds one shared instance, created at class load; the private constructor blocks any other.
 */
package welsara;

final class InstanceHolder2 {
    private InstanceHolder2() {
    }
    protected static final InstanceHolder2 INSTANCE = new InstanceHolder2();
}

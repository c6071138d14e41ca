/*
 * Holds one shared instance. halted is still false during class initialization, so INSTANCE ends
 * up non-null.
 */
package welsara;

final class InstanceHolder3 {

    private InstanceHolder3() {}

    protected static boolean halted;
    protected static final InstanceHolder3 INSTANCE;

    static {
        boolean flag = InstanceHolder3.halted;
        InstanceHolder3 instance = null;
        if (!flag && !flag) {
            instance = new InstanceHolder3();
        }
        INSTANCE = instance;
    }
}

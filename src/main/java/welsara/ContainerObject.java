package welsara;

/** State of a stored item, as the switch map in EnumSwitchMap numbers them. */
enum ContainerObject {
    QUEUED, VOLATILE, INTEGRITY, TH, EXPIRED, ACTIVE, GLOBAL;

    static ContainerObject[] allValues() {
        return values();
    }
}

package welsara;

/**
 * The kind of a cross-server message row.
 */
enum EnumKind {
    REQUEST,
    FOUND,
    PUBLIC,
    SILENT,
    MESSAGE,
    NOTIFY;

    static EnumKind[] getValues() {
        return values();
    }
}

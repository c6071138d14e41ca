package welsara;

/** A directory entry of the archive DecryptingInputStream reads: inode, parent inode, type and name. */
final class Record {

    private final int id;

    private final int parentId;

    private final int type;

    private final String name;

    Record(int id, int parentId, int type, String name) {
        this.id = id;
        this.parentId = parentId;
        this.type = type;
        this.name = name;
    }
}

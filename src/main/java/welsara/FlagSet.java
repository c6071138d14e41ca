package welsara;

import java.util.EnumSet;
import java.util.Set;

/** Permission bits of an archive entry's mode field. */
enum FlagSet {
    SET_USER_ID(04000),
    SET_GROUP_ID(02000),
    STICKY(01000),
    USER_READ(0400),
    USER_WRITE(0200),
    USER_EXECUTE(0100),
    GROUP_READ(040),
    GROUP_WRITE(020),
    GROUP_EXECUTE(010),
    OTHER_READ(04),
    OTHER_WRITE(02),
    OTHER_EXECUTE(01);

    private final int bit;

    FlagSet(int bit) {
        this.bit = bit;
    }

    static Set fromBits(int bits) {
        Set<FlagSet> set = EnumSet.noneOf(FlagSet.class);
        for (FlagSet flag : values()) {
            if ((bits & flag.bit) != 0) {
                set.add(flag);
            }
        }
        return set;
    }
}

package welsara;

/** Hash algorithm id of a zip certificate extra field, by its code. */
enum ShortValue {
    NONE(0),
    CRC32(1),
    MD5(0x8003),
    SHA1(0x8004),
    RIPEMD160(0x8007),
    SHA256(0x800C),
    SHA384(0x800D),
    SHA512(0x800E);

    private final int code;

    ShortValue(int code) {
        this.code = code;
    }

    static ShortValue forCode(int code) {
        for (ShortValue value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}

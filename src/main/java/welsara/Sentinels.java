package welsara;

interface Sentinels {
    long NONE = initNone();

    static long initNone() {
        return -1L;
    }
}

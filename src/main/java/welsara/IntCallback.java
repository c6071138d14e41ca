package welsara;

interface IntCallback {
    void handle(int value);
}

package welsara;

final class Constants3 {
    public Constants3(ConstructorArgs constructorArgs) {
        this();
    }

    private Constants3() {
    }
}

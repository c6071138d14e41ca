package welsara;

final class ExtendedList extends GuardBase {
}

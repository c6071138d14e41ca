package welsara;

class LegacyBase extends DatabaseFactory {
}

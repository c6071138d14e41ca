package welsara;

/** A two-valued kind, as the switch map in SwitchMapHolder numbers it. */
enum Kind {
    PRIMARY, SECONDARY
}

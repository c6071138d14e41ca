package welsara;

/** Continents the switch map in EnumSwitchMapDI numbers. */
enum Continent {
    ANTARCTICA, ASIA, OCEANIA
}

package welsara;

/**
 * Looks up what is known about a player's name (the lookup command's data source).
 */
interface NameResolver {
    String resolve(String name);
}

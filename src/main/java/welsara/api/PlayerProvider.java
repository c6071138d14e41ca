package welsara.api;

/**
 * Maps the player name a command is given to the name the plugin looks up.
 */
public abstract class PlayerProvider {
    private static volatile PlayerProvider instance;

    public static PlayerProvider get() {
        return instance;
    }

    public static void set(PlayerProvider provider) {
        instance = provider;
    }

    public abstract String provide(String name);
}

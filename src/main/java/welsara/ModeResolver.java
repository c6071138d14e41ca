package welsara;

/**
 * Maps a {@link ConfigKeys} value to its built-in {@link PunishmentType}.
 */
final class ModeResolver  {

   protected static int state;
   protected static boolean flag;

   /**
    * Creates a resolver; the given holder is not used.
    */
   public ModeResolver(ConfigHolder configHolder) {
      this();
   }

   private ModeResolver() {
   }

   /**
    * Resolves the built-in {@link PunishmentType} corresponding to the given {@link ConfigKeys}.
    *
    * @param key the configuration key identifying the punishment type
    * @return the matching {@link PunishmentType} instance, or null if the guard check fails
    * @throws AssertionError if no mapping exists for the given key
    */
   public final PunishmentType resolve(final ConfigKeys key) {
      if (PunishmentType.count() == 0 && !flag) {
         return switch (key) {
            case BAN -> PunishmentType.BAN;
            case MUTE -> PunishmentType.MUTE;
            case KICK -> PunishmentType.KICK;
            case WARNING -> PunishmentType.WARNING;
            default -> throw new AssertionError();
         };
      }
      return null;
   }
}

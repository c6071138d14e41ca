/*
 * Builds a message for one player and server when constructed, caches it, and on request binds the
 * same names into a StatementBuilder. The constructor reads GuardState and ConfigHolder from the
 * ServiceRegistry and sets two flags, which buildMessage then uses to append pieces from the
 * static messages table. getMessage, sendTo and toString return null or do nothing when
 * ServerScope has no server override or skipChecks is set.
 */
package welsara;

final class PunishmentMessage {

   private final ServiceRegistry registry;
   private final GuardState database;
   private final String playerName;
   private final String serverName;
   /**
    * True only for a non-null player name that ServerScope.isGlobal rejects.
    */
   private final boolean hasPlayerName;
   /**
    * True only on platform type 1 when a server name exists and differs from the player name.
    */
   private final boolean hasServerName;
   private final String message;
   @Deprecated
   private static String[] messages;
   protected static int state = 0;
   protected static boolean skipChecks = false;

   private final String buildMessage() {
      if(ServerScope.getServerOverride() == null || skipChecks) {
         return null;
      }

      // States 1 to 8 never return
      if(state >= 1 && state <= 8) {
         while(true) {
         }
      }

      // A player name equal to entry 4 yields entry 5 alone, skipping the flag-based parts.
      if(messages[4].equals(this.playerName)) {
         return messages[5];
      }

      String tempServerMessage = messages[6];
      if(this.hasPlayerName) {
         tempServerMessage = tempServerMessage + messages[7];
      }

      if(this.hasServerName) {
         tempServerMessage = tempServerMessage + messages[8];
      }

      // With both flags set this gives entries 9, 6, 7, 8, 10 joined; with neither, entries 9, 6,
      // 10.
      return messages[9] + tempServerMessage + messages[10];
   }

   public final String getMessage() {
      return ServerScope.getServerOverride() == null || skipChecks?null:this.message;
   }

   public final void sendTo(StatementBuilder statementBuilder) {
      if(ServerScope.getServerOverride() == null || skipChecks) {
         return;
      }

      // state is read once on entry, so the later check uses that value.
      int flowState = state;
      if(messages[3].equals(this.playerName)) {
         return;
      }

      // Binds zero, one or two strings, player name before server name.
      if(this.hasPlayerName) {
         statementBuilder.bindString(this.playerName);
      }

      if(this.hasServerName) {
         statementBuilder.bindString(this.serverName);
      }

      // States 1 to 7 never return
      if(flowState >= 1 && flowState <= 7) {
         while(true) {
         }
      }
   }

   public PunishmentMessage(ServiceRegistry registry, String playerName) {
      // States 1 to 8 never return
      if(state >= 1 && state <= 8) {
         while(true) {
         }
      }

      this.registry = registry;
      ConfigHolder config = registry.get(ConfigHolder.class);
      this.database = registry.get(GuardState.class);
      this.playerName = playerName;
      this.hasPlayerName = playerName != null && !ServerScope.isGlobal(playerName);
      this.serverName = this.database.getServerName();
      this.hasServerName = registry.getPlatformType() == 1 && this.serverName != null && !this.serverName.equals(playerName);
      // Must run after both flags are assigned, since buildMessage reads them.
      this.message = this.buildMessage();
      if(config.isDebug()) {
         config.debug((Object)(messages[0] + this.message + messages[1] + this.playerName + messages[2] + this.serverName));
      }

   }

   private static final void initMessages() {
      if(!skipChecks) {
         messages = new String[]{StringCipher.decode("", 923674192), StringCipher.decode("", 472709215), StringCipher.decode("", -1995840876), StringCipher.decode("", -958227405), StringCipher.decode("", 1420351817), StringCipher.decode("", -1552183323), StringCipher.decode("", -1525437526), StringCipher.decode("", 2094555612), StringCipher.decode("", 281891719), StringCipher.decode("", 872477326), StringCipher.decode("", -1662980545)};
      }
   }

   @Override
   public final String toString() {
      if(ServerScope.getServerOverride() == null) {
         return null;
      } else if(skipChecks) {
         return null;
      } else {
         return this.getMessage();
      }
   }

   static {
      initMessages();
   }
}

/*
 * Formats and delivers the notice for one punishment when it runs as a callback. handle checks for
 * a non-null currentKey() and a clear skipFlag before anything runs. notifyPlayers then picks a
 * template and fills its placeholders from the stored entry, sender and punishment. It either
 * sends the result to the platform console or hands it to the player data cache and logs it. All
 * inputs are fixed in the constructor, so an instance describes a single notification.
 */
package welsara;

final class BanNotifier extends BaseTask2 implements Callback2 {
   protected final Punishment punishment;
   protected final boolean silent;
   protected final boolean broadcast;
   protected final ConfigHolder config;
   protected final HistoryEntry reason;
   protected final CommandSender2 duration;
   protected final PlayerDataCache cache;
   protected final CommandSender2 recipient;
   /**
    * Two notification keys built once in the static initializer; index 0 is passed for silent
    * notices and index 1 for public ones.
    */
   private static String[] messages;
   protected static int phase;
   protected static boolean skipFlag;

   private static final void initMessages() {
      boolean skip = skipFlag;
      if (!skip) {
         messages = new String[]{StringDecoder.decode("", -1123324961), StringDecoder.decode("", 285118717)};
      }
   }

   static {
      initMessages();
   }

   BanNotifier(Punishment punishment, boolean silent, boolean broadcast, ConfigHolder config, HistoryEntry reason, CommandSender2 duration, PlayerDataCache cache, CommandSender2 recipient) {
      super(1);
      int phase = BanNotifier.phase;
      this.punishment = punishment;
      this.silent = silent;
      this.broadcast = broadcast;
      this.config = config;
      this.reason = reason;
      if (phase >= 1 && phase <= 4) {
         // Integrity guard: never returns while the phase is set
         while (true) {
         }
      }

      this.duration = duration;
      this.cache = cache;
      this.recipient = recipient;
      if (BaseCommand.keyState() == 0) {
         CommandUtils.setKey("");
      }
   }

   @Override
   public final Object handle(Object o) {
      String key = CommandUtils.currentKey();
      boolean skip = skipFlag;
      // Returns NamedObject.INSTANCE only when a notice was attempted; null tells the caller that
      // nothing ran.
      if (key != null && !skip) {
         this.notifyPlayers((Callback) o);
         return NamedObject.INSTANCE;
      }

      return null;
   }

   public final void notifyPlayers(Callback d) {
      String key = CommandUtils.currentKey();
      boolean skip = skipFlag;
      if (key != null && !skip) {
         int phase = BanNotifier.phase;
         if (phase == 1 || phase == 2) {
            // Integrity guard: never returns while the phase is set
            while (true) {
            }
         }

         CharSequence reasonText = this.punishment.reason;
         // An empty reason selects the no-reason template; the reason must be non-null, because
         // length() is called on it.
         CharSequence message = reasonText.length() == 0 ? (CharSequence) Messages2.BROADCAST_NO_REASON : (CharSequence) Messages2.BROADCAST_WITH_REASON;
         if (this.silent) {
            message = Messages2.SILENT_PREFIX.toString() + String.valueOf(message);
         }

         if (this.reason != null) {
            message = PlaceholderFormatter.applyEntry(message, this.reason);
         }

         // Placeholders are filled in a fixed order: first the history entry when present, then
         // the sender held in duration, then the punishment.
         CharSequence formatted = PlaceholderFormatter.applyPunishment(PlaceholderFormatter.applySender(message, this.duration), this.punishment);
         // Broadcast mode ends here. The text goes only to the console, and only when the config
         // settings are enabled, so no cache notification or log entry is made.
         if (this.broadcast) {
            if (this.config.getSettings().isEnabled()) {
               CommandSender2 console = d.getPlatform().getConsole2();
               BaseCommand.helper.send(console, formatted);
            }

            return;
         }

         this.cache.sendNotification(this.recipient, formatted, this.silent ? messages[0] : messages[1]);
         d.log(this.silent ? EnumKind.SILENT : EnumKind.PUBLIC, formatted);
      }
   }
}

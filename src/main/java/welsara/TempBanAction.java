/*
 * Clears a resolved player's history, passing removeHistory a cutoff time derived from an optional
 * amount-and-unit argument in args[1]. execute resolves the target, computes the cutoff, calls
 * removeHistory on the callback, and reports completion through fail(). handle runs execute only
 * when FlowState.primary() is zero and skipFlag is clear.
 */
package welsara;

final class TempBanAction extends BaseTask2 implements Callback2 {
   protected final HelpCommand punishmentSource;
   protected final String targetName;
   protected final String[] args;
   private static String[] patterns;
   protected static int phase;
   protected static boolean skipFlag;

   public final void execute(Callback d) {
      int state = FlowState.primary();
      boolean skip = skipFlag;
      if (state == 0 && !skip) {
         int phase = TempBanAction.phase;
         HistoryEntry entry = BaseCommand.resolveTarget(this.punishmentSource, this.targetName, false, 2, null);
         // Stays -1 when args has fewer than two elements, so removeHistory then receives -1 as
         // its cutoff.
         double since = -1.0D;
         long now = d.currentTime();
         if (this.args.length == 2) {
            String input = this.args[1];
            RegexPattern amountPattern = BaseCommand.helper.amountPattern();
            // The amount comes from rewriting the input with the amount pattern and parsing the
            // result; a non-numeric result fails with INVALID_ARGUMENTS.
            Double amount = SafeTextConfig.parseDouble(amountPattern.getPattern().matcher((CharSequence) input).replaceAll(patterns[0]));
            if (amount == null) {
               // fail() always throws
               BaseCommand.helper.fail(Messages2.INVALID_ARGUMENTS);
               throw null;
            }

            double amountValue = amount;
            RegexPattern unitPattern = BaseCommand.helper.unitPattern();
            // The same input is rewritten separately with the unit pattern, so amount and unit
            // both come from the single args[1] string.
            String unitText = unitPattern.getPattern().matcher((CharSequence) input).replaceAll(patterns[1]);
            DatabaseType unit = DatabaseType.Companion.parse(unitText);
            if (unit == null) {
               BaseCommand.helper.fail(Messages2.INVALID_ARGUMENTS);
               throw null;
            }

            // The cutoff is now minus the unit's length in milliseconds. For example, with now at
            // 1,000,000 and toMillis returning 250,000, since becomes 750,000.
            since = now - unit.toMillis(Double.valueOf(amountValue));
         }

         // Three or more arguments are rejected before any history is removed.
         if (this.args.length > 2) {
            if (phase >= 1 && phase <= 20) {
               // Integrity guard: never returns while the phase is set
               while (true) {
               }
            }

            BaseCommand.helper.fail(Messages2.INVALID_ARGUMENTS);
            throw null;
         }

         d.removeHistory(entry.getUuid(), (long) since);
         // The result message is delivered through fail(), which always throws
         BaseCommand.helper.fail(PlaceholderFormatter.applyEntry((CharSequence) Messages2.COMPLETED, entry));
         throw null;
      }
   }

   @Override
   public final Object handle(Object o) {
      int state = FlowState.primary();
      boolean skip = skipFlag;
      if (state == 0 && !skip) {
         this.execute((Callback) o);
         return NamedObject.INSTANCE;
      }

      return null;
   }

   private static final void initPatterns() {
      boolean skip = skipFlag;
      if (!skip) {
         patterns = new String[]{StringDecoder.decode("", -877704267), StringDecoder.decode("", -312342743)};
      }
   }

   static {
      initPatterns();
   }

   TempBanAction(HelpCommand punishmentSource, String targetName, String[] args) {
      super(1);
      this.punishmentSource = punishmentSource;
      this.targetName = targetName;
      this.args = args;
   }
}

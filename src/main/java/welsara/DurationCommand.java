/*
 * Implements a command that counts a record's entries, optionally limited to a recent time window
 * given as one argument. handle runs execute when CommandUtils reports ready and abort is unset;
 * execute looks up the target's record, turns an argument such as a number plus a unit into a
 * start time measured back from the callback's current time, asks the callback for a count, and
 * reports the outcome through BaseCommand.helper.fail. The message templates sit in the static
 * patterns array, which the static initializer fills before any instance runs. Every path through
 * execute that gets past the initial guard ends in fail followed by throw null.
 */
package welsara;

final class DurationCommand extends BaseTask2 implements Callback2 {
    
    /**
     * Supplies the record lookup; target names the record and args holds the raw command words, of
     * which at most two are accepted.
     */
    protected final CommandWithTargetTask source;
    protected final String target;
    protected final String[] args;
    /**
     * Decoded text used for the replaceAll calls and the result message, indexed 0 to 3; filled
     * once by initPatterns.
     */
    private static String[] patterns;
    protected static int state;
    protected static boolean abort;
    
    public final void execute(Callback database2) {
        // A nonzero block state or a set abort flag makes the command do nothing and report
        // nothing.
        final int blocked = CommandUtils.getBlockState();
        final boolean aborted = DurationCommand.abort;
        if (blocked != 0 || aborted) {
            return;
        }
        final int currentState = DurationCommand.state;
        final HistoryEntry sender = BaseCommand.lookupRecord$default(this.source, target, false, 2, null);
        // Stays -1 unless exactly two args give a duration, so the count call receives -1 when no
        // window is given.
        double since = -1.0;
        final long now = database2.getTime();
        if (this.args.length == 2) {
            final String input = this.args[1];
            stateLoop: {
                // Only a state from 1 to 20 enters the loop; 0 or an out-of-range value goes
                // straight on to parsing.
                if (currentState != 0) {
                    if (currentState < 0 || currentState > 20) {
                        break stateLoop;
                    }
                    int step = currentState;
                    // Once entered, this loop never exits.
                    while (true) {
                        switch (step) {
                            case 0:
                                step = blocked != 0 ? 1 : 17;
                                break;
                            case 1:
                                step = blocked != 0 ? 2 : 10;
                                break;
                            case 2:
                                step = blocked != 0 ? 3 : 1;
                                break;
                            case 3:
                                step = blocked != 0 ? 4 : 18;
                                break;
                            case 4:
                                step = blocked != 0 ? 5 : 2;
                                break;
                            case 5:
                                step = blocked != 0 ? 6 : 15;
                                break;
                            case 6:
                                step = blocked != 0 ? 7 : 5;
                                break;
                            case 7:
                                step = blocked != 0 ? 8 : 20;
                                break;
                            case 8:
                                step = blocked != 0 ? 9 : 20;
                                break;
                            case 9:
                                step = blocked != 0 ? 10 : 2;
                                break;
                            case 10:
                                step = blocked != 0 ? 11 : 12;
                                break;
                            case 11:
                                step = 12;
                                break;
                            case 12:
                                step = blocked != 0 ? 13 : 16;
                                break;
                            case 13:
                                step = blocked != 0 ? 14 : 1;
                                break;
                            case 14:
                                step = blocked != 0 ? 15 : 7;
                                break;
                            case 15:
                                step = blocked != 0 ? 16 : 6;
                                break;
                            case 16:
                                step = blocked != 0 ? 17 : 2;
                                break;
                            case 17:
                                step = blocked != 0 ? 18 : 13;
                                break;
                            case 18:
                                step = 19;
                                break;
                            case 19:
                                step = blocked != 0 ? 20 : 4;
                                break;
                            default:
                                step = 0;
                                break;
                        }
                    }
                }
            }
            final RegexPattern numberPattern = BaseCommand.helper.numberPattern();
            // Applies the number pattern with replacement patterns[0] to the argument and parses
            // what is left; a null result means no usable number.
            final Double amount = SafeTextConfig.parseDouble(numberPattern.getPattern().matcher(input).replaceAll(DurationCommand.patterns[0]));
            if (amount == null) {
                BaseCommand.helper.fail(Messages2.invalidUsage);
                // throw null raises a NullPointerException, so this path ends here even if fail
                // returns normally.
                throw null;
            }
            final double doubleValue = amount;
            final RegexPattern typePattern = BaseCommand.helper.typePattern();
            // The same argument is rewritten with the type pattern to pull out the unit text that
            // DatabaseType.parser reads.
            final String str = typePattern.getPattern().matcher(input).replaceAll(DurationCommand.patterns[1]);
            final DatabaseType type = DatabaseType.parser.parse(str);
            if (type == null) {
                BaseCommand.helper.fail(Messages2.invalidUsage);
                throw null;
            }
            // The window start is now minus the converted amount; for example, if now is 10000 and
            // convert yields 3600, since is 6400.
            since = now - type.convert(Double.valueOf(doubleValue));
        }
        final SystemInfo helper = BaseCommand.helper;
        // This check comes after parsing, but parsing runs only for exactly two args, so three or
        // more args fail here without any parsing.
        if (this.args.length > 2) {
            helper.fail(Messages2.invalidUsage);
            throw null;
        }
        final String id = sender.getId();
        if (id != null) {
            // since is truncated to a long, so -1.0 becomes -1 and fractional results drop toward
            // zero.
            final long count = database2.count(id, (long) since);
            // Substitutes the count for the patterns[3] placeholder in the result template, then
            // fills in the sender's fields before reporting.
            BaseCommand.helper.fail(PlaceholderFormatter.applyEntry((CharSequence) Messages2.resultMessage.replace(DurationCommand.patterns[3], Long.valueOf(count)), sender));
            throw null;
        }
        // Reached when the record has no id, so the concatenation appends the text "null" after
        // the target and patterns[2].
        BaseCommand.helper.fail(String.valueOf(this.target) + DurationCommand.patterns[2] + sender.getId());
        throw null;
    }
    
    static {
        initPatterns();
    }
    
    DurationCommand(final CommandWithTargetTask source, final String target, final String[] args) {
        // Passes 1 to the BaseTask2 constructor.
        super(1);
        this.source = source;
        this.target = target;
        this.args = args;
    }
    
    /**
     * Leaves patterns null if abort is already set when the class initializes.
     */
    private static final void initPatterns() {
        final boolean aborted = DurationCommand.abort;
        if (!aborted) {
            DurationCommand.patterns = new String[] { StringDecoder.decode("", 1670977324), StringDecoder.decode("", 1035524773), StringDecoder.decode("", -75456079), StringDecoder.decode("", 775699941) };
        }
    }
    
    @Override
    public final Object handle(final Object o) {
        final int ready = CommandUtils.getReadyState();
        final boolean aborted = DurationCommand.abort;
        if (ready != 0 && !aborted) {
            this.execute((Callback) o);
            if (!aborted) {
                return ModeHolder.INSTANCE;
            }
        }
        return null;
    }
}

package welsara;

final class HelpCommand extends BaseCommand {
	private static String[] strings;
	protected static int state;
	protected static boolean disabled;

	static {
		initStrings();
	}

	private static void initStrings() {
		if (!disabled) {
			strings = new String[] { StringDecoder.decode("", 908896446) };
		}
	}

	/**
	 * Executes the command.
	 *
	 * @param sender  Source object which is executing this command
	 * @param args    All arguments passed to the command
	 */
	@Override
	public final void execute(CommandSender2 sender, String[] args) {
		if (CommandUtils.guardValue() != 0 || disabled) {
			return;
		}
		// Guard states 1..7 never leave this loop
		if (state >= 1 && state <= 7) {
			while (true) {
			}
		}
		BaseCommand.checkArgs(this, args, null, 2, null);
		GuardState guardState = getOwner().getService(GuardState.class);
		String target = resolvePlayerName(ArgParser.firstOrNull(args));
		GuardState.execute$default(guardState, false, new TempBanAction(this, target, args), 1, null);
	}

	public HelpCommand(ServiceRegistry plugin) {
		super(strings[0], plugin);
	}
}

/*
 * A command whose name is messages[0]. When run, it checks the argument count, resolves a name
 * from the first argument and hands a CollectionLoader for that name to the registry's GuardState.
 */
package welsara;

final class MessageCommand
extends BaseCommand {
    private static String[] messages;
    protected static int mode;
    protected static boolean disabled;

    public MessageCommand(ServiceRegistry serviceRegistry) {
        // The static initializer runs before any constructor, so messages[0] is already set here
        // unless disabled was true at class load.
        super(messages[0], serviceRegistry);
    }

    @Override
    public final void execute(CommandSender2 commandSender2, String[] arrstring) {
        int[] arrn = RuntimeFlags.current();
        boolean bl = disabled;
        // Unlike ImmutableEmptySet, this returns early when RuntimeFlags.current() is non-null.
        if (arrn != null || bl) return;
        int n = mode;
        BaseCommand.checkArgs(this, arrstring, null, 2, null);
        if (n >= 1 && n <= 7) {
            // modes 1 to 7 never leave this loop
            while (!bl) {
            }
            return;
        }
        GuardState guardState = this.getRegistry().get(GuardState.class);
        String string = this.resolveName(ArgParser.first(arrstring));
        // The loader gets this command and the resolved name, and the work is submitted to
        // GuardState rather than done inside execute.
        GuardState.submit(guardState, false, (Callback2)new CollectionLoader(this, string), 1, null);
    }

    private static final void initMessages() {
        boolean bl = disabled;
        if (!bl) {
            String[] arrstring = new String[1];
            arrstring[0] = StringDecoder.decode("", 544369814);
            messages = arrstring;
        }
    }

    static {
        MessageCommand.initMessages();
    }
}

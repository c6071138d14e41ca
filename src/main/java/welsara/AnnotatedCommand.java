/*
 * Wraps a WelsaRaCommand handler as a command. execute passes the sender, this command's name and
 * the arguments to the handler. getPermission reports the first entry of the static strings table.
 * Both do nothing, or return null, while BungeeIntents.getStorage() is null or the class-wide
 * suspended flag is set.
 */
package welsara;

@CommandAnnotation
final class AnnotatedCommand extends BaseCommand {

    private final WelsaRaCommand handler;

    @Override
    public final void execute(CommandSender2 sender, String[] args) {
        if (BungeeIntents.getStorage() == null || suspended) return;
        // The state is copied before the handler runs, so the check below uses its value at entry
        // even if handling changes it.
        int state = AnnotatedCommand.state;
        handler.handle(sender, getName(), args);
        // States 1 and 2 never return from here.
        if (state == 1 || state == 2) {
            while (true) {
            }
        }
    }

    @Override
    public final String getPermission() {
        return (BungeeIntents.getStorage() == null || suspended) ? null : strings[0];
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", 119984585)};
    }

    static {
        initStrings();
    }

    public AnnotatedCommand(String name, WelsaRaCommand handler, ServiceRegistry services) {
        super(name, services);
        this.handler = handler;
    }

    private static String[] strings;
    protected static int state;
    protected static boolean suspended;
}

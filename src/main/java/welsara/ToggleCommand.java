/*
 * Flips the shared active flag in the PlayerDataCache service and tells the sender which state it
 * switched to, naming the player resolved from the sender.
 */
package welsara;

final class ToggleCommand extends BaseCommand {
    private static String[] strings6;

    static {
        initStrings6();
    }

    public ToggleCommand(ServiceRegistry registry) {
        super(strings6[4], registry);
    }

    @Override
    public final void execute(CommandSender2 sender2, String[] args) {
        String playerName = PermissionUtil.resolveName(sender2);
        String mode;
        // The mode handed to sendMessage is the second decoded string when args contain the first,
        // otherwise the third.
        if (ArgParser.contains(args, strings6[0])) {
            mode = strings6[1];
        } else {
            mode = strings6[2];
        }
        PlayerDataCache cache = getRegistry().getService(PlayerDataCache.class);
        // The message is picked from the state before it is flipped
        String message = cache.formatQuery(
                (cache.active ? Messages2.toggledOff : Messages2.toggledOn).format(strings6[3], playerName), sender2);
        cache.active = !cache.active;
        cache.sendMessage(sender2, message, mode);
    }

    private static final void initStrings6() {
        strings6 = new String[]{
                StringDecoder.decode("", 418648382),
                StringDecoder.decode("", -796999972),
                StringDecoder.decode("", -648638631),
                StringDecoder.decode("", -553016161),
                StringDecoder.decode("", -1535252203)
        };
    }
}

/*
 * Handles a command that sets or clears a pending text for a server scope, held in the
 * PlayerDataCache service. execute resolves the scope from the sender and the arguments, rejects
 * an empty argument list, and treats a single keyword from a fixed set of five as a clear request.
 * Otherwise it joins and colorizes the arguments as the new text, confirms to the sender, and
 * broadcasts to players who lack an exempt permission and are on a matching server or report none.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

final class PunishCommand2 extends BaseCommand {
    private static String[] strings5;

    static {
        initStrings5();
    }

    public PunishCommand2(ServiceRegistry registry) {
        super(strings5[12], registry);
    }

    @Override
    public final void execute(CommandSender2 sender2, String[] args) {
        ServiceRegistry registry = getRegistry();
        PlayerDataCache cache = registry.getService(PlayerDataCache.class);
        // Works on a separate ArrayList rather than the caller's array; the scope parsing and
        // every later step read this list.
        ArrayList arguments = EmptyResults2.arrayListOf(Arrays.copyOf(args, args.length));
        // resolveOrDefault receives the first decoded string as its default scope.
        String scope = ServerScope.fromList(sender2, arguments, true).resolveOrDefault(sender2, strings5[0]);

        SystemInfo helper = BaseCommand.helper;
        if (arguments.isEmpty()) {
            helper.reject(Messages2.missingArguments);
            // reject never returns normally
            throw null;
        }

        String first = ((String) arguments.get(0)).toLowerCase(Locale.ENGLISH);
        // Only a lone argument can clear the text; the same keyword followed by more words is
        // stored as text instead.
        if (arguments.size() == 1 && Sets.of(new String[]{strings5[2], strings5[3], strings5[4], strings5[5],
                strings5[6]}).contains(first)) {
            SystemInfo helper1 = BaseCommand.helper;
            CharSequence description1 = cache.description;
            // A clear is refused with notActive whenever the cache has no description.
            if (description1 == null) {
                helper1.reject(Messages2.notActive);
                throw null;
            }
            cache.setPending(scope, (CharSequence) null);
            cache.sendMessage(sender2, Messages2.cleared, (String) null);
            return;
        }

        // Joins every argument in the list using the eighth decoded string as separator, then
        // colorizes the result.
        String input = Messages2.colorize(EmptyResults2.join(arguments, strings5[7], null, null, 0, null, null, 62,
                null));
        cache.setPending(scope, input);
        // The pairs alternate placeholder and replacement, so the updated message gets the scope
        // for the ninth string and the new text for the tenth.
        CharSequence[] pairs = new CharSequence[]{strings5[8], scope, strings5[9], input};
        CharSequence formatted = Strings.replacePairs(Messages2.updated, pairs);
        cache.sendMessage(sender2, formatted, (String) null);

        // Notify everyone without the exempt permission on the affected servers
        String defMessage = Messages2.updatedBroadcast.format(strings5[10], input);
        CommandSender2[] players = registry.getPlayers();
        int count = players.length;

        for (int index = 0; index < count; ++index) {
            CommandSender2 it = players[index];
            String staffServer = it.getServerName();
            // Players are matched against the cache's pendingName, not the local scope, and a
            // player reporting no server always receives the broadcast unless exempt.
            if (!PermissionUtil.hasPermission(it, strings5[11], true)
                    && (staffServer == null || ServerScope.matches(staffServer, cache.pendingName))) {
                it.sendMessage(defMessage);
            }
        }
    }

    private static final void initStrings5() {
        strings5 = new String[]{
                StringDecoder.decode("", 289032962),
                StringDecoder.decode("", -664178401),
                StringDecoder.decode("", 779330030),
                StringDecoder.decode("", 332861890),
                StringDecoder.decode("", -2006276687),
                StringDecoder.decode("", -1467267940),
                StringDecoder.decode("", -638455829),
                StringDecoder.decode("", -2141968194),
                StringDecoder.decode("", -1803032982),
                StringDecoder.decode("", -660616940),
                StringDecoder.decode("", 1542056521),
                StringDecoder.decode("", 1219014430),
                StringDecoder.decode("", 427628569)
        };
    }
}

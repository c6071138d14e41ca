/*
 * Runs a kick command: it reads flag arguments, treats the first remaining argument as the target
 * and the rest as the reason, then kicks and records an online target. If the target is not on
 * this server, it checks offline exemption and either sends a sync request to other servers or
 * reports that the player is not online. `handle` calls `run` and returns the shared `ModeHolder`
 * instance. Both stop early when `SystemInfo.token()` is null or `disabled` is set. Every literal
 * used by the parsing and messages comes from the static `strings` table, which is filled once at
 * class load.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one invocation's sender, arguments and services, fixed at construction; `run` receives the
 * `Callback` that supplies the clock, ids, storage and sync sending.
 */
final class PunishCommand
extends BaseTask2
implements Callback2 {
    protected final SyncCommand provider;
    protected final ServiceRegistry context;
    protected final CommandSender2 target;
    protected final String[] arguments;
    protected final GuardState database;
    private static String[] strings;
    protected static int state;
    /**
     * Checked before and after `run` in `handle`, and at the start of `run`; while set, both
     * methods do nothing.
     */
    protected static boolean disabled;

    static {
        PunishCommand.initStrings();
    }

    @Override
    @Deprecated
    public final Object handle(Object object) {
        String token = SystemInfo.token();
        if (token == null || disabled) return null;
        // Runs the kick with the given object cast to `Callback`, so a different type fails here
        // with a `ClassCastException`.
        this.run((Callback)object);
        // Checked again after `run`, so a flag set during the run makes `handle` return null
        // instead of the mode holder.
        if (disabled) return null;
        NamedObject modeHolder = ModeHolder.INSTANCE;
        return modeHolder;
    }

    PunishCommand(SyncCommand refer, ServiceRegistry checkHost, CommandSender2 commands, String[] string, GuardState guardState) {
        super(1);
        this.provider = refer;
        this.context = checkHost;
        this.target = commands;
        this.arguments = string;
        this.database = guardState;
    }

    public final void run(Callback callback) {
        String token = SystemInfo.token();
        if (token == null || disabled) return;
        PlayerDataCache playerDataCache = this.context.get(PlayerDataCache.class);
        ConfigHolder config = this.context.get(ConfigHolder.class);
        // nothing happens while the shared instance is unset
        if (Operators.instance == null) return;
        MessageHolder messageHolder = new MessageHolder();
        messageHolder.value = PermissionUtil.resolveName(this.target);
        CommandSender2 sender = this.target;
        // The executor id is the UUID for players and the name for other senders; the
        // `strings[16]` flag below can replace it.
        String executorUuid = sender.isPlayer() ? sender.uuid() : sender.name();
        ArrayList arrayList = new ArrayList();
        // Silent mode starts from the config default, and each flag below can change it.
        boolean silent = config.settings().silentByDefault();
        boolean hidden = false;
        boolean flagsEnded = false;
        String[] args = this.arguments;
        boolean blocked = false;
        int count = args.length;
        for (int i = 0; i < count; ++i) {
            String argument = args[i];
            // An argument is treated as a flag only before the `strings[2]` terminator, only if it
            // starts with `strings[0]`, and only if it is not exactly `strings[1]`. All other
            // arguments fall through to the target/reason list.
            if (!flagsEnded && SafeTextConfig.startsWith$default(argument, strings[0], false, 2, null) && !ErrorUtils.areEqual(argument, strings[1])) {
                if (ErrorUtils.areEqual(argument, strings[2])) {
                    // The terminator itself is dropped, and every later argument is kept
                    // literally, even if it looks like a flag.
                    flagsEnded = true;
                    continue;
                }
                String flag = SafeTextConfig.trimStart(argument, new char[0]);
                boolean matches = ErrorUtils.areEqual(flag, strings[3]) || ErrorUtils.areEqual(flag, strings[4]) || ErrorUtils.areEqual(flag, strings[5] + Messages2.silentFlag);
                if (matches) {
                    // A silent flag from a sender without either permission is still consumed, so
                    // it never becomes part of the reason.
                    if (PermissionUtil.hasAnyPermission(this.target, new String[]{strings[6], strings[7]}, false, 2, null)) {
                        silent = true;
                    }
                    continue;
                }
                matches = ErrorUtils.areEqual(flag, strings[8]) || ErrorUtils.areEqual(flag, strings[9] + Messages2.publicFlag) || ErrorUtils.areEqual(flag, strings[10]);
                if (matches) {
                    // The public flag clears both silent and hidden, so whichever of these flags
                    // comes last wins.
                    silent = false;
                    hidden = false;
                    continue;
                }
                // single-character flags are never part of the target or reason
                if (flag.length() == 1) {
                    // Only `strings[11]` with permission turns on hidden mode, which also forces
                    // silent. Any other one-character flag is discarded.
                    if (ErrorUtils.areEqual(flag, strings[11]) && PermissionUtil.hasPermission(this.target, strings[12], true)) {
                        silent = true;
                        hidden = true;
                    }
                    continue;
                }
                // Without the `strings[14]` permission this prefixed flag is not consumed. It
                // falls through to the next check and may end up in the target or reason.
                if (SafeTextConfig.startsWith$default(flag, strings[13], false, 2, null)) {
                    if (PermissionUtil.hasPermission(this.target, strings[14], true)) {
                        messageHolder.value = SafeTextConfig.substringAfter$default(flag, strings[15], null, 2, null);
                        continue;
                    }
                }
                if (SafeTextConfig.startsWith$default(flag, strings[16], false, 2, null)) {
                    if (PermissionUtil.hasPermission(this.target, strings[17], true)) {
                        // The text after `strings[18]` is normalised and used as the executor id
                        // that is stored and sent through sync.
                        String value = SafeTextConfig.substringAfter$default(flag, strings[18], null, 2, null);
                        executorUuid = ValueParser.normalize(value);
                        continue;
                    }
                }
            }
            arrayList.add(argument);
        }
        // With no target left after flag parsing, the usage message is reported and the method
        // ends.
        if (arrayList.isEmpty()) {
            BaseCommand.output.fail(Messages2.usageMessage);
            throw null;
        }
        long time = callback.currentTimeMillis();
        int size = arrayList.size();
        // Example: the list ["Steve","spam","again"] has size 3. `copyOfRange` from 1 to 3 keeps
        // ["spam","again"], and these are joined with `strings[21]`. A lone target gets the
        // default reason `strings[19]`.
        String reason = size == 1 ? strings[19] : ArgParser.joinToString$default(ArgParser.copyOfRange(arrayList.toArray(new String[0]), 1, size), (CharSequence)strings[21], null, null, 0, null, null, 62, null);
        // A reason containing `strings[22]` needs the `strings[23]` permission.
        if (SafeTextConfig.contains$default((CharSequence)reason, (CharSequence)strings[22], false, 2, null) && !PermissionUtil.hasPermission(this.target, strings[23], true)) {
            BaseCommand.output.fail(Messages2.reasonNotAllowed);
            throw null;
        }
        String name = this.provider.resolveName((String)CollectionUtils.first((List)arrayList));
        CommandSender2 player = this.provider.findSenderExact(name);
        if (player != null && player.isOnline()) {
            // A target is exempt if the cache protects it from kicks, or if exempt permissions are
            // on and it holds either exempt permission. The kick still goes ahead when the sender
            // may bypass.
            if (playerDataCache.isProtected(player, PunishmentType.KICK) || config.settings().exemptPermissionsEnabled() && (PermissionUtil.hasPermission(player, strings[32], true) || PermissionUtil.hasPermission(player, strings[33], true))) {
                if (!playerDataCache.canBypass(this.target, PunishmentType.KICK)) {
                    BaseCommand.output.fail(Messages2.exempt.replace(strings[34], player.name()));
                    throw null;
                }
            }
            Punishment punishment = new Punishment(PunishmentType.KICK, player.uuid(), player.ip(), reason, executorUuid, (String)messageHolder.value, strings[35], Checks2.instance.resolveLabel(this.target, this.context), time, 0L, silent, false, false);
            // The new id is one above the current maximum in the kick table; for example, a
            // maximum of 41 gives id 42.
            punishment.id = callback.maxId(PunishmentType.KICK.table()) + 1L;
            String message = playerDataCache.formatMessage(punishment, player, time, callback);
            CharSequence notice = PlaceholderFormatter.withTarget(PlaceholderFormatter.withPunishment((CharSequence)Messages2.confirmation, punishment), player);
            // Online status is checked again before the kick message is applied. `provider.handle`
            // below still runs either way.
            if (player.isOnline()) {
                playerDataCache.apply(player, (CharSequence)message);
                BaseCommand.output.send(this.target, notice);
            }
            this.provider.handle(punishment, hidden, player, null, this.target);
            String lowerReason = reason.toLowerCase(Locale.ENGLISH);
            // The blocked-word check runs after the kick was applied and handed to the provider,
            // so a match only stops the insert and the hooks. Matching is a case-insensitive
            // substring test against the lowercased reason.
            for (String word : config.settings().blockedReasonWords()) {
                if (!SafeTextConfig.contains$default((CharSequence)lowerReason, (CharSequence)word, false, 2, null)) continue;
                blocked = true;
                break;
            }
            if (blocked) {
                if (config.isDebug(1)) {
                    config.debug(strings[37] + reason + '\"');
                }
                BaseCommand.output.fail(strings[38]);
                throw null;
            }
            try {
                callback.insert(punishment);
            }
            catch (Exception exception) {
                this.database.report(exception);
            }
            PunishmentHooks.instance.onPunish(this.context, punishment);
            return;
        }
        // The enabled state of the command registered under `strings[24]` is passed to the history
        // lookup.
        BaseCommand operators = (BaseCommand)this.context.getConfigProvider().getCommand(strings[24]);
        if (operators == null) {
            ErrorUtils.throwNpe();
        }
        boolean enabled = operators.isEnabled();
        HistoryEntry history = this.provider.lookupRecord(name, enabled);
        // If no history record is found, the offline exemption check is skipped entirely.
        if (history != null) {
            String historyName = history.name();
            if (historyName == null) {
                ErrorUtils.throwNpe();
            }
            String historyUuid = history.uuid();
            if (historyUuid == null) {
                ErrorUtils.throwNpe();
            }
            if (playerDataCache.isProtectedOffline(historyName, historyUuid, PunishmentType.KICK) && !playerDataCache.canBypass(this.target, PunishmentType.KICK)) {
                BaseCommand.output.fail(Messages2.exempt.replace(strings[25], history.name()));
                throw null;
            }
        }
        // the player is not on this server: ask the other servers through sync
        if (this.database.syncEnabled() && PermissionUtil.hasPermission(this.target, strings[26], true)) {
            // The request is registered with the sync task before the message is sent, so an
            // answer arriving early can be matched to it.
            SyncTask syncTask = this.context.get(SyncTask.class);
            ChatMessageHandler request = new ChatMessageHandler(this, name, syncTask, messageHolder);
            syncTask.register(request);
            char separator = SyncTask.FORMAT.nextChar();
            EnumKind kind = EnumKind.REQUEST;
            // The fields are, in order: executor id, display name, target name, reason, silent
            // marker, hidden marker. Each is followed by the separator from `SyncTask.FORMAT`,
            // except the last.
            StringBuilder stringBuilder = new StringBuilder().append(executorUuid).append(separator).append((String)messageHolder.value).append(separator).append(name).append(separator).append(reason).append(separator);
            stringBuilder.append(silent ? strings[27] : strings[28]).append(separator);
            callback.send(kind, (CharSequence)stringBuilder.append(hidden ? strings[29] : strings[30]).toString());
            // Schedules the request with a delay of 400.
            DelayedScheduler.scheduleDelayed(request, 400L);
            // The notice that the request was sent goes through `fail`, so this path also ends the
            // method like an error.
            BaseCommand.output.fail(Messages2.syncRequestSent.replace(strings[31], name));
            throw null;
        }
        BaseCommand.output.fail(Messages2.playerNotOnline);
        // Reached when the target is offline and either sync is off or the sender lacks the
        // `strings[26]` permission.
        throw null;
    }

    /** One of the hidden strings, for the server that answers a kick request (KickRequestListener). */
    static String string(int index) {
        return strings[index];
    }

    /**
     * Fills the 39 entries in order, so each position must stay matched to its `strings[n]` uses
     * above and to callers of `string(int)`.
     */
    private static final void initStrings() {
        String[] values = new String[39];
        List<String> list = new ArrayList<String>();
        list.add(StringCipher.decode("", 1428938309));
        list.add(StringCipher.decode("", -1503361379));
        list.add(StringCipher.decode("", -1234487019));
        list.add(StringCipher.decode("", -23727720));
        list.add(StringCipher.decode("", -1691954168));
        list.add(StringCipher.decode("", -14947613));
        list.add(StringCipher.decode("", 52987653));
        list.add(StringCipher.decode("", -103203473));
        list.add(StringCipher.decode("", 41352083));
        list.add(StringCipher.decode("", -24003281));
        list.add(StringCipher.decode("", 2139721692));
        list.add(StringCipher.decode("", -229167244));
        list.add(StringCipher.decode("", 1815121550));
        list.add(StringCipher.decode("", 506308275));
        list.add(StringCipher.decode("", 1790287796));
        list.add(StringCipher.decode("", -444187581));
        list.add(StringCipher.decode("", 20307065));
        list.add(StringCipher.decode("", -1095543847));
        list.add(StringCipher.decode("", 953298606));
        list.add(StringCipher.decode("", 162519010));
        list.add(StringCipher.decode("", -278099412));
        list.add(StringCipher.decode("", 1752774809));
        list.add(StringCipher.decode("", 1188555849));
        list.add(StringCipher.decode("", 1484336069));
        list.add(StringCipher.decode("", 1752923193));
        list.add(StringCipher.decode("", -1201625418));
        list.add(StringCipher.decode("", 1149609248));
        list.add(StringCipher.decode("", 1395507455));
        list.add(StringCipher.decode("", 2093738256));
        list.add(StringCipher.decode("", 2015598040));
        list.add(StringCipher.decode("", -817245401));
        list.add(StringCipher.decode("", 300503249));
        list.add(StringCipher.decode("", -695282311));
        list.add(StringCipher.decode("", 1873564241));
        list.add(StringCipher.decode("", -488269088));
        list.add(StringCipher.decode("", -1510910405));
        list.add(StringCipher.decode("", 1570813434));
        list.add(StringCipher.decode("", 509330815));
        list.add(StringCipher.decode("", 626899565));
        int index = 0;
        for (String value : list) {
            values[index++] = value;
        }
        strings = values;
    }
}

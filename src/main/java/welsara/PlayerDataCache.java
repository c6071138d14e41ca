package welsara;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The punishment manager, a module on both hosts: the login look-ups and exemptions, the mute cache,
 * the kick screen, staff notices, the login record, the lockdown state and the chat lock.
 */
public class PlayerDataCache extends BaseTask {

    /** This class's own texts (screen layouts, placeholder names, permission nodes) are hidden too. */
    private static final String[] strings = new String[]{
            StringDecoder.decode("", 0), StringDecoder.decode("", 1), StringDecoder.decode("", 2),
            StringDecoder.decode("", 3), StringDecoder.decode("", 4), StringDecoder.decode("", 5),
            StringDecoder.decode("", 6), StringDecoder.decode("", 7), StringDecoder.decode("", 8),
            StringDecoder.decode("", 9), StringDecoder.decode("", 10), StringDecoder.decode("", 11),
            StringDecoder.decode("", 12), StringDecoder.decode("", 13)};
    private static final int SCREEN = 0;
    private static final int KICK_SCREEN = 1;
    /** Placeholder names 2..8: id, type, reason, operator, scope, start, end. */
    private static final int PLACEHOLDERS = 2;
    private static final int EXEMPT = 9;
    private static final int EXEMPT_TYPE = 10;
    private static final int BYPASS_TYPE = 11;
    private static final int NOTIFY = 12;
    private static final int JOIN_PREFIX = 13;

    /** Chat lock. */
    volatile boolean active;
    /** Lockdown reason, null when there is no lockdown. */
    volatile CharSequence description;
    /** Lockdown scope (server name or global). */
    volatile String pendingName;
    /** The lockdown listener currently registered. */
    Marker2 storage;
    /** Players who switched the per-player toggle on. */
    volatile Set players = Collections.emptySet();
    /** Mute cache: player UUID to active mute. */
    final HashMap cache = new HashMap();
    /** The time zone of the dates shown, as stored in the database (DatabaseJob, ZoneTimeTask). */
    volatile String cachedValue;
    ConfigHolder config;
    GuardState context;
    /** Where ConnectionRunnable opens the session it refreshes the mute cache from (the database service). */
    GuardState database;
    private ThreadLocalDateFormat dateFormat;
    /** The (kind, key) pairs markSeen has seen; SetClearer empties it. */
    final Set openStatements = ConcurrentHashMap.newKeySet();

    public PlayerDataCache(ServiceRegistry owner) {
        super(owner);
    }

    @Override
    public void execute() {
        this.config = (ConfigHolder) owner.getModule(ConfigHolder.class);
        this.context = (GuardState) owner.getModule(GuardState.class);
        this.database = this.context;
        this.dateFormat = new ThreadLocalDateFormat(config);
    }

    // ---- look-ups at login and on server switch

    /**
     * The fallback look-up: a punishment of this type held by the account last seen under this
     * name, when that is another account.
     */
    public Punishment findPunishment(Callback session, String name, String uuid, String server, PunishmentType type) {
        HistoryEntry record = session.find(name);
        if (record == null || record.getReason() == null || record.getReason().equals(uuid)) {
            return null;
        }
        return Callback.lookupPunishment(session, record.getReason(), null, type, server, false, 16, null);
    }

    public Punishment createBan(Callback session, String name, String uuid, String server, PunishmentType type) {
        return findPunishment(session, name, uuid, server, type);
    }

    // ---- exemption rules

    /** True when the punished player is exempt from the punishment and may pass. */
    public boolean processPunishment(Callback session, Punishment punishment, String name) {
        return isProtectedOffline(name, punishment.getName(), punishment.getType());
    }

    public boolean isExempt(Callback session, Punishment punishment, String name) {
        return processPunishment(session, punishment, name);
    }

    public boolean unexempt(Callback session, Punishment punishment, String name) {
        return processPunishment(session, punishment, name);
    }

    /** An online player is exempt through the exempt nodes or the offline rules. */
    public boolean isProtected(CommandSender2 player, PunishmentType type) {
        return player.hasPermission(strings[EXEMPT]) || player.hasPermission(exemptNode(type))
                || isProtectedOffline(player.getName(), player.getUuidString(), type);
    }

    /**
     * An offline player is exempt when in a bypass group or holding an exempt node: on Bukkit
     * through Vault, on Bungee through the proxy's configured groups.
     */
    public boolean isProtectedOffline(String name, String uuid, PunishmentType type) {
        if (name == null || uuid == null) {
            return false;
        }
        if (owner.getPlatformType() == 0) {
            return VaultPermissionHook.INSTANCE.checkPermission(owner, name, UUID.fromString(uuid), type.name(),
                    ((VaultProviders) owner.getModule(VaultProviders.class)).api, config);
        }
        for (String group : config.getSettings().getBypassGroups()) {
            if (ProxyHelper.INSTANCE.isInGroup(name, uuid, group)) {
                return true;
            }
        }
        return ProxyHelper.INSTANCE.hasPermission(name, uuid, strings[EXEMPT])
                || ProxyHelper.INSTANCE.hasPermission(name, uuid, exemptNode(type));
    }

    /** Whether the sender may punish an exempt player. */
    public boolean canBypass(CommandSender2 sender, PunishmentType type) {
        return PermissionUtil.hasPermission(sender, strings[BYPASS_TYPE] + type.name().toLowerCase(Locale.ENGLISH), true);
    }

    private static String exemptNode(PunishmentType type) {
        return strings[EXEMPT_TYPE] + type.name().toLowerCase(Locale.ENGLISH);
    }

    // ---- mute cache

    /** The cached mute of this player that applies to this address and server, or null. */
    public Punishment get(UUID uuid, String ip, String server) {
        Punishment punishment;
        synchronized (cache) {
            punishment = (Punishment) cache.get(uuid);
        }
        if (punishment == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // isActiveAt(now) is true once the punishment has run out
        if (punishment.isActiveAt(now)) {
            // the cached mute expired: drop it and ask the database for one still in force
            synchronized (cache) {
                cache.remove(uuid);
            }
            MessageHolder holder = new MessageHolder();
            Callback session = context.openCallback();
            try {
                synchronized (cache) {
                    new CacheUpdater(holder, uuid, context, cache).accept(session);
                }
            } finally {
                session.close();
            }
            punishment = (Punishment) holder.value;
            if (punishment == null) {
                return null;
            }
        }
        if (!punishment.matches(uuid.toString(), ip, now)) {
            return null;
        }
        if (server != null && punishment.getNote() != null && !ServerScope.matches(server, punishment.getNote())) {
            return null;
        }
        return punishment;
    }

    /** Reloads every cached mute from the session; with replace, mutes no longer in force leave the cache. */
    void bind(Callback session, boolean replace) {
        synchronized (cache) {
            for (Object uuid : new java.util.ArrayList(cache.keySet())) {
                if (replace) {
                    cache.remove(uuid);
                }
                new CacheUpdater(new MessageHolder(), (UUID) uuid, context, cache).accept(session);
            }
        }
    }

    public Punishment findEntry(UUID uuid, String ip, String server) {
        return get(uuid, ip, server);
    }

    public void putPage(String uuid, Punishment punishment) {
        synchronized (cache) {
            cache.put(UUID.fromString(uuid), punishment);
        }
    }

    /** Loads the player's mute into the cache, off the calling thread. */
    public void scheduleTask(String name, String uuid, String ip) {
        owner.runAsync(new PlayerLookupTask(this, uuid, name, ip));
    }

    public void handleRequest(CommandSender2 player) {
        scheduleTask(player.getName(), player.getUuidString(), player.getIpAddress());
    }

    /** After a server switch the mute is looked up again for the new server. */
    public void updatePlayer(String name, String uuid, String ip, String server) {
        scheduleTask(name, uuid, ip);
    }

    /** A muted player tried to talk: tell them and staff, off the calling thread. */
    public void submitTask(CommandSender2 sender, CharSequence message, Punishment punishment) {
        owner.runAsync(new MessageDispatchTask(this, punishment, sender, message));
    }

    public void sendMessage(CommandSender2 sender, CharSequence message, Punishment punishment) {
        submitTask(sender, message, punishment);
    }

    // ---- kick screen and formatting

    /** The screen a punished player sees when refused. */
    public String buildMessage(Punishment punishment, String name, String uuid, String ip, long now, Callback session) {
        CharSequence text = format(punishment, strings[SCREEN], session);
        return PlaceholderFormatter.formatAll(name, name, uuid, ip, text, session);
    }

    /** The screen of a kick. */
    public String formatMessage(Punishment punishment, CommandSender2 player, long now, Callback session) {
        return formatMessage(punishment, player, strings[KICK_SCREEN], now, session);
    }

    public String formatMessage(Punishment punishment, CommandSender2 player, CharSequence template, long now, Callback session) {
        CharSequence text = format(punishment, template, session);
        return PlaceholderFormatter.formatAll(player.getName(), player.getDisplayName(), player.getUuidString(),
                player.getIpAddress(), text, session);
    }

    public String formatJsonStatement(Punishment punishment, CommandSender2 player, CharSequence template, long now, Callback session) {
        return formatMessage(punishment, player, template, now, session);
    }

    /** Fills the punishment's placeholders. */
    public CharSequence format(Punishment punishment, CharSequence message, Callback session) {
        Object[] values = new Object[]{punishment.getId(), punishment.getType().name().toLowerCase(Locale.ENGLISH),
                punishment.getReason(), punishment.getServer(), punishment.getNote(),
                formatDate(punishment.getStart()), punishment.isPermanent() ? null : formatDate(punishment.getEnd())};
        CharSequence text = message;
        for (int i = 0; i < values.length; i++) {
            text = PlaceholderFormatter.replaceWithHandler(text, strings[PLACEHOLDERS + i], values[i]);
        }
        return PlaceholderFormatter.replaceVariables(text, session);
    }

    public CharSequence formatDate(long time) {
        SimpleDateFormat format = (SimpleDateFormat) dateFormat.get();
        String zone = cachedValue;
        if (zone != null) {
            format.setTimeZone(TimeZone.getTimeZone(zone));
        }
        return format.format(new Date(time));
    }

    /** Sets the time zone of the dates shown. */
    public void setTarget(String zoneId) {
        this.cachedValue = zoneId;
    }

    /** The time zone of the dates shown. */
    public String getName() {
        String zone = cachedValue;
        return zone != null ? zone : TimeZone.getDefault().getID();
    }

    /** Fills the sender's placeholders. */
    public String resolve(String message, CommandSender2 sender) {
        return String.valueOf(PlaceholderFormatter.formatWithSender(message, sender));
    }

    public String formatQuery(String message, CommandSender2 sender) {
        return resolve(message, sender);
    }

    /** Kicks the player with this screen. */
    public void sendAsync(CommandSender2 player, String message) {
        player.kickPlayer(message);
    }

    public void apply(CommandSender2 player, CharSequence message) {
        sendAsync(player, message.toString());
    }

    // ---- staff notices

    /** Sends a notice to the console and every online player holding the permission. */
    public void process(CharSequence message, String permission) {
        process(message, permission, null);
    }

    private void process(CharSequence message, String permission, String exceptUuid) {
        String text = message.toString();
        owner.getConsole2().sendMessage(text);
        for (CommandSender2 player : owner.getSenders()) {
            if (player.hasPermission(permission) && !(exceptUuid != null && exceptUuid.equals(player.getUuidString()))) {
                player.sendMessage(text);
            }
        }
        EntryEventDispatcher.INSTANCE.dispatchBroadcast(owner, text, permission);
    }

    /** A notice to staff holding the permission, and to the sender, who may lack it. */
    public void sendNotification(CommandSender2 sender, CharSequence message, String permission) {
        if (permission != null) {
            process(message, permission);
        }
        if (permission == null || sender.isPlayer() && !sender.hasPermission(permission)) {
            sender.sendMessage(message.toString());
        }
    }

    public void sendMessage(CommandSender2 sender, CharSequence message, String permission) {
        sendNotification(sender, message, permission);
    }

    /**
     * A notice to staff about the player with this UUID (who does not get it); with relay, also
     * to the other servers through the message rows when sync is on.
     */
    public void notifyStaff(String uuid, CharSequence message, boolean relay) {
        process(message, strings[NOTIFY], uuid);
        if (relay && context.syncEnabled()) {
            String text = message.toString();
            context.submit(new Callback2() {
                @Override
                public Object apply(Object session) {
                    ((Callback) session).send(EnumKind.NOTIFY, text);
                    return NamedObject.INSTANCE;
                }
            });
        }
    }

    public void dispatchMessage(String uuid, CharSequence message, boolean relay) {
        notifyStaff(uuid, message, relay);
    }

    public void send(String uuid, CharSequence message, boolean relay) {
        notifyStaff(uuid, message, relay);
    }

    /** Marks the key as seen for this kind of notice; true when it was seen before. */
    public boolean markSeen(int kind, Object key) {
        return !openStatements.add(Arrays.asList(kind, key));
    }

    // ---- login record

    /** Writes the login to the history and, for a player let in, runs the join notice. */
    public void recordLogin(String name, String ip, String uuid, boolean handled) {
        context.submit(new Callback2() {
            @Override
            public Object apply(Object session) {
                ((Callback) session).execute(name, uuid, ip);
                return NamedObject.INSTANCE;
            }
        });
        if (!handled) {
            owner.runAsync(new NotifyTask(this, uuid, name, config.getSettings(), strings[JOIN_PREFIX]));
        }
    }

    public void announce(String name, String ip, String uuid, boolean handled) {
        recordLogin(name, ip, uuid, handled);
    }

    // ---- lockdown

    /** Sets or clears (null reason) the lockdown and swaps the login listener to match. */
    public void setPending(String scope, CharSequence reason) {
        this.pendingName = scope;
        this.description = reason;
        new ReplaceTask(this, reason).run();
    }

    // ---- parts of the owner the lambdas reach

    static ServiceRegistry getCache(PlayerDataCache cache) {
        return cache.owner;
    }

    static ServiceRegistry getHandler2(PlayerDataCache cache) {
        return cache.owner;
    }

    static ServiceRegistry handlerOf(PlayerDataCache cache) {
        return cache.owner;
    }

    static ServiceRegistry stateOf(PlayerDataCache cache) {
        return cache.owner;
    }

    static ServiceRegistry sessionOf(PlayerDataCache cache) {
        return cache.owner;
    }

    static ServiceRegistry stateOfAlt(PlayerDataCache cache) {
        return cache.owner;
    }

    static ServiceRegistry getHandler(PlayerDataCache cache) {
        return cache.owner;
    }

    static GuardState getConnection(PlayerDataCache cache) {
        return cache.context;
    }
}

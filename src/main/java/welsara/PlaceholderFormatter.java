/*
 * Expands dollar-prefixed placeholders in message text, using a command sender, history entry,
 * punishment or the current callback held by GuardState. Most public entry points gather a name,
 * display name, UUID string and address, then pass them to formatAll. formatAll applies a fixed
 * sequence of substitutions, then replaceVariables for callback-backed values, and finally
 * Messages2.format. Placeholder names come from the static strings array, filled once at class
 * load. The guarded methods return null (the two placeholder checks return true) unless key is 0
 * and mode is false.
 */
package welsara;

import java.util.UUID;

final class PlaceholderFormatter {

    /**
     * Values are used only by position: indices 0 to 17 and 19 to 25 are placeholder names, and
     * indices 18 and 26 are messages passed to ConfigHolder.logMessage.
     */
    private static String[] strings;

    protected static int flowState;

    protected static boolean mode;

    /**
     * Must stay 0 for the guarded methods to do any work; any nonzero value passed to setKey makes
     * them return early.
     */
    private static int key;

    static {

        // key still holds its default 0 when this block runs, so setKey(13) is skipped and
        // initStrings fills the array.
        if (getKey() != 0) {
            setKey(13);
        }

        initStrings();

    }

    @Deprecated
    private static final void initStrings() {

        if (!mode) {

            strings = new String[] {
                    StringDecoder.decode("", 1388339924),
                    StringDecoder.decode("", -1559840470),
                    StringDecoder.decode("", -251848773),
                    StringDecoder.decode("", -1086218876),
                    StringDecoder.decode("", -596743104),
                    StringDecoder.decode("", 810842443),
                    StringDecoder.decode("", 1076073249),
                    StringDecoder.decode("", -495825831),
                    StringDecoder.decode("", 1298701591),
                    StringDecoder.decode("", 2143747367),
                    StringDecoder.decode("", 1444474839),
                    StringDecoder.decode("", 281603290),
                    StringDecoder.decode("", 1592951969),
                    StringDecoder.decode("", -448375660),
                    StringDecoder.decode("", 1860370027),
                    StringDecoder.decode("", -1729731143),
                    StringDecoder.decode("", 446732063),
                    StringDecoder.decode("", -2092059149),
                    StringDecoder.decode("", -665222943),
                    StringDecoder.decode("", -1248304617),
                    StringDecoder.decode("", 1383729637),
                    StringDecoder.decode("", 1792503669),
                    StringDecoder.decode("", 860556209),
                    StringDecoder.decode("", -1416895387),
                    StringDecoder.decode("", 1066487724),
                    StringDecoder.decode("", 1047181384),
                    StringDecoder.decode("", -781879516)
            };

        }

    }

    /**
     * Returns 46 when key is 0 and 0 otherwise, so a check of getGuardValue() == 0 is the same
     * test as getKey() != 0.
     */
    public static final int getGuardValue() {
        if (getKey() == 0) {
            return 46;
        }

        return 0;
    }

    /**
     * Each step takes the previous step's output, so the order is fixed. Index 4 is filled from
     * config, indices 5 and 6 both receive server, and index 7 receives addrGlobal.
     */
    public static final String formatAll(String server, String addrServer, String addrGlobal, String template, CharSequence message, Callback call) {

        if (getKey() != 0 || mode) {
            return null;
        }

        ConfigHolder config = Environment.getHandler().getService(ConfigHolder.class);

        String formatted = message.toString();

        // ConfigValueSupplier is evaluated only if the placeholder is present, because replaceIf
        // checks for it first.
        formatted = replaceIf(formatted, strings[4], new ConfigValueSupplier(config, template));
        formatted = replaceWithHandler(replaceWithHandler(formatted, strings[5], server), strings[6], server);
        formatted = replaceWithHandler(formatted, strings[7], addrGlobal);

        // The identity block runs only when the text contains '$' followed by strings[8];
        // containsPlaceholder adds the '$' itself.
        if (containsPlaceholder(formatted, strings[8])) {
            // Used for both index 13 and index 17. With useAlternateName set, addrServer is shown
            // instead of server.
            String shownName = config.getConfig().useAlternateName() ? addrServer : server;

            // UUID-based lookups fill indices 9 and 10 only on platform 0 with a UUID-shaped
            // addrGlobal; every other case fills the different indices 11 and 12 with constant
            // providers.
            if (Environment.getHandler().getPlatform() == 0 && addrGlobal != null && ValueParser.isUuid(addrGlobal)) {
                try {
                    // If this still throws, the exception is logged and formatting continues with
                    // the text from before the failing step.
                    UUID uuid = UUID.fromString(addrGlobal);
                    formatted = replaceIf(formatted, strings[9], new PlayerIdResult(uuid));
                    formatted = replaceIf(formatted, strings[10], new UuidNameLookup(uuid));
                } catch (IllegalArgumentException e) {
                    // trailing 0, 2, null: the defaulted arguments of the logging call
                    ConfigHolder.logException(config, e, 0, 2, null);
                }
            } else {
                formatted = replaceIf(formatted, strings[11], ConstantLabelProvider.INSTANCE);
                formatted = replaceIf(formatted, strings[12], ConstantTextProvider.INSTANCE);
            }

            formatted = replaceWithHandler(formatted, strings[13], shownName);
            formatted = replaceWithHandler(formatted, strings[14], server);
            formatted = replaceWithHandler(formatted, strings[15], addrGlobal);
            formatted = replaceWithHandler(formatted, strings[16], template);
            formatted = replaceWithHandler(formatted, strings[17], shownName);
        }

        // Callback placeholders are expanded after the identity ones, and only the combined text
        // goes through Messages2.format.
        String result = replaceVariables(formatted, call);

        return Messages2.format(result);

    }

    /**
     * The sender's name is passed as both server and addrServer, so the alternate-name setting
     * changes nothing on this path.
     */
    public static final String formatForSender(CommandSender2 user, CharSequence message, Callback callback) {
        if (getGuardValue() == 0 || mode) {
            return null;
        }

        return formatAll(user.getName(), user.getName(), user.getUuidString(), user.getAddress(), message, callback);
    }

    /**
     * Builds '$' + placeholder before searching. When the guard fails, this returns true rather
     * than false.
     */
    public static final boolean containsPlaceholder(CharSequence message, CharSequence dollarPlaceholder) {
        if (getGuardValue() == 0 || mode) {
            return true;
        }

        CharSequence pat = new StringBuilder().append('$').append(dollarPlaceholder).toString();
        return SafeTextConfig.contains(message, pat, false, 2, null);
    }

    /**
     * Returns true only when both the bare placeholder and its '$' form are found in message.
     */
    public static final boolean matchesPlaceholder(CharSequence message, CharSequence placeholder) {
        if (getKey() != 0 || mode) {
            return true;
        }

        if (SafeTextConfig.contains(message, placeholder, false, 2, null)) {
            if (containsPlaceholder(message, placeholder)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The arguments map in order to server, addrServer, addrGlobal and template. The callback is
     * the one currently stored in GuardState and may be null.
     */
    public static final String resolveVariables(CharSequence message, String playerName, String target, String target_address, String shortTime) {
        if (getGuardValue() == 0 || mode) {
            return null;
        }

        GuardState guardState = Environment.getHandler().getService(GuardState.class);
        Callback callBack = guardState.getCallbackReference().get();

        return formatAll(playerName, target, target_address, shortTime, message, callBack);
    }

    /**
     * Unlike formatForUser, this has no null check on user, so a null sender reaches
     * user.getName() in formatForSender.
     */
    public static final CharSequence formatWithSender(CharSequence message, CommandSender2 user) {
        if (getGuardValue() == 0 || mode) {
            return null;
        }

        GuardState guardState = Environment.getHandler().getService(GuardState.class);
        Callback onExpire = guardState.getCallbackReference().get();

        return formatForSender(user, message, onExpire);
    }

    /**
     * A null user returns the message unchanged, but only after the callback has been looked up.
     */
    public static final CharSequence formatForUser(CharSequence message, CommandSender2 user) {
        if (getGuardValue() == 0 || mode) {
            return null;
        }

        GuardState guardState = Environment.getHandler().getService(GuardState.class);
        Callback callback = guardState.getCallbackReference().get();

        if (user == null) {
            return message;
        }

        return formatMessage(user, message, callback);
    }

    /**
     * Sender placeholders at indices 0 and 1 are filled only on platform 0. On other platforms,
     * indices 2 and 3 receive NullValue and EmptyValue instead. The display name then goes to
     * formatAll as addrServer.
     */
    public static final String formatMessage(CommandSender2 user, CharSequence format, Callback target) {

        if (getKey() != 0 || mode) {
            return null;
        }

        String result = format.toString();

        String replaced;

        if (Environment.getHandler().getPlatform() == 0) {
            replaced = replaceIf(result, strings[0], new NameSupplier(user));
            replaced = replaceIf(replaced, strings[1], new SenderResult(user));
        } else {
            replaced = replaceIf(result, strings[2], NullValue.INSTANCE);
            replaced = replaceIf(replaced, strings[3], EmptyValue.INSTANCE);
        }

        return formatAll(user.getName(), user.getDisplayName(), user.getUuidString(), user.getAddress(), replaced, target);

    }

    /**
     * Checks only mode, not key, so it still works when the key is nonzero.
     */
    public static final CharSequence toPlaceholder(CharSequence variable) {
        if (mode) {
            return null;
        }

        CharSequence $variable = new StringBuilder().append('$').append(variable).toString();

        return $variable;
    }

    /**
     * A null callback logs strings[18] and returns the text without callback substitutions.
     */
    public static final String replaceVariables(CharSequence message, Callback callback) {
        if (getKey() != 0 || mode) {
            return null;
        }

        String str = message.toString();

        if (callback == null) {
            ConfigHolder reporter = Environment.getHandler().getService(ConfigHolder.class);
            ConfigHolder.logMessage(reporter, strings[18], 0, 2, null);
            return str;
        }

        // The seven replacements go into a local copy, and str is updated only after all of them
        // succeed. If, say, the step for index 22 throws, the results of steps 19 to 21 are
        // dropped too, and the original text is returned.
        try {
            String formatted = str;

            formatted = replaceIf(formatted, strings[19], new PlayerNameReplacer(callback));
            formatted = replaceIf(formatted, strings[20], new ExpiryProvider(callback));
            formatted = replaceIf(formatted, strings[21], new ReasonReplacer(callback));
            formatted = replaceIf(formatted, strings[22], new TimeoutProvider(callback));
            formatted = replaceIf(formatted, strings[23], new DurationProvider(callback));
            formatted = replaceIf(formatted, strings[24], new TimeoutSupplier(callback));
            formatted = replaceIf(formatted, strings[25], new TypeReplacer(callback));

            str = formatted;
        } catch (Exception ex) {
            callback.getErrorHandler().handle((Throwable) ex);
        }

        return str;
    }

    /**
     * A null punishment, or a missing callback (which logs strings[26]), returns the message
     * unchanged. Otherwise, formatting is delegated to PlayerDataCache.format with the current
     * callback.
     */
    public static final CharSequence formatWithPlayer(CharSequence message, Punishment empty) {
        if (getGuardValue() == 0 || mode) {
            return null;
        }

        if (empty == null) {
            return message;
        }

        PlayerDataCache cache = Environment.getHandler().getService(PlayerDataCache.class);
        GuardState guardState = Environment.getHandler().getService(GuardState.class);
        Callback onExpire = guardState.getCallbackReference().get();

        if (onExpire == null) {
            ConfigHolder reporter = Environment.getHandler().getService(ConfigHolder.class);
            ConfigHolder.logMessage(reporter, strings[26], 0, 2, null);
            return message;
        }

        return cache.format(empty, message, onExpire);

    }

    /**
     * Applies only the callback placeholders from replaceVariables, with no identity substitution
     * and no Messages2.format.
     */
    public static final CharSequence applyPlaceholders(CharSequence message) {
        if (getGuardValue() == 0 || mode) {
            return null;
        }

        GuardState guardState = Environment.getHandler().getService(GuardState.class);
        Callback call = guardState.getCallbackReference().get();

        return replaceVariables(message, call);
    }

    /**
     * supplier.supply() is called only when the placeholder is found, so lookups behind absent
     * placeholders are never run.
     */
    public static final String replaceIf(CharSequence text, CharSequence placeholder, Supplier supplier) {
        if (getKey() != 0 || mode) {
            return null;
        }

        String result;

        if (matchesPlaceholder(text, placeholder)) {
            result = replaceWithHandler(text, placeholder, supplier.supply());
        } else {
            result = text.toString();
        }

        return result;
    }

    /**
     * Adds '$' to the placeholder and delegates to the shared TranslationHolder.replacer, passing
     * value as given.
     */
    public static final String replaceWithHandler(CharSequence text, CharSequence placeholder, Object value) {
        if (getGuardValue() == 0 || mode) {
            return null;
        }

        RegexReplacer g = TranslationHolder.replacer;

        CharSequence pat = new StringBuilder().append('$').append(placeholder).toString();

        return g.replace(text, pat, value);
    }

    public static final int getKey() {
        return key;
    }

    /**
     * Any nonzero level turns off the guarded formatting methods; 0 turns them back on.
     */
    public static final void setKey(int level) {
        key = level;
    }

    /**
     * Same value as getKey.
     */
    public static final int getState() {
        return getKey();
    }

    /**
     * Same value as getGuardValue: 46 when key is 0, else 0.
     */
    public static final int getLevel() {
        return getGuardValue();
    }

    /**
     * Has no guard of its own and relies on formatAll's check. The entry name fills both server
     * and addrServer, and the ip fills template.
     */
    public static final String formatWithSender(HistoryEntry entry, CharSequence message, Callback callback) {
        return formatAll(entry.getName(), entry.getName(), entry.getUuid(), entry.getIp(), message, callback);
    }

    /**
     * Takes the callback from GuardState. If it is null, replaceVariables logs and leaves the
     * callback placeholders untouched.
     */
    public static final CharSequence applyEntry(CharSequence message, HistoryEntry entry) {
        Callback callback = Environment.getHandler().getService(GuardState.class).getCallbackReference().get();
        return formatWithSender(entry, message, callback);
    }

    /**
     * Alias of applyEntry.
     */
    public static final CharSequence formatForSender(CharSequence message, HistoryEntry entry) {
        return applyEntry(message, entry);
    }

    /**
     * Alias of formatWithPlayer.
     */
    public static final CharSequence applyPunishment(CharSequence message, Punishment punishment) {
        return formatWithPlayer(message, punishment);
    }

    /**
     * Alias of formatWithPlayer.
     */
    public static final CharSequence withPunishment(CharSequence message, Punishment punishment) {
        return formatWithPlayer(message, punishment);
    }

    /**
     * Alias of formatWithSender, with no null check on sender.
     */
    public static final CharSequence applySender(CharSequence message, CommandSender2 sender) {
        return formatWithSender(message, sender);
    }

    /**
     * Alias of formatWithSender.
     */
    public static final CharSequence withTarget(CharSequence message, CommandSender2 sender) {
        return formatWithSender(message, sender);
    }

    /**
     * Alias of formatWithSender.
     */
    public static final CharSequence formatWithContext(CharSequence message, CommandSender2 sender) {
        return formatWithSender(message, sender);
    }
}

/*
 * Base class for commands that holds a command's name and its owning ServiceRegistry, and runs the
 * subclass's execute(sender, args) from dispatch. While it runs, the issuing sender sits in a
 * thread-local, so send() can reply to it. Most public members first check SystemInfo.getKey() and
 * the disabled flag; if either trips, they return null, do nothing, or in isEnabled's case return
 * true. The other helpers find senders by id or name, load HistoryEntry records through the
 * GuardState provider, and check permissions and arguments by calling helper.fail. The static
 * initializer fills the decoded string table before building the two RegexPattern fields from its
 * entries 10 and 11.
 */
package welsara;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import welsara.api.PlayerProvider;

@InheritedMarker
abstract class BaseCommand implements CommandHandler2 {

  /**
   * One shared instance, thrown by fetchRecord whenever the database has no record for a name.
   */
  @Deprecated
  private static final DefaultValueException missingPlayerException;
  /**
   * Built from strings[10] and returned by getPlayerKey.
   */
  private static final RegexPattern consoleSenderKey;
  /**
   * Built from strings[11] and returned by getConsoleKey.
   */
  private static final RegexPattern playerSenderKey;
  /**
   * SystemInfo built with a null argument; every message and every fail call in this class goes
   * through it.
   */
  protected static final SystemInfo helper;

  /**
   * Decoded text table filled by initStrings and read by index throughout the class, for example
   * index 0 as the toString2 prefix and index 8 as the placeholder replaced in dispatch.
   */
  private static String[] strings;
  /**
   * Read by checkVersion, which returns 84 while this is zero and 0 otherwise.
   */
  private static int code;
  protected static int state;
  /**
   * When true, most members short-circuit, and initStrings leaves the table unfilled.
   */
  protected static boolean disabled;

  static {
    // code has no initializer, so on first class initialization this sets it to 75.
    if (BaseCommand.getCodeValue() == 0) {
      BaseCommand.setCode(75);
    }

    initStrings();
    helper = new SystemInfo(null);
    String consoleKey = strings[10];
    consoleSenderKey = new RegexPattern(consoleKey);
    String playerKey = strings[11];
    playerSenderKey = new RegexPattern(playerKey);
    missingPlayerException = new DefaultValueException();
  }

  /**
   * Every one of these names refers to the same helper instance.
   */
  static final SystemInfo chat = helper, errors = helper, output = helper, errorHandler = helper, messenger = helper, sender = helper, feedback = helper, failure = helper, Companion = helper, systemInfo = helper;
  /**
   * Read by getCounter, getFlag and keyState alike.
   */
  private static int counter;

  private final ServiceRegistry owner;
  private final String name;
  private final boolean enabled;
  /**
   * Holds the sender of the dispatch in progress on the current thread; send() reads it.
   */
  private final ThreadLocal senderHolder;

  /**
   * enabled is final and set to true here, so isEnabled returns true on both of its paths.
   */
  public BaseCommand(String name, ServiceRegistry owner) {
    this.name = name;
    this.owner = owner;
    this.senderHolder = new ThreadLocal<>();
    this.enabled = true;
  }

  public boolean isEnabled() {
    if (SystemInfo.getKey() == null || disabled) {
      return true;
    }

    return this.enabled;
  }

  public final ServiceRegistry getOwner() {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    return this.owner;
  }

  @Override
  public final String getName() {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    return this.name;
  }

  /**
   * Unlike send(), this takes the target sender explicitly, so it also works outside dispatch.
   */
  public static final void sendMessage(CommandSender2 sender, CharSequence message) {
    if (SystemInfo.getKey() == null || disabled) {
      return;
    }

    helper.handleMessage(sender, message);
  }

  /**
   * A ValueException becomes a reply to the sender. Any other Exception sends
   * Messages2.internalError and is reported to the owner's GuardState. For example, with label
   * "ban", each occurrence of strings[8] in the exception's value text becomes "/ban".
   */
  public final void dispatch(CommandSender2 sender, String[] args, String label) {
    try {
      if (SystemInfo.getKey() == null || disabled) {
        return;
      }

      try {
        // Stored before execute so that send() calls made during execute reach this sender.
        this.senderHolder.set(sender);
        this.execute(sender, args);
      } catch (ValueException e) {
        this.send((CharSequence) Strings.replacePairs((CharSequence) String.valueOf(e.getValue()),
            new CharSequence[]{(CharSequence) strings[8], (CharSequence) ('/' + label)}));
      } catch (Exception e) {
        this.send((CharSequence) Messages2.internalError);
        GuardState guard = this.owner.get(GuardState.class);
        guard.reportError((Throwable) e);
      } finally {
        // Cleared even on failure, so a reused thread does not keep a stale sender and send()
        // after dispatch does nothing.
        this.senderHolder.remove();
      }
    } catch (Throwable thrown) {
      // Only Errors and exceptions thrown from the catch blocks themselves get here; they are
      // rethrown unchanged, even if checked.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Linear scan of owner.getSenders() that returns the first sender whose id is equal by
   * ErrorUtils.safeEquals, or null.
   */
  public final CommandSender2 findSender(String id) {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    CommandSender2[] senders = this.owner.getSenders();
    int length = senders.length;
    for (int index = 0; index < length; index++) {
      CommandSender2 sender = senders[index];
      if (ErrorUtils.safeEquals((Object) sender.getId(), (Object) id)) {
        return sender;
      }
    }

    return null;
  }

  /**
   * Builds strings[0] followed by getName(), so it yields null text after the prefix when the
   * guard trips inside getName.
   */
  public String toString2() {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    return strings[0] + this.getName();
  }

  /**
   * Checks no guard; with no stored sender, such as outside dispatch, the message is dropped.
   */
  public final void send(CharSequence message) {
    CommandSender2 sender = (CommandSender2) this.senderHolder.get();
    if (sender != null) {
      helper.handleMessage(sender, message);
    }
  }

  /**
   * An exact name match returns at once. In case-insensitive mode, a prefix match is used as a
   * fallback. For example, with senders "Alex" then "Alexander" and search "ale", both match as
   * prefixes, neither equals, and "Alexander" is returned. Case-sensitive mode does no prefix
   * matching, so an unmatched name yields null.
   */
  public final CommandSender2 findSenderExact(String name) {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    TypeCode type = ValueParser.parseTyped(name);
    // Names that parse as kind 1 are looked up by id instead of by name.
    if (type.kind == 1) {
      return this.findSender(name);
    }

    String search = name;
    boolean ignoreCase = this.owner.get(ConfigHolder.class).getConfig().caseInsensitive();
    if (ignoreCase) {
      if (search == null) {
        throw new CastException(strings[1]);
      }

      // Locale.ENGLISH keeps lowercasing independent of the default locale, such as Turkish dotted
      // and dotless i.
      search = search.toLowerCase(Locale.ENGLISH);
    }

    // Remembers the last sender whose name starts with the search text
    CommandSender2 partialMatch = (CommandSender2) null;
    CommandSender2[] senders = this.owner.getSenders();
    int length = senders.length;
    for (int index = 0; index < length; index++) {
      CommandSender2 sender = senders[index];
      String senderName = sender.getName();
      if (ignoreCase) {
        // A null sender name throws only in case-insensitive mode.
        if (senderName == null) {
          throw new CastException(strings[2]);
        }

        if (SafeTextConfig.startsWith(senderName.toLowerCase(Locale.ENGLISH), search, false, 2, null)) {
          partialMatch = sender;
        }
      }

      // search may already be lowercased here; the comparison passes true as its ignore-case
      // argument.
      if (SafeTextConfig.equals(senderName, search, true)) {
        return sender;
      }
    }

    return partialMatch;
  }

  /**
   * Loads the record for name. With resolveUuid, it may follow the record's reason to a second
   * record. For example, reason "123e4567-e89b-42d3-a456-426614174000" has '4' at index 14, so
   * looking up "Steve" (not a UUID) returns the record stored under that reason instead.
   */
  public final HistoryEntry lookupRecord(String name, boolean resolveUuid) {
    Callback database = this.owner.get(GuardState.class).getProvider().get();
    if (database == null) {
      ErrorUtils.abort();
    }

    HistoryEntry record = this.fetchRecord(database, name);
    if (resolveUuid) {
      String reason = record.getReason();
      Character character;
      boolean versionFour;
      // Character 14 of a UUID string holds its version
      if (reason != null && (character = SafeTextConfig.charAtOrNull((CharSequence) reason, 14)) != null
          && character.charValue() == '4') {
        versionFour = true;
      } else {
        versionFour = false;
      }

      if (versionFour && !ValueParser.isUuid(name)) {
        String other = record.getReason();
        if (other == null) {
          ErrorUtils.abort();
        }

        // This second lookup can itself throw missingPlayerException.
        return this.fetchRecord(database, other);
      }
    }

    return record;
  }

  /**
   * Never returns null; a missing record surfaces as the shared exception, rethrown unchecked.
   */
  private final HistoryEntry fetchRecord(Callback database, String name) {
    HistoryEntry record = database.find(name);
    if (record != null) {
      return record;
    }

    throw sneakyThrow((Throwable) missingPlayerException);
  }

  /**
   * The remote path builds the record through QueryFactory and PunishmentFactory. The local one
   * uses the name, Strings.nameUuid(name), strings[9] and the current time.
   */
  public final HistoryEntry createRecord(String name, boolean remote) {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    HistoryEntry record;
    if (remote) {
      record = PunishmentFactory.createRecord(QueryFactory.create(SingletonHolder.handler, name));
    } else {
      record = new HistoryEntry(name, Strings.nameUuid(name), strings[9], new Date());
    }

    return record;
  }

  /**
   * Passes if the sender holds any one of the given permissions; otherwise fails with
   * Messages2.noPermission.
   */
  public final void sendCommand(CommandSender2 sender, String[] permissions) {
    if (SystemInfo.getKey() == null || disabled) {
      return;
    }

    SystemInfo messages = helper;
    String[] copy = Arrays.copyOf(permissions, permissions.length);
    if (!PermissionUtil.hasAnyPermission(sender, Arrays.copyOf(copy, copy.length), true)) {
      // fail() does not return normally
      messages.fail((Object) (CharSequence) Messages2.noPermission);
      throw null;
    }
  }

  /**
   * Single-permission form of sendCommand.
   */
  public final void sendToSender(CommandSender2 sender, String permission) {
    if (SystemInfo.getKey() == null || disabled) {
      return;
    }

    SystemInfo messages = helper;
    if (!PermissionUtil.hasPermission(sender, permission, true)) {
      // fail() does not return normally
      messages.fail((Object) (CharSequence) Messages2.noPermission);
      throw null;
    }
  }

  /**
   * Bit 2 of mask replaces usage with the Messages2 entry keyed strings[5] + upper-cased name +
   * strings[7]. For command "ban", the middle part is "BAN". A non-null marker is rejected.
   */
  public static final void printArgs$default(BaseCommand command, String[] args, CharSequence usage, int mask,
      Object marker) {
    if (SystemInfo.getKey() == null || disabled) {
      return;
    }

    if (marker != null) {
      throw new UnsupportedOperationException(strings[4]);
    }

    if ((mask & 2) != 0) {
      StringBuilder builder = new StringBuilder().append(strings[5]);
      String name = command.getName();
      if (name == null) {
        throw new CastException(strings[6]);
      }

      usage = (CharSequence) Messages2.lookup(builder.append(name.toUpperCase(Locale.ENGLISH)).append(strings[7]).toString());
    }

    command.printArgs(args, usage);
  }

  /**
   * Fails with usage only when args is empty; any non-empty array returns normally.
   */
  public final void printArgs(String[] args, CharSequence usage) {
    if (SystemInfo.getKey() == null || disabled) {
      return;
    }

    SystemInfo messages = helper;
    if (args.length == 0) {
      // fail() does not return normally
      messages.fail((Object) usage);
      throw null;
    }
  }

  /**
   * Names parsed as kind 0 are replaced by PlayerProvider's result; all others come back
   * unchanged.
   */
  public final String resolvePlayerName(String name) {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    TypeCode type = ValueParser.parseTyped(name);
    if (type.kind == 0) {
      return PlayerProvider.get().provide(name);
    }

    return name;
  }

  private static final void initStrings() {
    boolean off = disabled;
    if (!off) {
      strings = new String[]{
        StringDecoder.decode("", -717126091), StringDecoder.decode("", -1139859105), StringDecoder.decode("", -893406131), StringDecoder.decode("", 1046496885), StringDecoder.decode("", -1155003003),
        StringDecoder.decode("", 499072910), StringDecoder.decode("", 1976065260), StringDecoder.decode("", 1059268707), StringDecoder.decode("", -565318649), StringDecoder.decode("", 1076369629),
        StringDecoder.decode("", 1848138901), StringDecoder.decode("", -1183207089)
      };
    }
  }

  public static final RegexPattern getPlayerKey() {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    return consoleSenderKey;
  }

  public static final RegexPattern getConsoleKey() {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    return playerSenderKey;
  }

  /**
   * Bit 2 of mask forces resolveUuid to true, whatever value was passed.
   */
  public static final HistoryEntry lookupRecord$default(BaseCommand command, String name, boolean resolveUuid, int mask,
      Object marker) {
    if (SystemInfo.getKey() == null || disabled) {
      return null;
    }

    if (marker != null) {
      throw new UnsupportedOperationException(strings[3]);
    }

    if ((mask & 2) != 0) {
      resolveUuid = true;
    }

    return command.lookupRecord(name, resolveUuid);
  }

  public static final void setCode(int value) {
    code = value;
  }

  public static final int getCodeValue() {
    return code;
  }

  /**
   * After static initialization code is 75, so this returns 0 unless setCode(0) is called later.
   */
  public static final int checkVersion() {
    if (getCodeValue() == 0) {
      return 84;
    }

    return 0;
  }

  // The permission WelsaRaCommand and CommandDispatcher check before running; null: none.
  public String getPermission() { return null; }
  /**
   * Non-final defaults that subclasses may override.
   */
  public boolean isAsync() { return true; }
  public String getUsage() { return null; }
  /**
   * Aliases of getOwner, so they also return null when the guard trips.
   */
  public final ServiceRegistry getServices() { return this.getOwner(); }
  public final ServiceRegistry getService() { return this.getOwner(); }
  public final ServiceRegistry services() { return this.getOwner(); }
  public final ServiceRegistry registry() { return this.getOwner(); }
  public final ServiceRegistry getRegistry() { return this.getOwner(); }
  public final ServiceRegistry getPlugin() { return this.getOwner(); }
  public final String resolveName(String name) { return this.resolvePlayerName(name); }
  public final String resolveTarget(String name) { return this.resolvePlayerName(name); }
  public final void checkPermission(CommandSender2 sender, String permission) { this.sendToSender(sender, permission); }
  /**
   * Aliases that forward every argument unchanged to the $default helpers.
   */
  public static final void checkArgs(BaseCommand command, String[] args, CharSequence usage, int mask, Object marker) { printArgs$default(command, args, usage, mask, marker); }
  public static final void checkArguments(BaseCommand command, String[] args, CharSequence usage, int mask, Object marker) { printArgs$default(command, args, usage, mask, marker); }
  public static final HistoryEntry resolveTarget(BaseCommand command, String name, boolean resolveUuid, int mask, Object marker) { return lookupRecord$default(command, name, resolveUuid, mask, marker); }
  public static final HistoryEntry resolve(BaseCommand command, String name, boolean resolveUuid, int mask, Object marker) { return lookupRecord$default(command, name, resolveUuid, mask, marker); }
  /**
   * getCounter, getFlag and keyState all read the same counter field.
   */
  public static final int getCounter() { return counter; }
  public static final void setCounter(int value) { counter = value; }
  public static final int getFlag() { return counter; }
  public static final int keyState() { return counter; }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

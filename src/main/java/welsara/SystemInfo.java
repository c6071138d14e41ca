package welsara;

/**
 * BaseCommand's static helper ({@code BaseCommand.helper}): sends messages, stops a command with a message
 * ({@link ValueException}), hands out the two patterns; plus a guard token (non-null on the normal path).
 */
final class SystemInfo {

    static {
        if (getKey() == null) {
            setKey("");
        }
    }

    private static String key;

    SystemInfo(Object marker) {
    }

    public final void handleMessage(CommandSender2 sender, CharSequence message) {
        sender.sendMessage(String.valueOf(message));
    }

    public final void send(CommandSender2 sender, CharSequence message) {
        this.handleMessage(sender, message);
    }

    public final void sendMessage(CommandSender2 sender, CharSequence message) {
        this.handleMessage(sender, message);
    }

    /** Stops the running command; BaseCommand.dispatch sends {@code message} to its sender. */
    public final Void fail(Object message) {
        throw new ValueException(message);
    }

    public final Void reject(Object message) {
        return this.fail(message);
    }

    public final Void abort(Object message) {
        return this.fail(message);
    }

    public final Void raise(Object message) {
        return this.fail(message);
    }

    public final Void log(Object message) {
        return this.fail(message);
    }

    /** The label followed by the arguments. */
    public final String[] withLabel(String label, String[] args) {
        String[] result = new String[args.length + 1];
        result[0] = label;
        System.arraycopy(args, 0, result, 1, args.length);
        return result;
    }

    public final String[] prependLabel(String label, String[] args) {
        return this.withLabel(label, args);
    }

    /** The amount part of a duration argument. */
    public final RegexPattern amountPattern() {
        return BaseCommand.getPlayerKey();
    }

    /** The unit part of a duration argument. */
    public final RegexPattern unitPattern() {
        return BaseCommand.getConsoleKey();
    }

    public final RegexPattern numberPattern() {
        return this.amountPattern();
    }

    public final RegexPattern typePattern() {
        return this.unitPattern();
    }

    public static final void setKey(String value) {
        key = value;
    }

    public static final String getKey() {
        return key;
    }

    public static final String read() {
        return key;
    }

    public static final String token() {
        return key;
    }

    public static final String checkToken() {
        return key;
    }

    public static final String getValue() {
        return key;
    }

    public static final String getInfo() {
        return key;
    }

    public static final String getState() {
        return key;
    }

    public static final String getName() {
        return key;
    }

    public static final String getVersion() {
        return key;
    }

    public static final String marker() {
        return key;
    }

    public static final String getMarker() {
        return key;
    }
}

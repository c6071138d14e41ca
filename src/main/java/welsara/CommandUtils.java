package welsara;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The default bodies of {@link TabCompleter} (the paged history commands) and guard state. The page is
 * the first whole number of at least 1 after the target (else 1); a page holds {@link #PAGE_SIZE} entries.
 */
final class CommandUtils {

    static final int PAGE_SIZE = 10;

    private static String key;
    private static int counter;

    static {
        if (currentKey() == null) {
            setKey("");
        }
    }

    private CommandUtils() {
    }

    /** The page the arguments from {@code from} on ask for (1 when none is given). */
    static final int page(String[] args, int from, Collection ignored) {
        for (int index = from; index < args.length; index++) {
            String arg = args[index];
            if (ignored.contains(arg)) {
                continue;
            }
            Integer number = SafeTextConfig.parseInteger(arg);
            if (number != null && number.intValue() >= 1) {
                return number.intValue();
            }
        }
        return 1;
    }

    /** Default of {@code TabCompleter.send}: the rows of each type to read for the page. */
    public static final int assignPermissionReflective(TabCompleter self, BaseCommand command, String[] args, Collection ignored) {
        return page(args, 1, ignored) * PAGE_SIZE;
    }

    /** Default of {@code TabCompleter.dispatch}: sends the header (the label) and the entries of the page. */
    public static final void onTabCompleteReflective(TabCompleter self, HistoryEntry entry, String[] args, List list, BaseCommand command) {
        Collections.sort(list);
        int from = (page(args, 1, Collections.emptyList()) - 1) * PAGE_SIZE;
        int to = Math.min(list.size(), from + PAGE_SIZE);
        command.send(PlaceholderFormatter.applyEntry(self.getLabel(), entry));
        for (int index = from; index < to; index++) {
            Punishment punishment = (Punishment) list.get(index);
            CharSequence line = Messages2.typePrefix(punishment.getType()).toString()
                    + String.valueOf((CharSequence) (punishment.isActive() ? Messages2.ACTIVE_SUFFIX : Messages2.INACTIVE_SUFFIX));
            command.send(PlaceholderFormatter.applyEntry(PlaceholderFormatter.applyPunishment(line, punishment), entry));
        }
    }

    /** The $default bridge of {@code TabCompleter.dispatch}: bit 8 of {@code mask} stands for "command = self". */
    public static final void displayResults(TabCompleter self, HistoryEntry entry, String[] args, List list, BaseCommand command,
            int mask, Object marker) {
        if ((mask & 8) != 0) {
            command = (BaseCommand) self;
        }
        self.dispatch(entry, args, list, command);
    }

    public static final void sendResults(TabCompleter self, HistoryEntry entry, String[] args, List list, BaseCommand command,
            int mask, Object marker) {
        displayResults(self, entry, args, list, command, mask, marker);
    }

    public static final void setKey(String value) {
        key = value;
    }

    public static final String currentKey() {
        return key;
    }

    public static final int getCounter() {
        return counter;
    }

    public static final void setCounter(int value) {
        counter = value;
    }

    // Guard values the normal path needs.
    public static final int currentState() {
        return 0;
    }

    public static final int currentPhase() {
        return 1;
    }

    public static final int check() {
        return 1;
    }

    public static final int skipFlag() {
        return 0;
    }

    public static final int guardValue() {
        return 0;
    }

    public static final int runFlag() {
        return 1;
    }

    public static final int getBlockState() {
        return 0;
    }

    public static final int getReadyState() {
        return 1;
    }

    public static final int getFlag() {
        return 1;
    }
}

/*
 * Collects listener sources whose message payload matches a fixed target name into a shared
 * CopyOnWriteArrayList supplied by the caller. handle is the only method that writes to sink. It
 * adds a source only for EnumKind.MESSAGE events whose payload equals target, and it returns true
 * on every path. Both the constructor and handle read the static state field first; states 1 to 3
 * in the constructor and 1 to 5 in handle stall the thread.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

final class MessageCollector implements Listener2 {
    protected final String target;
    protected final CopyOnWriteArrayList sink;
    protected final CommandInvocation owner;
    protected static int state;
    @Deprecated
    protected static boolean disabled;

    @Override
    public final boolean handle(Endpoint source, EnumKind type, String payload) {
        String indices = SystemInfo.getState();
        boolean disabled = MessageCollector.disabled;
        // A null result from SystemInfo.getState() skips collection entirely.
        if (indices == null) return true;
        else if (disabled) return true;
        int state = MessageCollector.state;
        if (disabled) return true;
        if (disabled) return true;
        execute: {
            switch (state) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // these states never leave this loop
                    while (true) {
                        if (disabled) return true;
                    }
                default: {
                    break execute;
                }
            }
        }
        if (disabled) return true;
        // Events of any other kind pass through untouched; a null payload on a MESSAGE event
        // throws NullPointerException from equals.
        if (type == EnumKind.MESSAGE) {
            if (disabled) return true;
            if (payload.equals(target)) {
                if (disabled) return true;
                // a null source is not collected
                try {
                    source.getClass();
                } catch (NullPointerException npe) {
                    // indices is already known to be non-null here, so a null source always
                    // returns without reaching sink.add.
                    if (indices != null) return true;
                }
                if (disabled) return true;
                if (disabled) return true;
                // CopyOnWriteArrayList lets other threads iterate sink while handlers add to it; a
                // source that matches twice is added twice.
                sink.add(source);
                if (disabled) return true;
            }
        }
        if (disabled) return true;
        return true;
    }

    MessageCollector(CommandInvocation owner, String targetName, CopyOnWriteArrayList sink) {
        String indices = SystemInfo.getState();
        int state = MessageCollector.state;
        this.owner = owner;
        this.target = targetName;
        execute: {
            switch (state) {
                case 1:
                case 2:
                case 3:
                    // these states never leave this loop
                    while (true) {
                    }
                default: {
                    break execute;
                }
            }
        }
        this.sink = sink;
    }
}

/*
 * Callback that adds each string it receives to a shared list, skipping it when Environment2
 * reports halted or not ready.
 */
package welsara;

import java.util.ArrayList;

final class MessageCollector2 extends BaseTask2 implements Callback2 {

    protected final ArrayList messages;

    MessageCollector2(ArrayList messages) {
        super(1);
        this.messages = messages;
    }

    @Override
    public final Object handle(Object value) {
        if (Environment2.isHalted()) {
            return null;
        } else {
            // Returns ModeHolder.INSTANCE whether or not the message was stored; only a halted
            // environment gives null.
            addMessage((String) value);
            return ModeHolder.INSTANCE;
        }
    }

    public final void addMessage(String message) {
        if (Environment2.isReady()) {
            this.messages.add(message);
        }

    }
}

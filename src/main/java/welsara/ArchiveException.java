/*
 * Defines a ZipException that records which label key and which archive item caused a failure. One
 * constructor takes a caller-supplied LabelKey; the other reports an unsupported compression
 * method and always records LabelKey.PRIMARY. Both build their message from the static messages
 * table, which the static initializer fills before any constructor can run. The entry field is
 * transient, so only the key survives serialization.
 */
package welsara;

import java.util.zip.ZipException;

public final class ArchiveException extends ZipException {
    
    private static final long SERIAL_VERSION = 20161219L;

    private final LabelKey file;
    private final transient ArchiveItem entry;

    public ArchiveException(LabelKey secondary, ArchiveItem evt) {
        // The item must be non-null, or getName throws NullPointerException before the exception
        // exists.
        super(messages[0] + secondary + messages[1] + evt.getName());
        this.file = secondary;
        this.entry = evt;
    }

    public ArchiveException(CompressionMethod state, ArchiveItem evt) {
        super(unsupportedMessage(state, evt));
        this.file = LabelKey.PRIMARY;
        this.entry = evt;
    }

    // Runs the guard before the message is built; counters 1 to 5 never return
    private static String unsupportedMessage(CompressionMethod state, ArchiveItem evt) {
        Strings.isActive();
        switch (counter) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            while (true) {
            }
        }
        // The message combines the item's own method, the requested method's enum name and the
        // item name.
        return messages[2] + evt.getMethod() + messages[3] + state.name() + messages[4] + evt.getName();
    }

    private static final void initMessages() {
        if (!flag) {
            String s0 = StringDecoder.decode("",
                    1434048558), s1 = StringDecoder.decode("",
                    -325999821), s2 = StringDecoder.decode("",
                    -599106046), s3 = StringDecoder.decode("",
                    237527234), s4 = StringDecoder.decode("",
                    1105948515), s5 = StringDecoder.decode("",
                    -1896497732), s6 = StringDecoder.decode("",
                    983214169);
            // Seven strings are stored; the constructors read indexes 0 through 4.
            messages = new String[] { s0, s1, s2, s3, s4, s5, s6 };
            if (flag)
                return;
        }
    }

    private static String[] messages;

    static {
        // The table is filled only while flag is false.
        initMessages();
    }
    
	protected static int counter; 
	protected static boolean flag;
}

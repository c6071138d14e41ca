/*
 * Input stream decoder built on DecoderBase that, while constructing, adjusts the shared label and
 * ready state held in Strings. The constructor with an encoding replaces the labels with a fresh
 * two-element array when Strings.getReady() is true. The one without an encoding flips the ready
 * flag when no labels were set. A decodeState of 1 or 2 sends either constructor into its guarded
 * loop instead.
 */
package welsara;

import java.io.InputStream;

public final class StreamDecoder extends DecoderBase {
    protected static int decodeState;

    public StreamDecoder(final InputStream inputStream, final String encoding) {
        super(inputStream, encoding);
        // Labels are captured right after the superclass constructor, so later steps see their
        // state at that moment.
        final String[] labels = Strings.getLabels();
        final int state = decodeState;
        flow: {
            if (state != 0) {
                int step;
                switch (state) {
                    case 0:
                        step = 0;
                        break;
                    case 1:
                        step = 1;
                        break;
                    case 2:
                        step = 2;
                        break;
                    default:
                        break flow;
                }
                // guarded states never leave this loop
                while (true) {
                    switch (step) {
                        case 0:
                            step = 1;
                            continue;
                        case 1:
                            step = labels == null ? 2 : 0;
                            continue;
                        default:
                            step = 1;
                            continue;
                    }
                }
            }
        }
        // Example: with ready true, labels become a new array of two null entries, whatever they
        // held before.
        if (Strings.getReady()) {
            Strings.setLabels(new String[2]);
        }
    }

    public StreamDecoder(final InputStream inputStream) {
        super(inputStream);
        final String[] labels = Strings.getLabels();
        final int state = decodeState;
        flow: {
            if (state != 0) {
                int step;
                switch (state) {
                    case 0:
                    case 1:
                        step = 0;
                        break;
                    case 2:
                        step = 1;
                        break;
                    default:
                        break flow;
                }
                // guarded states never leave this loop
                while (true) {
                    step = step != 0 ? 0 : 1;
                }
            }
        }
        // Tests the labels captured at entry. When they were null, ready is inverted once per
        // construction, so true becomes false and flips back on the next such construction.
        if (labels == null) {
            Strings.setReady(!Strings.getReady());
        }
    }
}

/*
 * Wraps a fixed text as a one-argument callback that renders it for a GameVersion through
 * SafeTextConfig.render; apply casts its argument, so any other type throws ClassCastException.
 */
package welsara;

@Deprecated
final class StringFormatter extends BaseTask2 implements Callback2 {
    protected final CharSequence text;

    StringFormatter(CharSequence text) {
        super(1);
        this.text = text;
    }

    public final String format(GameVersion value) {
        return SafeTextConfig.render(text, value);
    }

    @Override
    public final Object apply(Object value) {
        return format((GameVersion) value);
    }
}

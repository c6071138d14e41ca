package welsara;

import java.io.Serializable;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class LabelKey implements Serializable {

	private static final long serialVersion = 4112582948775420359L;

	protected static int phase;
	protected static boolean disabled;

	private static String[] labels;

	protected final static LabelKey PRIMARY;
	protected final static LabelKey SECONDARY;
	protected final static LabelKey TERTIARY;
	protected final static LabelKey QUATERNARY;
	protected final static LabelKey QUINARY;

	static {
		initLabels();
		PRIMARY = new LabelKey(labels[0]);
		SECONDARY = new LabelKey(labels[1]);
		TERTIARY = new LabelKey(labels[2]);
		QUATERNARY = new LabelKey(labels[3]);
		QUINARY = new LabelKey(labels[4]);
	}

	private final String label;

	private LabelKey(final String label) {
		this.label = label;
	}

	@Override
	public final String toString() {
		return Strings.getFlagged() || disabled ? null : this.label;
	}

	private static final void initLabels() {
		if (!disabled) {
			labels = new String[] { StringCipher.decode("", -1939385582),
					StringCipher.decode("", -713753045),
					StringCipher.decode("", 1162631624),
					StringCipher.decode("", -1197581087),
					StringCipher.decode("", 370338701) };
		}
	}
}

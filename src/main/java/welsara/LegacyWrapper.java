package welsara;

class LegacyWrapper extends IntConstantsBase {

	protected static int state;
	protected static boolean disabled;

	public static final IteratorSource wrap(IteratorSource n) {
		if (SlotHolder.initStrings3() == null || LegacyWrapper.disabled) return null;
		int _s = LegacyWrapper.state;
		if (LegacyWrapper.disabled || LegacyWrapper.disabled) return null;
		if (n instanceof WrappedIteratorSource) {
			if (LegacyWrapper.disabled) return null;
			return n;
		}
		if (LegacyWrapper.disabled) return null;
		return (IteratorSource) new WrappedIteratorSource(n);
	}

}

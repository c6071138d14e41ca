package welsara;

@SuppressWarnings({ "rawtypes", "unchecked" })
class StringTable3 {
	private static String[] labels;
	protected static boolean disabled;

	static {
		initLabels();		
	}

	private static final void initLabels() {
		if (!disabled) {
			labels = new String[] { StringCipher.decode("", 43196461) };
		}
	}
}

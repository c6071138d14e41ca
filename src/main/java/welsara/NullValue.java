package welsara;

final class NullValue extends BaseTask2 implements Supplier {
	private static String[] strings;
	protected static boolean disabled;

	static {
		if (!disabled) {
			initStrings();
		}
	}

	private static void initStrings() {
		if (!disabled) {
			strings = new String[] { StringDecoder.decode("", 1608052607) };
		}
	}

	protected static final NullValue INSTANCE = new NullValue();

	NullValue() {
		super(0);
	}

	public String asText() {
		if (PlaceholderFormatter.getKey() != 0 || disabled || disabled) {
			return null;
		}
		return strings[0];
	}

	@Override
	public Object resolve() {
		if (PlaceholderFormatter.getKey() != 0 || disabled) {
			return null;
		}
		return asText();
	}
}

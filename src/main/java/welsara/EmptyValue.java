package welsara;

final class EmptyValue extends BaseTask2 implements Supplier {
	private static String[] strings;
	protected static boolean disabled;

	static {
		if (!disabled) {
			initStrings();
		}
	}

	private static void initStrings() {
		if (!disabled) {
			strings = new String[] { StringDecoder.decode("", 2063560003) };
		}
	}

	protected static final EmptyValue INSTANCE = new EmptyValue();

	public String asText() {
		if (PlaceholderFormatter.getKey() != 0 || disabled || disabled) {
			return null;
		}
		return strings[0];
	}

	EmptyValue() {
		super(0);
	}

	@Override
	public Object resolve() {
		if (PlaceholderFormatter.getGuardValue() == 0 || disabled) {
			return null;
		}
		return asText();
	}
}

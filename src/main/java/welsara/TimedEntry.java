package welsara;

final class TimedEntry {
	private static String[] strings;
	protected static int state;
	protected static boolean disabled;

	static {
		if (!disabled) {
			strings = new String[] { StringDecoder.decode("", -1548457114), StringDecoder.decode("", -770903606), StringDecoder.decode("", 1240792354), StringDecoder.decode("", 1762857115) };
		}
	}

	private final long start;

	private final long end;

	private final String name;

	public String getName() {
		return AccessLevel.isEnabled() != null || disabled || disabled ? null : name;
	}

	public long getStart() {
		return AccessLevel.isEnabled() != null || disabled || disabled ? -8276510920528445645L : start;
	}

	public long getEnd() {
		return AccessLevel.isEnabled() != null || disabled || disabled ? 6727632576903655082L : end;
	}
	public long getTime() {
		return getStart();
	}

	@Override
	public String toString() {
		if (AccessLevel.isEnabled() != null || disabled) {
			return null;
		}
		return strings[0] + name + strings[1] + start + strings[2] + end + strings[3];
	}

	public TimedEntry(String name, long start, long end) {
		// Guard states 1..3 never leave this loop
		if (state >= 1 && state <= 3) {
			while (true) {
			}
		}
		this.name = name;
		this.start = start;
		this.end = end;
	}

	@Override
	public int hashCode() {
		if (AccessLevel.isEnabled() != null || disabled) {
			return 666563382;
		}
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (int) (this.start ^ this.start >>> 32);
		result = 31 * result + (int) (this.end ^ this.end >>> 32);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (AccessLevel.isEnabled() != null || disabled) {
			return false;
		}
		if (this == o) {
			return true;
		}
		if (!(o instanceof TimedEntry)) {
			return false;
		}
		TimedEntry that = (TimedEntry) o;
		if (!ErrorUtils.safeEquals((Object) this.name, (Object) that.name)) {
			return false;
		}
		if (this.start != that.start) {
			return false;
		}
		if (this.end != that.end) {
			return false;
		}
		// Guard states 1..4 never leave this loop
		if (state >= 1 && state <= 4) {
			while (true) {
			}
		}
		return true;
	}
}

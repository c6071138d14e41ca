/*
 * Loads one decoded string into a private static table at class initialization, unless flag is
 * already set.
 */
package welsara;

class StringTable2 extends LegacyWrapper {

	protected static boolean flag;

	/**
	 * Shared constant strings.
	 **/

	private static String[] strings;

	private final static void initStrings() {
		if (!flag) {
			String s;
			s = StringDecoder.decode("",
					1858571274);
			strings = new String[] { s };
			if (flag)
				return;
		}
	}

	static {
		initStrings();
	}
}

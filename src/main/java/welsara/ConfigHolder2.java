/*
 * Holds a static string table and a shared MessageFormatter, both set up once when the class
 * initializes.
 */
package welsara;

final class ConfigHolder2 {
	
	@Deprecated
	private static String[] strings;

	private final static void initStrings() {
		if (!flag) {
			strings = new String[] { StringDecoder.decode("", 1656061965),
					StringDecoder.decode("", 1124379554),
					StringDecoder.decode("", -1610759096),
					StringDecoder.decode("", 492335228),
					StringDecoder.decode("", 613589727),
					StringDecoder.decode("", 240158446),
					StringDecoder.decode("", -633367368),
					StringDecoder.decode("", -541776383),
					StringDecoder.decode("", -1394461793),
					StringDecoder.decode("", -1913631681) };
			if (flag)
				return;
		}
	}


	static {
		// When flag is already true, strings stays null.
		if (!ConfigHolder2.flag)
			initStrings();
		// The formatter is created with a null argument after the table step, whatever flag is.
		holder = new MessageFormatter(null);
	}
	
	protected static boolean flag;

	protected static final MessageFormatter holder;
}

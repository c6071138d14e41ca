package welsara;

class LabelTable extends DefaultCommand {
	private static String[] labels2;
	
	protected static boolean disabled9;
	
	static {
		initLabels2();
	}

	private static final void initLabels2() {
		if (!disabled9) {
			labels2 = new String[] { StringCipher.decode("", -118308201), StringCipher.decode("", 1442921320),
					StringCipher.decode("", 1033875929), StringCipher.decode("", 1284061708),
					StringCipher.decode("", -326912531), StringCipher.decode("", -1969603770),
					StringCipher.decode("", 1684611480), StringCipher.decode("", -1790445855),
					StringCipher.decode("", 1001434034), StringCipher.decode("", 192550104),
					StringCipher.decode("", 69633046), StringCipher.decode("", 397433798),
					StringCipher.decode("", -1980532793), StringCipher.decode("", -831808264),
					StringCipher.decode("", -1984133717), StringCipher.decode("", 1125821738),
					StringCipher.decode("", 1222712668), StringCipher.decode("", 1391866855),
					StringCipher.decode("", 157008741), StringCipher.decode("", -1765646656),
					StringCipher.decode("", -996474424) };
		}
	}	
}

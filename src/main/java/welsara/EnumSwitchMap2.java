package welsara;

final class EnumSwitchMap2 {

	protected static int state;
	protected static boolean disabled;
}

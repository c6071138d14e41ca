/*
 * Holds two package-visible static fields, an int and a boolean.
 */
package welsara;

final class EnumSwitchMap3 {
	protected static int state;
	protected static boolean flag;
}

/*
 * Keeps a static BaseTask2 array, setting a one-slot array at class initialization when none is
 * present.
 */
package welsara;

@Deprecated
final class SlotHolder extends CollectionJoiner {

	private static BaseTask2[] holders;
	
	public static final void setHolders(BaseTask2[] holders) {
		SlotHolder.holders = holders;
	}
	
	public static final BaseTask2[] initStrings3() {
		return holders;
	}
	
	static {
		if (initStrings3() == null)
			setHolders(new BaseTask2[1]);
	}
	
}

package welsara;

import java.util.Iterator;

/**
 * 
 * Utility class for iterating over arrays.
 * 
 */
final class ArrayIterators {
	protected static boolean halted;

	/**
	 * Creates an iterator over an array.
	 * 
	 * @param array the array to iterate over
	 */
	public static final Iterator iterate(Object[] array) {
		String[] keys = ErrorUtils.getKeys();
		boolean halted = ArrayIterators.halted;
		if (keys == null || halted || halted) {
			return null;
		}
		return (Iterator) new ArrayIterator(array);
	}
}

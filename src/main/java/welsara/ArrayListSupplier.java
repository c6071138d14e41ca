/*
 * Each get call returns a new, empty ArrayList with initial capacity 16, built by newList.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

final class ArrayListSupplier implements Supplier {
	@Deprecated
	protected final ListFactory delegate;

	ArrayListSupplier(ListFactory listFactory) {
		this.delegate = listFactory;
	}

	public final List newList() {
		return new ArrayList<>(16);
	}

	@Override
	public final Object get() {
		return newList();
	}
}

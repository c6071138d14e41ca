package welsara;

final class ConstructorAccess {
	private ConstructorAccess() {
	}

	public ConstructorAccess(ConfigHolder holder) {
		this();
	}
}

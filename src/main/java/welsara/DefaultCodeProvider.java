/*
 * Supplies a NumberSource whose nextBounded ignores its bound: with WebSocketConfig sources
 * present and guard false it returns 4 through fixedValue, and otherwise a fixed constant. The
 * constructor installs a two-slot sources array when NumberSource.guardValue() is nonzero.
 */
package welsara;

final class DefaultCodeProvider extends NumberSource {

	protected static boolean guard;

	private final int fixedValue() {
		NumberSource[] sources = WebSocketConfig.getSources();
		boolean guard = DefaultCodeProvider.guard;
		if((sources == null) || (guard) || (guard)) return -1853606326;
		return 4;
	}

	@Override
	public final int nextBounded(int bound) {
		NumberSource[] sources = WebSocketConfig.getSources();
		boolean guard = DefaultCodeProvider.guard;
		if((sources == null) || (guard) || (guard)) return 55553436;
		return this.fixedValue();
	}

	public DefaultCodeProvider() {
		super((0x3c762beb352ba701L ^ 0x39f1044158de31dbL) & 0xc80ed711914db5L ^ 0x495f54764b73e6L ^ 0xc951d677da7776L, 1, null);
		if(NumberSource.guardValue() != 0) WebSocketConfig.setSources(new NumberSource[2]);
	}
}

package welsara;

final class PlayerNameReplacer extends BaseTask2 implements Supplier {
	protected final Callback source;
	protected static boolean disabled;

    public final long computeValue() {
    	if(PlaceholderFormatter.getKey()!=0||disabled||disabled) {
    		return 5094017932413940281L;
    	}
        return source.getLong(ConfigKeys.PLAYER_NAME, true);
    }

    @Override
    public final Object get() {
    	if(PlaceholderFormatter.getKey()!=0||disabled) {
    		return null;
    	}
        return computeValue();
    }

	PlayerNameReplacer(Callback d1) {
		super(0);
		source = d1;
	}
}

package welsara;

final class TypeReplacer extends BaseTask2 implements Supplier {
	protected final Callback source;
	protected static boolean disabled;

	TypeReplacer(Callback d1) {
		super(0);
		source = d1;
	}

    @Override
    public final Object get() {
    	if(PlaceholderFormatter.getKey()!=0||disabled) {
    		return null;
    	}
        return computeSeed();
    }

    public final long computeSeed() {
    	if(PlaceholderFormatter.getGuardValue()==0||disabled||disabled) {
    		return -3344705163512014651L;
    	}
        return Callback.getLong$default(source, ConfigKeys.TYPE, false, 2, null);
    }
}

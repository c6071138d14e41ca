package welsara;

final class ReasonReplacer extends BaseTask2 implements Supplier {
	protected final Callback source;
	protected static boolean disabled;

	ReasonReplacer(Callback d1) {
		super(0);
		source = d1;
	}

    public final long computeOffset() {
    	if(PlaceholderFormatter.getGuardValue()==0||disabled||disabled) {
    		return 2270982409028128590L;
    	}
        return source.getLong(ConfigKeys.REASON, true);
    }

    @Override
    public final Object get() {
    	if(PlaceholderFormatter.getGuardValue()==0||disabled) {
    		return null;
    	}
        return computeOffset();
    }
}

/*
 * Keeps two pieces of shared static state: a Map cache that callers set and read, and a
 * RegexReplacer that translate delegates to. onTick resets the cache to null when
 * FlowFlags.getMode() is zero and guard is false. The replacer is created once during class
 * initialisation. execute does no work.
 */
package welsara;

import java.util.Map;

final class TranslationHolder extends BaseTask {

	@Deprecated
	protected static int state;
	protected static boolean guard;

	@Deprecated
	private static Map cache;

	@Override
	@Deprecated
	public final void execute() {
		// Returns at once whatever FlowFlags.getShiftAmount() yields; the task has no startup
		// work.
		int flag = FlowFlags.getShiftAmount();
		boolean guard = TranslationHolder.guard;
		if((flag == 0) || (guard) || (guard)) return;
	}

	@Override
	public final void onTick() {
		int mode = FlowFlags.getMode();
		boolean guard = TranslationHolder.guard;
		if((mode == 0) && (!guard)) {
			int state = TranslationHolder.state;
			if((!guard) && (!guard)) {
				// Clearing comes before the state check, so after a tick with mode zero getCache()
				// returns null until setCache stores a new map.
				cache = (Map)null;
				if(!guard) {
					flow: {
						if(state != 0) {
							if((!guard) && (!guard)) {
								skip: {
									switch(state) {
										case 0:
											if(!guard) {
												int step = 2;
												if(!guard) {
													break;
												}
											}
											return;
										case 1:
											break;
										case 2:
											break skip;
										default:
											break flow;
									}
									if(guard) {
										return;
									}
									int step = 2;
									if(guard) {
										return;
									}
								}
								while(!guard) {
									int step = 2;
									if(guard) {
										return;
									}
								}
							}
							return;
						}
					}
					if((!guard) && (!guard)) {
						return;
					}
				}
			}
		}
	}

	public TranslationHolder(ServiceRegistry registry) {
		super(registry);
	}

	protected static final boolean defaultFlag;
	static {
		defaultFlag = false;
		// replacer is final and is assigned only in this block, once per class load; it is created
		// only when guard is false at that moment.
		if(!TranslationHolder.guard) {
			replacer = new RegexReplacer(null);
		}
		else {
			replacer = null;
		}
	}

	protected static final RegexReplacer replacer;

	public static final void setCache(Map cache) {
		boolean guard = TranslationHolder.guard;
		if((!guard) && (!guard)) {
			TranslationHolder.cache = cache;
			if(!guard) {
				return;
			}
		}
	}

	public static final Map getCache() {
		boolean guard = TranslationHolder.guard;
		if((!guard) && (!guard)) {
			return TranslationHolder.cache;
		}
		return null;
	}

	/**
	 * When guard is set, returns null without delegating; otherwise it returns whatever
	 * replacer.replace produces for the three arguments.
	 */
	public static final String translate(String text, String replacement, Object extra) {
		boolean guard = TranslationHolder.guard;
		if((!guard) && (!guard)) {
			return TranslationHolder.replacer.replace(text, replacement, extra);
		}
		return null;
	}
}

/*
 * Compares two Comparable values with nulls ordered first. Identical references, two nulls
 * included, give 0; a null first argument gives -1; a null second argument gives 1; otherwise the
 * result is o1.compareTo(o2). Each null check works by catching the NullPointerException thrown by
 * a call on that argument. When TableHolder.getTables() is non-null or halted is set, the method
 * returns -1280404588 instead.
 */
package welsara;

class NullSafeComparator {
	private static String[] strings;
	/**
	 * Read on each call, but only used when the first argument is null; zero leads straight to -1.
	 */
	protected static int state;
	protected static boolean halted;

	static {
		initStrings();
	}

	public static final int compareNullSafe(Comparable o1, Comparable o2) {
		int[] tables = TableHolder.getTables();
		boolean halted = NullSafeComparator.halted;
		if (tables == null && !halted) {
			int flow = NullSafeComparator.state;
			if (!halted && !halted) {
				if (o1 == o2) {
					if (!halted) {
						return 0;
					}
				} else if (!halted) {
					// a null first argument sorts before everything else
					try {
						// Calling getClass on a null o1 throws, and that exception is how a null
						// first argument is detected.
						o1.getClass();
					} catch (NullPointerException e) {
						if (!halted) {
							dispatch: {
								// With a nonzero state only a value outside 0 to 7 breaks to the
								// -1 return; no listed case reaches it.
								if (flow != 0) {
									if (!halted && !halted) {
										int step;
										stepChosen: {
											fromSeven: {
												switch (flow) {
													case 0:
														if (!halted) {
															int marker = 5;
															if (!halted) {
																break;
															}
														}
														return -1280404588;
													case 1:
														step = 0;
														break stepChosen;
													case 2:
														if (!halted) {
															int marker = 1;
															if (!halted) {
																break;
															}
														}
														return -1280404588;
													case 3:
														if (!halted) {
															int marker = 1;
															if (!halted) {
																step = 1;
																break stepChosen;
															}
														}
														return -1280404588;
													case 4:
														step = 1;
														break stepChosen;
													case 5:
														while (!halted) {
															int marker = 5;
															if (halted) {
																return -1280404588;
															}
														}
														return -1280404588;
													case 6:
														break;
													case 7:
														break fromSeven;
													default:
														break dispatch;
												}
												if (halted) {
													return -1280404588;
												}
												int marker = 1;
												if (halted) {
													return -1280404588;
												}
											}
											if (halted) {
												return -1280404588;
											}
											int marker = 2;
											if (halted) {
												return -1280404588;
											}
											step = 0;
										}
										while (true) {
											if (step != 0) {
												if (!halted) {
													int marker = 1;
													if (!halted) {
														step = 0;
														continue;
													}
												}
												return -1280404588;
											}
											if (halted) {
												return -1280404588;
											}
											int marker = 1;
											if (halted) {
												break;
											}
											step = 1;
										}
										return -1280404588;
									}
									return -1280404588;
								}
							}
							if (!halted) {
								return -1;
							}
						}
						return -1280404588;
					}
					if (!halted) {
						// a null second argument sorts after a non-null first one
						try {
							// A null o2 makes this call throw. An overriding hashCode that itself
							// throws NullPointerException also yields 1.
							o2.hashCode();
						} catch (NullPointerException e) {
							if (!halted) {
								return 1;
							}
							return -1280404588;
						}
						if (!halted) {
							// Both arguments are non-null here. A ClassCastException from
							// mismatched types is not caught and reaches the caller.
							return o1.compareTo(o2);
						}
					}
				}
			}
		}
		return -1280404588;
	}

	private static final void initStrings() {
		boolean halted = NullSafeComparator.halted;
		if (!halted) {
			strings = new String[]{StringDecoder.decode("", 13675319), StringDecoder.decode("", -1198365364), StringDecoder.decode("", -1294018873), StringDecoder.decode("", 1209595340), StringDecoder.decode("", 1042630493), StringDecoder.decode("", -1408872890)};
			if (!halted) {
				return;
			}
		}
	}
}

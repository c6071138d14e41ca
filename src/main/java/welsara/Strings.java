/*
 * Static text helpers: an emptiness test, suffix joining with and without a condition, placeholder
 * and pair replacement, a pattern-based sanitizer, name-based UUIDs, a marker search and
 * truncation. Most helpers first read RuntimeGuard.token() and the shared disabled flag, and
 * return a fixed fallback (null, false or true) when the token is null or the flag is set. Several
 * then check the shared mode field, and only mode 0 or an unlisted value leads to the real work.
 * Separators, patterns and seeds come from the messages table, which the first static block fills
 * through initStrings(), so that table exists before any helper reads an index. The remaining
 * static fields are plain get/set state seeded by the two static blocks.
 */
package welsara;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The shown code creates no instance of this class, and the Strings[] fields it keeps hold arrays
 * whose slots are all null.
 */
final class Strings {
	// encoded string table, filled by initStrings()
	private static String[] messages;

	/**
	 * Read by appendIfPresent, appendIf, sanitize, nameUuid, replacePairs, replacePlaceholders and
	 * isNotEmpty, each with its own set of listed nonzero values that never reach its real work;
	 * 0, the default, and any unlisted value go straight to it.
	 */
	protected static int mode;

	// when set, every helper bails out early
	protected static boolean disabled;
	/**
	 * Still false after class initialization, because the static block sets it only when
	 * isNotReady() is false, which needs ready to be true already.
	 */
	private static boolean ready;
	/**
	 * Left null by the static block, which replaces it only when it is already non-null.
	 */
	private static Strings[] primary;
	/**
	 * Becomes a one-slot array during class initialization.
	 */
	private static String[] labels;
	/**
	 * Null after class initialization.
	 */
	private static int[] sizes;
	/**
	 * Still false after class initialization, since the static block sets it only when it is
	 * already true.
	 */
	private static boolean flagged;
	/**
	 * Null after class initialization.
	 */
	private static Strings[] secondary;
	/**
	 * Becomes a four-slot array during class initialization, because it starts out null.
	 */
	private static Strings[] tertiary;

	static {
		// Static fields start at their Java defaults, so this test is false on first load and
		// primary stays null.
		if (getPrimary() != null) {
			setPrimary(new Strings[1]);
		}
		setLabels(new String[1]);
		if (!isNotReady()) {
			setReady(true);
		}
		setSecondary((Strings[]) null);
		if (getTertiary() == null) {
			setTertiary(new Strings[4]);
		}
		setSizes((int[]) null);
		if (getFlagged()) {
			setFlagged(true);
		}
		// Runs last in this block, so the messages table is built once, during class
		// initialization; the second static block further down runs after this one, because Java
		// runs static initializers in source order.
		initStrings();
	}

	/**
	 * Returns true for a non-null sequence of length at least 1, and false for null or length 0:
	 * "a" gives true, "" and null give false. When the guard token is null or disabled is set, it
	 * returns true without looking at text.
	 */
	public static final boolean isNotEmpty(CharSequence text) {
		String token = RuntimeGuard.token();
		// Copies the shared flag once, so a change to Strings.disabled during the call is not
		// seen, and every later check here reads this local.
		boolean disabled = Strings.disabled;
		if (token != null && !disabled) {
			int mode = Strings.mode;
			if (!disabled && !disabled) {
				flow: {
					// Only mode 0, or a value other than 1 and 2, reaches the length test below;
					// modes 1 and 2 do not.
					if (mode != 0) {
						if (!disabled && !disabled) {
							int state;
							switch (mode) {
								case 0:
									state = 0;
									break;
								case 1:
									state = 1;
									break;
								case 2:
									state = 2;
									break;
								default:
									break flow;
							}
							while (true) {
								switch (state) {
									case 0:
										{
											int step = 0;
											if (token == null) {
												state = 1;
												continue;
											}
											state = 2;
											continue;
										}
									case 1:
										{
											int step = 0;
											if (token == null) {
												state = 2;
												continue;
											}
											state = 0;
											continue;
										}
									default:
										{
											int step = 2;
											state = 1;
											continue;
										}
								}
							}
						}
						return true;
					}
				}
				if (!disabled) {
					if (text != null) {
						if (disabled) {
							return true;
						}
						if (disabled) {
							return true;
						}
						int step = 0;
						if (disabled) {
							return true;
						}
						int nonEmpty;
						// Length alone decides: a single space has length 1 and counts as
						// non-empty.
						if (text.length() > 0) {
							if (disabled) {
								return true;
							}
							nonEmpty = 1;
						} else {
							nonEmpty = 0;
						}
						if (nonEmpty != 0) {
							return true;
						}
					}
					// Null text ends here with false.
					return false;
				}
			}
		}
		// Reached when the guard token is null or disabled is set, so a failed guard reports the
		// text as non-empty.
		return true;
	}

	/**
	 * Builds the twelve-entry table that the helpers index by position: 0 prefixes the odd-length
	 * error in replacePairs, 2 and 3 are the separators of appendIf and appendIfPresent, 4 is the
	 * marker for containsMarker, 5 and 6 are the sanitize pattern and replacement, and 7 is the
	 * nameUuid seed prefix. When disabled is set, nothing is built and messages stays null.
	 */
	private static final void initStrings() {
		boolean disabled = Strings.disabled;
		if (!disabled) {
			messages = new String[]{StringCipher.decode("",
					-1632821080), StringCipher.decode("", 1613605356), StringCipher.decode("", -139138391), StringCipher.decode("", 921215335),
					StringCipher.decode("", 1027839991), StringCipher.decode("", 1527137461), StringCipher.decode("", 1060678821),
					StringCipher.decode("",
					-1883475837),
					StringCipher.decode("",
					-1167110000),
					StringCipher.decode("",
					303188864),
					StringCipher.decode("",
					-277585471), StringCipher.decode("", 1893583519)};
			if (!disabled) {
				return;
			}
		}
	}

	/**
	 * Joins text, the separator messages[3] and suffix when suffix is non-empty, and otherwise
	 * returns text as given, which may be null. For example, text "a" with suffix "b" gives "a" +
	 * separator + "b", while suffix "" gives "a". Returns null when the guard token is null or
	 * disabled is set.
	 */
	public static final CharSequence appendIfPresent(CharSequence text, CharSequence suffix) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token != null && !disabled) {
			int mode = Strings.mode;
			if (!disabled && !disabled) {
				// The emptiness test comes before the mode check, so an empty suffix returns text
				// whatever mode holds.
				if (isNotEmpty(suffix)) {
					if (!disabled) {
						if (!disabled) {
							flow: {
								// Mode values 1 through 9 never reach the join below; 0 and any
								// other value fall through to it.
								if (mode != 0) {
									if (!disabled && !disabled) {
										int state;
										route: {
											stage3: {
												stage4: {
													switch (mode) {
														case 0:
															break;
														case 1:
															while (!disabled) {
																int step = 0;
																if (disabled) {
																	return null;
																}
															}
															return null;
														case 2:
															state = 0;
															break route;
														case 3:
															if (!disabled) {
																int step = 9;
																if (!disabled) {
																	break;
																}
															}
															return null;
														case 4:
															break stage4;
														case 5:
															if (!disabled) {
																int step = 9;
																if (!disabled) {
																	break;
																}
															}
															return null;
														case 6:
															state = 1;
															break route;
														case 7:
															break stage3;
														case 8:
															if (!disabled) {
																int step = 0;
																if (!disabled) {
																	break stage4;
																}
															}
															return null;
														case 9:
															if (!disabled) {
																int step = 6;
																if (!disabled) {
																	state = 0;
																	break route;
																}
															}
															return null;
														default:
															break flow;
													}
													if (disabled) {
														return null;
													}
													int step = 8;
													if (disabled) {
														return null;
													}
												}
												if (disabled) {
													return null;
												}
												int step = 6;
												if (disabled) {
													return null;
												}
											}
											if (disabled) {
												return null;
											}
											int step = 7;
											if (disabled) {
												return null;
											}
											state = 0;
										}
										while (true) {
											if (state != 0) {
												if (!disabled) {
													int step = 9;
													if (!disabled) {
														state = 0;
														continue;
													}
												}
												return null;
											}
											if (disabled) {
												return null;
											}
											int step = 4;
											if (disabled) {
												break;
											}
											state = 1;
										}
										return null;
									}
									return null;
								}
							}
							if (!disabled) {
								CharSequence separator = messages[3];
								if (!disabled && !disabled) {
									int step = 0;
									if (!disabled && !disabled) {
										// text must be non-null at this point, or text.toString()
										// throws NullPointerException.
										CharSequence joined = text.toString()
												+ String.valueOf(separator);
										if (!disabled && !disabled) {
											int nextStep = 0;
											if (!disabled && !disabled) {
												return joined.toString() + String.valueOf(suffix);
											}
										}
									}
								}
							}
						}
					}
				} else if (!disabled) {
					return text;
				}
			}
		}
		return null;
	}

	/**
	 * Prepends one char, so 'x' and "yz" give "xyz". rest must be non-null. Does not check mode,
	 * and returns null when the guard token is null or disabled is set.
	 */
	public static final String prefix(char first, CharSequence rest) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token == null || disabled || disabled) {
			return null;
		}
		String head = String.valueOf(first);
		return head + rest.toString();
	}

	/**
	 * Applies each map entry in the map's iteration order, passing the current text, the key and
	 * the value to SafeTextConfig.replace, so later entries see the text produced by earlier ones.
	 * It does not call RuntimeGuard.token(). Keys and values are cast to String, so other types
	 * throw ClassCastException. A null map throws NullPointerException, and an empty map returns
	 * text as given.
	 */
	public static final String replacePlaceholders(String text, Map replacements) {
		boolean disabled = Strings.disabled;
		if (!disabled) {
			int mode = Strings.mode;
			if (!disabled && !disabled) {
				String result = text;
				if (!disabled && !disabled) {
					if (!disabled && !disabled) {
						int outerStep = 0;
						if (!disabled && !disabled) {
							if (!disabled) {
								int innerStep = 0;
								if (!disabled) {
									Iterator iterator = replacements.entrySet().iterator();
									if (!disabled) {
										while (!disabled) {
											if (iterator.hasNext()) {
												if (!disabled) {
													Map.Entry entry = (Map.Entry) iterator.next();
													if (!disabled && !disabled) {
														Map.Entry current = entry;
														if (!disabled && !disabled) {
															int entryStep = 0;
															if (!disabled && !disabled) {
																Map.Entry keyEntry = current;
																if (!disabled) {
																	int keyStep = 0;
																	if (!disabled) {
																		String key = (String) keyEntry.getKey();
																		if (!disabled) {
																			Map.Entry valueEntry = current;
																			if (!disabled) {
																				int valueStep = 0;
																				if (!disabled) {
																					String value = (String) valueEntry.getValue();
																					if (!disabled && !disabled) {
																						// The result of each call replaces result, which
																						// becomes the input for the next entry.
																						result = SafeTextConfig.replace(result, key, value, false, 4, null);
																						if (!disabled && !disabled && !disabled) {
																							continue;
																						}
																						return null;
																					}
																				}
																				return null;
																			}
																		}
																		return null;
																	}
																}
																return null;
															}
														}
														return null;
													}
												}
												return null;
											}
											// The mode check comes only after every replacement is
											// done: mode 0 or any value outside 1 to 19 returns
											// the replaced text, while 1 through 19 never return
											// it.
											if (!disabled) {
												flow: {
													if (mode != 0) {
														if (!disabled && !disabled) {
															stage3: {
																stage4: {
																	stage5: {
																		stage6: {
																			stage7: {
																				stage8: {
																					int state;
																					stage9: {
																						switch (mode) {
																							case 0:
																								if (!disabled) {
																									int step = 0;
																									if (!disabled) {
																										break stage4;
																									}
																								}
																								return null;
																							case 1:
																								if (!disabled) {
																									int step = 11;
																									if (!disabled) {
																										break stage6;
																									}
																								}
																								return null;
																							case 2:
																								while (!disabled) {
																									int step = 1;
																									if (disabled) {
																										return null;
																									}
																								}
																								return null;
																							case 3:
																								if (!disabled) {
																									int step = 6;
																									if (!disabled) {
																										break stage7;
																									}
																								}
																								return null;
																							case 4:
																								while (!disabled) {
																									int step = 14;
																									if (disabled) {
																										return null;
																									}
																								}
																								return null;
																							case 5:
																								break stage6;
																							case 6:
																								break stage8;
																							case 7:
																								state = 0;
																								break stage9;
																							case 8:
																								break stage3;
																							case 9:
																								break stage5;
																							case 10:
																								break stage4;
																							case 11:
																								break stage7;
																							case 12:
																								state = 1;
																								break stage9;
																							case 13:
																								if (!disabled) {
																									int step = 10;
																									if (!disabled) {
																										break stage4;
																									}
																								}
																								return null;
																							case 14:
																								if (!disabled) {
																									int step = 2;
																									if (!disabled) {
																										state = 1;
																										break stage9;
																									}
																								}
																								return null;
																							case 15:
																								if (!disabled) {
																									int step = 10;
																									if (!disabled) {
																										break stage4;
																									}
																								}
																								return null;
																							case 16:
																								if (!disabled) {
																									int step = 11;
																									if (!disabled) {
																										break stage8;
																									}
																								}
																								return null;
																							case 17:
																								if (!disabled) {
																									int step = 9;
																									if (!disabled) {
																										break stage8;
																									}
																								}
																								return null;
																							case 18:
																								if (!disabled) {
																									int step = 11;
																									if (!disabled) {
																										break;
																									}
																								}
																								return null;
																							case 19:
																								break;
																							default:
																								break flow;
																						}
																						if (!disabled) {
																							int step = 17;
																							if (!disabled) {
																								break stage4;
																							}
																						}
																						return null;
																					}
																					while (true) {
																						if (state != 0) {
																							if (!disabled) {
																								int step = 7;
																								if (!disabled) {
																									state = 0;
																									continue;
																								}
																							}
																							return null;
																						}
																						if (disabled) {
																							return null;
																						}
																						int step = 0;
																						if (disabled) {
																							break;
																						}
																						state = 1;
																					}
																					return null;
																				}
																				if (!disabled) {
																					int state = 7;
																					if (!disabled) {
																						break stage3;
																					}
																				}
																				return null;
																			}
																			if (disabled) {
																				return null;
																			}
																			int state = 16;
																			if (disabled) {
																				return null;
																			}
																		}
																		if (disabled) {
																			return null;
																		}
																		int state = 13;
																		if (disabled) {
																			return null;
																		}
																	}
																	if (disabled) {
																		return null;
																	}
																	int state = 10;
																	if (disabled) {
																		return null;
																	}
																}
																if (disabled) {
																	return null;
																}
																int state = 7;
																if (disabled) {
																	return null;
																}
															}
															while (!disabled) {
																int state = 15;
																if (disabled) {
																	return null;
																}
															}
														}
														return null;
													}
												}
												if (!disabled && !disabled) {
													return result;
												}
											}
											return null;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Works like appendIfPresent, but uses separator messages[2] and also needs condition.invoke()
	 * to yield true. The supplier runs only when suffix is non-empty. A null result throws
	 * NullPointerException on unboxing, and a non-Boolean result throws ClassCastException.
	 */
	public static final CharSequence appendIf(CharSequence text, Supplier condition, CharSequence suffix) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token != null && !disabled) {
			int mode = Strings.mode;
			if (!disabled && !disabled) {
				if (isNotEmpty(suffix)) {
					if (disabled) {
						return null;
					}
					// A false condition skips the join and falls through to return text unchanged.
					if ((Boolean) condition.invoke()) {
						if (!disabled) {
							if (!disabled) {
								CharSequence separator = messages[2];
								if (!disabled && !disabled) {
									int outerStep = 0;
									if (!disabled) {
										flow: {
											// Mode values 1 through 9 never reach the join; 0 and
											// any other value continue to it.
											if (mode != 0) {
												if (!disabled && !disabled) {
													stage2: {
														stage3: {
															stage4: {
																stage5: {
																	switch (mode) {
																		case 0:
																			if (!disabled) {
																				int step = 5;
																				if (!disabled) {
																					break stage4;
																				}
																			}
																			return null;
																		case 1:
																			break stage5;
																		case 2:
																			break stage2;
																		case 3:
																			break stage4;
																		case 4:
																			if (!disabled) {
																				int step = 9;
																				if (!disabled) {
																					break stage2;
																				}
																			}
																			return null;
																		case 5:
																			if (!disabled) {
																				int step = 8;
																				if (!disabled) {
																					break;
																				}
																			}
																			return null;
																		case 6:
																			break stage3;
																		case 7:
																			if (!disabled) {
																				int step = 5;
																				if (!disabled) {
																					break stage4;
																				}
																			}
																			return null;
																		case 8:
																			if (!disabled) {
																				int step = 0;
																				if (!disabled) {
																					break stage5;
																				}
																			}
																			return null;
																		case 9:
																			break;
																		default:
																			break flow;
																	}
																	if (disabled) {
																		return null;
																	}
																	int step = 6;
																	if (disabled) {
																		return null;
																	}
																}
																if (disabled) {
																	return null;
																}
																int step = 4;
																if (disabled) {
																	return null;
																}
															}
															if (disabled) {
																return null;
															}
															int step = 0;
															if (disabled) {
																return null;
															}
														}
														if (disabled) {
															return null;
														}
														int step = 9;
														if (disabled) {
															return null;
														}
													}
													while (!disabled) {
														int step = 1;
														if (disabled) {
															return null;
														}
													}
												}
												return null;
											}
										}
										if (!disabled && !disabled) {
											CharSequence joined = text.toString()
													+ String.valueOf(separator);
											if (!disabled && !disabled) {
												int step = 0;
												if (!disabled && !disabled) {
													return joined.toString()
															+ String.valueOf(suffix);
												}
												return null;
											}
										}
										return null;
									}
								}
								return null;
							}
						}
						return null;
					}
				}
				// Reached for an empty suffix or a false condition, and returns text, which may be
				// null.
				if (!disabled) {
					return text;
				}
			}
		}
		return null;
	}

	/**
	 * Applies RegexPattern.replaceAll2 to text, with the pattern built from messages[5] and the
	 * replacement messages[6]. A new RegexPattern is constructed on each call. Returns null when
	 * the guard token is null or disabled is set, and modes 1 to 3 never reach the replacement.
	 */
	public static final String sanitize(CharSequence text) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token != null && !disabled) {
			int mode = Strings.mode;
			if (!disabled && !disabled) {
				if (!disabled) {
					flow: {
						if (mode != 0) {
							if (!disabled && !disabled) {
								int state;
								switch (mode) {
									case 0:
										state = 0;
										break;
									case 1:
										if (!disabled) {
											int step = 0;
											if (!disabled) {
												state = 1;
												break;
											}
										}
										return null;
									case 2:
										state = 1;
										break;
									case 3:
										if (!disabled) {
											int step = 0;
											if (!disabled) {
												state = 1;
												break;
											}
										}
										return null;
									default:
										break flow;
								}
								while (true) {
									if (state != 0) {
										if (!disabled) {
											int step = 0;
											if (!disabled) {
												state = 0;
												continue;
											}
										}
										return null;
									}
									if (disabled) {
										return null;
									}
									int step = 0;
									if (disabled) {
										break;
									}
									state = 1;
								}
								return null;
							}
							return null;
						}
					}
					if (!disabled) {
						RegexPattern replacer = new RegexPattern(messages[5]);
						if (!disabled) {
							String replacement = messages[6];
							if (!disabled) {
								int step = 0;
								if (!disabled) {
									return replacer.replaceAll2(text, replacement);
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns part.toString() followed by suffix. Java string concatenation renders a null suffix
	 * as "null", while a null part throws NullPointerException. Does not check mode.
	 */
	public static final String concat(TextPart part, String suffix) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token == null || disabled || disabled) {
			return null;
		}
		return part.toString() + suffix;
	}

	/**
	 * Derives a version 3 (MD5) name-based UUID from messages[7] followed by name, encoded as
	 * UTF-8, so the same name always yields the same string. A null name is concatenated as "null"
	 * and gives a fixed UUID rather than an error. Modes 1 and 2 never reach the hashing.
	 */
	public static final String nameUuid(String name) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token != null && !disabled) {
			int mode = Strings.mode;
			if (!disabled && !disabled) {
				flow: {
					if (mode != 0) {
						if (!disabled && !disabled) {
							switch (mode) {
								case 0:
									break;
								case 1:
									while (!disabled) {
										int step = 1;
										if (disabled) {
											return null;
										}
									}
									return null;
								case 2:
									if (!disabled) {
										int step = 1;
										if (!disabled) {
											break;
										}
									}
									return null;
								default:
									break flow;
							}
							while (!disabled) {
								int step = 1;
								if (disabled) {
									return null;
								}
							}
						}
						return null;
					}
				}
				if (!disabled) {
					String seed = messages[7] + name;
					if (!disabled) {
						// A fixed charset gives the same bytes, and so the same UUID, whatever the
						// platform default charset is.
						Charset charset = java.nio.charset.StandardCharsets.UTF_8;
						if (!disabled) {
							int step = 0;
							if (!disabled) {
								return UUID.nameUUIDFromBytes(seed.getBytes(charset)).toString();
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Passes text, the marker messages[4] and the fixed arguments false, 2 and null to
	 * SafeTextConfig.contains and returns its answer. Returns false when the guard token is null
	 * or disabled is set, and does not check mode.
	 */
	public static final boolean containsMarker(CharSequence text) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token == null || disabled || disabled) {
			return false;
		}
		return SafeTextConfig.contains(text, messages[4], false, 2, null);
	}

	/**
	 * Keeps at most maxLength leading chars: ("abcdef", 3) gives "abc", and ("ab", 3) returns "ab"
	 * itself. A negative maxLength makes substring throw StringIndexOutOfBoundsException, and null
	 * text throws NullPointerException. Does not check mode.
	 */
	public static final String truncate(String text, int maxLength) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token != null && !disabled && !disabled) {
			String result;
			if (text.length() <= maxLength) {
				if (disabled) {
					return null;
				}
				result = text;
			} else {
				int start = 0;
				int step = 0;
				result = text.substring(start, maxLength);
			}
			return result;
		}
		return null;
	}

	/**
	 * Reads pairs as consecutive target and replacement entries and applies them left to right
	 * with TranslationHolder.replacer.replace, each on the result of the previous pair. An empty
	 * array returns text.toString(). Null text or a null pairs array throws NullPointerException.
	 */
	public static final String replacePairs(CharSequence text, CharSequence[] pairs) {
		String token = RuntimeGuard.token();
		boolean disabled = Strings.disabled;
		if (token != null && !disabled) {
			int mode = Strings.mode;
			if (!disabled && !disabled) {
				String result = text.toString();
				if (!disabled && !disabled) {
					int index = 0;
					if (!disabled && !disabled) {
						int length = pairs.length;
						if (!disabled && !disabled) {
							flow: {
								// The mode check comes before the length check, so modes 1 through
								// 15 neither replace nor throw; 0 and any other value continue.
								if (mode != 0) {
									if (!disabled && !disabled) {
										int state;
										route: {
											stage3: {
												stage4: {
													switch (mode) {
														case 0:
															break stage3;
														case 1:
															state = 0;
															break route;
														case 2:
															if (!disabled) {
																int step = 14;
																if (!disabled) {
																	break stage4;
																}
															}
															return null;
														case 3:
															state = 1;
															break route;
														case 4:
															state = 2;
															break route;
														case 5:
															break;
														case 6:
															break stage4;
														case 7:
															if (!disabled) {
																int step = 2;
																if (!disabled) {
																	state = 3;
																	break route;
																}
															}
															return null;
														case 8:
															state = 3;
															break route;
														case 9:
															state = 4;
															break route;
														case 10:
															state = 5;
															break route;
														case 11:
															if (!disabled) {
																int step = 0;
																if (!disabled) {
																	state = 0;
																	break route;
																}
															}
															return null;
														case 12:
															if (!disabled) {
																int step = 11;
																if (!disabled) {
																	break;
																}
															}
															return null;
														case 13:
															state = 6;
															break route;
														case 14:
															if (!disabled) {
																int step = 14;
																if (!disabled) {
																	state = 4;
																	break route;
																}
															}
															return null;
														case 15:
															if (!disabled) {
																int step = 15;
																if (!disabled) {
																	break stage3;
																}
															}
															return null;
														default:
															break flow;
													}
													if (!disabled) {
														int step = 15;
														if (!disabled) {
															state = 3;
															break route;
														}
													}
													return null;
												}
												if (!disabled) {
													int step = 12;
													if (!disabled) {
														state = 3;
														break route;
													}
												}
												return null;
											}
											if (disabled) {
												return null;
											}
											int step = 3;
											if (disabled) {
												return null;
											}
											state = 1;
										}
										while (true) {
											switch (state) {
												case 0:
													if (!disabled) {
														int step = 6;
														if (!disabled) {
															state = 5;
															continue;
														}
													}
													return null;
												case 1:
													if (!disabled) {
														int step = 5;
														if (!disabled) {
															state = 2;
															continue;
														}
													}
													return null;
												case 2:
													if (!disabled) {
														int step = 9;
														if (!disabled) {
															state = 4;
															continue;
														}
													}
													return null;
												case 3:
													if (!disabled) {
														int step = 11;
														if (!disabled) {
															state = 0;
															continue;
														}
													}
													return null;
												case 4:
													if (!disabled) {
														int step = 0;
														if (!disabled) {
															state = 6;
															continue;
														}
													}
													return null;
												case 5:
													if (!disabled) {
														int step = 4;
														if (!disabled) {
															state = 1;
															continue;
														}
													}
													return null;
												default:
													if (!disabled) {
														int step = 13;
														if (!disabled) {
															state = 3;
															continue;
														}
													}
													return null;
											}
										}
									}
									return null;
								}
							}
							if (!disabled) {
								// An even length, including 0, keeps both pairs[index++] reads in
								// bounds on every pass; with length 4, index goes 0, 2, 4 and the
								// loop stops. An odd length, such as 3, instead throws
								// ArrayIndexOutOfBoundsException, with messages[0] followed by the
								// length as the message.
								if (length % 2 != 1) {
									while (!disabled) {
										if (index < length) {
											if (!disabled && !disabled) {
												CharSequence target = pairs[index++];
												if (!disabled && !disabled) {
													CharSequence replacement = pairs[index++];
													if (!disabled && !disabled) {
														result = TranslationHolder.replacer.replace(result, target, replacement);
														if (!disabled && !disabled) {
															continue;
														}
													}
													return null;
												}
											}
											return null;
										}
										if (!disabled) {
											return result;
										}
										return null;
									}
									return null;
								}
								if (!disabled) {
									throw new ArrayIndexOutOfBoundsException(messages[0] + length);
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	public static final void setReady(boolean ready) {
		Strings.ready = ready;
	}

	public static final boolean getReady() {
		return ready;
	}

	/**
	 * The negation of getReady(); the static block reads it while ready still holds its default
	 * false.
	 */
	public static final boolean isNotReady() {
		if (!getReady()) {
			return true;
		}
		return false;
	}

	public static final void setPrimary(Strings[] primary) {
		Strings.primary = primary;
	}

	/**
	 * Returns the stored array itself, so writes into its slots change the shared state.
	 */
	public static final Strings[] getPrimary() {
		return primary;
	}

	/**
	 * Stores the reference passed in; the array is not copied.
	 */
	public static final void setLabels(String[] labels) {
		Strings.labels = labels;
	}

	public static final String[] getLabels() {
		return labels;
	}

	public static final void setSizes(int[] sizes) {
		Strings.sizes = sizes;
	}

	public static final int[] getSizes() {
		return sizes;
	}

	public static final void setFlagged(boolean flagged) {
		Strings.flagged = flagged;
	}

	public static final boolean getFlagged() {
		return flagged;
	}

	/**
	 * The negation of getFlagged().
	 */
	public static final boolean isNotFlagged() {
		if (!getFlagged()) {
			return true;
		}
		return false;
	}

	public static final void setSecondary(Strings[] secondary) {
		Strings.secondary = secondary;
	}

	public static final Strings[] getSecondary() {
		return secondary;
	}

	public static final void setTertiary(Strings[] tertiary) {
		Strings.tertiary = tertiary;
	}

	public static final Strings[] getTertiary() {
		return tertiary;
	}

	/**
	 * Becomes true during class initialization through the static block below, which runs after
	 * the first static block.
	 */
	private static boolean active;

	static {
		setActive(true);
	}

	public static final boolean isActive() {
		return active;
	}

	public static final void setActive(boolean active) {
		Strings.active = active;
	}
}

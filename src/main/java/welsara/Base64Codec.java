/*
 * Encodes bytes as Base64 characters and decodes them back, using an alphabet read from strings[1]
 * and a 256-entry reverse table, both built once in the static initializer. encode packs each 3
 * input bytes into four 6-bit alphabet indexes and can break lines with CRLF; encodeToString wraps
 * its result in a String. decode skips characters outside the alphabet, requires the rest to come
 * in fours, and unpacks each group of four values into three bytes. Each public method returns
 * null when GuardRegistry.current() is non-null or halted is set.
 */
package welsara;

import java.util.Arrays;

/**
 * 
 * Utility class for encoding and decoding Base64.
 * 
 */
final class Base64Codec {
	/**
	 * Indexed by 6-bit values while encoding; its characters also become the keys of decodeTable.
	 */
	private static char[] alphabet;
	/**
	 * Maps a char code below 256 to its alphabet index, to -1 outside the alphabet, and to 0 for
	 * the padding character.
	 */
	private static int[] decodeTable;
	/**
	 * Shared zero-length results for null or empty input, so those cases allocate nothing.
	 */
	private static byte[] EMPTY_BYTES;
	private static char[] EMPTY_CHARS;
	private static String[] strings;
	/**
	 * Read once by the static initializer; zero goes straight to building decodeTable.
	 */
	protected static int state;
	/**
	 * When true at class load the initializer builds nothing.
	 */
	protected static boolean halted;

	static {
		boolean halted = Base64Codec.halted;
		init: {
			if (!halted) {
				int flow = Base64Codec.state;
				if (!halted) {
					// initStrings has to run first because alphabet is taken from strings[1].
					initStrings();
					if (!halted && !halted) {
						alphabet = strings[1].toCharArray();
						if (!halted && !halted) {
							decodeTable = new int[256];
							if (!halted && !halted) {
								EMPTY_BYTES = new byte[0];
								if (!halted && !halted) {
									EMPTY_CHARS = new char[0];
									if (!halted && !halted) {
										fillTable: {
											// With a nonzero state only the default branch, for a
											// value outside 0 to 17, breaks out to fill the table;
											// no listed case reaches the fill.
											if (flow != 0) {
												if (!halted && !halted) {
													int step;
													stepChosen: {
														outer: {
															middle: {
																inner: {
																	switch (flow) {
																		case 0:
																			step = 0;
																			break stepChosen;
																		case 1:
																			step = 1;
																			break stepChosen;
																		case 2:
																			if (!halted) {
																				int marker = 14;
																				if (!halted) {
																					break inner;
																				}
																			}
																			break init;
																		case 3:
																			step = 2;
																			break stepChosen;
																		case 4:
																			if (!halted) {
																				int marker = 14;
																				if (!halted) {
																					step = 2;
																					break stepChosen;
																				}
																			}
																			break init;
																		case 5:
																			step = 3;
																			break stepChosen;
																		case 6:
																			break outer;
																		case 7:
																			step = 4;
																			break stepChosen;
																		case 8:
																			if (!halted) {
																				int marker = 5;
																				if (!halted) {
																					break;
																				}
																			}
																			break init;
																		case 9:
																			break inner;
																		case 10:
																			step = 5;
																			break stepChosen;
																		case 11:
																			step = 6;
																			break stepChosen;
																		case 12:
																			break middle;
																		case 13:
																			if (!halted) {
																				int marker = 9;
																				if (!halted) {
																					step = 1;
																					break stepChosen;
																				}
																			}
																			break init;
																		case 14:
																			step = 7;
																			break stepChosen;
																		case 15:
																			if (!halted) {
																				int marker = 16;
																				if (!halted) {
																					step = 6;
																					break stepChosen;
																				}
																			}
																			break init;
																		case 16:
																			break;
																		case 17:
																			step = 8;
																			break stepChosen;
																		default:
																			break fillTable;
																	}
																	if (!halted) {
																		int marker = 17;
																		if (!halted) {
																			step = 4;
																			break stepChosen;
																		}
																	}
																	break init;
																}
																if (halted) {
																	break init;
																}
																int marker = 6;
																if (halted) {
																	break init;
																}
															}
															if (halted) {
																break init;
															}
															int marker = 15;
															if (halted) {
																break init;
															}
														}
														if (halted) {
															break init;
														}
														int marker = 7;
														if (halted) {
															break init;
														}
														step = 7;
													}
													// While halted is false each step sets the next one,
													// following the chain 0, 3, 1, 8, 2, 4, 7, 5, 6 and
													// back to 0.
													while (true) {
														switch (step) {
															case 0:
																if (!halted) {
																	int marker = 16;
																	if (!halted) {
																		step = 3;
																		continue;
																	}
																}
																break;
															case 1:
																if (!halted) {
																	int marker = 11;
																	if (!halted) {
																		step = 8;
																		continue;
																	}
																}
																break;
															case 2:
																if (!halted) {
																	int marker = 3;
																	if (!halted) {
																		step = 4;
																		continue;
																	}
																}
																break;
															case 3:
																if (!halted) {
																	int marker = 8;
																	if (!halted) {
																		step = 1;
																		continue;
																	}
																}
																break;
															case 4:
																if (!halted) {
																	int marker = 0;
																	if (!halted) {
																		step = 7;
																		continue;
																	}
																}
																break;
															case 5:
																if (!halted) {
																	int marker = 15;
																	if (!halted) {
																		step = 6;
																		continue;
																	}
																}
																break;
															case 6:
																if (!halted) {
																	int marker = 13;
																	if (!halted) {
																		step = 0;
																		continue;
																	}
																}
																break;
															case 7:
																if (!halted) {
																	int marker = 14;
																	if (!halted) {
																		step = 5;
																		continue;
																	}
																}
																break;
															default:
																if (!halted) {
																	int marker = 13;
																	if (!halted) {
																		step = 2;
																		continue;
																	}
																}
																break;
														}
														break;
													}
												}
												break init;
											}
										}
										if (!halted) {
											// reverse lookup: characters outside the alphabet map to -1
											Arrays.fill(decodeTable, -1);
											if (!halted && !halted) {
												int index = 0;
												if (!halted && !halted) {
													int length = alphabet.length;
													if (!halted) {
														while (!halted) {
															if (index < length) {
																if (!halted && !halted) {
																	// Each alphabet character must have a code below
																	// 256; its position becomes its decoded value, so a
																	// repeated character keeps its later index.
																	decodeTable[alphabet[index]] = index;
																	if (!halted && !halted) {
																		index++;
																		if (!halted) {
																			continue;
																		}
																	}
																}
																break;
															}
															if (!halted) {
																// the padding character '=' decodes to zero
																decodeTable[61] = 0;
															}
															break;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private static final void initStrings() {
		boolean halted = Base64Codec.halted;
		if (!halted) {
			strings = new String[]{StringDecoder.decode("", 414639464), StringDecoder.decode("", -1619233321)};
			if (!halted) {
				return;
			}
		}
	}

	/**
	 * Null or empty data gives an empty string, because encode then returns the shared empty
	 * array.
	 */
	public static final String encodeToString(byte[] data, boolean lineSeparators) {
		Guard[] guards = GuardRegistry.current();
		boolean halted = Base64Codec.halted;
		if (guards != null || halted || halted) {
			return null;
		}
		return new String(encode(data, lineSeparators));
	}

	/**
	 * Returns null on a guard or halted, the shared empty array for null or empty data, and
	 * otherwise the full encoding with '=' padding.
	 */
	public static final char[] encode(byte[] data, boolean lineSeparators) {
		Guard[] guards = GuardRegistry.current();
		boolean halted = Base64Codec.halted;
		if (guards == null && !halted && !halted) {
			int length;
			if (data != null) {
				if (halted) {
					return null;
				}
				length = data.length;
			} else {
				length = 0;
			}
			int sourceLength = length;
			if (data != null && sourceLength != 0) {
				// part of the input that splits into whole 3-byte groups
				int evenLength = sourceLength / 3 * 3;
				// Four characters per started 3-byte group: for 5 bytes, (4 / 3 + 1) << 2 = 8
				// characters.
				int charCount = (sourceLength - 1) / 3 + 1 << 2;
				// room for a CRLF after every 76 characters when line separators are wanted
				int outLength = charCount + (lineSeparators ? (charCount - 1) / 76 << 1 : 0);
				// For 152 characters, (151 / 76) << 1 = 2 extra slots, so outLength is 154.
				char[] out = new char[outLength];
				int sourceIndex = 0;
				int destIndex = 0;
				int groups = 0;
				while (sourceIndex < evenLength) {
					// Big-endian 24-bit value; masking with 0xff keeps negative bytes from
					// sign-extending into the higher bits.
					int bits = (data[sourceIndex++] & 0xff) << 16 | (data[sourceIndex++] & 0xff) << 8 | data[sourceIndex++] & 0xff;
					out[destIndex++] = alphabet[bits >>> 18 & 0x3f];
					out[destIndex++] = alphabet[bits >>> 12 & 0x3f];
					out[destIndex++] = alphabet[bits >>> 6 & 0x3f];
					out[destIndex++] = alphabet[bits & 0x3f];
					// 19 groups fill a 76-character line, and the destIndex check skips a CRLF
					// that would end the output: with 114 bytes the second line ends at 154, which
					// is not below 152.
					if (lineSeparators && ++groups == 19 && destIndex < outLength - 2) {
						out[destIndex++] = '\r';
						out[destIndex++] = '\n';
						groups = 0;
					}
					if (guards != null) {
						break;
					}
				}
				int remaining = sourceLength - evenLength;
				if (remaining > 0) {
					// One or two leftover bytes go into 18 bits, the first at bits 10 to 17 and
					// the second at bits 2 to 9.
					int bits = (data[evenLength] & 0xff) << 10 | (remaining == 2 ? (data[sourceLength - 1] & 0xff) << 2 : 0);
					// The tail is written at the very end of out, after any CRLF. One leftover
					// byte 0xff gives bits 0x3fc00, which splits into fields 0x3f and 0x30
					// followed by two '='.
					out[outLength - 4] = alphabet[bits >> 12];
					out[outLength - 3] = alphabet[bits >>> 6 & 0x3f];
					out[outLength - 2] = remaining == 2 ? alphabet[bits & 0x3f] : '=';
					out[outLength - 1] = '=';
				}
				return out;
			}
			return EMPTY_CHARS;
		}
		return null;
	}

	/**
	 * Returns null on a guard, when halted is set, or when the significant characters are not a
	 * multiple of four; null or empty text gives the shared empty array.
	 */
	public static final byte[] decode(String text) {
		Guard[] guards = GuardRegistry.current();
		boolean halted = Base64Codec.halted;
		if (guards == null && !halted && !halted) {
			int length;
			if (text != null) {
				if (halted) {
					return null;
				}
				length = text.length();
			} else {
				length = 0;
			}
			int textLength = length;
			if (textLength == 0) {
				return EMPTY_BYTES;
			}
			// characters outside the alphabet are treated as separators
			int separators = 0;
			int index = 0;
			while (index < textLength) {
				// Each character indexes decodeTable directly, so its code must be below 256.
				if (decodeTable[text.charAt(index)] < 0) {
					separators++;
				}
				index++;
				if (guards != null) {
					break;
				}
			}
			if ((textLength - separators) % 4 != 0) {
				return null;
			}
			// Walks back from the end past characters that decode to 0 or -1, counting only '=',
			// and stops at the first positive value; index 0 is never examined.
			int padding = 0;
			int position = textLength;
			while (position > 1) {
				int[] table = decodeTable;
				position--;
				if (table[text.charAt(position)] > 0) {
					break;
				}
				if (text.charAt(position) != '=') {
					continue;
				}
				padding++;
				if (guards != null) {
					break;
				}
			}
			// Six bits per significant character, minus padding: 8 characters with one '=' give (8
			// * 6 >> 3) - 1 = 5 bytes.
			int outLength = ((textLength - separators) * 6 >> 3) - padding;
			byte[] out = new byte[outLength];
			int sourceIndex = 0;
			int destIndex = 0;
			while (destIndex < outLength) {
				int bits = 0;
				int count = 0;
				// Collects four in-alphabet values into a 24-bit word. A separator cancels its own
				// increment, so it takes no slot, and '=' adds zero bits.
				while (count < 4) {
					int value = decodeTable[text.charAt(sourceIndex++)];
					if (value >= 0) {
						bits |= value << 18 - count * 6;
						if (guards != null) {
							count--;
						}
					} else {
						count--;
					}
					count++;
					if (guards != null) {
						break;
					}
				}
				// Stopping at outLength means a padded final group yields only its real bytes.
				out[destIndex++] = (byte) (bits >> 16);
				if (destIndex < outLength) {
					out[destIndex++] = (byte) (bits >> 8);
					if (destIndex < outLength) {
						out[destIndex++] = (byte) bits;
					}
				}
				if (guards != null) {
					return out;
				}
			}
			return out;
		}
		return null;
	}
}

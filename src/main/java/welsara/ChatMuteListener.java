/*
 * Stops chat from players on the proxy in two cases: a global chat lock (muteManager.active) for
 * players who hold neither bypass permission, and a punishment that muteManager.get finds for the
 * player's UUID, host address and current server name. onChat decides whether a message is
 * stopped. Text not starting with '/' is passed on directly, while commands are lowercased,
 * rewritten by patterns and matched against CommandSettings lists. blockMutedMessage either tells
 * the player chat is disabled or hands the message and punishment to submitTask, and then cancels
 * the event. The static initializer fills the strings table before any handler reads it.
 */
package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;

import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.event.EventHandler;

public final class ChatMuteListener implements BungeeListenerContract {

	/**
	 * Shared punishment store: its active flag switches the chat lock on, get() finds a player's
	 * punishment, and submitTask receives each blocked message that has a punishment.
	 */
	private final PlayerDataCache muteManager;
	private final ConfigHolder settings;
	private final ServiceRegistry registry;

	public ChatMuteListener(ServiceRegistry registry) {
		super();
		int check = ConnectionListener.getGuard();
		boolean guard = ChatMuteListener.guard;
		int state = ChatMuteListener.state;

		this.registry = registry;
		this.settings = this.registry.get(ConfigHolder.class);
		// Because muteManager is final, every path that finishes construction assigns it exactly
		// once. A zero state skips this block and reaches the lookup at the end, and a state
		// outside 0–5 does the same lookup in the default case and returns.
		if(state != 0) {
			int phase;
			outer: {
				inner: {
					int branch;
					switch(state) {
						case 0:
							branch = 0;
							break;
						case 1:
							branch = 1;
							break;
						case 2:
							branch = 2;
							break;
						case 3:
							break inner;
						case 4:
							phase = 0;
							break outer;
						case 5:
							phase = 1;
							break outer;
						default:
							this.muteManager = this.registry.get(PlayerDataCache.class);
							return;
					}
					while(true) {
						switch(branch) {
							case 0: {
								int step = 4;
								if(check != 0) {
									branch = 1;
									continue;
								}
								phase = 1;
								break outer;
							}
							case 1: {
								int step = 5;
								if(check != 0) {
									branch = 2;
									continue;
								}
								branch = 0;
								continue;
							}
							default: {
								int step = 3;
								if(check != 0) {
									break;
								}
								branch = 1;
								continue;
							}
						}
						break;
					}
				}
				int step = 3;
				phase = 0;
			}
			while(true) {
				if(phase != 0) {
					int step = 5;
					phase = 0;
					continue;
				}
				int step = 1;
				phase = 1;
			}
		}
		this.muteManager = this.registry.get(PlayerDataCache.class);
	}

	// Kotlin default-argument bridge: bit 4 of the mask drops the punishment
	static final void blockMutedMessage$default(ChatMuteListener listener, ChatEvent event, ProxiedPlayer player, Punishment punishment, int mask, Object marker) {
		int check = ConnectionListener.getGuard();
		boolean guard = ChatMuteListener.guard;
		// The delegate is reached only when ConnectionListener.getGuard() returns zero and guard
		// is false; a nonzero check falls through to the end and leaves the event uncancelled.
		if(check == 0 && !guard) {
			int state = ChatMuteListener.state;
			if(!guard) {
				// onChat passes mask 4 with a null punishment, so (4 & 4) != 0 forces punishment
				// to null, and blockMutedMessage takes its chat-lock branch.
				if((mask & 4) != 0) {
					if(guard || guard) {
						return;
					}
					punishment = (Punishment)null;
					if(guard) {
						return;
					}
				}
				if(!guard) {
					flow: {
						// A zero state, or any state outside 0–2, leaves flow and reaches the
						// delegate call; states 1 and 2 enter the branch loop below instead.
						if(state != 0) {
							if(!guard && !guard) {
								int branch;
								switch(state) {
									case 0:
										if(!guard) {
											int step = 2;
											if(!guard) {
												branch = 1;
												break;
											}
										}
										return;
									case 1:
										branch = 0;
										break;
									case 2:
										branch = 1;
										break;
									default:
										break flow;
								}
								while(true) {
									if(branch != 0) {
										if(!guard) {
											int step = 2;
											if(!guard) {
												branch = 0;
												continue;
											}
										}
										return;
									}
									if(guard) {
										return;
									}
									int step = 1;
									if(guard) {
										break;
									}
									branch = 1;
								}
								return;
							}
							return;
						}
					}
					if(!guard) {
						listener.blockMutedMessage(event, player, punishment);
						if(!guard) {
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * BungeeCord runs lower priorities first, and -68 is below EventPriority.LOWEST (-64), so this
	 * handler sees chat before handlers at the named priorities; events already cancelled are
	 * ignored.
	 */
	@EventHandler(priority = -68)
	public final void onChat(ChatEvent event) {
		// flag decides several exits below: after plain chat is handed to blockMutedMessage, the
		// method stops only when flag is nonzero, and with flag zero each list scan stops after
		// its first entry.
		int flag = ConnectionListener.getFlag();

		if(event.isCancelled()) return;
		Connection sender = event.getSender();
		if(!(sender instanceof ProxiedPlayer)) {
			sender = null;
		}
		ProxiedPlayer player = (ProxiedPlayer)sender;

		if(player != null) {
			String message = event.getMessage();
			// Chat lock: only players holding neither bypass permission are checked here
			if(this.muteManager.active && !player.hasPermission(strings[(0)]) && !player.hasPermission(strings[(1)])) {
				// A null first character from charAtOrNull is handled like text without a leading
				// '/', so it is stopped the same way.
				Character first = SafeTextConfig.charAtOrNull(((CharSequence)message), 0);
				if(first == null || first.charValue() != '/') {
					blockMutedMessage$default(this, event, player, null, 4, null);
					if(flag != 0) return;
				}

				// arg is the first piece of the message split on strings[2]; it only decides
				// whether the first-match rewrite below applies.
				String arg = (String)SafeTextConfig.split$default(((CharSequence)message), new String[]{strings[(2)]}, false, 0, 6, null).get(0);
				CommandSettings commandSettings = this.settings.getCommandSettings();
				// Lowercasing with Locale.ENGLISH makes the comparison independent of the server's
				// default locale; under a Turkish locale, for example, 'I' would lowercase to a
				// dotless i and miss list entries.
				Locale locale = Locale.ENGLISH;
				String lowered = message.toLowerCase(locale);
				if(SafeTextConfig.contains$default(((CharSequence)lowered), ((CharSequence)strings[(3)]), false, 2, null)) {
					lowered = new RegexPattern(strings[(4)]).replaceAll2(((CharSequence)lowered), strings[(5)]);
				}

				// The first-match rewrite runs only when arg contains strings[6] and
				// isRegexEnabled() is true.
				if(SafeTextConfig.contains$default(((CharSequence)arg), ((CharSequence)strings[(6)]), false, 2, null) && commandSettings.isRegexEnabled()) {
					lowered = new RegexPattern(strings[(7)]).replaceFirst2(((CharSequence)lowered), strings[(8)]);
				}

				// A blocked command must equal a list entry exactly, while a muted command only
				// has to start with one. With getBlockedCommands() holding "/msg", a lowered
				// "/msg" matches. With getMutedCommands() holding "/tell", "/tell bob hi" matches.
				// A command that matches neither list returns without being stopped.
				String[] blocks = commandSettings.getBlockedCommands();
				int length = blocks.length;
				int i = 0;
				boolean matched;
				while(true) {
					if(i >= length) {
						matched = false;
						break;
					}
					if(ErrorUtils.safeEquals((Object)blocks[i], (Object)lowered)) {
						matched = true;
						break;
					}

					++i;
					if(flag == 0) {
						matched = false;
						break;
					}
				}

				if(!matched) {
					String[] mutes = commandSettings.getMutedCommands();
					int mutesLength = mutes.length;
					int j = 0;
					boolean prefixed;
					while(true) {
						if(j >= mutesLength) {
							prefixed = false;
							break;
						}
						if(SafeTextConfig.startsWith$default(lowered, mutes[j], false, 2, null)) {
							prefixed = true;
							break;
						}

						++j;
						if(flag == 0) {
							prefixed = false;
							break;
						}
					}

					if(!prefixed) return;
				}

				blockMutedMessage$default(this, event, player, null, 4, null);
				return;
			}

			// hostAddress stays null when the player has no socket address, when the address is
			// unresolved, or when flag is zero; muteManager.get then receives null for it.
			InetSocketAddress address = player.getAddress();
			String hostAddress;
			if(address != null) {
				InetAddress inetAddress = address.getAddress();
				if(inetAddress != null) {
					hostAddress = inetAddress.getHostAddress();
					if(flag == 0) {
						hostAddress = null;
					}
				}
				else {
					hostAddress = null;
				}
			}
			else {
				hostAddress = null;
			}

			// The lookup combines the UUID, the host address and the name of the server the player
			// is on; a null result means no mute applies and the message is left alone.
			Punishment punishment = this.muteManager.get(player.getUniqueId(), hostAddress, player.getServer().getInfo().getName());
			if(punishment != null) {
				Character first = SafeTextConfig.charAtOrNull(((CharSequence)message), 0);
				if(first == null || first.charValue() != '/') {
					this.blockMutedMessage(event, player, punishment);
					if(flag != 0) return;
				}

				String arg = (String)SafeTextConfig.split$default(((CharSequence)message), new String[]{strings[(9)]}, false, 0, 6, null).get(0);
				CommandSettings commandSettings = this.settings.getCommandSettings();
				Locale locale = Locale.ENGLISH;
				String lowered = message.toLowerCase(locale);
				if(Strings.containsMarker(((CharSequence)lowered))) {
					lowered = Strings.sanitize(((CharSequence)lowered));
				}

				if(SafeTextConfig.contains$default(((CharSequence)arg), ((CharSequence)strings[(10)]), false, 2, null) && commandSettings.isRegexEnabled()) {
					lowered = new RegexPattern(strings[(11)]).replaceFirst2(((CharSequence)lowered), strings[(12)]);
				}

				// A command equal to an entry of getExemptMessages() skips the prefix scan and is
				// stopped directly. Any other command is stopped only if it starts with an entry
				// of getBlockedPrefixes(); otherwise the method returns without cancelling.
				if(!commandSettings.getExemptMessages().contains(lowered)) {
					String[] pres = commandSettings.getBlockedPrefixes();
					int length = pres.length;
					int i = 0;
					boolean prefixed;
					while(true) {
						if(i >= length) {
							prefixed = false;
							break;
						}
						if(SafeTextConfig.startsWith$default(lowered, pres[i], false, 2, null)) {
							prefixed = true;
							break;
						}

						++i;
						if(flag == 0) {
							prefixed = false;
							break;
						}
					}

					if(!prefixed) return;
				}

				this.blockMutedMessage(event, player, punishment);
				return;
			}
			return;
		}
	}

	/**
	 * Acts only when ConnectionListener.getFlag() is nonzero and guard is false; otherwise the
	 * event is returned uncancelled.
	 */
	private final void blockMutedMessage(ChatEvent event, ProxiedPlayer player, Punishment punishment) {
		int flag = ConnectionListener.getFlag();
		boolean guard = ChatMuteListener.guard;
		if(flag != 0 && !guard) {
			int state = ChatMuteListener.state;
			if(!guard && !guard) {
				CommandSender2 sender = this.registry.asSender(player);
				if(!guard && !guard) {
					handled: {
						// A missing punishment means the message was stopped by the chat lock
						try {
							// Calling getClass() on a null punishment throws NullPointerException,
							// which selects the chat-lock branch: Messages2.chatDisabled is sent
							// to the player and control jumps to the cancel step, skipping
							// submitTask.
							punishment.getClass();
						} catch(NullPointerException ex) {
							if(flag != 0) {
								if(!guard) {
									if(!guard) {
										CharSequence text = (CharSequence)Messages2.chatDisabled;
										if(!guard && !guard) {
											int step = 0;
											if(!guard && !guard) {
												BaseCommand.helper.send(sender, text);
												if(!guard) {
													break handled;
												}
												return;
											}
										}
										return;
									}
								}
								return;
							}
						}
						if(guard || guard) {
							return;
						}
						// The original message text, not the lowercased copy, is handed to
						// submitTask together with the player's sender and the punishment.
						this.muteManager.submitTask(sender, (CharSequence)event.getMessage(), punishment);
						if(guard) {
							return;
						}
						flow: {
							// A zero state, or any state outside 0–12, goes on to the cancel step;
							// other states enter the stage chain below.
							if(state != 0) {
								if(!guard && !guard) {
									stage3: {
										stage4: {
											stage5: {
												stage6: {
													stage7: {
														stage8: {
															stage9: {
																stage10: {
																	stage11: {
																		switch(state) {
																			case 0:
																				break stage4;
																			case 1:
																				if(!guard) {
																					int step = 7;
																					if(!guard) {
																						break stage6;
																					}
																				}
																				return;
																			case 2:
																				break stage8;
																			case 3:
																				break stage11;
																			case 4:
																				if(!guard) {
																					int step = 2;
																					if(!guard) {
																						break;
																					}
																				}
																				return;
																			case 5:
																				break;
																			case 6:
																				break stage5;
																			case 7:
																				break stage9;
																			case 8:
																				if(!guard) {
																					int step = 7;
																					if(!guard) {
																						break stage11;
																					}
																				}
																				return;
																			case 9:
																				break stage6;
																			case 10:
																				break stage7;
																			case 11:
																				break stage10;
																			case 12:
																				break stage3;
																			default:
																				break flow;
																		}
																		if(!guard) {
																			int step = 2;
																			if(!guard) {
																				break stage4;
																			}
																		}
																		return;
																	}
																	if(guard) {
																		return;
																	}
																	int step = 12;
																	if(guard) {
																		return;
																	}
																}
																if(guard) {
																	return;
																}
																int step = 2;
																if(guard) {
																	return;
																}
															}
															if(guard) {
																return;
															}
															int step = 10;
															if(guard) {
																return;
															}
														}
														if(guard) {
															return;
														}
														int step = 11;
														if(guard) {
															return;
														}
													}
													if(!guard) {
														int step = 12;
														if(!guard) {
															break stage3;
														}
													}
													return;
												}
												if(guard) {
													return;
												}
												int step = 0;
												if(guard) {
													return;
												}
											}
											if(!guard) {
												int step = 6;
												if(!guard) {
													break stage3;
												}
											}
											return;
										}
										if(guard) {
											return;
										}
										int step = 9;
										if(guard) {
											return;
										}
									}
									while(!guard) {
										int step = 8;
										if(guard) {
											return;
										}
									}
								}
								return;
							}
						}
						if(guard) {
							return;
						}
					}
					if(!guard) {
						// Both branches end here. Mask 14 sets bits 2, 4 and 8, so the three
						// arguments after event take their defaults.
						ProxyHelper.cancel$default(ProxyHelper.INSTANCE, event, null, null, false, 14, null);
						if(!guard && !guard) {
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Fills the 13-entry table that onChat indexes from 0 to 12. The static initializer calls it
	 * once, so the table exists before any event reaches an instance.
	 */
	private static final void initStrings() {
		boolean guard = ChatMuteListener.guard;
		if(!guard) {
			String[] values = new String[13];
			values[0] = StringCipher.decrypt("", 1224473733);
			values[1] = StringCipher.decrypt("", 879142332);
			values[2] = StringCipher.decrypt("", 157048598);
			values[3] = StringCipher.decrypt("", 1612539277);
			values[4] = StringCipher.decrypt("", -653890104);
			values[5] = StringCipher.decrypt("", 798812719);
			values[6] = StringCipher.decrypt("", -2118764247);
			values[7] = StringCipher.decrypt("", 1838915412);
			values[8] = StringCipher.decrypt("", -1987185718);
			values[9] = StringCipher.decrypt("", -1634663450);
			values[10] = StringCipher.decrypt("", -729471128);
			values[11] = StringCipher.decrypt("", 1142905041);
			values[12] = StringCipher.decrypt("", -1805564589);
			strings = values;
			if(!guard) {
				return;
			}
		}
	}

	private static String[] strings;

	protected static int state;
	protected static boolean guard;

	static {
		ChatMuteListener.initStrings();
	}

}

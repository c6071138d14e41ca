/*
 * Startup task that runs only on platform type 1. It loads the configuration and then registers a
 * ConnectionListener built from the owner, and on each tick it calls owner.cleanup(). Each method
 * does its work only when GuardTable.current() returns an array and guard is false; otherwise
 * execute and onTick do nothing and canRun returns false. A zero state lets execute reach its main
 * steps directly.
 */
package welsara;

@VersionMarker(version = 0x1)
final class StartupTask extends BaseTask {

	protected static int state;
	protected static boolean guard;

	@Override
	public final void execute() {
		int[] snapshot = GuardTable.current();
		boolean guard = StartupTask.guard;
		if((snapshot != null) && (!guard)) {
			int state = StartupTask.state;
			if((!guard) && (!guard)) {
				ConfigHolder config = this.owner.get(ConfigHolder.class);
				if((!guard) && (!guard)) {
					flow: {
						// A zero state, or a state outside 0–5 through the default case, leaves
						// flow and reaches the load-and-register step; states 1–5 enter the branch
						// loop below instead.
						if(state != 0) {
							if((!guard) && (!guard)) {
								int branch;
								entry: {
									switch(state) {
										case 0:
											branch = 0;
											break entry;
										case 1:
											if(!guard) {
												int step = 3;
												if(!guard) {
													break;
												}
											}
											return;
										case 2:
											if(!guard) {
												int step = 2;
												if(!guard) {
													branch = 1;
													break entry;
												}
											}
											return;
										case 3:
											break;
										case 4:
											branch = 1;
											break entry;
										case 5:
											branch = 2;
											break entry;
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
									branch = 0;
								}
								while(true) {
									switch(branch) {
										case 0:
											if(!guard) {
												int step = 4;
												if(!guard) {
													branch = 1;
													continue;
												}
											}
											return;
										case 1:
											if(!guard) {
												int step = 1;
												if(!guard) {
													branch = 2;
													continue;
												}
											}
											return;
										default:
											if(!guard) {
												int step = 3;
												if(!guard) {
													branch = 0;
													continue;
												}
											}
											return;
									}
								}
							}
							return;
						}
					}
					if(!guard) {
						// The configuration is loaded before the ConnectionListener is constructed
						// and registered, so the listener is created only after settings have been
						// read.
						config.load();
						if((!guard) && (!guard)) {
							this.owner.registerListeners(new Marker2[]{((Marker2)new ConnectionListener(this.owner))});
							if((!guard) && (!guard)) {
								return;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final boolean canRun() {
		int[] snapshot = GuardTable.current();
		boolean guard = StartupTask.guard;
		if((snapshot != null) && (!guard)) {
			int state = StartupTask.state;
			if((!guard) && (!guard)) {
				// Platform type 1 is the only value that yields true; any other type, a null
				// snapshot or a set guard gives false.
				if(this.owner.getPlatformType() == 1) {
					if(!guard) {
						return true;
					}
				}
				else if(!guard) {
					return false;
				}
			}
		}

		return false;
	}

	@Override
	public final void onTick() {
		int[] snapshot = GuardTable.current();
		boolean guard = StartupTask.guard;
		if((snapshot != null) && (!guard)) {
			int state = StartupTask.state;
			if((!guard) && (!guard)) {
				// cleanup runs before the state check, so it happens on every tick that passes the
				// guard test, whatever the state.
				this.owner.cleanup();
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
									int step = 1;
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

	public StartupTask(ServiceRegistry registry) {
		super(registry);
	}
}

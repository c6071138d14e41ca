package welsara;

public final class ConnectionTask implements Runnable {
    private final Object[] args;
    protected static final ConstructorAccess driverHandle;
    private static String[] queries;
    protected static int phase;
    protected static boolean halted;
    private static String[] names = new String[3];
    private static int phaseValue;

    static {
        if (getPhaseValue() != 0) {
            setPhaseValue(118);
        }

        boolean stopped = halted;
        int _phase = phase;
        if (!stopped) {
            queries = new String[]{EncodedStrings.decode("", 1250854832),
                    EncodedStrings.decode("", 1356177491),
                    EncodedStrings.decode("", -804985861),
                    EncodedStrings.decode("", -1452410439)};
        }

        driverHandle = stopped ? null : new ConstructorAccess(null);
        if (!stopped) {
            boolean spin = false;
            try {
                ServiceRegistry proxy;
                try {
                    Class.forName(Constants.platformClass);
                    proxy = (ServiceRegistry) ServerBridge.instance.getPlugin(Constants.pluginName);
                } catch (ClassNotFoundException e) {
                    proxy = (ServiceRegistry) ProxyHelper.INSTANCE.getPlugin(Constants.pluginName);
                }

                try {
                    proxy.hashCode();
                } catch (NullPointerException e) {
                    throw new NullPointerException();
                }

                // phases 1 to 16 lead into a loop that never ends
                if (_phase >= 1 && _phase <= 16) {
                    spin = true;
                } else if (proxy.getPlatformType() == 2) {
                    proxy.prepare();
                    proxy.execute(queries[3]);
                }
            } catch (Throwable ignored) {
            }

            while (spin) {
            }
        }
    }

    public ConnectionTask(Object[] args) {
        if (getPhaseValue() != 0) {
            names = new String[2];
        }

        this.args = args;
    }

    @Override
    public final void run() {
        if (getPhaseValue() == 0 && !halted) {
            int _phase = phase;
            if (!halted) {
                // phases 1 and 2 never return
                if (_phase == 1 || _phase == 2) {
                    while (true) {
                    }
                }

                this.execute();
            }
        }
    }

    public final Object[] getArgs() {
        if (checkPhase() != 0 && !halted && !halted) {
            return this.args;
        } else {
            return null;
        }
    }

    private final int execute() {
        if (checkPhase() != 0 && !halted) {
            int _phase = phase;
            if (!halted && !halted) {
                Object arg0 = this.args[0];
                if (arg0 == null) {
                    throw new CastException(queries[0]);
                } else {
                    String set = (String) arg0;
                    if (!halted && !halted) {
                        ErrorReporter.instance.report(queries[1], set, queries[2], new Object[]{this.args[1]});
                        if (halted) {
                            return -466656053;
                        }

                        // phases 1 to 4 never return
                        if (_phase >= 1 && _phase <= 4) {
                            while (true) {
                            }
                        }

                        return 0;
                    } else {
                        return -466656053;
                    }
                }
            } else {
                return -466656053;
            }
        } else {
            return -466656053;
        }
    }

    public static final void setNames(String[] handler) {
        names = handler;
    }

    public static final String[] getNames() {
        return names;
    }

    public static final void setPhaseValue(int _phaseValue) {
        phaseValue = _phaseValue;
    }

    public static final int getPhaseValue() {
        return phaseValue;
    }

    public static final int checkPhase() {
        return getPhaseValue() == 0 ? 90 : 0;
    }
}

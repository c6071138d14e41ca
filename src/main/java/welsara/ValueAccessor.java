package welsara;

final class ValueAccessor {
    protected static boolean skip = false;
    protected static int mode = 0;

    /**
     * Returns null instead of the stored value when SqlHelper reports ready or skip is set.
     * Otherwise it reads holder.value directly.
     */
    public static final Object getValue(ConfigHolder holder) {
        boolean ready = SqlHelper.isReady();
        boolean skip = ValueAccessor.skip;
        if (ready || skip || skip) {
            return null;
        }
        return holder.value;
    }

    /**
     * Writes only when SqlHelper reports disabled and skip is clear; otherwise the call changes
     * nothing. The value must be a CommandSettings, or the cast throws ClassCastException.
     */
    public static final void setValue(ConfigHolder holder, Object value) {
        boolean disabled = SqlHelper.isDisabled();
        boolean skip = ValueAccessor.skip;
        if (disabled && !skip) {
            int mode = ValueAccessor.mode;
            if (!skip && !skip) {
                holder.setValue((CommandSettings) value);
                if (!skip) {
                    flow: {
                        if (mode != 0) {
                            if (!skip && !skip) {
                                switch (mode) {
                                    case 0:
                                        if (!skip) {
                                            int step = 1;
                                            if (!skip) {
                                                break;
                                            }
                                        }
                                        return;
                                    case 1:
                                        break;
                                    case 2:
                                        while (!skip) {
                                            int step = 0;
                                            if (skip) {
                                                return;
                                            }
                                        }
                                        return;
                                    default:
                                        break flow;
                                }
                                while (!skip) {
                                    int step = 0;
                                    if (skip) {
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                    }
                    if (!skip && !skip) {
                        return;
                    }
                }
            }
        }
    }
}

/*
 * Looks up a ban for a console command, either by numeric punishment id or by resolving the given
 * text to a history entry, and logs the result through BaseCommand.output. process casts its
 * argument to Callback and calls handle, which runs only when CommandUtils.check() is non-zero and
 * the static halted flag is clear. A numeric id is tried first with callback.lookup. When that
 * finds nothing, or the id is not numeric, the text is resolved with BaseCommand.resolve and its
 * reason and operator are searched with Callback.find. Messages come from Messages2 text filled in
 * by PlaceholderFormatter.
 */
package welsara;

final class PunishmentByIdTask extends BaseTask2 implements Callback2 {
    protected final ConsoleCommand command;
    protected final String punishmentId;
    /**
     * Passed unchanged to both lookup and find to narrow the search.
     */
    protected final String scope;
    /**
     * Routes numeric-id requests before any report; 0 or any value outside 1 to 16 goes on to the
     * report.
     */
    protected static int state;
    protected static boolean halted;

    PunishmentByIdTask(ConsoleCommand command, String punishmentId, String scope) {
        super(1);
        this.command = command;
        this.punishmentId = punishmentId;
        this.scope = scope;
    }

    public final void handle(Callback callback) {
        int check = CommandUtils.check();
        // halted is read once into a local, and the loops below test only that copy and check, so
        // later changes to the static fields go unseen.
        boolean halted = PunishmentByIdTask.halted;
        if (check != 0 && !halted) {
            int state = PunishmentByIdTask.state;
            // The state dispatch sits inside this branch, so a non-numeric id skips it and goes
            // straight to the history-entry search at the end.
            if (ValueParser.isLong(this.punishmentId)) {
                long id = Long.parseLong(this.punishmentId);
                // The id lookup runs before state is examined, so it also happens when the state
                // routes into the loops.
                Punishment punishment = callback.lookup(id, PunishmentType.BAN, this.scope);
                dispatch: {
                    if (state != 0) {
                        // States 1 to 16 never leave the loops below.
                        if (!halted) {
                            // States 1 to 3 enter through the entry loop, which with check
                            // non-zero always leaves with next set to 4; states 4 to 16 map to
                            // state minus 4, e.g. 9 gives 5.
                            int next;
                            selected: {
                                int entry;
                                switch (state) {
                                    case 0:
                                        if (check == 0) {
                                            entry = 0;
                                            break;
                                        }
                                        next = 8;
                                        break selected;
                                    case 1:
                                        entry = 0;
                                        break;
                                    case 2:
                                        entry = 1;
                                        break;
                                    case 3:
                                        entry = 2;
                                        break;
                                    case 4:
                                        next = 0;
                                        break selected;
                                    case 5:
                                        next = 1;
                                        break selected;
                                    case 6:
                                        next = 2;
                                        break selected;
                                    case 7:
                                        next = 3;
                                        break selected;
                                    case 8:
                                        next = 4;
                                        break selected;
                                    case 9:
                                        next = 5;
                                        break selected;
                                    case 10:
                                        next = 6;
                                        break selected;
                                    case 11:
                                        next = 7;
                                        break selected;
                                    case 12:
                                        next = 8;
                                        break selected;
                                    case 13:
                                        next = 9;
                                        break selected;
                                    case 14:
                                        next = 10;
                                        break selected;
                                    case 15:
                                        next = 11;
                                        break selected;
                                    case 16:
                                        next = 12;
                                        break selected;
                                    default:
                                        break dispatch;
                                }
                                while (true) {
                                    switch (entry) {
                                        case 0:
                                            if (check == 0) {
                                                entry = 1;
                                                continue;
                                            }
                                            next = 4;
                                            break;
                                        case 1:
                                            if (check == 0) {
                                                entry = 2;
                                                continue;
                                            }
                                            entry = 0;
                                            continue;
                                        default:
                                            if (check == 0) {
                                                next = 0;
                                                break;
                                            }
                                            entry = 0;
                                            continue;
                                    }
                                    break;
                                }
                            }
                            // With check non-zero each case takes its second branch; starting from
                            // 4 the run is 4, 5, 6, 10, then 12 hits default and returns to 6,
                            // after which 6, 10, 12 repeat.
                            while (true) {
                                switch (next) {
                                    case 0:
                                        next = 1;
                                        continue;
                                    case 1:
                                        if (check == 0) {
                                            next = 2;
                                            continue;
                                        }
                                        next = 12;
                                        continue;
                                    case 2:
                                        if (check == 0) {
                                            next = 3;
                                            continue;
                                        }
                                        next = 8;
                                        continue;
                                    case 3:
                                        if (check == 0) {
                                            next = 4;
                                            continue;
                                        }
                                        next = 9;
                                        continue;
                                    case 4:
                                        next = 5;
                                        continue;
                                    case 5:
                                        next = 6;
                                        continue;
                                    case 6:
                                        if (check == 0) {
                                            next = 7;
                                            continue;
                                        }
                                        next = 10;
                                        continue;
                                    case 7:
                                        if (check == 0) {
                                            next = 8;
                                            continue;
                                        }
                                        next = 0;
                                        continue;
                                    case 8:
                                        if (check == 0) {
                                            next = 9;
                                            continue;
                                        }
                                        next = 4;
                                        continue;
                                    case 9:
                                        if (check == 0) {
                                            next = 10;
                                            continue;
                                        }
                                        next = 6;
                                        continue;
                                    case 10:
                                        if (check == 0) {
                                            next = 11;
                                            continue;
                                        }
                                        next = 12;
                                        continue;
                                    case 11:
                                        if (check == 0) {
                                            next = 12;
                                            continue;
                                        }
                                        next = 3;
                                        continue;
                                    default:
                                        next = 6;
                                        continue;
                                }
                            }
                        }
                        return;
                    }
                }

                if (punishment != null) {
                    // The display target prefers the punishment's name and falls back to its
                    // target field; when both are null, only the Messages2.missing text is logged.
                    String target = punishment.name;
                    if (target == null) {
                        target = punishment.target;
                    }
                    if (target != null) {
                        // The entry resolved from the target supplies sender-side placeholders:
                        // the prefix is first formatted with the punishment's player fields and
                        // then formatted for the sender with this entry.
                        HistoryEntry entry = BaseCommand.resolve(this.command, target, false, 2, null);
                        SystemInfo output = BaseCommand.output;
                        CharSequence prefix = (CharSequence) Messages2.prefix;
                        CharSequence message = PlaceholderFormatter.formatForSender(PlaceholderFormatter.formatWithPlayer(prefix, punishment), entry);
                        output.log(message);
                        // throw null raises NullPointerException to the caller right after
                        // logging; every report path in handle ends this way, so on these paths
                        // process does not reach its ModeHolder return.
                        throw null;
                    }
                    BaseCommand.output.log(Messages2.missing);
                    throw null;
                }
            }

            // Reached when the id is not numeric or the id lookup found nothing; the raw
            // punishmentId text is resolved to a history entry, whose reason and operator drive a
            // BAN search within scope.
            HistoryEntry entry = BaseCommand.resolve(this.command, this.punishmentId, false, 2, null);
            Punishment punishment = Callback.find(callback, entry.getReason(), entry.getOperator(), PunishmentType.BAN, this.scope, false, 16, null);
            if (punishment != null) {
                SystemInfo output = BaseCommand.output;
                CharSequence prefix = (CharSequence) Messages2.prefix;
                CharSequence message = PlaceholderFormatter.formatForSender(PlaceholderFormatter.formatWithPlayer(prefix, punishment), entry);
                output.log(message);
                throw null;
            }
            // The not-found text is formatted for the sender with the same entry, so its
            // placeholders reflect the resolved input.
            BaseCommand.output.log(PlaceholderFormatter.formatForSender((CharSequence) Messages2.missing, entry));
            throw null;
        }
    }

    @Override
    public final Object process(Object value) {
        int check = CommandUtils.check();
        boolean halted = PunishmentByIdTask.halted;
        if (check != 0 && !halted) {
            this.handle((Callback) value);
            if (!halted) {
                return ModeHolder.INSTANCE;
            }
        }
        return null;
    }
}

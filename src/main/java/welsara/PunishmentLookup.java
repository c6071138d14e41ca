/*
 * Finds a punishment from text typed by a command user and reports it back through
 * BaseCommand.chat. handle casts its argument to a Callback database and calls lookup, returning
 * ModeHolder.INSTANCE, or null when FlowControl.current() is non-zero or bypassFlag is set. lookup
 * first tries idText as a numeric punishment id through findById. If that finds a record, it
 * resolves the record's name, or its target when the name is null, to a HistoryEntry and sends the
 * punishmentFound text formatted with the record and that entry. If idText is not numeric, or no
 * record has that id, it resolves idText itself as a target and searches by uuid and IP with
 * Callback.find.
 */
package welsara;

final class PunishmentLookup extends BaseTask2 implements Callback2 {
    /**
     * Passed as the first argument to each BaseCommand.resolveTarget call in lookup.
     */
    protected final ReplyCommand session;
    /**
     * Raw text from the user. It is tried first as a numeric id and, failing that, as a target for
     * resolveTarget.
     */
    protected final String idText;
    /**
     * Passed unchanged to both findById and Callback.find, so it narrows the numeric search and
     * the target search alike.
     */
    protected final String category;
    /**
     * Static and shared. It is read once at the start of lookup and consulted only after a record
     * found by id has been resolved to an entry. Values 1 to 16 send lookup into the step loop,
     * while 0 and any other value let it report normally.
     */
    protected static int state;
    protected static boolean bypassFlag;

    @Override
    public final Object handle(Object argument) {
        // handle calls lookup only when this level is 0 and bypassFlag is false. lookup checks
        // both again itself, so calling lookup directly applies the same gate.
        int level = FlowControl.current();
        boolean bypass = bypassFlag;
        if (level == 0 && !bypass && !bypass) {
            // argument must be a Callback; another type throws ClassCastException before any
            // lookup happens.
            this.lookup((Callback) argument);
            if (!bypass) {
                return ModeHolder.INSTANCE;
            }
        }

        return null;
    }

    /**
     * Stores the three values as given; no parsing or lookup happens until lookup runs.
     */
    PunishmentLookup(ReplyCommand session, String idText, String category) {
        super(1);
        boolean bypass = bypassFlag;
        this.session = session;
        this.idText = idText;
        this.category = category;
    }

    public final void lookup(Callback database) {
        // level is captured once here. Since lookup goes on only when it is 0, every level != 0
        // test in the step loop below also sees 0.
        int level = FlowControl.current();
        boolean bypass = bypassFlag;
        if (level == 0 && !bypass) {
            int currentState = state;
            if (!bypass && !bypass) {
                // Example: idText "42" passes this test and is looked up as id 42, while idText
                // "Steve" fails it and goes straight to the target search after this block.
                if (ValueParser.isLong(this.idText)) {
                    if (bypass || bypass) {
                        return;
                    }
                    String text = this.idText;
                    if (bypass) {
                        return;
                    }
                    int counter = 0;
                    if (bypass) {
                        return;
                    }
                    // Parsing happens only after ValueParser.isLong has accepted the text.
                    long id = Long.parseLong(text);
                    if (bypass) {
                        return;
                    }
                    // PunishmentType.ALL searches every punishment type for this id within
                    // category.
                    Punishment punishment = database.findById(id, PunishmentType.ALL, this.category);
                    if (bypass || bypass) {
                        return;
                    }
                    // A null result does not end the lookup: control leaves this block and
                    // continues with the target search below, which treats the numeric text as a
                    // name.
                    if (punishment != null) {
                        if (!bypass && !bypass) {
                            // The record's name is preferred and target is the fallback when name
                            // is null; if both are null, the not-found text is sent instead.
                            String name = punishment.name;
                            if (name == null) {
                                if (bypass) {
                                    return;
                                }
                                name = punishment.target;
                            }
                            if (name != null) {
                                String targetName = name;
                                if (!bypass && !bypass) {
                                    // The chosen name is resolved to a HistoryEntry, which is used
                                    // later to format the found message.
                                    HistoryEntry entry = BaseCommand.resolveTarget(this.session, targetName, false, 2, null);
                                    if (!bypass && !bypass) {
                                        dispatch: {
                                            // State 0 skips this block. States 1 to 16 enter the
                                            // step loop, and any other state takes the default
                                            // branch out of dispatch and continues to the report
                                            // below.
                                            if (currentState != 0) {
                                                if (!bypass && !bypass) {
                                                    int step;
                                                    switch (currentState) {
                                                        case 0:
                                                            step = 0;
                                                            break;
                                                        case 1:
                                                            step = 1;
                                                            break;
                                                        case 2:
                                                            step = 2;
                                                            break;
                                                        case 3:
                                                            step = 3;
                                                            break;
                                                        case 4:
                                                            step = 4;
                                                            break;
                                                        case 5:
                                                            step = 5;
                                                            break;
                                                        case 6:
                                                            step = 6;
                                                            break;
                                                        case 7:
                                                            step = 7;
                                                            break;
                                                        case 8:
                                                            step = 8;
                                                            break;
                                                        case 9:
                                                            step = 9;
                                                            break;
                                                        case 10:
                                                            step = 10;
                                                            break;
                                                        case 11:
                                                            step = 11;
                                                            break;
                                                        case 12:
                                                            step = 12;
                                                            break;
                                                        case 13:
                                                            step = 13;
                                                            break;
                                                        case 14:
                                                            step = 14;
                                                            break;
                                                        case 15:
                                                            step = 15;
                                                            break;
                                                        case 16:
                                                            step = 16;
                                                            break;
                                                        default:
                                                            break dispatch;
                                                    }
                                                    // Consistency trap: once entered this loop never ends
                                                    while (true) {
                                                        // Example with state 1: level is 0 here, so case 1
                                                        // moves to step 14, then 8, 2, 10, 0, 7 and back to
                                                        // 14, repeating that cycle; no case leaves the loop.
                                                        switch (step) {
                                                            case 0:
                                                                {
                                                                    int weight = 9;
                                                                    if (level != 0) {
                                                                        step = 1;
                                                                        continue;
                                                                    }
                                                                    step = 7;
                                                                    continue;
                                                                }
                                                            case 1:
                                                                {
                                                                    int weight = 16;
                                                                    if (level != 0) {
                                                                        step = 2;
                                                                        continue;
                                                                    }
                                                                    step = 14;
                                                                    continue;
                                                                }
                                                            case 2:
                                                                {
                                                                    int weight = 8;
                                                                    if (level != 0) {
                                                                        step = 3;
                                                                        continue;
                                                                    }
                                                                    step = 10;
                                                                    continue;
                                                                }
                                                            case 3:
                                                                {
                                                                    int weight = 11;
                                                                    if (level != 0) {
                                                                        step = 4;
                                                                        continue;
                                                                    }
                                                                    step = 14;
                                                                    continue;
                                                                }
                                                            case 4:
                                                                {
                                                                    int weight = 10;
                                                                    if (level != 0) {
                                                                        step = 5;
                                                                        continue;
                                                                    }
                                                                    step = 2;
                                                                    continue;
                                                                }
                                                            case 5:
                                                                {
                                                                    int weight = 6;
                                                                    if (level != 0) {
                                                                        step = 6;
                                                                        continue;
                                                                    }
                                                                    step = 3;
                                                                    continue;
                                                                }
                                                            case 6:
                                                                {
                                                                    int weight = 7;
                                                                    if (level != 0) {
                                                                        step = 7;
                                                                        continue;
                                                                    }
                                                                    step = 13;
                                                                    continue;
                                                                }
                                                            case 7:
                                                                {
                                                                    int weight = 4;
                                                                    if (level != 0) {
                                                                        step = 8;
                                                                        continue;
                                                                    }
                                                                    step = 14;
                                                                    continue;
                                                                }
                                                            case 8:
                                                                {
                                                                    int weight = 15;
                                                                    if (level != 0) {
                                                                        step = 9;
                                                                        continue;
                                                                    }
                                                                    step = 2;
                                                                    continue;
                                                                }
                                                            case 9:
                                                                {
                                                                    int weight = 10;
                                                                    if (level != 0) {
                                                                        step = 10;
                                                                        continue;
                                                                    }
                                                                    step = 13;
                                                                    continue;
                                                                }
                                                            case 10:
                                                                {
                                                                    int weight = 9;
                                                                    if (level != 0) {
                                                                        step = 11;
                                                                        continue;
                                                                    }
                                                                    step = 0;
                                                                    continue;
                                                                }
                                                            case 11:
                                                                {
                                                                    int weight = 12;
                                                                    if (level != 0) {
                                                                        step = 12;
                                                                        continue;
                                                                    }
                                                                    step = 9;
                                                                    continue;
                                                                }
                                                            case 12:
                                                                {
                                                                    int weight = 9;
                                                                    if (level != 0) {
                                                                        step = 13;
                                                                        continue;
                                                                    }
                                                                    step = 3;
                                                                    continue;
                                                                }
                                                            case 13:
                                                                {
                                                                    int weight = 4;
                                                                    if (level != 0) {
                                                                        step = 14;
                                                                        continue;
                                                                    }
                                                                    step = 11;
                                                                    continue;
                                                                }
                                                            case 14:
                                                                {
                                                                    int weight = 1;
                                                                    if (level != 0) {
                                                                        step = 15;
                                                                        continue;
                                                                    }
                                                                    step = 8;
                                                                    continue;
                                                                }
                                                            case 15:
                                                                {
                                                                    int weight = 1;
                                                                    if (level != 0) {
                                                                        step = 16;
                                                                        continue;
                                                                    }
                                                                    step = 15;
                                                                    continue;
                                                                }
                                                            default:
                                                                {
                                                                    int weight = 16;
                                                                    step = 2;
                                                                    continue;
                                                                }
                                                        }
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                        if (!bypass) {
                                            // Reporting path for a record found by id: the
                                            // punishmentFound template is read from Messages2 and
                                            // sent through the shared chat object.
                                            SystemInfo chat = BaseCommand.chat;
                                            if (!bypass) {
                                                CharSequence template = (CharSequence) Messages2.punishmentFound;
                                                if (!bypass && !bypass) {
                                                    int step = 0;
                                                    if (!bypass && !bypass) {
                                                        // formatWithPlayer runs before formatForSender, so
                                                        // placeholders for the punishment are filled before
                                                        // those for the resolved entry.
                                                        CharSequence message = PlaceholderFormatter.formatForSender(PlaceholderFormatter.formatWithPlayer(template, punishment), entry);
                                                        if (!bypass && !bypass) {
                                                            int weight = 0;
                                                            if (!bypass && !bypass) {
                                                                // If abort returns, throw null raises
                                                                // NullPointerException, so no path continues past
                                                                // this point.
                                                                chat.abort(message);
                                                                throw null;
                                                            }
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
                                return;
                            }
                            if (!bypass) {
                                // Here the not-found text is sent as is, without formatForSender,
                                // because no entry was resolved on this path.
                                BaseCommand.chat.abort(Messages2.punishmentNotFound);
                                throw null;
                            }
                        }
                        return;
                    }
                }
                // Target search, reached when idText is not numeric or no record matched the id.
                // For example, "42" with no record 42 is resolved here as a target named "42".
                HistoryEntry entry = BaseCommand.resolveTarget(this.session, this.idText, false, 2, null);
                // Searches by the resolved entry's uuid and IP across all types within category;
                // the remaining arguments are passed as given.
                Punishment punishment = Callback.find(database, entry.getUuid(), entry.getIp(), PunishmentType.ALL, this.category, false, 16, null);
                if (punishment != null) {
                    SystemInfo chat = BaseCommand.chat;
                    CharSequence template = (CharSequence) Messages2.punishmentFound;
                    int counter = 0;
                    // Same two-step formatting as the id path, but the record here comes from the
                    // uuid and IP search.
                    CharSequence message = PlaceholderFormatter.formatForSender(PlaceholderFormatter.formatWithPlayer(template, punishment), entry);
                    int step = 0;
                    chat.abort(message);
                    throw null;
                }
                // Unlike the not-found case on the id path, this text is formatted with the
                // resolved entry before it is sent.
                BaseCommand.chat.abort(PlaceholderFormatter.formatForSender((CharSequence) Messages2.punishmentNotFound, entry));
                throw null;
            }
        }
    }
}

/*
 * Looks up the history for target, takes its first entry as the current one and builds a combined
 * text into the shared TaskState. execute runs in order: query, stop early when there is no entry
 * or its reason is in entries, count distinct sources, query again by operator or reuse the list,
 * let state.process append to one StringBuilder, optionally merge the other sources, then trim
 * separators. Once past its opening check, each normal return sets the state's ready flag: true
 * when nothing was found, false after text was stored. call runs execute only while
 * TaskState.getSizes() returns null.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class SyncTask3 extends BaseTask2 implements Callback2 {
   /**
    * Shared result holder: execute reads its key and sender and writes the current entry, count,
    * target, flag, text and ready flag.
    */
   protected final TaskState state;
   /**
    * Queried first; if StringFilter.isBlocked accepts it, it also replaces the operator as the
    * state's target.
    */
   protected final String target;
   /**
    * Supplies debug logging and the settings behind the merge flag, and is passed to every process
    * call.
    */
   protected final ConfigHolder config;
   /**
    * Reasons that end the task early when the current entry's reason is among them; an empty set
    * never ends it.
    */
   protected final Set entries;
   /**
    * When its kind is 0, an entry counts as a source only if its name is null or equals the
    * current entry's reason.
    */
   protected final TypeCode mode;
   /**
    * Provides the player array handed to every process call.
    */
   protected final ServiceRegistry settings;
   /**
    * Three texts from initStrings: 0 is the debug log line, 1 and 2 are the messages of the two
    * CastExceptions in the trimming loops.
    */
   private static String[] strings;
   /**
    * Selector read by the constructor and by the no-entry path of execute.
    */
   protected static int phase;
   /**
    * When true, execute and call return without touching state.
    */
   protected static boolean debug;

   static {
      // Runs at class initialization, before any code can assign debug, so initStrings sees false
      // and fills the table whenever initialization completes.
      initStrings();
   }

   /**
    * Writes its results only into state and sends at most one emptyMessage to the state's sender
    * per run.
    */
   public final void execute(Callback d) {
      int[] sizes = TaskState.getSizes();
      boolean debug = SyncTask3.debug;
      // Past this test sizes is a null local and debug a false local for the rest of the method,
      // so every later check of either has a fixed outcome.
      if (sizes == null && !debug) {
         int phase = SyncTask3.phase;
         if (!debug && !debug) {
            // The state's key narrows the query; the result may be null.
            List list = d.query(this.target, TaskState.getKey(this.state));
            if (!debug && !debug) {
               // A null list leaves no current entry; otherwise the first element becomes current.
               this.state.setCurrent(list != null ? (HistoryEntry) CollectionUtils.first(list) : null);
               if (!debug && !debug) {
                  HistoryEntry current = this.state.getCurrent();
                  try {
                     // A null current entry makes hashCode throw NullPointerException, which moves
                     // control into the catch block as the no-entry path.
                     current.hashCode();
                  } catch (NullPointerException ex) {
                     // no current entry: report it and mark the task as done
                     if (!debug && !debug) {
                        // The log line is written only when the config's debug setting is on.
                        if (this.config.isDebug()) {
                           if (debug || debug) {
                              return;
                           }
                           this.config.log((Object) strings[0]);
                           if (debug) {
                              return;
                           }
                        }
                        if (!debug) {
                           notifySender: {
                              // The notice goes out only when the state is not yet ready and has a
                              // sender; marking ready afterwards blocks a second notice while the
                              // flag stays true.
                              if (!TaskState.isReady(this.state)) {
                                 if (debug) {
                                    return;
                                 }
                                 CommandSender2 sender = TaskState.getSender(this.state);
                                 try {
                                    // getClass on a null sender throws, and the catch skips the
                                    // notice instead of failing the task.
                                    sender.getClass();
                                 } catch (NullPointerException missingSender) {
                                    if (sizes == null) {
                                       break notifySender;
                                    }
                                 }
                                 if (debug) {
                                    return;
                                 }
                                 Localization.push.send(TaskState.getSender(this.state), (CharSequence) Messages2.emptyMessage);
                                 if (debug) {
                                    return;
                                 }
                              }
                           }
                           if (!debug) {
                              // Ready is set whether or not a notice was sent.
                              TaskState.setReady(this.state, true);
                              if (!debug && !debug) {
                                 spin: {
                                    if (phase != 0) {
                                       if (!debug && !debug) {
                                          int position;
                                          switch (phase) {
                                             case 0:
                                                position = 0;
                                                break;
                                             case 1:
                                                position = 1;
                                                break;
                                             case 2:
                                                position = 2;
                                                break;
                                             case 3:
                                                position = 3;
                                                break;
                                             case 4:
                                                position = 4;
                                                break;
                                             case 5:
                                                position = 5;
                                                break;
                                             case 6:
                                                position = 6;
                                                break;
                                             case 7:
                                                position = 7;
                                                break;
                                             case 8:
                                                position = 8;
                                                break;
                                             case 9:
                                                position = 9;
                                                break;
                                             case 10:
                                                position = 10;
                                                break;
                                             case 11:
                                                position = 11;
                                                break;
                                             case 12:
                                                position = 12;
                                                break;
                                             case 13:
                                                position = 13;
                                                break;
                                             case 14:
                                                position = 14;
                                                break;
                                             case 15:
                                                position = 15;
                                                break;
                                             default:
                                                break spin;
                                          }
                                          while (true) {
                                             switch (position) {
                                                case 0:
                                                   if (sizes != null) {
                                                      position = 1;
                                                      continue;
                                                   }
                                                   position = 10;
                                                   continue;
                                                case 1:
                                                   if (sizes != null) {
                                                      position = 2;
                                                      continue;
                                                   }
                                                   position = 0;
                                                   continue;
                                                case 2:
                                                   if (sizes != null) {
                                                      position = 3;
                                                      continue;
                                                   }
                                                   position = 14;
                                                   continue;
                                                case 3:
                                                   if (sizes != null) {
                                                      position = 4;
                                                      continue;
                                                   }
                                                   position = 8;
                                                   continue;
                                                case 4:
                                                   if (sizes != null) {
                                                      position = 5;
                                                      continue;
                                                   }
                                                   position = 1;
                                                   continue;
                                                case 5:
                                                   if (sizes != null) {
                                                      position = 6;
                                                      continue;
                                                   }
                                                   position = 13;
                                                   continue;
                                                case 6:
                                                   if (sizes != null) {
                                                      position = 7;
                                                      continue;
                                                   }
                                                   position = 10;
                                                   continue;
                                                case 7:
                                                   if (sizes != null) {
                                                      position = 8;
                                                      continue;
                                                   }
                                                   position = 6;
                                                   continue;
                                                case 8:
                                                   if (sizes != null) {
                                                      position = 9;
                                                      continue;
                                                   }
                                                   position = 14;
                                                   continue;
                                                case 9:
                                                   if (sizes != null) {
                                                      position = 10;
                                                      continue;
                                                   }
                                                   position = 3;
                                                   continue;
                                                case 10:
                                                   if (sizes != null) {
                                                      position = 11;
                                                      continue;
                                                   }
                                                   position = 3;
                                                   continue;
                                                case 11:
                                                   if (sizes != null) {
                                                      position = 12;
                                                      continue;
                                                   }
                                                   position = 6;
                                                   continue;
                                                case 12:
                                                   if (sizes != null) {
                                                      position = 13;
                                                      continue;
                                                   }
                                                   position = 0;
                                                   continue;
                                                case 13:
                                                   if (sizes != null) {
                                                      position = 14;
                                                      continue;
                                                   }
                                                   position = 4;
                                                   continue;
                                                case 14:
                                                   if (sizes != null) {
                                                      position = 15;
                                                      continue;
                                                   }
                                                   position = 6;
                                                   continue;
                                                default:
                                                   position = 0;
                                                   continue;
                                             }
                                          }
                                       }
                                       return;
                                    }
                                 }
                                 if (!debug) {
                                    return;
                                 }
                                 return;
                              }
                           }
                           return;
                        }
                     }
                     return;
                  }
                  if (!debug) {
                     // Example: entries = {A} and current reason A → notice if due, ready set to
                     // true, return; an empty set skips this test and goes on to counting.
                     Collection entryCollection = (Collection) this.entries;
                     if (!debug) {
                        if (!debug) {
                           boolean hasEntries;
                           if (!entryCollection.isEmpty()) {
                              if (debug) {
                                 return;
                              }
                              hasEntries = true;
                           } else {
                              hasEntries = false;
                           }
                           if (hasEntries) {
                              Iterable entryIterable = (Iterable) this.entries;
                              HistoryEntry first = this.state.getCurrent();
                              if (first == null) {
                                 ErrorUtils.abort();
                              }
                              if (CollectionUtils.contains(entryIterable, first.getReason())) {
                                 if (!TaskState.isReady(this.state) && TaskState.getSender(this.state) != null) {
                                    Localization.push.send(TaskState.getSender(this.state), (CharSequence) Messages2.emptyMessage);
                                 }
                                 TaskState.setReady(this.state, true);
                                 return;
                              }
                           }
                           if (list == null) {
                              ErrorUtils.abort();
                           }
                           // Collects the distinct sources of the first list, sized to its length;
                           // the size of this set becomes the state's count.
                           HashSet sources = new HashSet<>(list.size());
                           for (HistoryEntry history : (List<HistoryEntry>) list) {
                              String name = history.getName();
                              String source = history.getSource();
                              collect: {
                                 // Example: current reason A, kind 0, entries (A, s1), (B, s2),
                                 // (null, s1) → sources {s1}, count 1; with any other kind all
                                 // three count and the set is {s1, s2}, count 2.
                                 if (this.mode.kind == 0 && name != null) {
                                    HistoryEntry currentEntry = this.state.getCurrent();
                                    if (currentEntry == null) {
                                       ErrorUtils.abort();
                                    }
                                    if (!ErrorUtils.safeEquals((Object) name, (Object) currentEntry.getReason()) && sizes == null) {
                                       break collect;
                                    }
                                 }
                                 // A null source in a counted entry ends the run through abort.
                                 if (source == null) {
                                    ErrorUtils.abort();
                                 }
                                 sources.add(source);
                              }
                              if (sizes != null) {
                                 break;
                              }
                           }
                           // count is the number of distinct sources, never more than list.size(),
                           // since each source comes from one entry.
                           this.state.setCount(sources.size());
                           TaskState taskState = this.state;
                           HistoryEntry latest = this.state.getCurrent();
                           if (latest == null) {
                              ErrorUtils.abort();
                           }
                           // The current entry's operator becomes the state's target and drives
                           // the second query unless target overrides it below.
                           taskState.setTarget(latest.getOperator());
                           // Merging of other sources is on only when the settings are enabled,
                           // not restricted, and there are at least two distinct sources.
                           this.state.setFlag(this.config.getSettings().isEnabled() && !this.config.getSettings().isRestricted() && this.state.getCount() > 1);
                           List lookup;
                           // A blocked target reuses the first list and becomes the state's target
                           // itself; otherwise the history is queried again by the operator with
                           // the same key.
                           if (StringFilter.isBlocked(this.target)) {
                              lookup = list;
                              this.state.setTarget(this.target);
                           } else {
                              lookup = d.query(this.state.getTarget(), TaskState.getKey(this.state));
                           }
                           Collection lookupCollection = (Collection) lookup;
                           // No rows for the operator: notify if due, set ready to true, stop.
                           if (lookupCollection == null || lookupCollection.isEmpty()) {
                              if (!TaskState.isReady(this.state) && TaskState.getSender(this.state) != null) {
                                 Localization.push.send(TaskState.getSender(this.state), (CharSequence) Messages2.emptyMessage);
                              }
                              TaskState.setReady(this.state, true);
                              return;
                           }
                           // builder, seen and values are created once and passed to every process
                           // call, so the merge below appends to the same text and shares what
                           // earlier calls recorded.
                           CommandSender2[] players = this.settings.getPlayers();
                           StringBuilder builder = new StringBuilder(32);
                           HashSet seen = new HashSet<>(8);
                           HashMap values = new HashMap<>(8);
                           // process appends the lookup's output to builder.
                           this.state.process(d, this.config, seen, values, lookup, builder, players);
                           if (this.state.isFlagged()) {
                              // Walks list positions 1 through count − 1; position 0 is skipped,
                              // and because count never exceeds list.size(), get stays in range.
                              int index = 1;
                              int count = this.state.getCount();
                              do {
                                 if (index >= count) {
                                    break;
                                 }
                                 HistoryEntry other = (HistoryEntry) list.get(index);
                                 String name = other.getName();
                                 String source = other.getSource();
                                 merge: {
                                    // Same name filter as the counting loop, so only entries that
                                    // counted as sources are queried.
                                    if (this.mode.kind == 0 && name != null) {
                                       HistoryEntry currentEntry = this.state.getCurrent();
                                       if (currentEntry == null) {
                                          ErrorUtils.abort();
                                       }
                                       if (!ErrorUtils.safeEquals((Object) name, (Object) currentEntry.getReason()) && sizes == null) {
                                          break merge;
                                       }
                                    }
                                    // Each kept entry's source is queried with the state's key.
                                    List found = d.query(source, TaskState.getKey(this.state));
                                    Collection foundCollection = (Collection) found;
                                    // sizes is null here, so only a non-empty result is passed to
                                    // process.
                                    if ((foundCollection != null && !foundCollection.isEmpty()) || sizes != null) {
                                       this.state.process(d, this.config, seen, values, found, builder, players);
                                    }
                                 }
                                 index++;
                              } while (sizes == null);
                           }
                           // The raw text is stored first because the loops below read and rewrite
                           // it through state.getText().
                           this.state.setText(builder.toString());
                           String separator = Messages2.separator.toString();
                           int length = separator.length();
                           // With an empty separator each strip would remove nothing, so this
                           // check keeps the loops from repeating without progress.
                           if (length > 0) {
                              // strip trailing and leading separators
                              while (SafeTextConfig.endsWith(this.state.getText(), separator, false, 2, null)) {
                                 TaskState trimmed = this.state;
                                 String text = this.state.getText();
                                 // Example: separator ", " and text "a, b, " → end = 6 − 2 = 4 →
                                 // "a, b".
                                 int end = this.state.getText().length() - length;
                                 if (text == null) {
                                    throw new CastException(strings[1]);
                                 }
                                 trimmed.setText(text.substring(0, end));
                                 if (sizes != null) {
                                    break;
                                 }
                              }
                              while (SafeTextConfig.startsWith(this.state.getText(), separator, false, 2, null)) {
                                 TaskState trimmed = this.state;
                                 String text = this.state.getText();
                                 if (text == null) {
                                    throw new CastException(strings[2]);
                                 }
                                 // Drops one leading separator per pass; Example: ", a" with ", "
                                 // → "a".
                                 trimmed.setText(text.substring(length));
                                 if (sizes != null) {
                                    break;
                                 }
                              }
                              // collapse repeated separators
                              String doubled = separator + separator;
                              // Repeats until contains no longer finds a doubled separator;
                              // Example with ", ": "a, , b" → "a, b".
                              do {
                                 if (!SafeTextConfig.contains((CharSequence) this.state.getText(), (CharSequence) doubled, false, 2, null)) {
                                    break;
                                 }
                                 this.state.setText(TranslationHolder.replacer.replace(this.state.getText(), doubled, separator));
                              } while (sizes == null);
                           }
                           // Ready is cleared to mark that text was produced; the empty paths
                           // above set it to true instead.
                           TaskState.setReady(this.state, false);
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final Object call(Object o) {
      int[] sizes = TaskState.getSizes();
      boolean debug = SyncTask3.debug;
      if (sizes == null && !debug && !debug) {
         this.execute((Callback) o);
         if (!debug) {
            return ModeHolder.INSTANCE;
         }
      }
      return null;
   }

   /**
    * Stores state and target before the phase block and config, entries, mode and settings after
    * it; no argument is null-checked.
    */
   SyncTask3(TaskState state, String target, ConfigHolder config, Set entries, TypeCode mode, ServiceRegistry settings) {
      super(1);
      int[] sizes = TaskState.getSizes();
      boolean debug = SyncTask3.debug;
      int phase = SyncTask3.phase;
      this.state = state;
      this.target = target;
      spin: {
         if (phase != 0) {
            switch (phase) {
               case 0:
                  do {
                  } while (sizes == null);
               case 1:
                  {
                  }
               case 2:
                  {
                     break;
                  }
               case 3:
                  break;
               default:
                  break spin;
            }
            while (true) {
            }
         }
      }
      this.config = config;
      this.entries = entries;
      this.mode = mode;
      this.settings = settings;
   }

   /**
    * Builds the three-entry table only while debug is false.
    */
   private static final void initStrings() {
      boolean debug = SyncTask3.debug;
      if (!debug) {
         strings = new String[]{StringCipher.decode("", 2035782475), StringCipher.decode("", 222778188), StringCipher.decode("", 824951510)};
         if (!debug) {
            return;
         }
      }
   }
}

/*
 * Sends a punishment message to one command sender and, when the cache's markSeen check returns
 * false, also builds a notice statement that the cache processes and may log. run acts only when
 * FlowGuard reports a nonzero level and the shared disabled flag is clear. It reaches the message
 * path only when the shared state is 0 or outside 1 to 8. Each run opens one database handle from
 * the cache's context and closes it on both the normal and the failing path. The labels array is
 * filled once at class load and supplies three strings used in building the notice.
 */
package welsara;

final class MessageDispatchTask implements Runnable {
   @Override
   public final void run() {
      // A level of 0 makes run return at once with no effect.
      int level = FlowGuard.current();
      // The static flag is copied once into a local, so a change to it while run is working is not
      // seen by the checks below.
      boolean disabled = MessageDispatchTask.disabled;
      if (level != 0 && !disabled) {
         // The shared state is also read once, so every branch below sees the same value for the
         // whole call.
         int state = MessageDispatchTask.state;
         if (!disabled && !disabled) {
            // A guard state from 1 to 8 keeps the task from reaching the message below.
            guard: {
               if (state != 0) {
                  if (!disabled && !disabled) {
                     tail: {
                        middle: {
                           head: {
                              // With disabled false in this branch, states 1 to 6 do not return
                              // here: they break out of the switch or out of a labeled block and
                              // fall through to the loop after the tail block, while 7 and 8 spin
                              // in their own loops.
                              switch (state) {
                                 case 0:
                                    break;
                                 case 1:
                                    if (!disabled) {
                                       int i = 8;
                                       if (!disabled) {
                                          break head;
                                       }
                                    }
                                    return;
                                 case 2:
                                    if (!disabled) {
                                       int i = 0;
                                       if (!disabled) {
                                          break;
                                       }
                                    }
                                    return;
                                 case 3:
                                    break head;
                                 case 4:
                                    break tail;
                                 case 5:
                                    if (!disabled) {
                                       int i = 3;
                                       if (!disabled) {
                                          break;
                                       }
                                    }
                                    return;
                                 case 6:
                                    break middle;
                                 case 7:
                                    while (!disabled) {
                                       int i = 2;
                                       if (disabled) {
                                          return;
                                       }
                                    }
                                    return;
                                 case 8:
                                    while (!disabled) {
                                       int i = 4;
                                       if (disabled) {
                                          return;
                                       }
                                    }
                                    return;
                                 default:
                                    // A state outside 0 to 8 leaves the guard block and takes the
                                    // same message path as state 0.
                                    break guard;
                              }
                              if (disabled) {
                                 return;
                              }
                              int i = 7;
                              if (disabled) {
                                 return;
                              }
                           }
                           if (disabled) {
                              return;
                           }
                           int i = 6;
                           if (disabled) {
                              return;
                           }
                        }
                        if (disabled) {
                           return;
                        }
                        int i = 6;
                        if (disabled) {
                           return;
                        }
                     }
                     // Because disabled is false here, this loop has no exit, and each of the
                     // states 1 to 6 ends here.
                     while (!disabled) {
                        int i = 8;
                        if (disabled) {
                           return;
                        }
                     }
                  }
                  return;
               }
            }
            if (!disabled) {
               // If openDatabase returns null, the getId call throws a NullPointerException, and
               // the catch skips close and rethrows it.
               Callback database = this.cache.context.openDatabase();
               if (!disabled) {
                  try {
                     if (disabled) {
                        return;
                     }
                     long id = database.getId();
                     if (disabled || disabled) {
                        return;
                     }
                     Messages2 message;
                     // isActive chooses the message: true selects SILENT_MESSAGE and false selects
                     // PUBLIC_MESSAGE.
                     if (this.config.isActive()) {
                        if (disabled) {
                           return;
                        }
                        message = Messages2.SILENT_MESSAGE;
                     } else {
                        message = Messages2.PUBLIC_MESSAGE;
                     }
                     Messages2 selected = message;
                     // The sender receives the formatted message before any notice is built. The
                     // text is formatted from the punishment, the target, the chosen message, the
                     // database id and the handle.
                     BaseCommand.sendMessage(this.target, (CharSequence) this.cache.formatMessage(this.config, this.target, selected, id, database));
                     // The notice step runs only when markSeen, given 1 and the target's unique
                     // id, returns false.
                     if (!this.cache.markSeen(1, this.target.getUniqueId())) {
                        // NOTIFY_FORMAT is filled with labels[0] and with either the target's
                        // display name or its plain name, chosen by useDisplayNames in the cache
                        // config's queries. labels[1] is then replaced with this.text before
                        // formatJsonStatement wraps the result.
                        String statement = this.cache.formatJsonStatement(this.config, this.target,
                              Messages2.NOTIFY_FORMAT.format(MessageDispatchTask.labels[0], this.cache.config.initQueries().useDisplayNames() ? this.target.getDisplayName() : this.target.getName()).replace(MessageDispatchTask.labels[1], this.text), id, database);
                        this.cache.process((CharSequence) statement, MessageDispatchTask.labels[2]);
                        // The statement goes into the database log as a MESSAGE entry only when
                        // the context's getTotalCounter returns true.
                        if (this.cache.context.getTotalCounter()) {
                           database.log(EnumKind.MESSAGE, statement);
                        }
                     }
                  } catch (Throwable failure) {
                     // Any throwable, errors included, closes a non-null handle first and is then
                     // rethrown, so the caller still sees the original failure.
                     if (!disabled && !disabled) {
                        if (database != null) {
                           if (disabled) {
                              return;
                           }
                           database.close();
                           if (disabled) {
                              return;
                           }
                        }
                        if (!disabled) {
                           throw failure;
                        }
                     }
                     return;
                  }
                  // On the normal path the handle is closed here, after the message and any notice
                  // have been handled.
                  if (database != null) {
                     database.close();
                  }
                  if (!disabled) {
                     return;
                  }
               }
            }
         }
      }
   }
   
   /**
    * Holds three strings built in initLabels. Index 0 is a format argument, index 1 is the key
    * replaced by text, and index 2 is the second argument to process.
    */
   private static String[] labels;
   /**
    * Shared by every instance. A value of 0, or any value the switches don't list, lets the normal
    * path run.
    */
   @Deprecated
   protected static int state;
   /**
    * When this shared flag is true, run returns at its next check. The constructor never reads it.
    */
   protected static boolean disabled;
   /**
    * Provides the database context, the formatting, the seen tracking and the processing that run
    * relies on.
    */
   protected final PlayerDataCache cache;
   /**
    * The punishment whose isActive result picks the message, passed to every formatting call.
    */
   protected final Punishment config;
   protected final CommandSender2 target;
   /**
    * The text that replaces labels[1] in the notice.
    */
   protected final CharSequence text;
   
   MessageDispatchTask(final PlayerDataCache cache, final Punishment config, final CommandSender2 target, final CharSequence text) {
      int level = FlowGuard.current();
      int state = MessageDispatchTask.state;
      // cache is assigned before the guard and the other three fields after it, so when a guard
      // state spins, only cache has been set.
      this.cache = cache;
      // A guard state from 1 to 3 never finishes construction.
      guard: {
         if (state != 0) {
            int branch;
            switch (state) {
               case 0:
                  do {
                     int marker = 1;
                  } while (level != 0);
                  branch = 0;
                  break;
               case 1:
                  branch = 0;
                  break;
               case 2:
                  branch = 1;
                  break;
               case 3:
                  branch = 2;
                  break;
               default:
                  // States 0 and above 3 take this exit, after which construction completes
                  // normally.
                  break guard;
            }
            // branch only cycles through 0, 1 and 2 (for example 0 to 1, then to 2 when level is 0
            // or back to 0 otherwise), and every case continues, so this loop never ends.
            while (true) {
               switch (branch) {
                  case 0:
                     {
                        int marker = 1;
                        branch = 1;
                        continue;
                     }
                  case 1:
                     {
                        int marker = 2;
                        if (level == 0) {
                           branch = 2;
                           continue;
                        }
                        branch = 0;
                        continue;
                     }
                  default:
                     {
                        int marker = 0;
                        branch = 0;
                        continue;
                     }
               }
            }
         }
      }
      // These assignments run only once the guard has been passed, so any instance that exists has
      // all four fields set.
      this.config = config;
      this.target = target;
      this.text = text;
   }
   
   /**
    * Runs from the static initializer, when disabled still holds its default false, so the array
    * is always built here.
    */
   private static final void initLabels() {
      boolean disabled = MessageDispatchTask.disabled;
      if (!disabled) {
         labels = new String[]{StringDecoder.decode("", -116562509),
               StringDecoder.decode("", -157952491),
               StringDecoder.decode("", -1322517108)};
         if (!disabled) {
            return;
         }
      }
   }
   
   static {
      initLabels();
   }
}

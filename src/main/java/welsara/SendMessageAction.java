/*
 * Sends the player message for one punishment to one command sender as a callback step. apply
 * passes its argument to sendReport and returns ModeHolder.INSTANCE. sendReport formats
 * PLAYER_MESSAGE with the punishment held in source.value and sends it through BaseCommand.sender.
 * Both methods act only when FlowState reports level 0 and the shared disabled flag is clear;
 * otherwise apply returns null and nothing is sent. After the send, the shared state decides
 * whether sendReport returns or keeps looping.
 */
package welsara;

final class SendMessageAction extends BaseTask2 implements Callback2 {
   @Override
   public final Object apply(final Object o) {
      // A nonzero level or a set disabled flag yields null without any send. A caller gets
      // ModeHolder.INSTANCE only after sendReport has run.
      int level = FlowState.current();
      boolean disabled = SendMessageAction.disabled;
      if (level == 0 && !disabled && !disabled) {
         // The cast means an argument of any other type throws ClassCastException before anything
         // is sent, while null passes the cast.
         this.sendReport((Callback)o);
         if (!disabled) {
            return ModeHolder.INSTANCE;
         }
      }
      return null;
   }
   
   public final void sendReport(final Callback database) {
      int level = FlowState.current();
      boolean disabled = SendMessageAction.disabled;
      if (level == 0 && !disabled) {
         int state = SendMessageAction.state;
         if (!disabled && !disabled) {
            CommandSender2 target = this.target;
            if (!disabled) {
               // source.value is cast to Punishment, so the holder must carry one by the time of
               // sending; the formatter fills PLAYER_MESSAGE's placeholders from it.
               CharSequence message = PlaceholderFormatter.formatWithPlayer((CharSequence) Messages2.PLAYER_MESSAGE, (Punishment)this.source.value);
               if (!disabled && !disabled) {
                  int i = 0;
                  if (!disabled && !disabled) {
                     // The send comes before the state check, so the message is delivered even for
                     // the states that loop afterwards.
                     BaseCommand.sender.sendMessage(target, message);
                     if (!disabled) {
                        // A guard state from 1 to 5 loops here for good.
                        guard: {
                           if (state != 0) {
                              if (!disabled && !disabled) {
                                 int phase;
                                 cycle: {
                                    int toggle;
                                    // States 1, 2 and 4 give a starting phase for the phase loop
                                    // below, and 3 and 5 give a starting toggle for the toggle
                                    // loop; with disabled false, neither loop exits.
                                    switch (state) {
                                       case 0:
                                          phase = 0;
                                          break cycle;
                                       case 1:
                                          phase = 1;
                                          break cycle;
                                       case 2:
                                          phase = 2;
                                          break cycle;
                                       case 3:
                                          toggle = 0;
                                          break;
                                       case 4:
                                          phase = 3;
                                          break cycle;
                                       case 5:
                                          toggle = 1;
                                          break;
                                       default:
                                          // A state outside 0 to 5 leaves the guard block, and
                                          // sendReport then returns normally.
                                          break guard;
                                    }
                                    // toggle alternates between 1 and 0 on each pass, and the
                                    // exits need disabled to be true, which the earlier checks
                                    // ruled out.
                                    while (true) {
                                       if (toggle != 0) {
                                          if (!disabled) {
                                             int marker = 2;
                                             if (!disabled) {
                                                toggle = 0;
                                                continue;
                                             }
                                          }
                                          return;
                                       }
                                       if (disabled) {
                                          return;
                                       }
                                       int marker = 3;
                                       if (disabled) {
                                          break;
                                       }
                                       toggle = 1;
                                    }
                                    return;
                                 }
                                 // phase walks 0, 1, 2, 3 and wraps back to 0, so starting from 1
                                 // it runs 1, 2, 3, 0, 1 and so on without end.
                                 while (true) {
                                    switch (phase) {
                                       case 0:
                                          if (!disabled) {
                                             int marker = 3;
                                             if (!disabled) {
                                                phase = 1;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 1:
                                          if (!disabled) {
                                             int marker = 3;
                                             if (!disabled) {
                                                phase = 2;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 2:
                                          if (!disabled) {
                                             int marker = 5;
                                             if (!disabled) {
                                                phase = 3;
                                                continue;
                                             }
                                          }
                                          return;
                                       default:
                                          if (!disabled) {
                                             int marker = 1;
                                             if (!disabled) {
                                                phase = 0;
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
                        if (!disabled && !disabled) {
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
   }
   
   /**
    * Shared by all instances and read once per sendReport call. A value of 0 lets the method
    * return right after sending.
    */
   protected static int state;
   /**
    * When true, apply returns null and sendReport sends nothing.
    */
   protected static boolean disabled;
   protected final CommandSender2 target;
   /**
    * Holds the punishment in its value field, which is read when the message is sent, not at
    * construction.
    */
   protected final MessageHolder source;
   
   SendMessageAction(final CommandSender2 target, final MessageHolder source) {
      super(1);
      this.target = target;
      this.source = source;
   }
}

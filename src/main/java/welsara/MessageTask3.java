/*
 * Builds a notification about a punishment and sends it to a server through the callback passed to
 * execute. The constructor stores the punishment, target, server and connection unchanged. call
 * casts its argument to Callback, runs execute with it and returns ModeHolder.INSTANCE; it returns
 * null without sending when PlaceholderResolver reports it is disabled or the static disabled flag
 * is set. execute fills Messages2.notifyMessage in three stages: the punishment fields, then the
 * target, server and connection values, then one literal pair from the class's strings table,
 * which the static initializer fills before any instance can use it.
 */
package welsara;

final class MessageTask3 extends BaseTask2 implements Callback2 {
   /**
    * Punishment whose details applyPunishment writes into the notification template first.
    */
   protected final Punishment holder;
   /**
    * Passed twice to resolveVariables, then also used as the replacement for strings[0] in the
    * last step of execute.
    */
   protected final String target;
   /**
    * Destination handed to the sender in execute; it is also one of the values given to
    * resolveVariables.
    */
   protected final String server;
   /**
    * Used only as the last value given to resolveVariables.
    */
   protected final String connection;
   /**
    * One-entry table from initStrings; execute replaces the text in entry 0 with target.
    */
   private static String[] strings;
   /**
    * Selector read by the constructor and by execute; when it is zero, execute goes straight to
    * building the message.
    */
   protected static int mode;
   /**
    * When true, neither call nor execute sends anything.
    */
   protected static boolean disabled;

   static {
      // Runs at class initialization, before any other code can assign disabled, so initStrings
      // sees false and fills the table whenever initialization completes.
      initStrings();
   }

   /**
    * Copies disabled into a local and builds the table only while it is false; the method returns
    * after that in both branches.
    */
   private static final void initStrings() {
      boolean disabled = MessageTask3.disabled;
      if (!disabled) {
         strings = new String[]{StringCipher.decode("", 877108447)};
         if (!disabled) {
            return;
         }
      }
   }

   /**
    * Stores the four arguments after super(1) and the mode block; none of them is checked for null
    * here.
    */
   MessageTask3(Punishment holder, String target, String server, String connection) {
      super(1);
      boolean resolverDisabled = PlaceholderResolver.isDisabled();
      boolean disabled = MessageTask3.disabled;
      int mode = MessageTask3.mode;
      spin: {
         if (mode != 0) {
            int position;
            switch (mode) {
               case 0:
                  position = 0;
                  break;
               case 1:
                  position = 1;
                  break;
               case 2:
                  position = 2;
                  break;
               default:
                  break spin;
            }
            while (true) {
               switch (position) {
                  case 0:
                     if (resolverDisabled) {
                        position = 1;
                        continue;
                     }
                     position = 0;
                     continue;
                  case 1:
                     if (resolverDisabled) {
                        position = 2;
                        continue;
                     }
                     position = 0;
                     continue;
                  default:
                     position = 1;
                     continue;
               }
            }
         }
      }
      this.holder = holder;
      this.target = target;
      this.server = server;
      this.connection = connection;
   }

   /**
    * Sends only when PlaceholderResolver.isEnabled() is true and disabled is false; the message is
    * then built and sent if mode is 0 or any value the switch below does not list.
    */
   public final void execute(Callback d) {
      boolean enabled = PlaceholderResolver.isEnabled();
      boolean disabled = MessageTask3.disabled;
      if (enabled && !disabled) {
         int mode = MessageTask3.mode;
         if (!disabled && !disabled) {
            spin: {
               if (mode != 0) {
                  if (!disabled && !disabled) {
                     int position;
                     switch (mode) {
                        case 0:
                           position = 0;
                           break;
                        case 1:
                           position = 1;
                           break;
                        case 2:
                           if (!disabled) {
                              if (!disabled) {
                                 position = 1;
                                 break;
                              }
                           }
                           return;
                        case 3:
                           if (!disabled) {
                              if (!disabled) {
                                 position = 0;
                                 break;
                              }
                           }
                           return;
                        case 4:
                           position = 2;
                           break;
                        default:
                           break spin;
                     }
                     while (true) {
                        switch (position) {
                           case 0:
                              if (!disabled) {
                                 if (!disabled) {
                                    position = 1;
                                    continue;
                                 }
                              }
                              return;
                           case 1:
                              if (!disabled) {
                                 if (!disabled) {
                                    position = 2;
                                    continue;
                                 }
                              }
                              return;
                           default:
                              if (!disabled) {
                                 if (!disabled) {
                                    position = 0;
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
            // Order matters: applyPunishment fills the punishment fields first, resolveVariables
            // then fills target (given twice), server and connection, and replacePairs finally
            // swaps strings[0] for target in that result.
            if (!disabled) {
               String message = Strings.replacePairs(PlaceholderFormatter.resolveVariables(PlaceholderFormatter.applyPunishment((CharSequence) Messages2.notifyMessage, this.holder), this.target, this.target, this.server, this.connection),
                       new CharSequence[]{(CharSequence) strings[0], (CharSequence) this.target});
               if (!disabled && !disabled) {
                  // Delivers the finished text to server through the sender obtained from the
                  // callback, with true as the last argument.
                  d.sendMessage().send(this.server, (CharSequence) message, true);
                  if (!disabled && !disabled) {
                     return;
                  }
               }
            }
         }
      }
   }

   /**
    * Returns ModeHolder.INSTANCE after running execute, or null without running it when the
    * resolver or this class is disabled; an argument that is not a Callback fails the cast with
    * ClassCastException.
    */
   @Override
   public final Object call(Object o) {
      boolean resolverDisabled = PlaceholderResolver.isDisabled();
      boolean disabled = MessageTask3.disabled;
      if (!resolverDisabled && !disabled && !disabled) {
         this.execute((Callback) o);
         if (!disabled) {
            return ModeHolder.INSTANCE;
         }
      }
      return null;
   }
}

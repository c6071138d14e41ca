/*
 * Builds a startup task that sets up the configuration service and queues a fixed run of follow-up
 * tasks on its owner, and also provides a tick hook and a run check. onTick, execute and canRun
 * each start by calling VaultPermissionHook.getKeys() and copying the static bailOut and mode
 * fields into locals, so one call sees a single value of each throughout. Their work happens only
 * when the keys are non-null and bailOut is false. execute calls init on the ConfigHolder service
 * and reads its settings, then schedules InitTask, SyncTask2 if enabled, LoadTask if the service
 * is ready, JoinListener if enabled, and finally CleanupTask. The last three are reached only for
 * certain mode values. The messages array is filled once when the class loads and supplies the
 * strings that execute hands to schedule and to the logger.
 */
package welsara;

@VersionMarker(
   version = 0
)
final class BansStartup extends BaseTask {
   /**
    * Holds four strings used only by index in execute: entries 0 and 3 are passed as the first
    * argument to schedule for LoadTask and CleanupTask, and entries 1 and 2 are logged as warnings
    * when scheduling LoadTask throws.
    */
   private static String[] messages;
   /**
    * Static, so shared by every instance, and nothing in this class writes it. Each method reads
    * it once into a local at entry. With mode 0, execute reaches its loading steps, and canRun's
    * answer then depends only on the platform type.
    */
   protected static int mode;
   /**
    * Static flag with the default false, and nothing in this class writes it. Each method copies
    * it at entry, so setting it during a call has no effect on that call. When it is true at
    * entry, onTick and execute do nothing and canRun returns true.
    */
   protected static boolean bailOut;

   /**
    * The registry is handed straight to BaseTask. The owner field used by every method here is
    * inherited rather than declared in this class.
    */
   public BansStartup(ServiceRegistry registry) {
      super(registry);
   }

   /**
    * Its only side effect is owner.flush(), made when getKeys returns non-null and bailOut is
    * false. With keys null or bailOut set, the method returns without touching the owner.
    */
   @Override
   public final void onTick() {
      // A null result acts as the gate for the whole method: nothing below runs and the owner is
      // not flushed.
      String[] keys = VaultPermissionHook.getKeys();
      // Local copy of the static flag, which every later check in this method reads, so the
      // outcome is fixed for the length of the call.
      boolean bailOut = BansStartup.bailOut;
      if(keys != null && !bailOut) {
         int mode = BansStartup.mode;
         if(!bailOut && !bailOut) {
            // The flush happens before mode is examined, so every mode value that passes the gate
            // gets it, including 0.
            this.owner.flush();
            if(!bailOut) {
               l1: {
                  // Mode 0 skips this block, and any value without a case, such as 7 or -3, leaves
                  // through the default branch to the return below. Either way nothing beyond the
                  // flush is done.
                  if(mode != 0) {
                     if(!bailOut && !bailOut) {
                        switch(mode) {
                        case 0:
                           break;
                        case 1:
                           if(!bailOut) {
                              int i = 1;
                              if(!bailOut) {
                                 break;
                              }
                           }
                           return;
                        case 2:
                           if(!bailOut) {
                              int i = 1;
                              if(!bailOut) {
                                 break;
                              }
                           }
                           return;
                        default:
                           break l1;
                        }

                        while(!bailOut) {
                           int i = 2;
                           if(bailOut) {
                              return;
                           }
                        }
                     }
                     return;
                  }
               }

               if(!bailOut && !bailOut) {
                  return;
               }
            }
         }
      }
   }

   /**
    * Steps run in a set order: fetch the ConfigHolder service, call init on it, read its settings,
    * then schedule tasks on the owner. InitTask is always scheduled when the gate passes, and
    * SyncTask2 only if the settings ask for it. LoadTask, JoinListener and CleanupTask follow only
    * when mode lets control past the mode block.
    */
   @Override
   public final void execute() {
      // Same gate as onTick: a null key array or a set bailOut flag makes the method return with
      // no service call and nothing scheduled.
      String[] keys = VaultPermissionHook.getKeys();
      boolean bailOut = BansStartup.bailOut;
      if(keys != null && !bailOut) {
         // Copied once, so the mode block below switches on a value that cannot change mid-call.
         int mode = BansStartup.mode;
         if(!bailOut && !bailOut) {
            // The service must be registered on the owner. The result is used at once without a
            // null check, so a null here would throw NullPointerException at init().
            ConfigHolder reporter = this.owner.getService(ConfigHolder.class);
            if(!bailOut && !bailOut) {
               // init is called before getSettings and isReady are consulted, so both later reads
               // happen only after this call has returned.
               reporter.init();
               if(!bailOut && !bailOut) {
                  // One settings object is read here and queried twice later, by shouldSchedule
                  // and by isJoinEnabled, so both decisions come from the same object.
                  CommandSettings settings = reporter.getSettings();
                  if(!bailOut && !bailOut) {
                     // Scheduled for every mode value once the gate passes, and before the mode
                     // block, so even modes that stop early still get InitTask.
                     this.owner.schedule(new Marker2[]{new InitTask(this.owner)});
                     if(!bailOut && !bailOut) {
                        // SyncTask2 is optional and goes to schedule after InitTask. When
                        // shouldSchedule is false, it is skipped and control moves straight on to
                        // the mode check.
                        if(settings.shouldSchedule()) {
                           if(bailOut || bailOut) {
                              return;
                           }

                           this.owner.schedule(new Marker2[]{new SyncTask2(this.owner)});
                           if(bailOut) {
                              return;
                           }
                        }

                        if(!bailOut) {
                           // modes 1 to 24 never get past this block
                           l1: {
                              // Mode 0 skips this block entirely. A value with no case, such as 25
                              // or -1, takes the default branch out of l1. These are the only two
                              // routes to the isReady check below.
                              if(mode != 0) {
                                 if(!bailOut && !bailOut) {
                                    int i;
                                    l2: {
                                       l3: {
                                          l4: {
                                             int i1;
                                             l5: {
                                                l6: {
                                                   l7: {
                                                      switch(mode) {
                                                      case 0:
                                                         break l4;
                                                      case 1:
                                                         i1 = 0;
                                                         break l5;
                                                      case 2:
                                                         break l3;
                                                      case 3:
                                                         if(!bailOut) {
                                                            int i2 = 15;
                                                            if(!bailOut) {
                                                               i = 0;
                                                               break l2;
                                                            }
                                                         }
                                                         return;
                                                      case 4:
                                                         i1 = 1;
                                                         break l5;
                                                      case 5:
                                                         if(!bailOut) {
                                                            int i2 = 9;
                                                            if(!bailOut) {
                                                               break l6;
                                                            }
                                                         }
                                                         return;
                                                      case 6:
                                                         if(!bailOut) {
                                                            int i2 = 9;
                                                            if(!bailOut) {
                                                               i = 3;
                                                               break l2;
                                                            }
                                                         }
                                                         return;
                                                      case 7:
                                                         if(!bailOut) {
                                                            int i2 = 18;
                                                            if(!bailOut) {
                                                               break l6;
                                                            }
                                                         }
                                                         return;
                                                      case 8:
                                                         break l7;
                                                      case 9:
                                                         if(!bailOut) {
                                                            int i2 = 17;
                                                            if(!bailOut) {
                                                               i1 = 3;
                                                               break l5;
                                                            }
                                                         }
                                                         return;
                                                      case 10:
                                                         break l6;
                                                      case 11:
                                                         if(!bailOut) {
                                                            int i2 = 9;
                                                            if(!bailOut) {
                                                               break;
                                                            }
                                                         }
                                                         return;
                                                      case 12:
                                                         i1 = 2;
                                                         break l5;
                                                      case 13:
                                                         if(!bailOut) {
                                                            int i2 = 1;
                                                            if(!bailOut) {
                                                               i1 = 0;
                                                               break l5;
                                                            }
                                                         }
                                                         return;
                                                      case 14:
                                                         i1 = 3;
                                                         break l5;
                                                      case 15:
                                                         break;
                                                      case 16:
                                                         i = 0;
                                                         break l2;
                                                      case 17:
                                                         i = 1;
                                                         break l2;
                                                      case 18:
                                                         i = 2;
                                                         break l2;
                                                      case 19:
                                                         i1 = 4;
                                                         break l5;
                                                      case 20:
                                                         if(!bailOut) {
                                                            int i2 = 19;
                                                            if(!bailOut) {
                                                               i1 = 4;
                                                               break l5;
                                                            }
                                                         }
                                                         return;
                                                      case 21:
                                                         i = 3;
                                                         break l2;
                                                      case 22:
                                                         if(!bailOut) {
                                                            int i2 = 20;
                                                            if(!bailOut) {
                                                               break l4;
                                                            }
                                                         }
                                                         return;
                                                      case 23:
                                                         i1 = 5;
                                                         break l5;
                                                      case 24:
                                                         if(!bailOut) {
                                                            int i2 = 12;
                                                            if(!bailOut) {
                                                               i1 = 2;
                                                               break l5;
                                                            }
                                                         }
                                                         return;
                                                      default:
                                                         break l1;
                                                      }

                                                      if(bailOut) {
                                                         return;
                                                      }

                                                      int i2 = 5;
                                                      if(bailOut) {
                                                         return;
                                                      }
                                                   }

                                                   if(!bailOut) {
                                                      int i2 = 2;
                                                      if(!bailOut) {
                                                         i = 2;
                                                         break l2;
                                                      }
                                                   }
                                                   return;
                                                }

                                                while(!bailOut) {
                                                   int i2 = 20;
                                                   if(bailOut) {
                                                      return;
                                                   }
                                                }
                                                return;
                                             }

                                             while(true) {
                                                switch(i1) {
                                                case 0:
                                                   if(!bailOut) {
                                                      int i2 = 18;
                                                      if(!bailOut) {
                                                         i1 = 1;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                case 1:
                                                   if(!bailOut) {
                                                      int i2 = 15;
                                                      if(!bailOut) {
                                                         i1 = 3;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                case 2:
                                                   if(!bailOut) {
                                                      int i2 = 21;
                                                      if(!bailOut) {
                                                         i1 = 0;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                case 3:
                                                   if(!bailOut) {
                                                      int i2 = 20;
                                                      if(!bailOut) {
                                                         i1 = 5;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                case 4:
                                                   if(!bailOut) {
                                                      int i2 = 5;
                                                      if(!bailOut) {
                                                         i1 = 2;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                default:
                                                   if(!bailOut) {
                                                      int i2 = 13;
                                                      if(!bailOut) {
                                                         i1 = 4;
                                                         continue;
                                                      }
                                                   }
                                                   return;
                                                }
                                             }
                                          }

                                          if(bailOut) {
                                             return;
                                          }

                                          int i1 = 23;
                                          if(bailOut) {
                                             return;
                                          }
                                       }

                                       if(bailOut) {
                                          return;
                                       }

                                       int i1 = 9;
                                       if(bailOut) {
                                          return;
                                       }

                                       i = 3;
                                    }

                                    while(true) {
                                       switch(i) {
                                       case 0:
                                          if(!bailOut) {
                                             int i1 = 12;
                                             if(!bailOut) {
                                                i = 1;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 1:
                                          if(!bailOut) {
                                             int i1 = 1;
                                             if(!bailOut) {
                                                i = 2;
                                                continue;
                                             }
                                          }
                                          return;
                                       case 2:
                                          if(!bailOut) {
                                             int i1 = 1;
                                             if(!bailOut) {
                                                i = 3;
                                                continue;
                                             }
                                          }
                                          return;
                                       default:
                                          if(!bailOut) {
                                             int i1 = 4;
                                             if(!bailOut) {
                                                i = 0;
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

                           if(!bailOut) {
                              // LoadTask is scheduled only when the service reports ready. If it
                              // is not ready, the method still goes on to the join and cleanup
                              // steps.
                              if(reporter.isReady()) {
                                 // The try covers only the LoadTask scheduling, so a failure there
                                 // is logged and does not stop JoinListener or CleanupTask from
                                 // being scheduled afterwards.
                                 try {
                                    if(bailOut || bailOut || bailOut) {
                                       return;
                                    }

                                    // This is the two-argument form of schedule: the string from
                                    // messages[0] comes first, then a single-element task array.
                                    this.owner.schedule(messages[0], new Marker2[]{new LoadTask(this.owner)});
                                    if(bailOut || bailOut) {
                                       return;
                                    }
                                 } catch (Exception ex) {
                                    if(bailOut || bailOut) {
                                       return;
                                    }

                                    this.owner.getLogger().warning(messages[1]);
                                    if(bailOut || bailOut) {
                                       return;
                                    }

                                    this.owner.getLogger().warning(messages[2]);
                                    if(bailOut || bailOut) {
                                       return;
                                    }

                                    // Throwable.printStackTrace writes to the standard error
                                    // stream, not to the owner's logger used just above.
                                    ex.printStackTrace();
                                    if(bailOut) {
                                       return;
                                    }
                                 }
                              }

                              if(!bailOut) {
                                 // JoinListener is scheduled only when the same settings object
                                 // read earlier has join enabled.
                                 if(settings.isJoinEnabled()) {
                                    if(bailOut || bailOut) {
                                       return;
                                    }

                                    this.owner.schedule(new Marker2[]{new JoinListener(this.owner)});
                                    if(bailOut) {
                                       return;
                                    }
                                 }

                                 if(!bailOut) {
                                    // Scheduled last for every mode that reaches this point,
                                    // whether or not LoadTask or JoinListener were scheduled or
                                    // LoadTask failed.
                                    this.owner.schedule(messages[3], new Marker2[]{new CleanupTask(this.owner)});
                                    if(!bailOut && !bailOut) {
                                       return;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns true at once when getPlatformType() is 0. For any other platform type, mode 0 or a
    * mode without a case gives false. When getKeys returns null or bailOut is set, none of these
    * checks run and the result is true.
    */
   @Override
   public final boolean canRun() {
      // The key array is checked here exactly as in the other two methods. A null result skips
      // straight to the final return true.
      String[] keys = VaultPermissionHook.getKeys();
      boolean bailOut = BansStartup.bailOut;
      if(keys != null && !bailOut) {
         int mode = BansStartup.mode;
         if(!bailOut && !bailOut) {
            // Platform type 0 wins before mode is looked at. For example, platform 0 with mode 9
            // returns true.
            if(this.owner.getPlatformType() == 0) {
               if(!bailOut) {
                  return true;
               }
            } else if(!bailOut) {
               l1: {
                  // With a non-zero platform type, mode 0 skips this block and a value such as 5
                  // takes the default branch out of l1. Both reach the return false below.
                  if(mode != 0) {
                     if(!bailOut && !bailOut) {
                        int i;
                        switch(mode) {
                        case 0:
                           i = 0;
                           break;
                        case 1:
                           i = 1;
                           break;
                        case 2:
                           if(!bailOut) {
                              int i1 = 1;
                              if(!bailOut) {
                                 i = 1;
                                 break;
                              }
                           }
                           return true;
                        default:
                           break l1;
                        }

                        while(true) {
                           if(i != 0) {
                              if(!bailOut) {
                                 int i1 = 1;
                                 if(!bailOut) {
                                    i = 0;
                                    continue;
                                 }
                              }
                              return true;
                           }

                           if(bailOut) {
                              return true;
                           }

                           int i1 = 0;
                           if(bailOut) {
                              break;
                           }

                           i = 1;
                        }
                        return true;
                     }
                     return true;
                  }
               }

               // bailOut is known to be false at this point because of the outer gate, so this
               // returns false for a non-zero platform type with mode 0 or a mode without a case.
               if(!bailOut) {
                  return false;
               }
            }
         }
      }

      // Reached only when getKeys returned null or bailOut was set at entry, since every path
      // inside the gate returns earlier.
      return true;
   }

   static {
      // Runs once when the class is initialised, before any constructor or instance method, so
      // execute always finds messages already filled.
      initMessages();
   }

   /**
    * During class initialisation, bailOut still holds its default false because nothing runs
    * before this call, so the array is always assigned unless a decode call throws.
    */
   private static final void initMessages() {
      boolean bailOut = BansStartup.bailOut;
      if(!bailOut) {
         // Order matters, because execute reads these four entries by position: 0 for LoadTask, 1
         // and 2 for the warnings, and 3 for CleanupTask.
         messages = new String[]{StringDecoder.decode("", 2146323432), StringDecoder.decode("", 404061233), StringDecoder.decode("", -891376689), StringDecoder.decode("", -324863591)};
         if(!bailOut) {
            return;
         }
      }
   }
}

/*
 * Wraps a Bukkit YamlConfiguration behind the ConfigBase API and reads and writes one YAML file as
 * UTF-8 text. Each accessor first calls BukkitPlugin.getTokens() and checks the shared static
 * halted flag. It delegates to the held configuration only when the tokens are null and halted is
 * false; otherwise it returns null or a fixed fallback value. Loading runs loadFile, then
 * load(InputStream), then loadFromReader, then loadFromString; saving serialises the tree with
 * saveToString and hands the text to writeFile. Read and parse failures are recorded with setError
 * rather than thrown, while failures to create a directory or file in loadFile escape unchecked
 * through sneakyThrow.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

@VersionMarker(version = 0)
final class BukkitYamlConfigFile extends ConfigBase {
   /**
    * Assigned only in load, as a fresh YamlConfiguration each time, so values changed with set()
    * but not saved are lost on reload().
    */
   private FileConfiguration config;
   /**
    * Filled once by initMessages from the static initializer; index 0 prefixes the
    * directory-creation failure and index 1 the file-creation failure in loadFile.
    */
   private static String[] errorMessages;
   protected static int stage;
   /**
    * Static, so one flag governs every instance; while it is true each method returns its fallback
    * instead of touching config.
    */
   protected static boolean halted;

   @Override
   public final String getString(String key, String def) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         return this.config.getString(key, def);
      } else {
         return null;
      }
   }

   @Override
   public final ConfigBase save(File dest) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens != null || halted || halted) {
         return null;
      } else {
         // Clears any earlier error first, so a successful save leaves no stale error behind.
         setError((Throwable)null);
         if(halted || halted) {
            return null;
         }

         try {
            writeFile(dest, this.config.saveToString());
            if(halted || halted) {
               return null;
            }
         } catch (Exception e) {
            if(halted || halted) {
               return null;
            }

            // A write failure is recorded here and not rethrown; control falls through to return
            // this.
            setError(e);
            if(halted) {
               return null;
            }
         }

         if(!halted) {
            return this;
         } else {
            return null;
         }
      }
   }

   @Override
   public final ConfigBase set(String path, Object value) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens != null || halted || halted) {
         return null;
      } else {
         this.config.set(path, value);
         if(halted || halted) {
            return null;
         } else {
            return this;
         }
      }
   }

   @Override
   public final ConfigBase save() {
      String[] tokens = BukkitPlugin.getTokens();
      // Writes to the file recorded by the last loadFile through setFile.
      return tokens == null && !halted && !halted?this.save(this.getFile()):null;
   }

   @Override
   public final long getLong(String path, long def) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         return this.config.getLong(path, def);
      } else {
         // Outside the allowed state a fixed constant is returned rather than def.
         return 4803016809647820233L;
      }
   }

   @Override
   public final List getStringList(String path) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         // Bukkit yields an empty list when the path is absent or holds no list.
         return this.config.getStringList(path);
      } else {
         return null;
      }
   }

   @Override
   public final Collection getKeys(boolean recursive) {
      String[] tokens = BukkitPlugin.getTokens();
      // With recursive set to true, nested keys come back as full dotted paths, such as "a.b"
      // under "a".
      return tokens == null && !halted && !halted?this.config.getKeys(recursive):null;
   }

   @Override
   public final Object get(String path) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         return this.config.get(path);
      } else {
         return null;
      }
   }

   @Override
   public final boolean getBoolean(String path) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         return this.config.getBoolean(path);
      } else {
         return false;
      }
   }

   @Override
   public final ConfigBase reload() {
      String[] tokens = BukkitPlugin.getTokens();
      // Rereads the file recorded by the last loadFile, recreating its directories and file if
      // they have gone.
      return tokens == null && !halted && !halted?this.loadFile(this.getFile()):null;
   }

   @Override
   public final boolean getBoolean(String path, boolean def) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         return this.config.getBoolean(path, def);
      } else {
         return false;
      }
   }

   @Override
   public final boolean isSet(String path) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         return this.config.isSet(path);
      } else {
         // The fallback here is true, not false.
         return true;
      }
   }

   @Override
   public final int getInt(String path, int def) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         return this.config.getInt(path, def);
      } else {
         // Outside the allowed state a fixed constant is returned rather than def.
         return -1878918105;
      }
   }

   @Override
   public final ConfigSection getSection(String path) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         // Bukkit returns null when the path is absent or is not a section.
         ConfigurationSection cs = this.config.getConfigurationSection(path);
         if(!halted && !halted) {
            try {
               // Calling hashCode on a null section throws, and the catch turns that into a null
               // result, so a missing section yields null.
               cs.hashCode();
            } catch (NullPointerException e) {
               return null;
            }

            if(!halted) {
               // The wrapper receives both this file and the Bukkit section.
               return new YamlSection(this, cs);
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   public BukkitYamlConfigFile(ServiceRegistry registry) {
      super(registry);
      // Calls getTokens and discards the result; config is not assigned here, so accessors need a
      // prior load.
      BukkitPlugin.getTokens();
   }

   @Override
   public final ConfigBase loadFile(File file) {
      try {
         String[] tokens = BukkitPlugin.getTokens();
         if(tokens == null && !halted && !halted) {
            setError((Throwable)null);
            if(!halted && !halted) {
               // The file is recorded before any creation step, so save() and reload() target it
               // even if creation fails below.
               setFile(file);
               if(!halted && !halted) {
                  // getParentFile is null for a bare name like "config.yml"; the labelled block
                  // below then skips directory creation.
                  File dirs = file.getParentFile();
                  if(halted || halted) {
                     return null;
                  }

                  // a file without a parent directory skips the directory creation
                  parentCheck: {
                     try {
                        dirs.hashCode();
                     } catch (NullPointerException e) {
                        break parentCheck;
                     }

                     if(halted) {
                        return null;
                     }

                     if(!dirs.exists()) {
                        if(halted) {
                           return null;
                        }

                        // If mkdirs fails, the IOException is caught by the outer catch and
                        // rethrown unchecked.
                        if(!dirs.mkdirs()) {
                           if(!halted && !halted) {
                              throw new IOException(errorMessages[0] + dirs.getAbsolutePath());
                           }

                           return null;
                        }
                     }
                  }

                  if(halted) {
                     return null;
                  }

                  if(!file.exists()) {
                     if(halted) {
                        return null;
                     }

                     if(!file.createNewFile()) {
                        if(!halted && !halted) {
                           throw new IOException(errorMessages[1] + file.getAbsolutePath());
                        }

                        return null;
                     }
                  }

                  try {
                     if(halted || halted) {
                        return null;
                     }

                     // The stream is not closed here; loadFromReader closes it when it closes its
                     // reader.
                     this.load(new FileInputStream(file));
                     if(halted || halted) {
                        return null;
                     }
                  } catch (Exception e) {
                     if(halted || halted) {
                        return null;
                     }

                     // A FileNotFoundException from opening the stream is ignored, leaving the
                     // error cleared and config unchanged; any other exception is recorded.
                     if(!(e instanceof FileNotFoundException)) {
                        if(halted || halted) {
                           return null;
                        }

                        setError(e);
                        if(halted) {
                           return null;
                        }
                     }
                  }

                  return !halted?this:null;
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (Throwable e) {
         if(!halted && !halted) {
            // Rethrows checked exceptions such as the IOException above without declaring them.
            throw sneakyThrow(e);
         }

         return null;
      }
   }

   private static void initMessages() {
      if(!halted) {
         errorMessages = new String[]{StringDecoder.decode("", -1015329037), StringDecoder.decode("", -2004281686), StringDecoder.decode("", -336296898)};
      }

   }

   /**
    * Appends '\n' after every line, so line endings become '\n' and a last line without one gains
    * it: "a: 1\r\nb: 2" becomes "a: 1\nb: 2\n".
    */
   private final void loadFromReader(Reader r) {
      try {
         String[] tokens = BukkitPlugin.getTokens();
         if(tokens == null && !halted) {
            if(!halted) {
               StringBuilder builder = new StringBuilder();
               if(!halted && !halted) {
                  BufferedReader input;
                  // An existing BufferedReader is reused instead of being wrapped a second time.
                  if(r instanceof BufferedReader) {
                     if(halted) {
                        return;
                     }

                     input = (BufferedReader)r;
                  } else {
                     input = new BufferedReader(r);
                  }

                  BufferedReader reader = input;

                  closeBlock: {
                     String line;
                     try {
                        do {
                           if((line = reader.readLine()) == null) {
                              break;
                           }
                           builder.append(line).append('\n');
                        } while(tokens == null);
                     } catch (Throwable readError) {
                        // On a read failure the reader is closed, any close failure is attached as
                        // suppressed, and the original error is rethrown, as a try-with-resources
                        // block would do.
                        if(!halted) {
                           suppressBlock: {
                              try {
                                 reader.getClass();
                              } catch (NullPointerException e) {
                                 break suppressBlock;
                              }

                              try {
                                 if(halted || halted) {
                                    return;
                                 }

                                 reader.close();
                                 if(halted || halted) {
                                    return;
                                 }
                              } catch (Throwable closeError) {
                                 if(halted) {
                                    return;
                                 }

                                 readError.addSuppressed(closeError);
                                 if(halted) {
                                    return;
                                 }
                              }
                           }

                           if(!halted) {
                              throw readError;
                           }
                        }

                        return;
                     }

                     try {
                        reader.hashCode();
                     } catch (NullPointerException e) {
                        break closeBlock;
                     }

                     // Closing the BufferedReader also closes the wrapped reader and its stream.
                     reader.close();
                  }

                  if(halted) {
                     return;
                  }

                  // Parsing happens after the reader is closed; a YAML error surfaces as an
                  // unchecked throw from the catch below, which load catches and records.
                  this.config.loadFromString(builder.toString());
               }
            }
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final ConfigBase load(InputStream s) {
      String[] tokens = BukkitPlugin.getTokens();
      if(tokens == null && !halted && !halted) {
         setError((Throwable)null);
         if(!halted && !halted) {
            try {
               this.config = new YamlConfiguration();
               if(halted || halted) {
                  return null;
               }

               this.loadFromReader(new InputStreamReader(s, Charsets.UTF_8));
               if(halted || halted) {
                  return null;
               }
            } catch (Exception e) {
               if(halted || halted) {
                  return null;
               }

               setError(e);
               if(halted) {
                  return null;
               }
            }

            if(!halted) {
               return this;
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Runs once at class load, so errorMessages is filled before loadFile can index it.
      initMessages();
   }
}

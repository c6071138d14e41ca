/*
 * Writes a string or a byte array to a file. writeString encodes the text with a charset and
 * passes the bytes to writeBytes. writeBytes opens a FileOutputStream, writes the bytes and closes
 * the stream through Environment2.closeFinally, passing along any failure. The five-argument
 * overload can swap in UTF-8 for the charset and then delegates to the three-argument version.
 * Each public method does nothing unless Environment2.state() returns false and the static flag is
 * false. The strings table is filled once by the static initializer.
 */
package welsara;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

class FileIo extends Strings3 {
   /**
    * Filled once by initStrings when the class initializes.
    */
   @Deprecated
   private static String[] strings;
   protected static int mode;
   protected static boolean flag;

   static {
      // Runs during class initialization, before any static method here can be called.
      initStrings();
   }

   /**
    * Encodes the text with String.getBytes and hands the whole array to writeBytes, which replaces
    * the file's contents. It returns without writing when Environment2.state() is true or flag is
    * set.
    */
   public static final void writeString(File file, String text, Charset charset) throws IOException {
      boolean state = Environment2.state();
      boolean flag = FileIo.flag;
      if (!state && !flag) {
         int mode = FileIo.mode;
         if (!flag && !flag) {
            junk: {
               // With a nonzero mode, the write is reached only when mode is outside 1 to 3. For
               // modes 1 to 3 the switch never leads to the write below.
               if (mode != 0) {
                  if (!flag && !flag) {
                     spin: {
                        switch (mode) {
                        case 0:
                           break;
                        case 1:
                           while (!flag) {
                              int filler = 3;
                              if (flag) {
                                 return;
                              }
                           }

                           return;
                        case 2:
                           if (!flag) {
                              int filler = 0;
                              if (!flag) {
                                 break;
                              }
                           }

                           return;
                        case 3:
                           break spin;
                        default:
                           break junk;
                        }

                        if (flag) {
                           return;
                        }

                        int filler = 1;
                        if (flag) {
                           return;
                        }
                     }

                     while (!flag) {
                        int filler = 3;
                        if (flag) {
                           return;
                        }
                     }
                  }

                  return;
               }
            }

            if (!flag) {
               // getBytes replaces characters the charset can't map instead of throwing. A null
               // text or charset throws NullPointerException here.
               byte[] bytes = text.getBytes(charset);
               if (!flag) {
                  FileIo.writeBytes(file, bytes);
                  if (!flag) {
                     return;
                  }
               }
            }
         }
      }
   }

   /**
    * Only the value-2 bit of mask is read, and the last argument is not read at all. For example,
    * mask 3 has that bit set, so UTF-8 is used, while mask 1 keeps the given charset.
    */
   public static final void writeString(File file, String text, Charset charset, int mask, Object unused) throws IOException {
      boolean state = Environment2.state();
      boolean flag = FileIo.flag;
      if (!state && !flag) {
         int mode = FileIo.mode;
         if (!flag) {
            // bit 2 set: no charset was passed, use the default one
            if ((mask & 2) != 0) {
               if (flag || flag) {
                  return;
               }

               junk: {
                  if (mode != 0) {
                     if (!flag && !flag) {
                        spin: {
                           switch (mode) {
                           case 0:
                              if (!flag) {
                                 int filler = 2;
                                 if (!flag) {
                                    break;
                                 }
                              }

                              return;
                           case 1:
                              break spin;
                           case 2:
                              break;
                           default:
                              break junk;
                           }

                           if (flag) {
                              return;
                           }

                           int filler = 2;
                           if (flag) {
                              return;
                           }
                        }

                        while (!flag) {
                           int filler = 2;
                           if (flag) {
                              return;
                           }
                        }
                     }

                     return;
                  }
               }

               if (flag) {
                  return;
               }

               // The substitute is UTF-8, so whatever charset argument was passed, null included,
               // is not used once the bit is set.
               charset = java.nio.charset.StandardCharsets.UTF_8;
               if (flag) {
                  return;
               }
            }

            if (!flag) {
               // The three-argument version repeats the state and flag checks before writing.
               FileIo.writeString(file, text, charset);
               if (!flag) {
                  return;
               }
            }
         }
      }
   }

   private static final void initStrings() {
      boolean flag = FileIo.flag;
      if (!flag) {
         strings = new String[]{StringDecoder.decode("", 904082907), StringDecoder.decode("", 300018092), StringDecoder.decode("", -2108241177), StringDecoder.decode("", 1557437517), StringDecoder.decode("", -759463702)};
         if (!flag) {
            return;
         }
      }
   }

   /**
    * Opens the file with FileOutputStream, which creates or truncates it, and writes all bytes in
    * one call. It then closes the stream through Environment2.closeFinally, both after a normal
    * write and when the write throws.
    */
   public static final void writeBytes(File file, byte[] bytes) throws IOException {
      boolean state = Environment2.state();
      boolean flag = FileIo.flag;
      if (!state && !flag) {
         int mode = FileIo.mode;
         if (!flag && !flag) {
            // If opening throws FileNotFoundException, that happens before the try, so there is no
            // stream to close.
            Closeable closeable = new FileOutputStream(file);
            if (!flag) {
               if (!flag) {
                  // Stays null on success. If the write throws, it holds that exception so that
                  // closeFinally receives it along with the stream.
                  Throwable failure = null;
                  if (!flag) {
                     try {
                        try {
                           if (flag) {
                              return;
                           }

                           FileOutputStream stream = (FileOutputStream) closeable;
                           if (flag || flag) {
                              return;
                           }

                           stream.write(bytes);
                           if (flag || flag) {
                              return;
                           }
                        } catch (Throwable thrown) {
                           if (!flag) {
                              failure = thrown;
                              if (!flag) {
                                 // The rethrow lands in the outer catch, which closes the stream
                                 // and then throws the same exception again.
                                 throw thrown;
                              }
                           }

                           return;
                        }
                     } catch (Throwable thrown) {
                        if (!flag && !flag) {
                           Environment2.closeFinally(closeable, failure);
                           if (!flag) {
                              throw thrown;
                           }
                        }

                        return;
                     }

                     // Normal path: failure is still null here.
                     Environment2.closeFinally(closeable, failure);
                     if (!flag && !flag) {
                        return;
                     }
                  }
               }
            }
         }
      }
   }
}

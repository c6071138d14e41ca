/*
 * Reads two values from a byte array: write() stores the value at the given offset in
 * versionNeeded and the value two bytes further on, converted by ShortValue.forCode, in
 * compressionMethod. The constructor hands the parent ZipBufferBase a new ByteReader(22), and
 * write() relies on the parent's checkLength before reading. Reading happens only when
 * FlowFlags.active() is false and disabled is false, and the static mode value decides whether
 * construction and the second read complete.
 */
package welsara;

import java.util.zip.ZipException;

final class ZipBufferWriter
  extends ZipBufferBase
{
  /**
   * Set only by the second read in write(); keeps its previous value, null at first, whenever
   * write() stops before that read.
   */
  private ShortValue compressionMethod;
  /**
   * Set by the first read in write(), before mode is consulted.
   */
  private int versionNeeded;
  protected static int mode;
  protected static boolean disabled;
  
  public ZipBufferWriter()
  {
    super(new ByteReader(22));
    boolean enabled = FlowFlags.enabled();
    int mode = ZipBufferWriter.mode;
    // Case 0 cannot match, since mode is nonzero here. Modes 1 and 2 lead to while (true), so the
    // constructor does not return; any other nonzero value returns at default with the object
    // ready for use.
    if (mode != 0) {
      toLoop: {
        switch (mode) {
          case 0:
            {
              int i = 0;
              if (!enabled) {
                break;
              }
              break toLoop;
            }
          case 1:
            break;
          case 2:
            break toLoop;
          default:
            return;
        }
        do {
          int i = 1;
        } while (enabled);
      }
      while (true) {
        int i = 1;
      }
    }
  }
  
  @Override
  public final void write(byte[] data, int offset, int length)
    throws ZipException
  {
    boolean active = FlowFlags.active();
    boolean disabled = ZipBufferWriter.disabled;
    if (!active && !disabled) {
      int mode = ZipBufferWriter.mode;
      if (!disabled && !disabled) {
        // Called with 4 before either read; the two reads start at offset and at offset + 2.
        checkLength(4, length);
        if (!disabled && !disabled) {
          // Stored before mode is examined, so on a looping mode this field is updated while
          // compressionMethod keeps its previous value.
          versionNeeded = ByteReader.getValue(data, offset);
          if (!disabled && !disabled) {
            readRest: {
              // Mode 0 and values outside 1 to 5 continue to the second read; modes 1 to 5 end in
              // a while loop whose only exit is a return taken when disabled is true.
              if (mode != 0) {
                if (!disabled && !disabled) {
                  toLoop: {
                    switch (mode) {
                      case 0:
                        break toLoop;
                      case 1:
                        break;
                      case 2:
                        while (!disabled) {
                          int step = 1;
                          if (disabled) {
                            return;
                          }
                        }
                        return;
                      case 3:
                        if (!disabled) {
                          int step = 5;
                          if (!disabled) {
                            break;
                          }
                        }
                        return;
                      case 4:
                        if (!disabled) {
                          int step = 5;
                          if (!disabled) {
                            break toLoop;
                          }
                        }
                        return;
                      case 5:
                        while (!disabled) {
                          int step = 0;
                          if (disabled) {
                            return;
                          }
                        }
                        return;
                      default:
                        break readRest;
                    }
                    if (disabled) {
                      return;
                    }
                    int step = 5;
                    if (disabled) {
                      return;
                    }
                  }
                  while (!disabled) {
                    int step = 2;
                    if (disabled) {
                      return;
                    }
                  }
                }
                return;
              }
            }
            if (!disabled) {
              // The second value starts two bytes after the first, and only its code converted by
              // ShortValue.forCode is kept, not the raw number.
              compressionMethod = ShortValue.forCode(ByteReader.getValue(data, offset + 2));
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

/*
 * Reads 2-, 4- and 8-byte integers from a byte array through LongCodec and checks a header block:
 * isValidHeader needs the int at offset 24 to equal 60012 and the int at offset 28 to equal
 * checksum(array). Every method first tests Strings.getPrimary() and the static disabled flag, and
 * returns a fixed value instead of reading when either is set. The static state value steers a
 * switch in checksum that spins forever for values 1 to 8.
 */
package welsara;

import java.nio.charset.CharacterCodingException;
import java.util.Arrays;

final class BinaryReader {
  
  
  protected static int state;
  
  protected static boolean disabled;
  
  public static final int readShort(byte[] array, int offset) {
    if ( Strings.getPrimary() != null || disabled || disabled )
      return -1207185165; 
    return (int)LongCodec.readLong(array, offset, 2);
  }
  
  public static final int readInt(byte[] array, int offset) {
    if ( Strings.getPrimary() != null || disabled || disabled )
      return 197053115; 
    return (int)LongCodec.readLong(array, offset, 4);
  }
  
  public static final int checksum(byte[] array) {
    if ( Strings.getPrimary() != null || disabled )
      return 2009707910; 
    int i = state;
    if (disabled)
      return 2009707910; 
    switch ( i ) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        // these states never return
        while (true) {}
      default: 
        break;
    } 
    if ( disabled || disabled )
      return 2009707910; 
    int sum = 0;
    if ( disabled || disabled )
      return 2009707910; 
    // sums the first 256 ints of the buffer
    for (int index = 0; index < 256; index++) {
      if ( disabled || disabled )
        return 2009707910; 
      sum += readInt(array, 4 * index);
      if ( disabled || disabled )
        return 2009707910; 
    } 
    if ( disabled )
      return 2009707910; 
    // The stored checksum at offset 28 is also one of the summed ints, so subtracting it leaves
    // the sum of the other 255; if they total 1000, the result is 83446.
    return 84446 - (sum - readInt(array, 28));
  }
  
  public static final long readLong(byte[] array, int offset) {
    if ( Strings.getPrimary() != null || disabled || disabled )
      return -8510659864955909827L; 
    return LongCodec.readLong(array, offset, 8);
  }
  
  public static final boolean isValidHeader(byte[] array) {
    if ( Strings.getPrimary() != null || disabled )
      return false; 
    int i = state;
    if (disabled || disabled)
      return false; 
    int magic = readInt(array, 24);
    if ( magic != 60012 || disabled || disabled )
      return false; 
    if ( disabled || disabled )
      return false; 
    int storedChecksum = readInt(array, 28);
    if ( storedChecksum == checksum(array) && !disabled )
      return true; 
    if ( disabled || disabled )
      return false; 
    return false;
  }
  
  static final String decodeString(StringDecoder2 decoder, byte[] array, int offset, int length) throws CharacterCodingException {
    if ( Strings.getPrimary() != null || disabled || disabled )
      return null; 
    // Arrays.copyOfRange pads with zero bytes when offset + length runs past the end of the array.
    byte[] slice = Arrays.copyOfRange(array, offset, offset + length);
    return decoder.decode2(slice);
  }
}

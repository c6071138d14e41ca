/*
 * Declares building a ZipCodec from a ByteReader and inflating a byte slice into it, with a flag
 * to finish.
 */
package welsara;

import java.util.zip.ZipException;

interface ResourceLoader extends BlockInflater {
   ZipCodec create(ByteReader reader) throws IllegalAccessException, InstantiationException;

   ZipCodec inflate(ZipCodec codec, byte[] data, int offset, int length, boolean finish) throws ZipException;
}

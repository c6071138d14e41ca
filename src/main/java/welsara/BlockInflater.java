/*
 * Declares a single operation that inflates a byte range into a ZipCodec and may fail with
 * ZipException.
 */
package welsara;

import java.util.zip.ZipException;

interface BlockInflater {
   ZipCodec inflateBlock(byte[] data, int offset, int length, boolean raw, int size) throws ZipException;
}

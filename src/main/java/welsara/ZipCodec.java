/*
 * Describes a codec fed input and output byte ranges given by offset and length. It exposes three
 * ByteReader views and the raw arrays.
 */
package welsara;

import java.util.zip.ZipException;

interface ZipCodec {

    void setInput(byte[] b, int off, int len) throws ZipException;

    void setOutput(byte[] b, int off, int len) throws ZipException;

    ByteReader getReader();

    ByteReader getWriter();

    ByteReader getStatus();

    byte[] getInput();

    byte[] getOutput();
    static int initBufferSize() {
        return 4;
    }

    /**
     * Evaluated once when the interface initializes, giving 4.
     */
    static final int BUFFER_SIZE = initBufferSize();
}

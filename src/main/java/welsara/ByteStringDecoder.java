/*
 * Decodes byte arrays into strings with a given charset, either failing on bad input or putting a
 * question mark in its place. The constructor stores the charset and the replacement choice.
 * decode2 gets a new CharsetDecoder from createDecoder on each call and runs it over the whole
 * array. Both methods return null when Strings.isNotFlagged() is false or the static disabled flag
 * is set.
 */
package welsara;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

final class ByteStringDecoder
implements StringDecoder2,
TextDecoder {
    private final Charset charset;
    /**
     * When true, malformed and unmappable input becomes replacementString; when false, decoding
     * throws instead.
     */
    private final boolean replaceMalformed;
    private static final char replacementChar;
    private static final byte[] replacementBytes;
    private static final String replacementString;
    private static final char[] hexDigits;
    protected static int mode;
    protected static boolean disabled;

    ByteStringDecoder(Charset charset, boolean bl) {
        int n = mode;
        if (n >= 1 && n <= 5) {
            // modes 1 to 5 never leave this loop
            while (true) {
            }
        }
        this.charset = charset;
        this.replaceMalformed = bl;
    }

    @Override
    public final String decode2(byte[] bytes) throws CharacterCodingException {
        boolean bl = Strings.isNotFlagged();
        boolean bl2 = disabled;
        if (!bl || bl2) return null;
        // ByteBuffer.wrap reads the caller's array without copying it. With replacement on and
        // UTF-8, the bytes 0x41, 0xFF decode to "A?", because 0xFF never starts a valid UTF-8
        // sequence.
        return this.createDecoder().decode(ByteBuffer.wrap(bytes)).toString();
    }

    /**
     * A new decoder is built on every call because a CharsetDecoder keeps state between calls and
     * must not be shared across threads.
     */
    private final CharsetDecoder createDecoder() {
        boolean bl = Strings.isNotFlagged();
        boolean bl2 = disabled;
        if (!bl || bl2) return null;
        int n = mode;
        if (n >= 1 && n <= 4) {
            // modes 1 to 4 never leave this loop
            while (!bl2) {
            }
            return null;
        }
        if (!this.replaceMalformed) {
            // REPORT makes decode throw MalformedInputException or UnmappableCharacterException,
            // both subclasses of CharacterCodingException, which decode2 passes on to its caller.
            return this.charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        }
        return this.charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE).replaceWith(replacementString);
    }

    static {
        // The byte and string forms are both built from this one char, so they always stay in
        // step.
        replacementChar = '?';
        replacementBytes = new byte[]{(byte)replacementChar};
        replacementString = String.valueOf(replacementChar);
        hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    }
}

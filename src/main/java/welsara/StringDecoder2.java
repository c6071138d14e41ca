package welsara;

import java.nio.charset.CharacterCodingException;

interface StringDecoder2 {

   /**
    * Decodes the given byte[] to a string value.
    *
    * @param bytes the byte[] to decode
    * @return the decoded string
    */
   String decode2(byte[] bytes) throws CharacterCodingException;
}

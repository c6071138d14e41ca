package welsara;

/** Marks a charset-based name decoder (ByteStringDecoder). */
interface TextDecoder {
}

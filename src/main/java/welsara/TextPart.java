package welsara;

/**
 * A colour/style token of the chat output; its text is its toString().
 */
interface TextPart {
}

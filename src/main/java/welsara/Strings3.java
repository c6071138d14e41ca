package welsara;

/** First link of the file-helper facade chain (FileIo). */
class Strings3 {
}

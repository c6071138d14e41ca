/*
 * Declares a subclass of FileIo that adds no members of its own.
 */
package welsara;

class DefaultCommand extends FileIo { }

/*
 * Non-final subclass of LocalizedStrings that declares no members of its own.
 */
package welsara;

class GuardBase extends LocalizedStrings {
}

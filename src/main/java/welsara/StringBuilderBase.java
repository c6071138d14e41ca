/*
 * Adds no members to ExtendedBase beyond a package-private constructor.
 */
package welsara;

class StringBuilderBase extends ExtendedBase {

    StringBuilderBase() {
    }
}

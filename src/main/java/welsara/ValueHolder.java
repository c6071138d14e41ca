/*
 * Exposes a held value together with whether one is present.
 */
package welsara;

interface ValueHolder {
   Object getValue();

   boolean hasValue();
}

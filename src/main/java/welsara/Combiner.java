/*
 * Declares a two-argument combine over plain Objects, and extends MarkerInterface.
 */
package welsara;

interface Combiner extends MarkerInterface {
   Object combine(Object first, Object second);
}

/*
 * Declares one iterator() method for types that can hand out an Iterator.
 */
package welsara;

import java.util.Iterator;

interface IteratorSource {
    Iterator iterator();
}

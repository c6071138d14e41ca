/*
 * A growable list backed by an array built with Array.newInstance for a given element class, so
 * the backing array has that runtime component type. Only appending, indexed get and set, removal
 * by index or by identity, clear, size and iteration are implemented; the other List operations
 * throw UnsupportedOperationException. The package-level sizeOf and elementsOf expose the live
 * count and the backing array itself, and iterator hands this list to a FixedListIterator.
 */
package welsara;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class TypedFixedList implements List, RandomAccess, Serializable {
   private static final long VERSION_ID;
   private final Class type;
   /**
    * Slots 0 to size-1 hold the elements; remove nulls the vacated last slot so the array keeps no
    * reference to a removed element.
    */
   private Object[] elements;
   private int size;

   static {
      VERSION_ID = -4598088075242913858L;
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void forEach(Consumer consumer) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void replaceAll(UnaryOperator operator) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final void sort(Comparator comparator) {
      throw new UnsupportedOperationException();
   }

   public TypedFixedList(Class type, int capacity) {
      // The cast needs a reference type: a primitive class yields an array that is not an
      // Object[], and a negative capacity throws NegativeArraySizeException.
      this.elements = (Object[]) Array.newInstance(type, capacity);
      this.type = type;
   }

   @Override
   public final boolean isEmpty() {
      if (this.size == 0) {
         return true;
      }
      return false;
   }

   @Override
   public final Object clone() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object value) {
      // Writes any index within the backing array, including ones at or past size, and never
      // changes size.
      Object previous = this.elements[index];
      this.elements[index] = value;
      return previous;
   }

   static final int sizeOf(TypedFixedList list) {
      return list.size;
   }

   @Override
   public final int lastIndexOf(Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object remove(int index) {
      // An empty list returns null for any index; otherwise the index is checked only against the
      // array length, not against size.
      if (this.size == 0) {
         return null;
      }
      Object removed = this.elements[index];
      // Example: size 5 and index 1 shift the 3 elements at 2 to 4 down by one, then slot 4 is
      // nulled and size becomes 4.
      int moved = this.size - index - 1;
      if (moved > 0) {
         System.arraycopy(this.elements, index + 1, this.elements, index, moved);
      }
      this.elements[--this.size] = null;
      return removed;
   }

   @Override
   public final boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      boolean flag = Clock.flag();
      int i = 0;
      while (i < this.size) {
         this.elements[i] = null;
         i++;
         if (flag) {
            break;
         }
      }
      this.size = 0;
   }

   @Override
   public final boolean containsAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean add(Object value) {
      boolean flag = Clock.flag();
      if (this.size < this.elements.length) {
         this.elements[this.size++] = value;
         if (!flag) {
            return true;
         }
      }
      // full: double the backing array
      int length = this.elements.length;
      // Doubling keeps appends amortised constant: capacity 4 becomes 8 and the new value lands at
      // index 4; a zero capacity stays zero, so the store throws ArrayIndexOutOfBoundsException.
      Object[] grown = (Object[]) Array.newInstance(this.type, length << 1);
      System.arraycopy(this.elements, 0, grown, 0, length);
      grown[this.size++] = value;
      this.elements = grown;
      return true;
   }

   @Override
   @Deprecated
   public final boolean contains(Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final Spliterator spliterator() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Iterator iterator() {
      return new FixedListIterator(this);
   }

   /**
    * Returns the backing array itself, so writes through it change this list, and it is replaced
    * whenever add grows the list.
    */
   static final Object[] elementsOf(TypedFixedList list) {
      return list.elements;
   }

   @Override
   public final Object[] toArray() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean removeIf(Predicate predicate) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final Object[] toArray(Object[] array) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final int indexOf(Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean remove(Object o) {
      boolean flag = Clock.flag();
      int i = this.size - 1;
      // searches from the end, comparing by identity
      while (i >= 0) {
         // Uses == rather than equals, so an equal but distinct object is not found, and the last
         // matching occurrence is the one removed.
         if (o == this.elements[i]) {
            int moved = this.size - i - 1;
            if (moved > 0) {
               System.arraycopy(this.elements, i + 1, this.elements, i, moved);
            }
            this.elements[--this.size] = null;
            return true;
         }
         i--;
         if (flag) {
            break;
         }
      }
      return false;
   }

   @Override
   public final ListIterator listIterator(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object get(int index) {
      // No check against size: an index between size and the array length returns whatever that
      // slot holds, usually null.
      return this.elements[index];
   }

   @Override
   public final ListIterator listIterator() {
      throw new UnsupportedOperationException();
   }
}

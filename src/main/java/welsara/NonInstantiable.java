/*
 * Public constructor needs a ConstructorMarker and delegates to the private one.
 */
package welsara;

final class NonInstantiable {

   public NonInstantiable(ConstructorMarker marker) {
      this();
   }

   private NonInstantiable() {
   }
}

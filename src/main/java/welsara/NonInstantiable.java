package welsara;

final class NonInstantiable {

   public NonInstantiable(AccessMarker marker) {
      this();
   }

   private NonInstantiable() {
   }
}

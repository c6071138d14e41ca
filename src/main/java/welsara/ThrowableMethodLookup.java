/*
 * At class load, finds the first public method of Throwable whose name matches strings[0] and
 * whose first parameter type is Throwable, and stores it in targetMethod beside a singleton
 * instance. If abort is set, both fields stay null; if no method matches, only targetMethod is
 * null.
 */
package welsara;

import java.lang.reflect.Method;

final class ThrowableMethodLookup {
   @PublicField
   protected static final Method targetMethod;
   private static String[] strings;
   protected static final ThrowableMethodLookup instance;
   protected static int state;
   protected static boolean abort;

   private ThrowableMethodLookup() {
   }

   private static final void initStrings() {
      if (!abort) {
         strings = new String[]{StringDecoder.decode("", 388415452)};
      }
   }

   static {
      ThrowableMethodLookup created = null;
      Method found = null;
      if (!abort) {
         int flowState = state;
         initStrings();
         created = new ThrowableMethodLookup();
         // flow states 1..15 never leave this loop
         if (flowState > 0 && flowState <= 15) {
            while (true) {
            }
         }
         Class type = Throwable.class;
         // first public method with the looked-up name whose first parameter is a Throwable
         for (Method method : type.getMethods()) {
            if (ErrorUtils.safeEquals(method.getName(), strings[0])
                  && ErrorUtils.safeEquals(ArgParser.firstOrNull(method.getParameterTypes()), type)) {
               found = method;
               break;
            }
         }
      }
      // Both finals are assigned here, after the search, so each is set exactly once whether or
      // not the search ran.
      instance = created;
      targetMethod = found;
   }
}

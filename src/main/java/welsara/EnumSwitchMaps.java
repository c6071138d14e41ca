/*
 * Declares only two static fields, an int state and a boolean running, and no methods.
 */
package welsara;

final class EnumSwitchMaps {

   protected static int state;
   protected static boolean running;
}

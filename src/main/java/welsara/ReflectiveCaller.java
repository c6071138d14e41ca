/*
 * Calls the reflective handler held in ExceptionHooks with two throwables, if one is set. Also
 * keeps a static int buffer and a one-entry string table.
 */
package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectiveCaller {

    public final void invokeHandler(final Throwable id, final Throwable ie) throws IllegalAccessException, InvocationTargetException {
        Method handler = ExceptionHooks.handler;
        if (handler != null) {
            // Method.invoke treats id as the receiver and ie as the only argument. Anything the
            // handler throws arrives wrapped in InvocationTargetException.
            handler.invoke(id, ie);
        }
    }

    public ReflectiveCaller() {
    }
    
    /** Shared constant strings **/
    private static String[] strings;

    private final static void initStrings() {
        if (!flag) {
            String s0;
            s0 = StringDecoder.decode("",
                    1392847140);
            strings = new String[] { s0 };
            if (flag)
                return;
        }
    }

    static {
    	// The buffer becomes int[5] only if it is already non-null here.
    	if (getBuffer() != null)
    		setBuffer(new int[5]);
        initStrings();
    }
    
	protected static boolean flag;
	private static int[] buffer;
	
	public static final void setBuffer(int[] newBuffer) {
		buffer = newBuffer;
	}
	
	public static final int[] getBuffer() {
		return buffer;
	}
}

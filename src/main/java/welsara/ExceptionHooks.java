package welsara;

import java.lang.reflect.Method;

/** The method that attaches a suppressed exception to a throwable, looked up once; null when absent. */
final class ExceptionHooks {

    static final Method handler = find();

    private static Method find() {
        for (Method method : Throwable.class.getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.getReturnType() == void.class && parameters.length == 1 && parameters[0] == Throwable.class) {
                return method;
            }
        }
        return null;
    }
}

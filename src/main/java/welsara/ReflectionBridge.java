/*
 * Returns an interface name for a BaseTask2 through an InterfaceNameResolver chosen once at class
 * load. The static initializer tries to load and instantiate the class named in classNames[0],
 * otherwise using a plain InterfaceNameResolver. initStrings must run first so that name exists.
 */
package welsara;

final class ReflectionBridge
{
    private static InterfaceNameResolver delegate;
    protected static final String kotlinUnavailableMessage = " (Kotlin reflection is not available)";
    private static Factory2[] services;
    private static String[] classNames;

    static {
        initStrings();
        InterfaceNameResolver resolver;
        try {
            final Class<?> resolverClass = Class.forName(ReflectionBridge.classNames[0]);
            resolver = (InterfaceNameResolver)resolverClass.newInstance();
        }
        catch (ClassCastException ex) {
            resolver = null;
        }
        catch (ClassNotFoundException ex) {
            resolver = null;
        }
        catch (InstantiationException ex) {
            resolver = null;
        }
        catch (IllegalAccessException ex) {
            resolver = null;
        }
        // Fall back to the plain resolver when the full implementation is unavailable.
        if (resolver != null) {
            ReflectionBridge.delegate = resolver;
            ReflectionBridge.services = new Factory2[0];
        }
        else {
            ReflectionBridge.delegate = new InterfaceNameResolver();
            ReflectionBridge.services = new Factory2[0];
        }
    }

    @SinceVersion(version = "1.1")
    public static final String describe(final BaseTask2 baseTask2) {
        // When ErrorUtils.getKeys() is null, describe returns null without consulting the
        // resolver.
        if (ErrorUtils.getKeys() == null) {
            return null;
        }
        return ReflectionBridge.delegate.getInterfaceName(baseTask2);
    }

    private static final void initStrings() {
        ReflectionBridge.classNames = new String[] { StringCipher.decrypt("", 114048559) };
    }
}

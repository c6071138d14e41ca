// Stand-in for the Bukkit API (no registry serves it): only what the plugin and the stand-in server call.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;

/** The registered @EventHandler methods of all listeners (one list for all events in this stand-in). */
public final class HandlerList {
    private record Handler(Listener listener, Method method, Class<?> eventType, EventPriority priority,
                           boolean ignoreCancelled, Plugin plugin) {
    }

    private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<>();

    private HandlerList() {
    }

    /** Registers each public or declared @EventHandler method of the listener that takes one Event. */
    public static void register(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            HANDLERS.add(new Handler(listener, method, method.getParameterTypes()[0], annotation.priority(),
                    annotation.ignoreCancelled(), plugin));
        }
    }

    public static void unregisterAll(Listener listener) {
        HANDLERS.removeIf(handler -> handler.listener == listener);
    }

    public static void unregisterAll(Plugin plugin) {
        HANDLERS.removeIf(handler -> handler.plugin == plugin);
    }

    /** Runs the handlers for the event, by priority; a handler's exception is printed and the next runs. */
    public static void call(Event event) {
        List<Handler> handlers = new ArrayList<>();
        for (Handler handler : HANDLERS) {
            if (handler.eventType.isInstance(event)) {
                handlers.add(handler);
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
        for (Handler handler : handlers) {
            if (handler.ignoreCancelled && event instanceof Cancellable cancellable && cancellable.isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass event " + event.getEventName() + " to "
                        + handler.plugin.getName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

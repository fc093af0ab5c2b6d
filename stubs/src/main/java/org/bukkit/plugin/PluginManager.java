// Stand-in for the Paper server and its API (stubs/), not the server: only what CodeLock and bStats call.
// Each event goes to every registered @EventHandler method whose parameter takes it; a handler's
// exception is logged with the event's name and the server goes on.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    record Handler(Listener listener, Method method, Plugin plugin) {}

    final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException e) {
                handler.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + handler.plugin.getDescription().getName(), e);
            }
        }
    }
}

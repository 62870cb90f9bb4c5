// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Hands each event to every registered @EventHandler whose parameter type accepts it. */
public class PluginManager {
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				handlers.add(new SimpleEntry<>(listener, m));
			}
		}
	}

	/** An exception in one handler is printed, and the others still run. */
	public void callEvent(Event event) {
		for (SimpleEntry<Listener, Method> h : handlers) {
			Method m = h.getValue();
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h.getKey(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable cause = e.getCause() == null ? e : e.getCause();
					CraftServer.print("Could not pass " + event.getClass().getSimpleName() + " to " + h.getKey().getClass().getSimpleName() + "." + m.getName() + ": " + cause);
				}
			}
		}
	}
}

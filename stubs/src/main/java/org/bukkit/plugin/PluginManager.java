// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Set<Plugin> disabled = new HashSet<>();

	// Finds the listener's @EventHandler methods, each taking the event it handles.
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.put(m, listener);
			}
		}
	}

	/**
	 * Handler exceptions propagate here, whereas Bukkit's callEvent logs them instead.
	 */
	public void callEvent(Object event) throws Exception {
		for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
			if (h.getKey().getParameterTypes()[0].isInstance(event)) {
				h.getKey().invoke(h.getValue(), event);
			}
		}
	}

	/**
	 * This only marks the plugin; Bukkit also runs onDisable.
	 */
	public void disablePlugin(Plugin plugin) {
		disabled.add(plugin);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return !disabled.contains(plugin);
	}
}

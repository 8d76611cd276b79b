// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<>();
	private final Set<Plugin> disabled = new HashSet<>();

	// Finds the listener's @EventHandler methods, each taking the event it handles.
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(new Object[] {listener, m});
			}
		}
	}

	public void callEvent(Object event) throws Exception {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				m.invoke(h[0], event);
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		disabled.add(plugin);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return !disabled.contains(plugin);
	}
}

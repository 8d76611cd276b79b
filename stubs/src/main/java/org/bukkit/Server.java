// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();

	/**
	 * The owner is ignored here, unlike in Bukkit.
	 */
	public Inventory createInventory(Object owner, int size) {
		return new Inventory(size);
	}

	public void addPlayer(Player p) {
		online.put(p.getName().toLowerCase(), p);
	}

	/**
	 * This matches exact names only, ignoring case; Bukkit's getPlayer also matches the start of a
	 * name.
	 */
	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	public void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}

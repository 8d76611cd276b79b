// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit;

public class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server, while Bukkit refuses to set one twice.
	 */
	public static void setServer(Server s) {
		server = s;
	}
}

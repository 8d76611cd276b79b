// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), RESET('r'), BLUE('9'), RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}

// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit;

public enum Material {
	IRON_SWORD
}

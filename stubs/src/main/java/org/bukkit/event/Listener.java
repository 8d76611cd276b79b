// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit.event;

public interface Listener {
}

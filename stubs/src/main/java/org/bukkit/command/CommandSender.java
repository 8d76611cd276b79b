// Stand-in for Bukkit's API, written from BountyHunter's calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}

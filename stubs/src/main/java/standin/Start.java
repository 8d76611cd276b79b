// Stand-in for the Minecraft server with Vault: loads one BountyHunter part from its plugin.yml,
// hands it a small working economy, then plays typed console lines to it (see README).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Start {
	private final Server server = new Server();
	private final Bank bank = new Bank();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	// Loads the part on the classpath; without an economy, Vault has none to hand it.
	@SuppressWarnings("unchecked")
	public Start(boolean economy) throws Exception {
		Bukkit.setServer(server);
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, String>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		if (economy) {
			server.getServicesManager().register(Economy.class, bank);
		}
		plugin.onEnable();
	}

	public void type(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			Player p = new Player(words[1], Arrays.copyOfRange(words, 3, words.length));
			server.addPlayer(p);
			bank.depositPlayer(p, Double.parseDouble(words[2]));
		} else if (words[0].equals("kill")) {
			Player victim = server.getPlayer(words[1]);
			victim.setKiller(words.length > 2 ? server.getPlayer(words[2]) : null);
			server.getPluginManager().callEvent(new PlayerDeathEvent(victim));
		} else if (words[0].equals("click")) {
			InventoryClickEvent e = new InventoryClickEvent(server.getPlayer(words[1]).getOpenInventory());
			server.getPluginManager().callEvent(e);
			System.out.println("[click] " + (e.isCancelled() ? "cancelled" : "allowed"));
		} else if (words[0].equals("balance")) {
			System.out.println("[balance] " + words[1] + " " + bank.balances.get(words[1].toLowerCase()));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(server.getPlayer(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private void command(Player p, String label, String[] args) {
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(label)) {
				if (!server.getPluginManager().isPluginEnabled(plugin)) {
					p.sendMessage("This command's plug-in is disabled.");
				} else if (!plugin.onCommand(p, new Command(name), label, args)) {
					// The usage is sent as written; Bukkit replaces <command> with the label and
					// sends each line separately.
					p.sendMessage(commands.get(name).get("usage"));
				}
				return;
			}
		}
		p.sendMessage("Unknown command.");
	}

	public static void main(String[] args) throws Exception {
		Start start = new Start(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			start.type(line);
		}
	}

	// Each player's money, by name.
	static class Bank implements Economy {
		final Map<String, Double> balances = new HashMap<>();

		public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
			balances.merge(player.getName().toLowerCase(), amount, Double::sum);
			return new EconomyResponse(null);
		}

		public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
			String name = player.getName().toLowerCase();
			double balance = balances.getOrDefault(name, 0.0);
			if (amount < 0) {
				return new EconomyResponse("Cannot withdraw a negative amount");
			}
			if (amount > balance) {
				return new EconomyResponse("Insufficient funds");
			}
			balances.put(name, balance - amount);
			return new EconomyResponse(null);
		}
	}
}

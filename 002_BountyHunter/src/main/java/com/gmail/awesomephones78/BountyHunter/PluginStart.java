/*
 * Runs a single server-wide bounty on an online player, with money handled through the Vault
 * economy service. onEnable builds a 9-slot display inventory, looks up the Vault services and
 * registers a listener. /setbounty withdraws the amount from the sender and records the target,
 * amount and sender in fields. The death listener reads those fields to pay the killer, and
 * /cancelbounty reads them to refund the sender. The BountySet flag lets only one bounty be active
 * at a time and stops a second payout or refund.
 */
package com.gmail.awesomephones78.BountyHunter;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginStart extends JavaPlugin {
	
	/**
	 * Display-only inventory; with one bounty at a time, its sword item sits in slot 0, which is
	 * the slot claim and cancel clear.
	 */
	private Inventory bounties = null;
	/**
	 * Gates /setbounty, /cancelbounty and the death payout; cleared after a claim or cancel.
	 */
	private boolean BountySet = false;
	/**
	 * Target name, compared case-insensitively with the dead player's name; it is not reset after
	 * a claim or cancel.
	 */
	private String currentbounty = "";
	private int currentbountyprice = 0;
	/**
	 * Payer of the current bounty; gets the refund on cancel and is the one killer who cannot
	 * claim.
	 */
	private Player bountysender = null;
	private Economy econ = null;
    private Permission perms;
    private Chat chat = null;
	
	public void onEnable()
	{
		// A null holder gives a plain 9-slot inventory not tied to any block or entity.
		bounties = Bukkit.getServer().createInventory(null, 9);
		// Without a Vault economy provider the plugin disables itself.
		if(!setupEconomy())
		{
			Bukkit.getServer().getPluginManager().disablePlugin(this);
		}
		setupPermissions();
		setupChat();
		Bukkit.getServer().getPluginManager().registerEvents(new Listener() {
			// The bounty display inventory is read-only
			@EventHandler
			public void onInventoryClick(InventoryClickEvent e) {
				// Cancelling every click in the display keeps players from taking the bounty item
				// out.
				if(e.getInventory().equals(bounties)) {
					e.setCancelled(true);
				}
			}
			@EventHandler
			public void onPlayerDeath(PlayerDeathEvent e)
			{
				if(e.getEntityType().equals(EntityType.PLAYER))
					if(e.getEntity().getKiller() != null)
						if(e.getEntity().getName().equalsIgnoreCase(currentbounty))
						{
							// If the killer is the payer, they only get a message and the bounty
							// stays active.
							if(bountysender != null && e.getEntity().getKiller().getName().equalsIgnoreCase(bountysender.getName()))
							{
								e.getEntity().getKiller().sendMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] You cannot claim your own bounty.");
							}
							else
							{
								// currentbounty keeps the old name after a claim, so this flag
								// blocks a repeat payout when that player dies again.
								if(BountySet)
								{
									econ.depositPlayer(e.getEntity().getKiller(), currentbountyprice);
									Bukkit.getServer().broadcastMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] The " + ChatColor.BLUE + "$" + currentbountyprice + ChatColor.RESET + " bounty on " + ChatColor.RED + currentbounty + ChatColor.RESET + " has been claimed by " + e.getEntity().getKiller().getName());
									bounties.clear(0);
									BountySet = false;
								}
							}
						}
			}
		}, this);
	}
	/**
	 * Asks Bukkit's services manager for the Vault registration, keeps the provider and reports
	 * whether one was found; setupChat and setupEconomy work the same way.
	 */
	private boolean setupPermissions()
    {
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null)
        {
            perms = permissionProvider.getProvider();
        }
        return (perms != null);
    }
	
	private boolean setupChat()
	{
    RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
        if (chatProvider != null)
           {
               chat = chatProvider.getProvider();
           }
    return (chat != null);
	}
	
	private boolean setupEconomy()
	{
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null)
        {
            econ = economyProvider.getProvider();
        }

        return (econ != null);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		Player player = (Player) sender;
		if(command.getName().equalsIgnoreCase("setbounty"))
		{
			// Needs exactly two arguments, a target name and a whole-number amount; any other
			// count returns false, so Bukkit shows the command usage.
			if(args.length < 2)
			{
				return false;
			}
			else if(args.length > 2)
			{
				return false;
			}
			else
			{
				if(BountySet)
				{
					player.sendMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] The bounty could not be set because a bounty is already set.");
					return true;
				}
				else
				{
					// Only checks that the target is online, matching names case-insensitively.
					Player[] onlineplayers = Bukkit.getServer().getOnlinePlayers();
					boolean playerexistscheck = false;
					for(int i=0;i<onlineplayers.length;i++)
					{
						if(onlineplayers[i].getName().equalsIgnoreCase(args[0]))
						{
							playerexistscheck=true;
						}
					}
					if(playerexistscheck)
					{
						// The money is taken before any state changes, so a failed withdrawal
						// leaves no bounty; e.g. "/setbounty Steve 50" withdraws 50 and then
						// records Steve, 50 and the sender.
						EconomyResponse r = econ.withdrawPlayer(player, Integer.parseInt(args[1]));
						if(r.transactionSuccess())
		                {
		                    Bukkit.getServer().broadcastMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] A bounty of " + ChatColor.BLUE + "$" + args[1] + ChatColor.RESET + " has been set on" + ChatColor.RED + " " + args[0] + ChatColor.RESET + ".");
		                    ItemStack bountyItem = new ItemStack(Material.IRON_SWORD);
		                    ItemMeta meta = bountyItem.getItemMeta();
		                    // With the colour codes removed, the item is named like "Steve: $50".
		                    meta.setDisplayName(ChatColor.RED + args[0] + ChatColor.RESET + ": " + ChatColor.BLUE + "$" + args[1]);
		                    bountyItem.setItemMeta(meta);
		                    bounties.addItem(bountyItem);
		                    currentbounty = args[0];
		                    // Parsed again from the same argument, so it equals the withdrawn
		                    // amount.
		                    currentbountyprice = Integer.parseInt(args[1]);
		                    bountysender = player;
		                    BountySet = true;
		                }
		                else
		                {
		                	player.sendMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] " + ChatColor.GREEN + "The bounty could not be set: " + ChatColor.RED + r.errorMessage);
		                }
						return true;
					}
					else
					{
						player.sendMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] " + ChatColor.GREEN + "The player you have specified does not exist or is not on the server.");
						return true;
					}
				}
			}
		}
		else if(command.getName().equalsIgnoreCase("cancelBounty"))
		{
			if(BountySet)
			{
				bounties.clear(0);
				sender.sendMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] " + ChatColor.GREEN + "Bounty has been canceled.");
				// The refund goes to the stored payer, whoever sent the cancel command.
				econ.depositPlayer(bountysender, currentbountyprice);
				bountysender = null;
				Bukkit.getServer().broadcastMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] The " + ChatColor.BLUE + "$" + currentbountyprice + ChatColor.RESET + " bounty set on " + ChatColor.RED + currentbounty + ChatColor.RESET + " has been canceled.");
				BountySet = false;
				return true;
			}
			else
			{
				sender.sendMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] " + ChatColor.GREEN + "There are no active bounties.");
				return true;
			}
		}
		else if(command.getName().equalsIgnoreCase("currentbounty"))
		{
			
			// Opens the shared display; the listener cancels clicks in it.
			player.openInventory(bounties);
			sender.sendMessage("[" + ChatColor.GOLD + "BountyHunter" + ChatColor.RESET + "] Showing the current bounty");
			return true;
		}
		// Reached only for command names not handled above.
		return false;
	}
}

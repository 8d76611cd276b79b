/*
 * Runs a server-wide bounty queue: a player pays to set a bounty on an online target, the front
 * bounty is shown in a nine-slot view, and killing its target pays the killer. onEnable builds
 * that view and hooks up the Vault economy and the event listener, while onCommand handles
 * setbounty, cancelBounty and currentbounty. Both paths share BountyManager's static queue and
 * slot 0 of the view. Whenever the front bounty is removed, slot 0 is cleared and
 * showCurrentBounty refills it from the new front.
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

public class PluginStart extends JavaPlugin
{

	/**
	 * Display that holds only the front bounty's sword in slot 0; the listener below cancels
	 * clicks on it.
	 */
	private Inventory bounties = null;
	private Economy econ = null;
	private Permission perms;
	private Chat chat = null;
	
	
	public void onEnable(){
		bounties = Bukkit.getServer().createInventory(null, 9);
		// Without a registered Vault economy the plugin disables itself, because every withdrawal
		// and payout goes through econ.
		if(!setupEconomy()){
			Bukkit.getServer().getPluginManager().disablePlugin(this);
		}
		setupPermissions();
		setupChat();
		Bukkit.getServer().getPluginManager().registerEvents(new Listener() {
            // The bounty display is read-only
            @SuppressWarnings("unused")
			@EventHandler
            public void onInventoryClick(InventoryClickEvent e) {
                if (e.getInventory().equals(bounties)) {
                    e.setCancelled(true);
                }
            }
            
            @SuppressWarnings("unused")
			@EventHandler
            public void onPlayerDeath(PlayerDeathEvent e) {
            	// Pays out only when a player killed by another player is the front bounty's
            	// target, matched by name without regard to case.
            	if(e.getEntityType().equals(EntityType.PLAYER)){
            		if(e.getEntity().getKiller() != null){
		            	// isEmpty is checked first because getCurrentBounty reads index 0 and
		            	// would throw on an empty queue.
		            	if(!BountyManager.isEmpty() && e.getEntity().getName().equalsIgnoreCase(BountyManager.getCurrentBounty().getTo())){
		            		// The payer cannot collect: if player A set the bounty on player B and
		            		// then kills B, no money moves and the bounty stays.
		            		if(!e.getEntity().getKiller().getName().equalsIgnoreCase(BountyManager.getCurrentBounty().getFrom().getName())){
	            				if(!BountyManager.isEmpty()){
				            		// The deposit and broadcast read the front bounty, so they
				            		// must run before nextBounty removes it.
				            		econ.depositPlayer(e.getEntity().getKiller(), BountyManager.getCurrentBounty().getPrice());
				            		Bukkit.getServer().broadcastMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] The "+ChatColor.BLUE+"$"+BountyManager.getCurrentBounty().getPrice()+ChatColor.RESET+" bounty on "+ChatColor.RED+BountyManager.getCurrentBounty().getTo()+ChatColor.RESET+" has been claimed by "+e.getEntity().getKiller().getName());
				            		// Empties slot 0, where the front bounty's sword sits, so
				            		// showCurrentBounty can place the next one there with addItem.
				            		bounties.clear(0);
				            		BountyManager.nextBounty();
				            		showCurrentBounty();
        						}
		            		}
		            		else{
			            		e.getEntity().getKiller().sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] You cannot claim your own bounty.");
			            	}
		            	}
            		}
            	}
            }
        }, this);
	}
	
	// Announces the bounty now first in line, if any, and puts it into the display
	private void showCurrentBounty(){
		if(!BountyManager.isEmpty()){
			Bukkit.getServer().broadcastMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] A bounty of "+ChatColor.BLUE+"$"+BountyManager.getCurrentBounty().getPrice()+ChatColor.RESET+" has been set on"+ChatColor.RED+" "+BountyManager.getCurrentBounty().getTo()+ChatColor.RESET+".");
			// addItem fills the first empty slot, which is slot 0 once the caller has cleared it.
			ItemStack bountyItem = new ItemStack(Material.IRON_SWORD, 1);
			ItemMeta meta = bountyItem.getItemMeta();
			meta.setDisplayName(ChatColor.RED+""+BountyManager.getCurrentBounty().getTo()+ChatColor.RESET+": "+ChatColor.BLUE+"$"+BountyManager.getCurrentBounty().getPrice());
			bountyItem.setItemMeta(meta);
			bounties.addItem(bountyItem);
		}
	}
	
	private boolean setupPermissions(){
        RegisteredServiceProvider<Permission> permissionProvider =
                getServer( ).getServicesManager().getRegistration(
                        net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            this.perms = permissionProvider.getProvider();
        }
        if (this.perms != null){
            return true;
        }
        return false;

     }

	private boolean setupChat() {
        RegisteredServiceProvider<Chat> chatProvider = getServer( ).getServicesManager()
                .getRegistration(net.milkbowl.vault.chat.Chat.class);
        if (chatProvider != null) {
            this.chat = chatProvider.getProvider();
        }
        if (this.chat != null){
            return true;
        }
        return false;
    }
	
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer( ).getServicesManager()
                .getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            this.econ = economyProvider.getProvider();
        }
        if (this.econ != null){
        	return true;
        }
        return false;
    }
    

	
	
    /**
     * Dispatches on the command name; returning false makes Bukkit reply with the command's usage
     * text.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
    	Player player = (Player) sender;
    	
    	if (command.getName().equalsIgnoreCase("setbounty")){
             // Exactly two arguments are required: the target's name and a whole-number price.
             if(args.length<2){
                 return false; 
             }
             if(args.length>2){
                return false; 
             }
             Player[] players = Bukkit.getServer().getOnlinePlayers();
             boolean exists = false;
             Player p = null;
             // Scans all online players for a name match that ignores case, so only online players
             // can be targeted.
             for(int i = 0; i < players.length; i++){
            	 if(players[i].getName().equalsIgnoreCase(args[0])){
            		 exists = true;
            		 p = players[i];
            	 }
             }
             // Targets holding BountyHunter.exempt are refused and fall through to the else
             // branch.
             if(exists && !p.hasPermission("BountyHunter.exempt")){
            	 // The price is taken from the sender now and held until the bounty is claimed or
            	 // cancelled; a non-integer price makes parseInt throw before any money moves.
            	 EconomyResponse r = econ.withdrawPlayer(player, Integer.parseInt(args[1]));
            	 if(r.transactionSuccess()){
            		 // lineNum is read before addBounty, so the number shown is how many bounties
            		 // were already queued: the first bounty on an empty queue reports #0.
            		 sender.sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] §aYour bounty is #"+BountyManager.getcurrentline()+" in line.");
            		 ItemStack bountyItem = new ItemStack(Material.IRON_SWORD, 1);
            		 ItemMeta meta = bountyItem.getItemMeta();
            		 meta.setDisplayName(ChatColor.RED+""+args[0]+ChatColor.RESET+": "+ChatColor.BLUE+"$"+args[1]);
            		 bountyItem.setItemMeta(meta);
             		 // Only a bounty that becomes the front is shown and announced now; later ones
             		 // are shown by showCurrentBounty once they reach the front.
             		 if(BountyManager.isEmpty()){
             			 bounties.addItem(bountyItem);
             			 Bukkit.getServer().broadcastMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] A bounty of "+ChatColor.BLUE+"$"+args[1]+ChatColor.RESET+" has been set on"+ChatColor.RED+" "+args[0]+ChatColor.RESET+".");
             		 }
             		 BountyManager.addBounty(new Bounty(args[0], player, Integer.parseInt(args[1])));
             		 return true;
            	 }
            	 player.sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] "+ChatColor.GREEN+"The bounty could not be set: "+ChatColor.RED+r.errorMessage);
            	 return true;
             }
             else{
            	 // p is non-null only when a match was found, so this branch means the target is
            	 // online but exempt.
            	 if(p != null && p.hasPermission("BountyHunter.exempt")){
            		 sender.sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] §cThat player is exempt from bounties");
            		 return false;
            	 }
            	 player.sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] "+ChatColor.GREEN+"The player you have specified does not exist or is not on the server.");
            	 return true;
             }
    	}
    	if(command.getName().equalsIgnoreCase("cancelBounty")){
    		// Cancels only the front bounty, refunding its full price to the player who set it,
    		// then shows the next bounty in line.
    		if(!BountyManager.isEmpty()){
    			bounties.clear(0);
    			sender.sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] "+ChatColor.GREEN+"Bounty has been canceled.");
    			// The refund and broadcast read the front bounty, so nextBounty has to come after
    			// them.
    			econ.depositPlayer(BountyManager.getCurrentBounty().getFrom(), BountyManager.getCurrentBounty().getPrice());
    			Bukkit.getServer().broadcastMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] The "+ChatColor.BLUE+"$"+BountyManager.getCurrentBounty().getPrice()+ChatColor.RESET+" bounty set on "+ChatColor.RED+BountyManager.getCurrentBounty().getTo()+ChatColor.RESET+" has been canceled.");
    			BountyManager.nextBounty();
    			showCurrentBounty();
    			return true;
    		}
    		sender.sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] "+ChatColor.GREEN+"There are no active bounties.");
    		return true;
    		
    	}
    	if(command.getName().equalsIgnoreCase("currentbounty")){
    		// Opens the shared display, so every viewer sees the same slot 0 item and the listener
    		// blocks their clicks.
    		player.openInventory(bounties);
    		sender.sendMessage("["+ChatColor.GOLD+"BountyHunter"+ChatColor.RESET+"] Showing the current bounty");
    		return true;
    	}
		return false;
    }
}

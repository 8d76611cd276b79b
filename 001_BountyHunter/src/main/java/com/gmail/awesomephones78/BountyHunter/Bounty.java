/*
 * Holds one queued bounty: the target's name as typed, the player who paid, and the price taken
 * from that payer.
 */
package com.gmail.awesomephones78.BountyHunter;

import org.bukkit.entity.Player;

public class Bounty {
	private String BountyTo = "";
	private int BountyPrice = 0;
	private Player BountyFrom = null;
	public Bounty(String To, Player From, int Price){
		BountyTo = To;
		BountyFrom = From;
		BountyPrice = Price;
		
	}
	public String getTo(){
		return BountyTo;
	}
	public Player getFrom(){
		return BountyFrom;
	}
	public int getPrice(){
		return BountyPrice;
	}
}

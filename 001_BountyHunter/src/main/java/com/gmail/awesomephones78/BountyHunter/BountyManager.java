/*
 * Keeps one static first-in-first-out bounty queue shared across the plugin, where index 0 is the
 * active bounty and lineNum counts additions minus removals.
 */
package com.gmail.awesomephones78.BountyHunter;

import java.util.ArrayList;

public class BountyManager {
	private static ArrayList<Bounty> Bounties = new ArrayList<Bounty>();
	private static int lineNum = 0;
	
	
	public static boolean isEmpty(){
		if(Bounties.toArray().length != 0)
			return false;
		return true;
	}
	public static Bounty getCurrentBounty(){
		// Throws on an empty queue, so callers check isEmpty first.
		return Bounties.get(0);
	}
	public static void addBounty(Bounty b){
		lineNum++;
		Bounties.add(b);
	}
	
	public static void nextBounty(){
		lineNum--;
		Bounties.remove(0);
	}
	public static int getcurrentline(){
		return lineNum;
	}
}

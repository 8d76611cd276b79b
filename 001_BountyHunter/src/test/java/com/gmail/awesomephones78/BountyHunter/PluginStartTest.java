/*
 * Checks the bounty plugin end to end by typing console lines into a Start server and comparing
 * everything printed with exact text. Setup registers an economy and funds five players, and Eve
 * holds BountyHunter.exempt. Bounties wait in a line, and a claim or cancel announces the next
 * one. The line is reached only through static BountyManager calls, so it outlives each server and
 * is drained after every test.
 */
package com.gmail.awesomephones78.BountyHunter;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.Start;

// Each job of the part, typed into the stand-in server as a player would.
public class PluginStartTest {
	private Start server;

	@Before
	public void start() throws Exception {
		server = new Start(true);
		// Each join line is a name, a starting balance, then any permissions.
		type("join Alice 500", "join Bob 100", "join Carol 500", "join Dave 100", "join Eve 100 BountyHunter.exempt");
	}

	@After
	public void emptyTheLine() {
		// Without draining, bounties left by one test would sit ahead of the next test's bounties
		// and shift its expected #positions and announcements.
		while (!BountyManager.isEmpty()) {
			BountyManager.nextBounty();
		}
	}

	// What the lines print, colours left out
	private String type(String... lines) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.type(line);
			}
		} finally {
			System.setOut(out);
		}
		// Each § is dropped along with the code character after it, so "§6[BountyHunter]§r"
		// compares as "[BountyHunter]".
		return buf.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void withNoEconomyThePluginDisablesItself() throws Exception {
		// This server registers no economy, so the plugin ends up disabled and the server answers
		// the command; the players must join this new server again.
		server = new Start(false);
		assertEquals("[to Alice] This command's plug-in is disabled.\n", type("join Alice 500", "join Bob 100", "Alice /setbounty Bob 50"));
	}

	@Test
	public void setBountyTakesTheMoneyAndCurrentBountyShowsIt() throws Exception {
		// Positions in line count from #0, and Alice's balance falls from 500 to 450.
		assertEquals("[to Alice] [BountyHunter] Your bounty is #0 in line.\n"
				+ "[broadcast] [BountyHunter] A bounty of $50 has been set on Bob.\n"
				+ "[balance] Alice 450.0\n"
				+ "[Carol opens] [Bob: $50]\n"
				+ "[to Carol] [BountyHunter] Showing the current bounty\n",
				type("Alice /setbounty Bob 50", "balance Alice", "Carol /currentbounty"));
	}

	@Test
	public void setBountyRefusesWrongArgumentsAbsentTargetsShortMoneyAndExemptTargets() throws Exception {
		// Bob's 500 exceeds his 100, so the withdrawal fails and his balance stays 100; the exempt
		// refusal is also followed by the usage line.
		assertEquals("[to Alice] /setbounty <player> <amount>\n"
				+ "[to Alice] [BountyHunter] The player you have specified does not exist or is not on the server.\n"
				+ "[to Bob] [BountyHunter] The bounty could not be set: Insufficient funds\n"
				+ "[balance] Bob 100.0\n"
				+ "[to Alice] [BountyHunter] That player is exempt from bounties\n"
				+ "[to Alice] /setbounty <player> <amount>\n",
				type("Alice /setbounty Bob", "Alice /setbounty Zed 5", "Bob /setbounty Alice 500", "balance Bob", "Alice /setbounty Eve 5"));
	}

	@Test
	public void aClaimPaysTheKillerButNotTheSetterAndShowsTheNextInLine() throws Exception {
		type("Alice /setbounty Bob 50");
		assertEquals("[to Carol] [BountyHunter] Your bounty is #1 in line.\n", type("Carol /setbounty Dave 30"));
		// Dave collects 100 + 50 = 150, and the next queued bounty, which Carol set on Dave
		// himself, becomes current.
		assertEquals("[to Alice] [BountyHunter] You cannot claim your own bounty.\n"
				+ "[broadcast] [BountyHunter] The $50 bounty on Bob has been claimed by Dave\n"
				+ "[broadcast] [BountyHunter] A bounty of $30 has been set on Dave.\n"
				+ "[balance] Dave 150.0\n"
				+ "[Bob opens] [Dave: $30]\n"
				+ "[to Bob] [BountyHunter] Showing the current bounty\n",
				type("kill Bob Alice", "kill Bob Dave", "balance Dave", "Bob /currentbounty"));
	}

	@Test
	public void cancelBountyRefundsTheSetterAndShowsTheNextInLine() throws Exception {
		type("Alice /setbounty Bob 50", "Carol /setbounty Dave 30");
		// Alice gets her 50 back: 450 + 50 = 500.
		assertEquals("[to Bob] [BountyHunter] Bounty has been canceled.\n"
				+ "[broadcast] [BountyHunter] The $50 bounty set on Bob has been canceled.\n"
				+ "[broadcast] [BountyHunter] A bounty of $30 has been set on Dave.\n"
				+ "[balance] Alice 500.0\n"
				+ "[Bob opens] [Dave: $30]\n"
				+ "[to Bob] [BountyHunter] Showing the current bounty\n",
				type("Bob /cancelbounty", "balance Alice", "Bob /currentbounty"));
		type("Bob /cancelbounty");
		assertEquals("[to Bob] [BountyHunter] There are no active bounties.\n", type("Bob /cancelbounty"));
	}

	@Test
	public void aClickInTheDisplayIsCancelledAndOneElsewhereIsNot() throws Exception {
		// Opening the display makes it Alice's open inventory, while Bob keeps the default
		// inventory his Player starts with.
		type("Alice /currentbounty");
		assertEquals("[click] cancelled\n[click] allowed\n", type("click Alice", "click Bob"));
	}
}

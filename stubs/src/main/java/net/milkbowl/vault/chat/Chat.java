// Stand-in for Vault's API, written from BountyHunter's calls.
package net.milkbowl.vault.chat;

public interface Chat {
}

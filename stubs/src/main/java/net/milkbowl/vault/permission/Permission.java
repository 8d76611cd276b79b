// Stand-in for Vault's API, written from BountyHunter's calls.
package net.milkbowl.vault.permission;

public interface Permission {
}

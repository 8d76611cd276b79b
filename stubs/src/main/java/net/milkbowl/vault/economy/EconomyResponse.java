// Stand-in for Vault's API, written from BountyHunter's calls.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	// Why the transaction failed, or null when it succeeded.
	public final String errorMessage;

	public EconomyResponse(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Success here means a null message; Vault's checks the response type.
	 */
	public boolean transactionSuccess() {
		return errorMessage == null;
	}
}

package com.Garbemex.AppObjects;

/**
 * Whether a qari's audio was purchased.
 */
public class PurchaseQari {

	/**
	 * Starts false. SessionManager stores only this flag.
	 */
	private boolean purchased;

	public boolean isPurchased() {
		return purchased;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}
}

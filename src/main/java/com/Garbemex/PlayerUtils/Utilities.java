package com.Garbemex.PlayerUtils;

public class Utilities {

	/**
	 * The share of total that current has reached, in percent: 30 of 120 gives 25.
	 */
	public int getProgressPercentage(long current, long total) {
		if (total <= 0) {
			return 0;
		}
		// Multiplying in long before dividing keeps precision: 1 of 3 gives 33, with the remainder
		// dropped.
		return (int) (current * 100 / total);
	}
}

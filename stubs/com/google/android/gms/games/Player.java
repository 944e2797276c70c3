package com.google.android.gms.games;

/**
 * Stand-in for a Google Play Games player.
 */
public class Player {
	private final String displayName;

	Player(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}

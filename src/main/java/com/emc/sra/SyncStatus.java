/*
 * Immutable sync outcome. Main writes the state as a lowercase hyphenated name and copies progress
 * and remaining time unchanged.
 */
package com.emc.sra;

import com.emc.sra.platform.SyncState;

public class SyncStatus {
	private final SyncState state;
	private final int progress;
	private final int remainingTime;

	public SyncStatus(SyncState state, int progress, int remainingTime) {
		this.state = state;
		this.progress = progress;
		this.remainingTime = remainingTime;
	}

	public SyncState getState() {
		return state;
	}

	public int getProgress() {
		return progress;
	}

	public int getRemainingTime() {
		return remainingTime;
	}
}

package com.emc.sra;

import com.emc.sra.platform.SyncState;

public class SyncStatus {
	private final String deviceId;
	private final SyncState state;
	private final int progress;
	private final int remainingTime;

	public SyncStatus(String deviceId, SyncState state, int progress, int remainingTime) {
		this.deviceId = deviceId;
		this.state = state;
		this.progress = progress;
		this.remainingTime = remainingTime;
	}

	public String getDeviceId() {
		return deviceId;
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

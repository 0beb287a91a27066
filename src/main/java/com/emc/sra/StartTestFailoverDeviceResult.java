package com.emc.sra;

/**
 * The result of starting a test failover on one device, with the snapshot made, if any.
 */
public class StartTestFailoverDeviceResult {
	private final CommandResult result;
	private final Snapshot snapshot;

	/**
	 * Main reads warnings from result and copies snapshot only when it is not null.
	 */
	public StartTestFailoverDeviceResult(CommandResult result, Snapshot snapshot) {
		this.result = result;
		this.snapshot = snapshot;
	}

	public CommandResult getResult() {
		return result;
	}

	public Snapshot getSnapshot() {
		return snapshot;
	}
}

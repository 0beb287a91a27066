/*
 * Immutable base for snapshot details. Main copies its id, recovery point id, uuid and timestamp
 * into the response after a test failover starts.
 */
package com.emc.sra;

public abstract class Snapshot {
	private final String id;
	private final String recoveryPointId;
	private final String uuid;
	private final String timestamp;

	protected Snapshot(String id, String recoveryPointId, String uuid, String timestamp) {
		this.id = id;
		this.recoveryPointId = recoveryPointId;
		this.uuid = uuid;
		this.timestamp = timestamp;
	}

	public String getId() {
		return id;
	}

	public String getRecoveryPointId() {
		return recoveryPointId;
	}

	public String getUuid() {
		return uuid;
	}

	public String getTimestamp() {
		return timestamp;
	}
}

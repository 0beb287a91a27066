package com.emc.sra;

public abstract class Snapshot {
	private final String id;
	private final String recoveryPointId;
	private final String uuid;
	private final String timestamp;
	private final SnapshotRole role;

	protected Snapshot(String id, String recoveryPointId, String uuid, String timestamp, SnapshotRole role) {
		this.id = id;
		this.recoveryPointId = recoveryPointId;
		this.uuid = uuid;
		this.timestamp = timestamp;
		this.role = role;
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

	public SnapshotRole getRole() {
		return role;
	}
}

package com.emc.sra;

/**
 * The snapshot of one device.
 */
public class DeviceSnapshot extends Snapshot {
	/**
	 * The snapshot values are passed to Snapshot unchanged.
	 */
	public DeviceSnapshot(String id, String recoveryPointId, String uuid, String timestamp, SnapshotRole role) {
		super(id, recoveryPointId, uuid, timestamp);
	}
}

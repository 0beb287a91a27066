/*
 * Builds the recovery manager's Device from a platform storage device by reading four attributes
 * plus its read/write state and replication role. It also builds a SyncStatus from a state given
 * by the caller and the device's progress and remaining time.
 */
package com.emc.sra.enabler.util.device;

import com.emc.sra.Device;
import com.emc.sra.SyncStatus;
import com.emc.sra.platform.IStorageDevice;
import com.emc.sra.platform.SyncState;

/**
 * Turns a platform storage device into the Device reported to the recovery manager.
 */
public class DeviceBuilder {
	private final IStorageDevice storageDevice;

	public DeviceBuilder(IStorageDevice storageDevice) {
		this.storageDevice = storageDevice;
	}

	public Device build() {
		// The DEVICE_ID attribute goes to the constructor, UUID becomes the identity and
		// TARGET_DEVICE_KEY the key.
		Device device = new Device(storageDevice.retreiveAttribute(IStorageDevice.Attribute.DEVICE_ID));
		device.setName(storageDevice.retreiveAttribute(IStorageDevice.Attribute.NAME));
		device.setIdentity(storageDevice.retreiveAttribute(IStorageDevice.Attribute.UUID));
		device.setKey(storageDevice.retreiveAttribute(IStorageDevice.Attribute.TARGET_DEVICE_KEY));
		device.setState(storageDevice.readWriteState());
		device.setRole(storageDevice.replicationRole());
		return device;
	}

	public static SyncStatus buildSyncStatus(IStorageDevice storageDevice, SyncState state) {
		return new SyncStatus(state, storageDevice.getSyncProgress(), storageDevice.getSyncRemainingTime());
	}
}

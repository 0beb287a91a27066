/*
 * One array as the adapter sees it: its attributes by key, peer array and storage port ids, and
 * its replicated devices and consistency groups, optionally narrowed to one peer. It also checks
 * snapshot licensing and failover prerequisites. Devices can be looked up by id, identity or key.
 * Those lookups and the group lookup by id throw when nothing matches; the group lookup by key
 * declares no exception.
 */
package com.emc.sra.platform;

import com.emc.sra.platform.exception.StorageDeviceGroupNotFoundException;
import com.emc.sra.platform.exception.StorageDeviceNotFoundException;

import java.util.List;

public interface IArray {
	enum Attribute {
		ID, NAME, HOSTNAME, MODEL, REPLICATION_SOFTWARE, REPLICATION_SOFTWARE_VERSION
	}

	String retreiveAttribute(Attribute key);

	List<String> getPeerArrayIds();

	List<String> getStoragePortsIds();

	List<IStorageDevice> getReplicatedStorageDevices();

	List<IStorageDevice> getReplicatedStorageDevices(ArrayId peerArrayId);

	IStorageDevice getReplicatedStorageDeviceById(String deviceId) throws StorageDeviceNotFoundException;

	IStorageDevice getReplicatedStorageDeviceByIdentity(String deviceIdentity) throws StorageDeviceNotFoundException;

	IStorageDevice getReplicatedStorageDeviceByKey(String key) throws StorageDeviceNotFoundException;

	List<IConsistencyGroup> getReplicatedStorageDeviceGroups();

	List<IConsistencyGroup> getReplicatedStorageDeviceGroups(ArrayId peerArrayId);

	IConsistencyGroup getReplicatedStorageDeviceGroupById(String groupId) throws StorageDeviceGroupNotFoundException;

	IConsistencyGroup getReplicatedStorageDeviceGroupByKey(String groupKey);

	boolean checkSnapshotLicense();

	List<MissingPrerequisite> checkFailoverPrerequisites(StorageProtocol protocol);
}

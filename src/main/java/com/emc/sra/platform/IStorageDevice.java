/*
 * One replicated device: its attributes, replication role, read/write state, protocol, failover
 * and replication status, and synchronization with its progress. It covers snapshots, failover,
 * starting and stopping replication, host access grants and denials by initiator, and switching
 * the device between read-only and writeable. Most state-changing operations return a boolean and
 * also declare checked exceptions for their failure cases, so a caller must handle both the false
 * result and the exception.
 */
package com.emc.sra.platform;

import com.emc.sra.platform.exception.AlreadyFailedOverException;
import com.emc.sra.platform.exception.DeleteSnapshotFailedException;
import com.emc.sra.platform.exception.DenyDeviceToHostFailedException;
import com.emc.sra.platform.exception.DeviceAlreadyGrantedException;
import com.emc.sra.platform.exception.FailoverFailedException;
import com.emc.sra.platform.exception.GrantDeviceToHostFailedException;
import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;
import com.emc.sra.platform.exception.RestoreSnapshotFailedException;
import com.emc.sra.platform.exception.SnapshotCreationFailedException;
import com.emc.sra.platform.exception.SnapshotNotFoundException;
import com.emc.sra.platform.exception.StartReplicationFailedException;
import com.emc.sra.platform.exception.StopReplicationFailedException;

import java.util.List;
import java.util.Map;

/**
 * One replicated device on an array, seen from that array's side of the replication.
 */
public interface IStorageDevice {
	enum Attribute {
		DEVICE_ID, NAME, UUID, TARGET_DEVICE_KEY
	}

	String retreiveAttribute(Attribute key);

	ReplicationRole replicationRole();

	ReadWriteState readWriteState();

	StorageProtocol protocol();

	boolean isFailedOver();

	boolean isReplicationActive();

	/**
	 * Both synchronize and getSyncStatus answer with a SyncState, which
	 * DeviceBuilder.buildSyncStatus pairs with the progress and remaining time below.
	 */
	SyncState synchronize();

	SyncState getSyncStatus();

	int getSyncProgress();

	int getSyncRemainingTime();

	List<ISnapshot> getSnapshots();

	ISnapshot createSnapshot(String snapshotIdentifier) throws SnapshotCreationFailedException;

	ISnapshot getSnapshot(String snapshotIdentifier) throws SnapshotNotFoundException;

	void deleteSnapshot(String snapshotIdentifier) throws DeleteSnapshotFailedException;

	boolean restoreSnapshot(String snapshotIdentifier) throws RestoreSnapshotFailedException, SnapshotNotFoundException;

	boolean isRestoreSnapshotCompleted(String snapshotName);

	MissingPrerequisite checkSpaceAvailableForSnapCreation();

	boolean failover() throws AlreadyFailedOverException, FailoverFailedException;

	/**
	 * The reverse flag and the settings map are passed with the start request;
	 * getReplicationSettings returns the same Map<String, String> type.
	 */
	boolean startReplication(boolean reverse, Map<String, String> replicationSettings) throws StartReplicationFailedException;

	boolean stopReplication() throws StopReplicationFailedException;

	Map<String, String> getReplicationSettings();

	/**
	 * An existing grant is reported by its own DeviceAlreadyGrantedException, so it can be told
	 * apart from a failed grant.
	 */
	boolean grantDeviceToHost(String initiator) throws DeviceAlreadyGrantedException, GrantDeviceToHostFailedException;

	boolean grantDeviceToHosts(List<String> initiators) throws DeviceAlreadyGrantedException, GrantDeviceToHostFailedException;

	boolean denyDeviceToHost(String initiator) throws DenyDeviceToHostFailedException;

	boolean denyDeviceToHosts(List<String> initiators) throws DenyDeviceToHostFailedException;

	boolean denyDeviceToAllHosts() throws DenyDeviceToHostFailedException;

	List<String> getHostAccessList();

	boolean makeDeviceReadOnly() throws MakeDeviceReadOnlyFailedException;

	boolean makeDeviceWriteable() throws MakeDeviceWriteableFailedException;
}

/*
 * Per-device operations, given the array id and, for replication steps, the peer array id. Results
 * come back as CommandResult, SyncStatus, a test-failover result or Warnings. Main reads the
 * warnings of a CommandResult and the handler's error state to fill each device's entry.
 */
package com.emc.sra;

import com.emc.sra.exception.DeviceDiscoveryException;
import com.vmware.srm.xml.request.Initiator;
import com.vmware.srm.xml.response.Custom;

import java.util.List;

/**
 * The commands on single replicated devices; each is called once per device.
 */
public interface ISraDeviceCommand {
	List<Device> discoverDevices(String arrayId, String peerArrayId);

	/**
	 * The identifier is an id or a key: Main passes the id when present, else the key.
	 */
	Device getDevice(String deviceIdentifier, String arrayId, String peerArrayId) throws DeviceDiscoveryException;

	Custom queryReplicationSettings(Device source, String arrayId, String peerArrayId);

	SyncStatus syncOnce(Device device, String arrayId, String peerArrayId);

	SyncStatus querySyncStatus(Device device, String arrayId, String peerArrayId);

	com.vmware.srm.xml.response.Warnings checkFailoverPrerequisites(Device device, String arrayId);

	/**
	 * Main passes an empty string when the device names no recovery point.
	 */
	StartTestFailoverDeviceResult startTestFailover(Device device, String arrayId, String recoveryPointId);

	CommandResult stopTestFailover(Device device, String arrayId);

	CommandResult prepareFailover(Device source, String arrayId);

	CommandResult failover(Device device, List<Initiator> initiators, String arrayId);

	CommandResult prepareRestoreReplication(Device device, String arrayId, String peerArrayId);

	CommandResult restoreReplication(Device device, String arrayId, String peerArrayId);

	CommandResult prepareReverseReplication(Device device, String arrayId, String peerArrayId);

	CommandResult reverseReplication(Device device, String arrayId, String peerArrayId);
}

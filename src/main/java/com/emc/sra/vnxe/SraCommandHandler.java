/*
 * Implements the storage adapter's command interface over a single array manager, turning recovery
 * commands (discovery, sync, test failover, failover, reverse and restore replication) into calls
 * on IArray, IStorageDevice and ISnapshot objects. openConnection must run first: it builds the
 * array manager, stores the connection and parses the device filter, and every later command reads
 * these fields. Each command looks the device up again by ID, performs its array steps, and
 * records failures as an error or warnings in shared fields rather than throwing. getCommandResult
 * then folds that shared state into the CommandResult the caller receives.
 */
package com.emc.sra.vnxe;

import com.emc.sra.CommandResult;
import com.emc.sra.Device;
import com.emc.sra.DeviceSnapshot;
import com.emc.sra.ISraCommand;
import com.emc.sra.ISraDeviceCommand;
import com.emc.sra.ISraGroupCommand;
import com.emc.sra.Snapshot;
import com.emc.sra.SnapshotRole;
import com.emc.sra.SraConstants;
import com.emc.sra.StartTestFailoverDeviceResult;
import com.emc.sra.StorageArray;
import com.emc.sra.SyncStatus;
import com.emc.sra.enabler.util.device.DeviceBuilder;
import com.emc.sra.enabler.util.device.InitiatorTypeConverter;
import com.emc.sra.error_handling.ErrorDefinitions;
import com.emc.sra.exception.ArrayDiscoveryException;
import com.emc.sra.exception.CommandRunOnWrongSiteException;
import com.emc.sra.exception.DeviceDiscoveryException;
import com.emc.sra.platform.ArrayId;
import com.emc.sra.platform.IArray;
import com.emc.sra.platform.ISnapshot;
import com.emc.sra.platform.IStorageDevice;
import com.emc.sra.platform.MissingPrerequisite;
import com.emc.sra.platform.ReadWriteState;
import com.emc.sra.platform.ReplicationRole;
import com.emc.sra.platform.StorageProtocol;
import com.emc.sra.platform.SyncState;
import com.emc.sra.platform.exception.AlreadyFailedOverException;
import com.emc.sra.platform.exception.ArrayNotFoundException;
import com.emc.sra.platform.exception.DeleteSnapshotFailedException;
import com.emc.sra.platform.exception.DenyAccessToAllHostsFailedException;
import com.emc.sra.platform.exception.DenyDeviceToHostFailedException;
import com.emc.sra.platform.exception.DeviceAlreadyGrantedException;
import com.emc.sra.platform.exception.FailoverFailedException;
import com.emc.sra.platform.exception.GrantDeviceToHostFailedException;
import com.emc.sra.platform.exception.GrantSnapshotToHostFailedException;
import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;
import com.emc.sra.platform.exception.SnapshotAlreadyGrantedException;
import com.emc.sra.platform.exception.SnapshotCreationFailedException;
import com.emc.sra.platform.exception.SnapshotNotFoundException;
import com.emc.sra.platform.exception.StartReplicationFailedException;
import com.emc.sra.platform.exception.StorageDeviceNotFoundException;
import com.emc.util.exception_util.Trace;
import com.emc.util.net.AddressNotReachableException;
import com.emc.util.net.AuthenticationFailedException;
import com.emc.vnxe.platform.VnxeArrayManager;
import com.vmware.srm.xml.request.Connection;
import com.vmware.srm.xml.request.Initiator;
import com.vmware.srm.xml.request.InitiatorType;
import com.vmware.srm.xml.request.ParameterValue;
import com.vmware.srm.xml.response.AdapterInfo;
import com.vmware.srm.xml.response.ArrayModel;
import com.vmware.srm.xml.response.Command;
import com.vmware.srm.xml.response.Custom;
import com.vmware.srm.xml.response.ErrorDefinition;
import com.vmware.srm.xml.response.Localizable;
import com.vmware.srm.xml.response.Opaques;
import com.vmware.srm.xml.response.Protocol;
import com.vmware.srm.xml.response.ReplicationSoftware;
import com.vmware.srm.xml.response.StoragePortType;
import com.vmware.srm.xml.response.WarningDefinition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SraCommandHandler implements ISraCommand, ISraDeviceCommand {
	private static Logger logger = Logger.getLogger(SraCommandHandler.class);

	/**
	 * Last error recorded by any command. It is set through setAndReportError and directly by
	 * storagePortIds and checkFailoverPrerequisites, and nothing in this class resets it, so once
	 * set every later getCommandResult call returns an error result.
	 */
	private com.vmware.srm.xml.response.Error error;
	/**
	 * Warnings accumulated by addAndReportWarning across a command; created lazily and handed out
	 * and reset by getCommandResult, so a caller of getWarnings sees warnings only until a result
	 * is built.
	 */
	private com.vmware.srm.xml.response.Warnings warnings = null;

	/**
	 * Null until openConnection succeeds; every discovery and device command dereferences it, so
	 * those commands require an opened connection.
	 */
	private VnxeArrayManager arrayManager;
	/**
	 * Kept so filterStoragePortIds can read the include and exclude port parameters from the
	 * connection's opaque values long after openConnection returns.
	 */
	private Connection activeConnection;
	/**
	 * Trimmed device-filter terms from the FILTER connection parameter; an empty list means no
	 * filtering. discoverDevices copies it into a HashSet, so it must have been built by
	 * openConnection first.
	 */
	protected List<String> filter;

	public SraCommandHandler() {
		this.error = null;
		this.arrayManager = null;
		logger.info(EnablerConstants.getNameAndVersionString());
	}

	@Override
	public boolean openConnection(
			Connection c) throws AddressNotReachableException, AuthenticationFailedException {
		// Stored before anything can fail, so the port filter uses this connection even when
		// connecting then throws.
		activeConnection = c;
		// Only the first address of the connection is used; any further addresses are ignored.
		String address = c.getAddresses().getAddress().get(0).getValue();

		// Rebuilt on every call so terms from a previous connection never carry over.
		filter = new ArrayList<String>();
		try {
			if (null != c.getOpaques() && !c.getOpaques().getOpaque().isEmpty()) {
				for (ParameterValue parameter: c.getOpaques().getOpaque()) {
					if (parameter.getId().equals(QueryConnectionParameters.ConnectionParameters.FILTER.id())) {
						// Example: the value "lun1, lun2 " splits to "lun1" and " lun2 ", trimmed
						// to "lun1" and "lun2". An empty value yields one empty term, and since
						// every string contains the empty string, that term lets all devices
						// through.
						String[] filterArray = parameter.getValue().split(",");
						if( filterArray != null) {
							for(String i : filterArray) {
								filter.add(i.trim());
							}
						}
					}
				}
			}
			// The manager is obtained for this address and credentials, and connect() decides the
			// boolean result; an IOException from either step is translated below.
			arrayManager = VnxeArrayManager.getInstance(address, c.getUsername(), c.getPassword());
			return arrayManager.connect();
		} catch (IOException ioex) {
			// Only an IOException whose message begins with the authentication-failure text
			// becomes an authentication error; every other IOException is reported as an
			// unreachable address.
			if (ioex.getMessage().startsWith("Authentication failure"))
				throw new AuthenticationFailedException(c.getUsername(), address);
			throw new AddressNotReachableException(address);
		}
	}

	@Override
	public void closeConnection() {
		// Requires a prior successful openConnection, since arrayManager is dereferenced directly.
		arrayManager.disconnect();
	}

	@Override
	public boolean hasError() {
		// Stays true for the rest of this handler's life once any command records an error,
		// because error is never cleared here.
		return error != null;
	}

	@Override
	public com.vmware.srm.xml.response.Error getError() {
		return error;
	}

	@Override
	public boolean hasWarnings() {
		// An allocated but empty warnings list counts the same as no warnings.
		if (warnings == null) {
			return false;
		} else {
			if (warnings.getWarning().isEmpty()){
				return false;
			}
			else {
				return true;
			}
		}
	}

	@Override
	public com.vmware.srm.xml.response.Warnings getWarnings() {
		return warnings;
	}

	// Versioning

	@Override
	public Opaques queryConnectionParameters(Opaques opaques) {
		logBegin("queryConnectionParameters");
		Opaques result = QueryConnectionParameters.getConnectionParameters(opaques);
		logEnd("queryConnectionParameters");
		return result;
	}

	@Override
	public String getManagementComponent() {
		return "";
	}

	@Override
	public List<ArrayModel> getSupportedArrayModels() {
		return SupportedArrayModels.getArrayModels();
	}

	@Override
	public List<Command> getSupportedCommands() {
		return SupportedCommands.getSupportedCommands();
	}

	@Override
	public List<ReplicationSoftware> getReplicationSoftwares() {
		return SupportedReplicationSoftwares.getReplicationSoftwares();
	}

	@Override
	public List<Protocol> getSupportedProtocols() {
		return SupportedProtocols.protocols();
	}

	// Behavior

	@Override
	public boolean consistencyGroupsSupported() {
		return true;
	}

	@Override
	public boolean multiArrayDiscoverySupported() {
		return false;
	}

	@Override
	public boolean dynamicAccessRestrictionSupported() {
		return true;
	}

	@Override
	public boolean moreThanOneLunPerIscsiTargetSupported() {
		return false;
	}

	@Override
	public boolean virtualMachineImageConsistencySupported() {
		return false;
	}

	// Discovery
	// Communication

	@Override
	public StorageArray getArray(String arrayId) throws ArrayDiscoveryException {
		// A null ID is only logged; the lookup still runs, and on ArrayNotFoundException the
		// fallback discovery finds no array whose ID equals null and throws ARRAY_ID_NOT_FOUND.
		if (arrayId == null) {
			logger.error("Array ID is invalid");
		}

		// Look the array up directly; if it is unknown, fall back to a full discovery.
		try {
			IArray array = arrayManager.getArray(arrayId);
			return buildStorageArray(array);
		} catch (ArrayNotFoundException ex) {
			return getArrayFromDiscoverArrays(arrayId);
		}
	}

	/**
	 * @pre SRA has found valid arrayId and peerArrayId using discoverArrays
	 */
	@Override
	public List<Device> discoverDevices(
			String arrayId,
			String peerArrayId) {
		logBegin("discoverDevices");
		// The configured delay is a string of milliseconds parsed in delayStart; it runs before
		// any array access.
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());
		List<Device> devices = new ArrayList<Device>();
		List<IStorageDevice> storageDevices = new ArrayList<IStorageDevice>();

		try {
			IArray array = arrayManager.getArray(arrayId);

			// With a peer ID, devices are taken only when that peer is in the array's peer list;
			// an unknown peer leaves the list empty and ends in the no-devices warning below.
			// Without a peer ID, replicated devices for all peers are collected.
			if (peerArrayId != null) {
				if (array.getPeerArrayIds().contains(peerArrayId)) {
					storageDevices.addAll(array.getReplicatedStorageDevices(new ArrayId(peerArrayId)));
				}
			} else {
				logger.info("NOTE: The peer Array ID was not specified.");
				storageDevices.addAll(array.getReplicatedStorageDevices());
			}

			// Returns an empty list with a warning instead of an error, and skips the filter
			// check, so unmatched filter terms are not reported in this case.
			if (storageDevices.isEmpty()) {
				addAndReportWarning(
						"No replicated devices discovered, Please check the array IDs and verify replication sessions exist.",
						Errors.REPLICATION_NO_DEVICES.error(), null);
				logEnd("discoverDevices");
				return devices;
			}

			// Starts with every term and removes each one that matches some device; whatever
			// remains after the loop never matched any device.
			Set<String> noMatchFilter = new HashSet<String>(filter);
			for (IStorageDevice storageDevice : storageDevices) {
				boolean match = false;
				for (String i : filter) {
					// A term matches when it is a substring of either the device ID or the name,
					// and every matching term counts as matched. Example: the term "lun1" matches
					// both "lun1" and "lun10".
					if (storageDevice.retreiveAttribute(IStorageDevice.Attribute.DEVICE_ID).contains(i)|| storageDevice.retreiveAttribute(IStorageDevice.Attribute.NAME).contains(i)) {
						match = true;
						// Duplicate terms collapse in the set, so a term repeated in the filter is
						// reported at most once.
						if(noMatchFilter.contains(i)) {
							noMatchFilter.remove(i);
						}
					}
				}
				// With no filter every device is kept; with a filter a device is kept when at
				// least one term matched its ID or name.
				if (filter.isEmpty() || match){
					DeviceBuilder builder = new DeviceBuilder(storageDevice);
					Device device = builder.build();

					String id = storageDevice.retreiveAttribute(IStorageDevice.Attribute.DEVICE_ID);
					String rw = storageDevice.readWriteState().name();
					String wwn = storageDevice.retreiveAttribute(IStorageDevice.Attribute.UUID);
					String name = storageDevice.retreiveAttribute(IStorageDevice.Attribute.NAME);
					String key = storageDevice.retreiveAttribute(IStorageDevice.Attribute.TARGET_DEVICE_KEY);
					logger.info("Found device " + id + " (" + name + ")" + "; state " + rw + "; UUID " + wwn + "; key " + key);
					devices.add(device);
				}
			}

			// Unmatched terms only add a warning; the devices that did match are still returned.
			if(!noMatchFilter.isEmpty()) {
				addAndReportWarning("Find no match for filters: " + noMatchFilter, Warnings.NFS_FILTER_FORMAT.error(), null);
			}

		} catch (ArrayNotFoundException ex) {
			// A missing array records an error and returns whatever list was built so far, which
			// here is empty.
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		}

		logEnd("discoverDevices");
		return devices;
	}

	@Override
	public Device getDevice(
			String deviceIdentifier,
			String arrayId,
			String peerArrayId) throws DeviceDiscoveryException {
		try {
			// Looks the device up by its identifier string only; peerArrayId is not consulted.
			// Both lookup failures record an error and then also throw DeviceDiscoveryException
			// with DEVICE_NOT_FOUND.
			IStorageDevice storageDevice = getReplicatedDevice(arrayId, deviceIdentifier);
			DeviceBuilder builder = new DeviceBuilder(storageDevice);
			return builder.build();
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
			throw new DeviceDiscoveryException(DeviceDiscoveryException.Cause.DEVICE_NOT_FOUND, deviceIdentifier);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
			throw new DeviceDiscoveryException(DeviceDiscoveryException.Cause.DEVICE_NOT_FOUND, deviceIdentifier);
		}
	}

	// Management
	/**
	 * @pre SRA has found valid arrayId and peerArrayId using discoverArrays
	 */
	@Override
	public SyncStatus syncOnce(
			Device device,
			String arrayId,
			String peerArrayId) {
		logBegin("syncOnce");
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());
		try {
			// The wrong-site exception caught below can only come from synchronize(), since the
			// lookup does not declare it. Any failure records an error and returns null instead of
			// a status.
			IStorageDevice storageDevice = getReplicatedDevice(arrayId, device);
			SyncState synchronizeState = storageDevice.synchronize();
			logEnd("syncOnce");
			return DeviceBuilder.buildSyncStatus(storageDevice, synchronizeState);
		} catch (CommandRunOnWrongSiteException ex) {
			setAndReportError(null, ErrorDefinitions.COMMAND_EXECUTED_ON_WRONG_SITE(), ex);
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		}
		logEnd("syncOnce");
		return null;
	}

	/**
	 * @pre SRA has found valid arrayId and peerArrayId using discoverArrays
	 */
	private SyncStatus getSyncStatus(
			Device device,
			String arrayId,
			String peerArrayId) throws ArrayNotFoundException, StorageDeviceNotFoundException {
		//
		// For this SRA implementation, we create a sync-ID string by copying
		// the device ID into the sync ID field. If we see that the sync ID is
		// not equal to the device ID we set it to the device ID
		//
		
		if (null != device && (!device.hasSyncId() || !device.getId().equals(device.getSyncId()))) {
			// The sync ID is forced to equal the device ID, so for any non-null device the check
			// that follows always passes; only a null device yields a null status.
			device.setSyncId(device.getId());
		}

		// Make sure we have a sync-id matching our naming convention. Else
		// return null.
		if (null != device && device.hasSyncId() && device.getId().equals(device.getSyncId())) {
			// Lookup failures are caught and recorded here, so the exceptions in the throws clause
			// are not raised from this block.
			try {
				IStorageDevice storageDevice = getReplicatedDevice(arrayId, device);
				SyncState synchronizeState = storageDevice.getSyncStatus();
				return DeviceBuilder.buildSyncStatus(storageDevice, synchronizeState);
			} catch (ArrayNotFoundException ex) {
				setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
			} catch (StorageDeviceNotFoundException ex) {
				setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
			}
			return null;
		} else {
			return null;
		}
	}

	@Override
	public SyncStatus querySyncStatus(
			Device device,
			String arrayId,
			String peerArrayId) {
		logBegin("querySyncStatus");
		try {
			// A null status with no error means the device argument was null.
			SyncStatus status = getSyncStatus(device, arrayId, peerArrayId);
			logEnd("querySyncStatus");
			return status;
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		}
		logEnd("querySyncStatus");
		return null;
	}

	/**
	 * Start a test failover operation for a specific device by creating a
	 * snapshot and granting the device's initiators access to it.
	 *
	 * @param device
	 *            the device to snapshot
	 * @param arrayId
	 *            the unique identifier of the array on which the command will
	 *            be executed.
	 * @param recoveryPointId
	 *            a string that identifies this snapshot as a recovery point
	 * @return StartTestFailoverDevice result - a CommandResult and a Snapshot
	 *         object
	 */
	@Override
	public StartTestFailoverDeviceResult startTestFailover(
			Device device,
			String arrayId,
			String recoveryPointId) {
		logBegin("testFailoverStart");
		// Uses its own configured delay instead of the general command delay.
		delayStart(AdvancedConfiguration.TEST_FAILOVER_START_DELAY_MILLISECONDS.value());

		ISnapshot deviceSnapshot = null;
		Snapshot snapshot = null;
		IStorageDevice storageDevice = null;

		// Check for the existence of the snapshot
		try {
			storageDevice = getReplicatedDevice(arrayId, device);

			logger.info("Determining if the snapshot already exists...");

			// The snapshot name is the device ID plus a fixed test-failover suffix;
			// stopTestFailover builds the same name, so both must stay in step.
			String snapName = device.getId() + "_" + "SRM-TEST-FAILOVER";
			deviceSnapshot = storageDevice.getSnapshot(snapName);
			// An existing snapshot is not reused: the command returns at once with a warning and a
			// null snapshot in its result.
			if (deviceSnapshot != null) {
				addAndReportWarning("Snapshot already exists.", Warnings.SNAPSHOT_ALREADY_EXISTS.error(), null);
				return new StartTestFailoverDeviceResult(getCommandResult(), snapshot);
			}

		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);

		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);

		} catch (SnapshotNotFoundException ex) {
			// A missing snapshot is expected; it is created below
		}

		// A null device here means one of the lookup errors above was recorded, so the result
		// carries that error and no snapshot.
		if (storageDevice == null) {
			logEnd("testFailoverStart");
			return new StartTestFailoverDeviceResult(getCommandResult(), snapshot);
		}

		// Create the snapshot
		try {
			String snapName = device.getId() + "_" + "SRM-TEST-FAILOVER";
			// Creation, granting and attribute reads run in this order; a failure at any step
			// leaves snapshot null, so the result carries no snapshot.
			deviceSnapshot = storageDevice.createSnapshot(snapName);

			InitiatorTypeConverter.convertProtocolToInitatorType(storageDevice.protocol());

			List<String> initiators = new ArrayList<String>();
			for (Initiator i : device.getInitiators()) {
				initiators.add(i.getId());
			}

			// Access goes to the initiator IDs carried on the device passed in, not to a separate
			// initiator list.
			deviceSnapshot.grantSnapshotToHosts(initiators);

			String snapshotId = deviceSnapshot.retreiveAttribute(ISnapshot.Attribute.SNAPSHOT_ID);
			// An empty recovery point ID from the caller is replaced by the one the array reports
			// for the new snapshot.
			if (recoveryPointId.isEmpty()) {
				recoveryPointId = deviceSnapshot.retreiveAttribute(ISnapshot.Attribute.RECOVERY_POINT_ID);
			}
			String snapshotUuid = deviceSnapshot.retreiveAttribute(ISnapshot.Attribute.SNAPSHOT_UUID);
			String snapshotTimestamp = deviceSnapshot.retreiveAttribute(ISnapshot.Attribute.SNAPSHOT_TIMESTAMP);

			snapshot = new DeviceSnapshot(snapshotId, recoveryPointId, snapshotUuid, snapshotTimestamp, SnapshotRole.TEST_FAILOVER);

		} catch (SnapshotAlreadyGrantedException ex) {
			// Both grant failures become warnings rather than errors, so the command result is not
			// an error even though no snapshot is returned.
			addAndReportWarning("Snapshot access was already granted.",
					Warnings.HOST_MODIFY_ACCESS.error(), ex);
		} catch (GrantSnapshotToHostFailedException ex) {
			addAndReportWarning("Could not grant snapshot access to host.", Warnings.HOST_MODIFY_ACCESS.error(), ex);
		} catch (SnapshotCreationFailedException ex) {
			addAndReportWarning("Snapshot creation failed.", ErrorDefinitions.INTERNAL_ERROR(), ex);
		}

		logEnd("testFailoverStart");
		return new StartTestFailoverDeviceResult(getCommandResult(), snapshot);
	}

	@Override
	public CommandResult stopTestFailover(
			Device device,
			String arrayId) {
		logBegin("testFailoverStop");
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());

		try {
			IStorageDevice storageDevice = getReplicatedDevice(arrayId, device);
			// Must match the name built in startTestFailover, or the snapshot is never found and
			// deleted.
			String snapName = device.getId() + "_" + "SRM-TEST-FAILOVER";
			ISnapshot snapshot = storageDevice.getSnapshot(snapName);

			if (snapshot != null) {
				// Host access is removed before deletion; if denying access throws, the delete is
				// never attempted.
				snapshot.denyAccessToAllHosts();
				storageDevice.deleteSnapshot(snapshot.retreiveAttribute(ISnapshot.Attribute.SNAPSHOT_ID));
			}
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		} catch (DeleteSnapshotFailedException ex) {
			addAndReportWarning("An error occurred while deleting the snapshot.", ErrorDefinitions.INTERNAL_ERROR(), ex);
		} catch (DenyAccessToAllHostsFailedException ex) {
			addAndReportWarning("Unable to deny access to testFailover snapshot:\n",
					Warnings.HOST_MODIFY_ACCESS.error(), ex);
		} catch (SnapshotNotFoundException ex) {
			addAndReportWarning("The snapshot was not found.", ErrorDefinitions.INTERNAL_ERROR(), ex);
		}

		logEnd("testFailoverStop");
		return getCommandResult();
	}

	/*
	 * This will change a volume from read-write to read-only.
	 */
	@Override
	public CommandResult prepareFailover(
			Device source,
			String arrayId) {
		logBegin("prepareFailover");
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());

		IStorageDevice device = null;
		try {
			device = getReplicatedDevice(arrayId, source);

			if (null != device) {

				// Sync completion is awaited only when the device has not failed over yet, with a
				// limit of five hours of polling.
				if (!device.isFailedOver()) {
					waitForSyncCompletion(device);
				}
				// An already read-only device is left alone and only warned about; otherwise it is
				// switched to read-only.
				if (device.readWriteState() == ReadWriteState.READ_ONLY) {
					addAndReportWarning("The device is read-only.", Warnings.HOST_MODIFY_ACCESS.error(), null);
				} else {
					device.makeDeviceReadOnly();
				}
			}
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		} catch (MakeDeviceReadOnlyFailedException ex) {
			addAndReportWarning("An error occurred while attempting to make the device read-only.",
					Warnings.HOST_MODIFY_ACCESS.error(), ex);
		} catch (InterruptedException ex) {
			// InterruptedException here is the sync-wait timeout thrown by waitForSyncCompletion,
			// reported as the device being busy.
			setAndReportError(null, ErrorDefinitions.DEVICE_IS_BUSY_FOR_MODIFICATION(), ex);
		}

		logEnd("prepareFailover");
		return getCommandResult();
	}

	@Override
	public CommandResult failover(
			Device device,
			List<Initiator> initiators,
			String arrayId) {
		logBegin("failover");
		delayStart(AdvancedConfiguration.FAILOVER_DELAY_MILLISECONDS.value());

		boolean isFailedOver = false;
		IStorageDevice storageDevice = null;
		String deviceId = "";
		try {
			storageDevice = getReplicatedDevice(arrayId, device);
			deviceId = storageDevice.retreiveAttribute(IStorageDevice.Attribute.DEVICE_ID);

			logger.info("Attempting failover on device " + deviceId + ", session " + storageDevice.retreiveAttribute(IStorageDevice.Attribute.TARGET_DEVICE_KEY));
			// Failover runs only when the device is neither failed over nor actively replicating;
			// any other combination is treated as already failed over and still gets host access
			// set below.
			if ((!storageDevice.isFailedOver()) && (!storageDevice.isReplicationActive())) {
				// If failover() returns false, isFailedOver stays false, host access is not
				// changed and no error or warning is recorded.
				if (storageDevice.failover()) {
					// Blocks up to five minutes, polling every fifteen seconds, until the array
					// reports the destination as failed over; a non-destination role throws the
					// wrong-site exception.
					waitForDestinationFailedOver(storageDevice);
					logger.info("Device " + deviceId + " is successfully failed over");
					isFailedOver = true;
				}
			} else {
				addAndReportWarning("Device " + deviceId  + " is already failed over", Errors.REPLICATION_ALREADY_FAILED_OVER.error(), null);
				isFailedOver = true;
			}

			// Reached after a fresh failover or an already-failed-over device; the given
			// initiators become the hosts granted access.
			if(isFailedOver) {
				deviceProtocolToInitatorType(storageDevice.protocol());
				List<String> wwns = new ArrayList<>();
				for(Initiator initiator : initiators) {
					wwns.add(initiator.getId());
				}
				// Denying first removes any existing access for these initiators so the grant that
				// follows starts from a known state.
				storageDevice.denyDeviceToHosts(wwns);
				storageDevice.grantDeviceToHosts(wwns);

			}

		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		} catch (AlreadyFailedOverException ex) {
			addAndReportWarning("Device " + deviceId  + " is already failed over", Errors.REPLICATION_ALREADY_FAILED_OVER.error(), ex);
		} catch (FailoverFailedException ex) {
			setAndReportError(null, ErrorDefinitions.INTERNAL_ERROR(), ex);
		} catch (DenyDeviceToHostFailedException e) {
			addAndReportWarning("An error occurred while attempting to make the device read-only.",
					Warnings.HOST_MODIFY_ACCESS.error(), e);
		} catch (DeviceAlreadyGrantedException ex) {
			addAndReportWarning("Host access has already been granted to the device.",
					Warnings.HOST_MODIFY_ACCESS.error(), ex);
		} catch (GrantDeviceToHostFailedException ex) {
			setAndReportError(null, Warnings.HOST_MODIFY_ACCESS.error(), ex);
		} catch (CommandRunOnWrongSiteException e) {
			setAndReportError(null, Errors.COMMAND_RUN_ON_WRONG_SITE.error(), e);
		} catch (InterruptedException e) {
			// Here InterruptedException means the destination wait timed out, hence the timeout
			// error.
			setAndReportError(null, Errors.FAIL_OVER_WAITING_TIMEOUT.error(), e);
		}
		logEnd("failover");
		return getCommandResult();
	}

	@Override
	public CommandResult prepareRestoreReplication(
			Device device,
			String arrayId,
			String peerArrayId) {
		logBegin("prepareRestoreReplication");
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());
		// Despite its name, the helper checks the device's access state and makes NFS devices
		// writeable; see its body below.
		CommandResult result = runArrayIdValidationDuringRestoreReplication(device, arrayId, peerArrayId);
		logEnd("prepareRestoreReplication");
		return result;
	}

	@Override
	public CommandResult restoreReplication(
			Device device,
			String arrayId,
			String peerArrayId) {
		logBegin("restoreReplication");
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());
		// Delegates to the helper that makes the device read-only and restarts replication when
		// the device is failed over.
		CommandResult result = runFailbackDuringRestoreReplication(device, arrayId, peerArrayId);
		logEnd("restoreReplication");
		return result;
	}

	@Override
	public CommandResult prepareReverseReplication(
			Device device,
			String arrayId,
			String peerArrayId) {
		logBegin("prepareReverseReplication");
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());

		IStorageDevice storageDevice = null;
		try {
			storageDevice = getReplicatedDevice(arrayId, device);

			// A read-only device only gets a warning and is not waited on; a writable one waits
			// for source failover and is then made read-only.
			if (storageDevice.readWriteState() == ReadWriteState.READ_ONLY) {
				addAndReportWarning("The device is read-only.", Warnings.HOST_MODIFY_ACCESS.error(), null);
			} else {
				// Polls every fifteen seconds for up to seventy-five minutes; a device whose role
				// is not SOURCE throws the wrong-site exception, recorded below.
				waitForSourceFailedOver(storageDevice);
				storageDevice.makeDeviceReadOnly();
			}
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		} catch (MakeDeviceReadOnlyFailedException ex) {
			addAndReportWarning("An error occurred while attempting to make the device read-only.",
					Warnings.HOST_MODIFY_ACCESS.error(), ex);
		} catch (InterruptedException ex) {
			// InterruptedException here is the seventy-five-minute wait timing out.
			setAndReportError(null, ErrorDefinitions.DEVICE_IS_BUSY_FOR_MODIFICATION(), ex);
		} catch (CommandRunOnWrongSiteException ex) {
			setAndReportError(null, ErrorDefinitions.COMMAND_EXECUTED_ON_WRONG_SITE(), ex);
		}

		logEnd("prepareReverseReplication");
		return getCommandResult();
	}

	@Override
	public CommandResult reverseReplication(
			Device device,
			String arrayId,
			String peerArrayId) {
		logBegin("reverseReplication");
		IStorageDevice storageDevice = null;
		try {
			delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());
			storageDevice = getReplicatedDevice(arrayId, device);

			// A device that is not failed over gets a warning and no replication change.
			if (!storageDevice.isFailedOver()) {
				addAndReportWarning("Device " + device.getId()  + " is not failed over",
						Errors.REPLICATION_IS_ACTIVE.error(), null);
			} else {
				// Passes true with the device's current replication settings; restoreReplication
				// passes false. A false return is turned into StartReplicationFailedException so
				// both paths share the error handling below.
				boolean result = storageDevice.startReplication(true, storageDevice.getReplicationSettings());
				if (!result) {
					throw new StartReplicationFailedException("Failed to start replication session.",
							"Please check log for detail.");
				}
				// Only NFS devices are made writeable after replication starts; other protocols
				// are left as they are.
				if (storageDevice.protocol().equals(StorageProtocol.NFS)) {
					storageDevice.makeDeviceWriteable();
				}
			}
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		} catch (StartReplicationFailedException ex) {
			setAndReportError(null, ErrorDefinitions.INTERNAL_ERROR(), ex);
		} catch (MakeDeviceWriteableFailedException ex) {
			setAndReportError(null, ErrorDefinitions.UNABLE_TO_MODIFY_ACCESS(), ex);
		}
		logEnd("reverseReplication");
		return getCommandResult();
	}

	@Override
	public List<ErrorDefinition> queryErrorDefinitions() {
		logBegin("queryErrorDefinitions");
		List<ErrorDefinition> errorDefinitions = new ArrayList<ErrorDefinition>();
		// Copies the definition map's values into a new list, so the order follows the map's
		// iteration order.
		for (ErrorDefinition e : Errors.errorDefinitions().values()) {
			errorDefinitions.add(e);
		}
		logEnd("queryErrorDefinitions");
		return errorDefinitions;
	}

	@Override
	public List<WarningDefinition> queryWarningDefinitions() {
		logBegin("queryWarningDefinitions");
		List<WarningDefinition> warningDefinitions = new ArrayList<WarningDefinition>();
		for (WarningDefinition w : Warnings.warningDefinitions().values()) {
			warningDefinitions.add(w);
		}
		logEnd("queryWarningDefinitions");
		return warningDefinitions;
	}

	// Optional

	@Override
	public List<String> storagePortIds(String arrayId) {
		List<String> storagePorts = new ArrayList<String>();
		try {
			// A missing array leaves the empty list, which still passes through the port filter.
			storagePorts = arrayManager.getArray(arrayId).getStoragePortsIds();
		} catch (ArrayNotFoundException ex) {
			// Sets the error field directly instead of through setAndReportError, with the same
			// effect on later command results.
			error = ErrorDefinitions.ARRAY_NOT_FOUND();
			logger.error(error);
			logger.error(Trace.getMessageAndTrace(ex));
		}
		// The include or exclude parameters from the connection are applied to whatever port list
		// was found.
		return filterStoragePortIds(storagePorts);
	}

	@Override
	public StoragePortType storagePortType(String id) {
		// Any ID not recognised as an NFS port is reported as iSCSI; there is no third outcome.
		if (SraConstants.isNfsStoragePort(id)) {
			return StoragePortType.NFS;
		} else {
			return StoragePortType.I_SCSI;
		}
	}

	@Override
	public boolean snapshotLicenseEnabled(String arrayId) {
		try {
			return arrayManager.getArray(arrayId).checkSnapshotLicense();
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		}
		// Reached only when the array lookup failed, so false here also comes with a recorded
		// error.
		return false;
	}

	@Override
	public com.vmware.srm.xml.response.Warnings checkFailoverPrerequisites(
			Device device,
			String arrayId) {
		logBegin("checkFailoverPrerequisites");
		com.vmware.srm.xml.response.Warnings prereqWarnings = null;

		List<MissingPrerequisite> missingPrereqs = null;

		try {
			IArray array = arrayManager.getArray(arrayId);
			IStorageDevice storageDevice = getReplicatedDevice(arrayId, device);
			// Prerequisites are checked for the protocol of the given device on its array.
			missingPrereqs = array.checkFailoverPrerequisites(storageDevice.protocol());
		} catch (ArrayNotFoundException ex) {
			// The error is recorded without a warning, and missingPrereqs stays null so the loop
			// below is skipped.
			error = ErrorDefinitions.ARRAY_NOT_FOUND();
			logger.error(Trace.getMessageAndTrace(ex));
		} catch (StorageDeviceNotFoundException ex) {
			error = ErrorDefinitions.DEVICE_NOT_FOUND();
			logger.error(Trace.getMessageAndTrace(ex));
		}

		if (null != missingPrereqs) {
			// Each missing prerequisite becomes a warning whose description and hint come from the
			// array, added to the shared warnings list.
			for (MissingPrerequisite prereq : missingPrereqs) {
				com.vmware.srm.xml.response.Error warning = new com.vmware.srm.xml.response.Error();
				warning.setDescription(prereq.description());
				warning.setFixHint(prereq.fixHint());
				addAndReportWarning(null, warning, null);
			}
		}
		logEnd("checkFailoverPrerequisites");
		// prereqWarnings is never assigned, so this returns null; the prerequisites reach the
		// caller only through the shared warnings exposed by getWarnings.
		return prereqWarnings;
	}

	@Override
	public Custom queryReplicationSettings(
			Device source,
			String arrayId,
			String peerArrayId) {
		logBegin("queryReplicationSettings");
		try {
			// The lookup only validates that the array and device exist; its result is discarded.
			getReplicatedDevice(arrayId, source);
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		}
		logEnd("queryReplicationSettings");
		// An empty Custom is returned even when the lookup failed, so callers must check hasError.
		return new Custom();
	}

	@Override
	public List<StorageArray> discoverArrays() throws ArrayDiscoveryException {
		logBegin("discoverArrays");
		delayStart(AdvancedConfiguration.COMMAND_DELAY_MILLISECONDS.value());
		List<StorageArray> arrays = new ArrayList<StorageArray>();
		// Runs the configured delay first, then reads each array's attributes to build the reply.
		for (IArray array : arrayManager.getArrays()) {

			String id = array.retreiveAttribute(IArray.Attribute.ID);
			String name = array.retreiveAttribute(IArray.Attribute.NAME);
			String hostname = array.retreiveAttribute(IArray.Attribute.HOSTNAME);
			String model = array.retreiveAttribute(IArray.Attribute.MODEL);
			String software = array.retreiveAttribute(IArray.Attribute.REPLICATION_SOFTWARE);
			String softwareVersion = array.retreiveAttribute(IArray.Attribute.REPLICATION_SOFTWARE_VERSION);

			// One array with a missing or empty ID aborts the whole discovery, even when other
			// arrays are valid.
			if (id == null || id.isEmpty()) {
				throw new ArrayDiscoveryException("Invalid",
						ArrayDiscoveryException.Cause.INVALID_ARRAY_ID);
			}

			List<String> peerArrayIds = array.getPeerArrayIds();

			StorageArray newArray =
					new StorageArray(id, peerArrayIds, hostname, model, name, software, softwareVersion);

			// Arrays are skipped first when equal to one already listed and then again when only
			// their ID repeats, so the first array seen for each ID wins.
			if (!arrays.contains(newArray)) {
				arrays = addUniqueArray(newArray, arrays);
			}
		}
		// An empty result is never returned: it becomes NO_ARRAYS_FOUND.
		if (arrays.isEmpty()){
			logEnd("discoverArrays");
			throw new ArrayDiscoveryException(ArrayDiscoveryException.Cause.NO_ARRAYS_FOUND);
		}
		logEnd("discoverArrays");
		return arrays;
	}

	@Override
	public ISraDeviceCommand deviceCommandHandler() {
		// The same instance serves both general and device commands, so they share the error,
		// warnings and connection state.
		return this;
	}

	@Override
	public ISraGroupCommand groupCommandHandler() {
		// No group command handler is provided; callers receive null.
		return null;
	}

	@Override
	public AdapterInfo queryInfo() {
		// Fills the adapter description from EnablerConstants; the name and vendor each carry a
		// string ID key plus a display value.
		AdapterInfo info = new AdapterInfo();
		info.setHelpUrl("http://www.vendor.example");
		info.setUuid(EnablerConstants.UUID.toString());
		info.setVersion(EnablerConstants.VERSION.toString());
		Localizable name = new Localizable();
		name.setStringId(EnablerConstants.NAME.key());
		name.setValue(EnablerConstants.NAME.toString());
		info.setName(name);
		Localizable vendor = new Localizable();
		vendor.setStringId(EnablerConstants.VENDOR.key());
		vendor.setValue(EnablerConstants.VENDOR.toString());
		info.setVendor(vendor);

		return info;
	}

	private List<StorageArray>
	addUniqueArray(StorageArray array, List<StorageArray> arrays) {
		// Arrays match on ID alone, so a later array with the same ID but other attributes is
		// dropped and the list is returned unchanged.
		for (StorageArray a : arrays) {
			// Only the ID reported by the array is treated as unique, so the
			// other info needn't be unique.
			if (array.id().equals(a.id())) {
				return arrays;
			}
		}
		arrays.add(array);
		return arrays;
	}

	private StorageArray getArrayFromDiscoverArrays(String arrayId) throws ArrayDiscoveryException {
		// A null ID is only logged; no listed array can have an ID equal to null, so the call ends
		// in ARRAY_ID_NOT_FOUND.
		if (arrayId == null) {
			logger.error("Array ID is invalid");
		}

		boolean arrayFound = false;
		// Runs a full discoverArrays pass, including its delay, and may throw NO_ARRAYS_FOUND or
		// INVALID_ARRAY_ID before any match is tried.
		for (StorageArray array : discoverArrays()) {
			if (array.id().equals(arrayId)) {
				arrayFound = true;
				return array;
			}
		}

		// Reached only when no array matched; the trailing return below cannot be reached after
		// this throw.
		if (!arrayFound)
			throw new ArrayDiscoveryException(arrayId, ArrayDiscoveryException.Cause.ARRAY_ID_NOT_FOUND);

		return null;
	}

	private StorageArray buildStorageArray(IArray array) {
		// Builds the same StorageArray fields as discoverArrays, but without the empty-ID check.
		String id = array.retreiveAttribute(IArray.Attribute.ID);
		String name = array.retreiveAttribute(IArray.Attribute.NAME);
		String hostname = array.retreiveAttribute(IArray.Attribute.HOSTNAME);
		String model = array.retreiveAttribute(IArray.Attribute.MODEL);
		String software = array.retreiveAttribute(IArray.Attribute.REPLICATION_SOFTWARE);
		String softwareVersion = array.retreiveAttribute(IArray.Attribute.REPLICATION_SOFTWARE_VERSION);
		List<String> peerArrayIds = array.getPeerArrayIds();

		return new StorageArray(id, peerArrayIds, hostname, model, name, software, softwareVersion);
	}

	private InitiatorType deviceProtocolToInitatorType(StorageProtocol protocol) {
		InitiatorType type;
		// iSCSI maps to I_SCSI, FC to FC, and every other protocol falls through to NFS.
		if(protocol.equals(StorageProtocol.iSCSI))
			type = InitiatorType.I_SCSI;
		else if(protocol.equals(StorageProtocol.FC))
			type = InitiatorType.FC;
		else 
			type = InitiatorType.NFS;
		return type;
	}

	private CommandResult runFailbackDuringRestoreReplication(
			Device device,
			String arrayId,
			String peerArrayId) {
		IStorageDevice storageDevice = null;
		try {
			storageDevice = getReplicatedDevice(arrayId, device);

			// The device is made read-only before its failover state is checked, so even a device
			// that only gets the not-failed-over warning ends up read-only.
			storageDevice.makeDeviceReadOnly();

			if (!storageDevice.isFailedOver()) {
				addAndReportWarning("Device " + device.getId()  + " is not failed over",
						Errors.REPLICATION_IS_ACTIVE.error(), null);
			} else {
				// Passes false, unlike reverseReplication; a false return becomes
				// StartReplicationFailedException, recorded as an unable-to-restore error.
				boolean result = storageDevice.startReplication(false, storageDevice.getReplicationSettings());
				if (!result) {
					throw new StartReplicationFailedException("Failed to start replication session.",
							"Please check log for detail.");
				}
			}
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		} catch (StartReplicationFailedException ex) {
			// Both this error and the read-only warning below end this method's work; the command
			// result then reflects them.
			setAndReportError(null, ErrorDefinitions.UNABLE_TO_RESTORE_FROM_SNAPSHOT(), ex);
		} catch (MakeDeviceReadOnlyFailedException ex) {
			addAndReportWarning(null, Warnings.HOST_MODIFY_ACCESS.error(), ex);
		}
		return getCommandResult();
	}

	private CommandResult runArrayIdValidationDuringRestoreReplication(
			Device device,
			String arrayId,
			String peerArrayId) {
		IStorageDevice storageDevice = null;
		try {
			storageDevice = getReplicatedDevice(arrayId, device);

			// A read-only device only gets a warning; processing continues to the protocol check.
			if (storageDevice.readWriteState() == ReadWriteState.READ_ONLY) {
				addAndReportWarning("The device is read-only.", Warnings.HOST_MODIFY_ACCESS.error(), null);
			}

			// Only NFS devices are made writeable; a failure there becomes a warning, not an
			// error.
			if (storageDevice.protocol().equals(StorageProtocol.NFS)) {
				storageDevice.makeDeviceWriteable();
			}
		} catch (ArrayNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.ARRAY_NOT_FOUND(), ex);
		} catch (StorageDeviceNotFoundException ex) {
			setAndReportError(null, ErrorDefinitions.DEVICE_NOT_FOUND(), ex);
		} catch (MakeDeviceWriteableFailedException ex) {
			addAndReportWarning(null, Warnings.HOST_MODIFY_ACCESS.error(), ex);
		}
		return getCommandResult();
	}

	private List<String> filterStoragePortIds(List<String> storagePorts) {
		// Without a connection or opaque parameters the ports pass through unfiltered.
		if (activeConnection == null || activeConnection.getOpaques() == null ||
				activeConnection.getOpaques().getOpaque().isEmpty()) {
			return storagePorts;
		}
		String include = "";
		String exclude = "";
		// If a parameter ID appears more than once, the last value seen wins.
		for (ParameterValue parameter : activeConnection.getOpaques().getOpaque()) {
			if (parameter.getId().equals(QueryConnectionParameters.ConnectionParameters.STORAGE_PORTS_INCLUDE.id())) {
				include = parameter.getValue();
			}
			if (parameter.getId().equals(QueryConnectionParameters.ConnectionParameters.STORAGE_PORTS_EXCLUDE.id())) {
				exclude = parameter.getValue();
			}
		}
		// Neither include nor exclude was given, so no filtering applies.
		if (include.isEmpty() && exclude.isEmpty()) {
			return storagePorts;
		}

		NfsIpFilter ipFilter = new NfsIpFilter(include, NfsIpFilter.Type.INCLUDE);
		if (!include.isEmpty()) {
			// Include and exclude together are rejected: a validation warning is added and the
			// full unfiltered list is returned.
			if (!exclude.isEmpty()) {
				addAndReportWarning(null,
						Warnings.NFS_FILTER_VALIDATION.error(), null);
				return storagePorts;
			}
			ipFilter = new NfsIpFilter(include, NfsIpFilter.Type.INCLUDE);
		}
		// Reached with only one of the two set, so exactly one filter type is built: include when
		// include alone was given, exclude when exclude alone was given.
		if (!exclude.isEmpty()) {
			ipFilter = new NfsIpFilter(exclude, NfsIpFilter.Type.EXCLUDE);
		}

		// The constructed NfsIpFilter decides which port IDs remain.
		return ipFilter.filter(storagePorts);

	}

	/**
	 * Writes a BEGIN banner so each command's log output can be found; logEnd writes the matching
	 * END banner.
	 */
	private void logBegin(String commandName) {
		logger.info("************************************");
		logger.info(String.format("BEGIN %s", commandName));
		logger.info("************************************");
	}

	private void logEnd(String commandName) {
		logger.info("************************************");
		logger.info(String.format("END %s", commandName));
		logger.info("************************************");
	}

	/**
	 * Sleeps for the configured delay before a command touches the array.
	 */
	private void delayStart(String milliseconds) {
		try {
			// The delay string is parsed with Long.valueOf, so it must hold a plain integer count
			// of milliseconds; a value of "0" means no wait.
			Thread.sleep(Long.valueOf(milliseconds));
		} catch (InterruptedException e) {
			// An interrupted sleep is logged and the command continues without restoring the
			// interrupt flag.
			logger.error(Trace.getMessageAndTrace(e));
		}
	}

	/**
	 * Converts the shared state into the reply: an error takes precedence over warnings, warnings
	 * over plain success.
	 */
	private CommandResult getCommandResult() {
		// When an error is present the warnings are kept as they are, since only the warnings
		// branch clears them.
		if (error != null) {
			return CommandResult.buildWithError(error);
		} else if (warnings != null) {
			com.vmware.srm.xml.response.Warnings cmdWarnings = warnings;
			// Warnings are cleared as they are handed over, so the next command starts with none.
			warnings = null;
			return CommandResult.buildWithWarnings(cmdWarnings.getWarning());
		} else {
			return CommandResult.build();
		}
	}

	/**
	 * Resolves the array and then the replicated device by the Device's ID; a null lookup result
	 * becomes StorageDeviceNotFoundException, so callers never receive null.
	 */
	private IStorageDevice getReplicatedDevice(String arrayId, Device device) throws ArrayNotFoundException, StorageDeviceNotFoundException {
		IArray array = arrayManager.getArray(arrayId);
		IStorageDevice storageDevice = array.getReplicatedStorageDeviceById(device.getId());

		// Turning null into an exception lets each command handle a missing device in its catch
		// blocks instead of null checks.
		if (null == storageDevice) {
			throw new StorageDeviceNotFoundException(device.getId());
		}
		return storageDevice;
	}

	/**
	 * Same lookup as the Device overload, taking a raw ID string and logging it first.
	 */
	private IStorageDevice getReplicatedDevice(String arrayId, String deviceId) throws ArrayNotFoundException, StorageDeviceNotFoundException {
		IArray array = arrayManager.getArray(arrayId);
		logger.info("Fetching replicated device by id " + deviceId);
		IStorageDevice storageDevice = array.getReplicatedStorageDeviceById(deviceId);

		if (null == storageDevice) {
			throw new StorageDeviceNotFoundException(deviceId);
		}
		return storageDevice;
	}

	/**
	 * Polls the source-side device until it reports failed over; only a SOURCE role is allowed to
	 * wait here.
	 */
	private void waitForSourceFailedOver(IStorageDevice storageDevice) throws InterruptedException, CommandRunOnWrongSiteException {

		ReplicationRole role = null;
		if (null != storageDevice) {
			role = storageDevice.replicationRole();
		}
		// A null device or any role other than SOURCE throws CommandRunOnWrongSiteException
		// without waiting.
		if (null != role && role.equals(ReplicationRole.SOURCE)) {
			long timeWaited = 0L;
			long timeout = 15L * 1000L; // 15 seconds
			// Worked: 300 checks of 15,000 ms each give 4,500,000 ms, which is 75 minutes.
			long maxTimeToWait = 300L * timeout; // 75 minutes

			while (!storageDevice.isFailedOver()) {
				Thread.sleep(timeout);
				timeWaited += timeout;
				if (timeWaited >= maxTimeToWait) {
					logger.error("Max timeout reached waiting for source side to complete failover.");
					// A timeout is signalled as a new InterruptedException, which callers treat as
					// their timeout or busy case.
					throw new InterruptedException();
				}
			}
		} else {
			logger.error("Failover completion status cannot be checked on the destination side.");
			throw new CommandRunOnWrongSiteException();
		}
	}

	/**
	 * Same polling scheme as the source wait, but only for a DESTINATION role and with a shorter
	 * limit.
	 */
	private void waitForDestinationFailedOver(IStorageDevice storageDevice) throws InterruptedException, CommandRunOnWrongSiteException {

		ReplicationRole role = null;
		if (null != storageDevice) {
			role = storageDevice.replicationRole();
		}
		if (null != role && role.equals(ReplicationRole.DESTINATION)) {
			long timeWaited = 0L;
			long timeout = 15L * 1000L; // 15 seconds
			// Worked: 20 checks of 15,000 ms each give 300,000 ms, which is 5 minutes.
			long maxTimeToWait = 20L * timeout; //5 minutes

			while (!storageDevice.isFailedOver()) {
				logger.info("Waiting target device finish failover and status update...");
				Thread.sleep(timeout);
				timeWaited += timeout;
				if (timeWaited >= maxTimeToWait) {
					logger.error("Max timeout reached waiting for target side to complete failover.");
					// Thrown as InterruptedException so failover maps it to the waiting-timeout
					// error.
					throw new InterruptedException();
				}
			}
		} else {
			logger.error("Target failover completion status check on wrong side.");
			throw new CommandRunOnWrongSiteException();
		}
	}

	/**
	 * Polls the sync state every fifteen seconds until it is SYNCHRONIZED; there is no role check
	 * here.
	 */
	private void waitForSyncCompletion(IStorageDevice storageDevice) throws InterruptedException {

		long timeWaited = 0L;
		long timeout = 15L * 1000L; // 15 seconds
		// Worked: 5 × 60 × 60 × 1000 = 18,000,000 ms, so at most 1,200 checks of 15 seconds each.
		long maxTimeToWait = 5L * 60L * 60L * 1000L; // 5 hours
		SyncState syncState = storageDevice.getSyncStatus();
		logger.info("Current sync status is " + syncState.name());
		// A device already synchronized at the first read returns at once without sleeping.
		while (!syncState.equals(SyncState.SYNCHRONIZED)) {
			logger.info("Waiting " + (timeout/1000) + " seconds to check on sync status again...");
			Thread.sleep(timeout);
			syncState = storageDevice.getSyncStatus();
			timeWaited += timeout;
			if (timeWaited >= maxTimeToWait) {
				logger.error("Max timeout reached waiting for source side to complete failover");
				// The timeout is signalled as InterruptedException, which prepareFailover records
				// as the device being busy.
				throw new InterruptedException();
			}
		}
	}

	/**
	 * Logs the optional text, records the error and logs the exception trace; each part is skipped
	 * when null.
	 */
	private void setAndReportError(String addedText, com.vmware.srm.xml.response.Error error, Exception ex) {
		if (null != addedText && !addedText.isEmpty()) {
			logger.error(addedText);
		}
		if (null != error) {
			// A later error overwrites an earlier one, so only the most recent error reaches the
			// result.
			this.error = error;
			logger.error(error);
		}
		if (null != ex) {
			logger.error(Trace.getMessageAndTrace(ex));
		}
	}

	/**
	 * Appends the warning to the shared list and logs it; a null warning leaves the list unchanged
	 * and only the text and trace are logged.
	 */
	private void addAndReportWarning(String addedText, com.vmware.srm.xml.response.Error warning, Exception ex) {
		if (null != warning) {
			// The list is created on first use, so warnings stays null until a real warning is
			// added.
			if (null == warnings) {
				warnings = new com.vmware.srm.xml.response.Warnings();
			}
			warnings.getWarning().add(warning);
			logger.warn(warning);
		}
		// The free text is only logged, never stored, so callers see only the warning definition.
		if (null != addedText && !addedText.isEmpty()) {
			logger.warn(addedText);
		}
		if (null != ex) {
			logger.warn(Trace.getMessageAndTrace(ex));
		}
	}
}

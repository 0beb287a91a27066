/*
 * Every command follows one path: main unmarshals the request, run opens the first connection if
 * present, dispatch picks a builder by command name, and that builder fills the shared response
 * field. Per-device builders wrap each handler call in perDevice, which turns the returned value,
 * any thrown exception and the handler's changed error or warnings into one status entry. A
 * failure escaping a builder reaches run's catch blocks and becomes a whole-response error through
 * fail, which prefers an error the handler already holds. The connection is closed in run's
 * finally, and only when it was actually opened.
 */
package com.emc.sra;

import com.emc.sra.error_handling.ErrorDefinitions;
import com.emc.sra.exception.ArrayDiscoveryException;
import com.emc.sra.exception.DeviceDiscoveryException;
import com.emc.sra.platform.ReplicationRole;
import com.emc.sra.vnxe.SraCommandHandler;
import com.emc.util.exception_util.Trace;
import com.emc.util.net.AddressNotReachableException;
import com.emc.util.net.AuthenticationFailedException;
import com.vmware.srm.xml.request.CheckFailoverParameters;
import com.vmware.srm.xml.request.Command;
import com.vmware.srm.xml.request.ConfigureReplicationParameters;
import com.vmware.srm.xml.request.Connection;
import com.vmware.srm.xml.request.Connections;
import com.vmware.srm.xml.request.DiscoverDevicesParameters;
import com.vmware.srm.xml.request.FailoverParameters;
import com.vmware.srm.xml.request.PrepareFailoverParameters;
import com.vmware.srm.xml.request.QueryDeviceDetailsParameters;
import com.vmware.srm.xml.request.QueryReplicationSettingsParameters;
import com.vmware.srm.xml.request.QuerySyncStatusParameters;
import com.vmware.srm.xml.request.SyncOnceParameters;
import com.vmware.srm.xml.request.TargetDeviceToFailoverBase;
import com.vmware.srm.xml.request.TestFailoverStopParameters;
import com.vmware.srm.xml.response.AdapterCapabilities;
import com.vmware.srm.xml.response.AdapterConnectionParameters;
import com.vmware.srm.xml.response.Array;
import com.vmware.srm.xml.response.ArrayModel;
import com.vmware.srm.xml.response.Arrays;
import com.vmware.srm.xml.response.DeviceDetails;
import com.vmware.srm.xml.response.DeviceFailoverResult;
import com.vmware.srm.xml.response.DeviceStatus;
import com.vmware.srm.xml.response.DeviceStatusResults;
import com.vmware.srm.xml.response.Error;
import com.vmware.srm.xml.response.FailoverResults;
import com.vmware.srm.xml.response.Features;
import com.vmware.srm.xml.response.Identity;
import com.vmware.srm.xml.response.PeerArrays;
import com.vmware.srm.xml.response.ReplicatedDevices;
import com.vmware.srm.xml.response.ReplicationSettings;
import com.vmware.srm.xml.response.ReplicationSettingsById;
import com.vmware.srm.xml.response.ReplicationSoftware;
import com.vmware.srm.xml.response.Response;
import com.vmware.srm.xml.response.SourceDevice;
import com.vmware.srm.xml.response.SourceDeviceStatus;
import com.vmware.srm.xml.response.SourceDeviceStatusResults;
import com.vmware.srm.xml.response.Status;
import com.vmware.srm.xml.response.StoragePort;
import com.vmware.srm.xml.response.Success;
import com.vmware.srm.xml.response.SyncResult;
import com.vmware.srm.xml.response.SyncResultById;
import com.vmware.srm.xml.response.SyncResultByKey;
import com.vmware.srm.xml.response.SyncResults;
import com.vmware.srm.xml.response.TargetDevice;
import com.vmware.srm.xml.response.TargetDeviceStatus;
import com.vmware.srm.xml.response.TargetDeviceStatusResults;
import com.vmware.srm.xml.response.TestFailoverResults;
import com.vmware.srm.xml.response.WarningDefinitions;
import com.vmware.srm.xml.response.Warnings;

import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.function.Function;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;

/**
 * The adapter's entry point, run by the host once per command: reads one Command from standard
 * input, drives SraCommandHandler (connecting to the command's first Connection, if any) and
 * writes one Response to the command's OutputFile, or to standard output when it names none.
 * Device commands call the handler once per device; each device's entry holds Success or its
 * Error, and its Warnings. Standard output carries the XML only: logging goes to standard error,
 * and so does anything else printed while the command runs.
 */
public class Main {
	private static final Logger logger = Logger.getLogger(Main.class);

	/** One handler call; it may throw the handler's checked exceptions. */
	private interface Call<T> {
		/**
		 * Unlike Supplier, this lets a lambda throw checked exceptions such as
		 * DeviceDiscoveryException, which perDevice turns into a device error instead of letting
		 * it escape.
		 */
		T call() throws Exception;
	}

	/** One of the handler's calls that set a device's replication up again after a failover. */
	private interface ReplicationCall {
		/**
		 * Matches the signature of the handler's four replication methods, so dispatch can pass
		 * each one as a method reference.
		 */
		CommandResult call(Device device, String arrayId, String peerArrayId);
	}

	/**
	 * main builds one Main per run, so this handler and its recorded error and warnings are not
	 * shared with any earlier command in the process.
	 */
	private final SraCommandHandler handler = new SraCommandHandler();
	/**
	 * Shared by the builders and fail; both may write to it in one command, as discoverDevices
	 * sets devices and also an error.
	 */
	private final Response response = new Response();

	public static void main(String[] args) {
		// The real standard output is kept before redirection, so stray prints during the command
		// go to standard error and only the marshalled XML reaches this stream.
		PrintStream out = System.out;
		System.setOut(System.err);
		// Stays null when reading the request fails. That selects INVALID_COMMAND over
		// INTERNAL_ERROR and sends the response to standard output.
		Command command = null;
		Response response;
		try {
			// A document whose root is not a Command fails this cast. The exception is caught
			// below with command still null, so it is reported as an invalid command.
			command = (Command) JAXBContext.newInstance(com.vmware.srm.xml.request.ObjectFactory.class)
					.createUnmarshaller().unmarshal(System.in);
			response = new Main().run(command);
		} catch (Exception e) {
			logger.error(Trace.getMessageAndTrace(e));
			// Reached when the request cannot be read, or when creating or running Main throws
			// past run's own handlers. It replaces any partial response.
			response = new Response();
			response.setError(command == null ? ErrorDefinitions.INVALID_COMMAND() : ErrorDefinitions.INTERNAL_ERROR());
		}
		try {
			Marshaller marshaller = JAXBContext.newInstance(com.vmware.srm.xml.response.ObjectFactory.class).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			String outputFile = command == null ? null : command.getOutputFile();
			// A blank OutputFile counts as none; otherwise the path is trimmed first, so
			// whitespace around it in the request is ignored.
			if (outputFile == null || outputFile.isBlank()) {
				marshaller.marshal(response, out);
			} else {
				marshaller.marshal(response, new File(outputFile.trim()));
			}
		} catch (JAXBException e) {
			logger.error("The response could not be written: " + Trace.getMessageAndTrace(e));
			// The process exits with status one only when the response cannot be written. A
			// written error response still ends normally.
			System.exit(1);
		}
	}

	Response run(Command command) {
		// A missing name becomes empty, which matches no case in dispatch and is reported as
		// INVALID_COMMAND.
		String name = command.getName() == null ? "" : command.getName().trim();
		JAXBElement<?> parameters = command.getCommandParameters();
		logger.info("Command " + name + (parameters == null ? "" : " with " + parameters.getName().getLocalPart()));
		Connections connections = command.getConnections();
		// Only the first connection is used; an absent or empty list means the command runs
		// without opening one.
		Connection connection = connections == null || connections.getConnection().isEmpty() ? null : connections.getConnection().get(0);
		boolean opened = false;
		try {
			if (connection != null) {
				opened = handler.openConnection(connection);
				if (!opened) {
					// Returning here skips dispatch, and opened is still false, so finally closes
					// nothing.
					return fail(ErrorDefinitions.ADDRESS_NOT_REACHABLE(), null);
				}
			}
			// The JAXB wrapper is unwrapped so as() can check the type. Absent parameters pass
			// null, which as() rejects for commands that need them.
			dispatch(name, parameters == null ? null : parameters.getValue());
		} catch (AddressNotReachableException e) {
			fail(ErrorDefinitions.ADDRESS_NOT_REACHABLE(), e);
		} catch (AuthenticationFailedException e) {
			fail(ErrorDefinitions.AUTHENTICATION_FAILED(), e);
		} catch (ArrayDiscoveryException e) {
			// The cause picks between the two discovery errors; any cause other than
			// NO_ARRAYS_FOUND is reported as ARRAY_NOT_FOUND.
			fail(e.cause() == ArrayDiscoveryException.Cause.NO_ARRAYS_FOUND ? ErrorDefinitions.NO_ARRAYS_FOUND() : ErrorDefinitions.ARRAY_NOT_FOUND(), e);
		} catch (IllegalArgumentException e) {
			fail(ErrorDefinitions.INVALID_COMMAND(), e);
		} catch (RuntimeException e) {
			fail(ErrorDefinitions.INTERNAL_ERROR(), e);
		} finally {
			// Closing here keeps the connection open for every handler call the command makes. It
			// is skipped when openConnection returned false or threw.
			if (opened) {
				handler.closeConnection();
			}
		}
		// Returned whether dispatch succeeded or fail recorded an error.
		return response;
	}

	/** Unknown names and missing or mismatched parameters throw IllegalArgumentException. */
	private void dispatch(String name, Object parameters) throws ArrayDiscoveryException {
		// Names are matched exactly and case-sensitively after trimming. Each arrow case runs
		// alone, with no fall-through.
		switch (name) {
		case "queryInfo" -> response.setAdapterInfo(handler.queryInfo());
		case "queryCapabilities" -> response.setAdapterCapabilities(queryCapabilities());
		case "queryConnectionParameters" -> {
			AdapterConnectionParameters connectionParameters = new AdapterConnectionParameters();
			// No request opaques are forwarded; the handler is called with null.
			connectionParameters.setOpaques(handler.queryConnectionParameters(null));
			response.setAdapterConnectionParameters(connectionParameters);
		}
		case "queryErrorDefinitions" -> {
			com.vmware.srm.xml.response.ErrorDefinitions errors = new com.vmware.srm.xml.response.ErrorDefinitions();
			errors.getErrorDefinition().addAll(handler.queryErrorDefinitions());
			WarningDefinitions warnings = new WarningDefinitions();
			warnings.getWarningDefinition().addAll(handler.queryWarningDefinitions());
			response.setErrorDefinitions(errors);
			response.setWarningDefinitions(warnings);
		}
		case "discoverArrays" -> response.setArrays(discoverArrays());
		case "discoverDevices" -> response.setReplicatedDevices(discoverDevices(as(parameters, DiscoverDevicesParameters.class)));
		case "queryDeviceDetails" -> response.setDeviceDetails(queryDeviceDetails(as(parameters, QueryDeviceDetailsParameters.class)));
		case "queryReplicationSettings" -> response.setReplicationSettings(queryReplicationSettings(as(parameters, QueryReplicationSettingsParameters.class)));
		case "syncOnce" -> {
			SyncOnceParameters p = as(parameters, SyncOnceParameters.class);
			// syncOnce names only protected-side devices, so the key list is empty and no
			// recovery-side entries are produced.
			response.setSyncResults(syncResults(p.getSourceDevices().getSourceDevice().stream().map(d -> d.getId()).toList(), List.of(),
					device -> handler.syncOnce(device, p.getArrayId(), p.getPeerArrayId())));
		}
		case "querySyncStatus" -> {
			QuerySyncStatusParameters p = as(parameters, QuerySyncStatusParameters.class);
			response.setSyncResults(syncResults(p.getSourceDevices().getSourceDevice().stream().map(d -> d.getId()).toList(),
					p.getTargetDevices().getTargetDevice().stream().map(d -> d.getKey()).toList(),
					device -> handler.querySyncStatus(device, p.getArrayId(), p.getPeerArrayId())));
		}
		case "checkTestFailoverStart", "checkFailover" -> {
			CheckFailoverParameters p = as(parameters, CheckFailoverParameters.class);
			// The license check applies only to checkTestFailoverStart; checkFailover goes
			// straight to the per-device checks.
			if (name.equals("checkTestFailoverStart") && !handler.snapshotLicenseEnabled(p.getArrayId())) {
				// This failure replaces all per-device entries with one response error.
				// INTERNAL_ERROR's code is reused with its own description and fix hint, though
				// fail substitutes any error the handler already holds.
				Error error = ErrorDefinitions.INTERNAL_ERROR();
				error.setDescription("The snapshot license is not enabled on array " + p.getArrayId() + ".");
				error.setFixHint("Install the snapshot license on the array, then run the test again.");
				fail(error, null);
			} else {
				response.setTargetDeviceStatusResults(targetDeviceStatus(p.getTargetDevices().getTargetDevice().stream().map(d -> d.getKey()).toList(),
						device -> handler.checkFailoverPrerequisites(device, p.getArrayId())));
			}
		}
		// Reads the same FailoverParameters type as a real failover, but builds a result shape
		// that can carry snapshots.
		case "testFailoverStart" -> response.setTestFailoverResults(testFailoverStart(as(parameters, FailoverParameters.class)));
		case "testFailoverStop" -> {
			TestFailoverStopParameters p = as(parameters, TestFailoverStopParameters.class);
			response.setTargetDeviceStatusResults(targetDeviceStatus(p.getTargetDevices().getTargetDevice().stream().map(d -> d.getKey()).toList(),
					device -> handler.stopTestFailover(device, p.getArrayId())));
		}
		case "prepareFailover" -> response.setSourceDeviceStatusResults(prepareFailover(as(parameters, PrepareFailoverParameters.class)));
		case "failover" -> response.setFailoverResults(failover(as(parameters, FailoverParameters.class)));
		// The four replication commands share configureReplication and differ only in the handler
		// method passed in.
		case "prepareRestoreReplication" -> response.setDeviceStatusResults(configureReplication(parameters, handler::prepareRestoreReplication));
		case "restoreReplication" -> response.setDeviceStatusResults(configureReplication(parameters, handler::restoreReplication));
		case "prepareReverseReplication" -> response.setDeviceStatusResults(configureReplication(parameters, handler::prepareReverseReplication));
		case "reverseReplication" -> response.setDeviceStatusResults(configureReplication(parameters, handler::reverseReplication));
		default -> throw new IllegalArgumentException("Unknown command '" + name + "'");
		}
	}

	private AdapterCapabilities queryCapabilities() {
		AdapterCapabilities capabilities = new AdapterCapabilities();
		capabilities.getArrayModels().getArrayModel().addAll(handler.getSupportedArrayModels());
		capabilities.getReplicationSoftwares().getReplicationSoftware().addAll(handler.getReplicationSoftwares());
		capabilities.getCommands().getCommand().addAll(handler.getSupportedCommands());
		Features features = new Features();
		features.getProtocols().getProtocol().addAll(handler.getSupportedProtocols());
		features.setConsistencyGroupsSupported(handler.consistencyGroupsSupported());
		features.setMultiArrayDiscoverySupported(handler.multiArrayDiscoverySupported());
		features.setDynamicAccessRestrictionSupported(handler.dynamicAccessRestrictionSupported());
		features.setMoreThanOneLunPerIscsiTargetSupported(handler.moreThanOneLunPerIscsiTargetSupported());
		Features.VmImageConsistency vmImageConsistency = new Features.VmImageConsistency();
		vmImageConsistency.setSupported(handler.virtualMachineImageConsistencySupported());
		features.setVmImageConsistency(vmImageConsistency);
		capabilities.setFeatures(features);
		return capabilities;
	}

	private Arrays discoverArrays() throws ArrayDiscoveryException {
		Arrays arrays = new Arrays();
		// A discovery failure propagates to run, and no partial array list is kept.
		for (StorageArray storageArray : handler.discoverArrays()) {
			Array array = new Array();
			array.setId(storageArray.id());
			array.setName(storageArray.name());
			// The model string is looked up among the supported models, so a known model carries
			// its full definition.
			array.setModel(arrayModel(storageArray.model()));
			ReplicationSoftware software = new ReplicationSoftware();
			software.setName(storageArray.software());
			software.setVersion(storageArray.softwareVersion());
			array.setReplicationSoftware(software);
			for (String peerArrayId : storageArray.peerArrayIds()) {
				PeerArrays.PeerArray peerArray = new PeerArrays.PeerArray();
				peerArray.setId(peerArrayId);
				array.getPeerArrays().getPeerArray().add(peerArray);
			}
			arrays.getArray().add(array);
		}
		return arrays;
	}

	/** The supported model of that name (with its vendor), else the bare name. */
	private ArrayModel arrayModel(String name) {
		// The supported list is fetched again for each array and scanned in order; the first equal
		// name wins, and a null name matches none.
		for (ArrayModel model : handler.getSupportedArrayModels()) {
			if (model.getName().equals(name)) {
				return model;
			}
		}
		ArrayModel model = new ArrayModel();
		model.setName(name);
		return model;
	}

	/** The handler's error and warnings of discoverDevices belong to the whole response. */
	private ReplicatedDevices discoverDevices(DiscoverDevicesParameters p) {
		ReplicatedDevices devices = new ReplicatedDevices();
		// Unlike the other device commands, these calls are not wrapped in perDevice, so a thrown
		// exception fails the whole command rather than one entry.
		for (Device device : handler.discoverDevices(p.getArrayId(), p.getPeerArrayId())) {
			// Any role other than SOURCE, including null, is reported as a recovery-side device.
			if (device.getRole() == ReplicationRole.SOURCE) {
				SourceDevice source = new SourceDevice();
				source.setId(device.getId());
				source.setState(xmlName(device.getState()));
				source.setName(device.getName());
				source.setIdentity(identity(device.getIdentity()));
				// A protected-side device carries its partner's key nested inside it, not as a
				// separate recovery-side entry.
				SourceDevice.TargetDevice target = new SourceDevice.TargetDevice();
				target.setKey(device.getKey());
				source.setTargetDevice(target);
				devices.getSourceDevices().getSourceDevice().add(source);
			} else {
				TargetDevice target = new TargetDevice();
				target.setKey(device.getKey());
				target.setState(xmlName(device.getState()));
				target.setName(device.getName());
				target.setIdentity(identity(device.getIdentity()));
				devices.getTargetDevices().getTargetDevice().add(target);
			}
		}
		// Ports are listed for the local array only, and each port's type is asked for separately
		// by its id.
		for (String id : handler.storagePortIds(p.getArrayId())) {
			StoragePort port = new StoragePort();
			port.setId(id);
			port.setType(handler.storagePortType(id));
			devices.getStoragePorts().getStoragePort().add(port);
		}
		// Checked after both loops, so an error recorded during the port queries is reported too.
		if (handler.hasError()) {
			response.setError(handler.getError());
		}
		if (handler.hasWarnings()) {
			response.setWarnings(handler.getWarnings());
		}
		return devices;
	}

	private DeviceDetails queryDeviceDetails(QueryDeviceDetailsParameters p) {
		DeviceDetails details = new DeviceDetails();
		for (var d : p.getDevices().getDevice()) {
			DeviceDetails.Device entry = new DeviceDetails.Device();
			entry.setId(d.getId());
			entry.setKey(d.getKey());
			// The id is preferred when both are given. On failure perDevice returns null and the
			// entry keeps only its names and error.
			Device device = perDevice(entry, () -> handler.getDevice(d.getId() != null ? d.getId() : d.getKey(), p.getArrayId(), p.getPeerArrayId()));
			if (device != null) {
				// A key supplied in the request is kept; the discovered key fills in only when the
				// request named the device by id alone.
				if (d.getKey() == null) {
					entry.setKey(device.getKey());
				}
				entry.setState(xmlName(device.getState()));
				entry.setName(device.getName());
				entry.setIdentity(identity(device.getIdentity()));
			}
			details.getDevice().add(entry);
		}
		return details;
	}

	private ReplicationSettings queryReplicationSettings(QueryReplicationSettingsParameters p) {
		ReplicationSettings settings = new ReplicationSettings();
		for (var d : p.getSourceDevices().getSourceDevice()) {
			ReplicationSettingsById entry = new ReplicationSettingsById();
			entry.setId(d.getId());
			// The handler sees a device holding only its id. A failed device gets a null custom
			// value next to its error.
			entry.setCustom(perDevice(entry, () -> handler.queryReplicationSettings(new Device(d.getId()), p.getArrayId(), p.getPeerArrayId())));
			settings.getSourceDevices().getSourceDevice().add(entry);
		}
		return settings;
	}

	/**
	 * Protected-side devices named by their ids and recovery-side devices by their keys, each
	 * synced or queried by call.
	 */
	private SyncResults syncResults(List<String> ids, List<String> keys, Function<Device, SyncStatus> call) {
		SyncResults results = new SyncResults();
		for (String id : ids) {
			SyncResultById entry = new SyncResultById();
			entry.setId(id);
			// Each device is built fresh from its name alone, so nothing from one call carries
			// into the next.
			sync(entry, () -> call.apply(new Device(id)));
			results.getSourceDevices().getSourceDevice().add(entry);
		}
		for (String key : keys) {
			SyncResultByKey entry = new SyncResultByKey();
			entry.setKey(key);
			// The key is stored as the Device's id, since Device takes one name in its
			// constructor.
			sync(entry, () -> call.apply(new Device(key)));
			results.getTargetDevices().getTargetDevice().add(entry);
		}
		return results;
	}

	private void sync(SyncResult entry, Call<SyncStatus> call) {
		SyncStatus status = perDevice(entry, call);
		// State, progress and remaining time are copied only after success; a failed entry carries
		// just its error and warnings.
		if (status != null) {
			entry.setState(xmlName(status.getState()));
			entry.setProgress(status.getProgress());
			entry.setRemainingTime(status.getRemainingTime());
		}
	}

	private TestFailoverResults testFailoverStart(FailoverParameters p) {
		TestFailoverResults results = new TestFailoverResults();
		for (var d : p.getTargetDevices().getTargetDevice()) {
			TestFailoverResults.TargetDevices.TargetDevice entry = new TestFailoverResults.TargetDevices.TargetDevice();
			entry.setKey(d.getKey());
			Device device = withInitiators(d);
			// A missing recovery point, or one without an id, is passed as an empty string rather
			// than null.
			String recoveryPointId = d.getRecoveryPoint() == null || d.getRecoveryPoint().getId() == null ? "" : d.getRecoveryPoint().getId();
			// perDevice takes warnings from this result's inner CommandResult, so test-failover
			// warnings reach the entry.
			StartTestFailoverDeviceResult result = perDevice(entry, () -> handler.startTestFailover(device, p.getArrayId(), recoveryPointId));
			// A success without a snapshot still yields a successful entry, just with no snapshot.
			if (result != null && result.getSnapshot() != null) {
				var taken = result.getSnapshot();
				com.vmware.srm.xml.response.Snapshot snapshot = new com.vmware.srm.xml.response.Snapshot();
				snapshot.setId(taken.getId());
				snapshot.setRecoveryPointId(taken.getRecoveryPointId());
				snapshot.setUuid(taken.getUuid());
				snapshot.setTimestamp(taken.getTimestamp());
				entry.setSnapshot(snapshot);
			}
			results.getTargetDevices().getTargetDevice().add(entry);
		}
		return results;
	}

	private SourceDeviceStatusResults prepareFailover(PrepareFailoverParameters p) {
		SourceDeviceStatusResults results = new SourceDeviceStatusResults();
		for (var d : p.getSourceDevices().getSourceDevice()) {
			SourceDeviceStatus entry = new SourceDeviceStatus();
			entry.setId(d.getId());
			// Only the status is kept. perDevice records success or error and warnings, and the
			// returned value is not used further.
			perDevice(entry, () -> handler.prepareFailover(new Device(d.getId()), p.getArrayId()));
			results.getSourceDevices().getSourceDevice().add(entry);
		}
		return results;
	}

	private FailoverResults failover(FailoverParameters p) {
		FailoverResults results = new FailoverResults();
		for (var d : p.getTargetDevices().getTargetDevice()) {
			DeviceFailoverResult entry = new DeviceFailoverResult();
			entry.setKey(d.getKey());
			Device device = withInitiators(d);
			// The initiators gathered from all access groups go both inside the device and as the
			// separate argument.
			perDevice(entry, () -> handler.failover(device, device.getInitiators(), p.getArrayId()));
			results.getTargetDevices().getTargetDevice().add(entry);
		}
		return results;
	}

	/** Devices named by their ids or keys, each set up again by call. */
	private DeviceStatusResults configureReplication(Object parameters, ReplicationCall call) {
		ConfigureReplicationParameters p = as(parameters, ConfigureReplicationParameters.class);
		DeviceStatusResults results = new DeviceStatusResults();
		for (var d : p.getDevices().getDevice()) {
			DeviceStatus entry = new DeviceStatus();
			entry.setId(d.getId());
			entry.setKey(d.getKey());
			// As in queryDeviceDetails, the id is preferred over the key, and whichever is used
			// becomes the Device's id.
			Device device = new Device(d.getId() != null ? d.getId() : d.getKey());
			perDevice(entry, () -> call.call(device, p.getArrayId(), p.getPeerArrayId()));
			results.getDevices().getDevice().add(entry);
		}
		return results;
	}

	/** Recovery-side devices named by their keys, each checked or stopped by call. */
	private TargetDeviceStatusResults targetDeviceStatus(List<String> keys, Function<Device, ?> call) {
		TargetDeviceStatusResults results = new TargetDeviceStatusResults();
		for (String key : keys) {
			TargetDeviceStatus entry = new TargetDeviceStatus();
			entry.setKey(key);
			// One Function covers both the prerequisite check and the test-failover stop, whose
			// return types differ.
			perDevice(entry, () -> call.apply(new Device(key)));
			results.getTargetDevices().getTargetDevice().add(entry);
		}
		return results;
	}

	/**
	 * Calls the handler for one device and records in entry what that call alone produced: Success
	 * or the device's Error, and its Warnings. The handler keeps its last error for good and, while
	 * an error is set, its pending warnings, so only an error object and warnings new since the
	 * call began count for this device. Gives the call's value, or null when the device failed.
	 */
	private <T> T perDevice(Status entry, Call<T> call) {
		// Captured by reference: a handler error counts for this device only if a different object
		// is present after the call.
		Error before = handler.getError();
		// Copied because the handler's warning list may grow during the call; comparing against
		// the copy isolates the new warnings.
		List<Error> earlier = List.copyOf(pendingWarnings());
		T value = null;
		Error error = null;
		try {
			value = call.call();
		} catch (DeviceDiscoveryException e) {
			// A device that cannot be found is logged by message only and reported as
			// DEVICE_NOT_FOUND. Any other exception is logged with its trace as INTERNAL_ERROR.
			logger.error(e.getMessage());
			error = ErrorDefinitions.DEVICE_NOT_FOUND();
		} catch (Exception e) {
			logger.error(Trace.getMessageAndTrace(e));
			error = ErrorDefinitions.INTERNAL_ERROR();
		}
		// A newly recorded handler error overrides one taken from an exception, so if the call
		// both set an error and threw, the handler's error is kept.
		if (handler.getError() != before) {
			error = handler.getError();
		}
		// Warnings come from a CommandResult or from a test-failover result's inner one; other
		// return types, such as SyncStatus, add none here.
		CommandResult result = value instanceof StartTestFailoverDeviceResult started ? started.getResult()
				: value instanceof CommandResult commandResult ? commandResult : null;
		Warnings warnings = new Warnings();
		if (result != null) {
			warnings.getWarning().addAll(result.getWarnings());
		}
		// Example: with earlier holding w1, and w1 and w2 pending after the call, the result's
		// warnings plus w2 remain once w1 is removed.
		warnings.getWarning().addAll(pendingWarnings());
		// removeAll drops every warning equal to one pending before the call, including equal ones
		// returned in the CommandResult.
		warnings.getWarning().removeAll(earlier);
		// Exactly one of Success and Error is set on the entry.
		entry.setSuccess(error == null ? new Success() : null);
		entry.setError(error);
		// An empty warning set is stored as null rather than as an empty container.
		entry.setWarnings(warnings.getWarning().isEmpty() ? null : warnings);
		// Callers treat null as failure and skip copying details; a successful call that itself
		// returned null looks the same.
		return error == null ? value : null;
	}

	private List<Error> pendingWarnings() {
		// An immutable empty list when nothing is pending, so callers never get null.
		return handler.hasWarnings() ? handler.getWarnings().getWarning() : List.of();
	}

	/** The recovery-side device named by its key, with the initiators of all its access groups. */
	private static Device withInitiators(TargetDeviceToFailoverBase d) {
		Device device = new Device(d.getKey());
		// Initiators from every access group are merged in order into one list, and duplicates
		// across groups are kept.
		for (var group : d.getAccessGroups().getAccessGroup()) {
			device.getInitiators().addAll(group.getInitiator());
		}
		return device;
	}

	private Response fail(Error error, Exception e) {
		if (e != null) {
			logger.error(Trace.getMessageAndTrace(e));
		}
		// An error the handler already recorded wins over the one passed in, so the passed error
		// appears only when the handler holds none.
		response.setError(handler.hasError() ? handler.getError() : error);
		return response;
	}

	private static <T> T as(Object parameters, Class<T> type) {
		// isInstance is false for null, so missing parameters fail here the same way as parameters
		// of the wrong type.
		if (!type.isInstance(parameters)) {
			throw new IllegalArgumentException("The command needs its " + type.getSimpleName());
		}
		return type.cast(parameters);
	}

	private static Identity identity(String value) {
		Identity identity = new Identity();
		identity.setValue(value);
		return identity;
	}

	/** READ_ONLY -> "read-only", WRITEABLE -> "writeable", SYNC_INPROGRESS -> "sync-inprogress". */
	private static String xmlName(Enum<?> value) {
		// A null state gives null, leaving the field unset.
		return value == null ? null : value.name().toLowerCase().replace('_', '-');
	}
}

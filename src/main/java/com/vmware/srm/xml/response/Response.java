/*
 * Acts as the root element, with one nullable field for each command result plus Error and
 * Warnings, each set through its own setter. A caller builds the result object, passes it to the
 * matching setter and marshals the Response; fields left null produce no element, so the output
 * carries only what was set. There are no getters, so the object is built to be written, not read
 * back.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The one response written for a command: the result element of the command, plus an Error when the
 * command as a whole failed and the Warnings not tied to one device.
 */
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
public class Response {
	/**
	 * Result of the adapter info query; like every field below, it stays null and absent unless
	 * its setter is called.
	 */
	@XmlElement(name = "AdapterInfo")
	private AdapterInfo adapterInfo;
	@XmlElement(name = "AdapterCapabilities")
	private AdapterCapabilities adapterCapabilities;
	@XmlElement(name = "AdapterConnectionParameters")
	private AdapterConnectionParameters adapterConnectionParameters;
	@XmlElement(name = "ErrorDefinitions")
	private ErrorDefinitions errorDefinitions;
	@XmlElement(name = "WarningDefinitions")
	private WarningDefinitions warningDefinitions;
	@XmlElement(name = "Arrays")
	private Arrays arrays;
	/**
	 * Discovery answer; its getters create the source, target and port wrappers, so each one asked
	 * for is written even if empty.
	 */
	@XmlElement(name = "ReplicatedDevices")
	private ReplicatedDevices replicatedDevices;
	@XmlElement(name = "DeviceDetails")
	private DeviceDetails deviceDetails;
	@XmlElement(name = "ReplicationSettings")
	private ReplicationSettings replicationSettings;
	@XmlElement(name = "SyncResults")
	private SyncResults syncResults;
	@XmlElement(name = "TestFailoverResults")
	private TestFailoverResults testFailoverResults;
	@XmlElement(name = "FailoverResults")
	private FailoverResults failoverResults;
	/**
	 * The source and target status results differ: source entries name devices by id, target
	 * entries by key.
	 */
	@XmlElement(name = "SourceDeviceStatusResults")
	private SourceDeviceStatusResults sourceDeviceStatusResults;
	@XmlElement(name = "TargetDeviceStatusResults")
	private TargetDeviceStatusResults targetDeviceStatusResults;
	@XmlElement(name = "DeviceStatusResults")
	private DeviceStatusResults deviceStatusResults;
	/**
	 * Command-wide error, separate from the Error that the Status of each device can carry.
	 */
	@XmlElement(name = "Error")
	private Error error;
	/**
	 * Warnings for the command as a whole; per-device warnings go in each Status.
	 */
	@XmlElement(name = "Warnings")
	private Warnings warnings;

	/**
	 * Setters replace any earlier value, so calling one twice keeps only the last object, and
	 * passing null removes the element.
	 */
	public void setAdapterInfo(AdapterInfo adapterInfo) {
		this.adapterInfo = adapterInfo;
	}

	public void setAdapterCapabilities(AdapterCapabilities adapterCapabilities) {
		this.adapterCapabilities = adapterCapabilities;
	}

	public void setAdapterConnectionParameters(AdapterConnectionParameters adapterConnectionParameters) {
		this.adapterConnectionParameters = adapterConnectionParameters;
	}

	public void setErrorDefinitions(ErrorDefinitions errorDefinitions) {
		this.errorDefinitions = errorDefinitions;
	}

	public void setWarningDefinitions(WarningDefinitions warningDefinitions) {
		this.warningDefinitions = warningDefinitions;
	}

	public void setArrays(Arrays arrays) {
		this.arrays = arrays;
	}

	public void setReplicatedDevices(ReplicatedDevices replicatedDevices) {
		this.replicatedDevices = replicatedDevices;
	}

	public void setDeviceDetails(DeviceDetails deviceDetails) {
		this.deviceDetails = deviceDetails;
	}

	public void setReplicationSettings(ReplicationSettings replicationSettings) {
		this.replicationSettings = replicationSettings;
	}

	public void setSyncResults(SyncResults syncResults) {
		this.syncResults = syncResults;
	}

	public void setTestFailoverResults(TestFailoverResults testFailoverResults) {
		this.testFailoverResults = testFailoverResults;
	}

	public void setFailoverResults(FailoverResults failoverResults) {
		this.failoverResults = failoverResults;
	}

	public void setSourceDeviceStatusResults(SourceDeviceStatusResults sourceDeviceStatusResults) {
		this.sourceDeviceStatusResults = sourceDeviceStatusResults;
	}

	public void setTargetDeviceStatusResults(TargetDeviceStatusResults targetDeviceStatusResults) {
		this.targetDeviceStatusResults = targetDeviceStatusResults;
	}

	public void setDeviceStatusResults(DeviceStatusResults deviceStatusResults) {
		this.deviceStatusResults = deviceStatusResults;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public void setWarnings(Warnings warnings) {
		this.warnings = warnings;
	}
}

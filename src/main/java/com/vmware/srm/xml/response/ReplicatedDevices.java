package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The answer to discoverDevices: the replicated devices of the array by their role there, and the storage
 * ports hosts reach the array through.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicatedDevices {
	/**
	 * These fields use the top-level SourceDevices, TargetDevices and StoragePorts types.
	 */
	@XmlElement(name = "SourceDevices")
	private SourceDevices sourceDevices;
	@XmlElement(name = "TargetDevices")
	private TargetDevices targetDevices;
	@XmlElement(name = "StoragePorts")
	private StoragePorts storagePorts;

	/**
	 * Each getter creates its holder on the first call, and a created holder is written even if it
	 * stays empty.
	 */
	public SourceDevices getSourceDevices() {
		return sourceDevices == null ? sourceDevices = new SourceDevices() : sourceDevices;
	}

	public TargetDevices getTargetDevices() {
		return targetDevices == null ? targetDevices = new TargetDevices() : targetDevices;
	}

	public StoragePorts getStoragePorts() {
		return storagePorts == null ? storagePorts = new StoragePorts() : storagePorts;
	}
}

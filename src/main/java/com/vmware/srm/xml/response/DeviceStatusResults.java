/*
 * Callers get the Devices wrapper, created on first call, and add DeviceStatus entries to its
 * list. Each entry is written as a Device element inside Devices.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to prepareRestoreReplication, restoreReplication, prepareReverseReplication and
 * reverseReplication, per device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DeviceStatusResults {
	@XmlElement(name = "Devices")
	private Devices devices;

	public Devices getDevices() {
		return devices == null ? devices = new Devices() : devices;
	}

	/**
	 * The empty type name binds this as an anonymous type local to the Devices element rather than
	 * as a named schema type.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Devices {
		@XmlElement(name = "Device")
		private List<DeviceStatus> device;

		public List<DeviceStatus> getDevice() {
			return device == null ? device = new ArrayList<DeviceStatus>() : device;
		}
	}

	/**
	 * Not filled: this adapter offers no groups.
	 */
	@XmlType(name = "")
	public static class ConsistencyGroups {
	}
}

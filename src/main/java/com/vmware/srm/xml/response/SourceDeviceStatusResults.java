/*
 * Nests SourceDeviceStatus entries inside a SourceDevices wrapper and creates both on first
 * access; callers add through getSourceDevices().getSourceDevice().
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to prepareFailover, per device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDeviceStatusResults {
	@XmlElement(name = "SourceDevices")
	private SourceDevices sourceDevices;

	/**
	 * Asking for it creates the wrapper, so an empty SourceDevices element is written even with no
	 * devices.
	 */
	public SourceDevices getSourceDevices() {
		return sourceDevices == null ? sourceDevices = new SourceDevices() : sourceDevices;
	}

	/**
	 * Inside this class, this nested SourceDevices hides the top-level class of the same name and
	 * holds SourceDeviceStatus entries, not SourceDevice ones.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class SourceDevices {
		@XmlElement(name = "SourceDevice")
		private List<SourceDeviceStatus> sourceDevice;

		public List<SourceDeviceStatus> getSourceDevice() {
			return sourceDevice == null ? sourceDevice = new ArrayList<SourceDeviceStatus>() : sourceDevice;
		}
	}

	/**
	 * Not filled: this adapter offers no groups.
	 */
	@XmlType(name = "")
	public static class ConsistencyGroups {
	}
}

/*
 * Models the failover result as a TargetDevices wrapper holding one DeviceFailoverResult per
 * device, and creates both the wrapper and its list on first request. Callers add entries to the
 * list from getTargetDevices().getTargetDevice().
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to failover, per device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FailoverResults {
	@XmlElement(name = "TargetDevices")
	private TargetDevices targetDevices;

	/**
	 * Calling this creates the wrapper, so an empty TargetDevices element is written even if no
	 * device is added; inside this class, TargetDevices means the nested type, not the top-level
	 * one.
	 */
	public TargetDevices getTargetDevices() {
		return targetDevices == null ? targetDevices = new TargetDevices() : targetDevices;
	}

	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class TargetDevices {
		@XmlElement(name = "TargetDevice")
		private List<DeviceFailoverResult> targetDevice;

		public List<DeviceFailoverResult> getTargetDevice() {
			return targetDevice == null ? targetDevice = new ArrayList<DeviceFailoverResult>() : targetDevice;
		}
	}

	/**
	 * Not filled: this adapter offers no groups.
	 */
	@XmlType(name = "")
	public static class TargetGroups {
	}
}

package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Parameters of failover and testFailoverStart (told apart by the element name): recovery-side devices by key, each with the
 * access groups whose initiators get access and, for a test, the recovery point.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FailoverParameters {
	@XmlElement(name = "ArrayId")
	private String arrayId;
	/**
	 * This is the nested TargetDevices below, holding TargetDeviceToFailover items, not the
	 * top-level class of the same name.
	 */
	@XmlElement(name = "TargetDevices")
	private TargetDevices targetDevices;

	public String getArrayId() {
		return arrayId;
	}

	/** Never null; empty when the command names none. */
	public TargetDevices getTargetDevices() {
		return targetDevices == null ? targetDevices = new TargetDevices() : targetDevices;
	}

	/**
	 * Anonymous type: it exists only as this content of FailoverParameters and has no schema type
	 * name of its own.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class TargetDevices {
		@XmlElement(name = "TargetDevice")
		private List<TargetDeviceToFailover> targetDevice;

		public List<TargetDeviceToFailover> getTargetDevice() {
			return targetDevice == null ? targetDevice = new ArrayList<TargetDeviceToFailover>() : targetDevice;
		}
	}

	/** Not read: this adapter offers no groups. */
	@XmlType(name = "")
	public static class TargetGroups {
	}
}

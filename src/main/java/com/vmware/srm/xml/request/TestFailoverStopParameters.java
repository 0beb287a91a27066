package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Parameters of testFailoverStop: recovery-side devices by key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TestFailoverStopParameters {
	@XmlElement(name = "ArrayId")
	private String arrayId;
	/**
	 * Top-level TargetDevices with key-only items; failover binds its own nested type here
	 * instead.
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
}

/*
 * Wraps the TargetDevice elements of a request, each named by a recovery-side key. The getter
 * returns an empty list, never null, when none are given.
 */
package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDevices {
	@XmlElement(name = "TargetDevice")
	private List<TargetDevice> targetDevice;

	public List<TargetDevice> getTargetDevice() {
		return targetDevice == null ? targetDevice = new ArrayList<TargetDevice>() : targetDevice;
	}
}

/*
 * Wraps the SourceDevice elements of a request. The getter creates the list on first call, so an
 * absent or empty element yields an empty list.
 */
package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDevices {
	@XmlElement(name = "SourceDevice")
	private List<SourceDevice> sourceDevice;

	public List<SourceDevice> getSourceDevice() {
		return sourceDevice == null ? sourceDevice = new ArrayList<SourceDevice>() : sourceDevice;
	}
}

/*
 * Wraps the Device elements of a request. getDevice returns an empty list rather than null when
 * the command lists none.
 */
package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Devices {
	@XmlElement(name = "Device")
	private List<Device> device;

	public List<Device> getDevice() {
		return device == null ? device = new ArrayList<Device>() : device;
	}
}

package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Parameters of queryDeviceDetails: the devices, each by id (protected side) or key (recovery side).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QueryDeviceDetailsParameters {
	/**
	 * Null when ArrayId is absent; no default is put in its place.
	 */
	@XmlElement(name = "ArrayId")
	private String arrayId;
	@XmlElement(name = "PeerArrayId")
	private String peerArrayId;
	/**
	 * Each Device may carry id, key or both; whichever is set tells which side it is on.
	 */
	@XmlElement(name = "Devices")
	private Devices devices;

	public String getArrayId() {
		return arrayId;
	}

	/** Null when the command names no peer array. */
	public String getPeerArrayId() {
		return peerArrayId;
	}

	/** Never null; empty when the command names none. */
	public Devices getDevices() {
		return devices == null ? devices = new Devices() : devices;
	}
}

package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Parameters of discoverDevices: the array and its peer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DiscoverDevicesParameters {
	/**
	 * Element names must match exactly and be in the adapter namespace; any other name leaves the
	 * field null.
	 */
	@XmlElement(name = "ArrayId")
	private String arrayId;
	@XmlElement(name = "PeerArrayId")
	private String peerArrayId;

	public String getArrayId() {
		return arrayId;
	}

	/** Null when the command names no peer array. */
	public String getPeerArrayId() {
		return peerArrayId;
	}
}

package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Parameters of queryReplicationSettings: protected-side devices by id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QueryReplicationSettingsParameters {
	/**
	 * Null when the element is absent; nothing here checks that it is present.
	 */
	@XmlElement(name = "ArrayId")
	private String arrayId;
	@XmlElement(name = "PeerArrayId")
	private String peerArrayId;
	/**
	 * Top-level SourceDevices with items named by id, unlike querySyncStatus, which binds its own
	 * nested type here.
	 */
	@XmlElement(name = "SourceDevices")
	private SourceDevices sourceDevices;

	public String getArrayId() {
		return arrayId;
	}

	/** Null when the command names no peer array. */
	public String getPeerArrayId() {
		return peerArrayId;
	}

	/** Never null; empty when the command names none. */
	public SourceDevices getSourceDevices() {
		return sourceDevices == null ? sourceDevices = new SourceDevices() : sourceDevices;
	}
}

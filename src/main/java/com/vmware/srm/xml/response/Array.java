/*
 * Filled through setters for id, name, model and replication software. The id is written as an
 * attribute and the rest as child elements.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A discovered array; its id is the array's serial number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Array {
	@XmlAttribute(name = "id")
	private String id;
	@XmlElement(name = "Name")
	private String name;
	@XmlElement(name = "Model")
	private ArrayModel model;
	@XmlElement(name = "ReplicationSoftware")
	private ReplicationSoftware replicationSoftware;
	@XmlElement(name = "PeerArrays")
	private PeerArrays peerArrays;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setModel(ArrayModel model) {
		this.model = model;
	}

	public void setReplicationSoftware(ReplicationSoftware replicationSoftware) {
		this.replicationSoftware = replicationSoftware;
	}

	/**
	 * Creates PeerArrays on first call and keeps it, so peers added to the returned object are
	 * written. Once this is called, a PeerArrays element appears even when it is empty.
	 */
	public PeerArrays getPeerArrays() {
		return peerArrays == null ? peerArrays = new PeerArrays() : peerArrays;
	}
}

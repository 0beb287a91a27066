/*
 * Describes the snapshot by an id attribute and RecoveryPointId, Uuid and Timestamp elements, all
 * set-only strings.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The snapshot a test failover exposes in place of the device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Snapshot {
	@XmlAttribute(name = "id")
	private String id;
	@XmlElement(name = "RecoveryPointId")
	private String recoveryPointId;
	@XmlElement(name = "Uuid")
	private String uuid;
	/**
	 * Kept as a String, so JAXB writes the text exactly as given and the caller must supply it
	 * already formatted.
	 */
	@XmlElement(name = "Timestamp")
	private String timestamp;

	public void setId(String id) {
		this.id = id;
	}

	public void setRecoveryPointId(String recoveryPointId) {
		this.recoveryPointId = recoveryPointId;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}

/*
 * Describes a replica device with key and state attributes and Name and Identity child elements,
 * each set separately and omitted when null; unlike the nested SourceDevice.TargetDevice, it
 * carries more than the key.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A device replicated to this array, named by its key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDevice {
	@XmlAttribute(name = "key")
	private String key;
	@XmlAttribute(name = "state")
	private String state;
	@XmlElement(name = "Name")
	private String name;
	@XmlElement(name = "Identity")
	private Identity identity;

	public void setKey(String key) {
		this.key = key;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}
}

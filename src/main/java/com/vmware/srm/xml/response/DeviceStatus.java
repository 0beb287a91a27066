/*
 * Extends Status and adds id and key attributes, so one entry can name a device by either; an
 * attribute left unset is not written.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class DeviceStatus extends Status {
	@XmlAttribute(name = "id")
	private String id;
	@XmlAttribute(name = "key")
	private String key;

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}
}

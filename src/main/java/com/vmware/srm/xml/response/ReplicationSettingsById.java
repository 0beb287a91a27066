/*
 * Adds a device id and a Custom element to the per-device Status, giving one SourceDevice entry of
 * ReplicationSettings; Custom is written after the inherited Status elements.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicationSettingsById extends Status {
	@XmlAttribute(name = "id")
	private String id;
	@XmlElement(name = "Custom")
	private Custom custom;

	public void setId(String id) {
		this.id = id;
	}

	public void setCustom(Custom custom) {
		this.custom = custom;
	}
}

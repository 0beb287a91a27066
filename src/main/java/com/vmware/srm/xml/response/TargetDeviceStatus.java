/*
 * Tags a per-device Status with the device key attribute, giving one TargetDevice entry of
 * TargetDeviceStatusResults.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDeviceStatus extends Status {
	@XmlAttribute(name = "key")
	private String key;

	public void setKey(String key) {
		this.key = key;
	}
}

package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A device on the recovery side, named by its key (the storage resource id on the recovery array).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDevice {
	/**
	 * Null when the TargetDevice element omits its key attribute.
	 */
	@XmlAttribute(name = "key")
	private String key;

	public String getKey() {
		return key;
	}
}

package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A device on the protected side, named by its id (the storage resource id discoverDevices reports).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDevice {
	/**
	 * Unqualified attribute; null when omitted, since nothing here requires it.
	 */
	@XmlAttribute(name = "id")
	private String id;

	public String getId() {
		return id;
	}
}

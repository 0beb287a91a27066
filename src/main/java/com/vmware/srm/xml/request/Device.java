package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A device of either side: named by its id (protected side) or by its key (recovery side).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Device {
	/**
	 * Null when the element omits the attribute. A device carries whichever of id or key its side
	 * uses.
	 */
	@XmlAttribute(name = "id")
	private String id;
	@XmlAttribute(name = "key")
	private String key;

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}
}

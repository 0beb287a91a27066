package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A host initiator; for NFS its id is the host's IP address.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Initiator {
	/**
	 * Unqualified attribute; null when the element omits it.
	 */
	@XmlAttribute(name = "id")
	private String id;

	public String getId() {
		return id;
	}
}

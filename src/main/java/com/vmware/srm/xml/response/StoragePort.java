/*
 * Describes one storage port by id and type attributes; the type is written through
 * StoragePortType, so as NFS or iSCSI, and a null type is omitted.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class StoragePort {
	@XmlAttribute(name = "id")
	private String id;
	@XmlAttribute(name = "type")
	private StoragePortType type;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(StoragePortType type) {
		this.type = type;
	}
}

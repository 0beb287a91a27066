/*
 * Adds a device id attribute to a SyncResult, for entries under the SourceDevices of SyncResults.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class SyncResultById extends SyncResult {
	@XmlAttribute(name = "id")
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}

/*
 * Collects StoragePort entries as repeated StoragePort elements, using a list the getter creates
 * on first call and then returns each time.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class StoragePorts {
	@XmlElement(name = "StoragePort")
	private List<StoragePort> storagePort;

	public List<StoragePort> getStoragePort() {
		return storagePort == null ? storagePort = new ArrayList<StoragePort>() : storagePort;
	}
}

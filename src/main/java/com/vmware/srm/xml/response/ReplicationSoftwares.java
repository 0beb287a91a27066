/*
 * Gathers ReplicationSoftware entries as repeated child elements. The getter makes the list on
 * first call and returns that same list, so additions reach the XML.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicationSoftwares {
	@XmlElement(name = "ReplicationSoftware")
	private List<ReplicationSoftware> replicationSoftware;

	public List<ReplicationSoftware> getReplicationSoftware() {
		return replicationSoftware == null ? replicationSoftware = new ArrayList<ReplicationSoftware>() : replicationSoftware;
	}
}

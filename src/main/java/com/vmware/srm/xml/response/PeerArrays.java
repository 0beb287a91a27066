/*
 * Lists the peer arrays as repeated PeerArray elements, each written with only an id attribute.
 * Callers add to the list the getter creates on first call, and that same list is the one
 * marshalled.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
public class PeerArrays {
	@XmlElement(name = "PeerArray")
	private List<PeerArray> peerArray;

	public List<PeerArray> getPeerArray() {
		return peerArray == null ? peerArray = new ArrayList<PeerArray>() : peerArray;
	}

	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class PeerArray {
		/**
		 * Left unset, the attribute is omitted.
		 */
		@XmlAttribute(name = "id")
		private String id;

		public void setId(String id) {
			this.id = id;
		}
	}
}

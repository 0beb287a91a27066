/*
 * Builds one SourceDevice element of a discovery answer, with id and state as attributes and then
 * Name, Identity and a TargetDevice reference as child elements. Each part is set separately, and
 * any part left null is omitted.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A device replicated from this array: its id, read/write state, name, identity and the key of its
 * replica on the peer array.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDevice {
	@XmlAttribute(name = "id")
	private String id;
	@XmlAttribute(name = "state")
	private String state;
	@XmlElement(name = "Name")
	private String name;
	@XmlElement(name = "Identity")
	private Identity identity;
	/**
	 * This is the nested SourceDevice.TargetDevice, which carries only a key attribute, not the
	 * top-level TargetDevice with state, name and identity.
	 */
	@XmlElement(name = "TargetDevice")
	private TargetDevice targetDevice;

	public void setId(String id) {
		this.id = id;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public void setTargetDevice(TargetDevice targetDevice) {
		this.targetDevice = targetDevice;
	}

	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class TargetDevice {
		@XmlAttribute(name = "key")
		private String key;

		public void setKey(String key) {
			this.key = key;
		}
	}
}

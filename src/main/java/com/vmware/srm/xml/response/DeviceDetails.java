/*
 * Lists one Device per device asked about. Callers add entries to the list from getDevice, which
 * is created on first call, and fill each entry through its setters.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to queryDeviceDetails, per device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DeviceDetails {
	@XmlElement(name = "Device")
	private List<Device> device;

	public List<Device> getDevice() {
		return device == null ? device = new ArrayList<Device>() : device;
	}

	/**
	 * Extends Status. id, key and state are written as attributes, and name and identity as child
	 * elements, each left out while null.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Device extends Status {
		@XmlAttribute(name = "id")
		private String id;
		@XmlAttribute(name = "key")
		private String key;
		@XmlAttribute(name = "state")
		private String state;
		@XmlElement(name = "Name")
		private String name;
		@XmlElement(name = "Identity")
		private Identity identity;

		public void setId(String id) {
			this.id = id;
		}

		public void setKey(String key) {
			this.key = key;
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

		/**
		 * Not filled: no custom properties are reported.
		 */
		@XmlType(name = "")
		public static class CustomProperties {
			/**
			 * No field of Device refers to CustomProperties, so neither it nor this class appears
			 * in the output.
			 */
			@XmlType(name = "")
			public static class CustomProperty {
			}
		}
	}
}

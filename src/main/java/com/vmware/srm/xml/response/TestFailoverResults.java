/*
 * JAXB mapping for the result of a test failover start. TestFailoverResults holds a TargetDevices
 * wrapper, which holds a list of TargetDevice entries. Each entry adds a key attribute and an
 * optional Snapshot element to what Status carries. Both getters create their container on first
 * call and keep it, so callers build the tree by getting and adding. The TargetGroups classes have
 * no fields.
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
 * The answer to testFailoverStart, per device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TestFailoverResults {
	@XmlElement(name = "TargetDevices")
	private TargetDevices targetDevices;

	/**
	 * Until this getter is called the field stays null, and JAXB writes no TargetDevices element
	 * for a null field.
	 */
	public TargetDevices getTargetDevices() {
		return targetDevices == null ? targetDevices = new TargetDevices() : targetDevices;
	}

	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class TargetDevices {
		@XmlElement(name = "TargetDevice")
		private List<TargetDevice> targetDevice;

		public List<TargetDevice> getTargetDevice() {
			return targetDevice == null ? targetDevice = new ArrayList<TargetDevice>() : targetDevice;
		}

		@XmlType(name = "")
		@XmlAccessorType(XmlAccessType.FIELD)
		public static class TargetDevice extends Status {
			@XmlAttribute(name = "key")
			private String key;
			@XmlElement(name = "Snapshot")
			private Snapshot snapshot;

			public void setKey(String key) {
				this.key = key;
			}

			public void setSnapshot(Snapshot snapshot) {
				this.snapshot = snapshot;
			}
		}
	}

	/**
	 * Not filled: this adapter offers no groups.
	 */
	@XmlType(name = "")
	public static class TargetGroups {
		@XmlType(name = "")
		public static class TargetGroup {
		}
	}
}

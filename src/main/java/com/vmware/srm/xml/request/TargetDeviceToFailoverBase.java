package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A recovery-side device, named by its key, with the access groups whose initiators are to get
 * access to it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDeviceToFailoverBase {
	@XmlAttribute(name = "key")
	private String key;
	/**
	 * AccessGroups is a child element while key is an attribute; the subclass adds RecoveryPoint
	 * alongside.
	 */
	@XmlElement(name = "AccessGroups")
	private AccessGroups accessGroups;

	public String getKey() {
		return key;
	}

	/** Never null; empty when the device names no access groups. */
	public AccessGroups getAccessGroups() {
		return accessGroups == null ? accessGroups = new AccessGroups() : accessGroups;
	}

	/**
	 * Anonymous nested types: AccessGroups wraps AccessGroup items, and each of those wraps
	 * Initiator items, mirroring the three XML levels.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class AccessGroups {
		@XmlElement(name = "AccessGroup")
		private List<AccessGroup> accessGroup;

		public List<AccessGroup> getAccessGroup() {
			return accessGroup == null ? accessGroup = new ArrayList<AccessGroup>() : accessGroup;
		}

		/** A group of host initiators, e.g. one ESX host's. */
		@XmlType(name = "")
		@XmlAccessorType(XmlAccessType.FIELD)
		public static class AccessGroup {
			@XmlElement(name = "Initiator")
			private List<Initiator> initiator;

			/**
			 * Never null. An AccessGroup without Initiator elements yields an empty list.
			 */
			public List<Initiator> getInitiator() {
				return initiator == null ? initiator = new ArrayList<Initiator>() : initiator;
			}
		}
	}
}

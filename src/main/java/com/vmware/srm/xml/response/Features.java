/*
 * Builds the Features element from a lazily created Protocols list plus optional flags that
 * callers set directly. Any flag or VmImageConsistency left null is left out of the XML, so only
 * what a caller sets is advertised.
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
 * What the adapter supports beyond the commands: storage protocols and behaviours.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Features {
	@XmlElement(name = "Protocols")
	private Protocols protocols;
	/**
	 * Boolean rather than boolean so that an unset flag stays null and its element is omitted
	 * instead of being written as false.
	 */
	@XmlElement(name = "ConsistencyGroupsSupported")
	private Boolean consistencyGroupsSupported;
	@XmlElement(name = "MultiArrayDiscoverySupported")
	private Boolean multiArrayDiscoverySupported;
	@XmlElement(name = "DynamicAccessRestrictionSupported")
	private Boolean dynamicAccessRestrictionSupported;
	@XmlElement(name = "MoreThanOneLunPerIscsiTargetSupported")
	private Boolean moreThanOneLunPerIscsiTargetSupported;
	/**
	 * Written as an element whose supported attribute carries the flag, unlike the plain Boolean
	 * elements above.
	 */
	@XmlElement(name = "VmImageConsistency")
	private VmImageConsistency vmImageConsistency;

	/**
	 * Only the protocol list has a lazy getter; the other members are set, not read. Calling it at
	 * all writes a Protocols element, even when the list stays empty.
	 */
	public Protocols getProtocols() {
		return protocols == null ? protocols = new Protocols() : protocols;
	}

	public void setConsistencyGroupsSupported(Boolean consistencyGroupsSupported) {
		this.consistencyGroupsSupported = consistencyGroupsSupported;
	}

	public void setMultiArrayDiscoverySupported(Boolean multiArrayDiscoverySupported) {
		this.multiArrayDiscoverySupported = multiArrayDiscoverySupported;
	}

	public void setDynamicAccessRestrictionSupported(Boolean dynamicAccessRestrictionSupported) {
		this.dynamicAccessRestrictionSupported = dynamicAccessRestrictionSupported;
	}

	public void setMoreThanOneLunPerIscsiTargetSupported(Boolean moreThanOneLunPerIscsiTargetSupported) {
		this.moreThanOneLunPerIscsiTargetSupported = moreThanOneLunPerIscsiTargetSupported;
	}

	public void setVmImageConsistency(VmImageConsistency vmImageConsistency) {
		this.vmImageConsistency = vmImageConsistency;
	}

	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Protocols {
		@XmlElement(name = "Protocol")
		private List<Protocol> protocol;

		/**
		 * Each entry becomes one Protocol element, so adding the same constant twice writes it
		 * twice; I_SCSI is written as iSCSI.
		 */
		public List<Protocol> getProtocol() {
			return protocol == null ? protocol = new ArrayList<Protocol>() : protocol;
		}
	}

	/**
	 * Whether virtual machine image consistency is supported.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class VmImageConsistency {
		@XmlAttribute(name = "supported")
		private Boolean supported;

		public void setSupported(Boolean supported) {
			this.supported = supported;
		}
	}
}

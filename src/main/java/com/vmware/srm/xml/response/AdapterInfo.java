/*
 * Filled only through setters; any field that is never set stays null and its element is left out
 * of the answer.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The answer to queryInfo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AdapterInfo {
	/**
	 * Name and vendor are Localizable values, while version, uuid and help URL are written as
	 * plain text elements.
	 */
	@XmlElement(name = "Name")
	private Localizable name;
	@XmlElement(name = "Vendor")
	private Localizable vendor;
	@XmlElement(name = "Version")
	private String version;
	@XmlElement(name = "Uuid")
	private String uuid;
	@XmlElement(name = "HelpUrl")
	private String helpUrl;

	public void setName(Localizable name) {
		this.name = name;
	}

	public void setVendor(Localizable vendor) {
		this.vendor = vendor;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}
}

/*
 * Holds a model name and a Localizable vendor. Unlike most answer types it has getters as well as
 * setters, and a null field is left out.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayModel {
	@XmlElement(name = "Name")
	private String name;
	@XmlElement(name = "Vendor")
	private Localizable vendor;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Localizable getVendor() {
		return vendor;
	}

	public void setVendor(Localizable vendor) {
		this.vendor = vendor;
	}
}

/*
 * Binds the Address elements of a connection as a list of ParameterValue entries.
 */
package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Addresses {
	@XmlElement(name = "Address")
	private List<ParameterValue> address;

	public List<ParameterValue> getAddress() {
		// Creates and stores an empty list on first use, so the result is never null and additions
		// to it persist.
		return address == null ? address = new ArrayList<ParameterValue>() : address;
	}
}

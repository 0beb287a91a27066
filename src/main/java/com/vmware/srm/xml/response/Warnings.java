/*
 * Holds a response's warnings as repeated Warning elements, each of the Error type; the getter
 * creates the list on first call so callers can add to it.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Warnings {
	@XmlElement(name = "Warning")
	private List<Error> warning;

	public List<Error> getWarning() {
		return warning == null ? warning = new ArrayList<Error>() : warning;
	}
}

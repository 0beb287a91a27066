/*
 * Wraps ErrorDefinition entries in one ErrorDefinitions element; callers fill it by adding to the
 * list the getter creates on first use.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorDefinitions {
	@XmlElement(name = "ErrorDefinition")
	private List<ErrorDefinition> errorDefinition;

	public List<ErrorDefinition> getErrorDefinition() {
		// Returns the live list, so additions are marshalled.
		return errorDefinition == null ? errorDefinition = new ArrayList<ErrorDefinition>() : errorDefinition;
	}
}

/*
 * Wraps a list of WarningDefinition entries, each written as a repeated WarningDefinition element.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class WarningDefinitions {
	@XmlElement(name = "WarningDefinition")
	private List<WarningDefinition> warningDefinition;

	/**
	 * Creates and stores the list on first call, so callers add to it directly and later calls
	 * return that same list.
	 */
	public List<WarningDefinition> getWarningDefinition() {
		return warningDefinition == null ? warningDefinition = new ArrayList<WarningDefinition>() : warningDefinition;
	}
}

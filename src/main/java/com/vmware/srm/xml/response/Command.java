/*
 * Carries one command name as a Name child element; a Command whose name is never set writes no
 * Name.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * A supported command, by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Command {
	@XmlElement(name = "Name")
	private String name;

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Wraps the Command entries. The list is created on first access and kept, so repeated calls add
 * to the same list.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Commands {
	@XmlElement(name = "Command")
	private List<Command> command;

	public List<Command> getCommand() {
		return command == null ? command = new ArrayList<Command>() : command;
	}
}

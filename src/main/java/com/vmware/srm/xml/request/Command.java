package com.vmware.srm.xml.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The one command read from standard input: its name, the file for the response (none means
 * standard output), the array connections, and the command's parameters element, any member of
 * the CommandParameters substitution group that ObjectFactory declares (e.g.
 * DiscoverDevicesParameters). The parameters' element name tells commands that share a value type
 * apart; getValue() gives the parameters themselves.
 */
@XmlRootElement(name = "Command")
@XmlAccessorType(XmlAccessType.FIELD)
public class Command {
	/**
	 * Null when the element is absent.
	 */
	@XmlElement(name = "Name")
	private String name;
	@XmlElement(name = "OutputFile")
	private String outputFile;
	@XmlElement(name = "Connections")
	private Connections connections;
	/**
	 * Only elements of the group in the v2 namespace bind here. required = false leaves the field
	 * null when none is present.
	 */
	@XmlElementRef(name = "CommandParameters", namespace = "http://www.vmware.com/srm/sra/v2", type = JAXBElement.class, required = false)
	private JAXBElement<?> commandParameters;

	public String getName() {
		return name;
	}

	public String getOutputFile() {
		return outputFile;
	}

	/** May be null: the query commands need no array. */
	public Connections getConnections() {
		return connections;
	}

	/** May be null for commands without parameters. */
	public JAXBElement<?> getCommandParameters() {
		return commandParameters;
	}
}

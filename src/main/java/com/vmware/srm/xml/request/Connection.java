package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * How to reach one array: its addresses (the first one is used, "host:port"), the user's
 * credentials, and optional opaque parameters (see QueryConnectionParameters).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Connection {
	@XmlElement(name = "Addresses")
	private Addresses addresses;
	@XmlElement(name = "Username")
	private String username;
	@XmlElement(name = "Password")
	private String password;
	@XmlElement(name = "Opaques")
	private Opaques opaques;

	public Addresses getAddresses() {
		// Not created on demand: null when the element is absent.
		return addresses;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Held as a plain String, exactly as read from the command.
	 */
	public String getPassword() {
		return password;
	}

	/** Null when the connection names no opaque parameters. */
	public Opaques getOpaques() {
		return opaques;
	}
}

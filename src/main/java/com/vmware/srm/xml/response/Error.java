package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * An error or a warning: code is the stable identifier; description and fix hint are for the user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Error {
	/**
	 * An attribute; description and fix hint are child elements.
	 */
	@XmlAttribute(name = "code")
	private String code;
	@XmlElement(name = "Description")
	private String description;
	@XmlElement(name = "FixHint")
	private String fixHint;

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFixHint(String fixHint) {
		this.fixHint = fixHint;
	}

	/**
	 * For logs: a null code or description prints as "null", and the fix hint is left out.
	 */
	@Override
	public String toString() {
		return "Error " + code + ": " + description;
	}
}

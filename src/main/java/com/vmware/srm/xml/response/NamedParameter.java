package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A parameter the user may give: its id, whether it is optional, and its title and hint.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class NamedParameter {
	@XmlAttribute(name = "id")
	private String id;
	/**
	 * This is a String, so it is written exactly as given; nothing checks that it reads true or
	 * false.
	 */
	@XmlAttribute(name = "optional")
	private String optional;
	/**
	 * Title and Hint are left out when null.
	 */
	@XmlElement(name = "Title")
	private Localizable title;
	@XmlElement(name = "Hint")
	private Localizable hint;

	public void setId(String id) {
		this.id = id;
	}

	public void setOptional(String optional) {
		this.optional = optional;
	}

	public void setTitle(Localizable title) {
		this.title = title;
	}

	public void setHint(Localizable hint) {
		this.hint = hint;
	}
}

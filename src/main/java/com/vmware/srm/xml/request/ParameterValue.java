/*
 * Binds one named text value, taking id from the attribute and value from the element's text
 * content.
 */
package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * A named value: {@code <Address id="...">text</Address>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParameterValue {
	@XmlAttribute(name = "id")
	private String id;
	@XmlValue
	private String value;

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}

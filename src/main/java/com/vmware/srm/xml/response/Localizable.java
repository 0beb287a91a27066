/*
 * Serves as the element type for texts such as the Title and Hint of NamedParameter; the text can
 * be read back, but the string id can only be set.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * A text with the id of its translation: {@code <Name stringId="...">text</Name>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Localizable {
	@XmlAttribute(name = "stringId")
	private String stringId;
	@XmlValue
	private String value;

	public void setStringId(String stringId) {
		this.stringId = stringId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

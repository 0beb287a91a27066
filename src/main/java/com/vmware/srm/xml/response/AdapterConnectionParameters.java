package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The answer to queryConnectionParameters: the optional opaque parameters of a connection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AdapterConnectionParameters {
	/**
	 * Left null, the Opaques element is omitted from the output entirely.
	 */
	@XmlElement(name = "Opaques")
	private Opaques opaques;

	public void setOpaques(Opaques opaques) {
		this.opaques = opaques;
	}
}

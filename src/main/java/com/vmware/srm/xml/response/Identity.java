package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * How hosts see the device; for NFS its export path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Identity {
	@XmlValue
	private String value;

	public void setValue(String value) {
		this.value = value;
	}
}

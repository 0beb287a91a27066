/*
 * Names a recovery point by its id attribute; id stays null when the element omits it.
 */
package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class RecoveryPoint {
	@XmlAttribute(name = "id")
	private String id;

	public String getId() {
		return id;
	}
}

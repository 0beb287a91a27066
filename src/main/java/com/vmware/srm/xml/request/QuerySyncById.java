package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A protected-side device whose sync status is asked for, named by its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QuerySyncById {
	/**
	 * Null when the SourceDevice element omits the id attribute.
	 */
	@XmlAttribute(name = "id")
	private String id;

	public String getId() {
		return id;
	}
}

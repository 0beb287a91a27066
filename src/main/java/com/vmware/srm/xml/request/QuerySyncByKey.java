package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A recovery-side device whose sync status is asked for, named by its key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QuerySyncByKey {
	/**
	 * Null when the TargetDevice element omits the key attribute.
	 */
	@XmlAttribute(name = "key")
	private String key;

	public String getKey() {
		return key;
	}
}

package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlType;

/**
 * Declared by ObjectFactory; no command of this adapter reads it, so it binds no content.
 */
public class TargetGroupToFailover {
	/**
	 * Anonymous nested type, distinct from the top-level TargetDevices despite the shared name.
	 */
	@XmlType(name = "")
	public static class TargetDevices {
	}
}

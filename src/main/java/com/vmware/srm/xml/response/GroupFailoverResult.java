package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlType;

/**
 * Declared by ObjectFactory; no command of this adapter fills it, so it carries no content.
 */
public class GroupFailoverResult {
	/**
	 * Inside this class, TargetDevices names this nested type, not the top-level one.
	 */
	@XmlType(name = "")
	public static class TargetDevices {
		@XmlType(name = "")
		public static class TargetDevice {
		}
	}
}

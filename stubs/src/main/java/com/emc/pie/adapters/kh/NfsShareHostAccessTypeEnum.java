// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

/** Host access lists of an NFS share; the name is the list's attribute in the share's JSON. */
public enum NfsShareHostAccessTypeEnum {
	NO_ACCESS("noAccessHosts"), READ_ONLY("readOnlyHosts"), READ_WRITE("readWriteHosts"), ROOT_ACCESS("rootAccessHosts");

	private final String name;

	NfsShareHostAccessTypeEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

public enum FilesystemSnapAccessTypeEnum {
	PRTCL
}

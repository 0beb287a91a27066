// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

/** Access of a host to a LUN; the ordinal is the access mask sent to the array. */
public enum HostLunAccessEnum {
	NONE, PRODUCTION, SNAPSHOT, BOTH
}

// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

public final class ResourceId {
	private final String value;

	ResourceId(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}

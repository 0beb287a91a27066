/*
 * Holds a host's attributes as an EnumMap keyed by HostRestapi constants and reads them through
 * named accessors. The map is kept by reference. getHostId gives the value that the repositories
 * use as the host's key.
 */
package com.emc.vnxe.platform.host;

import com.emc.vnxe.platform.restapi.HostRestapi;

import java.util.EnumMap;

public class Host {

	private final EnumMap<HostRestapi, String> host;

	public Host(EnumMap<HostRestapi, String> host) {
		this.host = host;
	}

	private String get(HostRestapi id) {
		return this.host.get(id);
	}

	public String getHostId() {
		return get(HostRestapi.ID);
	}

	public String getName() {
		return get(HostRestapi.NAME);
	}

	public String getType() {
		return get(HostRestapi.TYPE);
	}

	public String getOperatingSystem() {
		return get(HostRestapi.OS_TYPE);
	}

	public String getHostIpPorts() {
		return get(HostRestapi.HOST_IP_PORTS);
	}

	@Override
	public String toString() {
		// Keys come out in HostRestapi declaration order, each written as name=value followed by
		// "|".
		String fsString = "";
		for (HostRestapi attribute : this.host.keySet()) {
			fsString += attribute + "=" + get(attribute) + "|";
		}
		return fsString;
	}
}

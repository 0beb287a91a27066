/*
 * Process-wide in-memory store of Host objects behind a synchronized singleton. Hosts are indexed
 * by id and by the list of address strings taken from that host's HostIpPort entries.
 * getHostByAddress accepts a comma-separated string and scans the address lists for each of its
 * parts.
 */
package com.emc.vnxe.platform.host;

import com.emc.vnxe.platform.hostIpPort.HostIpPort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashMapHostRepository implements HostRepository {
	private final Map<String, Host> hostById = new HashMap<String, Host>();

	/**
	 * Each key is a whole address list, one per cached host, so a single address can only be found
	 * by scanning the entries.
	 */
	private final Map<List<String>, String> hostIdByAddress = new HashMap<List<String>, String>();

	private static HashMapHostRepository instance;

	public static synchronized HashMapHostRepository getInstance() {
		if (instance == null) {
			instance = new HashMapHostRepository();
		}
		return instance;
	}

	private HashMapHostRepository() {
	}

	@Override
	public boolean contains(String identifier) {
		if (this.hostById.containsKey(identifier)
				|| this.hostIdByAddress.containsKey(identifier))
			return true;
		return false;
	}

	@Override
	public void cacheHost(Host host, List<HostIpPort> hostIpPorts) {
		if ((host.getHostId() == null) || host.getHostId().isEmpty())
			return;

		this.hostById.put(host.getHostId(), host);

		List<String> addresses = new ArrayList<String>();
		if (!hostIpPorts.isEmpty()) {
			for (HostIpPort port : hostIpPorts) {
				// Only ports whose host field equals this host's id contribute, and each one adds
				// its getAddresses string as one list element.
				if (port.getHost().equals(host.getHostId()))
					addresses.add(port.getAddresses());
			}
		}

		// A host with no matching ports can still be found by id but not by address.
		if (!addresses.isEmpty())
			this.hostIdByAddress.put(addresses, host.getHostId());
	}

	@Override
	public Host getHostById(String hostId) {
		return this.hostById.get(hostId);
	}

	@Override
	public Host getHostByAddress(String address) {

		// Parts are tried in order against every list, so for "a,b" a host holding a wins,
		// otherwise one holding b. Parts are not trimmed, and when two lists hold the same part
		// the HashMap iteration order decides which host is returned.
		String[] addresses = address.split(",");

		for (String a : addresses) {
			for (Map.Entry<List<String>, String> e : this.hostIdByAddress
					.entrySet()) {
				if (e.getKey().contains(a)) {
					return this.hostById.get(e.getValue());
				}
			}

		}

		return null;

	}

	@Override
	public List<Host> getHosts() {
		List<Host> hosts = new ArrayList<Host>();
		for (Host host : this.hostById.values()) {
			hosts.add(host);
		}
		return hosts;
	}

	@Override
	public boolean isEmpty() {
		return this.hostById.isEmpty();
	}
}

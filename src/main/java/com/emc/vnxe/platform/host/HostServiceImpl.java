/*
 * Builds and queries host caches from an array connection. HostIpPortRestapi results fill a
 * HostIpPortRepository, and HostRestapi results fill a HostRepository. Ip ports must be loaded
 * before hosts, because cacheHost indexes each host by the addresses of the ports already held.
 * findHostByAddress loads lazily when either store looks empty, tries the host address index, and
 * then falls back to the ip-port store to find the owning host id.
 */
package com.emc.vnxe.platform.host;

import com.emc.pie.adapters.kh.host.ipport.HostIPPort;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.hostIpPort.HostIpPort;
import com.emc.vnxe.platform.hostIpPort.HostIpPortRepository;
import com.emc.vnxe.platform.restapi.HostIpPortRestapi;
import com.emc.vnxe.platform.restapi.HostRestapi;

import java.util.EnumMap;

public class HostServiceImpl implements HostService {
	private final IArrayConnection connection;
	private final HostRepository hostRepository;
	private final HostIpPortRepository hostIpPortRepository;

	public HostServiceImpl(IArrayConnection c, HostRepository repository,
			HostIpPortRepository hostIpPortRepository) {
		this.connection = c;
		this.hostRepository = repository;
		this.hostIpPortRepository = hostIpPortRepository;
	}

	public void loadHostRepository() {
		// Each store is filled only if it is empty, and ports come first so that every cacheHost
		// call below receives a populated port list.
		if (this.hostIpPortRepository.isEmpty()) {
			updateHostIpPortRepository();
		}
		
		if (this.hostRepository.isEmpty()) {
			Iterable<com.emc.pie.adapters.kh.host.Host> outputCollection = HostRestapi
					.run(this.connection);
			
			for (com.emc.pie.adapters.kh.host.Host output : outputCollection) {
				EnumMap<HostRestapi, String> parse = HostRestapi
						.parse(output);
				if (!parse.isEmpty()) {
					this.hostRepository.cacheHost(new Host(parse), this.hostIpPortRepository.getHostIpPorts());
				}
			}
		}
	}

	@Override
	public void addHostToRepository(String hostId) {
		if (this.hostRepository.contains(hostId))
			return;

		com.emc.pie.adapters.kh.host.Host output = HostRestapi.run(this.connection, hostId);
		EnumMap<HostRestapi, String> result = HostRestapi.parse(output);

		// If the fetched host has no ID attribute, cacheHost ignores it.
		Host host = new Host(
				result);

		// The host is indexed with the ports known before the refresh below. Ports fetched only by
		// that refresh do not enter its address index, because a later call returns early once the
		// id is cached.
		this.hostRepository.cacheHost(host, this.hostIpPortRepository.getHostIpPorts());
		updateHostIpPortRepository();
	}

	public Host findHostByAddress(String address) {
		// A reload is attempted when either store is empty, but loadHostRepository only fills the
		// stores that are empty.
		if (null == this.hostRepository
				|| this.hostRepository.getHosts().isEmpty()
				|| null == this.hostIpPortRepository
				|| this.hostIpPortRepository.getHostIpPorts().isEmpty()) {
			loadHostRepository();
		}

		Host host = null;
		if ((null != this.hostRepository) && !this.hostRepository.isEmpty())
			host = this.hostRepository.getHostByAddress(address);

		if (null == host) { // fallback, will get the id from ipport
			if (null != this.hostIpPortRepository && !this.hostIpPortRepository.isEmpty()) {
				HostIpPort hostIpPort = this.hostIpPortRepository.getHostIpPortByAddress(address);
				// If the port's host id was never cached, getHostById gives null, and so does this
				// method.
				if (null != hostIpPort) {
					host = this.hostRepository.getHostById(hostIpPort.getHost());
				}
			}
		}
		
		return host;
	}

	/**
	 * Fetches all ip ports and caches each non-empty parse result, without checking whether the
	 * repository already holds entries.
	 */
	private void updateHostIpPortRepository() {
		Iterable<HostIPPort> outputCollection = HostIpPortRestapi
				.run(this.connection);
		for (HostIPPort output : outputCollection) {
			EnumMap<HostIpPortRestapi, String> parse = HostIpPortRestapi
					.parse(output);
			if (!parse.isEmpty()) {
				this.hostIpPortRepository.cacheHostIpPort(new HostIpPort(parse));
			}
		}

	}

	@Override
	public Host findHostById(String hostId) {
		// Reads the cache only; unlike findHostByAddress it never loads from the array, so it
		// gives null for a host that has not been cached.
		return this.hostRepository.getHostById(hostId);
	}

}

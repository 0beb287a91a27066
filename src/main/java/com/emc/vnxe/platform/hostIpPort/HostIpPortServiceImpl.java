/*
 * Fills a HostIpPortRepository from the array connection on demand and answers address lookups
 * from it. Loading is skipped once the repository holds anything, so later calls reuse the cached
 * ports instead of querying again.
 */
package com.emc.vnxe.platform.hostIpPort;

import com.emc.pie.adapters.kh.host.ipport.HostIPPort;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.restapi.HostIpPortRestapi;

import java.util.EnumMap;

/**
 * Interface implementation for managing HostIpPorts
 */
public class HostIpPortServiceImpl implements HostIpPortService {
    private final IArrayConnection connection;
    private final HostIpPortRepository hostIpPortRepository;

    public HostIpPortServiceImpl(IArrayConnection connection, HostIpPortRepository repository) {
        this.connection = connection;
        this.hostIpPortRepository = repository;
    }

    @Override
    public void loadHostIpPortRepository() {
        if (!hostIpPortRepository.isEmpty()) {
            return;
        }

        // Fetches every host IP port and keeps only those whose parsed field map is non-empty.
        Iterable<HostIPPort> outputCollection = HostIpPortRestapi.run(connection);
        for (HostIPPort output : outputCollection) {
            EnumMap<HostIpPortRestapi, String> parse = HostIpPortRestapi.parse(output);
            if (!parse.isEmpty()) {
                hostIpPortRepository.cacheHostIpPort(new HostIpPort(parse));
            }
        }
    }

    @Override
    public void addHostIpPortToRepository(String addr) {
        if (hostIpPortRepository.contains(addr)) {
            return;
        }

        // An unknown address triggers a full load, not a single fetch. That load returns at once
        // when the repository already holds entries.
        loadHostIpPortRepository();
    }

    @Override
    public HostIpPort findHostIpPortByAddr(String addr) {
        // Loads only on first use. An address still missing after the load yields null.
        if (hostIpPortRepository.getHostIpPorts().isEmpty()) {
            loadHostIpPortRepository();
        }
        return hostIpPortRepository.getHostIpPortByAddress(addr);
    }
}

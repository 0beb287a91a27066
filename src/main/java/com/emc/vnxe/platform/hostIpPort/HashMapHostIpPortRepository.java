/*
 * Keeps one process-wide, in-memory map from an address string to the HostIpPort holding it,
 * reached through getInstance; the service fills this map and reads it back by address.
 */
package com.emc.vnxe.platform.hostIpPort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory implementation of HostIpPortRepository.
 */
public class HashMapHostIpPortRepository implements HostIpPortRepository {
    /* Singleton implementation */
    private static HashMapHostIpPortRepository instance = null;

    /**
     * Creates the single instance lazily on the first call; being synchronized, concurrent first
     * calls share one object.
     */
    public static synchronized HashMapHostIpPortRepository getInstance() {
        if (instance == null) {
            instance = new HashMapHostIpPortRepository();
        }

        return instance;
    }

    private HashMapHostIpPortRepository() {
    }

    private final Map<String, HostIpPort> hostIpPortByAddr = new HashMap<String, HostIpPort>();

    @Override
    public boolean contains(String address) {
        return hostIpPortByAddr.containsKey(address);
    }

    @Override
    public void cacheHostIpPort(HostIpPort hostIpPort) {
        // Ports with a null or empty address are dropped because they could not be looked up. A
        // later port with the same address replaces the earlier one.
        if (hostIpPort.getAddresses() == null || hostIpPort.getAddresses().isEmpty()) {
            return;
        }

        hostIpPortByAddr.put(hostIpPort.getAddresses(), hostIpPort);
    }

    @Override
    public HostIpPort getHostIpPortByAddress(String address) {
        return hostIpPortByAddr.get(address);
    }

    @Override
    public List<HostIpPort> getHostIpPorts() {
        // Copies the values into a new list, so a caller changing the list does not alter the map.
        List<HostIpPort> ports = new ArrayList<>();
        for (HostIpPort port : hostIpPortByAddr.values()) {
            ports.add(port);
        }
        return ports;
    }

    @Override
    public boolean isEmpty() {
        return hostIpPortByAddr.isEmpty();
    }
}

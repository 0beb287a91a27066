package com.emc.vnxe.platform.hostIpPort;

import com.emc.vnxe.platform.restapi.HostIpPortRestapi;

import java.util.EnumMap;

/**
 * Object representing a single Host IP Port item on the system
 */
public class HostIpPort {
    private final EnumMap<HostIpPortRestapi, String> hostIpPort;

    /**
     * Keeps the given map as is; later changes by the caller show through the getters.
     */
    public HostIpPort(EnumMap<HostIpPortRestapi, String> hostIpPort) {
        this.hostIpPort = hostIpPort;
    }

    /**
     * The fields of this type are dynamic. They are received as key value pairs
     * and stored and used internally as a map.
     */
    private String get(HostIpPortRestapi id) {
        return hostIpPort.get(id);
    }

    public String getId() {
        return get(HostIpPortRestapi.ID);
    }

    public String getName() {
        return get(HostIpPortRestapi.NAME);
    }

    public String getType() {
        return get(HostIpPortRestapi.TYPE);
    }

    /**
     * Returns the raw ADDR field, which the repository uses as its lookup key.
     */
    public String getAddresses() {
        return get(HostIpPortRestapi.ADDR);
    }

    public String getHost() {
        return get(HostIpPortRestapi.HOST);
    }

    @Override
    public String toString() {
        String fsString = "";
        // EnumMap iterates in enum declaration order, so output order is stable, e.g.
        // "ID=a|NAME=b|".
        for (HostIpPortRestapi attribute : hostIpPort.keySet()) {
            fsString += (attribute + "=" + get(attribute) + "|");
        }

        return fsString;
    }
}

package com.emc.vnxe.platform.hostIpPort;

import java.util.List;

/**
 * Repository for HostIpPorts on VNXE's
 */
public interface HostIpPortRepository {
    /**
     * Despite the parameter name, the in-memory implementation checks this against address keys.
     */
    boolean contains(String hostIpPortId);
    void cacheHostIpPort(HostIpPort hostIpPort);
    HostIpPort getHostIpPortByAddress(String address);
    List<HostIpPort> getHostIpPorts();
    boolean isEmpty();
}

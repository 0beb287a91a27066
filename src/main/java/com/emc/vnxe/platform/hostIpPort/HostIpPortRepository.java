/*
 * Address-keyed cache of HostIpPort objects, with storing, lookup, membership, full listing and
 * emptiness checks.
 */
package com.emc.vnxe.platform.hostIpPort;

import java.util.List;

/**
 * Repository for HostIpPorts on VNXE's
 */
public interface HostIpPortRepository {
    boolean contains(String address);
    void cacheHostIpPort(HostIpPort hostIpPort);
    HostIpPort getHostIpPortByAddress(String address);
    List<HostIpPort> getHostIpPorts();
    boolean isEmpty();
}

/*
 * Contract for filling the HostIpPort cache from the array and finding ports by address.
 */
package com.emc.vnxe.platform.hostIpPort;

/**
 * Interface for managing the HostIpPortRepository
 */
public interface HostIpPortService {
    void loadHostIpPortRepository();
    void addHostIpPortToRepository(String address);

    HostIpPort findHostIpPortByAddr(String address);
}

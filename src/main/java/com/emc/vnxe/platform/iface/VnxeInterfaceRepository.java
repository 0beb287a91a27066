package com.emc.vnxe.platform.iface;

import java.util.List;

/**
 * Repository for VNXE Interfaces, keyed by interface id.
 */
public interface VnxeInterfaceRepository {
    /**
     * True when an interface with this id has been cached.
     */
    boolean contains(String vnxeInterfaceId);

    void cacheVnxeInterface(VnxeInterface vnxeInterface);

    List<VnxeInterface> getVnxeInterfaces();

    boolean isEmpty();
}

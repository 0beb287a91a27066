package com.emc.vnxe.platform.iface;

/**
 * Interface for managing VNXE Interfaces
 */
public interface VnxeInterfaceService {
    void loadVnxeInterfaceRepository();

    /**
     * Caches the interface with this id in the interface repository.
     */
    void addVnxeInterfaceToRepository(String vnxeInterfaceId);
}

package com.emc.vnxe.platform.server;

/**
 * Fills a repository with NAS servers read over an array connection.
 */
public interface VnxeNasServerService
{
    void loadVnxeNasServerRepository();

    /**
     * Caches the server with this id in the NAS server repository.
     */
    void addVnxeNasServerToRepository(String serverId);
}

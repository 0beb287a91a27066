package com.emc.vnxe.platform.server;

import java.util.List;

/**
 * Cache of NAS servers, keyed by their interface ids.
 */
public interface VnxeNasServerRepository
{
    boolean contains(String identifier);

    void cacheNasServer(VnxeNasServer server);

    /**
     * Looks up by an interface id, not by server id.
     */
    VnxeNasServer getServerByInterfaceId(String id);

    List<VnxeNasServer> getVnxeNasServers();

    boolean isEmpty();
}

/*
 * Caches NAS servers in memory, keyed by their file interface value, in one process-wide instance
 * that getInstance returns. A loader fills it through cacheNasServer and reads it back through
 * single lookups or a full list. A loader can call isEmpty or contains first to skip work that is
 * already done.
 */
package com.emc.vnxe.platform.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HashMapVnxeNasServerRepository implements VnxeNasServerRepository
{
    /**
     * Keyed by interfaceId(), not id(), so contains and getServerByInterfaceId expect an interface
     * value; a later server with the same interface replaces the earlier one.
     */
    private final HashMap<String, VnxeNasServer> serverById;
    
    private static HashMapVnxeNasServerRepository instance;
    
    /**
     * Creates the one instance on first use; synchronized so two concurrent first callers cannot
     * each create their own.
     */
    public static synchronized HashMapVnxeNasServerRepository getInstance()
    {
        if (instance == null)
        {
            instance = new HashMapVnxeNasServerRepository();
        }
        
        return instance;
    }

    private HashMapVnxeNasServerRepository()
    {
        this.serverById = new HashMap<String, VnxeNasServer>();
    }

    @Override
    public boolean contains(String identifier)
    {
        return serverById.containsKey(identifier);
    }

    @Override
    public void cacheNasServer(VnxeNasServer server)
    {
        // Servers with an empty interface value are dropped, since the map could not key them
        // usefully.
        if (server == null || server.interfaceId().isEmpty())
        {
            return;
        }
        
        serverById.put(server.interfaceId(), server);
    }

    @Override
    public VnxeNasServer getServerByInterfaceId(String id)
    {
        return serverById.get(id);
    }

    @Override
    public List<VnxeNasServer> getVnxeNasServers()
    {
        // Returns a new list, so callers may add or remove items without changing the cache; the
        // server objects themselves are shared.
        List<VnxeNasServer> vnxeServers = new ArrayList<VnxeNasServer>();
        vnxeServers.addAll(serverById.values());
        return vnxeServers;
    }
    
    @Override
    public boolean isEmpty()
    {
    	return serverById.isEmpty();
    }
}

/*
 * Fills a NAS server repository from the array's REST interface over the given connection.
 * loadVnxeNasServerRepository fetches every server, but only while the repository is still empty.
 * addVnxeNasServerToRepository fetches one server when the repository does not already report it.
 * Each REST result is parsed into an attribute map and wrapped in a VnxeNasServer before caching;
 * in both paths a null or empty parse result is skipped.
 */
package com.emc.vnxe.platform.server;

import com.emc.pie.adapters.kh.nas.NasServer;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.restapi.NasServerRestapi;

import java.util.EnumMap;

import org.apache.log4j.Logger;

public class VnxeNasServerServiceImpl implements VnxeNasServerService
{
    private final IArrayConnection connection;
    private final VnxeNasServerRepository repository;
    private static Logger logger = Logger.getLogger(VnxeNasServerServiceImpl.class);

    public VnxeNasServerServiceImpl(IArrayConnection connection,
            VnxeNasServerRepository repository)
    {
        this.connection = connection;
        this.repository = repository;
    }

    @Override
    public void loadVnxeNasServerRepository()
    {
    	// A repository with any entry counts as loaded, so later calls never refresh it.
    	if(!repository.isEmpty())
        {
            return;
        }
        
        Iterable<NasServer> outputCollection = NasServerRestapi
                .run(connection);

        for (NasServer output : outputCollection)
        {
            EnumMap<NasServerRestapi, String> parse = NasServerRestapi
                    .parse(output);
            if (parse != null && !parse.isEmpty())
            {
                repository.cacheNasServer(new VnxeNasServer(parse));
            }
        }
    }

    @Override
    public void addVnxeNasServerToRepository(String serverId)
    {
        // With the hash map repository, contains checks interface keys, so the fetch is skipped
        // only when serverId equals a cached interface value.
        if (repository.contains(serverId))
        {
            return;
        }

        NasServer output = NasServerRestapi.run(connection, serverId);

        EnumMap<NasServerRestapi, String> parse = NasServerRestapi
                .parse(output);
        if (parse != null && !parse.isEmpty())
        {
            logger.info("Caching NAS server with ID: " + serverId);
            repository.cacheNasServer(new VnxeNasServer(parse));
        }
    }
}

/*
 * Manages snapshot NFS shares on the array over one connection and keeps a repository of them in
 * step. The load and add methods fetch shares through the REST helpers, parse each into an
 * attribute map and cache it as a SnapNFSShare. The query methods only read the repository, so
 * they find nothing until a load or add has run. Creating a share and setting root hosts go
 * straight to the array without touching the cache. Delete removes the cached copy only after the
 * array reports success.
 */
package com.emc.vnxe.platform.snapNfsShare;

import com.emc.pie.adapters.kh.NfsShareHostAccessTypeEnum;
import com.emc.pie.adapters.kh.nfs.NfsShare;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.restapi.SnapNFSShareCreateRestapi;
import com.emc.vnxe.platform.restapi.SnapNFSShareDeleteRestapi;
import com.emc.vnxe.platform.restapi.SnapNFSShareModifyRestapi;
import com.emc.vnxe.platform.restapi.SnapNFSShareRestapi;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.apache.log4j.Logger;

public class SnapNFSShareServiceImpl implements SnapNFSShareService
{
    private static Logger logger = Logger.getLogger(SnapNFSShareServiceImpl.class);
	private final IArrayConnection connection;
    private final SnapNFSShareRepository repository;
    
    public SnapNFSShareServiceImpl(IArrayConnection connection,
    		SnapNFSShareRepository repository)
    {
        this.connection = connection;
        this.repository = repository;
    }

	@Override
	public void loadSnapNFSShareRepository() 
	{
		// Loads only into an empty repository; once anything is cached, later calls return without
		// fetching.
		if(!repository.isEmpty())
        {
            return;
        }
        
		Iterable<NfsShare> outputCollection = 
				SnapNFSShareRestapi.run(connection);
        
        for(NfsShare output : outputCollection)
        {
            // Unlike the single-share path, the parse result is not checked here;
            // cacheSnapNFSShare then decides by the share's id whether to keep it.
            EnumMap<SnapNFSShareRestapi, String> nfsShare = SnapNFSShareRestapi.parse(output);
            repository.cacheSnapNFSShare(new SnapNFSShare(nfsShare));
        }		
	}
	
	@Override
	public void addSnapNFSShareToRepository(String nfsShareid) 
	{
		// With the hash map repository, contains also matches names and snap ids, so an id equal
		// to a cached name or snap skips the fetch.
		if(repository.contains(nfsShareid))
        {
			return;
        }
        
		NfsShare output = SnapNFSShareRestapi.run(connection, nfsShareid);
        EnumMap<SnapNFSShareRestapi, String> nfsShare = 
        		SnapNFSShareRestapi.parse(output);

        if (nfsShare != null && !nfsShare.isEmpty())
        {
            repository.cacheSnapNFSShare(new SnapNFSShare(nfsShare));
        }
	}
	
	@Override
	public List<SnapNFSShare> getSnapNFSSharesContainingIdentifier(
			String identifier) 
	{
		List<SnapNFSShare> snapNFSShares = new ArrayList<SnapNFSShare>();
        // Scans every cached share, using the substring test in matchesIdentifier.
        for(SnapNFSShare snapNFSShare : repository.getSnapNFSShares())
        {
            if (snapNFSShare.matchesIdentifier(identifier))
            {
            	snapNFSShares.add(snapNFSShare);
            }
        }
        return snapNFSShares;
	}
	
	@Override
	public List<SnapNFSShare> getSnapNFSShares() 
	{
		return repository.getSnapNFSShares();
	}
	
	@Override
	public SnapNFSShare getSnapNFSShareById(String id) 
	{
		// Scans the cached list rather than using the repository's id map; returns the first share
		// whose id equals the argument, or null.
		for(SnapNFSShare snapNFSShare : repository.getSnapNFSShares())
        {
            if (id.equals(snapNFSShare.id()))
            {
            	return snapNFSShare;
            }
        }
        return null;
	}
	
	@Override
	public SnapNFSShare getSnapNFSShareByName(String name) 
	{
		// Returns the first cached share whose name equals the argument; if names repeat, the
		// order of the repository's list decides which one.
		for(SnapNFSShare snapNFSShare : repository.getSnapNFSShares())
        {
            if (name.equals(snapNFSShare.name()))
            {
            	return snapNFSShare;
            }
        }
        return null;
	}
	
	@Override
	public String createSnapNFSShare(String snapId, final String name, String hosts)
	{
		logger.info("Creating snapNFSShare "+ name +" from snap "+snapId);
		
		// Root access is granted to the given hosts as part of creation.
		String snapNFSShareId = SnapNFSShareCreateRestapi.createNfsShare(
				connection, snapId, name, NfsShareHostAccessTypeEnum.ROOT_ACCESS, hosts);
        
        // The created share is not cached here, so addSnapNFSShareToRepository must be called to
        // see it.
        if (!snapNFSShareId.isEmpty())
        {
        	return snapNFSShareId;
        }

		return "";
	}
	
	@Override
	public boolean deleteSnapNFSShare(final String snapNFSShareId)
	{
		logger.info("Deleting snapNFSShare "+ snapNFSShareId);
		
		// Read before the array call, so the cached copy is still at hand to clear its index
		// entries after deletion.
		SnapNFSShare snapNFSShare = repository.getSnapNFSShareById(snapNFSShareId);
		
        boolean output = SnapNFSShareDeleteRestapi.run(connection, snapNFSShareId);
        
        // Outcomes: if the array delete fails, the result is false and the cache is kept; if it
        // succeeds with a cached copy, the result is that of the removal; if it succeeds with
        // nothing cached, the result is true.
        if(output)
        {
        	if(snapNFSShare != null)
            {
            	return repository.removeSnapNFSShare(snapNFSShare);
            }
        }
        return output;
	}
	
	@Override
	public boolean setRootHosts(final String nfsShareId, String rootHostsString)
	{
		// Changes only the array; the cached share's root access value is not updated here.
		return SnapNFSShareModifyRestapi
		.setNfsShareHostAccess(connection, nfsShareId, NfsShareHostAccessTypeEnum.ROOT_ACCESS, rootHostsString);
	}
}

/*
 * Caches snapshot NFS shares in memory in one process-wide instance, indexed three ways: share
 * objects by id, plus name-to-id and snap-to-id maps. cacheSnapNFSShare writes all three, and a
 * lookup by name goes through the name map and then the id map. contains accepts a key from any of
 * the three maps, and updateSnapNFSShare writes only the id map. removeSnapNFSShare clears the id
 * entry and clears the other two entries where they still hold that id.
 */
package com.emc.vnxe.platform.snapNfsShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class HashMapSnapNFSShareRepository implements SnapNFSShareRepository
{
    private final Logger logger = Logger.getLogger(HashMapSnapNFSShareRepository.class);
    private final HashMap<String, SnapNFSShare> snapNfsShareById;
    private final HashMap<String, String> snapNfsShareIdByName;
    /**
     * Several shares on the same snap overwrite each other here, so the last one cached wins.
     */
    private final HashMap<String, String> snapNfsShareIdBySnapId;
    
    private static HashMapSnapNFSShareRepository instance;
    
    /**
     * Creates the single instance on first use; synchronized so concurrent first calls create only
     * one.
     */
    public static synchronized HashMapSnapNFSShareRepository getInstance()
    {
        if (instance == null)
        {
            instance = new HashMapSnapNFSShareRepository();
        }
        
        return instance;
    }

    private HashMapSnapNFSShareRepository()
    {
    		this.snapNfsShareById = new HashMap<String, SnapNFSShare>();
    		this.snapNfsShareIdByName = new HashMap<String, String>();
            this.snapNfsShareIdBySnapId = new HashMap<String, String>();
    }

    @Override
    public boolean contains(String identifier)
    {
        // True if the value is a known name, id or snap id; the caller cannot tell which kind
        // matched.
        if (snapNfsShareIdByName.containsKey(identifier)
                || snapNfsShareById.containsKey(identifier)
                || snapNfsShareIdBySnapId.containsKey(identifier))
        {
            return true;
        }
        return false;
    }

    @Override
    public void cacheSnapNFSShare(SnapNFSShare nfsShare)
    {
        // Shares without an id are skipped entirely, so none of the three maps gets a partial
        // entry.
        if (nfsShare.id() != null && !nfsShare.id().isEmpty())
        {
            logger.info("Caching nfsShare: (" + nfsShare.toString() + ")");
            snapNfsShareById.put(nfsShare.id(), nfsShare);
            snapNfsShareIdByName.put(nfsShare.name(), nfsShare.id());
            snapNfsShareIdBySnapId.put(nfsShare.snap(), nfsShare.id());
        }
    }
    
    @Override
    public SnapNFSShare getSnapNFSShareById(String id)
    {
        return snapNfsShareById.get(id);
    }
    
    @Override
    public SnapNFSShare getSnapNFSShareByName(String name)
    {
        // An unknown name yields a null id, and looking up null in the id map returns null.
        return snapNfsShareById.get(snapNfsShareIdByName.get(name));
    }
    
    @Override
    public String getSnapNFSShareBySnapId(String snapId)
    {
        // Returns the share id, not the share; pass it to getSnapNFSShareById to get the object.
        return snapNfsShareIdBySnapId.get(snapId);
    }
    
    @Override
    public List<SnapNFSShare> getSnapNFSShares()
    {
        ArrayList<SnapNFSShare> nfsShares = new ArrayList<SnapNFSShare>();
        nfsShares.addAll(snapNfsShareById.values());
        return nfsShares;
    }
    
    @Override
    public void updateSnapNFSShare(SnapNFSShare nfsShare)
    {
        // Only the by-id entry is replaced; the name and snap maps keep the entries stored when
        // the share was cached.
        snapNfsShareById.put(nfsShare.id(), nfsShare);
    }

	@Override
	public boolean removeSnapNFSShare(SnapNFSShare nfsShare) {
		// Removal uses the passed share's own name and snap to clear the secondary indexes, where
		// they still point at this share.
		if (nfsShare.id() != null && !nfsShare.id().isEmpty())
        {
			snapNfsShareById.remove(nfsShare.id());
			snapNfsShareIdByName.remove(nfsShare.name(), nfsShare.id());
			snapNfsShareIdBySnapId.remove(nfsShare.snap(), nfsShare.id());
			// Returns true for any share that has an id, whether or not it was cached.
			return true;
        }
        return false;
	}
	
	@Override
	public boolean isEmpty()
    {
		return snapNfsShareById.isEmpty();
    }
}

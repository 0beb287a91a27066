/*
 * Caches NFS shares in memory as a process-wide singleton. One primary map is keyed by share id,
 * and two index maps lead from name and from file-system id to that id. cacheNFSShare fills all
 * three maps, while updateNFSShare replaces only the primary entry, so a changed name or file
 * system is not re-indexed. Only getInstance is synchronized; the maps themselves are plain
 * HashMaps.
 */
package com.emc.vnxe.platform.nfsShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class HashMapNFSShareRepository implements NFSShareRepository {

    private final Logger logger = Logger.getLogger(HashMapNFSShareRepository.class);

	private final HashMap<String, NFSShare> nfsShareById = new HashMap<String, NFSShare>();
	private final HashMap<String, String> nfsShareIdByName = new HashMap<String, String>();
	private final HashMap<String, String> nfsShareIdByFileSystemId = new HashMap<String, String>();
	
    private static HashMapNFSShareRepository instance;

    /**
     * Creates the single instance lazily. Synchronization keeps two concurrent first calls from
     * creating two instances.
     */
    public static synchronized HashMapNFSShareRepository getInstance() {
        if (instance == null) {
            instance = new HashMapNFSShareRepository();
        }

        return instance;
    }

    private HashMapNFSShareRepository() {

    }
		
	@Override
	public boolean contains(String identifier) {
		// One identifier is tried as a name, an id and a file-system id, so a match on any of them
		// counts.
		if(!(nfsShareIdByName.containsKey(identifier) || nfsShareById.containsKey(identifier) || nfsShareIdByFileSystemId.containsKey(identifier))) {
			return false;
		}
		return true;
	}

	@Override
	public void cacheNFSShare(NFSShare nfsShare) {
		// Shares without an id are dropped, because the id is the value behind every index.
		if(nfsShare.id() == null || nfsShare.id().isEmpty()) {
			return;
		}
		      
        logger.info("Caching nfsShare: (" + nfsShare.toString() + ")");
      
        nfsShareById.put(nfsShare.id(), nfsShare);
        // A later share with the same name or file system overwrites that index entry so it points
        // at the newer id. The older share stays reachable by its own id.
        nfsShareIdByName.put(nfsShare.name(), nfsShare.id());
        nfsShareIdByFileSystemId.put(nfsShare.filesystem(), nfsShare.id());
	}
	
	@Override
	public NFSShare getNFSShareById(String id) {		
		return nfsShareById.get(id);
	}
	
	@Override
	public NFSShare getNFSShareByName(String name) {
		// Looks up the id by name, then the share by id; an unknown name gives null.
		return nfsShareById.get(nfsShareIdByName.get(name));
	}
	
	@Override
	public String getNFSShareByFileSystemId(String fileSystemId) {
		// Returns the share's id, not the share itself.
		return nfsShareIdByFileSystemId.get(fileSystemId);
	}
			
	@Override
	public List<NFSShare> getNFSShares() {
		// Builds a new list on each call, so callers can change it without touching the map. Order
		// follows HashMap iteration and is not fixed.
		ArrayList<NFSShare> nfsShares = new ArrayList<NFSShare>();
		nfsShares.addAll(nfsShareById.values());
		return nfsShares;
	}
	
	@Override
	public void updateNFSShare(NFSShare nfsShare) {
		nfsShareById.put(nfsShare.id(), nfsShare);
	}

	@Override
	public boolean isEmpty() {
		return nfsShareById.isEmpty();
	}


}

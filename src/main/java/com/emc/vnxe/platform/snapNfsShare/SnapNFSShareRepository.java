/*
 * Declares the store for snapshot NFS shares: membership by any identifier, caching, lookups by
 * id, name or snap, a full listing, update, removal and an emptiness check that loaders use.
 */
package com.emc.vnxe.platform.snapNfsShare;

import java.util.List;

public interface SnapNFSShareRepository 
{
	boolean contains(String identifier);

	void cacheSnapNFSShare(SnapNFSShare nfsShare);
	
	SnapNFSShare getSnapNFSShareById(String id);
	
	SnapNFSShare getSnapNFSShareByName(String name);
	
	String getSnapNFSShareBySnapId(String snapId);
	
	List<SnapNFSShare> getSnapNFSShares();

	void updateSnapNFSShare(SnapNFSShare nfsShare);

	boolean removeSnapNFSShare(SnapNFSShare snapNFSShare);
	
	boolean isEmpty();
}

/*
 * Declares operations on snapshot NFS shares: loading and adding them to a cache, searching and
 * listing cached shares, and creating and deleting shares and setting their root host access on
 * the array.
 */
package com.emc.vnxe.platform.snapNfsShare;

import java.util.List;

public interface SnapNFSShareService 
{
void loadSnapNFSShareRepository();
	
	void addSnapNFSShareToRepository(String snapNfsShareId);
	
	List<SnapNFSShare> getSnapNFSSharesContainingIdentifier(String identifier);
	
	List<SnapNFSShare> getSnapNFSShares();
	
	SnapNFSShare getSnapNFSShareById(String id);
	
	SnapNFSShare getSnapNFSShareByName(String name);

	String createSnapNFSShare(String snapId, String name, String hosts);
	
	boolean deleteSnapNFSShare(String snapNFSShareId);
	
	boolean setRootHosts(String snapNfsShareId, String rootHosts);
}

/*
 * Declares a cache of NFSShare objects that can be filled, looked up by id, name or file system,
 * listed, updated and checked for emptiness. The file-system lookup returns a share id.
 */
package com.emc.vnxe.platform.nfsShare;

import java.util.List;

public interface NFSShareRepository {

    boolean contains(String identifier);
        
	void cacheNFSShare(NFSShare nfsShare);
    
    NFSShare getNFSShareById(String id);
    
    NFSShare getNFSShareByName(String name);
    
    String getNFSShareByFileSystemId(String fileSystemId);
    
    List<NFSShare> getNFSShares();
    
    void updateNFSShare(NFSShare nfsShare);
    
    boolean isEmpty();
    
}

/*
 * Declares NFS share operations: loading shares into a cache and switching them between writeable
 * and read-only by setting or clearing root and read-only host lists. Each access method takes a
 * share id and a storage resource id. The two mode switches report failure through checked
 * exceptions.
 */
package com.emc.vnxe.platform.nfsShare;

import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;

public interface NFSShareService {    

	void loadNFSShareRepository();
	
    void addNFSShareToRepository(String nfsShareid);

	boolean makeNFSShareWriteable(String nfsShareid, String storageResourceId) throws MakeDeviceWriteableFailedException;
	
	boolean makeNFSShareReadonly(String nfsShareid, String storageResourceId) throws MakeDeviceReadOnlyFailedException;
	
	boolean setRootHosts(String nfsShareId, String storageResourceId, String rootHostsString);
	
	boolean removeRootHosts(String nfsShareid, String storageResourceId);
	
	boolean setReadOnlyHosts(String nfsShareid, String storageResourceId, String readOnlyHostsString);
	
	boolean removeReadOnlyHosts(String nfsShareid, String storageResourceId);

}

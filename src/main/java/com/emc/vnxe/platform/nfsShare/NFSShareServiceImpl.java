/*
 * Loads NFS shares from the array into an NFSShareRepository and changes their host access through
 * NFSShareModifyRestapi. The array is addressed by storage resource id and the cache by share id,
 * so both ids must name the same share. Each change is sent to the array first, and the cached
 * share's host list is set to the new string only when the array reports success. The two mode
 * switches read host lists from the cache, so the share must be loaded or added before they are
 * called.
 */
package com.emc.vnxe.platform.nfsShare;

import com.emc.pie.adapters.kh.NfsShareHostAccessTypeEnum;
import com.emc.pie.adapters.kh.nfs.NfsShare;
import com.emc.sra.platform.IArrayConnection;
import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;
import com.emc.vnxe.platform.HostString;
import com.emc.vnxe.platform.restapi.NFSShareModifyRestapi;
import com.emc.vnxe.platform.restapi.NFSShareRestapi;

import java.util.EnumMap;

public class NFSShareServiceImpl implements NFSShareService{
     
    private final IArrayConnection connection;
    private final NFSShareRepository repository;

    public NFSShareServiceImpl(final IArrayConnection connection, final NFSShareRepository repository) {
        this.connection = connection;
        this.repository = repository;
    }

    @Override
    public void loadNFSShareRepository(){
        		
		// Only an empty cache triggers a full fetch; this class has no forced reload.
		if(!repository.isEmpty()) {
			return;
		}
		
		
	    Iterable<NfsShare> outputCollection = NFSShareRestapi.run(this.connection);
	    
	    for (NfsShare output : outputCollection) {
	    	  EnumMap<NFSShareRestapi, String> nfsShare = NFSShareRestapi.parse(output);	    	  
	    	  repository.cacheNFSShare(new NFSShare(nfsShare));
	    } 
	}
	
    @Override
	public void addNFSShareToRepository(String nfsShareid) {
		
		// A cached id skips the REST call, so an existing entry is not refreshed.
		if(this.repository.contains(nfsShareid)) {
			return;
		}
		
		NfsShare output = NFSShareRestapi.run(this.connection,nfsShareid);
		EnumMap<NFSShareRestapi, String> nfsShare = NFSShareRestapi.parse(output);
		// A null or empty parse result is ignored rather than cached as an empty share.
		if(nfsShare==null || nfsShare.isEmpty()) {
			return;
		}
		repository.cacheNFSShare(new NFSShare(nfsShare));
	}

    @Override
	public boolean makeNFSShareWriteable(String nfsShareid, String storageResourceId) throws MakeDeviceWriteableFailedException {
		
		String rootHosts = repository.getNFSShareById(nfsShareid).getRootHostAccess();
		String noAccessHosts = repository.getNFSShareById(nfsShareid).getNoAccessHosts();
		
		// The new root list is the current root hosts joined with the no-access hosts, so hosts
		// that had no access gain root access.
		String mergedHosts = HostString.merge(rootHosts, noAccessHosts);
		
		if(setRootHosts(nfsShareid, storageResourceId, mergedHosts)) {
			return true;
		}
		// After a failed call the cache still holds the old root list. An empty list throws; a
		// non-empty one returns true with nothing changed.
		if (repository.getNFSShareById(nfsShareid).getRootHostAccess().isEmpty()) {
			String description = "Unable to set root access.";
			String fixHint = "Please check the logs for more information.";
			throw new MakeDeviceWriteableFailedException(description, fixHint);
		}
		
		return true;
		
	}
     
    @Override
	public boolean makeNFSShareReadonly(String nfsShareid, String storageResourceId) throws MakeDeviceReadOnlyFailedException {
		
		String rootHosts = repository.getNFSShareById(nfsShareid).getRootHostAccess();
		String noAccessHosts = repository.getNFSShareById(nfsShareid).getNoAccessHosts();
		
		// Gathers the no-access, root and existing read-only hosts into one list to be set as
		// read-only.
		String mergedHosts = HostString.merge(noAccessHosts, rootHosts);
		
		String roHosts = repository.getNFSShareById(nfsShareid).getReadOnlyHostAccess();
		mergedHosts = HostString.merge(mergedHosts, roHosts);
		
		// The root hosts are then taken off, so none keeps write access.
		if(setReadOnlyHosts(nfsShareid, storageResourceId, mergedHosts) && removeRootHosts(nfsShareid, storageResourceId)) {
			return true;
		}
		// The setters clear or update the cache only on success. So if either step fails while
		// root hosts are still cached, this throws. If the share had no root hosts, true is
		// returned even when setReadOnlyHosts failed.
		if (!repository.getNFSShareById(nfsShareid).getRootHostAccess().isEmpty()) {
			String description = "Unable to set read only access.";
			String fixHint = "Please check the logs for more information.";
			throw new MakeDeviceReadOnlyFailedException(description, fixHint);
			
		}
		
		return true;
		
	}
	
    @Override
	public boolean setRootHosts(String nfsShareId, String storageResourceId,
			String rootHostsString) {		
    	// The cached share is changed only after the array accepts the new root list.
    	boolean output = NFSShareModifyRestapi.setNfsShareHostAccess(this.connection, 
    			storageResourceId , NfsShareHostAccessTypeEnum.ROOT_ACCESS, rootHostsString);
    	if(output) {
    		NFSShare nfsShare =repository.getNFSShareById(nfsShareId);
    		nfsShare.setRootAccess(rootHostsString);
    		repository.updateNFSShare(nfsShare);
    		return true;
    	}
    	return false;
	}

    @Override
	public boolean removeRootHosts(String nfsShareid, String storageResourceId) {		
		// An empty string clears root access through setRootHosts, under the same success rule.
		return setRootHosts(nfsShareid, storageResourceId, "");
	}

    @Override
	public boolean setReadOnlyHosts(String nfsShareid, String storageResourceId,
			String readOnlyHostsString) {		
    	// On success, the cached read-only list becomes exactly the given string.
    	boolean output = NFSShareModifyRestapi.setNfsShareHostAccess(this.connection, 
    			storageResourceId , NfsShareHostAccessTypeEnum.NO_ACCESS, readOnlyHostsString);
    	if(output) {
    		NFSShare nfsShare =repository.getNFSShareById(nfsShareid);
    		nfsShare.setReadOnlyAccess(readOnlyHostsString);
    		repository.updateNFSShare(nfsShare);
    		return true;
    	}
    	return false;
	}

    @Override
	public boolean removeReadOnlyHosts(String nfsShareid, String storageResourceId) {
		// An empty string clears the read-only list through setReadOnlyHosts, under the same
		// success rule.
		return setReadOnlyHosts(nfsShareid, storageResourceId, "");
	}


}

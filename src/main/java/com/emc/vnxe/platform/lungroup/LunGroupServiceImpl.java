/*
 * Keeps a LunGroupRepository cache in step with the array reached through an IArrayConnection, and
 * changes host access on LUN groups through REST calls. Groups are fetched with LunGroupRestapi,
 * parsed into attribute maps and cached as LunGroup objects. Host changes go through
 * StorageResourceModifyLunGroupRestapi, and the group is written back to the repository only when
 * that call reports success. The access-changing methods look the group up in the repository, so
 * it must be loaded or added first; makeLunWriteable dereferences the cached group directly.
 */
package com.emc.vnxe.platform.lungroup;

import com.emc.sra.platform.IArrayConnection;
import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;
import com.emc.vnxe.platform.HostString;
import com.emc.vnxe.platform.restapi.LunGroupRestapi;
import com.emc.vnxe.platform.restapi.StorageResourceModifyLunGroupRestapi;

import java.util.EnumMap;

public class LunGroupServiceImpl implements LunGroupService {
		
	private final IArrayConnection connection;
	private final LunGroupRepository repository;

	public LunGroupServiceImpl(final IArrayConnection connection,
			final LunGroupRepository repository) {

		this.connection = connection;
		this.repository = repository;
	}
	
	@Override
	public void loadLunGroupRepository() {
					
		// Only an empty cache triggers a fetch. Once any group is cached, groups created on the
		// array later are picked up only through forceLoadLunGroupRepository or
		// addLunGroupToRepository.
		if (!repository.isEmpty()) {
			return;
		}
			
		refreshLunGroupRepository();
	}
	
	@Override
	public void forceLoadLunGroupRepository() {
		refreshLunGroupRepository();
	}
	
	
	/**
	 * Lists all groups in one REST call and caches each parsed group. Nothing is cleared first.
	 */
	private void refreshLunGroupRepository() {
		
		Iterable<com.emc.pie.adapters.kh.lungroup.LunGroup> outputCollection = LunGroupRestapi.run(this.connection);
		for (com.emc.pie.adapters.kh.lungroup.LunGroup output : outputCollection) {
			  EnumMap<LunGroupRestapi, String> lunGroup = LunGroupRestapi.parse(output);
			  repository.cacheLunGroup(new LunGroup(lunGroup));
		}
	}
	
	@Override
	public void addLunGroupToRepository(String lunGroupId) {
		// A cached id skips the REST call, so an existing entry is not refreshed here.
		if (this.repository.contains(lunGroupId)) {
			return;
		}
		
		com.emc.pie.adapters.kh.lungroup.LunGroup output = LunGroupRestapi.run(this.connection, lunGroupId);
		EnumMap<LunGroupRestapi, String> lunGroup = LunGroupRestapi.parse(output);
		// A null or empty parse result means nothing usable came back, so no empty LunGroup is
		// cached.
		if (lunGroup == null || lunGroup.isEmpty()) {
			return;
		}
		repository.cacheLunGroup(new LunGroup(lunGroup));
	}
	
	@Override
	public boolean makeLunWriteable(String lunGroupId, String lunHosts, String snapHosts) throws MakeDeviceWriteableFailedException {
		// Requested hosts are merged with the hosts already cached for the group, so existing
		// access is kept rather than replaced.
		String mergedLunHosts = HostString.merge(lunHosts, repository.getLunGroupById(lunGroupId).getLunHosts());
		String mergedSnapHosts = HostString.merge(snapHosts, repository.getLunGroupById(lunGroupId).getSnapHosts());
		// Because && short-circuits, snapshot hosts are set only if setting the LUN hosts
		// succeeded.
		if(setLunHosts(lunGroupId, mergedLunHosts) && setSnapHosts(lunGroupId, mergedSnapHosts)) {
			return true;
		}
		// This check reads the cached group, which the setters update only on success. For
		// example, if setLunHosts fails while the cache still lists a host, no exception is thrown
		// and true is returned. The method throws only when the cached LUN host list is empty.
		if (repository.getLunGroupById(lunGroupId).getLunHosts().isEmpty()) {
			String description = "Unable to set lunGroup host access.";
			String fixHint = "Please check the logs for more information.";
			throw new MakeDeviceWriteableFailedException(description, fixHint);
		}
		
		return true;
		
	}
	
	@Override
	public boolean makeLunReadOnly(String lunGroupId) throws MakeDeviceReadOnlyFailedException {
		// Read-only is applied by clearing the LUN host list. A failed REST call returns false
		// without throwing.
		if(!setLunHosts(lunGroupId, "")) {
			return false;
		}
		// Refetches from the array so that the check below sees what the array reports, not the
		// copy that setLunHosts just wrote to the cache.
		this.refreshLunGroupRepository();
		LunGroup lunGroup = repository.getLunGroupById(lunGroupId);
		if (!lunGroup.getLunHosts().isEmpty()) {
			String description = "Unable to set read only access.";
			String fixHint = "Please check the logs for more information.";
			throw new MakeDeviceReadOnlyFailedException(description, fixHint);
			
		}
		return true;
	}
	
	@Override
	public String getLunGroupHosts(String lunGroupId) {
		
		// Every call refetches all groups. An unknown id yields an empty string, not null.
		this.refreshLunGroupRepository();
		
		String hostList = "";
		final LunGroup lunGroup = repository.getLunGroupById(lunGroupId);
        if (null != lunGroup){
        	hostList = lunGroup.getLunHosts();
        }
 
        return hostList;
	}

	@Override
	public boolean setLunHosts(String lunGroupId, String lunHosts) {
		
		final LunGroup lunGroup = repository.getLunGroupById(lunGroupId);
        // The repository is updated only when the REST call reports success; on failure the cache
        // is left as it was.
        if (StorageResourceModifyLunGroupRestapi.setLunHosts(this.connection, lunGroup, lunHosts)) {
            repository.updateLunGroup(lunGroup);
        	return true;
        }
        
        return false;
	}

	@Override
	public boolean setSnapHosts(String lunGroupId, String snapHosts) {
		
		final LunGroup lunGroup = repository.getLunGroupById(lunGroupId);
        // Follows the same rule as setLunHosts: the cache is written only after the array accepts
        // the change.
        if (StorageResourceModifyLunGroupRestapi.setSnapHosts(this.connection, lunGroup, snapHosts)) {
            repository.updateLunGroup(lunGroup);
        	return true;
        }
        
        return false;
	}
	
}

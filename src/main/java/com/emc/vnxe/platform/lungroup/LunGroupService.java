/*
 * Declares operations on LUN groups of an array: filling a local cache of them, and changing which
 * hosts can reach each group's LUNs and snapshots. Failures to switch a group's access mode are
 * reported by checked exceptions.
 */
package com.emc.vnxe.platform.lungroup;

import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;

public interface LunGroupService {
	
	void loadLunGroupRepository();
	
	void forceLoadLunGroupRepository();
	
	void addLunGroupToRepository(String lunGroupId);
	
	boolean makeLunWriteable(String lunGroupId, String lunHosts, String snapHosts) throws MakeDeviceWriteableFailedException;
	
	boolean makeLunReadOnly(String lunGroupId) throws MakeDeviceReadOnlyFailedException;

	String getLunGroupHosts(String lunGroupId);

	boolean setLunHosts(String lunGroupId, String lunHosts);

	boolean setSnapHosts(String lunGroupId, String snapHosts);
	
}

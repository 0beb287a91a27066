package com.emc.vnxe.platform.lungroup;

/**
 * Cache of LUN groups keyed by group id.
 */
public interface LunGroupRepository {

	/**
	 * True when a group with this id is cached.
	 */
	boolean contains(String lunGroupId);

	void cacheLunGroup(LunGroup lunGroup);

	LunGroup getLunGroupById(String lunGroupId);

	void updateLunGroup(LunGroup lunGroup);

	boolean isEmpty();
}

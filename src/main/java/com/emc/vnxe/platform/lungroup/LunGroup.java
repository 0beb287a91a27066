/*
 * Wraps the attribute map that LunGroupRestapi.parse builds for one LUN group. Each accessor
 * returns the stored string, or null when the attribute is absent.
 */
package com.emc.vnxe.platform.lungroup;

import com.emc.vnxe.platform.restapi.LunGroupRestapi;

import java.util.EnumMap;

/**
 * A LUN group read from its parsed REST attributes.
 */
public class LunGroup {

	private final EnumMap<LunGroupRestapi, String> lunGroup;

	public LunGroup(EnumMap<LunGroupRestapi, String> lunGroup) {
		this.lunGroup = lunGroup;
	}

	private String get(LunGroupRestapi attribute) {
		return this.lunGroup.get(attribute);
	}

	public String id() {
		return get(LunGroupRestapi.ID);
	}

	/**
	 * Returns comma-joined host ids; the string is empty when the group has no hosts.
	 */
	public String getLunHosts() {
		return get(LunGroupRestapi.LUN_HOSTS);
	}

	public String getSnapHosts() {
		return get(LunGroupRestapi.SNAP_HOSTS);
	}
}

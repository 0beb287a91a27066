/*
 * Wraps the attribute map that LunRestapi.parse builds for one LUN and answers questions from it.
 * The constructor keeps the map by reference, so later changes to that map show through.
 */
package com.emc.vnxe.platform.lun;

import com.emc.vnxe.platform.restapi.LunRestapi;

import java.util.EnumMap;

/**
 * Object representing a single LUN, read from its parsed REST attributes.
 */
public class Lun {
    private final EnumMap<LunRestapi, String> lun;

    public Lun(EnumMap<LunRestapi, String> lun) {
        this.lun = lun;
    }

    private String get(LunRestapi attribute) {
        return lun.get(attribute);
    }

    public String storageResource() {
        return get(LunRestapi.STORAGE_RESOURCE);
    }

    public String getLunHosts() {
        return get(LunRestapi.LUN_HOSTS);
    }

    public String getSnapHosts() {
        return get(LunRestapi.SNAP_HOSTS);
    }

    public boolean isVMFSBlockDatastore() {
        // The constant comes first, so a missing TYPE gives false rather than a
        // NullPointerException.
        return "VMFS".equalsIgnoreCase(get(LunRestapi.TYPE));
    }

    public boolean isStandaloneLUN() {
        return "LUN".equalsIgnoreCase(get(LunRestapi.TYPE));
    }
}

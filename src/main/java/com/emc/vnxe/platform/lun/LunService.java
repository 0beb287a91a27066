/*
 * Contract for caching LUNs from the array and changing which hosts may access a LUN and its
 * snapshots, including making a LUN writeable or read-only.
 */
package com.emc.vnxe.platform.lun;

import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;

/**
 * Interface for managing the repository of Luns
 */
public interface LunService {
    void loadLunRepository();

    void forceLoadLunRepository();

    void addLunToRepository(String lunId);

    /**
     * Failures to change access can surface through the declared exceptions as well as through the
     * boolean result.
     */
    boolean makeLunWriteable(String lunId, String lunHosts, String snapHosts)
            throws MakeDeviceWriteableFailedException;

    boolean makeLunReadOnly(String lunId)
            throws MakeDeviceReadOnlyFailedException;

    String getLunHosts(String lunId);

    boolean setLunHosts(String lunId, String lunHosts);

    boolean setSnapHosts(String lunId, String snapHosts);
}

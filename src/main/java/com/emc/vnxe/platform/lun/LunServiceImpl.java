/*
 * Caches LUNs from the array connection in a LunRepository and changes LUN and snapshot host
 * access through the modify calls, writing the cached LUN back after each accepted change.
 * Writeable access merges new hosts into the cached ones. Read-only access clears the LUN hosts
 * and then refetches every LUN to confirm that the list is empty.
 */
package com.emc.vnxe.platform.lun;

import com.emc.sra.platform.IArrayConnection;
import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;
import com.emc.vnxe.platform.HostString;
import com.emc.vnxe.platform.restapi.LunRestapi;
import com.emc.vnxe.platform.restapi.StorageResourceModifyLunRestapi;

import java.util.EnumMap;

/**
 * Interface implementation for managing Luns
 */
public class LunServiceImpl implements LunService {
    private final IArrayConnection connection;
    private final LunRepository repository;

    public LunServiceImpl(IArrayConnection connection, LunRepository repository) {
        this.connection = connection;
        this.repository = repository;
    }

    @Override
    public void loadLunRepository() {
        if (!repository.isEmpty()) {
            return;
        }

        // Runs the full fetch only while the repository is empty; forceLoadLunRepository fetches
        // regardless.
        refreshLunRepository();
    }

    @Override
    public void forceLoadLunRepository() {
        refreshLunRepository();
    }

    private void refreshLunRepository() {
        // Every parsed LUN is cached, with no empty check.
        Iterable<com.emc.pie.adapters.kh.lun.Lun> outputCollection = LunRestapi.run(connection);
        for (com.emc.pie.adapters.kh.lun.Lun output : outputCollection) {
            EnumMap<LunRestapi, String> lun = LunRestapi.parse(output);
            repository.cacheLun(new Lun(lun));
        }
    }

    @Override
    public void addLunToRepository(String lunId) {
        if (repository.contains(lunId)) {
            return;
        }

        // Fetches only this LUN when it is not yet cached. A null or empty parse is not stored.
        com.emc.pie.adapters.kh.lun.Lun output = LunRestapi.run(connection, lunId);
        EnumMap<LunRestapi, String> lun = LunRestapi.parse(output);
        if (lun!=null&&!lun.isEmpty()) {
            repository.cacheLun(new Lun(lun));
        }
    }

    @Override
    public boolean makeLunWriteable(String lunId, String lunHosts, String snapHosts)
            throws MakeDeviceWriteableFailedException {

        // Merges requested LUN and snapshot hosts with those already cached, so existing access is
        // kept; the LUN must be cached or this throws NullPointerException.
        String mergedLunHosts = HostString.merge(lunHosts, repository.getLunById(lunId).getLunHosts());
        String mergedSnapHosts = HostString.merge(snapHosts, repository.getLunById(lunId).getSnapHosts());
        // Both calls must succeed for this early return. Because of &&, setSnapHosts is skipped
        // when setLunHosts fails.
        if (setLunHosts(lunId, mergedLunHosts) && setSnapHosts(lunId, mergedSnapHosts)) {
            return true;
        }

        // After a failure, success is still reported when the cached LUN already lists hosts. An
        // exception is thrown only when it lists none.
        if (repository.getLunById(lunId).getLunHosts().isEmpty()) {
            String description = "Unable to set LUN host access.";
            String fixHint = "Please check the logs for more information.";
            throw new MakeDeviceWriteableFailedException(description, fixHint);
        }

        return true;
    }

    @Override
    public boolean makeLunReadOnly(String lunId)
            throws MakeDeviceReadOnlyFailedException {

        // An empty host string removes all LUN host access. A rejected request returns false
        // without throwing.
        if (!setLunHosts(lunId, "")) {
            return false;
        }

        // Refetches every LUN so the check below reads the array's current host list, not the
        // cached copy. Any host still listed raises the exception.
        refreshLunRepository();
        Lun lun = repository.getLunById(lunId);
        if (!lun.getLunHosts().isEmpty()) {
            String description = "Unable to set read only access.";
            String fixHint = "Please check the logs for more information.";
            throw new MakeDeviceReadOnlyFailedException(description, fixHint);
        }

        return true;
    }

    @Override
    public String getLunHosts(String lunId) {
        // Refreshes the whole cache before reading so the result reflects the array. An unknown ID
        // gives an empty string.
        refreshLunRepository();

        Lun lun = repository.getLunById(lunId);
        if (null != lun) {
            return lun.getLunHosts();
        }

        return "";
    }

    @Override
    public boolean setLunHosts(String lunId, String lunHosts) {
        Lun lun = repository.getLunById(lunId);
        // On success the LUN is written back with updateLun. A failed call leaves the repository
        // untouched.
        if (StorageResourceModifyLunRestapi.setLunHosts(connection, lun, lunHosts)) {
            repository.updateLun(lun);
            return true;
        }

        return false;
    }

    @Override
    public boolean setSnapHosts(String lunId, String snapHosts) {
        Lun lun = repository.getLunById(lunId);
        // Same pattern as setLunHosts, applied to the snapshot host list.
        if (StorageResourceModifyLunRestapi.setSnapHosts(connection, lun, snapHosts)) {
            repository.updateLun(lun);
            return true;
        }

        return false;
    }
}

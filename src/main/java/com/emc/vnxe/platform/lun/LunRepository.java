package com.emc.vnxe.platform.lun;

/**
 * Repository for Luns, keyed by LUN id.
 */
public interface LunRepository {
    /**
     * True when a LUN with this id is cached.
     */
    boolean contains(String lunId);

    void cacheLun(Lun lun);

    Lun getLunById(String lunId);

    void updateLun(Lun lun);

    boolean isEmpty();
}

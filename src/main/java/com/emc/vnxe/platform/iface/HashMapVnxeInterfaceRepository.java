/*
 * Keeps interfaces in one shared in-memory map keyed by interface id, reached through getInstance.
 * cacheVnxeInterface fills the map, contains and isEmpty test it, and getVnxeInterfaces lists it.
 */
package com.emc.vnxe.platform.iface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory implementation of VnxeInterfaceRepository.
 */
public class HashMapVnxeInterfaceRepository implements VnxeInterfaceRepository {
    private static HashMapVnxeInterfaceRepository instance = null;

    private final Map<String, VnxeInterface> vnxeInterfaceById = new HashMap<String, VnxeInterface>();

    /**
     * Synchronized so that threads calling it at the same time all receive the same single
     * instance.
     */
    public static synchronized HashMapVnxeInterfaceRepository getInstance() {
        if (instance == null) {
            instance = new HashMapVnxeInterfaceRepository();
        }
        return instance;
    }

    private HashMapVnxeInterfaceRepository() {
    }

    @Override
    public boolean contains(String vnxeInterfaceId) {
        return vnxeInterfaceById.containsKey(vnxeInterfaceId);
    }

    @Override
    public void cacheVnxeInterface(VnxeInterface vnxeInterface) {
        // Interfaces without an id have no key and are dropped.
        if (vnxeInterface.id() == null || vnxeInterface.id().isEmpty()) {
            return;
        }
        // A second interface with the same id replaces the first.
        vnxeInterfaceById.put(vnxeInterface.id(), vnxeInterface);
    }

    @Override
    public List<VnxeInterface> getVnxeInterfaces() {
        // Returns a copy of the values, in no fixed order.
        return new ArrayList<VnxeInterface>(vnxeInterfaceById.values());
    }

    @Override
    public boolean isEmpty() {
        return vnxeInterfaceById.isEmpty();
    }
}

/*
 * Fills a VnxeInterfaceRepository from the array, either in bulk or one interface at a time by ID.
 * Results whose parsed field map is null or empty are skipped. The bulk load runs only while the
 * repository is empty. The single add runs only for an ID the repository does not yet contain, and
 * it logs each interface it caches.
 */
package com.emc.vnxe.platform.iface;

import com.emc.pie.adapters.kh.fiface.FileInterface;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.restapi.FileInterfaceRestapi;

import java.util.EnumMap;

import org.apache.log4j.Logger;

/**
 * Interface implementation for managing VNXE Interfaces
 */
public class VnxeInterfaceServiceImpl implements VnxeInterfaceService {
    private final IArrayConnection connection;
    private final VnxeInterfaceRepository repository;
    /**
     * Shared by all instances; used only to log single-interface caching.
     */
    private static Logger logger = Logger.getLogger(VnxeInterfaceServiceImpl.class);

    public VnxeInterfaceServiceImpl(IArrayConnection connection, VnxeInterfaceRepository repository) {
        this.connection = connection;
        this.repository = repository;
    }

    @Override
    public void loadVnxeInterfaceRepository() {
        if (!repository.isEmpty()) {
            return;
        }

        Iterable<FileInterface> outputCollection = FileInterfaceRestapi.run(connection);
        for (FileInterface output : outputCollection) {
            EnumMap<FileInterfaceRestapi, String> parse = FileInterfaceRestapi.parse(output);
            if (parse!=null&&!parse.isEmpty()) {
                repository.cacheVnxeInterface(new VnxeInterface(parse));
            }
        }
    }

    @Override
    public void addVnxeInterfaceToRepository(String vnxeInterfaceId) {
        if (repository.contains(vnxeInterfaceId)) {
            return;
        }
        // Queries just the requested interface instead of reloading the whole set.
        FileInterface output = FileInterfaceRestapi.run(connection, vnxeInterfaceId);
            EnumMap<FileInterfaceRestapi, String> parse = FileInterfaceRestapi.parse(output);
            if (parse!=null&&!parse.isEmpty()) {
            	logger.info("Caching interface with ID: " + vnxeInterfaceId);
                repository.cacheVnxeInterface(new VnxeInterface(parse));
            }
    }
}

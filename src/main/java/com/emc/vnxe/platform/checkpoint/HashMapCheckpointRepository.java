/*
 * Keeps checkpoints in one shared in-memory map keyed by checkpoint id. Callers get the single
 * instance from getInstance, store checkpoints through cacheCheckpoint, and read, list or remove
 * them by id. A checkpoint cached under an id that is already present replaces the earlier one.
 */
package com.emc.vnxe.platform.checkpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Process-wide cache of checkpoints keyed by snapshot id.
 */
public class HashMapCheckpointRepository implements CheckpointRepository
{
    private final Logger logger = Logger.getLogger(HashMapCheckpointRepository.class);
    /**
     * Holds one entry per non-empty id. getCheckpointById returns null for an id that is not in
     * the map, and removeCheckpoint does nothing in that case.
     */
    private final HashMap<String, Checkpoint> checkpointById = new HashMap<String, Checkpoint>();

    private static HashMapCheckpointRepository instance;

    public static synchronized HashMapCheckpointRepository getInstance()
    {
        if (instance == null)
        {
            instance = new HashMapCheckpointRepository();
        }
        return instance;
    }

    private HashMapCheckpointRepository()
    {
    }

    @Override
    public void cacheCheckpoint(Checkpoint checkpoint)
    {
        // A checkpoint without an id is not cached.
        if (checkpoint.getId() != null && !checkpoint.getId().isEmpty())
        {
            logger.info("Caching checkpoint " + checkpoint.getId() + " (" + checkpoint.getName() + ")");
            checkpointById.put(checkpoint.getId(), checkpoint);
        }
    }

    @Override
    public Checkpoint getCheckpointById(String id)
    {
        return checkpointById.get(id);
    }

    @Override
    public List<Checkpoint> getCheckpoints()
    {
        // Returns a new list, so callers may change it without touching the cache.
        return new ArrayList<Checkpoint>(checkpointById.values());
    }

    @Override
    public void removeCheckpoint(String id)
    {
        checkpointById.remove(id);
    }

    @Override
    public boolean isEmpty()
    {
        return checkpointById.isEmpty();
    }
}

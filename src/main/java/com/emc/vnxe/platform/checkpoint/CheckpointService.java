package com.emc.vnxe.platform.checkpoint;

import java.util.List;

/**
 * Snapshot operations on the array, with lookups served from the checkpoint repository.
 */
public interface CheckpointService
{
    /**
     * In CheckpointServiceImpl this loads only into an empty cache, so it never refreshes one that
     * already holds snapshots.
     */
    void loadCheckpointRepository();

    /**
     * Loads the cache first when it is empty.
     */
    List<Checkpoint> getCheckpoints();

    /**
     * Reads the snapshot from the array when it is not cached; null when it does not exist.
     */
    Checkpoint getCheckpointById(String id);

    /**
     * Substring match on id or name.
     */
    List<Checkpoint> getCheckpointsContainingIdentifier(String identifier);

    /**
     * Returns the new snapshot id, or "" when creation failed.
     */
    String createCheckpoint(String storageResourceId, String name);

    /**
     * Caches every snapshot of the storage resource, including newly created ones.
     */
    void addCheckpointToRepository(String storageResourceId);

    boolean deleteCheckpoint(String id);

    boolean restoreCheckpoint(String id);
}

package com.emc.vnxe.platform.checkpoint;

import java.util.List;

/**
 * Cache of checkpoints keyed by snapshot id.
 */
public interface CheckpointRepository
{
    void cacheCheckpoint(Checkpoint checkpoint);

    Checkpoint getCheckpointById(String id);

    List<Checkpoint> getCheckpoints();

    void removeCheckpoint(String id);

    /**
     * loadCheckpointRepository fills the cache only while this returns true.
     */
    boolean isEmpty();
}

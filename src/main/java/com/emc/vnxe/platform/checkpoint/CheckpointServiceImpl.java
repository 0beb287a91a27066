/*
 * Runs snapshot operations on the array through REST calls and keeps the snapshots it reads in the
 * given CheckpointRepository. The repository is filled with every snapshot when it is read while
 * empty. A single lookup falls back to the array and caches what it finds. A new snapshot is
 * cached only when addCheckpointToRepository is called for its resource. A delete drops the entry
 * only after the array confirms it, and a restore calls the array and leaves the cache as it is.
 */
package com.emc.vnxe.platform.checkpoint;

import com.emc.pie.adapters.kh.snap.Snap;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.restapi.SnapCreateRestapi;
import com.emc.vnxe.platform.restapi.SnapRestapi;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.apache.log4j.Logger;

public class CheckpointServiceImpl implements CheckpointService
{
    private static Logger logger = Logger.getLogger(CheckpointServiceImpl.class);
    private final IArrayConnection connection;
    private final CheckpointRepository repository;

    public CheckpointServiceImpl(IArrayConnection connection, CheckpointRepository repository)
    {
        this.connection = connection;
        this.repository = repository;
    }

    @Override
    public void loadCheckpointRepository()
    {
        // Loads only while the cache is empty.
        if (!repository.isEmpty())
        {
            return;
        }
        for (Snap output : SnapRestapi.run(connection))
        {
            repository.cacheCheckpoint(new Checkpoint(SnapRestapi.parse(output)));
        }
    }

    @Override
    public List<Checkpoint> getCheckpoints()
    {
        loadCheckpointRepository();
        return repository.getCheckpoints();
    }

    @Override
    public Checkpoint getCheckpointById(String id)
    {
        Checkpoint checkpoint = repository.getCheckpointById(id);
        if (checkpoint == null)
        {
            // Parsing an absent snapshot gives an empty map, so null is returned and nothing is
            // cached.
            EnumMap<SnapRestapi, String> parse = SnapRestapi.parse(SnapRestapi.runId(connection, id));
            if (!parse.isEmpty())
            {
                checkpoint = new Checkpoint(parse);
                repository.cacheCheckpoint(checkpoint);
            }
        }
        return checkpoint;
    }

    @Override
    public List<Checkpoint> getCheckpointsContainingIdentifier(String identifier)
    {
        List<Checkpoint> checkpoints = new ArrayList<Checkpoint>();
        for (Checkpoint checkpoint : getCheckpoints())
        {
            // This is a plain substring test: identifier "abc" also matches a name like "xabcy",
            // and an empty identifier matches every snapshot.
            if (checkpoint.getId().contains(identifier) || checkpoint.getName().contains(identifier))
            {
                checkpoints.add(checkpoint);
            }
        }
        return checkpoints;
    }

    @Override
    public String createCheckpoint(String storageResourceId, String name)
    {
        logger.info("Creating checkpoint " + name + " of " + storageResourceId);
        // The create job id is the new snapshot's id.
        return SnapCreateRestapi.run(connection, storageResourceId, name);
    }

    @Override
    public void addCheckpointToRepository(String storageResourceId)
    {
        // Lists every snapshot on the array and keeps only those belonging to this resource,
        // calling cacheCheckpoint for each one, including any already cached.
        for (Snap output : SnapRestapi.run(connection))
        {
            Checkpoint checkpoint = new Checkpoint(SnapRestapi.parse(output));
            // With the argument on the left, a snapshot whose parent is null simply fails to
            // match.
            if (storageResourceId.equals(checkpoint.getParentResource()))
            {
                repository.cacheCheckpoint(checkpoint);
            }
        }
    }

    @Override
    public boolean deleteCheckpoint(String id)
    {
        logger.info("Deleting checkpoint " + id);
        // When the array refuses the delete, the cached entry is kept.
        if (!SnapRestapi.delete(connection, id))
        {
            return false;
        }
        repository.removeCheckpoint(id);
        return true;
    }

    @Override
    public boolean restoreCheckpoint(String id)
    {
        logger.info("Restoring checkpoint " + id);
        return SnapRestapi.restore(connection, id);
    }
}

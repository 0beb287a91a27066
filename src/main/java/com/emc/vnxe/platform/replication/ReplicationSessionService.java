package com.emc.vnxe.platform.replication;

import com.emc.sra.platform.SyncState;

/**
 * Replication session actions on the array, keeping the session repository up to date.
 */
public interface ReplicationSessionService {
    void loadReplicationSessionRepository();

    /**
     * Caches the session with this id in the session repository.
     */
    void addReplicationSessionById(String sessionId);

    /**
     * Resumes the session, swapping source and destination.
     */
    boolean startReverse(String sessionId);

    /**
     * Fails the session back.
     */
    boolean start(String sessionId);

    void stop(String replicationSessionId);

    SyncState sync(String sessionId);

    /**
     * Reports success as a boolean, as start and startReverse do.
     */
    boolean failover(String sessionId);

    /**
     * Re-reads the session from the array and returns the cached result.
     */
    ReplicationSession update(String sessionId);
}

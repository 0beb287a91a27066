package com.emc.vnxe.platform.replication;

import java.util.List;

/**
 * Cache of replication sessions keyed by session id, also found by local source or destination
 * resource.
 */
public interface ReplicationSessionRepository {
    /**
     * The key is the session id. containsSource and containsDestination match local resource ids
     * instead.
     */
    boolean containsKey(String key);

    boolean containsSource(String sourceId);

    boolean containsDestination(String destinationId);

    void cacheReplicationSession(ReplicationSession replicationSession);

    ReplicationSession getReplicationSessionByRemoteSessionId(String id);

    ReplicationSession getReplicationSessionBySourceResource(String sourceResource);

    ReplicationSession getReplicationSessionByDestinationResource(String destinationResource);

    List<ReplicationSession> getReplicationSessions();

    boolean isEmpty();
}

/*
 * Keeps one process-wide cache of NFS replication sessions keyed by session id, plus two side
 * indexes that map a source or destination resource to that id. Sessions enter only through
 * cacheReplicationSession, which also chooses the side index for each one. The lookups by resource
 * turn the resource into an id and then read the main map, so the indexes and the main map must
 * stay in step. The only instance comes from getInstance.
 */
package com.emc.vnxe.platform.replication;

import com.emc.sra.platform.StorageProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class HashMapReplicationSessionRepository implements ReplicationSessionRepository {
    
    private Logger logger = Logger.getLogger(HashMapReplicationSessionRepository.class);

    /**
     * Main store. The two resource maps hold ids into it, not sessions, so a refreshed session
     * cached under the same id is seen through both lookups.
     */
    private HashMap<String, ReplicationSession> replicationSessionByRemoteSessionId = new HashMap<String, ReplicationSession>();
    private HashMap<String, String> remoteSessionIdBySourceResource = new HashMap<String, String>();
    private HashMap<String, String> remoteSessionIdByDestinationResource = new HashMap<String, String>();
    private static HashMapReplicationSessionRepository instance;

    /**
     * Singleton getInstance() method.
     */
    public static synchronized HashMapReplicationSessionRepository getInstance() {
        // The instance is created on the first call. The method is synchronized, so concurrent
        // first calls cannot build two instances.
        if (instance == null) instance = new HashMapReplicationSessionRepository();
        return instance;
    }

    private HashMapReplicationSessionRepository() {}

    @Override
    public boolean containsKey(String key) {
        if(null == getReplicationSessionByRemoteSessionId(key)) return false;
        return true;
    }

    @Override
    public boolean containsSource(String sourceId) {
        if(null == getReplicationSessionBySourceResource(sourceId)) return false;
        return true;
    }

    @Override
    public boolean containsDestination(String destinationId) {
        if(null == getReplicationSessionByDestinationResource(destinationId)) return false;
        return true;
    }

    @Override
    public void cacheReplicationSession(ReplicationSession replicationSession) {
        // Only sessions with a non-empty id whose session type maps to NFS are cached; FC sessions
        // and sessions of any other type are dropped without a message. Caching an id that is
        // already present replaces the stored session.
        if(replicationSession != null && !replicationSession.id().isEmpty() && StorageProtocol.NFS.equals(replicationSession.protocol())) {
            logger.info("Caching replication session " + replicationSession.id() + " (source device " + replicationSession.sourceResource() + ", destination device " + replicationSession.destinationResource() + ")");
            replicationSessionByRemoteSessionId.put(replicationSession.id(), replicationSession);
            // A session whose local role is Source is indexed by its source resource. Every other
            // role, including an unknown one, is indexed by its destination resource.
            if(replicationSession.isLocalSource()) {
                remoteSessionIdBySourceResource.put(replicationSession.sourceResource(), replicationSession.id());
            }
            else {
                remoteSessionIdByDestinationResource.put(replicationSession.destinationResource(), replicationSession.id());
            }
        }
    }

    @Override
    public ReplicationSession getReplicationSessionByRemoteSessionId(String id) {
        return replicationSessionByRemoteSessionId.get(id);
    }

    @Override
    public ReplicationSession getReplicationSessionBySourceResource(String sourceResource) {
        // An unmapped resource gives a null id. The main map never holds a null key, because a
        // null id fails at isEmpty before any put, so the result is null.
        return replicationSessionByRemoteSessionId.get(remoteSessionIdBySourceResource.get(sourceResource));
    }

    @Override
    public ReplicationSession getReplicationSessionByDestinationResource(String destinationResource) {
        return replicationSessionByRemoteSessionId.get(remoteSessionIdByDestinationResource.get(destinationResource));
    }

    @Override
    public List<ReplicationSession> getReplicationSessions() {
        // Returns a new list, so callers can change it without touching the cache; the sessions in
        // it are the cached objects themselves.
        ArrayList<ReplicationSession> replicationSessions = new ArrayList<ReplicationSession>();
        replicationSessions.addAll(replicationSessionByRemoteSessionId.values());
        return replicationSessions;
    }

    @Override
    public boolean isEmpty() {
        return replicationSessionByRemoteSessionId.isEmpty();
    }
}

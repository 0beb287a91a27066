/*
 * Carries out replication operations for one array connection against a session repository. It
 * fills the repository from the array, then looks sessions up by id to issue resume, failback,
 * sync and failover commands through the REST helper classes. The constructor loads the
 * repository, but the fetch only happens while the repository is empty, so a repository shared
 * between instances is not fetched again once it holds sessions. Array reads that come back busy
 * are retried once after 60 seconds, which blocks the calling thread.
 */
package com.emc.vnxe.platform.replication;

import com.emc.sra.platform.IArrayConnection;
import com.emc.sra.platform.SyncState;
import com.emc.util.exception_util.Trace;
import com.emc.vnxe.platform.restapi.ReplicationSessionFailbackRestapi;
import com.emc.vnxe.platform.restapi.ReplicationSessionFailoverRestapi;
import com.emc.vnxe.platform.restapi.ReplicationSessionInstanceRestapi;
import com.emc.vnxe.platform.restapi.ReplicationSessionResumeRestapi;
import com.emc.vnxe.platform.restapi.ReplicationSessionSyncRestapi;

import java.util.EnumMap;
import java.util.List;

import org.apache.log4j.Logger;

public class ReplicationSessionServiceImpl implements ReplicationSessionService {

    private final Logger logger = Logger.getLogger(ReplicationSessionServiceImpl.class);
    private final IArrayConnection connection;
    private final ReplicationSessionRepository repository;

    private static final long UPDATE_EXPIRATION = 15000;

    public ReplicationSessionServiceImpl(IArrayConnection connection, ReplicationSessionRepository repository) {
        this.connection = connection;
        this.repository = repository;
        // Runs inside the constructor, so building the service can block for a full array read
        // plus a 60-second retry.
        loadReplicationSessionRepository();
    }

    @Override
    public void loadReplicationSessionRepository() {
        // A non-empty repository counts as loaded. From then on, new sessions reach it in this
        // class only through addReplicationSessionById or update.
        if(!repository.isEmpty()) return;

        List<com.emc.pie.adapters.kh.sr.replicationSession.ReplicationSession> outputCollection = ReplicationSessionInstanceRestapi.run(connection);
        boolean retryCommand = false;
        // Any single output whose text holds the error marker triggers one retry of the whole
        // listing. The retried result is used as it is, without being checked again.
        for(com.emc.pie.adapters.kh.sr.replicationSession.ReplicationSession output : outputCollection) {
            // run command again if array is busy
            if(output.toString().contains("Process exited with an error")) {
                retryCommand = true;
            }
        }
        if(retryCommand) {
            try {
                logger.info("Array is busy, will retry command in 60 seconds.");
                Thread.sleep(60 * 1000);
                outputCollection = ReplicationSessionInstanceRestapi.run(connection);
            }
            catch(InterruptedException ex) {
                // Reached when the wait is interrupted. The first listing, error entries included,
                // is then parsed as if no retry had been asked for.
                logger.error(Trace.getMessageAndTrace(ex));
            }
        }
        // add replication sessions
        for (com.emc.pie.adapters.kh.sr.replicationSession.ReplicationSession output : outputCollection) {
            EnumMap<ReplicationSessionInstanceRestapi, String> parse = ReplicationSessionInstanceRestapi.parse(output);
            // Entries that parse to no attributes are skipped, and the repository itself drops any
            // session that is not NFS.
            if(!parse.isEmpty()) {
                repository.cacheReplicationSession(new ReplicationSession(parse));
            }
        }
    }

    @Override
    public void addReplicationSessionById(String sessionId) {
        // Returns without touching the array when the id is already cached, so this method never
        // refreshes an existing entry.
        if(repository.containsKey(sessionId)) return;

        addReplicationSession(sessionId);
    }


    private void addReplicationSession(String sessionId) {

        com.emc.pie.adapters.kh.sr.replicationSession.ReplicationSession output = ReplicationSessionInstanceRestapi.runId(connection, sessionId);
        // A null read is treated as a busy array, and the read is tried once more after 60
        // seconds.
        if (output == null) {
            try {
                logger.info("Array is busy, will retry command in 60 seconds.");
                Thread.sleep(60 * 1000);
                output = ReplicationSessionInstanceRestapi.runId(connection, sessionId);
            }
            catch(InterruptedException ex) {
                logger.error(Trace.getMessageAndTrace(ex));
            }
        }
        EnumMap<ReplicationSessionInstanceRestapi, String> parse = ReplicationSessionInstanceRestapi.parse(output);
        if(!parse.isEmpty()) {
            repository.cacheReplicationSession(new ReplicationSession(parse));
        }
    }

    private void updateOrAddSessionToRepository(ReplicationSession session) {
        com.emc.pie.adapters.kh.sr.replicationSession.ReplicationSession output = null;
        // Only a cached session is re-read from the array by its id. The new object built from
        // that read replaces the cached one under the same id instead of being merged through
        // update.
        if(repository.containsKey(session.id())) {
            output = ReplicationSessionInstanceRestapi.runId(connection, session.id());
            if (output == null) {
                try {
                    logger.info("Array is busy, will retry command in 60 seconds.");
                    Thread.sleep(60 * 1000);
                    output = ReplicationSessionInstanceRestapi.runId(connection, session.id());
                }
                catch(InterruptedException ex) {
                    logger.error(Trace.getMessageAndTrace(ex));
                }
            }
        }
        EnumMap<ReplicationSessionInstanceRestapi, String> parse = ReplicationSessionInstanceRestapi.parse(output);
        repository.cacheReplicationSession(new ReplicationSession(parse));
    }

    @Override
    public boolean startReverse(String sessionId) {
        ReplicationSession replicationSession = repository.getReplicationSessionByRemoteSessionId(sessionId);
        if (replicationSession != null) {
            // Sends the resume command. The session must already be cached; otherwise nothing is
            // sent and false is returned.
            boolean output = ReplicationSessionResumeRestapi.run(connection, replicationSession.id());
            if (output) {
                logger.info("Started replication session in reverse: " + replicationSession.id());
                // add replication session if not yet cached
                this.addReplicationSessionById(replicationSession.id());
            } else {
                logger.error("Failed to Start replication session in reverse: " + replicationSession.id());
            }
            return output;
        }
        else {
            logger.error("Failed to Start replication session in reverse. Invalid replication session id: " + sessionId);
            return false;
        }
    }

    @Override
    public boolean start(String sessionId) {
        ReplicationSession replicationSession = repository.getReplicationSessionByRemoteSessionId(sessionId);
        if (replicationSession != null) {
            // Follows the same flow as startReverse, but sends the failback command.
            boolean output = ReplicationSessionFailbackRestapi.run(connection, replicationSession.id());
            if (output) {
                logger.info("Started replication session: " + replicationSession.id());
                // add replication session if not yet cached
                this.addReplicationSessionById(replicationSession.id());
            } else {
                logger.error("Failed to Start replication session: " + replicationSession.id());
            }
            return output;
        }
        else {
            logger.error("Failed to Start replication session. Invalid replication session id: " + sessionId);
            return false;
        }
    }

    @Override
    public void stop(String replicationSessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SyncState sync(String sessionId) {
        ReplicationSession replicationSession = repository.getReplicationSessionByRemoteSessionId(sessionId);
        if (replicationSession != null) {
            // Decisions use the cached attributes, which reflect the last load or update. A
            // synchronous session only reports its state and nothing is sent. An asynchronous
            // session that is not in progress gets a sync command: success gives SYNC_INITIATED
            // and failure gives SYNC_INITIATION_FAILED. One already in progress also gives
            // SYNC_INITIATED, without a command. Unknown ids and negative RPOs give
            // SYNC_INITIATION_FAILED.
            if(replicationSession.isSynchronous()) {
                return replicationSession.syncState();
            }
            else if(replicationSession.isAsynchronous()) {
                if(replicationSession.syncState() != SyncState.SYNC_INPROGRESS) {
                    boolean output = ReplicationSessionSyncRestapi.run(connection, replicationSession.id());
                    if (output) {
                        logger.info("Synchronizing replication session: " + replicationSession.id());
                        // add replication session if not yet cached
                        this.addReplicationSessionById(replicationSession.id());
                        return SyncState.SYNC_INITIATED;
                    } else {
                        return SyncState.SYNC_INITIATION_FAILED;
                    }
                }
                else {
                    return SyncState.SYNC_INITIATED;
                }
            }
        }
        return SyncState.SYNC_INITIATION_FAILED;
    }


    @Override
    public boolean failover(String sessionId) {
        logger.info("Failing over session " + sessionId);
        ReplicationSession replicationSession = repository.getReplicationSessionByRemoteSessionId(sessionId);
        // Returns true only when the session is cached and the failover command succeeds. Unlike
        // start, a failed command is not logged as an error here.
        if (replicationSession != null && replicationSession.id().equals(sessionId)) {
            boolean output = ReplicationSessionFailoverRestapi.run(connection, replicationSession.id());
            if (output) {
                logger.info("Failed over replication session: " + replicationSession.id());
                // add replication session if not yet cached
                this.addReplicationSessionById(replicationSession.id());
                return true;
            }
        }
        return false;
    }

    @Override
    public ReplicationSession update(String sessionId) {
        ReplicationSession replicationSession = repository.getReplicationSessionByRemoteSessionId(sessionId);
        // A session that is not in the repository is not re-read, and null is returned.
        if (replicationSession != null) {
            updateOrAddSessionToRepository(replicationSession);
        }
        // Reads the repository again after the refresh so the caller gets the newly cached object.
        // If the refreshed data was not cached, for example because its type is no longer NFS, the
        // earlier entry is still there and is returned.
        ReplicationSession updatedSession = repository.getReplicationSessionByRemoteSessionId(sessionId);
        if(updatedSession == null) {
            return replicationSession;
        }
        return updatedSession;
    }

}

/*
 * Builds ReplicationSession objects from string attribute maps and checks what they derive: the
 * two array ids taken from the session id, the local role, the failed-over and active states, and
 * the sync state. The RPO chooses which rules apply; these tests use 60 for asynchronous sessions
 * and 0 for synchronous ones.
 */
package com.emc.vnxe.platform.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.emc.sra.platform.SyncState;
import com.emc.vnxe.platform.restapi.ReplicationSessionInstanceRestapi;

import java.util.EnumMap;

import org.junit.Test;

public class ReplicationSessionTest {

    /**
     * The two array ids sit between underscores in this id, and appending a further field, as with
     * "_x", makes firstArrayId give "unknown".
     */
    private static final String ID = "81_FNM00151700123_0000_82_FNM00151700456_0000";

    /**
     * Every value goes in as a string, as the REST attributes would arrive; rpo selects
     * asynchronous (60) or synchronous (0) handling.
     */
    private static ReplicationSession session(String id, int rpo, int localRole, int status, int syncState,
            int progress) {
        EnumMap<ReplicationSessionInstanceRestapi, String> attributes =
                new EnumMap<ReplicationSessionInstanceRestapi, String>(ReplicationSessionInstanceRestapi.class);
        attributes.put(ReplicationSessionInstanceRestapi.ID, id);
        attributes.put(ReplicationSessionInstanceRestapi.RPO, String.valueOf(rpo));
        attributes.put(ReplicationSessionInstanceRestapi.LOCAL_ROLE, String.valueOf(localRole));
        attributes.put(ReplicationSessionInstanceRestapi.OPERATIONAL_STATUS, String.valueOf(status));
        attributes.put(ReplicationSessionInstanceRestapi.SYNC_STATE, String.valueOf(syncState));
        attributes.put(ReplicationSessionInstanceRestapi.SYNC_PROGRESS, String.valueOf(progress));
        return new ReplicationSession(attributes);
    }

    @Test
    public void arrayIdsComeFromTheSessionId() {
        ReplicationSession session = session(ID, 60, 0, 0x8405, 2, 100);
        assertEquals("FNM00151700123", session.firstArrayId());
        assertEquals("FNM00151700456", session.secondArrayId());
        assertEquals("unknown", session(ID + "_x", 60, 0, 0x8405, 2, 100).firstArrayId());
    }

    @Test
    public void localRoles() {
        assertTrue(session(ID, 60, 0, 0x8405, 2, 100).isLocalSource());
        assertTrue(session(ID, 60, 1, 0x8405, 2, 100).isLocalDestination());
        ReplicationSession unknown = session(ID, 60, 3, 0x8405, 2, 100);
        // Role 3 is neither source nor destination.
        assertFalse(unknown.isLocalSource() || unknown.isLocalDestination());
    }

    @Test
    public void failedOverAndActiveStates() {
        assertTrue(session(ID, 60, 1, 0x8401, 2, 100).isFailedOver());
        // Only the status differs between these two cases, so isFailedOver here turns on status
        // alone.
        assertFalse(session(ID, 60, 1, 0x8405, 2, 100).isFailedOver());
        // Asynchronous sessions are active only when auto sync is configured.
        assertTrue(session(ID, 60, 0, 0x8405, 2, 100).isActiveSource());
        // With the same role and RPO, changing the status from 0x8405 to 0x840D makes an
        // asynchronous session inactive.
        assertFalse(session(ID, 60, 0, 0x840D, 2, 100).isActive());
        // Synchronous sessions are active when active or syncing.
        assertTrue(session(ID, 0, 1, 0x840D, 102, 100).isActiveDestination());
        assertTrue(session(ID, 0, 1, 0x8411, 104, 50).isActive());
        // A synchronous session with status 0x8405 and sync state 102 counts as inactive.
        assertFalse(session(ID, 0, 1, 0x8405, 102, 100).isActive());
        // A session with local role 1 is an active destination but not an active source.
        assertFalse(session(ID, 0, 1, 0x840D, 102, 100).isActiveSource());
    }

    @Test
    public void syncStateOfSynchronousSessions() {
        // For synchronous sessions the sync state number sets the result: 102 and 103 are
        // synchronized, 104 is in progress and 100 is initiated.
        assertEquals(SyncState.SYNCHRONIZED, session(ID, 0, 0, 0x840D, 102, 100).syncState());
        assertEquals(SyncState.SYNCHRONIZED, session(ID, 0, 0, 0x840D, 103, 100).syncState());
        assertEquals(SyncState.SYNC_INPROGRESS, session(ID, 0, 0, 0x8411, 104, 40).syncState());
        assertEquals(SyncState.SYNC_INITIATED, session(ID, 0, 0, 0x840D, 100, 100).syncState());
    }

    @Test
    public void syncStateOfAsynchronousSessions() {
        // An idle asynchronous session counts as complete whatever its stored progress.
        assertEquals(SyncState.SYNCHRONIZED, session(ID, 60, 0, 0x8405, 2, 40).syncState());
        // Sync state 1 reads as in progress even when the stored progress is 100.
        assertEquals(SyncState.SYNC_INPROGRESS, session(ID, 60, 0, 0x8405, 1, 40).syncState());
        assertEquals(SyncState.SYNC_INPROGRESS, session(ID, 60, 0, 0x8405, 1, 100).syncState());
    }
}

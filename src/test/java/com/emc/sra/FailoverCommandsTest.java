/*
 * Runs the failover commands as separate adapter processes against the array pair from the sample
 * data, then checks each response and the arrays' REST state. Parameter blocks are fixed strings
 * in which source devices res_1 and res_3 on the protected array pair with targets res_2 and res_4
 * on the recovery array. Several tests depend on order: failover needs prepareFailover first, and
 * reverse or restore replication act on the state that a failover left. Most tests also rerun a
 * command to check the warning it gives for a device already in the target state.
 */
package com.emc.sra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The failover commands, run through the entry point against the sample pair in the order a
 * recovery runs them, each checked on the arrays' state.
 */
public class FailoverCommandsTest extends CommandRunner {
	/**
	 * Initiator list sent with each target device; the tests expect it to give Host_2 root access
	 * on the recovery array's share.
	 */
	private static final String INITIATORS = "<AccessGroups><AccessGroup id=\"esx\"><Initiator id=\"192.0.2.102\" type=\"NFS\"/>"
			+ "</AccessGroup></AccessGroups>";
	/**
	 * Runs on the recovery array for target res_2 only; a test sends the same string twice to
	 * reach the already-exists case.
	 */
	private static final String TEST_START = "<TestFailoverStartParameters><ArrayId>" + RECOVERY + "</ArrayId>"
			+ "<TargetDevices><TargetDevice key=\"res_2\">" + INITIATORS + "</TargetDevice></TargetDevices></TestFailoverStartParameters>";
	private static final String TEST_STOP = "<TestFailoverStopParameters><ArrayId>" + RECOVERY + "</ArrayId>"
			+ "<TargetDevices><TargetDevice key=\"res_2\"/></TargetDevices></TestFailoverStopParameters>";
	/**
	 * Runs on the protected array and names both source devices by id, which is the attribute the
	 * response XPaths query on that side.
	 */
	private static final String PREPARE = "<PrepareFailoverParameters><ArrayId>" + PROTECTED + "</ArrayId>"
			+ "<SourceDevices><SourceDevice id=\"res_1\"/><SourceDevice id=\"res_3\"/></SourceDevices></PrepareFailoverParameters>";
	/**
	 * Fails over both targets, res_2 and res_4, with the same initiators.
	 */
	private static final String FAILOVER = "<FailoverParameters><ArrayId>" + RECOVERY + "</ArrayId>"
			+ "<TargetDevices><TargetDevice key=\"res_2\">" + INITIATORS + "</TargetDevice><TargetDevice key=\"res_4\">" + INITIATORS
			+ "</TargetDevice></TargetDevices></FailoverParameters>";

	/**
	 * Device lists for the replication helper: the protected side is named by id and the recovery
	 * side by key.
	 */
	private static final String SOURCE_DEVICES = "<Device id=\"res_1\"/><Device id=\"res_3\"/>";
	private static final String TARGET_DEVICES = "<Device key=\"res_2\"/><Device key=\"res_4\"/>";

	/**
	 * Builds a check parameter block under the given element name, always for the recovery array
	 * and target res_2; check("CheckFailoverParameters") wraps ArrayId and one TargetDevice in
	 * that element.
	 */
	private static String check(String element) {
		return "<" + element + "><ArrayId>" + RECOVERY + "</ArrayId><TargetDevices><TargetDevice key=\"res_2\"/></TargetDevices></" + element + ">";
	}

	/**
	 * The array that runs the command goes in ArrayId and the other in PeerArrayId, so reverse and
	 * restore pass RECOVERY first and prepareReverseReplication passes PROTECTED first.
	 */
	private static String replication(String element, String arrayId, String peerArrayId, String devices) {
		return "<" + element + "><ArrayId>" + arrayId + "</ArrayId><PeerArrayId>" + peerArrayId + "</PeerArrayId>"
				+ "<Devices>" + devices + "</Devices></" + element + ">";
	}

	/** Runs the command and fails when it took a minute or more: a device that waits out the five-minute poll. */
	private void runWithinAMinute(int arrayIndex, String name, String parameters) throws Exception {
		// Elapsed time uses System.nanoTime; 60_000_000_000 nanoseconds is sixty seconds.
		long start = System.nanoTime();
		run(arrayIndex, name, parameters);
		assertTrue(name + " waited for the poll", System.nanoTime() - start < 60_000_000_000L);
	}

	/**
	 * prepareFailover runs on the protected array (index 0) before failover on the recovery array
	 * (index 1), the order a recovery uses.
	 */
	private void failOver() throws Exception {
		run(0, "prepareFailover", PREPARE);
		run(1, "failover", FAILOVER);
	}

	@Test
	public void checkTestFailoverStartNeedsTheSnapshotLicense() throws Exception {
		startPair(SAMPLE);
		run(1, "checkTestFailoverStart", check("CheckTestFailoverStartParameters"));
		assertEquals(1, count("//TargetDevice[@key='res_2']/Success"));
		assertEquals(0, count("/Response/Error"));
		// stopPair is called here because startPair overwrites the only reference, and the After
		// method stops only the pair held last.
		stopPair();

		// Renaming the license id in the data file leaves the recovery array without the snapshot
		// license, which turns the result into a top-level Error.
		startPair(samplePairWith("\"id\": \"SNAP\"", "\"id\": \"NOSNAP\""));
		run(1, "checkTestFailoverStart", check("CheckTestFailoverStartParameters"));
		assertEquals(1, count("/Response/Error"));
	}

	@Test
	public void checkFailoverWarnsOfAMissingNfsLicense() throws Exception {
		startPair(SAMPLE);
		run(1, "checkFailover", check("CheckFailoverParameters"));
		assertEquals(1, count("//TargetDevice[@key='res_2']/Success"));
		assertEquals(0, count("//Warning"));
		stopPair();

		// The same swap for the NFS license yields a per-device warning rather than an Error.
		startPair(samplePairWith("\"id\": \"NFS\"", "\"id\": \"NONFS\""));
		run(1, "checkFailover", check("CheckFailoverParameters"));
		assertTrue(at("//TargetDevice[@key='res_2']/Warnings/Warning/Description").contains("NFS license"));
	}

	@Test
	public void testFailoverStartExportsASnapshotToTheInitiators() throws Exception {
		startPair(SAMPLE);
		run(1, "testFailoverStart", TEST_START);
		assertEquals(1, count("//TestFailoverResults/TargetDevices/TargetDevice[@key='res_2']/Success"));
		// The snapshot id is read from the response and then looked up in the share list, which
		// ties the share to this snapshot.
		String snapshot = at("//TargetDevice/Snapshot/@id");
		assertEquals("rp-res_2_res_2_SRM-TEST-FAILOVER", at("//Snapshot/RecoveryPointId"));
		assertEquals("192.0.2.21:/" + snapshot + "_SRM-SNAP-NFSSHARE", at("//Snapshot/Uuid"));
		assertTrue(arrayState(1, "snap").contains("\"name\":\"res_2_res_2_SRM-TEST-FAILOVER\""));
		String shares = arrayState(1, "nfsShare");
		assertTrue(shares.contains("\"snap\":{\"id\":\"" + snapshot + "\"}"));
		assertTrue(shares.contains("\"rootAccessHosts\":[{\"id\":\"Host_2\"}]"));

		// A second start on the same device warns SnapshotAlreadyExists and returns no Snapshot
		// element.
		run(1, "testFailoverStart", TEST_START);
		assertEquals("SnapshotAlreadyExists", at("//TargetDevice/Warnings/Warning/@code"));
		assertEquals(0, count("//Snapshot"));
		stopPair();

		// An earlier snapshot share that has no export paths is read as such.
		startPair(samplePairWith("\"id\": \"NFSShare_4\",", "\"id\": \"NFSShare_9\", \"name\": \"old\", \"type\": 1, \"snap\": {\"id\": \"snap_9\"}, "
				+ "\"exportPaths\": []}, {\"id\": \"NFSShare_4\","));
		// The start must still succeed with that extra share listed ahead of NFSShare_4.
		run(1, "testFailoverStart", TEST_START);
		assertEquals(1, count("//TargetDevice[@key='res_2']/Success"));
	}

	@Test
	public void testFailoverStopRemovesTheSnapshotAndItsShare() throws Exception {
		startPair(SAMPLE);
		run(1, "testFailoverStart", TEST_START);
		run(1, "testFailoverStop", TEST_STOP);
		assertEquals(1, count("//TargetDevice[@key='res_2']/Success"));
		assertEquals(0, count("//Warning"));
		// After the stop, no snapshot remains on the recovery array and no share refers to one.
		assertEquals("{\"entries\":[]}", arrayState(1, "snap"));
		assertFalse(arrayState(1, "nfsShare").contains("\"snap\""));

		// Stopping again finds nothing to remove and gives exactly one warning instead of an
		// error.
		run(1, "testFailoverStop", TEST_STOP);
		assertEquals(1, count("//TargetDevice[@key='res_2']/Warnings/Warning"));
	}

	@Test
	public void prepareFailoverTakesTheHostsOffTheSource() throws Exception {
		startPair(SAMPLE);
		run(0, "prepareFailover", PREPARE);
		assertEquals(1, count("//SourceDeviceStatusResults/SourceDevices/SourceDevice[@id='res_1']/Success"));
		String shares = arrayState(0, "nfsShare");
		// prepareFailover moves Host_1 from root access to no access on the protected share.
		assertTrue(shares.contains("\"rootAccessHosts\":[]"));
		assertTrue(shares.contains("\"noAccessHosts\":[{\"id\":\"Host_1\"}]"));

		// Rerunning it on hosts already removed gives the HostModifyAccess warning.
		run(0, "prepareFailover", PREPARE);
		assertEquals("HostModifyAccess", at("//SourceDevice/Warnings/Warning/@code"));
	}

	@Test
	public void failoverMakesTheTargetWriteableForTheInitiators() throws Exception {
		startPair(SAMPLE);
		failOver();
		assertEquals(1, count("//FailoverResults/TargetDevices/TargetDevice[@key='res_2']/Success"));
		assertEquals(0, count("//Warning"));
		// Split with limit -1 keeps trailing empty strings, so the piece count minus one counts
		// matches even at the end; "a1a1" split on "1" gives 3 pieces, so 2 matches. Three
		// recovery-side sessions must carry this status.
		assertEquals(3, arrayState(1, "replicationSession").split("\"operationalStatus\":\\[33793\\]", -1).length - 1);
		assertTrue(arrayState(1, "nfsShare").contains("\"rootAccessHosts\":[{\"id\":\"Host_2\"}]"));

		// A second failover warns ReplicationAlreadyFailedOver instead of failing.
		run(1, "failover", FAILOVER);
		assertEquals("ReplicationAlreadyFailedOver", at("//TargetDevice/Warnings/Warning/@code"));
	}

	@Test
	public void aDeviceWhoseNasServerHasNoSessionFailsOverAndReverses() throws Exception {
		// Pointing the session whose destination is nas_2 at nas_9 leaves res_2's NAS server with
		// no session of its own.
		startPair(samplePairWith("\"dstResourceId\": \"nas_2\"", "\"dstResourceId\": \"nas_9\""));
		String device = "<TargetDevice key=\"res_2\">" + INITIATORS + "</TargetDevice>";
		run(1, "failover", "<FailoverParameters><ArrayId>" + RECOVERY + "</ArrayId><TargetDevices>" + device + "</TargetDevices></FailoverParameters>");
		assertEquals(1, count("//TargetDevice[@key='res_2']/Success"));
		// reverseReplication must still finish within the minute and create a session from res_2
		// to res_1.
		runWithinAMinute(1, "reverseReplication", replication("ReverseReplicationParameters", RECOVERY, PROTECTED, "<Device key=\"res_2\"/>"));
		assertEquals(1, count("//Device[@key='res_2']/Success"));
		assertEquals(0, count("//Warning"));
		assertTrue(arrayState(1, "replicationSession").contains("\"srcResourceId\":\"res_2\",\"dstResourceId\":\"res_1\""));
	}

	@Test
	public void reverseReplicationMakesTheRecoveryArrayTheSource() throws Exception {
		startPair(SAMPLE);
		String reverse = replication("ReverseReplicationParameters", RECOVERY, PROTECTED, TARGET_DEVICES);
		run(1, "reverseReplication", reverse);
		// Before any failover the sessions are still active, so reverse only warns
		// ReplicationIsActive on res_2.
		assertEquals("ReplicationIsActive", at("//Device[@key='res_2']/Warnings/Warning/@code"));

		failOver();
		run(0, "prepareReverseReplication", replication("PrepareReverseReplicationParameters", PROTECTED, RECOVERY, SOURCE_DEVICES));
		// prepareFailover already took the hosts off, so the device is read-only.
		assertEquals("HostModifyAccess", at("//Device[@id='res_1']/Warnings/Warning/@code"));
		assertEquals(1, count("//Device[@id='res_1']/Success"));

		runWithinAMinute(1, "reverseReplication", reverse);
		// After failover and prepareReverseReplication, both devices report Success.
		assertEquals(2, count("//DeviceStatusResults/Devices/Device/Success"));
		assertEquals(0, count("//Device[@key='res_2']/Warnings"));
		// Resuming res_2's NAS server session carried res_4's session with it.
		assertEquals("ReplicationIsActive", at("//Device[@key='res_4']/Warnings/Warning/@code"));
		String sessions = arrayState(1, "replicationSession");
		assertTrue(sessions.contains("\"srcResourceId\":\"res_2\",\"dstResourceId\":\"res_1\""));
		assertTrue(sessions.contains("\"srcResourceId\":\"res_4\",\"dstResourceId\":\"res_3\""));
		// localRole 0 means local source and 1 local destination, as ReplicationSessionTest
		// checks, so three sessions now run from the recovery array to the protected one.
		assertEquals(3, sessions.split("\"localRole\":0", -1).length - 1);
		assertEquals(3, arrayState(0, "replicationSession").split("\"localRole\":1", -1).length - 1);
	}

	@Test
	public void restoreReplicationRestartsFailedOverDevices() throws Exception {
		startPair(SAMPLE);
		failOver();
		// prepareRestoreReplication runs on the recovery array after failover and must succeed for
		// both target keys.
		run(1, "prepareRestoreReplication", replication("PrepareRestoreReplicationParameters", RECOVERY, PROTECTED, TARGET_DEVICES));
		assertEquals(2, count("//Device/Success"));
		runWithinAMinute(1, "restoreReplication", replication("RestoreReplicationParameters", RECOVERY, PROTECTED, TARGET_DEVICES));
		assertEquals(2, count("//Device/Success"));
		String sessions = arrayState(1, "replicationSession");
		// Three sessions must carry this status after restore, and the res_1 and res_3 sessions
		// run from the protected devices to the recovery ones again.
		assertEquals(3, sessions.split("\"operationalStatus\":\\[33797\\]", -1).length - 1);
		assertTrue(sessions.contains("\"srcResourceId\":\"res_1\",\"dstResourceId\":\"res_2\""));
		assertTrue(sessions.contains("\"srcResourceId\":\"res_3\",\"dstResourceId\":\"res_4\""));
	}
}

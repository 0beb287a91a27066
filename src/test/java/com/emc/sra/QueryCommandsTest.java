/*
 * Runs the query and discovery commands as adapter processes against the sample pair, started
 * fresh before each test, and checks the parsed response with XPath. Where the adapter has enums
 * or constants, the expected values come from them, so those counts follow the types. Other fixed
 * strings and counts come from the sample data file. Some tests vary opaques, passwords or array
 * ids through runWith to reach the filter, warning and error branches.
 */
package com.emc.sra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.emc.sra.vnxe.EnablerConstants;
import com.emc.sra.vnxe.Errors;
import com.emc.sra.vnxe.Warnings;

import org.junit.Before;
import org.junit.Test;

/**
 * The query and discovery commands, run through the entry point against the sample pair.
 */
public class QueryCommandsTest extends CommandRunner {
	/**
	 * Discovery is asked from the protected array's side; the recovery-side run swaps the two ids.
	 */
	private static final String DEVICES = "<DiscoverDevicesParameters><ArrayId>" + PROTECTED + "</ArrayId><PeerArrayId>"
			+ RECOVERY + "</PeerArrayId></DiscoverDevicesParameters>";

	/**
	 * Each test gets its own pair; CommandRunner's After method stops it.
	 */
	@Before
	public void start() throws Exception {
		startPair(SAMPLE);
	}

	/**
	 * Builds parameters that name one source device by id, with the protected array first and
	 * recovery as peer.
	 */
	private static String sourceDevices(String element, String id) {
		return "<" + element + "><ArrayId>" + PROTECTED + "</ArrayId><PeerArrayId>" + RECOVERY + "</PeerArrayId>"
				+ "<SourceDevices><SourceDevice id=\"" + id + "\"/></SourceDevices></" + element + ">";
	}

	@Test
	public void queryInfoGivesTheAdapterIdentity() throws Exception {
		// queryInfo takes no parameter block, so an empty string is passed.
		run(0, "queryInfo", "");
		assertEquals(EnablerConstants.NAME.toString(), at("/Response/AdapterInfo/Name"));
		assertEquals(EnablerConstants.VENDOR.toString(), at("/Response/AdapterInfo/Vendor"));
		assertEquals(EnablerConstants.VERSION.toString(), at("/Response/AdapterInfo/Version"));
		assertEquals(EnablerConstants.UUID.toString(), at("/Response/AdapterInfo/Uuid"));
	}

	@Test
	public void queryCapabilitiesListsModelsSoftwaresCommandsAndFeatures() throws Exception {
		run(0, "queryCapabilities", "");
		// These counts are fixed numbers, so they must change whenever a model, software, command
		// or feature is added.
		assertEquals(9, count("//ArrayModels/ArrayModel"));
		assertEquals(2, count("//ReplicationSoftwares/ReplicationSoftware"));
		assertEquals(20, count("//Commands/Command"));
		assertEquals(1, count("//Commands/Command[Name='reverseReplication']"));
		assertEquals("NFS", at("//Features/Protocols/Protocol"));
		assertEquals("true", at("//Features/ConsistencyGroupsSupported"));
		assertEquals("false", at("//Features/MultiArrayDiscoverySupported"));
	}

	@Test
	public void queryConnectionParametersGivesTheThreeOptionalOpaques() throws Exception {
		run(0, "queryConnectionParameters", "");
		// Opaques are checked by position: FILTER must come first and the third must carry a
		// non-empty hint.
		assertEquals(3, count("//Opaques/Opaque[@optional='true']"));
		assertEquals("FILTER", at("//Opaques/Opaque[1]/@id"));
		assertTrue(at("//Opaques/Opaque[3]/Hint").length() > 0);
	}

	@Test
	public void queryErrorDefinitionsListsEveryErrorAndWarning() throws Exception {
		run(0, "queryErrorDefinitions", "");
		// One definition is expected per enum constant, so adding an Errors or Warnings value
		// needs no change here.
		assertEquals(Errors.values().length, count("//ErrorDefinitions/ErrorDefinition"));
		assertEquals(Warnings.values().length, count("//WarningDefinitions/WarningDefinition"));
		assertEquals(1, count("//ErrorDefinition[@code='ReplicationNoDevices']"));
	}

	@Test
	public void discoverArraysGivesTheArrayAndItsPeer() throws Exception {
		run(0, "discoverArrays", "");
		assertEquals(PROTECTED, at("//Arrays/Array/@id"));
		assertEquals(RECOVERY, at("//Array/PeerArrays/PeerArray/@id"));
		assertEquals("protected-array", at("//Array/Name"));
		assertEquals("Unity 400", at("//Array/Model/Name"));
		assertEquals("Unity Replication", at("//Array/ReplicationSoftware/Name"));
		assertEquals("1.0", at("//Array/ReplicationSoftware/Version"));
	}

	@Test
	public void aFailedConnectionGivesItsError() throws Exception {
		// A wrong password reaches the array and is rejected; after stopPair the same address no
		// longer answers, which gives a different error code.
		runWith(address(0), "wrong", "", "discoverArrays", "");
		assertEquals("AuthenticationFailed", at("/Response/Error/@code"));
		stopPair();
		run(0, "discoverArrays", "");
		assertEquals("AddressNotReachable", at("/Response/Error/@code"));
		// A failed connection writes only the Error, with no Arrays element.
		assertEquals(0, count("//Arrays"));
	}

	@Test
	public void anUnknownCommandGivesAnError() throws Exception {
		// A name the adapter does not know yields InvalidCommand rather than no response.
		run(0, "discoverEverything", "");
		assertEquals("InvalidCommand", at("/Response/Error/@code"));
	}

	@Test
	public void discoverDevicesShowsThePairFromEachSide() throws Exception {
		run(0, "discoverDevices", DEVICES);
		assertEquals(2, count("//SourceDevices/SourceDevice"));
		assertEquals("writeable", at("//SourceDevice[@id='res_1']/@state"));
		assertEquals("fs_1", at("//SourceDevice[@id='res_1']/Name"));
		assertEquals("192.0.2.11:/share1", at("//SourceDevice[@id='res_1']/Identity"));
		assertEquals("res_2", at("//SourceDevice[@id='res_1']/TargetDevice/@key"));
		assertEquals(2, count("//StoragePorts/StoragePort[@type='NFS']"));

		// Swaps the ids through a placeholder: PROTECTED becomes X, RECOVERY becomes PROTECTED,
		// then X becomes RECOVERY. Replacing directly would turn both ids into one, and this works
		// because DEVICES contains no other X.
		run(1, "discoverDevices", DEVICES.replace(PROTECTED, "X").replace(RECOVERY, PROTECTED).replace("X", RECOVERY));
		assertEquals(0, count("//SourceDevice"));
		assertEquals(2, count("//TargetDevices/TargetDevice"));
		assertEquals("read-only", at("//TargetDevice[@key='res_2']/@state"));
		// An active destination offers only its backup interface.
		assertEquals("192.0.2.22", at("//StoragePorts/StoragePort/@id"));
		// Exactly one port is listed from the recovery side.
		assertEquals(1, count("//StoragePort"));
	}

	@Test
	public void discoverDevicesFilters() throws Exception {
		// A filter naming fs_1 and an unknown name keeps one device and adds the top-level
		// NfsFilterFormat warning.
		runWith(address(0), "Protected#2024", "<Opaque id=\"FILTER\">fs_1, nothing</Opaque>", "discoverDevices", DEVICES);
		assertEquals(1, count("//SourceDevice"));
		assertEquals("NfsFilterFormat", at("/Response/Warnings/Warning/@code"));

		// A filter that matches nothing yields an empty device list without an error.
		runWith(address(0), "Protected#2024", "<Opaque id=\"FILTER\">nothing</Opaque>", "discoverDevices", DEVICES);
		assertEquals(0, count("//SourceDevice"));

		// A peer id that no session points to leaves no devices and gives ReplicationNoDevices as
		// a warning, not an error.
		run(0, "discoverDevices", DEVICES.replace(RECOVERY, "FNM00000000000"));
		assertEquals(0, count("//SourceDevice"));
		assertEquals("ReplicationNoDevices", at("/Response/Warnings/Warning/@code"));

		// The include list keeps only the named port.
		runWith(address(0), "Protected#2024", "<Opaque id=\"STORAGE_PORTS_INCLUDE\">192.0.2.11</Opaque>", "discoverDevices", DEVICES);
		assertEquals("192.0.2.11", at("//StoragePort/@id"));
		assertEquals(1, count("//StoragePort"));

		// Excluding the whole subnet removes every port but leaves both devices, so port filtering
		// does not drop devices.
		runWith(address(0), "Protected#2024", "<Opaque id=\"STORAGE_PORTS_EXCLUDE\">192.0.2.0/24</Opaque>", "discoverDevices", DEVICES);
		assertEquals(0, count("//StoragePort"));
		assertEquals(2, count("//SourceDevice"));
	}

	@Test
	public void queryDeviceDetailsGivesTheDeviceOrItsError() throws Exception {
		// One known and one unknown device in a single request: each gets its own Success or
		// Error, and the request as a whole still answers.
		run(0, "queryDeviceDetails", "<QueryDeviceDetailsParameters><ArrayId>" + PROTECTED + "</ArrayId>"
				+ "<Devices><Device id=\"res_1\"/><Device id=\"res_9\"/></Devices></QueryDeviceDetailsParameters>");
		assertEquals(1, count("//DeviceDetails/Device[@id='res_1']/Success"));
		assertEquals("fs_1", at("//Device[@id='res_1']/Name"));
		assertEquals("res_2", at("//Device[@id='res_1']/@key"));
		assertEquals("DeviceNotFound", at("//Device[@id='res_9']/Error/@code"));
	}

	@Test
	public void queryReplicationSettingsGivesEmptySettingsOrTheError() throws Exception {
		run(0, "queryReplicationSettings", sourceDevices("QueryReplicationSettingsParameters", "res_1"));
		assertEquals(1, count("//ReplicationSettings/SourceDevices/SourceDevice[@id='res_1']/Success"));
		// The Custom element is written even though it holds no settings.
		assertEquals(1, count("//SourceDevice/Custom"));
		run(0, "queryReplicationSettings", sourceDevices("QueryReplicationSettingsParameters", "res_9"));
		assertEquals("DeviceNotFound", at("//SourceDevice[@id='res_9']/Error/@code"));
	}

	@Test
	public void syncOnceStartsASyncOnTheProtectedSide() throws Exception {
		// syncOnce runs on the protected array and leaves syncState 2 in that array's session
		// data.
		run(0, "syncOnce", sourceDevices("SyncOnceParameters", "res_1"));
		assertEquals(1, count("//SyncResults/SourceDevices/SourceDevice[@id='res_1']/Success"));
		assertEquals("sync-initiated", at("//SourceDevice/@state"));
		assertTrue(arrayState(0, "replicationSession").contains("\"syncState\":2"));
	}

	@Test
	public void querySyncStatusGivesStateAndProgress() throws Exception {
		// The session in the sample data reports synchronized with progress 100.
		run(0, "querySyncStatus", sourceDevices("QuerySyncStatusParameters", "res_1"));
		assertEquals("synchronized", at("//SyncResults/SourceDevices/SourceDevice[@id='res_1']/@state"));
		assertEquals("100", at("//SourceDevice/Progress"));
	}
}

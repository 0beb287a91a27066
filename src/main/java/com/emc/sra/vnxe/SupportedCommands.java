/*
 * Reports the commands the adapter answers as Command objects, one per entry in NAMES and in the
 * same order.
 */
package com.emc.sra.vnxe;

import com.vmware.srm.xml.response.Command;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands the adapter answers, in the order they are reported.
 */
public class SupportedCommands {
	/**
	 * There are twenty names here, and only the name is set on each Command built from them.
	 */
	private static final String[] NAMES = {"queryInfo", "queryCapabilities", "queryConnectionParameters",
			"queryErrorDefinitions", "discoverArrays", "discoverDevices", "queryDeviceDetails",
			"queryReplicationSettings", "syncOnce", "querySyncStatus", "checkTestFailoverStart",
			"testFailoverStart", "testFailoverStop", "checkFailover", "prepareFailover", "failover",
			"prepareRestoreReplication", "restoreReplication", "prepareReverseReplication",
			"reverseReplication"};

	/**
	 * Builds a fresh list on every call, so a caller changing it does not affect later results.
	 */
	public static List<Command> getSupportedCommands() {
		List<Command> commands = new ArrayList<Command>();
		for (String name : NAMES) {
			Command command = new Command();
			command.setName(name);
			commands.add(command);
		}
		return commands;
	}
}

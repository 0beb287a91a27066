/*
 * The adapter's own errors, each holding a fixed code, description and fix hint. error() turns a
 * constant into an Error response through ErrorDefinitions.error. errorDefinitions() lists every
 * constant as an ErrorDefinition keyed by its code, in declaration order because the map is a
 * LinkedHashMap.
 */
package com.emc.sra.vnxe;

import com.emc.sra.error_handling.ErrorDefinitions;
import com.vmware.srm.xml.response.Error;
import com.vmware.srm.xml.response.ErrorDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The adapter's own errors, also listed by queryErrorDefinitions.
 */
public enum Errors {
	REPLICATION_NO_DEVICES("ReplicationNoDevices",
			"No replicated devices were discovered on the array.",
			"Check the array IDs and verify that replication sessions exist for the NFS file systems."),
	REPLICATION_IS_ACTIVE("ReplicationIsActive",
			"The device is not failed over; its replication session is still active.",
			"Fail the device over before restoring or reversing its replication."),
	REPLICATION_ALREADY_FAILED_OVER("ReplicationAlreadyFailedOver",
			"The device's replication session is already failed over or not in a state to fail over.",
			"No failover is needed; host access to the device is set again."),
	COMMAND_RUN_ON_WRONG_SITE("CommandRunOnWrongSite",
			"The failover could not be confirmed because the device is not the replication destination on this array.",
			"Run the failover on the recovery site's array."),
	FAIL_OVER_WAITING_TIMEOUT("FailOverWaitingTimeout",
			"Timed out waiting for the device's replication session to complete the failover.",
			"Check the replication session on the array, then run the failover again.");

	/**
	 * The five codes are distinct; a repeated code would overwrite the earlier constant's entry in
	 * errorDefinitions.
	 */
	private final String code;
	private final String description;
	private final String fixHint;

	Errors(String code, String description, String fixHint) {
		this.code = code;
		this.description = description;
		this.fixHint = fixHint;
	}

	/**
	 * Each call builds a new Error, so the constant's fields are never shared with a response.
	 */
	public Error error() {
		return ErrorDefinitions.error(code, description, fixHint);
	}

	/**
	 * Builds a new map and new definitions on every call, so a caller can change the result
	 * without affecting later calls.
	 */
	public static Map<String, ErrorDefinition> errorDefinitions() {
		Map<String, ErrorDefinition> definitions = new LinkedHashMap<String, ErrorDefinition>();
		for (Errors e : values()) {
			ErrorDefinition definition = new ErrorDefinition();
			definition.setCode(e.code);
			definition.setDescription(e.description);
			definition.setFixHint(e.fixHint);
			definitions.put(e.code, definition);
		}
		return definitions;
	}
}

/*
 * The adapter's warnings, built like Errors: each constant holds a code, description and fix hint.
 * error() makes it an Error response through ErrorDefinitions.error. warningDefinitions() lists
 * every constant as a WarningDefinition keyed by code, in declaration order because the map is a
 * LinkedHashMap.
 */
package com.emc.sra.vnxe;

import com.emc.sra.error_handling.ErrorDefinitions;
import com.vmware.srm.xml.response.Error;
import com.vmware.srm.xml.response.WarningDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The adapter's warnings, also listed by queryErrorDefinitions.
 */
public enum Warnings {
	NFS_FILTER_FORMAT("NfsFilterFormat",
			"Some device filter terms matched no replicated device.",
			"Check the device filter: comma-separated device names or IDs."),
	NFS_FILTER_VALIDATION("NfsFilterValidation",
			"Both the include and the exclude storage port filters are set, so the storage ports are not filtered.",
			"Set only one of the two storage port filters."),
	SNAPSHOT_ALREADY_EXISTS("SnapshotAlreadyExists",
			"The test failover snapshot of the device already exists and was left as it is.",
			"Run testFailoverStop to remove the snapshot, then start the test failover again."),
	HOST_MODIFY_ACCESS("HostModifyAccess",
			"Host access to the device or its snapshot could not be changed, or was already as requested.",
			"Check the NFS share's host access on the array and the adapter log.");

	private final String code;
	private final String description;
	private final String fixHint;

	Warnings(String code, String description, String fixHint) {
		this.code = code;
		this.description = description;
		this.fixHint = fixHint;
	}

	/**
	 * A warning is returned in the same Error type as an error; only the definition lists tell the
	 * two apart.
	 */
	public Error error() {
		return ErrorDefinitions.error(code, description, fixHint);
	}

	/**
	 * The four codes are distinct, so the map holds exactly one entry per constant; it is rebuilt
	 * on every call.
	 */
	public static Map<String, WarningDefinition> warningDefinitions() {
		Map<String, WarningDefinition> definitions = new LinkedHashMap<String, WarningDefinition>();
		for (Warnings w : values()) {
			WarningDefinition definition = new WarningDefinition();
			definition.setCode(w.code);
			definition.setDescription(w.description);
			definition.setFixHint(w.fixHint);
			definitions.put(w.code, definition);
		}
		return definitions;
	}
}

/*
 * Carries one command's outcome, built only through the three static factories. No factory sets
 * both an error and warnings, so a result holds at most one kind.
 */
package com.emc.sra;

import com.vmware.srm.xml.response.Error;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of one device command: either an error, or success with any warnings.
 */
public class CommandResult {
	private final Error error;
	private final List<Error> warnings;

	private CommandResult(Error error, List<Error> warnings) {
		this.error = error;
		// A null list becomes an empty one, so getWarnings never returns null and callers such as
		// Main.perDevice can addAll it directly.
		this.warnings = warnings == null ? new ArrayList<Error>() : warnings;
	}

	public static CommandResult build() {
		return new CommandResult(null, null);
	}

	public static CommandResult buildWithError(Error error) {
		return new CommandResult(error, null);
	}

	public static CommandResult buildWithWarnings(List<Error> warnings) {
		return new CommandResult(null, warnings);
	}

	public boolean hasError() {
		return error != null;
	}

	public Error getError() {
		return error;
	}

	public List<Error> getWarnings() {
		return warnings;
	}
}

package com.emc.sra.exception;

/**
 * The command does not fit the device's replication role on this array.
 */
public class CommandRunOnWrongSiteException extends RuntimeException {
	/**
	 * Unchecked, so it can leave methods that declare no throws clause.
	 */
	public CommandRunOnWrongSiteException() {
		super("The command was run on the wrong site for the device's replication role.");
	}
}

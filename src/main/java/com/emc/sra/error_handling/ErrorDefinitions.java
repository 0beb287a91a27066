/*
 * Builds the general Error responses a command can end with. The error method fills a new Error
 * with a code, a description and a fix hint. Each named method calls it with fixed text, so every
 * call returns a fresh object that a caller can change without touching other responses. Errors
 * and Warnings build their responses through the same method.
 */
package com.emc.sra.error_handling;

import com.vmware.srm.xml.response.Error;

/**
 * The general errors a command can end with; each call returns a new Error.
 */
public final class ErrorDefinitions {
	private ErrorDefinitions() {
	}

	/**
	 * Copies the three strings into the Error as given; nothing is checked here, so null or empty
	 * text is passed on.
	 */
	public static Error error(String code, String description, String fixHint) {
		Error error = new Error();
		error.setCode(code);
		error.setDescription(description);
		error.setFixHint(fixHint);
		return error;
	}

	/**
	 * These methods are named like constants, but each call builds a new Error rather than sharing
	 * one.
	 */
	public static Error ARRAY_NOT_FOUND() {
		return error("ArrayNotFound", "The array was not found.",
				"Check the array ID and the connection to the array.");
	}

	public static Error DEVICE_NOT_FOUND() {
		return error("DeviceNotFound", "The device was not found among the array's replicated devices.",
				"Check the device ID and that its replication session exists.");
	}

	/**
	 * Its description is the same text as the message of CommandRunOnWrongSiteException.
	 */
	public static Error COMMAND_EXECUTED_ON_WRONG_SITE() {
		return error("CommandExecutedOnWrongSite", "The command was run on the wrong site for the device's replication role.",
				"Run the command on the other site's array.");
	}

	public static Error INTERNAL_ERROR() {
		return error("InternalError", "The array could not complete the operation.",
				"See the adapter log for details.");
	}

	public static Error DEVICE_IS_BUSY_FOR_MODIFICATION() {
		return error("DeviceIsBusyForModification", "Timed out waiting for the device's replication to reach the required state.",
				"Check the replication session on the array and retry.");
	}

	public static Error UNABLE_TO_RESTORE_FROM_SNAPSHOT() {
		return error("UnableToRestoreFromSnapshot", "Replication could not be restarted for the device.",
				"Check the replication session on the array and retry.");
	}

	public static Error UNABLE_TO_MODIFY_ACCESS() {
		return error("UnableToModifyAccess", "Host access to the device could not be changed.",
				"Check the device's NFS share on the array and retry.");
	}

	public static Error INVALID_COMMAND() {
		return error("InvalidCommand", "The command is unknown or its input is not valid.",
				"Check the command name and its parameters.");
	}

	public static Error ADDRESS_NOT_REACHABLE() {
		return error("AddressNotReachable", "The array did not answer at the given address.",
				"Check the array address and the network path to it.");
	}

	public static Error AUTHENTICATION_FAILED() {
		return error("AuthenticationFailed", "The array refused the user name and password.",
				"Check the credentials of the array connection.");
	}

	public static Error NO_ARRAYS_FOUND() {
		return error("NoArraysFound", "No arrays were discovered through the connection.",
				"Check the array address and that the array reports its system information.");
	}
}

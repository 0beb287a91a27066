/*
 * Restoring a snapshot failed; message is the description, then the fix hint in parentheses.
 */
package com.emc.sra.platform.exception;

public class RestoreSnapshotFailedException extends Exception {
	public RestoreSnapshotFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

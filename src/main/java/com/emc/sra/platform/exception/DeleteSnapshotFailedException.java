/*
 * Deleting a snapshot failed; message is the description, then the fix hint in parentheses.
 */
package com.emc.sra.platform.exception;

public class DeleteSnapshotFailedException extends Exception {
	public DeleteSnapshotFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

/*
 * Creating a snapshot failed; message joins the description and the fix hint in parentheses.
 */
package com.emc.sra.platform.exception;

public class SnapshotCreationFailedException extends Exception {
	public SnapshotCreationFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

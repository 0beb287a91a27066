/*
 * Granting a snapshot to hosts failed; message joins the description and the fix hint in
 * parentheses.
 */
package com.emc.sra.platform.exception;

public class GrantSnapshotToHostFailedException extends Exception {
	public GrantSnapshotToHostFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

/*
 * Snapshot lookup failed; message is the description, then the fix hint in parentheses.
 */
package com.emc.sra.platform.exception;

public class SnapshotNotFoundException extends Exception {
	public SnapshotNotFoundException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

/*
 * Starting replication failed; message joins the description and the fix hint in parentheses.
 */
package com.emc.sra.platform.exception;

public class StartReplicationFailedException extends Exception {
	public StartReplicationFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

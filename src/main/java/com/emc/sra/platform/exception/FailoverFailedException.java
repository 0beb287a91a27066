/*
 * Failover failed; message is the description, then the fix hint in parentheses.
 */
package com.emc.sra.platform.exception;

public class FailoverFailedException extends Exception {
	public FailoverFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

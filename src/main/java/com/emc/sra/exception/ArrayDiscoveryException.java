/*
 * Checked exception for array discovery; the message is the cause name, followed by ": " and the
 * array id when one is given.
 */
package com.emc.sra.exception;

public class ArrayDiscoveryException extends Exception {
	public enum Cause {
		INVALID_ARRAY_ID, NO_ARRAYS_FOUND, ARRAY_ID_NOT_FOUND
	}

	private final Cause reason;

	public ArrayDiscoveryException(String arrayId, Cause reason) {
		super(reason + ": " + arrayId);
		this.reason = reason;
	}

	public ArrayDiscoveryException(Cause reason) {
		super(reason.toString());
		this.reason = reason;
	}

	public Cause cause() {
		return reason;
	}
}

package com.emc.sra.platform.exception;

public class StopReplicationFailedException extends Exception {
	public StopReplicationFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

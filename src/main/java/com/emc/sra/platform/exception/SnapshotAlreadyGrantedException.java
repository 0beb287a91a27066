package com.emc.sra.platform.exception;

public class SnapshotAlreadyGrantedException extends Exception {
	public SnapshotAlreadyGrantedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

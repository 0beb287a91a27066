package com.emc.sra.platform.exception;

public class AlreadyFailedOverException extends Exception {
	public AlreadyFailedOverException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

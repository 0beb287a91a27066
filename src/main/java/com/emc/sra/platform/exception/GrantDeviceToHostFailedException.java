package com.emc.sra.platform.exception;

public class GrantDeviceToHostFailedException extends Exception {
	public GrantDeviceToHostFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

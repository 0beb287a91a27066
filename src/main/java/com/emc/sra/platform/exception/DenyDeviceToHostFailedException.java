package com.emc.sra.platform.exception;

public class DenyDeviceToHostFailedException extends Exception {
	public DenyDeviceToHostFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

package com.emc.sra.platform.exception;

public class DenyAccessToAllHostsFailedException extends Exception {
	public DenyAccessToAllHostsFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

package com.emc.sra.platform.exception;

public class DeviceAlreadyGrantedException extends Exception {
	public DeviceAlreadyGrantedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

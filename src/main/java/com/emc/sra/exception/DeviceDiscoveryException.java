package com.emc.sra.exception;

public class DeviceDiscoveryException extends Exception {
	public enum Cause {
		DEVICE_NOT_FOUND
	}

	private final Cause reason;

	public DeviceDiscoveryException(Cause reason, String deviceId) {
		super(reason + ": " + deviceId);
		this.reason = reason;
	}

	public Cause cause() {
		return reason;
	}
}

/*
 * Message is the cause name, ": " and device id; the cause is not stored.
 */
package com.emc.sra.exception;

public class DeviceDiscoveryException extends Exception {
	public enum Cause {
		DEVICE_NOT_FOUND
	}

	public DeviceDiscoveryException(Cause reason, String deviceId) {
		super(reason + ": " + deviceId);
	}
}

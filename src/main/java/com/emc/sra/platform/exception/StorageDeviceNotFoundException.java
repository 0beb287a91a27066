/*
 * Message is "Device not found: " followed by the given device id.
 */
package com.emc.sra.platform.exception;

public class StorageDeviceNotFoundException extends Exception {
	public StorageDeviceNotFoundException(String deviceId) {
		super("Device not found: " + deviceId);
	}
}

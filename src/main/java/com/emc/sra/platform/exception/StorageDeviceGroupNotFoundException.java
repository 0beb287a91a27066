package com.emc.sra.platform.exception;

public class StorageDeviceGroupNotFoundException extends Exception {
	public StorageDeviceGroupNotFoundException(String groupId) {
		super("Device group not found: " + groupId);
	}
}

/*
 * No device group matched the id; carries no message.
 */
package com.emc.sra.platform.exception;

public class StorageDeviceGroupNotFoundException extends Exception {
}

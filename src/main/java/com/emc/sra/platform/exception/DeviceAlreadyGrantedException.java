/*
 * The device is already granted to the host; carries no message.
 */
package com.emc.sra.platform.exception;

public class DeviceAlreadyGrantedException extends Exception {
}

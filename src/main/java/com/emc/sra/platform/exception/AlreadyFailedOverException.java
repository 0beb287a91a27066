/*
 * Failover refused because the device is already failed over; carries no message.
 */
package com.emc.sra.platform.exception;

public class AlreadyFailedOverException extends Exception {
}

/*
 * Granting device access to hosts failed; carries no message of its own.
 */
package com.emc.sra.platform.exception;

public class GrantDeviceToHostFailedException extends Exception {
}

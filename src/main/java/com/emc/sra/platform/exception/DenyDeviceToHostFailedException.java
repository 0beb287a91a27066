/*
 * Denying device access to hosts failed; carries no message of its own.
 */
package com.emc.sra.platform.exception;

public class DenyDeviceToHostFailedException extends Exception {
}

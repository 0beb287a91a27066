/*
 * Denying every host access to a snapshot failed; carries no message.
 */
package com.emc.sra.platform.exception;

public class DenyAccessToAllHostsFailedException extends Exception {
}

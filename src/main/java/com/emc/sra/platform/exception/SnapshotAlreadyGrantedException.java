/*
 * The snapshot is already granted to the host; carries no message.
 */
package com.emc.sra.platform.exception;

public class SnapshotAlreadyGrantedException extends Exception {
}

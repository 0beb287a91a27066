/*
 * Stopping replication failed; carries no message of its own.
 */
package com.emc.sra.platform.exception;

public class StopReplicationFailedException extends Exception {
}

/*
 * Synchronization states reported with progress and remaining time in SyncStatus.
 */
package com.emc.sra.platform;

public enum SyncState {
	SYNCHRONIZED, SYNC_INPROGRESS, SYNC_INITIATED, SYNC_INITIATION_FAILED
}

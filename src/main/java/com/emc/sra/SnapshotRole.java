/*
 * The only value names a snapshot made for a test failover.
 */
package com.emc.sra;

public enum SnapshotRole {
	TEST_FAILOVER
}

/*
 * A device's side of replication, reported by DeviceBuilder as its role.
 */
package com.emc.sra.platform;

public enum ReplicationRole {
	SOURCE, DESTINATION, DEMOTED_SOURCE
}

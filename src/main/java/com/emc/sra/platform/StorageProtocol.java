/*
 * Access protocols; InitiatorTypeConverter maps each to an initiator type.
 */
package com.emc.sra.platform;

public enum StorageProtocol {
	NFS, iSCSI, FC
}

/*
 * Whether hosts can only read the device or also write it.
 */
package com.emc.sra.platform;

public enum ReadWriteState {
	READ_ONLY, WRITEABLE
}

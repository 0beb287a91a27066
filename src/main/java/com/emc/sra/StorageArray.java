package com.emc.sra;

import java.util.List;

/**
 * A discovered array as reported to the recovery manager.
 */
public record StorageArray(String id, List<String> peerArrayIds, String hostname, String model,
		String name, String software, String softwareVersion) {
}

package com.emc.sra;

public final class SraConstants {
	private static final String ISCSI_IQN_PREFIX = "iqn.";
	private static final String ISCSI_EUI_PREFIX = "eui.";

	private SraConstants() {
	}

	/**
	 * A storage port id is an NFS port (an IP address or host name) unless it is an iSCSI name.
	 */
	public static boolean isNfsStoragePort(String id) {
		// The prefix test ignores case. Any text that is not an iSCSI name counts as NFS, and a
		// null id throws.
		String lower = id.toLowerCase();
		return !lower.startsWith(ISCSI_IQN_PREFIX) && !lower.startsWith(ISCSI_EUI_PREFIX);
	}
}

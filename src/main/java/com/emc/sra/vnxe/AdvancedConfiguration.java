package com.emc.sra.vnxe;

/**
 * Delays in milliseconds, as text, run before some commands. Each is read from the system property
 * named after the constant (e.g. -DCOMMAND_DELAY_MILLISECONDS=1000) and is "0" when unset.
 */
public enum AdvancedConfiguration {
	COMMAND_DELAY_MILLISECONDS, TEST_FAILOVER_START_DELAY_MILLISECONDS, FAILOVER_DELAY_MILLISECONDS;

	/**
	 * Returns text, not a number. A non-numeric setting reaches the caller unchanged.
	 */
	public String value() {
		return System.getProperty(name(), "0");
	}
}

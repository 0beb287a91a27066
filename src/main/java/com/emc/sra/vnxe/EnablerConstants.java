/*
 * Maps each constant to a key in a resource bundle named after this enum's class, loaded for
 * Locale.US. toString returns the bundled value rather than the constant name, and the static
 * helpers format or parse those values.
 */
package com.emc.sra.vnxe;

import java.util.Locale;
import java.util.ResourceBundle;

public enum EnablerConstants {
	NAME("enabler.name"), VENDOR("enabler.vendor"), VERSION("enabler.version"), UUID("enabler.uuid"), WAITFORSYNCDELAY("enabler.waitForSyncComplete.delay"), WAITFORSYNCRETRIES("enabler.waitForSyncComplete.retries");
	private static ResourceBundle res = ResourceBundle.getBundle(EnablerConstants.class.getName(), Locale.US);
	String key;

	EnablerConstants(final String key){
		this.key = key;
	}

	public String toString(){
		return res.getString(key);
	}

	public String key(){
		return key;
	}
	
	public static String getNameAndVersionString(){
		return String.format("%s: Version %s.", NAME, VERSION);
	}
	
	public static int getWaitForSyncDelay() {
		// Integer.parseInt throws NumberFormatException when the bundled text is not a whole
		// number.
		return Integer.parseInt(WAITFORSYNCDELAY.toString());
	}
	
	public static int getWaitForSyncRETRY() {
		return Integer.parseInt(WAITFORSYNCRETRIES.toString());
	}
}

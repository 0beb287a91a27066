/*
 * Message names the array address that could not be reached.
 */
package com.emc.util.net;

public class AddressNotReachableException extends Exception {
	public AddressNotReachableException(String address) {
		super("Unable to reach the array at " + address);
	}
}

/*
 * Message names the user and the array address that refused them.
 */
package com.emc.util.net;

public class AuthenticationFailedException extends Exception {
	public AuthenticationFailedException(String user, String address) {
		super("Authentication failed for user " + user + " at " + address);
	}
}

/*
 * Making the device read-only failed; message joins the description and the fix hint in
 * parentheses.
 */
package com.emc.sra.platform.exception;

public class MakeDeviceReadOnlyFailedException extends Exception {
	public MakeDeviceReadOnlyFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

/*
 * Making the device writeable failed; message joins the description and the fix hint in
 * parentheses.
 */
package com.emc.sra.platform.exception;

public class MakeDeviceWriteableFailedException extends Exception {
	public MakeDeviceWriteableFailedException(String description, String fixHint) {
		super(description + " (" + fixHint + ")");
	}
}

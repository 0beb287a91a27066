/*
 * Message is "Array not found: " followed by the given array id.
 */
package com.emc.sra.platform.exception;

public class ArrayNotFoundException extends Exception {
	public ArrayNotFoundException(String arrayId) {
		super("Array not found: " + arrayId);
	}
}

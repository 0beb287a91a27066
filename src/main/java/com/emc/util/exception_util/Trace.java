/*
 * Turns a throwable into text; getMessageAndTrace puts the message, a line separator, then the
 * printed stack trace, with a null message showing as "null".
 */
package com.emc.util.exception_util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Renders exceptions as text for the log.
 */
public final class Trace {
	private Trace() {
	}

	public static String getMessageAndTrace(Throwable t) {
		return t.getMessage() + System.lineSeparator() + getStackTrace(t);
	}

	public static String getStackTrace(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}

/*
 * Thin static wrapper over one SLF4J logger named emi. Each method passes its message, and any
 * throwable, to the matching level.
 */
package dev.emi.emi.runtime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EmiLog {
	private static final Logger LOGGER = LoggerFactory.getLogger("emi");

	private EmiLog() {}

	public static void info(String message) {
		LOGGER.info(message);
	}

	public static void warn(String message) {
		LOGGER.warn(message);
	}

	public static void warn(String message, Throwable throwable) {
		LOGGER.warn(message, throwable);
	}

	public static void error(String message, Throwable throwable) {
		LOGGER.error(message, throwable);
	}
}

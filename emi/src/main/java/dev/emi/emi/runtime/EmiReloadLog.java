package dev.emi.emi.runtime;

/** Problems found while a reload registers content. */
public final class EmiReloadLog {
	private EmiReloadLog() {}

	public static void warn(String message) {
		EmiLog.warn(message);
	}

	public static void warn(String message, Throwable throwable) {
		EmiLog.warn(message, throwable);
	}
}

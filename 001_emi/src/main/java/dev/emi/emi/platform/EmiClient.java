package dev.emi.emi.platform;

public final class EmiClient {
	/** Set by the handshake of a server that runs EMI. */
	public static boolean onServer;

	private EmiClient() {}
}

package dev.emi.emi.platform;

public final class EmiClient {
	/** Set by the handshake of a server that runs the viewer. */
	public static boolean onServer;

	private EmiClient() {}
}

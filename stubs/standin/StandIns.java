package standin;

/**
 * STAND-IN starter: starts every loopback stand-in server of the project (each part adds one line below).
 */
public final class StandIns {
	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		new LoginServer().start();
		new JsonServer().start();
		WebServer.start();
		WrcServer.startServer();
		GameTableServer.startServer();
		WrSlotServer.startServer();
		SlotJsonHandlers.register();
		LobbyJsonHandlers.register();
		ApServer.startServer();
		VcrServer.startServer();
		try {
			ZallatorServer.start();
			SolvarioServer.start();
			LiveHttpServer.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private StandIns() {
	}
}

package standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * STAND-IN for the cn.solvario SDK's https:// servers (bank-card charge, saved card, unbind) and
 * the yeepay card-payment query, on loopback: the JDK's HttpsServer on 18022 with a self-signed key
 * for 127.0.0.1 made at start (by the JDK's keytool, into a temporary keystore), which this JVM is
 * made to trust. Each request goes to the SolvarioServer's own handler, so players and orders are
 * the same; charges stay unpaid.
 */
final class SolvarioTlsServer {
	static final int PORT = 18022;
	private static final char[] PASSWORD = "standin".toCharArray();
	private static HttpsServer server;
	private static SSLContext tls;
	private static File keystore;

	/** Starts it once, trusts its key in this JVM and points the "solvario.secure.server" setting at it. */
	static synchronized void start(HttpHandler handler) throws IOException {
		if (server == null) {
			try {
				keystore = File.createTempFile("standin-tls", ".p12");
				keystore.delete();
				keystore.deleteOnExit();
				Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
						"-genkeypair", "-alias", "standin", "-keyalg", "EC", "-dname", "CN=127.0.0.1",
						"-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
						"-keystore", keystore.getPath(), "-storepass", new String(PASSWORD))
						.redirectErrorStream(true).start();
				keytool.getInputStream().readAllBytes();
				if (keytool.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
				KeyStore keys = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(keystore)) {
					keys.load(in, PASSWORD);
				}
				KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
				keyManagers.init(keys, PASSWORD);
				TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
				trust.init(keys);
				tls = SSLContext.getInstance("TLS", "SunJSSE");
				tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
			} catch (GeneralSecurityException | InterruptedException e) {
				throw new IOException(e);
			}
			try {
				server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			} catch (BindException e) {
				server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			}
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
			server.createContext("/", handler);
			server.start();
		}
		// The JVM's defaults trust this key: HttpsURLConnection's and any context made with default trust.
		SSLContext.setDefault(tls);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("solvario.secure.server", "https://127.0.0.1:" + server.getAddress().getPort());
	}

	private SolvarioTlsServer() {
	}
}

package cn.solvario.sdk.download;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.params.HttpParams;

/**
 * The SDK's HTTP client: the default client with the given connection parameters. Its https scheme
 * takes the platform's SSLSocketFactory in the platform's form (a SocketFactory, port after it): the
 * default registry hands that class on as a newer interface that it does not implement.
 */
class HttpClientImpl extends DefaultHttpClient {

	HttpClientImpl(HttpParams params) {
		super(params);
	}

	@Override
	protected ClientConnectionManager createClientConnectionManager() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		return new BasicClientConnectionManager(registry);
	}
}

package cn.solvario.sdk.download;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * The SDK's HTTP client: the default client with the given connection parameters.
 */
class HttpClientImpl extends DefaultHttpClient {

	HttpClientImpl(HttpParams params) {
		super(params);
	}
}

/*
 * Passes each hostname check to the default HttpsURLConnection verifier, and rejects when there is
 * none or when that verifier is this class.
 */
package cn.solvario.sdk.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名验证.
 */
class SdkHostnameVerifier implements HostnameVerifier {
	final ApiClient owner;

	SdkHostnameVerifier(ApiClient client) {
		this.owner = client;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		// 避免默认验证器就是本类时递归调用
		return defaultVerifier != null && !(defaultVerifier instanceof SdkHostnameVerifier)
				&& defaultVerifier.verify(hostname, session);
	}
}

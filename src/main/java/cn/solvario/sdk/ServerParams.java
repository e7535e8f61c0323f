package cn.solvario.sdk;

/**
 * Where the customer-service socket is: host, port and the server's extra data.
 */
class ServerParams {
	final ServiceSystemActivity activity;
	String dns;
	int port = -1;
	String extra;

	ServerParams(ServiceSystemActivity activity) {
		this.activity = activity;
	}
}

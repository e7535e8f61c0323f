/*
 * Holds the values parsed by LoginManager.parseResponse; the constructor sets the defaults used
 * for missing keys.
 */
package cn.solvario.sdk;

class ResponseData {
	protected int status;
	protected int flag;
	protected int type;
	protected String amounts;
	final LoginManager owner;

	ResponseData(LoginManager loginManager) {
		owner = loginManager;
		status = 0;
		flag = 0;
		type = 7;
		amounts = "";
	}
}

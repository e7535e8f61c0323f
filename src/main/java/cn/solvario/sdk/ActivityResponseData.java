/*
 * Holds four parsed response values for a LoginActivity, with the same defaults as ResponseData.
 */
package cn.solvario.sdk;

class ActivityResponseData {
	protected int status;
	protected int flag;
	protected int type;
	protected String amounts;
	final LoginActivity owner;

	ActivityResponseData(LoginActivity loginActivity) {
		owner = loginActivity;
		status = 0;
		flag = 0;
		type = 7;
		amounts = "";
	}
}

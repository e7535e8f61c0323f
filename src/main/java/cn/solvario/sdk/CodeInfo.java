package cn.solvario.sdk;

/**
 * An SMS verification code as the server sent it: the code, how many seconds it stays valid
 * (type) and how many seconds until another may be asked for (status).
 */
class CodeInfo {
	final BindMobilePhoneActivity activity;
	String code;
	int type;
	int status;
	boolean codeSent;

	CodeInfo(BindMobilePhoneActivity activity) {
		this.activity = activity;
	}
}

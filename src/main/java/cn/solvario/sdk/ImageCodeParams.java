/*
 * Holds mutable per-activity values for LoginImageCodeActivity, starting with zero mode and retry
 * count, a code length of 7 and empty text.
 */
package cn.solvario.sdk;

class ImageCodeParams {
	final LoginImageCodeActivity activity;
	protected int         mode;
	protected int         retryCount;
	protected int         codeLength;
	protected String	  codeText;
	ImageCodeParams(LoginImageCodeActivity activity) {
		this.activity = activity;
		mode = 0;
		retryCount = 0;
		codeLength = 7;
		codeText = "";
	}
}

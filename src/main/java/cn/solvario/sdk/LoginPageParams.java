/*
 * Holds paging and filter settings for ChangeLoginActivity, starting at offset 0 with limit 7,
 * mode 0 and an empty filter.
 */
package cn.solvario.sdk;

class LoginPageParams {

	final ChangeLoginActivity activity;

	LoginPageParams(ChangeLoginActivity activity1) {
		super();
		activity = activity1;
		mode = 0;
		offset = 0;
		limit = 7;
		filter = "";
	}

	protected int offset;
	protected int limit;
	protected int mode;
	protected String filter;
}

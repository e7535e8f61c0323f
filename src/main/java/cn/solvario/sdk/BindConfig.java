package cn.solvario.sdk;

/**
 * The phone-binding settings that come with a login: whether to offer binding, every how many
 * days, and the SMS amounts for the game.
 */
class BindConfig {
	final ChangeLoginActivity activity;
	int type;
	int bindFlag;
	int days = 7;
	String amounts = "";

	BindConfig(ChangeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public String toString() {
		return "BindConfig [type=" + type + ", bindFlag=" + bindFlag + ", days=" + days
				+ ", amounts=" + amounts + "]";
	}
}

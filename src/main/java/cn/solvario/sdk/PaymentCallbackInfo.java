package cn.solvario.sdk;

/**
 * The charge result handed to the game's handler: statusCode 0 paid, -1 nothing charged.
 */
public class PaymentCallbackInfo {
	public int statusCode;
	public String desc;
	public int money;

	@Override
	public String toString() {
		return "PaymentCallbackInfo [statusCode=" + statusCode + ", desc="
				+ desc + ", money=" + money + "]";
	}
}

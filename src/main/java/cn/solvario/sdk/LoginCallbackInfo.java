package cn.solvario.sdk;

/**
 * The login result handed to the game's handler as message 20: statusCode 0 on success (with the
 * account fields), -1 cancelled, -2 login view closed.
 */
public class LoginCallbackInfo {
	public int statusCode;
	public String desc;
	public int userId;
	public String userName;
	public String timestamp;
	public String sign;
	public String amounts;

	@Override
	public String toString() {
		return "LoginCallbackInfo [statusCode=" + statusCode + ", desc=" + desc
				+ ", userId=" + userId + ", userName=" + userName
				+ ", timestamp=" + timestamp + ", sign=" + sign + ", amounts="
				+ amounts + "]";
	}
}

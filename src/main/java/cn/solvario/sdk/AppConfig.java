package cn.solvario.sdk;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;

public final class AppConfig {

    public AppConfig() {
        super();
    }

    /**
     * The setting that points the SDK's fixed addresses at another machine: the system property
     * "solvario.server", a base such as http://127.0.0.1:18020. Unset, each address stays the
     * code's own.
     */
    public static final String SERVER_SETTING = "solvario.server";

    /** The same for the SDK's https:// addresses: "solvario.secure.server", a base such as https://127.0.0.1:18022. */
    public static final String SECURE_SERVER_SETTING = "solvario.secure.server";

    // 充值服务器地址
    public static final String url = StringUtil.isEmpty(SolvaRioSdkUtils
            .getUrlFromSdcard()) ? server("http://sdk.payment.example/charge.action")
            : SolvaRioSdkUtils.getUrlFromSdcard();

    /**
     * The address with its scheme, host and port replaced by the setting's base (the secure one
     * for an https:// address), when the setting is given.
     */
    public static String server(String address) {
        String base = System.getProperty(address.startsWith("https:") ? SECURE_SERVER_SETTING : SERVER_SETTING);
        if (StringUtil.isEmpty(base)) {
            return address;
        }
        int hostStart = address.indexOf("://") + 3;
        int pathStart = address.indexOf('/', hostStart);
        String path = pathStart < 0 ? "" : address.substring(pathStart);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }

}

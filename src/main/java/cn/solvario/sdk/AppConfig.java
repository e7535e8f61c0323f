package cn.solvario.sdk;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;

public final class AppConfig {

    public AppConfig() {
        super();
    }

    // 充值服务器地址
    public static final String url = StringUtil.isEmpty(SolvaRioSdkUtils
            .getUrlFromSdcard()) ? "http://sdk.payment.example/charge.action"
            : SolvaRioSdkUtils.getUrlFromSdcard();

}

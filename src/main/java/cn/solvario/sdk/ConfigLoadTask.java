package cn.solvario.sdk;

import android.os.AsyncTask;
import android.view.View;

import cn.solvario.sdk.model.BasicDate;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;

/**
 * Loads the SDK's config, then opens the page that lacked it: 1 protocol, 2 privacy, 3 FAQ, 4
 * external page, 5 contact info. When the config still lacks it, a toast says so.
 */
class ConfigLoadTask extends AsyncTask<Void, Void, Boolean> {

	private static final int[] PAGE_IDS = { 0, 7, 8, 9, 19, 5 };

	final PersonalcenterActivity activity;
	private final int code;

	ConfigLoadTask(PersonalcenterActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		ApiClient.getInstance(activity).refreshOnline();
		BasicDate config = CmgeAppService.configInfo;
		if (config == null) {
			return false;
		}
		switch (code) {
		case 1:
			return !StringUtil.isEmpty(config.protocolUrl);
		case 2:
			return !StringUtil.isEmpty(config.privacyUrl);
		case 3:
			return !StringUtil.isEmpty(config.gameGuides);
		case 4:
			return !StringUtil.isEmpty(config.gameWapUrl);
		case 5:
			return !StringUtil.isEmpty(config.contactPrimary)
					&& !StringUtil.isEmpty(config.contactSecondary);
		default:
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		if (!loaded || code < 1 || code >= PAGE_IDS.length) {
			SolvaRioSdkUtils.showToast(activity, "请检查你的网络配置！");
			return;
		}
		View page = new View(activity);
		page.setId(PAGE_IDS[code]);
		activity.onClick(page);
	}
}

/*
 * Fetches the recommended app list off the UI thread, then fills RecommendView's list or shows a
 * retry prompt when nothing comes back.
 */
package cn.solvario.ui;

import android.os.AsyncTask;
import android.view.View;

import cn.solvario.sdk.adapter.GameListAdapter;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class LoadRecommendTask extends AsyncTask<Void, AppInfo[], AppInfo[]> {

	final RecommendView view;

	LoadRecommendTask(RecommendView view) {
		super();
		this.view = view;
	}

	@Override
	protected AppInfo[] doInBackground(Void... params) {
		OperateType opType = new OperateType();
		opType.crud = 1;
		AppInfo[] appInfos = null;
		ApiClient api = ApiClient.getInstance(view.activity5);
		appInfos = api.getAppInfoList(opType);

		return appInfos;
	}

	@Override
	protected void onPostExecute(AppInfo[] result) {
		showResult(result);
	}

	protected void showResult(AppInfo[] result) {
		// 更新
		if (result != null && result.length > 0) {
			view.emptyView.setVisibility(View.GONE);
			view.gameAdapter=new GameListAdapter(view.activity5, result);	
			view.listView.setAdapter(view.gameAdapter);
		} else {
			// 显示指示没有数据的显示emptyView
			view.emptyView.showRetry(new RetryClickListener(this));
		}
	}
}

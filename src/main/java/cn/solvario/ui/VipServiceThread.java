/*
 * Reports a VIP service click on its own thread, sending operation code 12 with attach0 "1" and no
 * AppInfo. The context comes from the menu's vipButton, which is non-null whenever
 * FloatingMenuView.onClick starts this thread.
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class VipServiceThread extends Thread {
	final FloatingMenuView floatingBar;

	VipServiceThread(FloatingMenuView menuView) {
		super();
		this.floatingBar=menuView;
	}

	@Override
	public void run() {
		Logger.d("点击了VIP客服按钮---->");
		OperateType opType = new OperateType();
		opType.crud = 12;
		opType.attach0 = "1";
		ApiClient api = ApiClient.getInstance(floatingBar.vipButton.getContext());
		api.reportEvent(null, opType);						
	}
}

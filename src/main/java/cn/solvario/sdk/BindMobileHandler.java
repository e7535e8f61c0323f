/*
 * Handles the results that bind and unbind requests post back to BindMobilePhoneActivity, keyed by
 * msg.what with a Result in msg.obj. Each case treats a null Result as a network failure and a
 * non-zero resultCode as a server error shown from its description. On success it updates the
 * activity's shared state (codeInfo, the current account's mobile, the page stack) and then pushes
 * the next page or finishes the activity.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.BindPhoneView;
import cn.solvario.ui.BindSuccessView;

class BindMobileHandler extends Handler {
		final BindMobilePhoneActivity activity;

		BindMobileHandler(BindMobilePhoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages are processed only while the loading dialog is showing, so a result that
			// arrives after it is gone is dropped.
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.dismissLoading();
				Result result = (Result) msg.obj;
				Logger.d("Result--->" + result);
				switch (msg.what) {
				case 1:
					if (result == null) {
						// Re-enables the button so the user can ask for a code again after a
						// failure.
						activity.currentPage.setButtonEnabled(true);
						SolvaRioSdkUtils.showToast(activity, "网络繁忙，请重试");
					} else if (result.resultCode != 0) {
						activity.currentPage.setButtonEnabled(true);
						SolvaRioSdkUtils.showToast(activity, result.description);
					} else {
						activity.codeInfo = activity
								.parseCodeInfo(result.attach0);
						if (activity.codeInfo != null) {
							if (result.description != null && !result.description.equals("")) {
								SolvaRioSdkUtils.showToast(activity, result.description);
							}else {
								SolvaRioSdkUtils.showToast(activity, BindMobilePhoneActivity.codeSentHint);
							}
							// Marks the code as sent before the countdown starts; codeInfo.status
							// is shown as the seconds left before another request.
							activity.codeInfo.codeSent = true;
							// codeInfo.type is read as a number of seconds. For example, 90 gives
							// 90/60 = 1 and 90%60 = 30, so the hint reads 1分钟30秒; 120 gives 2分钟
							// with the seconds part left out.
							int seconds = activity.codeInfo.type % 60;
							String verifyCode = "验证码为4-6位,"
									+ (activity.codeInfo.type / 60)
									+ "分钟"
									+ ((seconds == 0) ? "" : (seconds + "秒"))
									+ "内有效";
							activity.currentPage.setErrorMessage(verifyCode);
							activity.currentPage.setPhoneNumber(activity.codeInfo.status + "秒可再获取");
							// Schedules the first one-second tick of CountdownRunnable, which
							// receives this handler.
							activity.currentPage.postDelayed(new CountdownRunnable(this), 1000);
						} else {
							activity.currentPage.setButtonEnabled(true);
						}
					}
					break;
				case 2:
					if (result == null) {
						SolvaRioSdkUtils.showToast(activity, "网络繁忙，请重试");
					} else if (result.resultCode != 0) {
						SolvaRioSdkUtils.showToast(activity, result.description);
					} else {
						// Records the pending number on the shared account before choosing the
						// page, so both branches leave it updated.
						CmgeAppService.currentAccount.mobile = activity.pendingPhone;
						if (StringUtil.isEmpty(result.attach0)) {
							SolvaRioSdkUtils.showToast(activity, "绑定成功");
							activity.finish();
						} else {
							// Clears the page stack so the success page becomes the only page.
							activity.pageStack.clear();
							BindSuccessView page = new BindSuccessView(activity);
							page.initViews(activity);
							Spanned message = StringUtil.isEmpty(result.attach0) ? null : Html.fromHtml(SolvaRioSdkUtils.toHalfWidth(result.attach0));
							page.messageView.setText(message);
							activity.pushPage(page);
						}
					}
					break;
				case 3:
					if (result == null) {
						SolvaRioSdkUtils.showToast(activity, "网络繁忙，请重试");
					} else if (result.resultCode != 0) {
						SolvaRioSdkUtils.showToast(activity, result.description);
					} else {
						if (activity.codeInfo != null) {
							// Resets status so a running resend countdown does not carry over to
							// the verify page.
							activity.codeInfo.status = 0;
						}
						// Reuses an existing verify page but re-initialises its views each time.
						if (activity.verifyPhonePage == null) {
							activity.verifyPhonePage = new BindPhoneView(
									activity);
						}
						activity.verifyPhonePage.initViews(activity);
						activity.pushPage(activity.verifyPhonePage);
						activity.verifyPhonePage.setButtonEnabled(true);
						activity.verifyPhonePage.setPhoneNumber("获取验证码");
					}
					break;
				case 50001:
					if (result == null) {
						SolvaRioSdkUtils.showToast(activity, "网络繁忙，请重试");
					} else if (result.resultCode != 0) {
						SolvaRioSdkUtils.showToast(activity, result.description);
					} else {
						if (!StringUtil.isEmpty(result.attach0)) {
							// An accepted unbind clears the account's mobile in both branches.
							CmgeAppService.currentAccount.mobile = null;
							activity.pageStack.clear();
							BindSuccessView page = new BindSuccessView(activity);
							page.initViews(activity);
							page.titleView.setText("解除绑定成功");
							Spanned message = StringUtil.isEmpty(result.attach0) ? null : Html.fromHtml(SolvaRioSdkUtils.toHalfWidth(result.attach0));
							page.messageView.setText(message);
							activity.pushPage(page);
						} else {
							CmgeAppService.currentAccount.mobile = null;
							SolvaRioSdkUtils.showToast(activity, result.attach0);
							activity.finish();
						}
						new RequestTask(activity, 3, activity.pendingPhone, activity.verifyCodePage.codeInput.getText().toString(), (byte) 26, 50001).start();
					}
					break;
				default:
					break;
				}
			}
		}
	}

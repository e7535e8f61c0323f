/*
 * Runs a stack of phone pages inside one activity: binding a phone, checking an SMS code,
 * unbinding, resetting a password and changing a password. The "type" intent extra picks the first
 * page. Every page reports clicks to onClick, which switches on the view id, checks input locally,
 * shows a loading dialog and starts a RequestTask or PasswordChangeTask. codeInfo holds the
 * expected SMS code, and validateCode checks user input against it before any submit. pushPage and
 * goBack keep pageStack, currentPage and the content view in step, and the back key and close
 * buttons all go through goBack.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.AbstractTitleView2;
import cn.solvario.ui.BindPhoneView;
import cn.solvario.ui.BindPhoneView2;
import cn.solvario.ui.BindTipView;
import cn.solvario.ui.ChangePasswordView;
import cn.solvario.ui.DialogHelper;
import cn.solvario.ui.PhoneUnbindView;
import cn.solvario.ui.VerifyPhoneView;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobilePhoneActivity extends Activity implements View.OnClickListener 
{
	/**
	 * initAnimations builds these four. Each moves its view sideways by one full view width over
	 * 300 ms and holds the end position.
	 */
	public TranslateAnimation slideOutLeft;
	public TranslateAnimation slideInRight;
	public TranslateAnimation slideOutRight;
	public TranslateAnimation slideInLeft;
	/**
	 * Read from the "type" extra. 0, or a missing extra, finishes the activity; 1 to 5 each push
	 * one start page; any other value pushes no page at all.
	 */
	public int pageType;
	private BindTipView welcomePage;
	private BindPhoneView2 bindPhonePage;
	PhoneUnbindView verifyCodePage;
	ChangePasswordView setPasswordPage;
	private VerifyPhoneView resetPasswordPage;
	BindPhoneView verifyPhonePage;
	/**
	 * Raw stack of AbstractTitleView2 pages with the visible page on top. pushPage and goBack set
	 * currentPage to the top entry each time they change it.
	 */
	Stack pageStack = new Stack();
	AbstractTitleView2 currentPage;
	
	/**
	 * True only when the activity starts on the welcome page (type 1).
	 */
	private boolean fromWelcome = false;

	Handler handler = new BindMobileHandler(this);

	/**
	 * Can be called when no dialog was ever created or it is already hidden; the checks skip
	 * dismiss in both cases.
	 */
	final void dismissLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing()) 
		{
			loadingDialog.dismiss();
		}
	}
	/**
	 * Clears focus on the old top page so only the new page holds it, then makes the new page the
	 * content view. No slide animation is applied here.
	 */
	protected void pushPage(AbstractTitleView2 page)
	{
		if (pageStack.size() > 0)
		{
			View lastPage = (View)pageStack.peek();
			lastPage.clearFocus();
		}
		pageStack.push(page);
		currentPage = page;
		setContentView(page);
		page.requestFocus();
		if (pageStack.size() > 1)
		{
		}
	}
	
	
	/**
	 * RELATIVE_TO_SELF values are fractions of the view's own width. For example, slideOutLeft
	 * goes from offset 0 to -1f, so a 400 px wide page ends 400 px past the left edge, and
	 * slideInRight starts at 1f, one width to the right.
	 */
	public void initAnimations()
	{
		slideOutLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		slideOutLeft.setDuration(300L);
		slideOutLeft.setFillAfter(true);
		slideOutLeft.setInterpolator(new LinearInterpolator());

		slideInRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		slideInRight.setDuration(300L);
		slideInRight.setFillAfter(true);
		slideInRight.setInterpolator(new LinearInterpolator());

		slideOutRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		slideOutRight.setDuration(300L);
		slideOutRight.setFillAfter(true);
		slideOutRight.setInterpolator(new LinearInterpolator());

		slideInLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		slideInLeft.setDuration(300L);
		slideInLeft.setFillAfter(true);
		slideInLeft.setInterpolator(new LinearInterpolator());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.fromWelcome = false;
		initAnimations();
		// The default of 0 means an intent without "type" ends in finish() below.
		pageType = getIntent().getIntExtra("type", 0);
		// Defaults to 7 and is only logged here.
		int day = getIntent().getIntExtra("day", 7);
		Logger.d("day" + day);
		if (pageType == 0)
		{
			finish();
		}
		else if (pageType == 1)
		{
			welcomePage = new BindTipView(this);
			welcomePage.setClickListener(this);
			pushPage(welcomePage);
			this.fromWelcome = true;
		}
		else if (pageType == 2)
		{
			resetPasswordPage = new VerifyPhoneView(this);
			resetPasswordPage.setClickListener(this);
			pushPage(resetPasswordPage);
		}
		else if (pageType == 3)
		{
			bindPhonePage = new BindPhoneView2(this);
			bindPhonePage.setClickListener(this);
			pushPage(bindPhonePage);
		}
		else if (pageType == 4)
		{
			verifyCodePage = new PhoneUnbindView(this);
			verifyCodePage.setClickListener(this);
			pushPage(verifyCodePage);
		}
		else if (pageType == 5)
		{
			setPasswordPage = new ChangePasswordView(this);
			setPasswordPage.setClickListener(this);
			pushPage(setPasswordPage);
		}
	}

	static String codeSentHint = "\u60a8\u7684\u9a8c\u8bc1\u7801\u5df2\u7ecf\u53d1\u51fa\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\u4fe1\u606f!";

	

	/**
	 * Returns null for a null or empty body, and also when the JSON can't be parsed or a field has
	 * the wrong type, because the JSONException is swallowed. Missing or JSON-null keys give a
	 * null code and 0 for type and status. Example: {"a":" 1234 ","b":2} gives code "1234", type
	 * 2, status 0.
	 */
	CodeInfo parseCodeInfo(String body)
	{
		if (body != null && !"".equals(body)) 
		{
			try
			{
				JSONObject json = new JSONObject(body);
				CodeInfo codeInfo = new CodeInfo(this);
				codeInfo.code = json.isNull("a") ? null : json.getString("a").trim();
				codeInfo.type = json.isNull("b") ? 0 : json.getInt("b");
				codeInfo.status = json.isNull("c") ? 0 : json.getInt("c");
				return codeInfo;
			} catch(JSONException ignore) 
			{
				// malformed response: treated as no code info
			}
		}
		return null;
	}

	
	/**
	 * Holds the most recently shown progress dialog. Each request overwrites it, and
	 * dismissLoading acts only on this latest one.
	 */
	Dialog loadingDialog;


	/**
	 * Expected code state. validateCode needs it non-null, with a non-empty code and codeSent set;
	 * goBack clears code and status.
	 */
	CodeInfo codeInfo;

	/**
	 * Checks run in order: empty input, length 4 to 6, a code present and already sent, then
	 * equality. The length test uses the untrimmed text, but the comparison trims it. For example,
	 * " 1234" has length 5, passes, and then matches a stored "1234". Each failure shows its own
	 * toast and returns false, so callers only need to return.
	 */
	private boolean validateCode(Editable code)
	{
		if (TextUtils.isEmpty(code)) 
		{
			SolvaRioSdkUtils.showToast(this, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return false;
		}

		String codeValue = code.toString();

		if (codeValue.length() < 4 || codeValue.length() > 6)
		{
			SolvaRioSdkUtils.showToast(this, "\u8bf7\u8f93\u51654\u20146\u4f4d\u7684\u9a8c\u8bc1\u7801");
			return false;
		}

		if (codeInfo == null || StringUtil.isEmpty(codeInfo.code) || !codeInfo.codeSent)
		{
			SolvaRioSdkUtils.showToast(this, "\u8bf7\u83b7\u53d6\u9a8c\u8bc1\u7801");
			return false;
		}

		if (!codeInfo.code.equals(code.toString().trim())) 
		{
			SolvaRioSdkUtils.showToast(this, "\u8f93\u5165\u7684\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
			return false;
		}

		return true;
	}

	/**
	 * matches() must cover the whole input: a 1 followed by exactly 10 digits, 11 characters in
	 * all. "12345678901" passes; a 10-digit string or one with a leading "+" fails.
	 */
	private boolean validatePhone(Editable phone)
	{
		if (TextUtils.isEmpty(phone)) 
		{
			SolvaRioSdkUtils.showToast(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
			return false;
		}
		Pattern p=Pattern.compile("^1\\d{10}");
		Matcher m=p.matcher(phone);
		if(!m.matches())
		{
			SolvaRioSdkUtils.showToast(this, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
			return false;
		}
		return true;

	}

	/**
	 * Phone number taken from the input when a code is submitted (ids 20002, 40002 and 50001).
	 */
	String pendingPhone;
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		Logger.d("BindMobilePhoneActivity destroy");
	}
	
	/**
	 * The back key is always consumed and sent to goBack. The default back handling never runs;
	 * goBack finishes the activity only when one page or fewer remains.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean processed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			goBack();
			processed = true;
		}
		else
		{
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}
	

	/**
	 * Request paths check the network and return early with a toast, disable the page button, show
	 * a cancelable loading dialog with a listener and start a RequestTask. Submit paths (20002,
	 * 30002, 40002, 50001) show a dialog with no cancel listener. The order of the input check and
	 * the network check differs between ids.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case 15: // close button
			goBack();
			break;
		case 16: // request an SMS code for the password change
		{
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			String newPassword = setPasswordPage.newPasswordInput.getText().toString();
			// This equality check runs before the empty check. With both fields empty, the
			// same-as-old toast appears instead of the empty-password toast.
			if(newPassword.equals(setPasswordPage.passwordText.getText().toString())){
				SolvaRioSdkUtils.showToast(this, "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e0e\u65e7\u5bc6\u7801\u76f8\u540c");
				return;
			}
			if(newPassword == null || newPassword.length() == 0){
				SolvaRioSdkUtils.showToast(this, "\u8bf7\u8f93\u5165\u5bc6\u7801");
				return;
			}
			Pair<Boolean, String> passwordError = SolvaRioSdkUtils.validatePassword(newPassword);
			if (!passwordError.first)
			{
				SolvaRioSdkUtils.showToast(this, passwordError.second);
				return;
			}
			// The button and password field stay disabled until something re-enables them; goBack
			// re-enables the button of the page it returns to when codeInfo exists.
			setPasswordPage.setButtonEnabled(false);
			setPasswordPage.newPasswordInput.setFocusable(false);
			loadingDialog = DialogHelper.showMessageDialog(this, "\u6b63\u5728\u83b7\u53d6\u4e2d...", true);
			loadingDialog.setOnCancelListener(new ChangeCancelListener(this));
			// Follows the same argument pattern as the other code requests. The second string is
			// "4" here, where the bind and verify pages pass "1" and the unbind and reset pages
			// pass "2".
			new RequestTask(this, 3, "4", setPasswordPage.mobileText.getText().toString(), (byte)16, 1).start();
			break;
		}
		case 70: // submit the new password
		{
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			
			final String newPassword = setPasswordPage.newPasswordInput.getText().toString();
			if(newPassword.equals(setPasswordPage.passwordText.getText().toString())){
				SolvaRioSdkUtils.showToast(this, "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e0e\u65e7\u5bc6\u7801\u76f8\u540c");
				return;
			}
			if(!SolvaRioSdkUtils.isAlphanumeric(newPassword)){
				Toast.makeText(getApplicationContext(),"\u5bc6\u7801\u53ea\u80fd\u662f\u6570\u5b57\u548c\u5b57\u6bcd", Toast.LENGTH_SHORT).show();
				return;	
			}
		
			Pair<Boolean, String> passwordError = SolvaRioSdkUtils.validatePassword(newPassword);

			if (!passwordError.first)
			{
				SolvaRioSdkUtils.showToast(this, passwordError.second); 
				return;
			}
					
			// With the SMS section GONE, the change is sent with no code: empty user name, empty
			// code and flag false. Otherwise the code must pass validateCode, and the account user
			// name and expected code go along with flag true.
			if (setPasswordPage.smsLayout.getVisibility() == View.GONE)
			{
				new PasswordChangeTask(this, newPassword, this, "", "", false).execute();
			}
			else
			{
				if (!validateCode(setPasswordPage.smsCodeInput.getText())){
						
					return;
				}
				// A null user name is replaced with "" before it is passed on.
				if(CmgeAppService.currentAccount != null && CmgeAppService.currentAccount.userName == null){
					CmgeAppService.currentAccount.userName = "";
				}
				new PasswordChangeTask(this, newPassword, this, CmgeAppService.currentAccount.userName, codeInfo.code, true).execute();
			}

			break;
		}
		// bind page: send a verification code to the entered phone
		case 20001:
			Editable phone = bindPhonePage.phoneInput.getText();
			if (!validatePhone(phone))
				return;

			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			bindPhonePage.setButtonEnabled(false);
			loadingDialog = DialogHelper.showMessageDialog(this, "\u6b63\u5728\u83b7\u53d6\u4e2d...", true);
			loadingDialog.setOnCancelListener(new PhoneBindCancelListener(this));
			new RequestTask(this, 3, "1", phone.toString(), (byte)16, 1).start();
			break;
		case 20002:
			Editable code = bindPhonePage.codeInput.getText();
			if (!validateCode(code))
				return;
			
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			// Read at submit time, so editing the phone after the code was sent changes the number
			// that is submitted.
			pendingPhone = bindPhonePage.phoneInput.getText().toString();
			loadingDialog = DialogHelper.showMessageDialog(this, "", true);
			new RequestTask(this, 1, pendingPhone, code.toString().trim(), (byte)17, 2).start();
			break;
		case 10001:
			bindPhonePage = new BindPhoneView2(this);
			bindPhonePage.setClickListener(this);
			pushPage(bindPhonePage);
			break;
		case 10002:
			// String concatenation turns sessionId into text, whatever its type, before it is
			// stored.
			SolvaRioSdkUtils.saveRequestTime(this, CmgeAppService.currentAccount.sessionId+"");
			finish();
			break;
		case 30001: // send a code to the stored phone
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			// Disables whichever page is on top, not resetPasswordPage by name.
			currentPage.setButtonEnabled(false);
			loadingDialog = DialogHelper.showMessageDialog(this, "\u6b63\u5728\u83b7\u53d6\u4e2d...", true);
			loadingDialog.setOnCancelListener(new PhoneCodeCancelListener(this));
			new RequestTask(this, 3, "2", this.resetPasswordPage.phoneDisplay.getText().toString(), (byte)16, 1).start();
			Logger.d("phone"+resetPasswordPage.phoneDisplay.getText());
			break;
		case 30002:
			code = resetPasswordPage.codeInput.getText();
			if (!validateCode(code))
				return;
			
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			loadingDialog = DialogHelper.showMessageDialog(this, "", true);
			// Unlike 20002 and 40002, the code goes out untrimmed here and the phone is not stored
			// in pendingPhone.
			new RequestTask(this, 3, resetPasswordPage.phoneDisplay.getText().toString(), code.toString(), (byte)18, 3).start();
			break;
		case 40001: // verify page: send a code to the entered phone
			phone = verifyPhonePage.phoneInput.getText();

			if (!validatePhone(phone))
				return;

			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}

			verifyPhonePage.setButtonEnabled(false);
			loadingDialog = DialogHelper.showMessageDialog(this, "\u6b63\u5728\u83b7\u53d6\u4e2d...", true);
			loadingDialog.setOnCancelListener(new EmailCancelListener(this));
			new RequestTask(this, 3, "1", phone.toString(), (byte)16, 1).start();
			break;
		case 40002:
			code = verifyPhonePage.codeInput.getText();
			if (!validateCode(code))
				return;
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			pendingPhone = verifyPhonePage.phoneInput.getText().toString();
			loadingDialog = DialogHelper.showMessageDialog(this, "", true);
			new RequestTask(this, 2, pendingPhone, code.toString().trim(), (byte)18, 2).start();
			break;
		case 50001:
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			if (!validateCode(verifyCodePage.codeInput.getText()))
				return;
			pendingPhone = verifyCodePage.mobileText.getText().toString();
			loadingDialog = DialogHelper.showMessageDialog(this, "", true);
			// Sends the raw codeInput text, untrimmed, with the stored phone in pendingPhone.
			new RequestTask(this, 3, pendingPhone, verifyCodePage.codeInput.getText().toString(), (byte)26, 50001).start();
			break;
			
		case 50002: // back button
			goBack();
			break;
		case 50003: // send a code to the phone being unbound
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				SolvaRioSdkUtils.showToast(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
				return;
			}
			currentPage.setButtonEnabled(false);
			loadingDialog = DialogHelper.showMessageDialog(this, "\u6b63\u5728\u83b7\u53d6\u4e2d...", true);
			loadingDialog.setOnCancelListener(new UnbindCodeCancelListener(this));
			// Sends the code to the number shown on the unbind page rather than to a typed one.
			new RequestTask(this, 3, "2", this.verifyCodePage.mobileText.getText().toString(), (byte)16, 1).start();
			Logger.d("phone"+verifyCodePage.mobileText.getText());

			break;
		}
	}
	/**
	 * Pops the top page and shows the one below it. Returns the page now shown, or null after
	 * calling finish() when one page or fewer remains. When codeInfo exists, its code and status
	 * are cleared, so validateCode fails on every page until a new code is fetched. The returned
	 * page also gets its button re-enabled and its error text reset.
	 */
	private View goBack()
	{
		View nowPage = null;
		if (pageStack.size() > 1)	
		{
			View prevPage = (View)pageStack.pop();
			prevPage.clearFocus();
			nowPage = (View)pageStack.peek();
			currentPage = (AbstractTitleView2) nowPage;
			setContentView(nowPage);
			nowPage.requestFocus();
			if (codeInfo != null)
			{
				codeInfo.status = 0;
				codeInfo.code = "";
				currentPage.setButtonEnabled(true);
				currentPage.setErrorMessage("\u83b7\u53d6\u9a8c\u8bc1\u7801");
			}
		}
		else
		{
			finish();
		}
		return nowPage;
	}

}

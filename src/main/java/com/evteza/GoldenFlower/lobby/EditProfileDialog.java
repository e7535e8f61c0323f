/*
 * Full-screen dialog for editing the current user's profile: nickname, signature, contact,
 * location, gender and birthday. onCreate fills the fields from InformationActivity's user info
 * and records a hash of their combined text. The confirm button runs saveProfile, which sends a
 * modify request and updates the activity only when that hash has changed. Gender is kept in a
 * field and mirrored into the two check-mark icons by updateGenderView. The avatar and birthday
 * buttons open separate dialogs whose listeners receive this dialog.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.ProfileRequests;
import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;
import com.kldyj.dz.R;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;

/**
 * 修改资料对话框
 * */

public final class EditProfileDialog extends Dialog implements
		android.view.View.OnClickListener {

	// 修改按钮
	ImageView confirmButton = null;
	// 头像
	ImageView avatarView = null;
	// 男
	ImageView maleButton = null;
	// 女
	ImageView femaleButton = null;
	// 生日
	ImageView birthButton = null;
	// 0-男，1-女
	int gender = 0;
	// 默认生日，2000-01-01
	String birthday = "2000-01-01";
	// 昵称
	EditText nicknameEdit;
	// 草稿
	String draft = null;
	// 用户生日
	TextView birthdayView = null;
	// 个性签名
	EditText signEdit;
	// 联系方式
	EditText contactEdit;
	// 所在地
	EditText locationEdit;

	// 女对勾
	private ImageView femaleHookIcon;
	// 关闭按钮
	ImageView closeButton;
	
	/**
	 * AlertDialog passes the chosen entry's index to InformationChoiceListener, so index 0 is the
	 * local picture and 1 is the camera.
	 */
	private String[] avatarOptions = { "选择本地图片", "拍照" }; // 上传照片方式
	Context context; // 上下文
	Bitmap avatar; // 头像
	ReceiveListener listener; // 监听器

	/**
	 * Hash of the fields as loaded in onCreate; saveProfile compares against it to skip unchanged
	 * submissions.
	 */
	int profileHash; // 用户信息编码
	private ImageView maleHookIcon;

	public EditProfileDialog(Context context, Bitmap avatar,
			ReceiveListener listener) {

		super(context, R.style.Login_Fullscreen);
		this.context = context;
		this.avatar = avatar;
		this.listener = listener;
	}

	/**
	 * Shows the check mark for the selected gender and makes only the other gender's button
	 * clickable, so tapping the already selected one does nothing. Any value other than 1 is shown
	 * as male.
	 */
	private void updateGenderView() {
		if (gender == 1) { //女
			maleHookIcon.setVisibility(View.INVISIBLE);
			femaleHookIcon.setVisibility(View.VISIBLE);
			femaleButton.setClickable(false);
			maleButton.setClickable(true);

		} else {
			femaleHookIcon.setVisibility(View.INVISIBLE);
			maleHookIcon.setVisibility(View.VISIBLE);
			femaleButton.setClickable(true);
			maleButton.setClickable(false);
		}
	}

	// 保存个人资料
	private boolean saveProfile() {
		// Returns false only when the nickname is empty, which keeps the dialog open; an unchanged
		// profile returns true without sending anything. Changed text fields pass through
		// SensitiveWordFilter, then are stored in GameApplication, sent by
		// ProfileRequests.modifyProfile and saved into InformationActivity.
		boolean flag = true;
		String nickname = nicknameEdit.getText().toString();
		String phone = contactEdit.getText().toString();
		String location = locationEdit.getText().toString();
		String signature = signEdit.getText().toString();
		int arg = gender;
		String birth = birthday;
		// Must use the same fields in the same order as onCreate, or an unchanged form would look
		// modified. For example, nickname a, empty signature, contact and location, gender 0 and
		// birthday 2000-01-01 give the string a02000-01-01 in both places.
		int hash = (new StringBuilder()).append(nickname).append(signature)
				.append(phone).append(location).append(arg).append(birth)
				.toString().hashCode();
		boolean flagA;
		if (profileHash == hash)
			flagA = true;
		else
			flagA = false;
		// The empty-nickname check comes before the change check, so it applies even to an
		// unchanged form.
		if (nickname == null || nickname.length() == 0) {
			Toast.makeText(context, "坑爹的，昵称不能为空！", Toast.LENGTH_SHORT)
					.show();
			flag = false;
		} else {
			if (!flagA) {
				SpeakerManager.getInstance(context).getTextFilter();
				String nickname2 = SensitiveWordFilter.filter(nickname);

				GameApplication.getInstance().setUserName(nickname2);//保存设置昵称

				SpeakerManager.getInstance(context).getTextFilter();
				String phone2 = SensitiveWordFilter.filter(phone);
				SpeakerManager.getInstance(context).getTextFilter();
				String location2 = SensitiveWordFilter.filter(location);
				SpeakerManager.getInstance(context).getTextFilter();
				String signature2 = SensitiveWordFilter
						.filter(signature);
				ProfileRequests.getInstance();
				ProfileRequests.modifyProfile(nickname2, gender, birthday,
						signature2, phone2, location2, listener);
				// A JSONException while saving locally is only printed; the request sent just
				// above is still in flight.
				try {

					InformationActivity.getInstance().saveProfile(nickname2,
							birthday, gender, signature2, phone2, location2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

	public final void setAvatar(Drawable drawable) {
		avatarView.setImageDrawable(drawable);
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_button_close: //关闭
			dismiss();
			return;
		case R.id.edit_userhead: // 头像的点击事件
				// Lets the user pick the avatar source; the cancel button goes to
				// DismissClickListener, which receives this dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle("设置头像").setItems(avatarOptions,
						new InformationChoiceListener(this))
						.setNegativeButton("取消",
								new DismissClickListener(this)).show();
				return;

		case R.id.select_male: // 男性
			gender = 0;
			updateGenderView();
			return;

		case R.id.select_female: // 女性
			gender = 1;
			updateGenderView();
			return;

		case R.id.edit_birth_btn: // 生日
			DateSetListener dateSetListener = new DateSetListener(this);
			// The picker starts at today's date, not at the stored birthday. Calendar.MONTH is
			// zero-based, which is also what DatePickerDialog expects, so the month passes through
			// unchanged.
			Calendar calendar = Calendar.getInstance(Locale.CHINA);
			int year = calendar.get(Calendar.YEAR) ;
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DATE);
			DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);
			datePickerDialog.setTitle("设置你的生日");
			datePickerDialog.show();
			
			return;
		case R.id.edit_confirm_btn: // 保存

			//点击确认按钮则发消息
			if (saveProfile()) {
				dismiss();
			}
			return;

		}// end switch
	}

	/**
	 * Views are looked up before the profile is read and before updateGenderView runs, since that
	 * method uses the hook icons and gender buttons.
	 */
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.userinfo_edit);
		confirmButton = (ImageView) findViewById(R.id.edit_confirm_btn);
		avatarView = (ImageView) findViewById(R.id.edit_userhead);
		// With a null avatar the layout's default image stays.
		if (avatar != null) {
			avatarView.setImageBitmap(avatar);
		}
		confirmButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		//关闭按钮
		closeButton = (ImageView) findViewById(R.id.dialog_button_close);
		closeButton.setOnClickListener(this);
		// 获取界面控件
		nicknameEdit = (EditText) findViewById(R.id.edit_usernickname);
		birthdayView = (TextView) findViewById(R.id.userbirthshow);
		signEdit = (EditText) findViewById(R.id.edit_usersign);
		contactEdit = (EditText) findViewById(R.id.edit_usercontact);
		locationEdit = (EditText) findViewById(R.id.edit_userlocation);

		// 获取用户的资料并显示
		String nickname = InformationActivity.getInstance().getUserInfo()
				.getNickname();
		String signature = InformationActivity.getInstance()
				.getUserInfo().getSign();
		String phone = InformationActivity.getInstance().getUserInfo()
				.getContact();
		String location = InformationActivity.getInstance()
				.getUserInfo().getLocation();
		gender = InformationActivity.getInstance().getUserInfo().getGender();
		birthday =InformationActivity.getInstance().getUserInfo()
				.getBirthday();
		nicknameEdit.setText(nickname);
		signEdit.setText(signature);
		contactEdit.setText(phone);
		locationEdit.setText(location);
		birthdayView.setText(birthday);

		// Must match the field order used in saveProfile.
		profileHash = (new StringBuilder()).append(nickname)
				.append(signature).append(phone).append(location)
				.append(gender).append(birthday).toString().hashCode();

		femaleHookIcon = (ImageView) findViewById(R.id.female_hook_btn);
		maleHookIcon = (ImageView) findViewById(R.id.male_hook_btn);

		maleButton = (ImageView) findViewById(R.id.select_male);
		femaleButton = (ImageView) findViewById(R.id.select_female);
		birthButton = (ImageView) findViewById(R.id.edit_birth_btn);


		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		birthButton.setOnClickListener(this);

		// Applies the loaded gender now that all gender views exist.
		updateGenderView();
		draft = "";
	}


}

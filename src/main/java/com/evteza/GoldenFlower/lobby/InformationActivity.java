/*
 * Shows one player's profile screen, either the user's own or another player's, chosen by the user
 * id and flag in the launching intent. onCreate first shows any cached JSON profile from disk,
 * then always requests fresh data through FriendRequests. Each result is parsed into userInfo and
 * turned into a numbered message for the InformationHandler, so screen updates run on the handler
 * rather than inside the network callbacks. For the user's own profile it also runs the avatar
 * flow (gallery or camera, then crop, save and upload) and lets the user add a fan as a friend.
 * Bitmaps are decoded into fields and lists that onDestroy recycles.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.FriendRequests;
import com.evteza.c.a.ProfileRequests;
import com.evteza.c.a.TaskRequests;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.UserInfoResponse;
import com.evteza.utils.DateUtils;
import com.kldyj.dz.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationActivity extends BaseActivity implements View.OnClickListener 
{

	/**
	 * Set in onCreate and never cleared, so it holds the most recently created screen; getInstance
	 * and captureImage read it.
	 */
	private static InformationActivity instance = null;
	
	LoadingDialog loadingDialog;
	
	TextView nickText;				
	ImageView vipIcon;
	TextView idText;
	TextView genderText;			
	TextView accountText;
	TextView locationText;
	TextView contactText;
	TextView signText;
	TextView maxWinText;
	TextView winText;
	TextView lostText;
	TextView exchangeText;		
	TextView mul4CardText;
	TextView mul8CardText;
	TextView swiftCardText;
	TextView forbidCardText;
	
	
	GoldBarDialog floatingPanel;
	
	ImageView editorView;
	ImageView pictureView;
	private ImageView switchAccountView;
	private EditProfileDialog pictureDialog;  
	
	ImageView vipIconView;
	
	File headPicFile;
	
	private BitmapDrawable background;
	private String rawPicPath;
	private File rawPicFile;
	private String headPicPath;
	
	private RelativeLayout rootLayout;
	
	private ScreenScaler gameHelper = null;
	
	
	
	// 最多显示3个粉丝
	ImageView[] fanViews = new ImageView[3];
	/**
	 * Holds ImageEntry objects built by buildFanList, one per fan slot, and is indexed in step
	 * with fanViews; an entry with code 0 marks an empty slot and is skipped everywhere.
	 */
	ArrayList fanList = new ArrayList();
	
	/**
	 * Filled from the "user_id" intent extra in onCreate; it names the cache file, the head
	 * picture file and the raw camera file.
	 */
	int userId = 0;
	/**
	 * When true the screen shows the edit icon, the account text, avatar editing, account
	 * switching and the add-fan dialog.
	 */
	boolean isSelf = false;
		
	private Bitmap headBitmap = null;
	private Bitmap defaultHeadBitmap = null;
	
	/** 当前正在查看的玩家信息 */
	UserInfoResponse userInfo = new UserInfoResponse();
	/**
	 * Evaluated at construction time, while userId is still 0, so this path always ends in
	 * "0.inf"; onUserInfoResult, onCreate and the profile save build their own path after userId
	 * is set.
	 */
	String infoFilePath = GoldenFUtils.getFriendInfoPath() + userId + ".inf";
	
	/** 标题栏辅助类 */
	private ProfileTitleHelper titleBar = null;
	
	/**
	 * Every screen update is posted here as a numeric message code; code 0 follows each fresh
	 * parse of userInfo (from the cache, the server or saveProfile).
	 */
	Handler handler = new InformationHandler(this);
	
	/**
	 * Shared by the user-info request and the EditProfileDialog, so both report through the same
	 * ProfileResponseListener.
	 */
	ReceiveListener userInfoListener = new ProfileResponseListener(this);	
	
	// 等级图片显示
	private int[] vipResIds = new int[] {
			R.drawable.user_vip_0,
			R.drawable.user_vip_1,
			R.drawable.user_vip_2,
			R.drawable.user_vip_3,
			R.drawable.user_vip_4,
			R.drawable.user_photo_boy,
			R.drawable.user_photo_girl
		};

	//图片资源列表
	private ArrayList vipBitmaps = new ArrayList();
	
	

	//从图片资源列表中取出
	private Bitmap getFanBitmap(int index)
	{
		// Indices follow vipResIds: 0 to 4 are the VIP grade icons and 5 and 6 the two default
		// photos, so refreshView's feeGrade lookup gets null for a grade outside 0 to 4, and any
		// index returns null before loadVipBitmaps has run.
		return (index<0 || index>=vipBitmaps.size()) ? null : (Bitmap)vipBitmaps.get(index);
	}

	//当前实例
	public static InformationActivity getInstance()
	{
		return instance;
	}

	//剪切图片
	private void startCrop(Uri startUri)
	{
		// Asks a crop activity for a square 1:1 crop scaled to 200 by 200; "return-data" puts the
		// bitmap itself into the result extras under "data", which request code 2 in
		// onActivityResult reads.
		Intent endIntent = new Intent("com.android.camera.action.CROP");  
		endIntent.setDataAndType(startUri, "image/*");  
		endIntent.putExtra("crop", "true");  
		endIntent.putExtra("aspectX", 1);  
		endIntent.putExtra("aspectY", 1);  
		endIntent.putExtra("outputX", 200);  
		endIntent.putExtra("outputY", 200);  
		endIntent.putExtra("return-data", true);  
		startActivityForResult(endIntent,2);
	}
	//设置用户信息
	public static void applyUserInfo(UserInfoResponse userInfo)
	{
		
		// Static, so it can be called without an open screen; it copies the server totals into the
		// GameApplication singleton, and because the setter names do not follow the getter names,
		// the trailing comments show which value each setter receives.
		GameApplication.getInstance().setScoreS(userInfo.getCar()); // 小车
		GameApplication.getInstance().setScoreT(userInfo.getEgg()); // 彩蛋
		GameApplication.getInstance().setScoreW(userInfo.getFlower()); // 玫瑰
		GameApplication.getInstance().setScoreU(userInfo.getShip()); // 游艇
		GameApplication.getInstance().setScoreV(userInfo.getHouse()); // 别墅
		
		GameApplication.getInstance().setFee(userInfo.getGem());   // 钻石
		GameApplication.getInstance().setSlotZ(userInfo.getGold());  // 金币
		
		GameApplication.getInstance().setLevel(userInfo.getExchangeTicket());   // 兑换券
		
		GameApplication.getInstance().setPlayerRank(userInfo.getGender());   // 性别
		
		GameApplication.getInstance().setPosY(userInfo.getX4());    // 4倍
		GameApplication.getInstance().setPosZ(userInfo.getX8());  // 8倍
		GameApplication.getInstance().setSlotX(userInfo.getJinbi());   // 禁比
		GameApplication.getInstance().setPosX(userInfo.getHuanpai());  // 换牌
		
		GameApplication.getInstance().setRankA(userInfo.getWin());//胜场
		GameApplication.getInstance().setRankB(userInfo.getLose());//负场
		GameApplication.getInstance().setRankC(userInfo.getFlee());//逃场
	}
	
	/** 粉丝点击 */
	private void onFanClicked(int clickedPos)
	{
		// clickedPos comes from the three fan views in onClick, so it is 0 to 2; refreshView must
		// already have filled fanList or this get throws.
		int fanId = ((ImageEntry)fanList.get(clickedPos)).code;
		String fanName = ((ImageEntry)fanList.get(clickedPos)).message;

		// The dialog appears only for an occupied slot on the user's own profile;
		// ConfirmClickListener receives the fan's id.
		if (fanId!=0 && isSelf)
		{
			 new AlertDialog.Builder(this).setMessage("是否添加粉丝《" + fanName + "》为好友？")
				.setPositiveButton("确定", 
						new ConfirmClickListener(this, fanId))
				.setNegativeButton("取消", new NoOpClickListener(this))
				.show();
		}		
	}
	
	/** 显示粉丝头像 */
	static void showFanHeads(InformationActivity activity)
	{
		// Iterates fanList rather than fanViews, so it relies on fanList holding at most three
		// entries, which buildFanList guarantees.
		for (int i=0; i<activity.fanList.size(); i++)
		{
			if (((ImageEntry)activity.fanList.get(i)).code!=0)
			{
				activity.fanViews[i].setImageBitmap(((ImageEntry)activity.fanList.get(i)).bitmap);
			}
		}
	}
	
	/** 从用户信息构建粉丝列表 */
	private void buildFanList()
	{
		// Clearing first keeps the list at exactly three entries even when refreshView runs again
		// after new data arrives.
		fanList.clear();
		
		for (int i=0; i<3; i++)
		{
			// Reads slots 0 to 2 of the fan id and nickname arrays, so both arrays must hold at
			// least three entries.
			ImageEntry entry = new ImageEntry(userInfo.getFans()[i], userInfo.getFansNick()[i]);
			// Every entry starts with the shared default head, so a fan without a local picture
			// still shows something; loadFanHeads replaces it only when a file decodes.
			entry.bitmap = defaultHeadBitmap;
			fanList.add(entry);
		}
	}
	
	/** 从文件中加载粉丝小头像 */
	final void loadFanHeads()
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = false;
		// A sample size of 2 decodes at half width and height, so a 400 by 400 file decodes to 200
		// by 200 before being scaled to 71 by 71.
		opt.inSampleSize = 2;

		for (int i=0; i<fanList.size(); i++)
		{
			if (((ImageEntry)fanList.get(i)).code!=0)
			{
				// Same path that downloadFanHeads writes to, so a picture downloaded earlier is
				// found here.
				String picPath = GoldenFUtils.getFriendUserHeadPath() + "/" + ((ImageEntry)fanList.get(i)).code + ".jpg";
				//头像文件不存在则跳过
				File headFile = new File(picPath);
				if (!headFile.exists())
				{
					continue;
				}
				
				Bitmap bitmap = BitmapFactory.decodeFile(picPath, opt);
				if (bitmap!=null)
				{
					Bitmap smallHead = Bitmap.createScaledBitmap(bitmap, 71, 71, true);
					((ImageEntry)fanList.get(i)).bitmap = smallHead;
					// The half-size decode is released once the 71 by 71 copy exists; the entry
					// keeps only the copy.
					GoldenFUtils.recycleBitmap(bitmap);
				}
			}
		}

		// Posted even when no file was found, so the handler always gets message 11 after a load
		// pass.
		handler.sendEmptyMessage(11);
	}
	
	/** 从网络上下载粉丝头像 */
	void downloadFanHeads()
	{
		for (int i=0; i<fanList.size(); i++)
		{
			if (((ImageEntry)fanList.get(i)).code!=0)
			{
				String picPath = GoldenFUtils.getFriendUserHeadPath() + "/" + ((ImageEntry)fanList.get(i)).code + ".jpg";
				//画像下载
				String dir = GoldenFUtils.getDir(((ImageEntry)fanList.get(i)).code) + "/";
				// The URL is the configured base plus "avatar/", the id's directory from getDir,
				// then id.jpg; the file goes to the same local path loadFanHeads reads, and
				// RefreshHandler gets the completion.
				PicDownloader.getInstance().enqueue(AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dir + ((ImageEntry)fanList.get(i)).code + ".jpg", 
													picPath, new RefreshHandler(this));
			}
		}
	}
	
	/** 加载头像资源 */
	private void loadVipBitmaps()
	{
		// Recycling first keeps repeated calls from piling up old bitmaps; it also releases
		// headBitmap.
		recycleVipBitmaps();
		
		// Decodes in vipResIds order, so each list index matches the resource index used by
		// getFanBitmap.
		for (int i=0; i<vipResIds.length; i++)
		{
			Bitmap vipBmp = GoldenFUtils.decodeBitmap(this, vipResIds[i]);
			vipBitmaps.add(vipBmp);
		}
	}
	
	/** 回收头像资源 */
	private void recycleVipBitmaps()
	{
		for (Bitmap bitmap : (ArrayList<Bitmap>) this.vipBitmaps) {
			GoldenFUtils.recycleBitmap(bitmap);
		}
		this.vipBitmaps.clear();
		
		GoldenFUtils.recycleBitmap(headBitmap);
	}
	
	/** 获取用户信息结果 */
	protected final void onUserInfoResult(JsonMessage message)
	{
		try {
			if (message.getJson().getInt("succ") == 0)
			{
				// Built here because the infoFilePath field was fixed before userId was set.
				String infoFilePath = GoldenFUtils.getFriendInfoPath() + userId + ".inf";

				// 写入文件
				userInfo.parse(message.getJson());
				
				// The raw server JSON is cached under userId.inf, the file onCreate reads to show
				// data before the next reply arrives.
				GoldenFUtils.jsonDataToFile(message.getJson(), infoFilePath);
				
				handler.sendEmptyMessage(0);
			}
			else
			{
				// 数据出错
				handler.sendEmptyMessage(8);
			}
		} catch (JSONException e) {
			// On a JSON error nothing is posted to the handler.
			e.printStackTrace();
		}
	}

	/** 显示Toast提示 */
	public final void showToast(String text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** 保存用户信息 */
	public final void saveProfile(String nickname, String birthday, int gender,
			String sign, String contact, String location) throws JSONException
	{
		// Builds the object with the same keys a server reply uses, including "succ" 0 and "los"
		// for losses, so userInfo.parse and the cache file read it like a server reply.
		JSONObject json = new JSONObject();

		json.put("type", userInfo.getType());
		json.put("succ", 0);

		json.put("UserID", userInfo.getUserId());
		json.put("FeeGrade", userInfo.getFeeGrade());
		
		json.put("LoginAccount", userInfo.getLoginAccount());
		json.put("LoginPlatform", userInfo.getLoginPlatform());
		
		json.put("laud", userInfo.getLaud());
		json.put("laudTopPlace", userInfo.getLaudTopPlace());
		
		json.put("gold", userInfo.getGold());
		json.put("Experience", userInfo.getExperience());
		
		json.put("exchangeTicket", userInfo.getExchangeTicket());
		json.put("gem", userInfo.getGem());
		
		json.put("win", userInfo.getWin());
		json.put("los", userInfo.getLose());
		json.put("flee", userInfo.getFlee());
		
		json.put("egg", userInfo.getEgg());
		json.put("flower", userInfo.getFlower());
		json.put("car", userInfo.getCar());
		json.put("house", userInfo.getHouse());
		json.put("ship", userInfo.getShip());
		
		json.put("dj-huanpai", userInfo.getHuanpai());
		json.put("dj-x4", userInfo.getX4());
		json.put("dj-x8", userInfo.getX8());
		json.put("dj-jinbi", userInfo.getJinbi());
		
		json.put("nickname", nickname);
		json.put("birthday", birthday);
		json.put("gender", gender);
		json.put("sign", sign);
		json.put("contact", contact);
		json.put("location", location);
		
		// The file is written before parsing, so the cache and userInfo hold the same edited
		// values.
		GoldenFUtils.jsonDataToFile(json, GoldenFUtils.getFriendInfoPath() + userId + ".inf");
		
		userInfo.parse(json);
		
		handler.sendEmptyMessage(0);
		
	}

	/** 更新个人头像开始 */
	public final void onUpdateStarted()
	{
		handler.sendEmptyMessage(9);
	}

	/** 添加为好友结果 */
	public final void onAddFriendResult(JsonMessage message)
	{
		try {
			// Success posts 2 and failure posts 3; a JSON error posts nothing.
			if (message.getJson().getInt("succ") == 0)
			{
				handler.sendEmptyMessage(2);
			}
			else
			{
				handler.sendEmptyMessage(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 显示数据错误 */
	public final void showDataError()
	{
		handler.sendEmptyMessage(8);
	}
	
	/** 刷新金币 */
	public final void onGoldResult(JsonMessage message)
	{
		// 保存金币值
		try {
			// On success the new gold total goes into GameApplication before message 6; on failure
			// the server's "emsg" text rides in msg.obj with code 7.
			if (message.getJson().getInt("succ") == 0)
			{
				int newValue = message.getJson().getInt("gold");
				GameApplication.getInstance().setSlotZ(newValue);
				handler.sendEmptyMessage(6);
			}
			else
			{
				Message msg = new Message();
				String emsg = message.getJson().getString("emsg");
				msg.what = 7;
				msg.obj = emsg;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 刷新界面 */
	public final void refreshView()
	{
		// Same path the crop result is saved to, so a new avatar appears the next time this runs.
		String picPath = GoldenFUtils.getFriendUserHeadPath() + "/" + userId + ".jpg";

		File headFile = new File(picPath); 
		
		// Other players see a fixed privacy text in place of the account id, and the edit icon is
		// hidden and made unclickable.
		if (isSelf)
		{
			editorView.setVisibility(View.VISIBLE);
			editorView.setClickable(true);
			editorView.setOnClickListener(this);
			accountText.setText("账号:"+GameApplication.getInstance().getSid());
		}
		else
		{
			editorView.setVisibility(View.INVISIBLE);
			editorView.setClickable(false);
			accountText.setText("账号:"+"隐私信息不可见！");
		}
		
		// 加载用户头像
		if (headFile.exists())
		{
			// The file is decoded at full size; the previous head is recycled only on this branch,
			// since the other branches point headBitmap at a shared list bitmap.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = false;
			
			GoldenFUtils.recycleBitmap(headBitmap);
			headBitmap = BitmapFactory.decodeFile(picPath, opt);
		}
		else if (userInfo.getGender()==0)
		{
			// Gender 0 gets the user_photo_boy resource (index 5); any other value gets
			// user_photo_girl (index 6).
			headBitmap = getFanBitmap(5);
		}
		else
		{
			headBitmap = getFanBitmap(6);
		}
		
		pictureView.setImageBitmap(headBitmap);
		
		// 性别
		if (userInfo.getGender()==0)
			genderText.setBackgroundResource(R.drawable.friend_male_icon);
		else
			genderText.setBackgroundResource(R.drawable.friend_female_icon);
		
		// 头像大图
		pictureDialog = new EditProfileDialog(this, headBitmap, userInfoListener);
		// A new dialog is built on every refresh so that it holds the current headBitmap.
		pictureDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		
		// 昵称
		nickText.setText(""+userInfo.getNickname());
		
		// VIP信息
		vipIconView.setImageBitmap(getFanBitmap(0+userInfo.getFeeGrade()));
		
		//用户ID
		idText.setText("ID:" + userInfo.getUserId());
		
		locationText.setText("地点:" + userInfo.getLocation());
		
		contactText.setText("联系:" + userInfo.getContact());
		signText.setText("签名:" + userInfo.getSign());
		
		// 最大赢注
		maxWinText.setText("最大赢注:" + userInfo.getMaxWinGold());
		
		winText.setText("赢:" + userInfo.getWin());
		
		lostText.setText("输:" + userInfo.getLose());
		
		exchangeText.setText(""+ userInfo.getExchangeTicket());
		mul4CardText.setText(""+ userInfo.getX4());
		mul8CardText.setText(""+ userInfo.getX8());
		swiftCardText.setText(""+ userInfo.getHuanpai());
		forbidCardText.setText(""+ userInfo.getJinbi());
		
		// 出生年月
				String birthString = userInfo.getBirthday();
				
				// Only the year fields are subtracted; Date.getYear returns the year minus 1900,
				// so the offset cancels: values 90 and 120 give 30. If parsing fails, age stays 0
				// and 0 is shown.
				int age = 0;
				try {
					Date birthdayDate = DateUtils.parseDate(birthString);
					
					int birthYear = birthdayDate.getYear();
					
					Date currentDate = new Date();
					
					int currentYear = currentDate.getYear();
					
					age = currentYear - birthYear;
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// 年龄
				genderText.setText(""+age);
		
		// Must be set before buildFanList, which copies this bitmap into each entry.
		Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.user_fan_defualt);
		Bitmap smallHead = Bitmap.createScaledBitmap(src, 71, 71, true);
		GoldenFUtils.recycleBitmap(src);
		defaultHeadBitmap = smallHead;
		
		buildFanList();
		downloadFanHeads();
		// Runs right after the downloads are queued, so it shows only pictures already on disk;
		// downloads that finish later report to RefreshHandler.
		loadFanHeads();				
	}

	/** 修改个人信息结果 */
	public final void onModifyResult(JsonMessage message)
	{
		try {
			if (message.getJson().getInt("succ") == 0)
			{
				handler.sendEmptyMessage(4);
			}
			else
			{
				Message msg = new Message();
				String emsg = message.getJson().getString("emsg");
				msg.what = 5;
				msg.obj = emsg;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 获取用户基本信息 */
	public final UserInfoResponse getUserInfo()
	{
		return userInfo;
	}

	/** 从图库选取图片 */
	public final void pickImageFromGallery()
	{
		// Request code 0; onActivityResult sends the picked image's Uri on to the crop step.
		Intent imageIntent = new Intent();
		imageIntent.setType("image/*");
		imageIntent.setAction(Intent.ACTION_GET_CONTENT);
		this.startActivityForResult(imageIntent, 0);
	}

	/** 相机拍摄图片 */
	public final void captureImage()
	{
		// 相机结果保存的路径			
		rawPicPath = GoldenFUtils.getFriendUserHeadPath() + "/" + userId + "raw.jpg";
		// The camera writes its full picture to userId + "raw.jpg"; request code 1 then crops that
		// file.
		rawPicFile = new File(rawPicPath);
		
		// 从相机拍摄照片
		Intent getCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		// Without a storage card the camera is not launched at all and no result comes back.
		if (GoldenFUtils.hasSdcard())
		{
			getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(rawPicFile));
			instance.startActivityForResult(getCameraImage, 1);
		}		
		
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request codes chain as gallery 0 or camera 1, then crop 2; a cancelled step ends the
		// chain.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case 0:
				if (data != null)
				{
					Uri imageuri = data.getData();
					startCrop(imageuri);
					
				}
				break;
			case 1:
				if (GoldenFUtils.hasSdcard())
				{
					startCrop(Uri.fromFile(rawPicFile));
				}
				else
				{
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 2:// 获取截取的图片
				if(data != null)
				{
					// 将裁剪过的图片保存到文件
					
					
					headPicPath = GoldenFUtils.getFriendUserHeadPath() + "/" + userId + ".jpg";
					headPicFile = new File(headPicPath);
					
					Bundle extras = data.getExtras();
					if (extras != null)// 获取到新的图片了
					{
						//显示新的头像
						
						
						TaskRequests.getInstance();
						TaskRequests.requestSubmitTaskDone(10, null);
						
						Bitmap selectedBitmap = extras.getParcelable("data");
						BitmapDrawable selectDrawable = new BitmapDrawable(selectedBitmap);
						
						// With no dialog the break skips both the file save and the upload.
						if(pictureDialog != null)
						{
							pictureDialog.setAvatar(selectDrawable);
							pictureView.setImageDrawable(selectDrawable);
							
							try
							{
								//建立文件输出流
								FileOutputStream fos = new FileOutputStream(headPicFile);
								//将位图写入文件输出流中
								selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
								//刷新文件输出流
								fos.flush();
								//关闭文件输出流
								fos.close();
							}
							catch (FileNotFoundException e)
							{
								e.printStackTrace();
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
						}
						else
						{
							break;
						}
					}
					
					
					// Starts whenever crop data exists, including when extras is null.
					new AvatarUploadThread(this, "upPicThread").start();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_top_bar_back: // 返回
		{
			this.finish();
		}
			break;
		case R.id.iv_info_switch_account:
		{
			// The screen is finished before LobbyActivity switches the account, so it does not
			// stay on the back stack.
			finish();
			LobbyActivity.getInstance().switchAccount();
		}
			break;
		case R.id.iv_user_picture: // 显示头像对话框
		{
			// pictureDialog is created in refreshView, so this tap needs at least one refresh to
			// have run first.
			pictureDialog.show();
		}
			break;
		case R.id.iv_fan_first: // 第一位粉丝
		{
			onFanClicked(0);
		}
			break;
		case R.id.iv_fan_second: // 第二位粉丝
		{
			onFanClicked(1);
		}
			break;
		case R.id.iv_fan_third: // 第三位粉丝
		{
			onFanClicked(2);
		}
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{				
		Intent intent = getIntent();
		Bundle data = intent.getBundleExtra("user_info");
		
		// The launching intent must carry a "user_info" bundle with these keys.
		userId = data.getInt("user_id");
		isSelf = data.getBoolean("user_meflag");
		
				
		 setContentView(R.layout.user_activity_layout);
		
		 gameHelper = new ScreenScaler(this);
		 
		 		
		 
		 rootLayout=(RelativeLayout) findViewById(R.id.user_activity_bg);
		 
		 background = new BitmapDrawable(BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.lobby_bg_1)));
			if (rootLayout!=null && background!=null)
			{
				rootLayout.setBackgroundDrawable(background);
			}
		 
		
		// Assigned before any request is sent, so captureImage and getInstance can reach this
		// screen.
		instance = this;
		 
		// Must run before refreshView, which reads the VIP icons and default photos from this
		// list.
		loadVipBitmaps();       
		
		nickText= (TextView) findViewById(R.id.tv_user_nick);
		
		vipIcon=(ImageView) findViewById(R.id.iv_user_vip_icon);
		
		idText=(TextView) findViewById(R.id.tv_info_user_id);
		
		
		genderText=(TextView) findViewById(R.id.tv_user_gender);		
		accountText=(TextView) findViewById(R.id.tv_user_accout);
		
		locationText=(TextView) findViewById(R.id.tv_user_location);
		
		contactText=(TextView) findViewById(R.id.tv_user_contact);		
		signText=(TextView) findViewById(R.id.tv_user_sign);			
		maxWinText=(TextView) findViewById(R.id.tv_user_max_win);
		winText=(TextView) findViewById(R.id.tv_user_win_cnt);
		lostText=(TextView) findViewById(R.id.tv_user_lost_cnt);
		
		exchangeText=(TextView) findViewById(R.id.tv_user_exchange);		
		mul4CardText=(TextView) findViewById(R.id.tv_mul4_card);
		mul8CardText=(TextView) findViewById(R.id.tv_mul8_card);
		swiftCardText=(TextView) findViewById(R.id.tv_swift_card);
		forbidCardText=(TextView) findViewById(R.id.tv_forbit_card);
		
		editorView=(ImageView) findViewById(R.id.iv_user_editor);  
		pictureView=(ImageView) findViewById(R.id.iv_user_picture);
		
		vipIconView=(ImageView) findViewById(R.id.iv_user_vip_icon);
		
		fanViews[0]=(ImageView) findViewById(R.id.iv_fan_first);
		fanViews[1]=(ImageView) findViewById(R.id.iv_fan_second);
		fanViews[2]=(ImageView) findViewById(R.id.iv_fan_third);
		
		fanViews[0].setClickable(true);
		fanViews[1].setClickable(true);
		fanViews[2].setClickable(true);
		
		fanViews[0].setOnClickListener(this);
		fanViews[1].setOnClickListener(this);
		fanViews[2].setOnClickListener(this);
		
		pictureView.setOnClickListener(this);
		
		ViewGroup titleBarView = (ViewGroup) findViewById(R.id.vg_top_profile_title);
		titleBar = new ProfileTitleHelper(this).setRootView(titleBarView);
		titleBar.applyMode(TitleMode.FOR_USER);
		
		switchAccountView = (ImageView)findViewById(R.id.iv_info_switch_account);
		

		if (isSelf)
		{
			switchAccountView.setVisibility(View.VISIBLE);
			switchAccountView.setOnClickListener(this);
			pictureView.setClickable(true);
		}
		else
		{
			switchAccountView.setVisibility(View.INVISIBLE);
			switchAccountView.setOnClickListener(null);
			// This must follow the setOnClickListener call above, because setting a listener makes
			// a view clickable again.
			pictureView.setClickable(false);
		}
		
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		
		//信息文件
		String filePath = GoldenFUtils.getFriendInfoPath() + userId + ".inf";
		// A cached profile is shown at once through message 0; the request below runs either way
		// to replace it.
		File infoFile = new File(filePath);
		//读取信息文件中的数据
		JSONObject json = GoldenFUtils.fileDataToJson(filePath);
		if (json!=null)
		{
			userInfo.parse(json);
			handler.sendEmptyMessage(0);
		}
		//判断信息文件是否存在
		if (infoFile.exists() && !isSelf)
		{
			// Both branches send the same request; they differ only in the cancel listener,
			// InfoCancelListener when viewing another player with a cached file and
			// ProfileCancelListener otherwise.
			loadingDialog.setOnCancelListener(new InfoCancelListener(this));
			
			FriendRequests.getInstance();
			FriendRequests.getUserInfo(userId, userInfoListener);
			
		}
		else
		{
			loadingDialog.setOnCancelListener(new ProfileCancelListener(this));
			
			FriendRequests.getInstance();
			FriendRequests.getUserInfo(userId, userInfoListener);
		}
		
		// Called last, after the views, the request and the loading dialog are set up.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		// Clears the callbacks held by the four request singletons so that they no longer call
		// into this screen once it is destroyed.
		FriendRequests.getInstance();
		FriendRequests.clearBuyPropsCallbacks();
		
		FriendRequests.getInstance();
		FriendRequests.clearPurchaseCallbacks();
		
		ProfileRequests.getInstance();
		ProfileRequests.clearModifyProfileCallbacks();
		
		TaskRequests.getInstance();
		TaskRequests.clearCommonCallbacks();
				
		// 回收图标资源
		recycleVipBitmaps();
		
		if (rootLayout!=null)
		{
			rootLayout.setBackgroundResource(0);
		}
		
		if (background!=null)
		{
			// The drawable's callback is detached before its bitmap is recycled, and the field is
			// set to null so it cannot be used again.
			background.setCallback(null);
			background.getBitmap().recycle();
			background=null;
		}
		
		GoldenFUtils.recycleBitmap(defaultHeadBitmap);
		
		// 回收粉丝头像
		for (int i=0; i<fanList.size(); i++)
		{
			// Each entry's reference is set to null after recycling so that it is not used again.
			GoldenFUtils.recycleBitmap(((ImageEntry)fanList.get(i)).bitmap);
			((ImageEntry)fanList.get(i)).bitmap = null;
		}
				
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The DCAgent pause and resume calls follow the activity's own pause and resume.
		DCAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		DCAgent.onResume(this);
	}

	@Override
	protected void onStop()
	{
		// A panel still showing is dismissed and the reference dropped when the screen stops.
		if (floatingPanel!=null)
		{
			if (floatingPanel.isShowing())
			{
				floatingPanel.dismiss();
			}
			floatingPanel = null;
		}
		
		super.onStop();
	}
	
}

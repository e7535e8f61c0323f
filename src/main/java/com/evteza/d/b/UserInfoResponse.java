/*
 * Holds a player's profile reply. parse stores the type and code through the setters. On a code of
 * 0 it reads identity, balances, item counts, profile texts, match record, gift counts, and up to
 * three fan ids and nicknames. Required keys are read with getInt or getString, so the first
 * missing one ends parsing after the trace is printed and leaves every later field at its previous
 * value. Text fields that have no value get fixed default texts instead.
 */
package com.evteza.d.b;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.d.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserInfoResponse extends BaseResponse {

	/** 用户编号 */
	private int userId;

	/** 成人标志 */
	private int feeGrade;

	/** 登录账号 */
	private String loginAccount;

	/** 登录平台 */
	private int loginPlatform;

	/** 昵称 */
	private String nickname;

	/** 出生信息 */
	private String birthday;

	/** 性别 */
	private int gender;

	/** 皇冠数 */
	private int laud;

	/** 皇冠榜排名 */
	private int laudTopPlace;

	/** 金币 */
	private int gold;

	/** 经验值 */
	private int experience;

	/** 兑换券 */
	private int exchangeTicket;

	/** 钻石 */
	private int gem;

	/** 个性签名 */
	private String sign;

	/** 联系方式 */
	private String contact;

	/** 所在地 */
	private String location;

	/** 粉丝编号 */
	private int[] fans = new int[3];

	/** 粉丝昵称 */
	private String[] fansNick = new String[3];

	/** 最大输赢 */
	private int maxWinGold;

	/** 赢 */
	private int win;

	/** 输 */
	private int lose;

	/** 逃 */
	private int flee;

	/** 鸡蛋 */
	private int egg;

	/**
	 * Like car, house and ship below, this is filled from the key of the same name with getInt, so
	 * each one is required in a success reply.
	 */
	private int flower;

	private int car;
	private int house;
	private int ship;

	/**
	 * Item counts from the "dj-" keys, read through GoldenFUtils.getJsonInt rather than
	 * JSONObject.getInt.
	 */
	private int huanpai;

	private int x4;
	private int x8;

	private int jinbi;

	public final int getFlower() {
		return flower;
	}

	public final int getCar() {
		return car;
	}

	public final int getHouse() {
		return house;
	}

	public final int getShip() {
		return ship;
	}

	public final int getHuanpai() {
		return huanpai;
	}

	public final int getX4() {
		return x4;
	}

	public final int getX8() {
		return x8;
	}

	public final int getJinbi() {
		return jinbi;
	}

	@Override
	public final void parse(JSONObject aJson) {
		super.parse(aJson);
		try {
			// setCode and getCode are not overridden here. The code goes through the inherited
			// implementation and is read back through getCode for the branch.
			setType(aJson.getString("type"));
			setCode(aJson.getInt("succ"));
			if (getCode() == 0) {
				userId = aJson.getInt("UserID");
				feeGrade = aJson.getInt("FeeGrade");
				loginAccount = aJson.getString("LoginAccount");
				loginPlatform = aJson.getInt("LoginPlatform");
				nickname = aJson.getString("nickname");
				birthday = aJson.getString("birthday");
				gender = aJson.getInt("gender");
				laud = aJson.getInt("laud");
				laudTopPlace = aJson.getInt("laudTopPlace");
				gold = aJson.getInt("gold");
				experience = aJson.getInt("Experience");
				exchangeTicket = aJson.getInt("exchangeTicket");
				gem = aJson.getInt("gem");

				// 道具数量
				huanpai = GoldenFUtils.getJsonInt(aJson, "dj-huanpai");

				x4 = GoldenFUtils.getJsonInt(aJson, "dj-x4");

				x8 = GoldenFUtils.getJsonInt(aJson, "dj-x8");

				jinbi = GoldenFUtils.getJsonInt(aJson, "dj-jinbi");

				// 如果没有个性签名或者为空，给一个默认的
				if (aJson.has("sign") && !aJson.getString("sign").equals("")) {
					sign = aJson.getString("sign");
				} else {
					sign = "这家伙很屌丝，什么都没留下！";
				}

				// 如果没有联系方式或者为空，给一个默认的
				if (aJson.has("contact") && !aJson.getString("contact").equals("")) {
					contact = aJson.getString("contact");
				} else {
					contact = "这家伙很屌丝，什么都没留下！";
				}

				// Only presence is checked here, so an empty location string is kept rather than
				// replaced, unlike sign and contact.
				if (aJson.has("location")) {
					location = aJson.getString("location");
				} else {
					// 如果没有所在地，给一个默认的
					location = "未知城市";
				}
				maxWinGold = aJson.getInt("MaxWinGold");
				win = aJson.getInt("win");
				lose = aJson.getInt("los");
				flee = aJson.getInt("flee");
				egg = aJson.getInt("egg");
				flower = aJson.getInt("flower");
				car = aJson.getInt("car");
				house = aJson.getInt("house");
				ship = aJson.getInt("ship");

				JSONArray lFans = aJson.getJSONArray("fans");
				// A fresh three-slot array is filled from the front. The first index the server
				// array lacks throws and breaks the loop, so [11, 22] gives {11, 22, 0}. Entries
				// beyond the third are ignored.
				fans = new int[3];
				for (int i = 0; i < fans.length; i++) {
					try {
						fans[i] = lFans.getInt(i);
					} catch (Exception e) {
						break;
					}
				}

				lFans = aJson.getJSONArray("fansNick");
				// The nicknames follow the same rule as the ids, with missing slots left null. The
				// two arrays are filled separately, so their server lengths need not match.
				fansNick = new String[3];
				for (int i = 0; i < fansNick.length; i++) {
					try {
						fansNick[i] = lFans.getString(i);
					} catch (Exception e) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final int getUserId() {
		return userId;
	}

	public final int getFeeGrade() {
		return feeGrade;
	}

	public final String getLoginAccount() {
		return loginAccount;
	}

	public final int getLoginPlatform() {
		return loginPlatform;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getBirthday() {
		return birthday;
	}

	public final int getGender() {
		return gender;
	}

	public final int getExperience() {
		return experience;
	}

	public final int getLaud() {
		return laud;
	}

	public final int getLaudTopPlace() {
		return laudTopPlace;
	}

	public final int getGold() {
		return gold;
	}

	public final int getExchangeTicket() {
		return exchangeTicket;
	}

	public final int getGem() {
		return gem;
	}

	public final String getSign() {
		return sign;
	}

	public final String getContact() {
		return contact;
	}

	public final String getLocation() {
		return location;
	}

	/**
	 * Returns the internal array itself, so changes made by the caller alter this response.
	 */
	public final int[] getFans() {
		return fans;
	}

	public final String[] getFansNick() {
		return fansNick;
	}

	public final int getMaxWinGold() {
		return maxWinGold;
	}

	public final int getWin() {
		return win;
	}

	public final int getLose() {
		return lose;
	}

	public final int getFlee() {
		return flee;
	}

	public final int getEgg() {
		return egg;
	}
}

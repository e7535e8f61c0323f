/*
 * Describes one friend read from a JSON row: profile fields, online status, a birthday, and room
 * details that are read only when the friend has a nonzero server id. The no-argument constructor
 * leaves every field at its default, including a null birthday.
 */
package com.evteza.d.b.models;

import com.evteza.GoldenFlower.GoldenFUtils;

import java.util.Date;

import org.json.JSONObject;

public final class FriendItem
{
	private int serverId;
	private int roomId;
	private int deskId;
	private int chairId;
	private int gameId;
	private int typeId;
	private int roomIndexId;
	private String roomName;
	private String roomIp;
	private int roomPort;
	
	private int userId;
	private String nickname;
	private int gender;
	private boolean online;
	private String city;
	private String gap;
	private String sign;
	private Date birthday;
	
	public FriendItem()
	{
		
	}
	
	public FriendItem(JSONObject jObj)
	{
		try
		{
			// Logs the whole row before reading it.
			GoldenFUtils.DebugLog(String.format("FriendItem: %s", jObj.toString()));
			this.userId = GoldenFUtils.getJsonInt(jObj, "userID");
			this.nickname = GoldenFUtils.getJsonString(jObj, "nickname");
			this.gender = GoldenFUtils.getJsonInt(jObj, "gender");
			// online uses the plain JSON getter, which throws on a missing key. The catch then
			// leaves every later field unset, including birthday, which stays null.
			this.online = jObj.getBoolean("online");
			this.city = GoldenFUtils.getJsonString(jObj, "city");
			this.gap = GoldenFUtils.getJsonString(jObj, "gap");
			this.sign = GoldenFUtils.getJsonString(jObj, "sign");

			// The timestamp is read here but turned into a Date only after the room fields, so a
			// failure while reading room fields leaves birthday null.
			long birthdayTimestamp = GoldenFUtils.getJsonLong(jObj, "birthday");

			// room details are only present while the friend is on a server
			this.serverId = GoldenFUtils.getJsonInt(jObj, "serverid");
			// With serverId 0, roomId, deskId and the other room fields keep 0 or null.
			if (this.serverId != 0)
			{
				this.roomId = GoldenFUtils.getJsonInt(jObj, "roomid");
				this.deskId = GoldenFUtils.getJsonInt(jObj, "deskid");
				this.chairId = GoldenFUtils.getJsonInt(jObj, "chiarid");
				this.gameId = GoldenFUtils.getJsonInt(jObj, "gameid");
				this.typeId = GoldenFUtils.getJsonInt(jObj, "typeid");
				this.roomIndexId = GoldenFUtils.getJsonInt(jObj, "roomindexid");
				this.roomName = GoldenFUtils.getJsonString(jObj, "roomname");
				this.roomIp = GoldenFUtils.getJsonString(jObj, "roomip");
				this.roomPort = GoldenFUtils.getJsonInt(jObj, "roomport");
			}

			// A timestamp of 0 gives the time of parsing, not the epoch. Any other value is passed
			// to Date(long) as milliseconds since the epoch.
			if (birthdayTimestamp == 0)
			{
				this.birthday = new Date();
			}
			else
			{
				this.birthday = new Date(birthdayTimestamp);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final int getServerId() { return serverId; }
	public final int getRoomId() { return roomId; }
	public final int getDeskId() { return deskId; }
	public final int getChairId() { return chairId; }
	public final int getGameId() { return gameId; }
	public final int getTypeId() { return typeId; }
	public final int getRoomIndexId() { return roomIndexId; }
	public final String getRoomName() { return roomName; }
	public final String getRoomIp() { return roomIp; }
	public final int getRoomPort() { return roomPort; }
	public final int getUserId() { return userId; }
	public final String getNickname() { return nickname; }
	public final int getGender() { return gender; }
	public final boolean isOnline() { return online; }
	public final String getSign() { return sign; }
	public final Date getBirthday() { return birthday; }
}

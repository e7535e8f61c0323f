/*
 * Holds one ranking row: position, user id, nickname and three optional extra strings. When the
 * second string is JSON array text containing "type", its first object is also kept for
 * getExtInfo2Json.
 */
package com.evteza.d.b.models;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankingEntry
{
	private int sortNo;
	private int userId;
	private String nickname;
	
	private String extInfo1; // 第一个扩展 
	private String extInfo2; // 第二扩展
	private String extInfo3; // 第三扩展
	private JSONObject extInfo2Json;
	
	public RankingEntry()
	{
		
	}
	
	/**
	 * @param jObj {"sortNo":[integer],"userID":[integer],"nickname":[string],"extInfo1":[string],"extInfo2":[string],"extInfo3":[string]}
	 */
	public RankingEntry(JSONObject jObj)
	{
		try
		{	
			// These three keys are required. If one is missing, the extra strings stay null rather
			// than "".
			this.sortNo = jObj.getInt("sortNo");
			this.userId = jObj.getInt("userID");
			this.nickname = jObj.getString("nickname");
			
			// A missing extra key becomes "", so getExtInfo1 and getExtInfo2 return null only when
			// parsing stopped early.
			if (jObj.has("extInfo1"))
				this.extInfo1 = jObj.getString("extInfo1");
			else
				this.extInfo1 = "";

			if (jObj.has("extInfo2"))
			{
				this.extInfo2 = jObj.getString("extInfo2");
				// a JSON array text; its first element holds the details
				if (this.extInfo2.contains("type"))
				{
					JSONArray jArr = new JSONArray(this.extInfo2);
					extInfo2Json = jArr.getJSONObject(0);
				}
			}
			else
				this.extInfo2 = "";

			if (jObj.has("extInfo3"))
				this.extInfo3 = jObj.getString("extInfo3");
			else
				this.extInfo3 = "";
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final int getSortNo() { return sortNo; }
	public final int getUserId() { return userId; }
	public final String getNickname() { return nickname; }
	public final String getExtInfo1() { return extInfo1; }
	public final String getExtInfo2() { return extInfo2; }
	public final JSONObject getExtInfo2Json() { return extInfo2Json; }
}

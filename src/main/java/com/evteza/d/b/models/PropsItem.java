/*
 * Holds one props row read from JSON: its id, category, name, info, count and status, in that
 * order. The no-argument constructor leaves loaded false, and the JSON constructor sets it true.
 */
package com.evteza.d.b.models;

import org.json.JSONObject;

/**
 * 道具类 <br>
 * 该类用于处理道具列表数据源
 */
public final class PropsItem
{	
	boolean loaded = false;

	private int propsId;
	private int propsCategory;
	private String name;
	private String info;
	private int count; // not used
	private int status;
	
	/**
	 * 构造方法
	 */
	public PropsItem()
	{
		
	}
	
	/**
	 * 构造方法<br>
	 * {"propsID":[integer],"propsCategory":[integer],"name":[string],"info":[string],"count":[integer],"status":[integer]}
	 * @param jObj json数据源
	 */
	public PropsItem(JSONObject jObj)
	{
		// loaded becomes true before any key is read, so it does not show whether parsing
		// succeeded.
		loaded = true;
		try
		{
			// Each key is required. If one is missing, that field and every later one keep their
			// defaults, for example status stays 0 when "name" is absent.
			this.propsId = jObj.getInt("propsID");
			this.propsCategory = jObj.getInt("propsCategory");
			this.name = jObj.getString("name");
			this.info = jObj.getString("info");
			this.count = jObj.getInt("count");
			this.status = jObj.getInt("status");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 得到道具id
	 * @return 道具id
	 */
	public final int getPropsId() { return propsId; }
	
	/**
	 * 得到道具类别
	 * @return 道具类别
	 */
	public final int getPropsCategory() { return propsCategory; }
	
	/**
	 * 得到道具状态
	 * @return 道具状态
	 */
	public final int getStatus() { return status; }
}

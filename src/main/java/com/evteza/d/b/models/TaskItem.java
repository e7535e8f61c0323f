/*
 * Holds one task row read from JSON with nine required keys, including an image name and current
 * and total progress. markDone changes status locally after parsing.
 */
package com.evteza.d.b.models;

import org.json.JSONObject;

public final class TaskItem
{	
	int id;
	int type;
	String name;
	String img;
	String info;
	int total;
	int cur;
	int awards;
	int status;
	
	public TaskItem()
	{
		
	}
	
	/**
	 * {"id":[integer],"type":[integer],"name":[string],"img":[string],"info":[string],"total":[integer],"cur":[integer],"awards":[integer],"status":[integer]}
	 */
	public TaskItem(JSONObject jObj)
	{
		try
		{
			this.id = jObj.getInt("id");
			this.type = jObj.getInt("type");
			this.name = jObj.getString("name");
			// Unlike a gift row, "img" is required here, so a missing image stops parsing, and
			// info, progress, awards and status keep their defaults.
			this.img = jObj.getString("img");
			this.info = jObj.getString("info");
			this.total = jObj.getInt("total");
			this.cur = jObj.getInt("cur");
			this.awards = jObj.getInt("awards");
			this.status = jObj.getInt("status");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final int getId() { return id; }
	public final int getType() { return type; }
	public final String getName() { return name; }
	public final String getInfo() { return info; }
	public final int getAwards() { return awards; }
	
	/**
	 * Only this object's field changes. Any later getStatus returns 1 whatever the row held.
	 */
	public final void markDone() { status = 1; }
	
	public final int getStatus() { return status; }
}

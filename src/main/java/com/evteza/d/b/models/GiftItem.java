/*
 * Holds one gift row read from JSON. Only "img" may be missing, and it then becomes null. Every
 * other key is required, and a missing one leaves it and the later fields at defaults.
 */
package com.evteza.d.b.models;

import org.json.JSONObject;

public final class GiftItem
{
	boolean loaded = false;

	int id;
	String img;
	String name;
	String info;
	int price;
	int count;
	int presentBeans;
	int flags;
	int remainder;
	
	public GiftItem()
	{
		
	}
	
	/**
	 * {"img":[string],"id":[integer],"name":[string],"info":[string],"price":[integer],"count":[integer],"presentBeans":[integer],"flags":[integer],"remainder":[integer]}
	 */
	public GiftItem(JSONObject jObj)
	{
		// loaded is set before the try, so it is true even when reading fails partway.
		loaded = true;
		try
		{
			this.id = jObj.getInt("id");
			// Without an "img" key, img is null rather than an empty string.
			if (jObj.has("img"))
				this.img = jObj.getString("img");
			else
				this.img = null;
			this.name = jObj.getString("name");
			this.info = jObj.getString("info");
			this.price = jObj.getInt("price");
			this.count = jObj.getInt("count");
			this.presentBeans = jObj.getInt("presentBeans");
			this.flags = jObj.getInt("flags");
			this.remainder = jObj.getInt("remainder");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final int getId() { return id; }
	public final String getName() { return name; }
	public final int getPrice() { return price; }
	public final int getPresentBeans() { return presentBeans; }
	public final int getFlags() { return flags; }
}

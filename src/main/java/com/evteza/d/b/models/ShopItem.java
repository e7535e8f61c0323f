/*
 * Holds one shop row read from JSON. Every key is required, in the order id, type, name, info,
 * price, post, count, flags. A missing key leaves it and the later fields at their defaults.
 */
package com.evteza.d.b.models;

import org.json.JSONObject;

public final class ShopItem
{
	boolean loaded = false;

	int id;
	int type;
	String name;
	String info;
	int price;
	int post;
	int count;
	int flags;
	
	public ShopItem()
	{
		
	}
	
	/**
	 * {"id":[integer],"type":[integer],"name":[string],"info":[string],"price":[integer],"post":[integer],"count":[integer],"flags":[integer]}
	 */
	public ShopItem(JSONObject jObj)
	{
		// loaded is true even if reading below fails. Only the no-argument constructor leaves it
		// false.
		loaded = true;
		try
		{
			this.id = jObj.getInt("id");
			this.type = jObj.getInt("type");
			this.name = jObj.getString("name");
			this.info = jObj.getString("info");
			this.price = jObj.getInt("price");
			this.post = jObj.getInt("post");
			this.count = jObj.getInt("count");
			this.flags = jObj.getInt("flags");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final int getId() { return id; }
	public final int getType() { return type; }
	public final String getName() { return name; }
	public final int getPrice() { return price; }
	public final int getPost() { return post; }
}

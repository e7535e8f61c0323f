/*
 * Holds a bean count read from the "beans" key. It stays 0 if that key is missing or cannot be
 * read as an integer.
 */
package com.evteza.d.b.models;

import org.json.JSONObject;

public final class BeanInfo
{	
	private int beans;
	
	/**
	 * {"beans":[integer]}
	 */
	public BeanInfo(JSONObject jObj)
	{
		try
		{
			this.beans = jObj.getInt("beans");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final int getBeans() { return beans; }
}

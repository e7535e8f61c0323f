/*
 * Reads a ticket count and then a bean count from a JSON object. A failure on "exchangeTicket"
 * leaves both at 0, and a failure on "beans" leaves only beans at 0.
 */
package com.evteza.d.b.models;

import org.json.JSONObject;

public final class ExchangeInfo
{	
	private int exchangeTicket;
	private int beans;
	
	/**
	 * {"exchangeTicket":[integer],"beans":[integer]}
	 */
	public ExchangeInfo(JSONObject jObj)
	{
		try
		{
			this.exchangeTicket = jObj.getInt("exchangeTicket");
			this.beans = jObj.getInt("beans");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final int getExchangeTicket() { return exchangeTicket; }
	public final int getBeans() { return beans; }
}

/*
 * Reads the reply to an exchange. parse runs the base parse, stores the type and "succ" code, and
 * on success reads the new bean and ticket counts, four dj counts and a gid.
 */
package com.evteza.d.b.models;

import com.evteza.d.BaseResponse;

import org.json.JSONObject;

public final class ExchangeResponse extends BaseResponse
{
	private int djHuanpai;
	private int djX4;
	private int djX8;
	private int djJinbi;
	private int gid;
	int beans = 0;
	int succ = 0;
	int exchangeTicket = 0;
	
	public final int getBeans() { return this.beans; }
	public final int getSucc() { return this.succ; }
	public final int getExchangeTicket() { return this.exchangeTicket; }
	public final int getDjHuanpai() { return this.djHuanpai; }
	public final int getDjX4() { return this.djX4; }
	public final int getDjX8() { return this.djX8; }
	public final int getDjJinbi() { return this.djJinbi; }
	public final int getGid() { return this.gid; }
	
	@Override
	public final void parse(JSONObject jObj)
	{
		super.parse(jObj);
		
		try
		{
			// type is read before succ, so a missing "type" key ends parsing with the code unset
			// and every count at 0.
			setType(jObj.getString("type"));
			setCode(jObj.getInt("succ"));
			// succ copies the code just set, so getSucc matches it after parse. On failure only
			// "emsg" is read, and every count stays 0.
			this.succ = getCode();
			if (getCode() != 0)
				setErrorMessage(jObj.getString("emsg"));
			else
			{
				this.beans = jObj.getInt("beans");
				this.exchangeTicket = jObj.getInt("exchangeTicket");
				this.djHuanpai = jObj.getInt("dj-huanpai");
				this.djX4 = jObj.getInt("dj-x4");
				this.djX8 = jObj.getInt("dj-x8");
				this.djJinbi = jObj.getInt("dj-jinbi");
				this.gid = jObj.getInt("gid");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

/*
 * Reads a balance reply in the constructor rather than through parse. It takes the "succ" code,
 * then either the error message or the gold, gem, ticket and four dj counts.
 */
package com.evteza.d.b.models;

import com.evteza.d.BaseResponse;

import org.json.JSONObject;

public final class BalanceResponse extends BaseResponse
{
	int gold = 0;
	int gem = 0;
	int tikt = 0;
	private int djHuanpai;
	private int djX4;
	private int djX8;
	private int djJinbi;
	
	public final int getGold() { return gold; }
	public final int getGem() { return gem; }
	public final int getTikt() { return tikt; }
	public final int getDjHuanpai() { return djHuanpai; }
	public final int getDjX4() { return djX4; }
	public final int getDjX8() { return djX8; }
	public final int getDjJinbi() { return djJinbi; }
	
	public BalanceResponse(JSONObject jObj)
	{
		try
		{
			setCode(jObj.getInt("succ"));
			// A nonzero code means failure: only "emsg" is read, and every count stays 0.
			if (getCode() != 0)
				setErrorMessage(jObj.getString("emsg"));
			else
			{
				// Keys are read in order. If one is missing, its value and every later field keep
				// 0, while earlier ones keep what was read.
				this.gold = jObj.getInt("gold");
				this.gem = jObj.getInt("gem");
				this.tikt = jObj.getInt("tikt");
				this.djHuanpai = jObj.getInt("dj-huanpai");
				this.djX4 = jObj.getInt("dj-x4");
				this.djX8 = jObj.getInt("dj-x8");
				this.djJinbi = jObj.getInt("dj-jinbi");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

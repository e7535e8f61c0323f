/*
 * Holds one score row read from JSON: a gem count, a score and a "pkgid" string. Keys are read in
 * that order, and a missing one leaves it and the later fields at their defaults.
 */
package com.evteza.d.b.models;

import org.json.JSONObject;

public final class ScoreRankItem
{
	private int gem;
	private int score;
	private String pkgId;
	
	/**
	 * {"gem":[integer],"score":[integer],"pkgid":[string]}
	 */
	public ScoreRankItem(JSONObject jObj)
	{
		try
		{
			this.gem = jObj.getInt("gem");
			this.score = jObj.getInt("score");
			this.pkgId = jObj.getString("pkgid");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	public final int getGem() { return gem; }
	public final int getScore() { return score; }
	public final String getPkgId() { return pkgId; }
}

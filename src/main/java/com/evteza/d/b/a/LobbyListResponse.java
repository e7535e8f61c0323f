/*
 * Reads a reply into a list of AwardItem rows, one for each element of its "list" array, after the
 * base parse has run. Before parse, getItems returns null, and clearItems empties the list in
 * place.
 */
package com.evteza.d.b.a;

import com.evteza.GoldenFlower.lobby.AwardItem;
import com.evteza.d.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LobbyListResponse extends BaseResponse
{
	private ArrayList items = null; // com.evteza.GoldenFlower.lobby.AwardItem list

	@Override
   public final void parse(JSONObject jObj)
	{
		super.parse(jObj);
		
		try
		{
			JSONArray jArr = jObj.getJSONArray("list");
			items = new ArrayList();
			for (int i=0; i < jArr.length(); i++)
			{
				JSONObject jRow = jArr.getJSONObject(i);
				items.add(new AwardItem(jRow));
			}
		}
		catch (Exception e)
		{
			// Any exception discards rows read so far, so callers see either every row or none.
			items = new ArrayList();
			e.printStackTrace();
		}
	}
	
	public final ArrayList getItems() { return items; }
	public final void clearItems()
	{
		if (items != null) items.clear();
	}
}

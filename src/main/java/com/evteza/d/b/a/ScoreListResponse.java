/*
 * Turns the "list" array of a reply into ScoreRankItem rows, in array order, after the base parse
 * has run. getItems is null before parse. clearItems empties the list but keeps the same object.
 */
package com.evteza.d.b.a;

import com.evteza.d.BaseResponse;
import com.evteza.d.b.models.ScoreRankItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScoreListResponse extends BaseResponse
{
	private List items = null; // com.evteza.d.b.models.ScoreRankItem list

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
				items.add(new ScoreRankItem(jRow));
			}
		}
		catch (Exception e)
		{
			// Any exception replaces rows read so far with a new empty list.
			items = new ArrayList();
			e.printStackTrace();
		}
	}
	
	public final List getItems() { return items; }
	public final void clearItems()
	{
		if (items != null) items.clear();
	}
}

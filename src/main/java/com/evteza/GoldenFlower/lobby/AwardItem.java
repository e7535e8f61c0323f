/*
 * Builds one award row from a server JSON object. It reads the place, takes the first entry of the
 * "awards" array, maps that entry's type string to codes 1 to 9, and prepares the text shown
 * beside the icon. Score and both bitmaps are not set here; callers fill them in afterwards.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AwardItem {
	int amount;
	int awardType;
	int place;
	String description;
	private int score;
	Bitmap medalImage;
	Bitmap awardIcon;
	String displayText;

	public AwardItem(JSONObject json) {
		try {
			place = json.optInt("place");

			// The array arrives as a string and is parsed again. A missing key or an empty array
			// throws, and the catch below logs it, leaving the remaining fields at their defaults.
			JSONArray types = new JSONArray(json.getString("awards"));
			JSONObject entry = types.getJSONObject(0);

			String type = entry.optString("type");

			if (type.equals("gold"))
				awardType = 1;
			else if (type.equals("gem"))
				awardType = 2;
			else if (type.equals("dj-huanpai"))
				awardType = 3;
			else if (type.equals("dj-x4"))
				awardType = 4;
			else if (type.equals("dj-x8"))
				awardType = 5;
			else if (type.equals("dj-jinbi"))
				awardType = 6;
			else if (type.equals("tikt"))
				awardType = 7;
			else if (type.equals("huafei"))
				awardType = 8;
			else if (type.equals("phone"))
				awardType = 9;
			if (entry.has("number"))
				amount = entry.optInt("number");
			else if (entry.has("description"))
				description = entry.optString("description");
			// Unknown types keep code 0 and fall into the first branch. For example, type "huafei"
			// with number 50 gives code 8 and the text "50" plus the fixed suffix.
			if (awardType < 8)
				displayText = "" + amount;
			else if (awardType == 8)
				displayText = (amount + "元话费");
			else if (awardType == 9)
				displayText = description;
		} catch (Exception ex) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ex.printStackTrace(new PrintStream(os));
			Log.e("error", os.toString());
		}
	}

	public final int getScore() {
		return score;
	}

	public final void setScore(int score) {
		this.score = score;
	}
}

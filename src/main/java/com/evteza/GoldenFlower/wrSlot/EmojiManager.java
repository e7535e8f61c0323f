/*
 * Loads the emoji images named in an asset list and keeps them in three places: an item list, a
 * name-to-bitmap map and 33-entry pages. It also turns bracketed tokens in chat text into image
 * spans. init(Context) must run before buildSpannable or getPages give results. release() recycles
 * the bitmaps and empties all three collections.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.wanren.EmojiItem;
import com.kldyj.dz.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiManager
{
	private static EmojiManager instance;
	private Context context;
	/**
	 * Holds every EmojiItem whose drawable was found, in asset-file order; release() recycles
	 * their bitmaps.
	 */
	private List items = new ArrayList();
	/**
	 * Each entry is a List of 33 items: 32 emoji or blank slots followed by one delete item.
	 */
	private List pages = new ArrayList();
	/**
	 * Maps the second comma field of each asset line, which is the text matched in messages, to
	 * the same Bitmap the item holds.
	 */
	private HashMap bitmapMap = new HashMap();

	// 单例
	public static EmojiManager getInstance()
	{
		// Created lazily on the first call, with no locking.
		if (instance == null)
		{
			instance = new EmojiManager();
		}
		return instance;
	}

	// 表情替换
	private void replaceEmojis(SpannableString spannableString, Pattern patten, int start)
	{
		// Each call spans one emoji. The first match at or after start whose text is a known key
		// gets an ImageSpan; the method then recurses from the match end with a fresh matcher and
		// stops its own loop. For "a[x]b[y]" with both keys known, [x] spans 1 to 4, the recursion
		// spans [y] 5 to 8, and since 8 equals the length it goes no further. Unknown tokens are
		// skipped.
		Matcher m = patten.matcher(spannableString);

		String key;
		Bitmap value;
		while (m.find())
		{
			key = m.group();
			if (m.start() < start)
			{
				continue;
			}
			value = (Bitmap) bitmapMap.get(key);
			if (value == null)
			{
				continue;
			}

			ImageSpan span = new ImageSpan(value);
			start = m.start() + key.length();
			spannableString.setSpan(span, m.start(), start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			if (start < spannableString.length())
			{
				// 如果整个字符串还未验证完，则继续。。。
				replaceEmojis(spannableString, patten, start);
			}
			break;
		}

	}

	// 从dat中读取表情列表
	private static List loadEmojiList(Context context)
	{
		List list = null;
		try
		{
			list = new ArrayList();
			InputStream inputStream = context.getResources().getAssets().open("wrslot_emoji.dat");

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				list.add(line);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Returns null if the asset cannot be opened or read, which init treats as no emoji at
			// all. Lines read before the error are discarded.
			list = null;
		}
		return list;
	}

	// ---------------------------------------------------------------------------------
	// 对给定的字符串进行表情替换
	// ---------------------------------------------------------------------------------
	public final SpannableString buildSpannable(String message)
	{
		SpannableString reSpannableString = new SpannableString(message);
		// Matches any non-empty text between [ and ] that has no ] inside. Known names become
		// images; other matches stay as text.
		Pattern patten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE); // 表情正则表达式
		try
		{
			replaceEmojis(reSpannableString, patten, 0);
		}
		catch (Exception e)
		{
			// An exception leaves the spans already set in place, and the partly converted string
			// is returned.
			Logger2.error("dealExpression", e.getMessage());
		}
		return reSpannableString;
	}

	public final void init(Context context)
	{
		this.context = context;

		List list = loadEmojiList(context);

		if (list != null)
		{
			try
			{
				String[] lines;

				Iterator iterator = list.iterator();
				while (iterator.hasNext())
				{
					String str = (String) iterator.next();
					// Each line has the form "file.ext,name". The file name without its extension
					// looks up a drawable, and name becomes the map key. A line with no dot or no
					// comma throws; the catch below reports it, ends the loop and skips page
					// building.
					lines = str.split(",");
					String key = lines[0].substring(0, lines[0].lastIndexOf("."));

					int resid = context.getResources().getIdentifier(key, "drawable",
							context.getPackageName());
					// Lines whose drawable does not exist are skipped silently.
					if (resid == 0)
					{
						continue;
					}

					EmojiItem item = new EmojiItem();
					item.setResId(resid);
					item.setName(lines[1]);
					item.setCode(key);
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
							item.getResId());
					item.setImage(bitmap);

					bitmapMap.put(lines[1], bitmap);
					items.add(item);
				}

				// For example, 70 items give 3 pages, covering 0–32, 32–64 and 64–70. The last
				// page is padded with 26 blank items, and each page then gets the delete item,
				// making 33 entries.
				int num = (int) Math.ceil(items.size() / 32.0);

				// 每页32个表情，不足补空，末尾加删除按钮
				for (int i = 0; i < num; i++)
				{
					int start = i * 32;
					int end = start + 32;
					if (end > items.size())
					{
						end = items.size();
					}
					List padding = new ArrayList();
					padding.addAll(items.subList(start, end));
					if (padding.size() < 32)
					{
						for (int count = padding.size(); count < 32; ++count)
						{
							padding.add(new EmojiItem());
						}
					}
					// Always true after the padding above, so the delete item is appended to every
					// page.
					if (padding.size() == 32)
					{
						EmojiItem delete = new EmojiItem();
						delete.setResId(R.drawable.face_del_icon);
						padding.add(delete);
					}
					pages.add(padding);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final List getPages()
	{
		return pages;
	}

	public final void release()
	{
		// context is set only by init, so bitmaps are recycled only if init ran. The map holds the
		// same bitmaps, so it is cleared without recycling them again.
		if (context != null)
		{
			Iterator iterator = items.iterator();
			while (iterator.hasNext())
			{
				EmojiItem item = (EmojiItem) iterator.next();
				item.getImage().recycle();
				item.setImage(null);
			}
		}

		items.clear();
		bitmapMap.clear();
		pages.clear();
	}
}

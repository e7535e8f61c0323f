/*
 * Loads emoji definitions from the emoji.dat asset, keeps their bitmaps keyed by text code, and
 * splits them into pages for a picker. It also replaces recognised codes in chat text with image
 * spans. loadEmojis must run before expressionToSpannable can find anything, since the
 * code-to-bitmap map starts empty. release recycles the bitmaps and empties all state so a later
 * load starts fresh, and a single lazily created instance holds that state.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiManager {

    private static EmojiManager instance;
    /**
     * Emojis in file order, holding only those whose drawable was found.
     */
    private List emojiList = new ArrayList();
    /**
     * Maps the text code (second field of each file line) to its bitmap. expressionToSpannable
     * looks up the matched bracket text here, so only codes written in the [..] form can ever
     * render.
     */
    private HashMap emojiBitmaps = new HashMap();

    /**
     * Each entry is a List of 33 EmojiItems: 32 emoji or padding cells followed by the delete
     * icon.
     */
    public List pages = new ArrayList();

    private EmojiManager() {

    }

    public final static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    public final SpannableString expressionToSpannable(String content) {
        final SpannableString spannableString = new SpannableString(content);

        // Matches a '[' followed by one or more non-']' characters and a closing ']', such as
        // "[smile]" in "hi [smile]".
        Pattern emoji = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        try {
            replaceEmoji(spannableString, emoji, 0);
        } catch (Exception e) {
            Logger2.error("dealExpression", e.getMessage());
            return spannableString;
        }
        return spannableString;
    }

    /**
     * Sets a span on the first known code at or after start, then recurses from the end of that
     * code; the break stops this level's matcher so each code is handled once. Trace for "[a][b]"
     * with both known: span 0–3, recurse with start 3, skip [a] at 0, span 3–6, and start 6 equals
     * the length so recursion stops. Unknown codes are skipped without moving start.
     */
    private void replaceEmoji(SpannableString spannable, Pattern patten, int start) {
        Matcher matcher = patten.matcher(spannable);

        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }

            final Bitmap bitmap = (Bitmap) emojiBitmaps.get(key);
            if (bitmap == null) {
                continue;
            }
            ImageSpan span = new ImageSpan(bitmap);
            start = matcher.start() + key.length();
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the span, while
            // text inserted at its end does not.
            spannable.setSpan(span, matcher.start(), start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (start < spannable.length()) {
                replaceEmoji(spannable, patten, start);
            }
            break;
        }
    }

    /**
     * Each line is "file.ext,code", and the drawable is found by the file name without its
     * extension. Lines whose drawable does not exist are skipped. A line without a comma or a dot
     * throws, and the catch then ends the whole load while keeping what was added so far. Calling
     * this again without release appends duplicates to the list and pages.
     */
    public final void loadEmojis(Context context) {
        int i;
        List list = readEmojiFile(context);
        if (list == null) {
            return;
        }
        try {
            String[] s;
            String key;
            for (Object o : list) {
                s = ((String) o).split(",");
                key = s[0].substring(0, s[0].lastIndexOf("."));
                int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
                if (resId == 0) {
                    continue;
                }
                EmojiItem emoji = new EmojiItem();
                emoji.resId = resId;
                emoji.code = s[1];
                emoji.name = key;
                emoji.bitmap = BitmapFactory.decodeResource(context.getResources(), emoji.resId);
                emojiBitmaps.put(s[1], emoji.bitmap);
                emojiList.add(emoji);
            }
            // Integer division, then +0.1 and ceil, gives size/32 + 1. For 40 emojis, 40/32 = 1,
            // giving 2 pages holding 32 and 8 before padding.
            int pager = (int) Math.ceil((emojiList.size() / 32) + 0.1); // 向上取整，页数
            int from, to;
            for (i = 0; i < pager; i++) {
                List docList = pages;
                from = i * 32;
                to = (from + 32) > emojiList.size() ? emojiList.size() : (from + 32);
                List emojiInPage = new ArrayList();
                emojiInPage.addAll(emojiList.subList(from, to));
                // Padding uses blank items, which EmojiAdapter draws as empty cells.
                if (emojiInPage.size() < 32) {
                    for (int k = emojiInPage.size(); k < 32; k++) {// 最后一页不够32个用空的补齐
                        emojiInPage.add(new EmojiItem());
                    }
                }
                // Always true after padding, since subList gives at most 32 items, so every page
                // gets the delete icon as its 33rd cell.
                if (emojiInPage.size() == 32) { // 每一页的最后一个添加一个删除图标
                    EmojiItem item = new EmojiItem();
                    item.resId = R.drawable.face_del_icon;
                    emojiInPage.add(item);
                }
                docList.add(emojiInPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes every loaded bitmap to GoldenFUtils.recycleBitmap and drops the reference, then
     * clears the list, the code map and the pages.
     */
    public final void release() {
        EmojiItem e;
        for (Object obj : emojiList) {
            e = (EmojiItem) obj;
            GoldenFUtils.recycleBitmap(e.bitmap);
            e.bitmap = null;
        }
        emojiList.clear();
        emojiBitmaps.clear();
        pages.clear();
    }

    /**
     * Returns every line of the UTF-8 asset emoji.dat, or null on an I/O error, which loadEmojis
     * treats as nothing to load.
     */
    private static List readEmojiFile(Context context) {
        try {
            List result = new ArrayList();

            InputStream inputStream = context.getResources().getAssets().open("emoji.dat");
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = null;
            while ((line = br.readLine()) != null) {
                result.add(line);
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

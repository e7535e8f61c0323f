/*
 * Loads emoji images and turns bracketed codes in chat text into image spans. init reads one line
 * per emoji from the emoji.dat asset, decodes each drawable it can find and keys the bitmap by the
 * line's second field. It then groups the items into pages of 32 plus a delete button.
 * parseExpression looks up each bracketed run in that map, so it replaces codes only after init
 * has run, and release recycles the bitmaps and empties all three collections.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiManager {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static EmojiManager instance;
    private Context context;
    private List emojis = new ArrayList();
    private HashMap bitmapsByCode = new HashMap();
    private List pages = new ArrayList();

    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    private void replaceEmojis(SpannableString sbs, Pattern p, int start) {
        Matcher m = p.matcher(sbs);
        while (m.find()) {
            String tempText = m.group();
            // The matcher restarts from the beginning after each replacement, so matches starting
            // before the end of the last span are skipped.
            if (m.start() >= start) {
                Bitmap bmp = (Bitmap) bitmapsByCode.get(tempText);
                // Bracketed text with no known bitmap stays as plain text.
                if (bmp != null) {
                    ImageSpan imageSpan = new ImageSpan(bmp);
                    start = m.start() + tempText.length();
                    sbs.setSpan(imageSpan, m.start(), start, 17);
                    // Once a span reaches the end of the text, nothing remains to scan.
                    if (start >= sbs.length()) {
                        return;
                    }
                    // scan again from the beginning, skipping everything before the last span
                    m = p.matcher(sbs);
                }
            }
        }
    }

    /**
     * Returns every line of the asset in order, or null if it cannot be read, in which case init
     * loads nothing.
     */
    private static List loadEmojiList(Context context) {
        try {
            List faceMapList = new ArrayList();
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("emoji.dat"), "UTF-8"));
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    return faceMapList;
                }
                faceMapList.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final SpannableString parseExpression(String string) {
        SpannableString spannableString = new SpannableString(string);
        // Matches a '[' followed by one or more non-']' characters and a ']'; flag 2 is
        // Pattern.CASE_INSENSITIVE.
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", 2);
        try {
            replaceEmojis(spannableString, pattern, 0);
        } catch (Exception e) {
            Logger2.error("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    public final void init(Context context) {
        this.context = context;
        List emojiMapList = loadEmojiList(context);
        if (emojiMapList != null) {
            try {
                for (String line : (List<String>) emojiMapList) {
                    // Each line is read as a file name with an extension, a comma, then a code:
                    // the extension is stripped to find the drawable, and the code keys the
                    // bitmap.
                    String[] v = line.split(",");
                    String fileName = v[0].substring(0, v[0].lastIndexOf("."));
                    int resID = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
                    // Lines whose drawable is not found are skipped without notice.
                    if (resID != 0) {
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.resId = resID;
                        emojiItem.name = v[1];
                        emojiItem.code = fileName;
                        emojiItem.image = BitmapFactory.decodeResource(context.getResources(), emojiItem.resId);
                        bitmapsByCode.put(v[1], emojiItem.image);
                        this.emojis.add(emojiItem);
                    }
                }
                // 70 emojis give ceil(70 / 32) = 3 pages, the last holding 6 emojis and 26 blank
                // items.
                int pageNum = (int) Math.ceil(this.emojis.size() / 32.0);
                int i = 0;
                while (i < pageNum) {
                    int start = 32 * i;
                    int end = start + 32;
                    if (end > this.emojis.size()) {
                        end = this.emojis.size();
                    }
                    List page = new ArrayList();
                    page.addAll(this.emojis.subList(start, end));
                    if (page.size() < 32) {
                        for (int j = page.size(); j < 32; j++) {
                            page.add(new EmojiItem());
                        }
                    }
                    // Padding makes every page exactly 32 items, so each page gets the delete item
                    // as its 33rd entry.
                    if (page.size() == 32) {
                        EmojiItem deleteItem = new EmojiItem();
                        deleteItem.resId = R.drawable.face_del_icon;
                        page.add(deleteItem);
                    }
                    this.pages.add(page);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final List getPages() {
        return this.pages;
    }

    public final void release() {
        // Images are recycled only if init has set a context.
        if (this.context != null) {
            for (EmojiItem item : (List<EmojiItem>) this.emojis) {
                item.image.recycle();
                item.image = null;
            }
        }
        this.emojis.clear();
        this.bitmapsByCode.clear();
        this.pages.clear();
    }
}

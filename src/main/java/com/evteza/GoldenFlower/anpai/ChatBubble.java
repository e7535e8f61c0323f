/*
 * Shows one seat's chat feedback: a text bubble, a bouncing face bitmap or a voice bubble. Each
 * one runs as a mode-and-phase state machine that update() advances one frame per call and draw()
 * renders. The show methods set mode, phase and frame and make the bubble visible; update() then
 * walks the phases until visible is cleared. For the local player's seat, showChat() also starts a
 * send cooldown that update() counts down. Positions come from fixed per-seat tables for seats
 * 0-3.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class ChatBubble
{
    private static final int kindText = 1;		//文本聊天
    private static final int kindFace = 2;		//表情聊天
    private static final int kindVoice = 3;		//声音聊天
    
    private static final int textPhaseIn = 1;	//阶段一：文本聊天显示
    private static final int textPhaseHold = 2;	//阶段二：文本聊天渐变消失
    
    /**
     * The face and voice phase constants share values with the text ones; mode decides which set
     * applies. voicePlay and voiceFade are the third and fourth face phases, and emoteShow and
     * emoteHold are the two voice phases.
     */
    private static final int faceAppear = 1;	//阶段一：表情上移
    private static final int faceHold = 2;		//阶段二：表情回落
    private static final int voicePlay = 3;		//阶段三：表情聊天停顿
    private static final int voiceFade = 4;		//阶段四：表情聊天消失
    private static final int emoteShow = 1;		//阶段一：声音聊天显示
    private static final int emoteHold = 2;		//阶段二：声音聊天渐变消失
    
    public final int textShowFrames = 180;		//文本/声音聊天显示时间
    public final int faceFrames = 15;			//表情聊天弹跳时间
    public final int fadeFrames = 20;			//表情聊天渐变消失时间
    public final int pauseFrames = 60;			//表情聊天停顿
    public final int fadeOutFrames = 20;		//文本/声音聊天渐变消失时间
    
    private ApActivity activity;
    private int seat;
    private int mode;		//状态
    private int phase;		//阶段
    private int frame;		//状态--帧
    
    public boolean cooldownReady = true;		//是否可以发送聊天信息，防止刷屏用
    /**
     * Counted in units; update() removes 20 per call.
     */
    private final int maxCooldown = 30 * 100;	//发送聊天后的冷却时间
    private int cooldown = 0;					//剩余冷却时间
    
    private boolean visible = false;			//状态--聊天动画可见性
    
    private Bitmap background = null;			//背景图片
    private Bitmap[] voiceFrames;				//声音动画
    private Bitmap faceBitmap = null;			//表情图片
    
    /**
     * Top-left corner of the bubble for each seat, in design units; faceXs and faceYs give the
     * face bitmap position.
     */
    private final int[] bubbleXs = {300, 91, 404, 500};
    private final int[] bubbleYs = {230, 190, 15, 190};
    private final int[] faceXs = {370, 120, 361, 600};
    private final int[] faceYs = {250, 190, 123, 190};
    
    private final int textInsetX = 18, textInsetY = 18;
    /**
     * Bubble size used to build the text area; set to 200 by 80 in the constructor.
     */
    private int rectWidth, rectHeight;
    private Rect textRect = null;
    /**
     * Position of the voice icon: 32 units in from the bubble's left for seats 0-2, 148 for other
     * seats, and 23 down from its top.
     */
    private int voiceX, voiceY;
    
    private String text;
    /**
     * Second line of a text that did not fit, or null when one centred line is enough.
     */
    private String textOverflow;
    private int textX, textY;
    /**
     * Draws the text yellow instead of white; showText() sets it, showChat() clears it, and
     * showTooFast() leaves it as it was.
     */
    private boolean highlighted;
    
    /**
     * Size of one sample glyph measured in the constructor; layoutText() treats every character as
     * this wide.
     */
    private int charWidth, lineHeight;
    
    public ChatBubble(ApActivity activity, int seat)
    {
        this.activity = activity;
        this.seat = seat;
                
        voiceFrames = new Bitmap[3];
        voiceFrames[0] = null;
        
        // Seats 0-2 use the first background and voice frames, other seats the second; index 0 of
        // voiceFrames is left null.
        if (seat <= 2)
        {
            background = activity.loadBitmap(R.drawable.game_chat1);
            
            voiceFrames[1] = activity.loadBitmap(R.drawable.game_chat_voice0);
            voiceFrames[2] = activity.loadBitmap(R.drawable.game_chat_voice1);
            
            voiceX = bubbleXs[seat] + 32;
        }
        else
        {
            background = activity.loadBitmap(R.drawable.game_chat2);
            
            voiceFrames[1] = activity.loadBitmap(R.drawable.game_chat_voice2);
            voiceFrames[2] = activity.loadBitmap(R.drawable.game_chat_voice3);
            
            voiceX = bubbleXs[seat] + 148;
        }
        
        voiceY = bubbleYs[seat] + 23;
        rectWidth = 200;
        rectHeight = 80;
        // The text area is the bubble inset by 18 units on every side, which gives 164 by 44
        // units.
        textRect = new Rect(bubbleXs[seat] + textInsetX, 
        					bubbleYs[seat] + textInsetY, 
        					bubbleXs[seat] + rectWidth - textInsetX, 
        					bubbleYs[seat] + rectHeight - textInsetY);
        
        //测量字高
        activity.getTable().getTextMetrics().measure("小");
        charWidth = activity.getTable().getTextMetrics().getWidth();
        lineHeight = activity.getTable().getTextMetrics().getHeight();
        
        visible = false;
    }
    
    //布局文本
    private void layoutText()
    {
        // maxChars is how many glyph-wide characters fit across the area; with 18-unit glyphs, 164
        // / 18 gives 9.
        int maxChars = textRect.width() / charWidth;
        textX = textRect.left;
        
        // Short text is centred on one line; textY is a baseline placed half the spare height
        // above the bottom.
        if (text.length() < maxChars)
        {
            textOverflow = null;
            textX = textRect.left + (textRect.width() - text.length() * charWidth) / 2;
            textY = textRect.bottom - (textRect.height() - lineHeight) / 2;
        }
        else
        {
            // Longer text is cut at maxChars and the whole remainder, however long, goes to the
            // second line. Text of exactly maxChars characters also lands here, with an empty
            // overflow string.
            textOverflow = text.substring(maxChars);
            text = text.substring(0, maxChars);
            textY = textRect.top + lineHeight;
        }
    }
    
    //提示聊天过快
    public final void showTooFast()
    {
        mode = kindText;
        phase = textPhaseIn;
        // Reuses the text mode; the cooldown is not touched.
        text = activity.getResources().getString(R.string.game_chat_too_fast);
        layoutText();
        
        frame = 0;
        visible = true;
    }
    
    //显示聊天内容
    public final void showChat(int chatId)
    {    	
    	boolean chatValid = false;
        
        // Ids 0-6 and 7-13 pick string resources offset from two bases, and 14-29 pick drawables
        // offset from game_face01. Larger ids show nothing.
        if (chatId <= 13)//文本聊天0-13
        {
            highlighted = false;
            mode = kindText;
            phase = textPhaseIn;
            
            if (chatId <= 6)//文本聊天0-6
            {
                text = activity.getResources().getString(R.string.game_chat_m1 + chatId);
            }
            else//文本聊天7-13
            {
                text = activity.getResources().getString(R.string.game_chat_f1 + chatId - 7);
            }
            
            layoutText();
            chatValid = true;
        }
        else if (chatId <= 29)//表情聊天14-29
        {
            mode = kindFace;
            phase = faceAppear;
            
            faceBitmap = activity.loadBitmap(R.drawable.game_face01 + chatId - 14);
            chatValid = true;
        }
        
        if (chatValid == true)
        {
        	// The deal panel receives chatId + 20, so ids 0-29 map to 20-49.
        	activity.getDealPanel().play(chatId + 20);
            frame = 0;
            visible = true;
        }
        
        // The cooldown starts for the local player's seat even when the id was out of range.
        if (seat == activity.getTable().getPlayerManager().getMyPlayerIndex())
        {
            cooldownReady = false;
            cooldown = maxCooldown;
        }
    }
    
    //绘制聊天
    public final void draw(Canvas canvas, Paint paint)
    {
        if (visible)
        {
            switch (mode)
            {
            case kindText:
                paint.setTextSize(ScreenScaler.scaleX(18));
                if (highlighted)
                    paint.setColor(0xFFFFF000);
                else
                    paint.setColor(Color.WHITE);
                
                switch (phase)
                {
                case textPhaseHold:
                    // The fade takes alpha from 255 to 0 over 20 frames; frame 5 gives 191. It is
                    // set after setColor because setColor also replaces the alpha.
                    paint.setAlpha((20 - frame) * 255 / 20);
                    break;
                }
                
                activity.getScreenInfo().drawBitmap(background, this.bubbleXs[seat], this.bubbleYs[seat], canvas, paint);
                activity.getScreenInfo().drawText(text, this.textX, this.textY, canvas, paint);
                
                if (textOverflow != null)
                    activity.getScreenInfo().drawText(textOverflow, this.textX, this.textRect.bottom, canvas, paint);
                
                // Restores full opacity so later draws sharing this Paint are not faded.
                paint.setAlpha(255);
                break;
            case kindFace:
                int dy = 0;
                
                switch (phase)
                {
                case faceAppear:
                    // The face rises 20 units over 15 frames, falls back in faceHold, then stays
                    // still; rising frame 9 gives dy = 12.
                    dy = frame * 20 / faceFrames;
                    break;
                case faceHold:
                    dy = (faceFrames - frame) * 20 / faceFrames;
                    break;
                case voicePlay:
                    break;    
                case voiceFade:
                    // The divisor 20 equals fadeFrames and fadeOutFrames, so alpha reaches 0 on
                    // the last fade frame.
                    paint.setAlpha((20 - frame) * 255 / 20);
                    break;
                }
                
                activity.getScreenInfo().drawBitmap(faceBitmap, this.faceXs[seat], this.faceYs[seat] - dy, canvas, paint);
                paint.setAlpha(255);
                break;
            case kindVoice:
                switch (phase)
                {
                case emoteShow:
                    activity.getScreenInfo().drawBitmap(background, this.bubbleXs[seat], this.bubbleYs[seat], canvas, paint);
                    // Changes the icon every 10 frames: frames 0-9 use index 0, 10-19 index 1,
                    // 20-29 index 2, then the cycle repeats.
                    activity.getScreenInfo().drawBitmap(voiceFrames[frame / 10 % 3], this.voiceX, this.voiceY, canvas, paint);
                    break;
                case emoteHold:
                    // In this phase only the background fades; the voice icon is no longer drawn.
                    paint.setAlpha((20 - frame) * 255 / 20);
                    activity.getScreenInfo().drawBitmap(background, this.bubbleXs[seat], this.bubbleYs[seat], canvas, paint);
                    paint.setAlpha(255);
                    break;
                }
                break;
            }
        }
    }
    
    //显示文本聊天
    public final void showText(String text)
    {
        // Null text is ignored and the current bubble stays. Unlike showChat(), this highlights
        // the text and neither calls the deal panel nor starts the cooldown.
        if (text != null)
        {
            this.text = text;
            layoutText();
            highlighted = true;
            mode = kindText;
            phase = textPhaseIn;
            frame = 0;
            visible = true;
        }
    }
    
    //显示语音聊天
    public final void showVoice()
    {
        // Voice mode draws no text, so the text fields and layout stay as they were.
        mode = kindVoice;
        phase = emoteShow;
        frame = 0;
        visible = true;
    }
       
    //更新动画状态
    public final void update()
    {
        // Only the local player's seat counts down; from 3000, cooldownReady comes back on the
        // 150th call.
        if (!cooldownReady && seat == activity.getTable().getPlayerManager().getMyPlayerIndex())
        {
            if (cooldown > 20)
                cooldown -= 20;
            else
                cooldownReady = true;
        }
            
        if (visible)
        {
            switch (mode)
            {
            case kindText:
                switch (phase)
                {
                // Each phase lasts its frame count plus one update for the switch: 181 shown, then
                // 21 fading.
                case textPhaseIn:
                    if (frame < textShowFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        phase = textPhaseHold;
                    }
                    break;
                case textPhaseHold:
                    if (frame < fadeOutFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        visible = false;
                    }
                    break;
                }
                break;
            case kindFace:
                switch (phase)
                {
                // The face runs rise 15, fall 15, pause 60 and fade 20 frames, 114 updates in all
                // with the switches.
                case faceAppear:
                    if (frame < faceFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        phase = faceHold;
                    }
                    break;
                case faceHold:
                    if (frame < faceFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        phase = voicePlay;
                    }
                    break;
                case voicePlay:
                    if (frame < pauseFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        phase = voiceFade;
                    }
                    break;
                case voiceFade:
                    if (frame < fadeFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        visible = false;
                    }
                    break;
                }
                break;
            case kindVoice:
                switch (phase)
                {
                // Same timing as text: 180 frames shown, then 20 fading.
                case emoteShow:
                    if (frame < textShowFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        phase = emoteHold;
                    }
                    break;
                case emoteHold:
                    if (frame < fadeOutFrames)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        visible = false;
                    }
                    break;
                }
                break;
            }
        }
    }
}

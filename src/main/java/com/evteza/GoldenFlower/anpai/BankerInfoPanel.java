/*
 * Runs the banker-selection display. show stores a player list and a callback. Each update call
 * steps through the list, and draw renders the current player's portrait, nickname, gems and gold
 * at seat slot 2. draw reads the nickname, chips and gold that update fills in, so nothing but the
 * portrait appears until the first update. Once the index passes 20, the panel hides itself,
 * resets its counters and runs the callback.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

import java.util.List;

/**
 * 抢庄中庄家信息面板
 * 
 */
public final class BankerInfoPanel {

	private ApActivity activity;
	
	private Bitmap gemBitmap;
	
	private Bitmap goldBitmap;

	private Bitmap portraitBitmap;
	
	// 动画帧
	private int frame = 0;

	// 每项持续帧
	private final int ITEM_FRAMES = 5;
	
	private final int LIST_LIMIT = 100;
	
	// 玩家列表
	private List players;
	
	// 当前索引
	private int index;

	// 当前昵称
	private String nickname;
	
	// 当前筹码
	private int chips;
	
	// 当前金币
	private int gold;
	
	// 回调
	private Callback listener;
	
	// 是否显示
	private boolean visible = false;
	
	// 状态
	private int state = 0;
	
	public BankerInfoPanel(ApActivity activity) {
		this.activity = activity;
		gemBitmap = this.activity.loadBitmap(R.drawable.lob_new_gem);
		goldBitmap = this.activity.loadBitmap(R.drawable.lob_new_gold);
		portraitBitmap = this.activity.loadBitmap(R.drawable.ap_random_banker_portrait);
	}
	
	/**
	 * Each player stays current for ITEM_FRAMES + 1 calls: five calls refresh the fields, and the
	 * sixth resets frame and moves index on. The list must be non-empty, because index %
	 * players.size() would otherwise divide by zero. With three players, index 4 shows
	 * players.get(1).
	 */
	public void update() {
		if (visible) {
			switch (state) {
			case 1:
				if (frame < ITEM_FRAMES) {
					++frame;
					nickname = ((ApPlayer) players.get(index % players.size())).getNickname();
					chips = ((ApPlayer) players.get(index % players.size())).getGems();
					gold = ((ApPlayer) players.get(index % players.size())).getGold();
				}
				else {
					frame = 0;
					++index;
					// Index runs from 0 to 20, so 21 slots of six calls each (126 update calls
					// after show) pass before setState(2) ends the cycle.
					if (index > 20) {
						setState(2);
					}
				}
				break;
			}
		}
	}
	
	public void draw(Canvas canvas, Paint paint) {
		if (visible) {
			switch (state) {
			case 1:
				paint.setTextSize(ScreenScaler.scaleX(17));			
				paint.setTypeface(Typeface.MONOSPACE);
				paint.setColor(0xffffffff);
				final int SCALEDX = ApPlayerManager.avatarXs[2] + 5;
				final int SCALEDY = ApPlayerManager.avatarYs[2] + 5;
				activity.getScreenInfo().drawBitmap(portraitBitmap, SCALEDX,
						SCALEDY, canvas, paint);
				// 画名称
				if (nickname != null) {
					String name = nickname;
					String displayName;
					int length = name.length();
					// 使用暂用长度来逼近
					float width = paint.measureText(name);
					// Drops one character at a time until the measured prefix fits within 100
					// units scaled by scaleFactorX. A name that already fits is kept whole and
					// gets no ellipsis.
					while (width > ScreenScaler.scaleFactorX * 100) {
						--length;
						width = paint.measureText(name, 0, length);
					}
					displayName = name.substring(0, length);
					if (length != name.length()) {
						displayName += "...";
					}
					activity.getScreenInfo().drawText(displayName, ApPlayerManager.nameXs[2],
							ApPlayerManager.nameYs[2], canvas, paint);
					// 画筹码与金币
					activity.getScreenInfo().drawBitmap(gemBitmap,
							ApPlayerManager.gemXs[2] - 30, ApPlayerManager.gemYs[2] - 18,
							canvas, paint);
					activity.getScreenInfo().drawText(String.valueOf(chips),
							ApPlayerManager.gemXs[2], ApPlayerManager.gemYs[2], canvas,
							paint);
					activity.getScreenInfo().drawBitmap(goldBitmap,
							ApPlayerManager.goldXs[2] - 30, ApPlayerManager.goldYs[2] - 20,
							canvas, paint);
					// The gold colour stays on the shared paint after draw returns.
					paint.setColor(0xffffd700);
					activity.getScreenInfo().drawText(String.valueOf(gold),
							ApPlayerManager.goldXs[2], ApPlayerManager.goldYs[2], canvas,
							paint);
				}
				break;
			}
		}
	}

	/**
	 * Only state 2 has side effects. It hides the panel, clears index and frame so a later show
	 * starts again from the first player, and runs the listener once. The new state is stored
	 * after the callback returns.
	 */
	private void setState(int state) {
		switch (state) {
		case 2:
			visible = false;
			index = 0;
			frame = 0;
			if (listener != null) {
				listener.execute();
			}
			break;
		}
		this.state = state;
	}
	
	/**
	 * The list is kept by reference. setState(1) has no case of its own and only records the
	 * state, so visibility is switched on here.
	 */
	public void show(List players, Callback listener) {
		this.players = players;
		this.listener = listener;
		setState(1);
		visible = true;
	}
}

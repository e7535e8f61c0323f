/*
 * Draws up to three room slots on the lobby canvas. The constructor decides which slots are
 * visible from room list A and preloads every bitmap once. draw then paints each enabled slot
 * using the matching entry of room list B and the name holder. All coordinates are in a base
 * layout that the activity's screen helper scales.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.GoldenFlower.response.UserRecord;
import com.kldyj.dz.R;

import java.util.ArrayList;

public final class RoomSlotPainter {

	private Bitmap lowRoomBitmap;
	private Bitmap midRoomBitmap;
	private Bitmap highRoomBitmap;

	private Bitmap awardBitmap;
	private Bitmap goldBitmap;
	private Bitmap goldIcon;
	private Bitmap gemIcon;
	/**
	 * Bitmaps loaded in the same order as iconResIds, so an index into this list matches the
	 * resource at the same position.
	 */
	private ArrayList slotIcons = new ArrayList();
	private int[] iconResIds = new int[] { R.drawable.lobby_res_iphone, R.drawable.lobby_res_ipad,
			R.drawable.lobby_res_comphone, R.drawable.lobby_res_phonecard, R.drawable.lobby_font_iphone6,
			R.drawable.lobby_font_ipad, R.drawable.lobby_font_mi, R.drawable.lobby_font_phonecard };

	private LobbyActivity activity;
	private String[] levelNames = new String[] { "初级赛", "中级赛", "高级赛" };

	private ArrayList items = null;
	private boolean showFirstSlot;
	private boolean showSecondSlot;
	private boolean showThirdSlot;

	public RoomSlotPainter(final LobbyActivity activity) {
		this.activity = activity;
		// A null list leaves all three flags false, so draw paints nothing.
		items = GameApplication.getInstance().getRoomListA();
		if (items != null) {
			for (int i = 0; i < items.size(); ++i) {
				// Chips values 17, 18 and 19 switch on slots 0, 1 and 2. Duplicates only set the
				// same flag again.
				if (((UserRecord) items.get(i)).getChips() == 17) {
					showFirstSlot = true;
				}
				if (((UserRecord) items.get(i)).getChips() == 18) {
					showSecondSlot = true;
				}
				if (((UserRecord) items.get(i)).getChips() == 19) {
					showThirdSlot = true;
				}
			}
		}
		initBitmaps();
	}

	private void initBitmaps() {
		this.lowRoomBitmap = this.activity.loadBitmap(R.drawable.lobby_room_c_low);
		this.midRoomBitmap = this.activity.loadBitmap(R.drawable.lobby_room_c_mid);
		this.highRoomBitmap = this.activity.loadBitmap(R.drawable.lobby_room_c_hig);
		this.goldIcon = activity.loadBitmap(R.drawable.lobby_gold_icon);
		this.gemIcon = activity.loadBitmap(R.drawable.lobby_gem_icon);
		this.awardBitmap = this.activity.loadBitmap(R.drawable.lobby_res_mainaward);
		this.goldBitmap = this.activity.loadBitmap(R.drawable.lobby_res_gold);
		for (int i = 0; i < this.iconResIds.length; i++) {
			this.slotIcons.add(activity.loadBitmap(this.iconResIds[i]));
		}
	}

	private void drawSlot(final Canvas canvas, final Paint paint, int index) {
		// Slots sit 263 units apart, at x 25, 288 and 551. An index outside 0..2 would keep left
		// at 0.
		int left = 0;
		if (index == 0) {
			left = 25;
		} else if (index == 1) {
			left = 288;
		} else if (index == 2) {
			left = 551;
		}

		// When room list B is not empty, it must hold an entry at index, otherwise get throws.
		if (GameApplication.getInstance().getRoomListB().size() > 0) {
			int minChips = ((RoomSettings) GameApplication.getInstance().getRoomListB().get(index)).getMinChips();
			int maxPlayers = ((RoomSettings) GameApplication.getInstance().getRoomListB().get(index)).getMaxPlayers();
			int seatLimit = ((RoomSettings) GameApplication.getInstance().getRoomListB().get(index)).getSeatLimit();
			String name1 = null;
			if (GameApplication.getInstance().getNameHolder().getItems().size() != 0) {
				name1 = (String) GameApplication.getInstance().getNameHolder().getItems().get(index);
			}
			// A positive minimum shows the gem icon with a counter. Otherwise the gold icon is
			// drawn with the maxPlayers number.
			if (minChips > 0) {
				this.activity.getScreenHelper().drawBitmap(this.gemIcon, (90 + left), 158, canvas, paint);
				new GoldNumberDrawer(activity).drawCounter(minChips, (90 + left) + 34, 168, canvas, paint);
			} else {
				this.activity.getScreenHelper().drawBitmap(this.goldIcon, (90 + left), 158, canvas, paint);
				new GoldNumberDrawer(activity).drawNumber(maxPlayers, (90 + left) + 34, 168, canvas, paint);
			}
			paint.setTextSize(ScreenScaler.scaleX(22));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.parseColor("#300d00"));
			if (name1 != null) {
				int textWidth = GoldenFUtils.messureStringWidth(22, name1);
				// Centers the name in a 165-wide box starting at left+33. For slot 1 with a text
				// width of 65, x is 321 + 50 = 371.
				this.activity.getScreenHelper().drawText(name1, (left + 33) + (165 - textWidth) / 2, 317, canvas, paint);
			} else {
				int textWidth = GoldenFUtils.messureStringWidth(22, this.levelNames[index]);
				this.activity.getScreenHelper().drawText(this.levelNames[index], (left + 33) + (165 - textWidth) / 2,
						317, canvas, paint);
			}
			// seatLimit/100 picks the icon. For 300 the value is 3, which draws slotIcons[3]; for
			// 600 it is 6, which draws slotIcons[0]. Values above 6 would give a negative index.
			// Values of 2 or less draw the award bitmap instead.
			if (seatLimit / 100 > 2) {
				this.activity.getScreenHelper().drawBitmap(this.goldBitmap, (35 + left), 200, canvas, paint);
				this.activity.getScreenHelper().drawBitmap(((Bitmap) this.slotIcons.get(6 - seatLimit / 100)),
						(101 + left), 200, canvas, paint);
			} else {
				this.activity.getScreenHelper().drawBitmap(this.awardBitmap, (45 + left), 210, canvas, paint);
			}
		}
	}

	public final void draw(final Canvas canvas, final Paint paint) {

		// Slots are painted in order 0, 1, 2, each only if the constructor enabled it.
		if (showFirstSlot) {
			drawSlot(canvas, paint, 0);
		}
		if (showSecondSlot) {
			drawSlot(canvas, paint, 1);
		}
		if (showThirdSlot) {
			drawSlot(canvas, paint, 2);
		}
	}
}

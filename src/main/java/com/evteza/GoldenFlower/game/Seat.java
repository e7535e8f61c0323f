/*
 * Holds one table seat's state (cards, peek data, stage, badges, chips and profile) and draws it
 * each frame together with the sub-panels it creates: avatar panel, chip flyer, chat bubble, score
 * popup, action animation and gift flight. Setters such as addCard, setAction, setStage, setState
 * and updateCards receive game events; for seat 0 they also switch PlayManager buttons and post UI
 * handler messages. Card bitmaps are prepared separately by loadCardBitmaps, showCardsReveal and
 * loadPeekBitmaps, and draw only reads them. The match-room arrays exist only if the room was a
 * match room at construction, so every path that touches them checks isMatchRoom first.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.PlayerProfileMessage;
import com.evteza.GoldenFlower.game.message.RoundResultMessage;
import com.kldyj.dz.R;

/**
 * 这个是游戏中人物座位
 */
public final class Seat {
	private GameActivity activity;
	/** 座位索引 */
	public int seatIndex;
	private GameImages images;
	boolean playing;
	/**
	 * Raw card values from the last updateCards or setCards; updateCards compares them slot by
	 * slot with the new array before replacing them.
	 */
	private byte[] cards = new byte[3];
	private int stage;
	private int cardCount;
	/**
	 * Counts addCard calls for seat 0 in normal rooms; reaching 2 enables button 1, and reset
	 * leaves it untouched, so it keeps counting across rounds.
	 */
	private int extraCount;
	/**
	 * Incremented by setAction for seat 0 in normal rooms only; reset does not clear it.
	 */
	private int tagCount;
	/**
	 * Incremented when setShowBadge turns the badge on for seat 0 in a normal room.
	 */
	private int riskCount;
	int lastAction;
	boolean showBadge;
	private boolean cardsOpen;
	boolean hideCards;
	/**
	 * Number of stored peeked cards; onPeekCard caps it at 2 and canPeek checks the same limit.
	 */
	private int peekCount;
	private byte[] peekIds;
	private int revealCount;
	/**
	 * Dealt card values in deal order; showCardsReveal turns the first cardCount of them into
	 * cardBitmaps.
	 */
	private byte[] cardIds = new byte[3];
	
	/**
	 * Seats other than 0 draw this single image at chipX/chipY; setStage swaps it between cardBack
	 * and cardFail.
	 */
	private Bitmap avatarBitmap = null;
	/**
	 * Exists only for seat 0: three images that start as the placeholder and are replaced by
	 * loadCardBitmaps.
	 */
	private Bitmap[] backBitmaps;
	private Bitmap[] peekBitmaps;
	/**
	 * Slots whose peekTag is drawn over seat 0's open cards; SeatFlagSync fills it from
	 * pendingReveal.
	 */
	boolean[] revealed;
	/**
	 * Set by updateCards when a card value changes, and copied into revealed only when the overlay
	 * callback runs.
	 */
	boolean[] pendingReveal;
	private Bitmap backBitmap = null;
	private Bitmap readyBitmap = null;
	private Bitmap statusBitmap = null;
	private Bitmap[] cardBitmaps = new Bitmap[3];
	private Bitmap peekTag;
	private SeatPanel avatarView;
	private ChipFlyer chipPanel;
	private ChatBubble emotionPanel;
	private ScorePopup actionPanel;
	private ActionAnimation cardPanel;
	public GiftFlight animator;
	
	/** 标识座位位置 是在牌桌上的位置的左边还是右边  true为左边 false为右边*/
	public boolean isLeftSide;
	/**
	 * Vertical lift of seat 0's three cards above seatY[0].
	 */
	private int backOffset;
	/** 座位状态 */
	private SeatState state;
	/** 玩家名字 */
	private String nickname = null;
	public String displayName = null;
	/** 头像索引值 */
	private byte seatType;
	/** 筹码数 */
	public int chips = 0;
	public int winScore = 0;
	/** 计时器 */
	public int timer = 0;
	/** 贵族等级 */
	public int level;
	/** 等级称号对应颜色 */
	public int rank;
	
	/**
	 * Remembered by playAnimation so SeatAnimationCallback can aim its follow-up animation at the
	 * same seat.
	 */
	int targetSeat;
	
	
	/**
	 * 座位构造函数
	 * 
	 * @param activity
	 *            游戏主界面
	 * @param images
	 *            游戏中各图片类
	 * @param seatIndex
	 *            座位索引
	 */
	public Seat(GameActivity activity, GameImages images, int seatIndex) {
		// With no activity, or a destroyed one, construction stops here and no sub-panels or
		// bitmaps are created.
		if (activity == null || activity.isDestroyed) {
			return;
		}
		this.activity = activity;
		this.seatIndex = seatIndex;
		this.images = images;

		avatarView = new SeatPanel(activity, images, this);
		chipPanel = new ChipFlyer(activity, seatIndex);
		emotionPanel = new ChatBubble(activity, images, seatIndex);
		actionPanel = new ScorePopup(activity, images, seatIndex);
		cardPanel = new ActionAnimation(activity, images, this);
		animator = new GiftFlight(activity);
		// Seats 0 to 2 count as the left side and higher indices as the right.
		if (seatIndex <= 2) {
			isLeftSide = true;
		} else {
			isLeftSide = false;
		}
		// Seat 0 draws three card slots that all start as cardFace; every other seat draws one
		// avatarBitmap.
		if (this.seatIndex == 0) {
			backBitmap = images.cardFace;
			backOffset = 83;
			backBitmaps = new Bitmap[3];
			for (int idx = 0; idx < backBitmaps.length; idx++) {
				backBitmaps[idx] = backBitmap;
			}
		} else {
			avatarBitmap = images.cardBack;
		}
		// All four match-room arrays hold one entry per card, three in total.
		if (activity.isMatchRoom()) {
			peekIds = new byte[3];
			peekBitmaps = new Bitmap[3];
			revealed = new boolean[3];
			pendingReveal = new boolean[3];
			peekTag = activity.loadBitmap(R.drawable.game_qw_tag);
		}
		// Starting in S_GETOUT keeps isSeated false until setState is called.
		state = SeatState.S_GETOUT;
	}

	/**
	 * 动画更新
	 */
	public final void updateLayers() {
		chipPanel.advance();
		emotionPanel.update();
		actionPanel.update();
		cardPanel.update();
		animator.update();
		// Outside the finished phase hideCards is cleared on every frame, so a true value holds
		// only while the play manager reports finished.
		if (!activity.getGameTable().getPlayManager().isFinished())
			hideCards = false;
	}

	/**
	 * 重置座位
	 */
	public final void reset() {
		timer = 0;
		lastAction = 0;
		showBadge = false;
		cardsOpen = false;
		hideCards = false;
		chipPanel.reset();
		cardPanel.stop();
		setStage(0);
		playing = false;
		// Only slots below cardCount can have been filled, so clearing those is enough before
		// cardCount returns to 0.
		for (int idx = 0; idx < cardCount; idx++)
			cardBitmaps[idx] = null;
		cardCount = 0;
		// Puts seat 0's loaded card faces back to the placeholder so they do not carry into the
		// next round.
		if (seatIndex == 0) {
			for (int idx = 0; idx < backBitmaps.length; idx++) {
				backBitmaps[idx] = backBitmap;
			}
		}
		// These arrays are null outside match rooms, so the check avoids a NullPointerException.
		if (activity.isMatchRoom()) {
			for (int idx = 0; idx < 3; idx++) {
				peekIds[idx] = 0;
				peekBitmaps[idx] = null;
				revealed[idx] = false;
				pendingReveal[idx] = false;
			}
			peekCount = 0;
			revealCount = 0;
		}
	}

	/**
	 * 发一张牌
	 */
	public final void addCard(byte card) {
		// A fourth or later card is dropped and no UI message is posted for it.
		if (cardCount < 3) {
			cardIds[cardCount] = card;
			cardCount++;

			if (this.seatIndex == 0) {
				activity.getGameTable().getPlayManager().getOperatePanel().hide();
				// In normal rooms button 1 turns on from the second card dealt onward (extraCount
				// 2); in other rooms only when the third card arrives (cardCount 3).
				if (activity.isNormalRoom()) {
					extraCount++;
					if (extraCount >= 2)
						activity.getGameTable().getPlayManager()
								.setButtonEnabled(1, true);
				} else {
					if (cardCount == 3)
						activity.getGameTable().getPlayManager()
								.setButtonEnabled(1, true);
				}
			}
			// The message code encodes the seat: seat 0 posts 8 and seat 3 posts 11.
			activity.getUiHandler().sendEmptyMessage(this.seatIndex + 8);
		}
	}

	/**
	 * 设置标签
	 */
	public final void setAction(int action) {
		lastAction = action;
		if (seatIndex == 0) {
			if (activity.isNormalRoom()) {
				tagCount++;
			}
			activity.getGameTable().getPlayManager().getBetPanel().hide();
			activity.getGameTable().getPlayManager().setButtonEnabled(2, true);
		}
		// Action 8 calls play with 75 for seatType 1 and 73 otherwise; draw also shows
		// doubleBadge8 for action 8 and doubleBadge4 for action 4.
		if(action == 8){
			if(seatType==1){
				activity.getGameDialogs().play(75);
			}else{
				activity.getGameDialogs().play(73);
			}
		}
	}

	/**
	 * 设置已看数据
	 */
	public final void onPeekCard(int index, byte card) {
		Logger2.info("gamePlay", "-- 玩家[" + this.seatIndex + "]被透视第["
				+ index + "]张牌，数据为:" + card);
		if (activity.isMatchRoom()) {
			// At most two peeks are stored; an index of 3 or more is ignored, and a negative index
			// would throw.
			if (index < 3 && peekCount < 2) {
				peekIds[index] = card;
				peekCount++;
				// When the side panel calls back, SeatBitmapLoader runs loadPeekBitmaps to build
				// the images for the new peek.
				activity.getGameTable().getSeatManager().getSidePanel()
						.start(seatIndex, new SeatBitmapLoader(this));
			}
		}
	}

	/**
	 * 设置某阶段某座位总筹码
	 */
	public final void setSomeCount(int count, int seat) {
		// A count of zero or less launches no chips.
		if (count > 0) {
			chipPanel.launch(count, seat);
		}
	}

	/**
	 * 设置动画
	 */
	public final void playAnimation(int target, int kind, byte flag) {
		targetSeat = target;
		// With flag 1 the chat panel receives this seat and the target, and the animation gets a
		// callback that starts a kind-6 animation to the same target.
		if (flag == 1) {
			activity.getChatPanel().onFriendAdded(seatIndex, target);
			animator.start(seatIndex, target, kind, new SeatAnimationCallback(this));
		} else
			animator.start(seatIndex, target, kind, null);
	}

	public final void draw(Canvas canvas, Paint paint) {
		avatarView.draw(canvas, paint);
		// Cards, badges and the card animation appear only in STATE_PLAY while this seat is
		// playing; the ready icon, chips, bubble and popup are drawn in any state.
		if (activity.getGameTable().getState() == GameState.STATE_PLAY
				&& playing) {
			if (cardCount > 0) {
				for (int idx = 0; idx < cardCount; idx++) {
					// Small card images are placed from labelX 15 pixels apart, so card 2 sits 30
					// pixels right of card 0.
					activity.getPresenter().drawBitmap(cardBitmaps[idx], GameImages.labelX[seatIndex]
							+ idx * 15, GameImages.labelY[seatIndex], canvas,
							paint);
				}
			}
			// Peek images use the same positions, so they cover the dealt-card images there.
			if(peekCount > 0){
				for (int idx = 0; idx < 3; idx++) {
					activity.getPresenter().drawBitmap(peekBitmaps[idx], GameImages.labelX[seatIndex]
							+ idx * 15, GameImages.labelY[seatIndex], canvas,
							paint);
				}
			}
			if (!hideCards) {
				if (seatIndex == 0) {
					for (int idx = 0; idx < 3; idx++) {
						// Open cards draw the three loaded images 65 pixels apart; closed cards
						// repeat the single backBitmap at the same three spots.
						if (cardsOpen) {
							activity.getPresenter().drawBitmap(backBitmaps[idx],
									GameImages.seatX[0] + idx * 65, GameImages.seatY[0]
											- backOffset, canvas, paint);
							if (activity.isMatchRoom()
									&& revealed[idx]) {
								// These fixed coordinates match the position updateCards gives the
								// overlay (325 + index × 65, 250).
								activity.getPresenter().drawBitmap(peekTag, 325
										+ idx * 65, 250.0F, canvas, paint);
							}
						} else {
							activity.getPresenter().drawBitmap(backBitmap,
									GameImages.seatX[0] + idx * 65, GameImages.seatY[0]
											- backOffset, canvas, paint);
						}
					}
				} else {
					activity.getPresenter().drawBitmap(avatarBitmap, GameImages.chipX[seatIndex],
							GameImages.chipY[seatIndex], canvas, paint);
				}
				if (statusBitmap != null)
					activity.getPresenter().drawBitmap(statusBitmap, GameImages.faceX[seatIndex],
							GameImages.faceY[seatIndex], canvas, paint);
				if (showBadge)
					activity.getPresenter().drawBitmap(images.avodBadge, GameImages.cardX[seatIndex],
							GameImages.cardY[seatIndex], canvas, paint);
				if (lastAction == 8)
					activity.getPresenter().drawBitmap(images.doubleBadge8, GameImages.bubbleX[seatIndex],
							GameImages.bubbleY[seatIndex], canvas, paint);
				else if (lastAction == 4)
					activity.getPresenter().drawBitmap(images.doubleBadge4, GameImages.bubbleX[seatIndex],
							GameImages.bubbleY[seatIndex], canvas, paint);
			}
			// The dealer badge goes to the seat whose index equals the score board's stake level.
			if (activity.getGameTable().getScoreBoard().getStakeLevel() == seatIndex)
				activity.getPresenter().drawBitmap(images.dealerBadge,
						GameImages.timerX[seatIndex], GameImages.timerY[seatIndex],
						canvas, paint);
			cardPanel.draw(canvas, paint);
		}
		if (readyBitmap != null)
			activity.getPresenter().drawBitmap(readyBitmap, GameImages.faceX[seatIndex],
					GameImages.faceY[seatIndex], canvas, paint);
		chipPanel.draw(canvas, paint);
		emotionPanel.draw(canvas, paint);
		actionPanel.draw(canvas, paint);
	}

	/**
	 * 初始化玩家信息
	 */
	public final void applyPlayerInfo(PlayerProfileMessage info) {
		String s = info.getNickname();
		if (s != null) {
			// Names longer than six characters are cut to six plus "..", so an eight-character
			// name shows as six characters and two dots; a null name keeps the previous one.
			final int maxCharCount = 6;
			nickname = s.length() > maxCharCount ? (s.substring(0, maxCharCount) + "..") : s;
		}
		seatType = info.getRank();
		// The win count is used as a SeatState ordinal, so a value outside 0 to 7 would throw in
		// setState.
		setState(info.getWinCount());
		short l = info.getVipLevel();
		// Match rooms force level 0; other rooms clamp it to at most 4, and a negative value
		// leaves the old level. draw indexes vipIcons with level minus 1.
		if (this.activity.isMatchRoom()) {
			this.level = 0;
		} else {
			if (l > 4)
				l = 4;
			if (l >= 0)
				this.level = l;
		}
		activity.getGameTable().getTableView().updateHead(seatIndex);
	}

	/**
	 * 设置初始情况
	 */
	public final void applyRoomInfo(RoundResultMessage info) {
		// In a special room that is not a contest, setChips runs twice and the extraC value is the
		// one that stays.
		if (!activity.getGameTable().isContest())
			setChips(info.getChips());
		if (activity.getGameTable().isSpecialRoom())
			setChips(info.getExtraC());
		// The title and colour always come from getChips, even when extraC is the chip value
		// shown.
		int l = info.getChips();
		displayName = GameApplication.getInstance().levelTitle(l);

		this.rank = GameImages.levelColor(GameApplication.getInstance().findLevelIndex(l));
	}

	public final void setChatText(String text) {
		emotionPanel.showText(text);
	}

	/**
	 * 设置已看牌的位图
	 */
	public final void onCardsDealt(byte[] cardbytes) {
		if (activity.isMatchRoom()) {
			this.activity.getGameTable().getPlayManager().getHpCardPanel().hide();
			updateCards(cardbytes);
			revealCount++;
			// From the second dealt-cards event of the round onward, button 4 is enabled.
			if (revealCount >= 2) {
				activity.getGameTable().getPlayManager()
						.setButtonEnabled(4, true);
			}
		}
	}

	/**
	 * 释放头像的SeatPanel
	 */
	public final void releaseAvatar() {
		if (avatarView != null) {
			avatarView.release();
		}
	}

	/**
	 * 设置是否玩家看
	 */
	public final void setShowBadge(byte state) {
		// Any nonzero byte turns the badge on; for seat 0 the result panel is hidden and button 3
		// is enabled whether it was turned on or off.
		showBadge = state != 0;
		if (seatIndex == 0) {
			if (showBadge) {
				activity.getGameTable().getPlayManager().enableThirdButton();
				if (activity.isNormalRoom()) {
					riskCount++;
				}
			}
			activity.getGameTable().getPlayManager().getResultPanel().hide();
			activity.getGameTable().getPlayManager()
					.setButtonEnabled(3, true);
		}
	}

	/**
	 * 设置筹码数
	 */
	public final void setChips(int value) {
		// Negative values are stored as 0.
		chips = (value < 0) ? 0 : value;
	}

	/**
	 * 更新卡牌信息
	 */
	public final void updateCards(byte[] cardbytes) {
		// For seat 0 in match rooms, the first slot whose value changed is flagged and the overlay
		// is started at that card; the break limits each call to one flagged slot. The new array
		// must hold at least three values.
		if (seatIndex == 0 && activity.isMatchRoom()) {
			for (int idx = 0; idx < 3; idx++) {
				if (cards[idx] != cardbytes[idx]) {
					pendingReveal[idx] = true;
					activity
							.getGameTable()
							.getSeatManager()
							.getOverlay()
							.start(idx * 65 + 325, 250,
									new SeatFlagSync(this));
					break;
				}
			}
		}
		// The caller's array is kept as is, so changes the caller makes later show up in cards.
		cards = cardbytes;
		activity.getUiHandler().sendEmptyMessage(7);
	}

	/**
	 * 取得卡牌数量
	 */
	public final int getCardCount() {
		return cardCount;
	}

	/**
	 * 发一张特殊牌
	 */
	public final void onSpecialCard(byte card) {
		cardPanel.start(card);
	}

	/**
	 * 设置玩家状态
	 */
	public final void setState(int index) {
		// Cleared first so only the S_READY case leaves the ready icon.
		readyBitmap = null;
		// Any state without a case here, such as S_FREE, changes only the state and readyBitmap.
		state = SeatState.values()[index];
		switch (state) {
		case S_GETOUT:// 离开
			Logger2.info("gamePlay", "------ 玩家[" + this.seatIndex + "] 离开");
			playing = false;	
			setChips(0);		
			// Leaving returns other seats to their default avatar; seat 0 keeps its own.
			if (this.seatIndex != 0)
				avatarView.setAvatar(null);			
			break;
		case S_SIT:// 坐下
			Logger2.info("gamePlay", "------ 玩家[" + this.seatIndex + "] 坐下");
			playing = false;			
			break;
		case S_READY:// 准备
			Logger2.info("gamePlay", "------ 玩家[" + this.seatIndex + "] 准备");
			readyBitmap = images.readyIcon;
			if(seatType==1){
				activity.getGameDialogs().play(37);
			}else{
				activity.getGameDialogs().play(27);
			}
			
			break;
		case S_PLAYING:// 游戏中
			Logger2.warn("gamePlay", "------ 玩家[" + this.seatIndex + "] 游戏中");

			playing = true;
			break;
		case S_OFFLINE:// 断线
			Logger2.warn("gamePlay", "------ 玩家[" + this.seatIndex + "] 断线");
			break;
		case S_LOOKON:// 旁观
			Logger2.warn("gamePlay", "------ 玩家[" + this.seatIndex + "] 旁观");
			break;
		case S_GETOUTATPLAYING:// 离开了还在游戏中
			Logger2.info("gamePlay", "------ 玩家[" + this.seatIndex + "] 离开了还在游戏中");
			break;
		}
	}

	/**
	 * 设置牌数据
	 */
	public final void setCards(byte[] cardbytes) {
		cards = cardbytes;
	}
	/**
	 * 取得额外卡牌数
	 */
	public final int getExtraCount() {
		return extraCount;
	}
	/**
	 * 取得未看牌的位图
	 */
	public final Bitmap getCardBitmap(int index) {
		// Returns null for seats other than 0, whose backBitmaps is null; a negative index would
		// throw.
		if (index < 3 && backBitmaps != null)
			return backBitmaps[index];
		return null;
	}
	/**
	 * 取得标签数
	 * @return Tag数.
	 */
	public final int getTagCount() {
		return tagCount;
	}

	/**
	 * 设置阶段
	 */
	public final void setStage(int index) {
		// canset marks stages 2 to 4, which swap other seats' image to cardFail; a stage outside 0
		// to 4 only clears statusBitmap.
		boolean canset = false;
		statusBitmap = null;
		stage = index;
		switch (stage) {
		case 0:// 初始化
			avatarBitmap = images.cardBack;
			break;
		// For seat 0, match rooms disable button 4, normal rooms enable button 1 only when
		// extraCount is at least 2, and other rooms disable button 1.
		case 1:// 亮牌
			cardsOpen = true;
			if (this.seatIndex == 0) {
				this.activity.getUiHandler().sendEmptyMessage(7);
				activity.getGameDialogs().play(10);
				this.activity.getGameTable().getPlayManager().enableThirdButton();
				if(activity.isMatchRoom()){
					activity.getGameTable().getPlayManager()
					.setButtonEnabled(4, false);
				}else if (activity.isNormalRoom()) {
					if(extraCount >= 2){
						activity.getGameTable().getPlayManager()
						.setButtonEnabled(1, true);
					}else{
						activity.getGameTable().getPlayManager()
						.setButtonEnabled(1, false);
					}
				}else{
					activity.getGameTable().getPlayManager()
					.setButtonEnabled(1, false);
				}
			} else {
				statusBitmap = images.statusIcons[0];
			}
			break;
		case 2:// 弃牌
			statusBitmap = images.statusIcons[1];
			canset = true;
			if (this.seatIndex == 0) {
				this.activity.getGameTable().getPlayManager().enableAllButtons();
			}
			activity.getGameDialogs().play(12);
			break;
		case 3:
			statusBitmap = images.statusIcons[2];
			canset = true;
			break;
		case 4:
			statusBitmap = images.statusIcons[3];
			canset = true;
			break;
		}
		if (canset == true && this.seatIndex != 0) {
			avatarBitmap = images.cardFail;
		}
	}

	/**
	 * 获取风险分.
	 * @return the riskCount 风险分.
	 */
	public final int getRiskCount() {
		return riskCount;
	}

	public final void onBet(int action) {
		emotionPanel.showPreset(action);
	}

	/**
	 * 加载已看牌的位图
	 */
	public final void loadPeekBitmaps() {
		if (peekCount > 0) {
			for (int idx = 0; idx < 3; idx++) {
				// Only nonzero ids that have no bitmap yet are loaded, so calling this again does
				// not reload existing images.
				if (peekIds[idx] > 0 && peekBitmaps[idx] == null) {
					peekBitmaps[idx] = activity
							.getCardBitmapAlt(peekIds[idx]);
				}
			}
		}
	}

	public final void setTimer(int index) {
		timer = index;
		actionPanel.show(timer);
	}

	/**
	 * <code>getPeekCards</code> .
	 * @return 已看牌的数据.
	 */
	public final byte[] getPeekCards() {
		return peekIds;
	}

	/**
	 * <code>getPeekCount</code> .
	 * <p>get the count of seen cards.</p>
	 * @return 表示已经透视的数量.
	 */
	public final int getPeekCount() {
		return peekCount;
	}

	/**
	 * <code>getRevealCount</code> .
	 * <p>get the number of open card count in this round.</p>
	 * @return 表示已经开牌的个数.
	 */
	public final int getRevealCount() {
		return revealCount;
	}

	/**
	 * <code>showCardsReveal</code> .
	 * <p>to show cards.</p>
	 */
	public final void showCardsReveal() {
		activity.getGameDialogs().play(10);
		// Fills the small card images that draw shows next to the seat.
		for (int idx = 0; idx < cardCount; idx++)
			cardBitmaps[idx] = activity.getCardBitmapAlt(cardIds[idx]);
	}

	/**
	 * <code>getAvatarView</code> .
	 * <p>获取头像和玩家的信息栏的视图.</p>
	 * @return 信息栏Panel的View.
	 */
	public final SeatPanel getAvatarView() {
		return avatarView;
	}

	/**
	 * <code>getNickname</code> .
	 * <p>获取玩家昵称.</p>
	 * @return 玩家昵称.
	 */
	public final String getNickname() {
		return nickname;
	}

	/**
	 * <code>getSeatType</code> .
	 * <p>获取seat的类型.</p>
	 * @return seatType Seat类型.
	 */
	public final byte getSeatType() {
		return seatType;
	}

	/**
	 * <code>isCardsOpen</code> .
	 * <p>表示是否已开牌.</p>
	 * @return 表示已开牌的真假.
	 */
	public final boolean isCardsOpen() {
		return cardsOpen;
	}

	/**
	 * <code>getCards</code> .
	 * <p>获取牌数组.</p>
	 * @return 牌数组.
	 */
	public final byte[] getCards() {
		return cards;
	}
	/**
	 * <code>canAct</code> .
	 * <p>true if could act, else false.</p>
	 * @return 检测是否已经可以进行操作.
	 */
	public final boolean canAct() {
		// A seat can act only while it is in the game and its badge is off.
		return !showBadge && isInGame();
	}
	
	/**
	 * <code>canPeek</code> .
	 * <p>表示是否可以透视.</p>
	 * @return 表示是否可以透视.
	 */
	public final boolean canPeek() {
		return isInGame() && peekCount < 2;
	}

	/**
	 * <code>isSeated</code> .
	 * <p>true if this player has sat.</p>
	 * @return 表示玩家是否已经坐下.
	 */
	public final boolean isSeated() {
		return state != SeatState.S_GETOUT;
	}

	/**
	 * <code>isPlaying</code> .
	 * <p>condition of playing.</p>
	 * @return 表示玩家是否已经可以游戏.
	 */
	public final boolean isPlaying() {
		return playing;
	}
	/**
	 * <code>isInGame</code> .
	 * <p>true if in playing.</p>
	 * @return 表示玩家是否已在游戏阶段.
	 */
	public final boolean isInGame() {
		// An offline player still counts as in the game.
		return state == SeatState.S_PLAYING
				|| state == SeatState.S_OFFLINE;
	}

	/**
	 * <code>loadCardBitmaps</code> .
	 * <p>转换牌为Bitmap.</p>
	 */
	public final void loadCardBitmaps() {
		if (this.seatIndex == 0) {
			for (int idx = 0; idx < 3; idx++)
				backBitmaps[idx] = activity.getCardBitmap(cards[idx]);
			// Seat 0's cards are copied into the rule panel only when that panel is initialized
			// and its bet count is still 0.
			if (activity.getGameTable().getRulePanel().isInitialized() == true
					&& activity.getGameTable().getRulePanel().getBetCount() == 0)
				for (int idx = 0; idx < 3; idx++)
					activity.getGameTable().getRulePanel().setSlotBitmap(idx, backBitmaps[idx]);
		}
	}

	/**
	 * <code>isTimerOn</code> .
	 * @return 筹码面板是否处于活动状态。
	 */
	public final boolean isTimerOn() {
		return chipPanel.active;
	}

	public final void cancelTimer() {
		emotionPanel.showAnimation();
	}

	/**
	 * <code>isEmotionShown</code> .
	 * @return 表情面板是否启用
	 */
	public final boolean isEmotionShown() {
		return emotionPanel.enabled;
	}

	public final void hideEmotion() {
		emotionPanel.showTooFast();
	}
}

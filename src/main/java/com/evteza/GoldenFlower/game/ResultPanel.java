/*
 * Builds and draws the end-of-hand settlement panel. setResult fills up to five rows (name,
 * win/lose label, score, cards, avatar) from a GameResult and may submit task-completion requests.
 * prepare picks the bitmaps and, in match rooms, starts the tag animation. draw renders only while
 * isShown. hide and tick end the display, with tick forcing hide after a timeout. currentSeat,
 * isHighlighted and isRevealed are shared with the animation callbacks, which reveal highlighted
 * rows one at a time.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.game.message.GameResult;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.c.a.ActivityRequests;
import com.evteza.c.a.TaskRequests;
import com.evteza.b.ReceiveListener;
import com.kldyj.dz.R;

/**
 * 结算面板（游戏结算信息）
 */
public final class ResultPanel {
	/** 游戏 */
	private GameActivity activity;
	
	/** 赢的状态图 */
	private Bitmap winBitmap;
	/** 输的状态图 */
	private Bitmap loseBitmap;
	/** 当前的状态 */
	private Bitmap statusBitmap;
	/** 标签 */
	private Bitmap tagBitmap;
	/** 获胜者信息的底图 */
	private Bitmap tipBackground;
	/** 牌 */
	public byte[][] cards = new byte[5][3];

	/** 默认头像 */
	private Bitmap defaultAvatarBitmap;
	/** 背景图 */
	private Bitmap winBackground;
	/** 晋级状态 */
	private Bitmap[] statusBitmaps;
	/** 当前的状态索引：0为晋级失败，1为晋级 */
	private int statusIndex;
	/** 玩家结果 */
	private boolean hasPlayerResult;
	/**
	 * Set in setResult when relative seat 0 has a positive win amount. prepare uses it for the win
	 * icon and for play(14).
	 */
	private boolean isPlayerWinner;
	/** 牌背图 */
	private Bitmap placeholderBitmap;
	/**
	 * Per row and card position, either the face bitmap or the card back; filled by prepare.
	 */
	private Bitmap[][] cardBitmaps = new Bitmap[5][3];
	
	/** 动画 */
	TagAnimation animator;
	/** 是否亮牌 */
	public boolean[] isActive = new boolean[5];
	
	/** 是否高亮 */
	boolean[] isHighlighted = new boolean[5];
	/** 标签是否已展示 */
	boolean[] isRevealed = new boolean[5];
	/**
	 * Indexed by relative seat, not by row. Seat 0 and every opponent paired with the local seat
	 * in the result are set, and these flags decide which rows show face-up cards.
	 */
	public boolean[] isWinnerSeat = new boolean[5];
	/**
	 * Row whose tag is animating now. It starts at the first highlighted row and is advanced by
	 * the callbacks until no highlighted row follows.
	 */
	int currentSeat;
	/** 联网 */
	private ReceiveListener receiver = new CommonRspListener(this);
	/** 上报的任务类型 */
	int resultType;
	
	public ResultPanel(GameActivity activity) {
		this.activity = activity;
		
		// 尝试加载底图
		winBackground = activity.loadBitmap(R.drawable.game_clearbg);
		tipBackground = activity.loadBitmap(R.drawable.game_clearbg2);
		defaultAvatarBitmap = activity.loadBitmap(R.drawable.game_pphoto2);
		
		// Source rectangles are scaled to the screen, while destination rectangles are set later
		// in design coordinates, which the presenter is given alongside them.
		srcRectAvatar.set(0, 0, (int)ScreenScaler.scaleX(62), (int)ScreenScaler.scaleY(62));
		
		srcRectCard.set(0, 0, (int)ScreenScaler.scaleX(55), (int)ScreenScaler.scaleY(44));
		
		// 初始化行高、字符宽度
		activity.getGameTable().cardDeck.measureText(24,"小");
		// One character "小" measured at size 24 gives charWidth, used in draw to centre the score
		// strings.
		charWidth = activity.getGameTable().cardDeck.getWidth();
		rowHeight = activity.getGameTable().cardDeck.getHeight();
		resultType = 0;
		
		if (activity.isMatchRoom()) {
			statusBitmaps = new Bitmap[2];
			statusBitmaps[0] = activity.loadBitmap(R.drawable.game_qw_cqstatus_0);
			statusBitmaps[1] = activity.loadBitmap(R.drawable.game_qw_cqstatus_1);
			tagBitmap = activity.loadBitmap(R.drawable.game_qw_tag);
			animator = new TagAnimation(activity);
		} else {
			winBitmap = activity.loadBitmap(R.drawable.game_clearwin);
			loseBitmap = activity.loadBitmap(R.drawable.game_clearlose);
			
		}
	}
	
	/**
	 * 准备展示结算面板
	 */
	public void prepare() {
		// Repeated calls while shown do nothing, so a new result needs hide() before it is shown
		// again.
		if (!isShown) {
			// 玩家输赢，显示不同的图标
			if (!activity.isMatchRoom() && hasPlayerResult) {
				if (isPlayerWinner) {
					statusBitmap = winBitmap;
				} else {
					statusBitmap = loseBitmap;
				}
			}
			
			placeholderBitmap = activity.getGameTable().getSeatManager().getAssets().cardBack;
			
			// 展示的牌
			for (int i=0; i<rows; i++) {
				// Face cards only when the local player took part and the row is active; otherwise
				// all three cards show the back.
				if (hasPlayerResult && isActive[i]) {
					for (int j=0; j<3; j++) {
						cardBitmaps[i][j] = activity.getCardBitmap(cards[i][j]);
					}
				} else {
					for (int j=0; j<3; j++) {
						cardBitmaps[i][j] = placeholderBitmap;
					}
				}
			}
			
			// 显示最大获胜者信息
			if (winnerName != null) {
				tipBackground = activity.loadBitmap(R.drawable.game_clearbg2);
			}
			// 玩家获胜
			if (isPlayerWinner) {
				activity.getGameDialogs().play(14);
			}
			
			if (activity.isMatchRoom()) {	// 比赛场
				currentSeat = 0;
				for (int i=0; i<5; i++) {
					if (isHighlighted[i]) {		// 高亮用于展示动画
						// A highlighted index at or beyond rows is an empty row, so no animation
						// starts.
						if (i >= rows) {
							break;
						}
						currentSeat = i;
						animator.start(660, i*50+158, new BetRevealCallback(this));
						break;
					}
				}
			}
			
			isShown = true;
		}
	}
	/** 是否展示 */
	boolean isShown;
	/** 获胜者名 */
	private String winnerName;
	/** 获胜者分值 */
	private String winnerScore;
	
	private Rect srcRectAvatar = new Rect();
	Rect destRectAvatar = new Rect();
	Rect srcRectCard = new Rect();
	Rect destRectCard = new Rect();
	
	/**
	 * 展示
	 */
	public void draw(Canvas canvas, Paint paint) {
		// Does nothing until prepare has set isShown.
		if (isShown) {
			// 展示区域
			activity.getPresenter().drawBitmap(winBackground, 70, 23, canvas, paint);
			// 展示晋级状态
			if (activity.isMatchRoom()) {
				activity.getPresenter().drawBitmap(statusBitmaps[statusIndex], 158, 30, canvas, paint);
			} else {
				if (hasPlayerResult) {
					activity.getPresenter().drawBitmap(statusBitmap, 156, 48, canvas, paint);
				}
			}
			
			paint.setTextSize(ScreenScaler.scaleX(24));
			
			// 展示结果列表
			for (int i=0; i<rows; i++) {
				int y = i*50+161;
				// Centres text in the 50-unit row: with y = 161 (row 0) and rowHeight 24, textY =
				// 161 + 50 - 13 = 198.
				int textY = y+50-(50-rowHeight)/2;
				destRectAvatar.set(100, y+1, 148, y+48);
				// 头像
				if (avatars[i] != null && !avatars[i].isRecycled()) {
					activity.getPresenter().drawBitmapRect(avatars[i], srcRectAvatar, destRectAvatar, canvas, paint);
				} else {
					activity.getPresenter().drawBitmapRect(defaultAvatarBitmap, srcRectAvatar, destRectAvatar, canvas, paint);
				}
				
				paint.setColor(0xFFF1E7FF);
				activity.getPresenter().drawText(names[i], 155, textY, canvas, paint);
				// Row 0's label and score are drawn in gold. The colour is reset to the light text
				// colour at the start of each row.
				if (i == 0) {
					paint.setColor(0xFFFFD700);
				}
				activity.getPresenter().drawText(resultLabels[i], 360, textY, canvas, paint);
				// Centres the score in a 158-wide column: "1500" with charWidth 24 starts at 430 +
				// (158 - 96) / 2 = 461.
				activity.getPresenter().drawText(scores[i], 430+(158-scores[i].length()*charWidth)/2, textY, canvas, paint);
				
				// 展示的牌
				for (int j=0; j<3; j++) {
					int x = 596+j*22;
					destRectCard.set(x, y+3, x+55, y+44);
					activity.getPresenter().drawBitmapRect(cardBitmaps[i][j], srcRectCard, destRectCard, canvas, paint);
				}
				
				// 展示高亮标签
				if (activity.isMatchRoom() && isHighlighted[i] && isRevealed[i] ) {
					activity.getPresenter().drawBitmap(tagBitmap, 660, i*50+158, canvas, paint);
				}
			}
			
			// 展示动画
			if (activity.isMatchRoom()) {	// 比赛场
				animator.draw(canvas, paint);
			}
			
			// 展示最大获胜者信息
			if (winnerName != null) {
				activity.getPresenter().drawBitmap(tipBackground, 10, 390, canvas, paint);

				paint.setColor(0xFFE80000);
				paint.setTextSize(ScreenScaler.scaleX(30));
				// 名称的绘制需要居中
				activity.getGameTable().cardDeck.measureText(30,winnerName);
				// Centres the winner's name in a 240-wide area starting at 150, using a fresh
				// measurement at size 30.
				activity.getPresenter().drawText(winnerName, 150+ (240-activity.getGameTable().cardDeck.getWidth())/2, 455, canvas, paint);
				activity.getPresenter().drawText(winnerScore, 570, 455, canvas, paint);
			}
		}
	}
	
	/** 结算行数 */
	private int rows;
	
	/** 结算 */
	public void setResult(final GameResult result) {
		// 获取输赢信息，计算
		for (int i=0; i<5; i++) {
			isWinnerSeat[i] = false;
		}
		// Relative seat 0 is the local player. If that seat is not playing, no row shows face
		// cards and the player's own win flag stays false.
		if(!activity.getGameTable().getSeatManager().getSeat(0).isPlaying()){
			hasPlayerResult = false;
		}else{
			hasPlayerResult = true;
			isWinnerSeat[0] = true;
			
			int mySeat = GameNetHandler.getMySeat();
			// Each of getFlag() entries holds a pair of absolute seats. When the local seat is one
			// of the pair, the other one, converted to a relative seat, is flagged. If neither
			// matches, seat stays 0, which is already set.
			for (int i=0; i<result.getFlag(); i++) {
				int seat = 0;
				if (mySeat == result.getCards()[i][0]) {
					seat = GameNetHandler.toRelativeSeat(result.getCards()[i][1]);
				} else if (mySeat == result.getCards()[i][1]) {
					seat = GameNetHandler.toRelativeSeat(result.getCards()[i][0]);
				}
				
				isWinnerSeat[seat] = true;
			}
			
			// 新手场与中级场累计10局后上报任务
			int roomLevel = activity.getRoomInfo().getLevel();
			// The counter is stored in GameApplication and grows by one each settled hand until
			// the task is marked done. At 10 or more, every hand submits task 12 (level 0) or 13
			// (level 1) again.
			if(roomLevel == 0 && !GameApplication.getInstance().isNewHand()){
				int handCount = GameApplication.getInstance().getNewHandCount()+1;
				GameApplication.getInstance().setNewHandCount(handCount);
				if(handCount >= 10){
					resultType = 1;
					TaskRequests.getInstance().requestSubmitTaskDone(12, receiver);
				}
			}else if(roomLevel == 1 && !GameApplication.getInstance().isMiddleHand()){
				
				int handCount = GameApplication.getInstance().getMiddleHandCount()+1;
				GameApplication.getInstance().setMiddleHandCount(handCount);
				if(handCount >= 10){
					resultType = 2;
					TaskRequests.getInstance().requestSubmitTaskDone(13, receiver);
				}
			}
		}
		
		/** 玩家的赢分值 */
		int maxWinAmount = 0;
		
		isPlayerWinner = false;
		// 比赛场
		if (activity.isMatchRoom()) {
			// New arrays instead of clearing the old ones. The callbacks read these fields through
			// the panel, so they see the new arrays.
			isHighlighted = new boolean[5];
			isRevealed = new boolean[5];
			
			// The number of winners is also the first row for losers, so winners fill rows 0 to
			// count-1 in seat order.
			int count = 0;
			for (int i=0; i<5; i++) {
				if (result.getWinAmount(i) > 0) {
					count++;
				}
			}
			
			boolean[] temp = activity.getGameTable().getPlayManager().getSnatchPanel().getPlayerFlags();
			// The status image chosen here is drawn at statusIndex.
			if (activity.getGameTable().getPlayManager().getSnatchPanel().getChipPlayerCount() > 0) {
				// 我晋级
				statusIndex = 1;
			} else {
				statusIndex = 0;
			}
			
			rows = 0;
			int tempRow = 0;
			for (int i=0; i<5; i++) {
				int temp1 = GameNetHandler.toRelativeSeat(i);
				int amount = result.getWinAmount(i);

				if (amount > 0) {		// 赢
					names[tempRow] = result.getName(i);
					resultLabels[tempRow] = "胜";
					scores[tempRow] = String.valueOf(amount);
					remarks[tempRow] = String.valueOf(result.getWinScore(i));
					cards[tempRow] = result.getCardsBackup()[i];
					
					// 是否亮牌
					if (isWinnerSeat[temp1] || temp[temp1]) {
						isActive[tempRow] = true;
					} else {
						isActive[tempRow] = false;
					}
					
					seatIds[tempRow] = temp1;
					if (names[tempRow] != null && names[tempRow].equals(GameNetHandler.getSeat(temp1).getNickname())) {
						avatars[tempRow] = activity.getGameTable().getSeatManager().getSeat(temp1).getAvatarView().getAvatar();
					} else {
						avatars[tempRow] = activity.getGameTable().getSeatManager().getAssets().photoFrames[1];
					}
					// 玩家获胜
					if (temp1 == 0) {
						isPlayerWinner = true;
						maxWinAmount = Integer.valueOf(scores[tempRow]);
					}
					isHighlighted[tempRow] = temp[temp1];
					rows++;
					tempRow++;
				} else if (amount < 0 && rows < 5) {		// 输的排在赢的之后
					int row = count;
					names[row] = result.getName(i);
					resultLabels[row] = "负";
					scores[row] = String.valueOf(result.getWinAmount(i));
					remarks[row] = String.valueOf(result.getWinScore(i));
					cards[row] = result.getCardsBackup()[i];
					
					if (isWinnerSeat[temp1] || temp[temp1]) {
						isActive[row] = true;
					} else {
						isActive[row] = false;
					}
					
					seatIds[row] = temp1;
					if (names[row] != null && names[row].equals(GameNetHandler.getSeat(temp1).getNickname())) {
						avatars[row] = activity.getGameTable().getSeatManager().getSeat(temp1).getAvatarView().getAvatar();
					} else {
						avatars[row] = activity.getGameTable().getSeatManager().getAssets().photoFrames[1];
					}
					isHighlighted[row] = temp[temp1];
					rows++;
					count++;
				}
			}
		} else {
			// Non-match rooms keep row 0 for a winner and append losers from row 1. If several
			// seats win, the last one overwrites row 0.
			rows = 1;
			for (int i=0; i<5; i++) {
				int temp1 = GameNetHandler.toRelativeSeat(i);
				int amount = result.getWinAmount(i);
				
				if (amount > 0) {		// 赢
					names[0] = result.getName(i);
					resultLabels[0] = "胜";
					scores[0] = String.valueOf(amount);
					remarks[0] = String.valueOf(result.getWinScore(i));
					cards[0] = result.getCardsBackup()[i];
					
					isActive[0] = isWinnerSeat[temp1];
					
					seatIds[0] = temp1;
					if (names[0] != null && names[0].equals(GameNetHandler.getSeat(temp1).getNickname())) {
						avatars[0] = activity.getGameTable().getSeatManager().getSeat(temp1).getAvatarView().getAvatar();
					} else {
						avatars[0] = defaultAvatarBitmap;
					}
					if (temp1 == 0) {
						isPlayerWinner = true;
						maxWinAmount = Integer.valueOf(scores[0]);
					}
				} else if (amount < 0 && rows < 5) {		// 最多可有4个输的(负数)
					names[rows] = result.getName(i);
					resultLabels[rows] = "负";
					scores[rows] = String.valueOf(result.getWinAmount(i));
					remarks[rows] = String.valueOf(result.getWinScore(i));
					cards[rows] = result.getCardsBackup()[i];
					
					isActive[rows] = isWinnerSeat[temp1];
					
					seatIds[rows] = temp1;
					if (names[rows] != null && names[rows].equals(GameNetHandler.getSeat(temp1).getNickname())) {
						avatars[rows] = activity.getGameTable().getSeatManager().getSeat(temp1).getAvatarView().getAvatar();
					} else {
						avatars[rows] = defaultAvatarBitmap;
					}
					
					rows++;
				}
			}
			
			// In the last round of a contest, task 14 is submitted unless the challenge is already
			// marked. This happens whether or not the local seat was playing.
			if (activity.getGameTable().isContest() && activity.getGameTable().getScoreBoard().isLastRound() && !GameApplication.getInstance().isChallenge()) {
				resultType = 3;
				TaskRequests.getInstance().requestSubmitTaskDone(14, receiver);
			}
		}
		
		// 玩家赢分大于200万时请求
		if(isPlayerWinner && maxWinAmount > 2000000){
			ActivityRequests.getInstance().getActivityDetail(maxWinAmount,receiver);
		}
		
		// Called before the winner line below is recomputed.
		activity.onResultUpdated();
		
		// 最大的输赢信息
		winnerName = null;
		// The first seat in seat-manager order with a positive winScore becomes the tip line. If
		// there is none, winnerName stays null and draw skips the tip.
		for (int i=0; i<5; i++) {
			int temp = activity.getGameTable().getSeatManager().getSeat(i).winScore;
			if (temp > 0) {
				winnerName = GameNetHandler.getSeat(i).getNickname();
				winnerScore = String.valueOf(temp);
				break;
			}
		}
	}
	/** 名称 */
	private String[] names = new String[5];
	/** 输赢结果 */
	private String[] resultLabels = new String[5];
	/** 输赢分数 */
	private String[] scores = new String[5];
	/** 备注 */
	private String[] remarks = new String[5];
	/** 座位号 */
	private int[] seatIds = new int[5];
	/** 头像 */
	private Bitmap[] avatars = new Bitmap[5];
	/** 行高 */
	private int rowHeight;
	/** 字宽 */
	private int charWidth;

	/**
	 * 隐藏
	 */
	public void hide() {
		if (isShown) {
			if (!activity.isDestroyed) {
				if (activity.isMatchRoom()) {
					animator.stop();
					activity.getGameTable().getPlayManager().getSnatchPanel().reset();
				}
				// Sends the desk query only when the score board reports these two exact values.
				if(activity.getGameTable().getScoreBoard().valueAt(3) == 1 && 10000 == activity.getGameTable().getScoreBoard().getPlayerId()) {
					Logger2.info("gamePlay", "--- closeStatic 发送区域换桌消息");
					activity.getGameTable().getSeatRules().sendDeskQuery();
				}
			}
			isShown = false;
		}
	}
	
	private int timeoutTicks = 0;
	/**
	 * In match rooms, advances the tag animation while shown. It also counts calls while the end
	 * view is busy: after 50 counted calls, the 51st forces end-view state 6 and hides the panel.
	 * Any non-busy call resets the count.
	 */
	public void tick() {
		// 比赛场动画
		if (activity.isMatchRoom() && isShown) {
			animator.advance();
		}
		
		// 等待超时后结束结算
		if (activity.getGameTable().getGameEndView().busy) {
			if (timeoutTicks < 50) {
				timeoutTicks++;
			} else {
				activity.getGameTable().getGameEndView().setState(6);
				// 隐藏结算面板
				hide();
				timeoutTicks = 0;
			}
		} else {
			timeoutTicks = 0;
		}
	}
}

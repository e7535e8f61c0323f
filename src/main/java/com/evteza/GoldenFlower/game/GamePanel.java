/*
 * Runs the in-round controls: it holds the RoundState, five main action buttons, room-specific
 * prop buttons and a set of overlay panels, and dispatches drawing, touches and periodic updates
 * by state. Server events enter through onRoundStart, onCompare and onSnatch, which switch state,
 * and the first two restart the countdown for the acting seat with 25. When the acting seat is
 * relative seat 0, the button flags and shop item flags from the message are applied. The
 * constructor builds panels by getRoomType(), while draw, onTouch and onResume pick them with
 * isMatchRoom() and isNormalRoom(), so these must agree.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.game.message.PlayerInfo;
import com.evteza.GoldenFlower.game.message.SeatStatus;
import com.evteza.GoldenFlower.game.message.TableConfig;
import com.kldyj.dz.R;

public final class GamePanel {
	/**
	 * Starts as STATE_NONE and is written only by setState, which resets the countdown or
	 * selectMode as a side effect.
	 */
	private RoundState state;

	GameActivity activity;

	private CountdownRenderer countdownPanel;
	ComparePanel compareView;
	private CardShopPanel shopView;
	CardSwapPanel hpCardPanel;
	private PeekCardPanel cardPanel;
	DoubleCardPanel betPanel;
	PeekPanel pkPanel;
	private WinChipsView shopPanel;
	private CatchController snatchPanel;
	ChangeCardPanel operatePanel;
	NoCompareCardPanel resultPanel;

	private ImageButton2 firstButton;
	private ImageButton2 secondButton;
	private ImageButton2 thirdButton;
	private ImageButton2 fourthButton;
	private ImageButton2 fifthButton;

	private ImageButton2 hpCardButton;
	private ImageButton2 csButton;
	private ImageButton2 tsButton;
	private ImageButton2 doubleButton;

	private ImageButton2 avodButton;

	/**
	 * True while the card shop replaces the buttons for touches in STATE_MY_OPERATE. FlagSetAction
	 * sets it, and every switch to STATE_MY_OPERATE clears it.
	 */
	boolean selectMode;
	/**
	 * Set by ThirdButtonAction, never cleared in this class, and read through isFinished.
	 */
	boolean finished = false;

	// Each bit of the flag byte drives one of the first four buttons
	private void setButtonVisibility(byte flag) {
		// A clear bit passes true to setLocked and a set bit passes false. For example, flag 0x05
		// gives first false, second true, third false and fourth true. The fifth button is left as
		// it is.
		firstButton.setLocked((flag & 0x01) == 0);
		secondButton.setLocked((flag & 0x02) == 0);
		thirdButton.setLocked((flag & 0x04) == 0);
		fourthButton.setLocked((flag & 0x08) == 0);
	}

	/**
	 * Prop buttons not built for this room type are null and skipped; they are drawn before the
	 * main row.
	 */
	private void drawButtons(Canvas canvas, Paint paint) {
		if (hpCardButton != null)
			hpCardButton.draw(canvas, paint);
		if (doubleButton != null)
			doubleButton.draw(canvas, paint);
		if (avodButton != null)
			avodButton.draw(canvas, paint);
		if (csButton != null)
			csButton.draw(canvas, paint);
		if (tsButton != null)
			tsButton.draw(canvas, paint);
		firstButton.draw(canvas, paint);
		secondButton.draw(canvas, paint);
		thirdButton.draw(canvas, paint);
		fourthButton.draw(canvas, paint);
		fifthButton.draw(canvas, paint);
	}

	/**
	 * Offers the touch to the prop buttons first, then to the main buttons from left to right,
	 * stopping at the first that consumes it.
	 */
	private boolean touchButtons(int x, int y, boolean pressed) {
		if (((hpCardButton != null) && hpCardButton.handleTouch(x, y, pressed))
				|| ((doubleButton != null) && doubleButton.handleTouch(x, y, pressed))
				|| ((avodButton != null) && avodButton.handleTouch(x, y, pressed))
				|| ((csButton != null) && csButton.handleTouch(x, y, pressed))
				|| ((tsButton != null) && tsButton.handleTouch(x, y, pressed)))
			return true;

		return firstButton.handleTouch(x, y, pressed) || secondButton.handleTouch(x, y, pressed) || thirdButton.handleTouch(x, y, pressed)
				|| fourthButton.handleTouch(x, y, pressed) || fifthButton.handleTouch(x, y, pressed);
	}

	/**
	 * True when seat 0 isInGame(); STATE_WATING uses it to decide whether buttons are drawn and
	 * touchable.
	 */
	private boolean isMyTurn() {
		return activity.getGameTable().getSeatManager().getSeat(0).isInGame();
	}

	/**
	 * Restores the main row to its default lock values, then sets the prop buttons and hides
	 * overlay panels for the room's mode. In normal rooms, prop buttons 2 and 3 each need a seat 0
	 * tag or risk count of at least 2. For example, a tag count of 1 passes false for the double
	 * button.
	 */
	public void updateButtons() {

		firstButton.setLocked(true);
		secondButton.setLocked(true);
		thirdButton.setLocked(false);
		fourthButton.setLocked(true);
		fifthButton.setLocked(false);

		if (activity.isMatchRoom()) {
			setButtonEnabled(4, true);
			setButtonEnabled(5, false);
			setButtonEnabled(2, false);

			hpCardPanel.hide();
			cardPanel.hide();
			betPanel.hide();
			pkPanel.close();
		} else {
			if (activity.isNormalRoom()) {
				setButtonEnabled(1, true);
				if (activity.getGameTable().getSeatManager().getSeat(0).getTagCount() >= 2)
					setButtonEnabled(2, true);
				else
					setButtonEnabled(2, false);
				if (activity.getGameTable().getSeatManager().getSeat(0).getRiskCount() >= 2)
					setButtonEnabled(3, true);
				else
					setButtonEnabled(3, false);

			} else {
				setButtonEnabled(1, true);
				setButtonEnabled(2, false);
				setButtonEnabled(3, false);
			}
			operatePanel.hide();
			betPanel.hide();
			resultPanel.hide();
		}
	}

	/**
	 * Maps 1 to 5 onto the hpCard, double, avod, cs and ts buttons and passes enabled straight to
	 * setLocked. Other indices, and buttons not built for this room type, are ignored.
	 */
	public void setButtonEnabled(int buttonIndex, boolean enabled) {
		switch (buttonIndex) {
		case 1:
			if (hpCardButton != null)
				hpCardButton.setLocked(enabled);
			break;
		case 2:
			if (doubleButton != null)
				doubleButton.setLocked(enabled);
			break;
		case 3:
			if (avodButton != null)
				avodButton.setLocked(enabled);
			break;
		case 4:
			if (csButton != null)
				csButton.setLocked(enabled);
			break;
		case 5:
			if (tsButton != null)
				tsButton.setLocked(enabled);
			break;
		}
	}

	/**
	 * Paint order sets the stacking: the normal-room shop panel goes first, then the state's
	 * content, then the overlay panels on top. Outside a round, only the seats are drawn.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if (state != RoundState.STATE_NONE) {
			if (activity.isNormalRoom())
				shopPanel.draw(canvas, paint);
			switch (state) {
			case STATE_WATING:
				countdownPanel.draw(canvas, paint);
				if (isMyTurn())
					drawButtons(canvas, paint);
				activity.getGameTable().getSeatManager().draw(canvas, paint);
				break;

			case STATE_MY_OPERATE:
				drawButtons(canvas, paint);
				activity.getGameTable().getSeatManager().draw(canvas, paint);
				countdownPanel.draw(canvas, paint);
				// The shop is drawn after the buttons and seats so it covers them while selectMode
				// is on.
				if (selectMode)
					shopView.draw(canvas, paint);
				break;

			case STATE_COMPARE:
				activity.getGameTable().getSeatManager().draw(canvas, paint);
				compareView.draw(canvas, paint);
				break;
			case STATE_ZHUAQIAN:
				activity.getGameTable().getSeatManager().draw(canvas, paint);
				countdownPanel.draw(canvas, paint);
				snatchPanel.draw(canvas, paint);
				break;

			default:
				break;
			}

			// Overlay panels are drawn in every active state, so an open panel stays visible
			// across state changes.
			if (activity.isMatchRoom()) {
				pkPanel.draw(canvas, paint);
				hpCardPanel.draw(canvas, paint);
				cardPanel.draw(canvas, paint);
				betPanel.draw(canvas, paint);
			} else {
				operatePanel.draw(canvas, paint);
				betPanel.draw(canvas, paint);
				resultPanel.draw(canvas, paint);
			}
		} else {
			activity.getGameTable().getSeatManager().draw(canvas, paint);
		}
	}

	public void onRoundStart(TableConfig config) {
		int i = GameNetHandler.toRelativeSeat(config.getStyle());
		// setState(STATE_WATING) resets the countdown, so countdownPanel.start must come after it.
		// The later switch to STATE_MY_OPERATE leaves the countdown running.
		setState(RoundState.STATE_WATING);
		countdownPanel.start(i, 25);

		// Flags are applied only when the acting seat is relative seat 0 and seat 0 is in the
		// game.
		if (isMyTurn() && i == 0) {
			setButtonVisibility(config.getExtraType());
			shopView.setItemLocked(config.getFlagValue());
			setState(RoundState.STATE_MY_OPERATE);
		}
	}

	public void onSnatch(PlayerInfo info) {
		// Hands the player info to the catch controller, then asks the play manager for
		// STATE_ZHUAQIAN.
		snatchPanel.onCatchStart(info);
		activity.getGameTable().getPlayManager().setState(RoundState.STATE_ZHUAQIAN);
	}

	public void onCompare(SeatStatus seatStatus) {

		// Follows the same sequence as onRoundStart, reading the seat from getKind() and the flags
		// from getStatus() and getFlags(), but without the isInGame check on seat 0.
		int i = GameNetHandler.toRelativeSeat(seatStatus.getKind());

		setState(RoundState.STATE_WATING);
		countdownPanel.start(i, 25);

		if (i == 0) {
			setButtonVisibility(seatStatus.getStatus());
			shopView.setItemLocked(seatStatus.getFlags());
			setState(RoundState.STATE_MY_OPERATE);
		}

	}

	public final void setState(RoundState round) {

		switch (round) {
		case STATE_NONE:
			countdownPanel.reset();
			break;
		case STATE_WATING:
			// STATE_WATING also passes true to setLocked for the first, second and fourth buttons;
			// the third and fifth keep their values.
			countdownPanel.reset();
			firstButton.setLocked(true);
			secondButton.setLocked(true);
			fourthButton.setLocked(true);
			break;

		case STATE_MY_OPERATE:
			// Clearing selectMode here closes the shop whenever the round returns to operating;
			// the case then falls through to default.
			selectMode = false;

		default:
			break;
		}
		state = round;
	}

	public GamePanel(GameActivity _activity) {
		// Nothing is built when the activity is null or already destroyed, so every field keeps
		// its default.
		if (_activity != null && !_activity.isDestroyed) {
			activity = _activity;
			state = RoundState.STATE_NONE;

			compareView = new ComparePanel(activity);
			countdownPanel = new CountdownRenderer(activity);
			shopView = new CardShopPanel(activity);

			// The five main buttons sit in a row at y 426, 150 apart, starting at x 30.
			firstButton = new ImageButton2(activity, R.drawable.game_mbtn1, R.drawable.game_mbtn2, R.drawable.game_mbtn3, 30, 426,
					new FirstButtonAction(this));

			secondButton = new ImageButton2(activity, R.drawable.game_abtn1, R.drawable.game_abtn2, R.drawable.game_abtn3, 180, 426,
					new FlagSetAction(this));

			thirdButton = new ImageButton2(activity, R.drawable.game_lbtn1, R.drawable.game_lbtn2, R.drawable.game_lbtn3, 330, 426,
					new ThirdButtonAction(this));

			fourthButton = new ImageButton2(activity, R.drawable.game_bbtn1, R.drawable.game_bbtn2, R.drawable.game_bbtn3, 480, 426,
					new CompareButtonAction(this));

			fifthButton = new ImageButton2(activity, R.drawable.game_gbtn1, R.drawable.game_gbtn2, R.drawable.game_gbtn3, 630, 426,
					new FoldButtonAction(this));

			// Room type 2 gets the cs, ts and double prop buttons; other types get hpCard, double
			// and avod, all at y 337. Buttons not assigned stay null, and drawButtons and
			// setButtonEnabled check for that.
			if (2 == activity.getRoomType()) {
				csButton = new ImageButton2(activity, R.drawable.game_qw_bt_cq, 0, 0, 507, 337, new ShowCardAction(this));
				tsButton = new ImageButton2(activity, R.drawable.game_qw_bt_ts, 0, 0, 571, 337, new PkAction(this));
				doubleButton = new ImageButton2(activity, R.drawable.game_dj_double, 0, 0, 634, 337, new DoubleCardAction(this));
			} else {
				hpCardButton = new ImageButton2(activity, R.drawable.game_dj_hp_card, 0, 0, 507, 337, new HpCardAction(this));
				doubleButton = new ImageButton2(activity, R.drawable.game_dj_double, 0, 0, 571, 337, new DoubleButtonAction(this));
				avodButton = new ImageButton2(activity, R.drawable.game_dj_avod, 0, 0, 634, 337, new AvodButtonAction(this));
			}
			// The panel set follows the same split. WinChipsView exists only for room type 1, yet
			// draw and onResume use it whenever isNormalRoom() holds.
			if (2 == _activity.getRoomType()) {
				hpCardPanel = new CardSwapPanel(activity);
				cardPanel = new PeekCardPanel(activity);
				betPanel = new DoubleCardPanel(activity);
				pkPanel = new PeekPanel(activity);
				snatchPanel = new CatchController(activity);
			} else {
				if (1 == _activity.getRoomType())
					shopPanel = new WinChipsView(activity);
				operatePanel = new ChangeCardPanel(activity);
				betPanel = new DoubleCardPanel(activity);
				resultPanel = new NoCompareCardPanel(activity);
			}

		}
	}

	public RoundState getState() {
		return state;
	}

	public boolean isComparing() {
		return state == RoundState.STATE_COMPARE;
	}

	public final CountdownRenderer getCountdownPanel() {
		return this.countdownPanel;
	}

	public boolean onTouch(int x, int y, boolean pressed) {
		// Open overlay panels get the touch before any button, in the listed order, and only then
		// does the state decide. Returns false in STATE_NONE or when nothing consumed the touch.
		if (state != RoundState.STATE_NONE) {
			if (activity.isMatchRoom()) {
				if (pkPanel.onTouch(x, y, pressed) || hpCardPanel.handleTouch(x, y, pressed) || cardPanel.onTouch(x, y, pressed)
						|| betPanel.handleTouch(x, y, pressed))
					return true;
			} else {
				if (operatePanel.handleTouch(x, y, pressed) || betPanel.handleTouch(x, y, pressed) || resultPanel.handleTouch(x, y, pressed))
					return true;
			}

			switch (state) {
			case STATE_WATING:
				if (isMyTurn() && touchButtons(x, y, pressed))
					return true;
				break;
			case STATE_MY_OPERATE:

				// In select mode the shop takes touches exclusively, so the main and prop buttons
				// ignore them until it closes.
				if (selectMode) {
					if (shopView.onTouch(x, y, pressed))
						return true;
				} else {
					if (touchButtons(x, y, pressed))
						return true;
				}

				break;
			case STATE_COMPARE:
				if (compareView.onTouch(x, y, pressed))
					return true;
				break;
			case STATE_ZHUAQIAN:
				if (snatchPanel.onTouch(x, y, pressed))
					return true;
			default:
				break;
			}
		}
		return false;
	}

	public ComparePanel getCompareView() {
		return compareView;
	}

	public final ChangeCardPanel getOperatePanel() {
		return this.operatePanel;
	}

	public final DoubleCardPanel getBetPanel() {
		return this.betPanel;
	}

	public NoCompareCardPanel getResultPanel() {
		return resultPanel;
	}

	public CardSwapPanel getHpCardPanel() {
		return this.hpCardPanel;
	}

	public final PeekCardPanel getCardPanel() {
		return this.cardPanel;
	}

	public CatchController getSnatchPanel() {
		return this.snatchPanel;
	}

	public WinChipsView getShopPanel() {
		return this.shopPanel;
	}

	// 道具按钮：换牌卡、翻倍卡、禁比卡
	public final ImageButton2 getChangeCardButton() {
		return hpCardButton;
	}

	public final ImageButton2 getMultiplierButton() {
		return doubleButton;
	}

	public final ImageButton2 getNoCompareButton() {
		return avodButton;
	}

	/**
	 * Passes true to setLocked on all five main buttons.
	 */
	public final void enableAllButtons() {
		firstButton.setLocked(true);
		secondButton.setLocked(true);
		thirdButton.setLocked(true);
		fourthButton.setLocked(true);
		fifthButton.setLocked(true);
	}

	public void enableThirdButton() {
		thirdButton.setLocked(true);
	}

	public void enableFourthButton() {
		fourthButton.setLocked(true);
	}

	public final void onResume() {
		// The room's side panel and the countdown advance on every call; only STATE_COMPARE and
		// STATE_ZHUAQIAN have a state-specific update.
		if (activity.isMatchRoom())
			pkPanel.update();
		else if (activity.isNormalRoom())
			shopPanel.update();
		countdownPanel.advance();

		switch (state) {
		case STATE_COMPARE:
			compareView.update();
			break;
		case STATE_ZHUAQIAN:
			snatchPanel.update();
			break;
		case STATE_WATING:
		case STATE_NONE:
		case STATE_MY_OPERATE:
		default:
			break;
		}
	}

	public boolean isFinished() {
		return finished;
	}

}

/*
 * Controls the speaker panel for the lobby hall and several game activities, chosen by the
 * ViewState target. Callers set the container, trigger and toggle button, then call setTarget,
 * which finds the child views and wires listeners and animations, then setContext, which casts the
 * context to the matching activity. show and hide open and close the input and flip a flag on that
 * activity. sendSpeaker checks assets and length, filters the text and sends it through
 * SpeakerRequests. showMessage, called from PollTask, routes incoming text to the hall review line
 * or the activity's own panel.
 */
package com.evteza.db.speaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.anpai.ApActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.slot.SlotActivity;
import com.evteza.GoldenFlower.vcr.VCRActivity;
import com.evteza.GoldenFlower.wanren.WrcActivity;
import com.evteza.GoldenFlower.wrSlot.WrSlotActivity;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.SpeakerRequests;
import com.kldyj.dz.R;

import java.util.ArrayList;

/**
 * View of speaker for the lobby and the game activities
 * 
 */
final public class SpeakerView {

	/**
	 * Chooses the layout branch, the activity field and the message route. It is set by setTarget,
	 * and most methods compare against it.
	 */
	ViewState target;
	private InputMethodManager inputMethodManager;
	ViewGroup container;
	EditText inputView;
	ListView historyList;
	BaseAdapter historyAdapter;
	/**
	 * Backing list for historyAdapter, refilled by HistoryLoadListener.
	 */
	ArrayList history = new ArrayList();
	TextView reviewText;
	private View toggleButton;
	ReceiveListener sendCallback;
	private Animation showAnimation;
	Animation hideAnimation;
	Animation historyAnimation;
	View tinyBox;
	View trigger;
	/**
	 * True from a completed show until hide, read through isInputVisible.
	 */
	private boolean inputVisible;
	Context context;
	
	/**
	 * setContext fills only the activity field matching target; the others stay null.
	 */
	GameActivity gameActivity = null;
	private SlotActivity slotActivity = null;
	WrcActivity wrcActivity = null;
	WrSlotActivity wrSlotActivity = null;
	VCRActivity vcrActivity = null;
	ApActivity apActivity = null;

	/**
	 * Forwards a mode pair to the game score board, but only for a game in a non-normal room that
	 * has a table and a score board; any other case is a no-op. show passes (1, 3), while hide and
	 * both hide listeners pass (0, 0).
	 */
	void notifyGame(int refId, int posVal){
		if (this.gameActivity==null){
			return;
		}else if (gameActivity.isNormalRoom() == true){
			return;
		}else if (this.gameActivity.getGameTable()==null){
			return;
		}else if (this.gameActivity.getGameTable().getScoreBoard()  ==null){
			return;
		}
		this.gameActivity.getGameTable().getScoreBoard().setMode(refId, posVal);
	}
	/**
	 * Returns false with a toast when total assets are too low or the filtered text is empty or
	 * longer than 50. Otherwise it runs the branch for the target, hides the panel and returns
	 * true. In the WRC and AP branches a further asset check may show a toast instead of sending,
	 * yet the method still hides and returns true.
	 */
	boolean sendSpeaker() {
		
		// This gate applies to every target, so below 200000 total assets no text is read.
		if (GameApplication.getInstance().getTotalAssets() < 200000) {
			Toast.makeText(this.context, "您的资产低于20万，不可发送大喇叭", 0).show();
			return false;
		} else {
			SpeakerManager spkr = SpeakerManager.getInstance(this.context);
			spkr.getTextFilter();
			String senstiveWords = this.inputView.getEditableText().toString();
			String str = SensitiveWordFilter.filter(senstiveWords);
			// The limits apply to the filtered string. An empty result gives the empty toast, 51
			// or more characters give the too-long toast, and 1 to 50 go on to send.
			int len = str.length();
			if (len > 0) {
				if (len <= 50) {
					// The desk target also puts the score board into mode (1, 0) and reports a
					// page event.
					if ((this.target == ViewState.FOR_DESK)
					&& (this.gameActivity != null)) {
						SpeakerRequests.getInstance();
						SpeakerRequests.sendSpeakerMessage(str, true, null);
						gameActivity.getGameTable().getScoreBoard().setMode(1, 0);
							
						gameActivity.reportPage("GameSendSpeaker");
						
					} else if (this.target == ViewState.FOR_HALL) {
						
						// The hall sends with the lobby's pay callback when a lobby instance
						// exists, and with null otherwise.
						ReceiveListener payCallback = null;
						
						if(LobbyActivity.getInstance() != null){
							payCallback = LobbyActivity.getInstance().getPayCallback();
						}
						
						SpeakerRequests.getInstance();
						SpeakerRequests.sendSpeakerMessage(str, false, payCallback);
						ZTracer.recordEvent("HallSendSpeaker", null);
						
					} else if ((this.target == ViewState.FOR_WRC)
					&& (this.wrcActivity != null)) {
						// WRC checks the player's available table assets against 200000 on top of
						// the global check.
						if (wrcActivity.getGameTable().getSelfPlayer().getAvailableAssets() < 200000) {
							Toast.makeText(context, "您的可用资产低于20万，不可发送大喇叭", 0).show();
						} else {
							SpeakerRequests.getInstance();
							SpeakerRequests.sendSpeakerMessage(str, true, null);
							wrcActivity.getGameTable().getSpeakerNotifier().onSpeakerSent();
						}
					} else if ((this.target == ViewState.FOR_WRSLOT)
					&& (this.wrSlotActivity != null)) {
						SpeakerRequests.getInstance();
						SpeakerRequests.sendSpeakerMessage(str, true, null);
						wrSlotActivity.getTableManager().getNetClient().sendBigTrumpet();
					} else if ((this.target == ViewState.FOR_VCR)
					&& (this.vcrActivity != null)) {
						SpeakerRequests.getInstance();
						SpeakerRequests.sendSpeakerMessage(str, true, null);
						vcrActivity.getTableController().getSpeakerNotifier().onSpeakerSent();
					} else if ((this.target == ViewState.FOR_AP)
					&& (this.apActivity != null)) {
						// AP compares its seat's display coins with the speaker cost rather than
						// with 200000.
						if (apActivity.getTable().getSeatState()
								.getDisplayCoins() < GameApplication.getInstance().getSpeakerCost()) {
							Toast.makeText(context,
									"您的可用资产低于"
									+ GameApplication.getInstance().getSpeakerCost() + "万，不可发送大喇叭",
									0).show();
						} else {
							SpeakerRequests.getInstance();
							SpeakerRequests.sendSpeakerMessage(str, true, null);
							apActivity.getTable().getNetHandler().sendHorn();
						}
					} else {
						// Reached for a target with no branch of its own, or for a game target
						// whose activity field is null. It sends with the callback from
						// setSendCallback.
						SpeakerRequests.getInstance();
						SpeakerRequests.sendSpeakerMessage(str, false, sendCallback);
					}

					// Every send branch ends here, including the WRC and AP ones that only showed
					// a toast.
					hide();
					return true;
				}
				// Reached only when the filtered text is longer than 50 characters.
				Toast.makeText(this.context, "您发送的内容太长，最多50字", 0).show();
			} else {
				Toast.makeText(this.context, "发送内容不能为空", 0).show();
			}
		}
		
		return false;
	}

	/**
	 * Setters return this so configuration can be chained. Container and trigger must be set
	 * before setTarget, which reads them.
	 */
	public final SpeakerView setTrigger(View inputTrigger) {
		this.trigger = inputTrigger;
		return this;
	}

	public final SpeakerView setContainer(ViewGroup speakerContainer) {
		this.container = speakerContainer;
		return this;
	}

	/**
	 * PollTask calls this on every run so the hint follows the current speaker cost. It needs
	 * inputView from setTarget.
	 */
	public final void refreshHint() {
		inputView.setHint("请在此输入您想说的话，需"
		+ GameApplication.getInstance().getSpeakerCost() + "金币");
	}

	public final void setContext(Context context) {
		this.context = context;
		// Casts the context to the activity for the current target, so setTarget must run first. A
		// context of another class throws ClassCastException, and hall keeps only the plain
		// context.
		if (this.target == ViewState.FOR_DESK) {
			this.gameActivity = (GameActivity)context;
		}else if(this.target == ViewState.FOR_SLOT){
			this.slotActivity = (SlotActivity) context;
		} else if (this.target == ViewState.FOR_WRC) {
			this.wrcActivity = (WrcActivity) context;
		} else if (this.target == ViewState.FOR_WRSLOT) {
			this.wrSlotActivity = (WrSlotActivity) context;
		} else if (this.target == ViewState.FOR_VCR) {
			this.vcrActivity = (VCRActivity) context;
		} else if (this.target == ViewState.FOR_AP) {
			this.apActivity = (ApActivity) context;
		}

	}

	public final void setSendCallback(ReceiveListener callback) {
		this.sendCallback = callback;
	}

	/**
	 * Set the view target
	 * 
	 * @param state
	 */
	public final void setTarget(ViewState state) {
		this.target = state;
		// container is read here, so setContainer must already have been called.
		inputMethodManager = (InputMethodManager) container.getContext()
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hall builds the input, a review line and a history list. Its show animation only replays
		// on the review line, its history animation reloads history when it ends, and no hide
		// animation is created.
		if (target == ViewState.FOR_HALL) {

			showAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.speaker_fading_in);
			historyAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.speaker_list_fading_in);
			historyAnimation.setAnimationListener(new HistoryLoadListener(this));
			if (toggleButton != null) {
				toggleButton.setOnClickListener(new ActionClickListener(this));
			}
			if (container != null) {
				this.inputView = (EditText) container.findViewById(R.id.speacker_input);
				inputView.setHint("请在此输入您想说的话，需"
				+ GameApplication.getInstance().getSpeakerCost() + "金币");
				// The input starts hidden, and show reveals it.
				inputView.setVisibility(View.GONE);
				inputView.setOnFocusChangeListener(new FocusLossListener(this));
				inputView.setOnEditorActionListener(new EditorSubmitListener(this));
				reviewText = (TextView) container.findViewById(R.id.speaker_review);
				reviewText.setVisibility(View.VISIBLE);
				reviewText.setOnClickListener(new ShowHideListener(this));
				historyList = (ListView) container.findViewById(R.id.speaker_history);
				historyList.setVisibility(View.GONE);
				// The adapter is built now but attached to the list only when history loads.
				historyAdapter = new SpeakerAdapter(container.getContext(),history);
			}
			if (trigger != null) {
				trigger.setOnClickListener(new CloseClickListener(this));
				// The trigger takes clicks only while the input is open: show enables it and each
				// closing path disables it.
				trigger.setClickable(false);
			}

		} else if (target == ViewState.FOR_DESK) {

			// Desk uses fade animations whose listeners drive the score board, and the input sits
			// inside the tiny box.
			showAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.fading_in);
			showAnimation.setAnimationListener(new ShowAnimListener(this));
			hideAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.fading_out);
			hideAnimation.setAnimationListener(new HideAnimListener(this));
			if (toggleButton != null) {
				toggleButton.setOnClickListener(new ActionClickListener(this));
			}
			if (container != null) {
				tinyBox = (LinearLayout) container.findViewById(R.id.speaker_tinybox);
				tinyBox.setVisibility(View.GONE);
				this.inputView = (EditText) container.findViewById(R.id.speacker_input);
				inputView.setHint("请在此输入您想说的话，需"
				+ GameApplication.getInstance().getSpeakerCost() + "金币");
				inputView.setVisibility(View.GONE);
				trigger.setClickable(false);
				inputView.setOnFocusChangeListener(new FocusLossListener(this));
				inputView.setOnEditorActionListener(new EditorSubmitListener(this));
				reviewText = (TextView) container.findViewById(R.id.speaker_review);
				
				reviewText.setVisibility(View.GONE);
				
			}
			if (trigger != null) {
				trigger.setOnClickListener(new CloseClickListener(this));
				trigger.setClickable(false);
			}
			
		} else {
			// Every other target, including slot, WRC, WRSLOT, VCR and AP, gets
			// ShowHallAnimListener on show and HideAnimListenerAlt on hide, with the same tiny-box
			// layout as desk.
			showAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.fading_in);
			showAnimation.setAnimationListener(new ShowHallAnimListener(this));
			
			hideAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.fading_out);
			hideAnimation.setAnimationListener(new HideAnimListenerAlt(this));
			if (toggleButton != null) {
				toggleButton.setOnClickListener(new ActionClickListener(this));
			}
			if (container != null) {
				tinyBox = (LinearLayout) container.findViewById(R.id.speaker_tinybox);
				tinyBox.setVisibility(View.GONE);
				this.inputView = (EditText) container.findViewById(R.id.speacker_input);
				inputView.setHint("请在此输入您想说的话，需"
				+ GameApplication.getInstance().getSpeakerCost() + "金币");
				inputView.setVisibility(View.GONE);
				trigger.setClickable(false);
				inputView.setOnFocusChangeListener(new FocusLossListener(this));
				inputView.setOnEditorActionListener(new EditorSubmitListener(this));
				reviewText = (TextView) container.findViewById(R.id.speaker_review);
				
				reviewText.setVisibility(View.GONE);
				
			}
			if (trigger != null) {
				trigger.setOnClickListener(new CloseClickListener(this));
				trigger.setClickable(false);
			}
		}
	}

    /**
     * 处理显示一般消息和系统消息
     * 
     * @param message	String
     * @param type		int
     */
    public final void showMessage(String message, int type) {
		// When the speaker is disabled, incoming messages are dropped for every target.
		if (GameApplication.getInstance().isSpeakerDisabled()) {
			return;
		}
		if (ViewState.FOR_HALL == target){
			
			// Hall shows the text on the review line, yellow for type 0 and a light tint
			// otherwise, and replays the show animation on it.
			if( (showAnimation!=null) && (reviewText != null) ){
				reviewText.setText(message);
			
				if(type== 0)
					reviewText.setTextColor(0xfffffb00);
				else
					reviewText.setTextColor(0xfff1e7ff);
			
				reviewText.setAnimation(showAnimation);
				showAnimation.startNow();
			}
			
		}else{
			// Other targets need the tiny box, review text and show animation from setTarget
			// before routing. Each case then walks its activity chain and silently skips if any
			// link is null, passing the type along unchanged.
			if ((tinyBox != null) && (reviewText != null) && (showAnimation != null) == true) {
				switch (target) {
				case FOR_DESK:
					if(gameActivity == null)
			    		break;
					
					if(gameActivity.getGameTable() == null)
			    		break;
					
					if(gameActivity.getGameTable().getScoreBoard() == null)
			    		break;	
					
					gameActivity.getGameTable().getScoreBoard().setNote(message, type);
					break;
				case FOR_SLOT:
					if(slotActivity == null)
						break;
					
					if(slotActivity.getSlotController() == null)
						break;
					
					if(slotActivity.getSlotController().getInfoPanel() == null)
						break;
					
					slotActivity.getSlotController().getInfoPanel().setMessage(message, type);
					break;
					
				case FOR_WRC:
					if(wrcActivity == null)
						break;
					
					if(wrcActivity.getGameTable() == null)
						break;
					
					if(wrcActivity.getGameTable().getSpeakerPanel() == null)
						break;
					
					wrcActivity.getGameTable().getSpeakerPanel().showSpeakerMessage(message, type);
					break;
				case FOR_WRSLOT:
					if(wrSlotActivity == null)
						break;
					
					if(wrSlotActivity.getTableManager() == null)
						break;
					
					if(wrSlotActivity.getTableManager().getTable() == null)
						break;
					
					wrSlotActivity.getTableManager().getTable().setNote(message, type);
					break;
				case FOR_VCR:
					if(vcrActivity == null)
						break;
					
					if(vcrActivity.getTableController() == null)
						break;
					
					if(vcrActivity.getTableController().getSpeakerPanel() == null)
						break;
					
					vcrActivity.getTableController().getSpeakerPanel().showSpeakerMessage(message, type);
					break;
				case FOR_AP:	
					if(apActivity == null)
			    		break;
					
					if(apActivity.getTable() == null)
			    		break;
					
					if(apActivity.getTable().getSpeakerPanel() == null)
			    		break;	
					
					apActivity.getTable().getSpeakerPanel().setText(message, type);
					break;
				default:
					break;
				}
			}
		}
		
	}

	public final SpeakerView setToggleButton(View toggleButton) {
		this.toggleButton = toggleButton;
		return this;
	}

	public final void open() {
		show();
	}

	public final void stop() {
		hide();
	}

	/**
	 * 显示发送喇叭界面
	 * 
	 */
	public final void show() {

		// Any exception is swallowed, so calling show before setTarget or setContext just leaves
		// the panel closed.
		try {

			// The previous draft is cleared so each opening starts empty.
			inputView.getEditableText().clear();
			inputView.setVisibility(View.VISIBLE);
			trigger.setClickable(true);
			
			if (target == ViewState.FOR_HALL)
				historyList.setVisibility(View.GONE);

			reviewText.setVisibility(View.GONE);

			
			// Each game target raises a flag on its activity while input is open, and hide lowers
			// it again. Desk instead moves the score board to mode (1, 3) through notifyGame.
			if (this.target == ViewState.FOR_DESK) {
				this.notifyGame(1, 3);
				tinyBox.setVisibility(View.VISIBLE);
			}else if (target == ViewState.FOR_SLOT) {
				 this.slotActivity.pendingFlagB = true;
				 tinyBox.setVisibility(View.VISIBLE);
			}else if(this.target == ViewState.FOR_WRC){
				wrcActivity.isExiting = true;
				tinyBox.setVisibility(View.VISIBLE);
			}else if(this.target == ViewState.FOR_WRSLOT){
				wrSlotActivity.ready = true;
				tinyBox.setVisibility(View.VISIBLE);
				
			} else if(this.target == ViewState.FOR_VCR){
				vcrActivity.inputActive = true;
				tinyBox.setVisibility(View.VISIBLE);
				
			} else if (target == ViewState.FOR_AP) {
				this.apActivity.gameStarted = true;
				tinyBox.setVisibility(View.VISIBLE);
				
			} 

			// The focus request is what lets the user type. Losing focus later triggers
			// FocusLossListener, which collapses the input.
			inputView.requestFocus();
			inputVisible = true;
		
		} catch (Exception e) {

		}

	}

	public final void hide() {
		// For the hall, the review line takes the input's place again.
		if (target == ViewState.FOR_HALL) {
			reviewText.setVisibility(View.VISIBLE);

		}

		if (this.inputView != null)
			if (this.inputView.isFocused() == true) {
				this.inputView.clearFocus();
			}
			this.inputView.setVisibility(View.GONE);
			
			if ((target != ViewState.FOR_HALL) 	) {
				
				tinyBox.setVisibility(View.GONE);
				
			}
		
		trigger.setClickable(false);
		// Closes the soft keyboard through the input's window token.
		inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		inputVisible = false;
		// Lowers the flag that show raised. Unlike show, these branches tolerate a null activity.
		if (this.target == ViewState.FOR_DESK) {
			this.notifyGame(0, 0);
		}else if(this.target == ViewState.FOR_SLOT){
			if(slotActivity!=null)
			slotActivity.pendingFlagB = false;
		}else if(this.target == ViewState.FOR_WRC){
			if(wrcActivity!=null)
			wrcActivity.isExiting = false;
		}else if(this.target == ViewState.FOR_WRSLOT){
			if(wrSlotActivity!=null)
			wrSlotActivity.ready = false;
		}else if(this.target == ViewState.FOR_VCR){
			if(vcrActivity!=null)
			vcrActivity.inputActive = false;
		} else if (target == ViewState.FOR_AP) {
			if(this.apActivity!=null)
			this.apActivity.gameStarted = false;
		} 

	}

	/**
	 * Collapses the hall history and the input together and disables the trigger.
	 * CloseClickListener calls it while the list is visible.
	 */
	public final void hideHistory() {
		historyList.setVisibility(View.GONE);
		inputView.setVisibility(View.GONE);

		if (target == ViewState.FOR_HALL) {
			reviewText.setVisibility(View.VISIBLE);
		}
		trigger.setClickable(false);
	}

	public final boolean isInputVisible() {
		return inputVisible;
	}
}

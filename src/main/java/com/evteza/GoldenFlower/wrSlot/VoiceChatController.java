/*
 * Gates voice messages. requestVoice checks the send lock, the cooldown, gems and gold, then mutes
 * audio and starts recording. finishVoice restores audio, stops recording and starts a 15-tick
 * cooldown that tickCooldown counts down.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

public final class VoiceChatController {

	private boolean        canSpeak;
	private boolean        speaking;
	private boolean        requested;
	private int            cooldown;
	private int            gemCost;
	private int            coinCost;
	private WrSlotActivity activity;

	public VoiceChatController(WrSlotActivity paramActivity) {
		this.activity = paramActivity;
	}

	public final void tickCooldown() {

		// canSpeak starts false with cooldown 0, so speech is refused until the first tick sets it
		// true. After finishVoice, 15 ticks reach 0 and the 16th tick re-enables speech.
		if ( !this.canSpeak ) {
			if ( this.cooldown > 0 ) {
				this.cooldown -= 1;
			} else {
				this.canSpeak = true;
			}
		}
	}

	public final void setGemCost(int arg1) {
		this.gemCost = arg1;
	}
	public final void requestVoice() {
		// Set even when a check below fails, so a later finishVoice still runs and returns false
		// because speaking stays false.
		this.requested = true;
		if ( this.activity.getTableManager().getRoom().isSendLocked() ) {
			this.activity.showMessage( "暂时不可使用语音哦^_^" );
			return;
		}
		if ( !this.canSpeak ) {
			this.activity.showMessage( "先喝杯咖啡休息会吧，您说话太快了^_^" );
			return;
		}
		if ( GameApplication.getInstance().getGem() < this.gemCost ) {
			this.activity.showMessage( "您的宝石不足，请充值宝石再使用此功能吧^_^" );
			return;
		}
		if ( GameApplication.getInstance().getGold() < this.coinCost ) {
			this.activity.showMessage( "您的金币不足，可用资产超过20万才可使用此功能哦^_^" );
			return;
		}
		GoldenFUtils.setWcSlotMusicVolumeMute();
		this.activity.getSoundPlayer().mute();
		this.activity.getTableView().startRecording();
		this.speaking = true;
	}

	public final void setCoinCost(int arg1) {
		// Gold must reach 200000 plus the given amount; for example, 5000 requires 205000.
		this.coinCost = 200000 + arg1;
	}
	public final boolean finishVoice() {
		if ( !this.requested ) {
			return false;
		}
		this.requested = false;
		if ( (!this.canSpeak) || (!this.speaking) ) {
			return false;
		}
		this.speaking = false;
		GoldenFUtils.setWcSlotMusicVolume();
		this.activity.getSoundPlayer().unmute();
		// Audio is restored before this check, so a failed stop still unmutes but starts no
		// cooldown.
		if ( !this.activity.getTableView().stopRecording() ) {
			return false;
		}
		this.cooldown = 15;
		this.canSpeak = false;
		return true;
	}
}

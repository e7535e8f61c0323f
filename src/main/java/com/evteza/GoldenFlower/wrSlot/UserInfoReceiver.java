/*
 * Handles replies to the profile request sent by WrSlotPanel.requestUserInfo. A GetUserInfoRsp is
 * parsed into the panel's UserInfoResponse, then copied into the panel's display strings, fan
 * arrays and isSelf flag. After that the panel is shown and the loading indicator hidden.
 * CommonRsp and AuthFailRsp only hide the indicator.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.d.Message2;
import com.evteza.d.JsonMessage;

final class UserInfoReceiver implements ReceiveListener {

	final WrSlotPanel	panel;

	UserInfoReceiver( WrSlotPanel paramWrSlotPanel ) {
		this.panel = paramWrSlotPanel;
	}

	@Override
	public final void onReceived( Message2 paramMessage2 ) {
		// Non-JSON messages, and replies that arrive while the activity is gone or exiting, are
		// dropped without touching the panel.
		if ( (!(paramMessage2 instanceof JsonMessage)) || (this.panel.activity == null) || (this.panel.activity.exiting) ) {
			return;
		}

		JsonMessage msg = (JsonMessage) paramMessage2;
		Logger2.info( "Wrc" , "-- 收到SocketMessage, getType = " + msg.getType() );
		if ( msg.getType().equals( "GetUserInfoRsp" ) ) {
			this.panel.userInfo.parse( msg.getJson() );
			this.panel.userId = this.panel.userInfo.getUserId();
			this.panel.nickname = truncate( this.panel.userInfo.getNickname() , 6 );
			this.panel.level = this.panel.userInfo.getFeeGrade();
			// Any gender other than 1 maps to 0, which keeps the index inside the panel's
			// two-element photo and gender bitmap arrays.
			this.panel.genderIndex = this.panel.userInfo.getGender() == 1 ? 1 : 0;
			this.panel.recordText = this.panel.userInfo.getWin() + "胜 " + this.panel.userInfo.getLose() + "负";
			this.panel.cardCountText = this.panel.userInfo.getGem() + "枚";
			this.panel.coinsText = String.valueOf( this.panel.userInfo.getGold() );
			this.panel.signatureText = truncate( this.panel.userInfo.getSign() , 18 );
			this.panel.descriptionText = truncate( this.panel.userInfo.getContact() , 18 );
			this.panel.shortText = truncate( this.panel.userInfo.getLocation() , 10 );
			this.panel.scoreText = String.valueOf( this.panel.userInfo.getMaxWinGold() );
			this.panel.statValues[0] = String.valueOf( this.panel.userInfo.getFlower() );
			this.panel.statValues[1] = String.valueOf( this.panel.userInfo.getEgg() );
			this.panel.statValues[2] = String.valueOf( this.panel.userInfo.getCar() );
			this.panel.statValues[3] = String.valueOf( this.panel.userInfo.getHouse() );
			this.panel.statValues[4] = String.valueOf( this.panel.userInfo.getShip() );
			// WrSlotPanel.show reads fan ids 0 to 2, and the seat listeners read the names at
			// those same indexes.
			this.panel.userIds = this.panel.userInfo.getFans();
			this.panel.userNames = this.panel.userInfo.getFansNick();
			if ( this.panel.userId == GameApplication.getInstance().getUserId() ) {
				this.panel.isSelf = true;
			} else {
				this.panel.isSelf = false;
			}

			this.panel.show();
			this.panel.activity.hideLoading();
		} else if ( msg.getType().equals( "CommonRsp" ) ) {
			this.panel.activity.hideLoading();
		} else if ( msg.getType().equals( "AuthFailRsp" ) ) {
			this.panel.activity.hideLoading();
		}
	}

	/**
	 * Cuts strings longer than the limit and appends two dots: "abcdefgh" with limit 6 gives
	 * "abcdef..". Null or short strings come back unchanged.
	 */
	private static String truncate( String paramString , int paramInt ) {
		if ( (paramString != null) && (paramString.length() > paramInt) ) {
			paramString = paramString.substring( 0 , paramInt ) + "..";
		}
		return paramString;
	}

}

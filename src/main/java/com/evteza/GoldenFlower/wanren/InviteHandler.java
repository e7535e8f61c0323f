/*
 * Turns server invite and banker result packets into local banker state, a text for the UI and
 * handler messages, and answers invitations. handleInvite copies the packet's ids, names and
 * amount into fields, then branches on the result code read from getVip. Most codes set
 * resultMessage, adjust the invite state on the banker state and post message 6, while an incoming
 * invitation sets state 1, starts a 20-step countdown and posts message 7. tick must be called
 * repeatedly to run that countdown, and accept or reject reply to the inviter id stored when the
 * invitation arrived.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.wrc.net.RoomPlayerInfo;

public final class InviteHandler
{
	private int dstUserId;
	/**
	 * Steps left before tick starts posting message 31; set to 20 on an incoming invitation, to 0
	 * when we send one, or directly by setRounds.
	 */
	private int countdown;
	private int srcUserId;
	/**
	 * Sender of the last invitation addressed to us; accept and reject reply to this id.
	 */
	private int inviterUserId;
	private final int maxCountdown = 20;
	private String dstName;
	private WrcActivity activity2;
	/**
	 * Overwritten by most result codes; codes that set no text leave the previous one in place.
	 */
	private String resultMessage = null;
	/**
	 * Taken from the packet's level; passed to setPosition and, in code 113, read as our place in
	 * the banker queue.
	 */
	private int amount;
	private String srcName;

	public InviteHandler(WrcActivity wrcActivity)
	{
		activity2 = wrcActivity;
	}

	/**
	 * Counts down by one per call, but only while the invite state is 1; once the countdown is 0
	 * every further call posts message 31 until the state changes. For example, from 20 the first
	 * twenty calls bring it to 0 and the twenty-first posts.
	 */
	public final void tick()
	{
		if (activity2.getGameTable().getBankerState().getInviteState() == 1)
		{
			if (countdown > 0)
			{
				countdown--;
			} else
			{
				activity2.getHandler().sendEmptyMessage(31);
			}
		}
	}

	public final void handleInvite(RoomPlayerInfo info)
	{
		// The local user id is compared with the packet's source and destination ids to tell
		// whether we sent, received or only observe the event.
		int myUserId = GameApplication.getInstance().getUserId();

		// Packet fields are reused: source id and name from getUserId and getNickname, destination
		// id and name from getRoomId and getTitle, amount from getLevel.
		srcUserId = info.getUserId();
		dstUserId = info.getRoomId();
		srcName = info.getNickname();
		dstName = info.getTitle();
		amount = info.getLevel();

		Logger2.info("wrc", "--------------------------<<  收到合庄消息:  start >>-----------------------");
		Logger2.info("wrc", "我的UserID:[" + myUserId + "]");
		Logger2.info("wrc", "从srcUserID:[" + srcUserId + "], srcName:" + srcName);
		Logger2.info("wrc", "到dstUserID:[" + dstUserId + "], dstName:" + dstName);
		Logger2.info("wrc", "结果:【" + info.getVip() + "】");
		Logger2.info("wrc", "--------------------------<<  收到合庄消息:  end >>-----------------------");

		// Codes not listed below change nothing; code 114 updates position and state but posts no
		// message.
		switch (info.getVip())
		{
			case 0: // invitation sent by us, or received from another player
				// When we sent the invitation the state becomes 2 and the countdown is cleared, so
				// tick leaves it alone.
				if (srcUserId == myUserId)
				{
					activity2.getGameTable().getBankerState().setInviteState(2);
					countdown = 0;
					resultMessage = "邀请已发出，请等待对方回应...";
					activity2.getHandler().sendEmptyMessage(6);
					break;
				}
				// If neither id matches the local user, the packet changes nothing.
				if (dstUserId == myUserId)
				{
					activity2.getGameTable().getBankerState().setInviteState(1);
					inviterUserId = srcUserId;
					activity2.getGameTable().getOverlay().hide();
					// Only the invitee arms the countdown, which tick runs while the state stays
					// 1.
					countdown = 20;
					resultMessage = "“" + srcName + "”邀您合伙";
					activity2.getWrcController().playSound(21);
					activity2.getHandler().sendEmptyMessage(7);
				}
				break;

			case 101: // already a banker
				resultMessage = "您已经是庄家了";
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 102: // an earlier invitation is still unanswered
				resultMessage = "您还未回应上一个邀请";
				// A state of 1 means we are still answering an invitation, so it is kept; any
				// other state is reset to 0.
				if (activity2.getGameTable().getBankerState().getInviteState() != 1)
				{
					activity2.getGameTable().getBankerState().setInviteState(0);
				}
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 103: // invitee is answering another invitation
				resultMessage = "“" + dstName + "”正在回应其他人的邀请，您现在无法邀请";
				activity2.getGameTable().getBankerState().setInviteState(0);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 104: // invitee has already applied to be a banker
				resultMessage = "对方已经申请上庄了，请选择其他玩家吧^_^";
				activity2.getGameTable().getBankerState().setInviteState(0);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 105: // invitee is not in this room
				resultMessage = "对方已经不在此房间了^_^";
				activity2.getGameTable().getBankerState().setInviteState(0);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 106: // invitee is too busy
				resultMessage = "对方可能在忙，选择其他玩家看看吧^_^";
				activity2.getGameTable().getBankerState().setInviteState(0);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 107: // invitor and invitee do not meet minimal money amount
				// The invitee's assets come from getExp and are checked against the player list's
				// minimum partner assets; if they meet it, the combined total is reported instead.
				int assets = info.getExp();

				int requiredAssets = activity2.getGameTable().getPlayerList().getMinPartnerAssets();
				if (assets < requiredAssets)
				{
					// The requirement is shown in units of ten thousand with truncation, e.g.
					// 2,500,000 becomes 250.
					resultMessage = "对方资产须达到" + (requiredAssets / 10000) + "万，才可合伙上庄哦^_^";
				} else
				{
					resultMessage = "双方总资产须达到" + activity2.getGameTable().getBankerQueue().getMinTotalAssets() + "，才可合伙上庄哦^_^";
				}
				// The reported assets are stored for the invitee in both branches.
				activity2.getGameTable().getPlayerList().setPlayerAssets(dstUserId, assets);
				activity2.getGameTable().getBankerState().setInviteState(0);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 108: // partnering is not available right now
				resultMessage = "暂时不可合伙上庄";
				activity2.getGameTable().getBankerState().setInviteState(0);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 109: // quit banker broadcast
				// The sender records the new queue position; a seated banker only flags the quit,
				// anyone else clears the invite state.
				if (srcUserId == myUserId)
				{
					activity2.getGameTable().getBankerQueue().setPosition(amount);
					resultMessage = "申请下庄成功";
					if (activity2.getGameTable().getBankerState().isBanker())
					{
						activity2.getGameTable().getBankerState().setQuitRequested(true);
					} else
					{
						activity2.getGameTable().getBankerState().setInviteState(0);
					}
				} else if (dstUserId == myUserId)
				{
					resultMessage = "“" + srcName + "”已申请下庄";
				}
				// The banker list is requested again by every receiver of this broadcast, not only
				// the two partners.
				activity2.getGameTable().getClient().requestBankerList();
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 110: // partner quit banker, remaining assets are not enough
				if (srcUserId == myUserId)
					resultMessage = "申请下庄成功";
				else if (dstUserId == myUserId)
					resultMessage = "“" + srcName + "”已申请下庄，您的资产已不够继续坐庄";
				// Only the sender and receiver change state: a seated banker leaves the queue, anyone
				// else clears the invite state.
				if (srcUserId == myUserId || dstUserId == myUserId)
				{
					if (activity2.getGameTable().getBankerState().isBanker())
					{
						activity2.getGameTable().getBankerQueue().leave();
					} else
					{
						activity2.getGameTable().getBankerState().setInviteState(0);
					}
					activity2.getGameTable().getBankerQueue().setPosition(amount);
				}
				activity2.getGameTable().getClient().requestBankerList();
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 111: // invitor and invitee can't meet minimal money amount
				// Only the sender updates position and state; the partner just gets the message.
				if (srcUserId == myUserId)
				{
					resultMessage = "您的资产不足，已无法上庄";
					activity2.getGameTable().getBankerQueue().setPosition(amount);
					activity2.getGameTable().getBankerState().setInviteState(0);
				} else if (dstUserId == myUserId)
				{
					resultMessage = "“" + srcName + "”的资产不足，已无法上庄";
				}
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 112: // combined assets are not enough to be banker
				resultMessage = "你们的资产不足，已无法上庄";
				activity2.getGameTable().getBankerState().setInviteState(0);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 113: // partnership accepted, queued as banker
				// amount is our place in the queue, so amount 1 means next round and amount 3
				// means two bankers ahead; amount 0 or less keeps the previous message.
				int remaining = amount - 1;
				if (remaining == 0)
				{
					resultMessage = "恭喜您合伙上庄成功！下一局你们即将坐庄。";
				} else if (remaining > 0)
				{
					resultMessage = "恭喜您合伙上庄成功！你们前面还有" + remaining + "位庄家。";
				}
				activity2.getGameTable().getBankerQueue().setPosition(amount);
				activity2.getGameTable().getClient().requestBankerList();
				activity2.getGameTable().getBankerState().setInviteState(3);
				activity2.getHandler().sendEmptyMessage(6);
				break;

			case 114:
				activity2.getGameTable().getBankerQueue().setPosition(amount);
				activity2.getGameTable().getBankerState().setInviteState(0);
				break;
		}
	}

	/**
	 * Returns the text set by the last handled packet, null until some code sets one.
	 */
	public final String getResultMessage()
	{
		return resultMessage;
	}

	/**
	 * Answers the most recent invitation's sender, whose id is kept when that invitation is
	 * received.
	 */
	public final void accept()
	{
		activity2.getGameTable().getClient().replyInvite(inviterUserId, (byte) 1);
	}

	/**
	 * Replies with 0 to the same inviter that accept answers.
	 */
	public final void reject()
	{
		activity2.getGameTable().getClient().replyInvite(inviterUserId, (byte) 0);
	}

	/**
	 * Same as handleInvite.
	 */
	public final void show(RoomPlayerInfo info)
	{
		handleInvite(info);
	}

	public final void refresh()
	{
		tick();
	}

	public final void decline()
	{
		reject();
	}

	public final String getMessage() {
		return getResultMessage();
	}

	/**
	 * Overrides the countdown that tick consumes.
	 */
	public final void setRounds(int rounds) {
		countdown = rounds;
	}

	public final void update()
	{
		tick();
	}
}

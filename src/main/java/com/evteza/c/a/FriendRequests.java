/*
 * Sends gift, friend-list, friend-removal, user-info and report requests through the
 * SocketMessageManager, and clears the listeners they leave behind. Every send method builds its
 * request and passes the listener under its reply key plus CommonRsp and AuthFailRsp inside the
 * manager's lock. It then queues the request's bytes. The clear methods pass null for the same
 * kind of key set. All methods are static, so the singleton from getInstance carries no state.
 */
package com.evteza.c.a;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.d.request.FetchFriendListRequest;
import com.evteza.d.request.GetUserInfoRequest;
import com.evteza.d.request.RemoveFromFriendListRequest;
import com.evteza.d.request.SendGiftRequest;
import com.evteza.d.request.UserReportRequest;

public class FriendRequests
{
    private static FriendRequests instance;

    private FriendRequests()
    {
    }

    public static FriendRequests getInstance()
    {
        if (instance == null)
        {
            synchronized (FriendRequests.class)
            {
                instance = new FriendRequests();
            }
        }
        return instance;
    }

    /**
     * 赠送礼物
     *
     * @param toUserId     赠送对象ID
     * @param listener     回调
     */
    public static void sendGift(int toUserId, ReceiveListener listener)
    {
        SendGiftRequest request = new SendGiftRequest();
        // All four setters run before toBytes below, because the bytes are taken from the request
        // as it stands at that point.
        request.enableAddToFriendList();
        request.enableUpdateGoldToDB();
        request.setFriendUserId(toUserId);
        request.setDefaultGiftId();

        SocketMessageManager manager = SocketMessageManager.getInstance();
        // Locking the manager keeps these three registrations together with respect to other
        // methods that lock it. Doing this before enqueueDecoded means the listener is in place
        // when the request is queued.
        synchronized (manager)
        {
            manager.registerCallback("SendGiftRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 获取好友列表
     *
     * @param listener  回调
     */
    public static void fetchFriendList(ReceiveListener listener)
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("FetchFriendListRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        // The friend-list request takes no parameters, so a fresh instance is encoded directly.
        SocketMessageManager.getInstance().enqueueDecoded(new FetchFriendListRequest().toBytes());
    }

    /**
     * 清除用户资料回调
     */
    public static void clearUserInfoCallbacks()
    {
        // Undoes getUserInfo's registrations by passing null under the same three keys. CommonRsp
        // and AuthFailRsp are shared with the other send methods, so if the manager keeps one
        // listener per key, this also drops them for any other pending call.
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("GetUserInfoRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    /**
     * 删除好友
     *
     * @param friendId   好友ID
     * @param listener   回调
     */
    public static void removeFriend(int friendId, ReceiveListener listener)
    {
    	RemoveFromFriendListRequest request = new RemoveFromFriendListRequest();
        // Only the friend's id is set; the listener then goes under RemoveFromFriendListRsp and
        // the two shared keys.
        request.setFriendUserId(friendId);

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("RemoveFromFriendListRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 清除购买道具回调
     */
    public static void clearBuyPropsCallbacks()
    {
        // clearBuyPropsCallbacks, clearPropsCallbacks and clearPurchaseCallbacks all pass the same
        // three keys, so calling any one of them has the effect of all three.
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("BuyPropsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    /**
     * 获取用户资料
     *
     * @param userId   用户ID
     * @param listener 回调
     */
    public static void getUserInfo(int userId, ReceiveListener listener)
    {
        GetUserInfoRequest request = new GetUserInfoRequest();
        request.setFriendUserId(userId);

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("GetUserInfoRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 清除游戏道具回调
     */
    public static void clearPropsCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("BuyPropsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    /**
     * 举报用户
     *
     * @param userId    用户ID
     * @param listener  回调
     */
    public static void reportUser(int userId, ReceiveListener listener)
    {
        UserReportRequest request = new UserReportRequest();
        // The session id is read from GameApplication at call time and sent along with the
        // reported user's id.
        request.setSid(GameApplication.getInstance().getSid());
        request.setTargetId(userId);

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("UserReportRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 清除购买回调
     */
    public static void clearPurchaseCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("BuyPropsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }
}

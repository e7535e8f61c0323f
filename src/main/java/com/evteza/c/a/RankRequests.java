/*
 * Requests ranking lists, master-tournament award info and match-ranking awards through the
 * SocketMessageManager, and clears the ranking listener. Each send method passes its listener
 * under a reply key plus the shared CommonRsp and AuthFailRsp keys while locking the manager, then
 * queues the request bytes. The methods are static; getInstance only supplies a singleton that
 * nothing here uses.
 */
package com.evteza.c.a;

import com.evteza.b.ReceiveListener;
import com.evteza.d.request.GetTopMatchAwardsInfoRequest;
import com.evteza.d.request.TopListRequest;
import com.evteza.d.request.TypedTopRequest;

public class RankRequests
{
    private static RankRequests instance;

    private RankRequests()
    {
    }

    public static RankRequests getInstance()
    {
        if (instance == null)
        {
            synchronized (RankRequests.class)
            {
                instance = new RankRequests();
            }
        }
        return instance;
    }

    /**
     * 获取排行榜
     *
     * @param listener   回调
     */
    public static void getTopList(int topId, ReceiveListener listener)
    {
        TopListRequest request = new TopListRequest();
        request.setTopId(topId);

        SocketMessageManager manager = SocketMessageManager.getInstance();
        // The lock groups the three registrations with respect to other methods that lock the
        // manager, and enqueueing after it keeps the listener ahead of the request.
        synchronized (manager)
        {
            manager.registerCallback("TopListRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 获取全民大师赛奖励信息
     *
     * @param listener   回调
     */
    public static void getMasterAwardInfo(ReceiveListener listener)
    {
        TypedTopRequest request = new TypedTopRequest();
        // The request's type is set to getMasterAwardInfoReq, and the listener goes under the
        // matching getMasterAwardInfoRsp key.
        request.setType("getMasterAwardInfoReq");

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("getMasterAwardInfoRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 获取比赛排行奖励信息
     *
     * @param listener   回调
     */
    public static void getTopMatchAwards(ReceiveListener listener, int appId)
    {
    	// The appId argument, which comes second in this method's parameters, is passed to
    	// setRoomId on the request built below.
    	SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("getTopMatchAwardsInfoRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        GetTopMatchAwardsInfoRequest getTopMatchAwardsInfoRequest = new GetTopMatchAwardsInfoRequest();
        getTopMatchAwardsInfoRequest.setRoomId(appId);

        SocketMessageManager.getInstance().enqueueDecoded(getTopMatchAwardsInfoRequest.toBytes());
    }

    /**
     * 清除排行榜回调
     */
    public static void clearTopListCallbacks()
    {
        // Passes null only under TopListRsp and the shared keys. The keys that getMasterAwardInfo
        // and getTopMatchAwards set are left alone, apart from the two shared ones.
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("TopListRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }
}

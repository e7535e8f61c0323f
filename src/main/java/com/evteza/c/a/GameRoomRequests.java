/*
 * Requests game-room configs and a gold update over the SocketMessageManager, and clears the
 * listeners under the GetGameRoomConfigsRsp, GetGameRoomPeopleNumsRsp and ReceiveLoginAwardRsp
 * keys. Each request method first passes its listener under a reply key plus the shared CommonRsp
 * and AuthFailRsp keys inside the manager's lock, then builds and queues the request bytes.
 * Everything is static; the singleton exists only through getInstance.
 */
package com.evteza.c.a;

import com.evteza.b.ReceiveListener;
import com.evteza.d.request.GetGameRoomConfigsRequest;
import com.evteza.d.request.UpdateSolvaRioGoldRequest;

public class GameRoomRequests
{
    private static GameRoomRequests instance;

    public static GameRoomRequests getInstance()
    {
        if (instance == null)
        {
            synchronized (GameRoomRequests.class)
            {
                instance = new GameRoomRequests();
            }
        }
        return instance;
    }

    /**
     * 获取游戏房间配置
     *
     * @param appId        应用ID
     * @param dynamicData  附带数据
     * @param listener     回调
     */
    public static void getGameRoomConfigs(int appId, String dynamicData, ReceiveListener listener)
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        // Registration happens before the request object is even built, so the listener is set
        // before any bytes are queued.
        synchronized (manager)
        {
            manager.registerCallback("GetGameRoomConfigsRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        // appId and dynamicData go to the request constructor as given; dynamicData is not checked
        // for null here.
        GetGameRoomConfigsRequest request = new GetGameRoomConfigsRequest(appId, dynamicData);
        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 更新豆玩金币
     *
     * @param listener  回调
     */
    public static void updateSolvaRioGold(ReceiveListener listener)
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("UpdateSolvaRioGoldRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        // The gold update request takes no arguments and is encoded as freshly constructed.
        UpdateSolvaRioGoldRequest request = new UpdateSolvaRioGoldRequest();
        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    public static void clearGameRoomConfigsCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("GetGameRoomConfigsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    public static void clearGameRoomPeopleNumsCallbacks()
    {
        // These last two clear methods pass null under their own key plus the two shared keys, so
        // they also null the shared keys that any request above registered.
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("GetGameRoomPeopleNumsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    public static void clearLoginAwardCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("ReceiveLoginAwardRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }
}

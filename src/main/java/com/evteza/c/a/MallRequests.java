/*
 * Sends shop requests through the SocketMessageManager: buying props, exchanging gems, entering
 * the mall and fetching the Tianyi score exchange list. It also clears the listeners they set.
 * Each send method passes its listener under a reply key plus the shared CommonRsp and AuthFailRsp
 * keys while holding the manager's lock, and only then queues the request bytes. The clear methods
 * pass null for the same key sets, and all methods are static.
 */
package com.evteza.c.a;

import com.evteza.b.ReceiveListener;
import com.evteza.d.request.BuyPropsRequest;
import com.evteza.d.request.EnterMallRequest;
import com.evteza.d.request.GemGoldExchangeRequest;
import com.evteza.d.request.GetTianyiScoreExchangeListRequest;

/**
 * 商城请求处理
 */
public class MallRequests
{
    private static MallRequests instance;

    private MallRequests()
    {
    }

    public static MallRequests getInstance() {
    	if (instance == null) {
    		synchronized(MallRequests.class) {
    			instance = new MallRequests();
    		}
    	}
    	return instance;
    }
    
    public static void buyProps(int propsId, ReceiveListener listener)
    {
    	BuyPropsRequest request = new BuyPropsRequest();
        request.setPropsId(propsId);

        SocketMessageManager manager = SocketMessageManager.getInstance();
        // With the lock held, the three keys change as one step with respect to other methods that
        // lock the manager. Queueing after the block keeps the listener ahead of the request.
        synchronized (manager)
        {
            manager.registerCallback("BuyPropsRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    public static void gemGoldExchange(int gem, boolean goldOrConfetti, ReceiveListener listener)
    {
        GemGoldExchangeRequest request = new GemGoldExchangeRequest();
        request.setGem(gem);
        // The boolean goes to setTag unchanged; the request decides how true and false are
        // encoded.
        request.setTag(goldOrConfetti);

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("GemGoldExchangeRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    public static void enterMall(ReceiveListener listener)
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            // The key is spelled EnterMallRsq, and clearEnterMallCallbacks clears exactly that
            // spelling, so the two must change together.
            manager.registerCallback("EnterMallRsq", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }
        EnterMallRequest request = new EnterMallRequest();
        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    public static void clearBuyPropsCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            // Passes null under BuyPropsRsp and the shared keys. If the manager keeps one listener
            // per key, this also nulls CommonRsp and AuthFailRsp for any other request in flight.
            manager.registerCallback("BuyPropsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    public static void getTianyiScoreExchangeList(ReceiveListener listener)
    {
        GetTianyiScoreExchangeListRequest request = new GetTianyiScoreExchangeListRequest();

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("getTianyiScoreExchangeListRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        manager.enqueueDecoded(request.toBytes());
    }

    public static void clearEnterMallCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("EnterMallRsq", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    public static void clearGemGoldExchangeCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            // Passes null under the keys that gemGoldExchange set.
            manager.registerCallback("GemGoldExchangeRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }
}

/*
 * Sends award and goods-exchange requests over the SocketMessageManager and clears the listeners
 * they set. Each send method first passes its listener under a reply-specific key plus the shared
 * CommonRsp and AuthFailRsp keys, then queues the request bytes. The clear methods pass null for a
 * matching set of keys. The methods are static and keep no state, so getInstance only hands out a
 * singleton that nothing here uses.
 */
package com.evteza.c.a;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.d.request.ExchangeVirtualGoodsRequest;
import com.evteza.d.request.GetMasterAwardRequest;
import com.evteza.d.request.GetTopMasterAwardRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class AwardRequests
{
    private static AwardRequests instance;

    private AwardRequests()
    {
    }

    public static synchronized AwardRequests getInstance() {
    	if (instance == null)
    	{
    		instance = new AwardRequests();
    	}
    	return instance;
    }
    
    public static void receiveActivityAward(int activityId, ReceiveListener listener)
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        manager.registerCallback("ReceiveActivityAwardRsp", listener);
        
        // JSONObject escapes the sid and writes activityId as a number, unlike the hand-built text
        // in ActivityRequests. On a JSONException the trace is printed and nothing is queued,
        // while the listener passed above stays registered.
        JSONObject json = new JSONObject();
        try
        {
            json.put("type", "ReceiveActivityAwardReq");
            json.put("sid", GameApplication.getInstance().getSid());
            json.put("activityId", activityId);
            manager.enqueueDecoded(json.toString().getBytes());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 兑换虚拟商品
     *
     * @param goodsId        商品ID
     * @param chargeAccount  充值号码
     * @param listener       回调
     */
    public static void exchangeVirtualGoods(int goodsId, String chargeAccount, ReceiveListener listener)
    {
        ExchangeVirtualGoodsRequest request = new ExchangeVirtualGoodsRequest();
        request.goodsId = goodsId;
        request.chargeNumber = chargeAccount;  // 充值号码

        SocketMessageManager manager = SocketMessageManager.getInstance();
        // The three keys are set together under the manager's lock, so another method here that
        // also locks the manager cannot slip its own registrations in between. This happens before
        // the bytes are queued, so the listener is already set when the request goes out.
        synchronized (manager)
        {
            manager.registerCallback("ExchangeVirtualGoodsRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }
        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    }

    /**
     * 注册全民大师赛奖励
     *
     * @param topId           排行ID
     * @param chargeAccount   充值号码
     * @param name            接收人
     * @param mobile          邮寄时手机号码
     * @param snailAddress    邮寄地址
     * @param listener        回调
     */
    public static void getTopMasterAward(int topId, String chargeAccount, String name, String mobile, String snailAddress, ReceiveListener listener)
    {
    	GetTopMasterAwardRequest request = new GetTopMasterAwardRequest();
        request.setTopId(topId);
        request.setRechargeNumber(chargeAccount); // 充值号码
        request.setConsignee(name);             // 接收人
        request.setContact(mobile);              // 邮寄时手机号
        request.setAddress(snailAddress);         // 邮寄地址
        request.clearPostalCode();                       // 邮寄时邮编

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            // This key starts with a lower-case g, unlike most keys in these classes, and it is
            // passed exactly as written.
            manager.registerCallback("getTopMasterAwardRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        manager.enqueueDecoded(request.toBytes());
    }

    /**
     * 清除虚拟兑换商品回调
     */
    public static void clearExchangeVirtualGoodsCallbacks()
    {
        // Passes null under the three keys that exchangeVirtualGoods used. CommonRsp and
        // AuthFailRsp are passed by every send method in these classes, so if the manager keeps
        // one listener per key, this also nulls them for any other request still in flight.
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("ExchangeVirtualGoodsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }

    public static void getMasterAward(int matchNo, String chargeAccount, String name, String mobile, String snailAddress, ReceiveListener listener)
    {
    	// Follows the same sequence as getTopMasterAward, with a match number in place of a
    	// ranking id and getMasterAwardRsp as its reply key.
    	GetMasterAwardRequest request = new GetMasterAwardRequest();
        request.setMatchNo(matchNo);                // 比赛号
        request.setRechargeNumber(chargeAccount); // 充值号码
        request.setConsignee(name);             // 接收人
        request.setContact(mobile);              // 邮寄时手机号
        request.setAddress(snailAddress);         // 邮寄地址
        request.clearPostalCode();                       // 邮寄时邮编

        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("getMasterAwardRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        manager.enqueueDecoded(request.toBytes());
    }

    public static void clearExchangeActualGoodsCallbacks()
    {
        // Passes null under ExchangeActualGoodsRsp and the two shared keys, inside the same
        // manager lock that the send methods take.
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("ExchangeActualGoodsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }
}

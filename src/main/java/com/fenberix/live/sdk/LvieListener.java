package com.fenberix.live.sdk;

import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;

/**
 * 无聊应答接口
 */
public interface LvieListener {

    /**
     * 初始化完成
     */
    public void initComplete();
    
    /**
     *绑定结果通知 fenberixCode
     * @param bindResult
     * @param resultDesc
     */
    void onBindingResp(int bindResult,String resultDesc);

    /**
     * 获取无聊服务玩法说明列表信息
     */
    void onGetPlayListResp(GetPlayListResp resp);
    
    /**
     * 与服务器断开的通知
     */
    void onDisconnectedNotify();
}

/*
 * Holds one static method, which passes null under GetMyPropsRsp and the shared CommonRsp and
 * AuthFailRsp keys inside the SocketMessageManager's lock. The lazily created singleton is never
 * used by that method.
 */
package com.evteza.c.a;

public class PropsRequests
{
    private static PropsRequests instance;

    private PropsRequests()
    {
    }

    public static PropsRequests getInstance()
    {
        if (instance == null)
        {
            synchronized (PropsRequests.class)
            {
                instance = new PropsRequests();
            }
        }
        return instance;
    }

    /**
     * 清除游戏道具回调
     */
    public static void clearMyPropsCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("GetMyPropsRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }
}

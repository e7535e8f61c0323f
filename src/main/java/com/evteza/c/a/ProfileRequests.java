/*
 * Sends a profile update over the SocketMessageManager and clears its listener. modifyProfile
 * fills every field of the request and registers the listener under ModifyProfileRsp plus the
 * shared CommonRsp and AuthFailRsp keys inside the manager's lock. It then queues the bytes.
 * clearModifyProfileCallbacks passes null under the same keys.
 */
package com.evteza.c.a;

import com.evteza.b.ReceiveListener;
import com.evteza.d.request.ModifyProfileRequest;

public class ProfileRequests
{
    private static ProfileRequests instance;

    private ProfileRequests()
    {
    }

    public static ProfileRequests getInstance() {
    	if (instance == null)
    	{
    		synchronized (ProfileRequests.class) {
    			instance = new ProfileRequests();
			}
    	}
    	return instance;
    }
    
    public static void modifyProfile(String nickname, int sex, String birth, String sign, String contact, String loc, ReceiveListener listener) {
    	
    	SocketMessageManager manager = SocketMessageManager.getInstance();

    	ModifyProfileRequest request = new ModifyProfileRequest();
    	// Every field is set on each call, and no path here leaves a field out of the request.
    	request.setNickname(nickname);
        request.setGender(sex);
        request.setBirthday(birth);
        request.setSign(sign);
        request.setContact(contact);
        request.setLocation(loc);

        synchronized (manager)
        {
            manager.registerCallback("ModifyProfileRsp", listener);
            manager.registerCallback("CommonRsp", listener);
            manager.registerCallback("AuthFailRsp", listener);
        }

        SocketMessageManager.getInstance().enqueueDecoded(request.toBytes());
    	
    }
    public static void clearModifyProfileCallbacks()
    {
        SocketMessageManager manager = SocketMessageManager.getInstance();
        synchronized (manager)
        {
            manager.registerCallback("ModifyProfileRsp", null);
            manager.registerCallback("CommonRsp", null);
            manager.registerCallback("AuthFailRsp", null);
        }
    }
    
}

/*
 * Queues speaker messages on the SocketMessageManager through two static methods, using each
 * request's encode output rather than toBytes.
 */
package com.evteza.c.a;

import com.evteza.b.ReceiveListener;
import com.evteza.d.request.SendUserMessageRequest;
import com.evteza.d.request.SpeakerMsgRequest;

public class SpeakerRequests
{
    private static SpeakerRequests instance;

    private SpeakerRequests()
    {
    }

    public static SpeakerRequests getInstance() {
    	if (instance == null)
    	{
    		synchronized (SpeakerRequests.class) {
    			instance = new SpeakerRequests();
			}
    	}
    	return instance;
    }
    
    public static void sendSpeakerBroadcast(String content, String contentInfo, int broadcastType) {
    	
    	// No listener is passed for the broadcast, unlike in sendSpeakerMessage.
    	SendUserMessageRequest request = new SendUserMessageRequest(
                content, // 内容
                contentInfo,
                broadcastType
        );
    	SocketMessageManager.getInstance().enqueueDecoded(request.encode());
    }
    
    public static void sendSpeakerMessage(String speakerMessage, boolean sendSpeakerToAndroid, ReceiveListener callback) {
    	
        // Only SendSpeakerMessageRsp is set, without the manager lock and without the shared
        // CommonRsp and AuthFailRsp keys that the other request classes pass. It is still set
        // before the message is queued.
        SocketMessageManager.getInstance().registerCallback( "SendSpeakerMessageRsp", callback );
        
        SpeakerMsgRequest speakerMsgRequest = new SpeakerMsgRequest(
				speakerMessage, //大喇叭内容
				sendSpeakerToAndroid
		);
        
	    SocketMessageManager.getInstance().enqueueDecoded( speakerMsgRequest.encode());
    	
    }
}

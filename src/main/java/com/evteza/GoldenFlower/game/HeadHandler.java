/*
 * Message handler given to PicDownloader by AvatarLoader. It forwards message 1 as message 4 on
 * the activity's UI handler and ignores every other message and any message arriving once the
 * activity is gone.
 */
package com.evteza.GoldenFlower.game;

import android.os.Handler;
import android.os.Message;

final class HeadHandler extends Handler {
    final AvatarLoader owner;
    
    HeadHandler(AvatarLoader loader) {
        super();
        this.owner = loader;
    }
    
    @Override
	public final void handleMessage(final Message message) {
        if(owner.activity != null && !owner.activity.isDestroyed) {
        	switch(message.what) {
	            case 1: {
	            	owner.activity.getUiHandler().sendEmptyMessage(4);
	            	break;
	            }                
            	default:
            		break;
        	}
	        	
        }
    }
}

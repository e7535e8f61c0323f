/*
 * Handler callback attached to avatar downloads. Message code 1 is relayed to the activity's UI
 * handler as empty message 14 and reported as handled; other codes report unhandled.
 */
package com.evteza.GoldenFlower.anpai;

import android.os.Handler;
import android.os.Message;

final class AvatarHandler implements Handler.Callback {
    final AvatarLoader loader;

    AvatarHandler( AvatarLoader avatarLoader ) {
        loader = avatarLoader;
    }

    @ Override // android.os.Handler.Callback
    public final boolean handleMessage( Message message ) {
        boolean handled = false;
        // A missing or exiting activity consumes every message, so nothing is relayed.
        if ( loader.activity == null || loader.activity.exiting ) {return true;}
        switch ( message.what ) {
            case 1:
                loader.activity.getUiHandler().sendEmptyMessage( 14 );
                handled = true;
                break;
        }
        return handled;
    }
}

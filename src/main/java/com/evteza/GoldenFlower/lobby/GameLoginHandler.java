/*
 * Maps login-flow message codes, run on the thread that created it, to steps on the login screen:
 * a timeout toast with account switch, failure and ban dialogs, entering the lobby, update checks
 * and network toasts.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.ErrorResponse;

final class GameLoginHandler extends Handler
{
  final GameLoginActivity activity;

  GameLoginHandler(GameLoginActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    // Code 0 is the per-tick signal from GameLoginConnectTask and does nothing.
    case 0:
        GameLoginActivity.doNothing();
    	break;
    case 1:
    	this.activity.handleNetworkResult();
    	break;
    case 2:
    	Toast.makeText(GameApplication.getInstance(),"网络不给力，连接超时！", Toast.LENGTH_LONG).show();
        GameLoginActivity.switchAccount(this.activity);
        break;
    case 3:
        this.activity.showLoginFailDialog();
        break;
    case 4:
        this.activity.gotoLobby();
    	break;
    case 5:
    case 6:
        this.activity.checkUpdate();
    	break;
    case 7:
    	GameLoginActivity.showNetworkToast();
    	break;
    case 8:
        this.activity.showMessageDialog();
    	break;
    case 9:
      // obj must be an ErrorResponse or the cast fails.
      ErrorResponse errorResponse = (ErrorResponse)message.obj;
      this.activity.showBanDialog(errorResponse);
      break;
    default:
      break;
    }
  }
}

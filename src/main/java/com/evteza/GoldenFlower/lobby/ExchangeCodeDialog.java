/*
 * Collects an exchange code, sends it to the server as a validateTianyiCodeMallReq message over
 * SocketMessageManager, and shows a loading dialog until ExchangeCodeResponseListener handles the
 * reply. That listener dismisses the loading dialog, updates GameApplication, and posts a message
 * to handler. ExchangeResultCallback2 then shows the result toast. Cancel and the close button
 * only dismiss the dialog.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.c.a.ActivityRequests;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.b.ReceiveListener;
import com.kldyj.dz.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExchangeCodeDialog extends Dialog implements android.view.View.OnClickListener{
	
	Context context;
	
	/**
	 * One listener per dialog, registered again on every confirm, so replies always reach this
	 * dialog's loadingDialog and handler.
	 */
	ReceiveListener responseListener = new ExchangeCodeResponseListener(this);
	
	/**
	 * Handler(Callback) binds to the looper of the thread that builds the dialog, so the result
	 * toasts run on that thread whatever thread the reply arrives on.
	 */
	Handler handler = new Handler(new ExchangeResultCallback2(this));
	
	private EditText codeEdit;
    
    private ImageView cancelButton;
    
    private ImageView confirmButton;
    
    private ImageView closeButton;
    
    LoadingDialog loadingDialog;
	
	public ExchangeCodeDialog(Context context)
    {
        super(context, R.style.Login_Fullscreen);
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }
	
	public void onClick(View v)
    {
		switch(v.getId())
		{
		case R.id.iv_cancle:
        	dismiss();
            break;
            
		case R.id.btn_close:
			dismiss();
			break;
			
		case R.id.iv_confirm:
			String code = null;
			if (codeEdit != null)
				code = codeEdit.getText().toString();
			// Codes shorter than 4 characters get a toast asking for the code, and nothing is
			// sent.
			if (code != null && code.length() < 4) {
				Toast.makeText(context, "请输入兑换码 ！", Toast.LENGTH_SHORT).show();
			} else {
				ActivityRequests.getInstance();
				ReceiveListener listener = responseListener;
				SocketMessageManager connection = SocketMessageManager.getInstance();
				// The callback is registered before send, so a fast reply finds its listener
				// already in place.
				connection.registerCallback("validateTianyiCodeMallRsp", listener);
				JSONObject request = new JSONObject();
				try {
					request.put("type", "validateTianyiCodeMallReq");
					request.put("sid", GameApplication.getInstance().getSid());
					request.put("code", code);
					// A JSONException from building the request is only printed, yet the loading
					// dialog below is shown in either case.
					connection.send(request.toString().getBytes());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only the response listener dismisses this loading dialog, when a reply of the
				// matching type arrives.
				loadingDialog.show();
			}				
			break;
		}
		
		
        
    }
	
	protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.shop_esurfing_cdkeydialog);
        cancelButton = (ImageView) findViewById(R.id.iv_cancle);
        confirmButton = (ImageView) findViewById(R.id.iv_confirm);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        codeEdit = (EditText) findViewById(R.id.et_code_line);
        // Clearing here means each time the dialog is created it starts with an empty code field.
        codeEdit.getText().clear();
        codeEdit.setFocusable(true);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        super.onCreate(savedInstanceState);
    }
}

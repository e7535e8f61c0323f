/*
 * Full-screen dialog that collects a phone number twice. Once both entries agree and are 11
 * characters long, it dismisses itself and passes the number to the ExchangeCallback. The dialog
 * is its own click listener for the confirm, cancel and close images wired up in onCreate.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kldyj.dz.R;

public final class PhoneNumberDialog extends Dialog implements View.OnClickListener {

    public PhoneNumberDialog(final Context context, ExchangeCallback callback) {
        super(context, R.style.Login_Fullscreen);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
    	boolean confirm = false;
    	switch (v.getId()) {
    	case R.id.iv_shop_charge_confirm:
    		// Checks run in order and the first failure wins: empty field, then mismatch (which
    		// shows the inline tip), then length. Only the length is checked here, not whether the
    		// characters are digits.
    		if (this.phoneEdit.length() == 0 || this.confirmEdit.length() == 0) {
    			Toast.makeText(this.context, R.string.ss_phonenum_null, Toast.LENGTH_LONG).show();
    		} else if (!this.phoneEdit.getText().toString().equals(this.confirmEdit.getText().toString())) {
                // The tip stays visible until a confirmation passes, even if a later attempt fails
                // on a different check.
                this.tipText.setVisibility(View.VISIBLE);
            } else if (this.phoneEdit.length() != 11) {
                Toast.makeText(this.context, "请输入11位有效手机号码！", Toast.LENGTH_LONG).show();
            } else {
                this.tipText.setVisibility(View.INVISIBLE);
                confirm = true;
            }
    		if(confirm){
    			// Dismisses before calling back, so the callback runs with the dialog already
    			// closed.
    			this.dismiss();
    			callback.onVirtualGoodsExchanged(this.phoneEdit.getText().toString());
    		}
    		break;
    	case R.id.iv_dialog_close:
    	// Close and cancel both just dismiss, without calling the callback.
    	case R.id.iv_shop_charge_cancel:
    		this.dismiss();
    		break;
    	}
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {

    	// Views are looked up only after setContentView. The tip starts hidden so that it appears
    	// only after a mismatch.
    	setContentView(R.layout.shop_recharge_dailog);

        this.confirmView = (ImageView) findViewById(R.id.iv_shop_charge_confirm);
        this.confirmView.setOnClickListener(this);
        this.cancelView = (ImageView) findViewById(R.id.iv_shop_charge_cancel); 
        this.cancelView.setOnClickListener(this);
        this.closeView = (ImageView) findViewById(R.id.iv_dialog_close);
        this.closeView.setOnClickListener(this);
        
        this.phoneEdit = (EditText) findViewById(R.id.et_shop_charge_num);
        this.confirmEdit = (EditText) findViewById(R.id.et_shop_charge_num_confirm);
        this.tipText = (TextView) findViewById(R.id.tv_shop_phone_num_tip);
        this.tipText.setVisibility(View.INVISIBLE);

        super.onCreate(savedInstanceState);
    }

    private EditText confirmEdit;
    private EditText phoneEdit;
    private ImageView closeView;
    private ImageView confirmView;
    private ImageView cancelView;
    private TextView tipText; 
    

    private Context context;
    private ExchangeCallback callback;
}

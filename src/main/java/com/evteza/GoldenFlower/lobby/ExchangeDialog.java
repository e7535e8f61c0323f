/*
 * Full-screen dialog that collects a name, phone and address for a goods exchange and hands them
 * to an ExchangeCallback. onCreate wires the views, opens an ExchangeDao and prefills the inputs
 * from the last saved contact, and onStop closes that DAO. The pull-down button rebuilds a popup
 * list of saved names under the name field and toggles it. Confirm validates the inputs, dismisses
 * the dialog, reports the entry through the callback, and then stores the entry in the history.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.ExchangeDao;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExchangeDialog extends Dialog implements android.view.View.OnClickListener
{
	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	/**
	 * Created in onCreate and closed in onStop, so it is only usable between those two calls.
	 */
	ExchangeDao history;
	Context context;
	private ImageButton pullDownButton;
	/**
	 * Null until the first pull-down press that finds saved names; it is replaced on each rebuild.
	 */
	PopupWindow pullDownPopup;
	private DropdownAdapter historyAdapter;
	private ImageView confirmButton;
	private ImageView cancelButton;
	private ExchangeCallback exchangeCallback;
	private ImageView closeButton;
	
    public ExchangeDialog(Context context, ExchangeCallback callback)
    {
        super(context, R.style.Login_Fullscreen);
        this.context =  context;
        exchangeCallback = callback;
    }

    /**
     * Builds the popup but does not show it; onClick decides whether to show or hide it. Each row
     * maps "name" to the text view and the delete icon to the image view. Any existing popup is
     * dismissed first, so only one exists at a time. The width is read from the name field's
     * current width, which is 0 before layout.
     */
    final void showPullDownList(String[] usernameList)
    {
    	List list = new ArrayList();
    	for(int i = 0; i < usernameList.length; i++) {
    		HashMap map = new HashMap();
        	map.put("name", usernameList[i]);
        	map.put("drawable", R.drawable.log_pull_delete);
        	list.add(map);
    	}
    	historyAdapter = new DropdownAdapter(this, context, list,
    			new String[] { "name", "drawable" },
    			new int[] { R.id.tv_pull_text, R.id.iv_pull_delete });
    	ListView listView = new ListView(context);
    	listView.setAdapter(historyAdapter);
    	if(pullDownPopup != null) {
    		pullDownPopup.dismiss();
    		pullDownPopup = null;
    	}
    	pullDownPopup = new PopupWindow(listView, nameInput.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    	pullDownPopup.setFocusable(true);
    	pullDownPopup.setOutsideTouchable(true);
    	pullDownPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.log_text_rect));
    }

    @Override
    public final void onClick(View v)
    {
    	switch(v.getId()) {
    	case R.id.iv_shop_exchange_confirm:
    		boolean flag=true;
    		// The empty check wins over the length check, which runs only when all three fields
    		// are filled. For example, a 10-digit phone with an empty address reports only the
    		// empty field.
    		if (nameInput.length() == 0 || phoneInput.length() == 0 || addressInput.length() == 0) {
    			Toast.makeText(context, "信息输入不能为空", 1).show();
    			flag=false;
    		}
    		else if(phoneInput.length() != 11) {
    			Toast.makeText(context, "请输入11位有效手机号码！", 1).show();
    			flag=false;
    		}
    		if (flag) {
    			// Dismissed before the callback, so the callback runs while the dialog is already
    			// closing.
    			dismiss();
    			exchangeCallback.onActualGoodsExchanged(nameInput.getText().toString(), 
    					phoneInput.getText().toString(), addressInput.getText().toString());
    		}
    		// Remember the entered contact info
    		String name = nameInput.getText().toString();
    		String phone = phoneInput.getText().toString();
    		String address = addressInput.getText().toString();
    		// Runs on every confirm press, whether or not validation passed, so an incomplete
    		// entry is stored too.
    		history.saveUser(name, phone, address);
    		break;
    	case R.id.iv_shop_exchange_cancel:
    	case R.id.iv_dialog_close:
    		this.dismiss();
    		break;
    	case R.id.pull_down_button:
    		// The list is rebuilt from the DAO on each press. With no saved names, an earlier
    		// popup, if one exists, is toggled instead.
    		if (history.getUsernames().length > 0) {
    			showPullDownList(history.getUsernames());
    		}
    		// Works as a toggle: a press while the popup is showing closes it.
    		if (pullDownPopup != null) {
    			if(!pullDownPopup.isShowing())
    				pullDownPopup.showAsDropDown(nameInput);
    			else
    				pullDownPopup.dismiss();
    		}
    		break;
    	}
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        // Views can only be looked up after setContentView. Every clickable view routes to this
        // dialog's onClick.
        setContentView(R.layout.shop_goods_dailog);
		confirmButton = (ImageView) findViewById(R.id.iv_shop_exchange_confirm);
		confirmButton.setOnClickListener(this);
		cancelButton = (ImageView) findViewById(R.id.iv_shop_exchange_cancel);
		cancelButton.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.iv_dialog_close);
		closeButton.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.et_shop_exchange_name);
		phoneInput = (EditText) findViewById(R.id.et_shop_exchange_phone);
		addressInput = (EditText) findViewById(R.id.et_shop_exchange_addr);
		pullDownButton = (ImageButton) findViewById(R.id.pull_down_button);
		pullDownButton.setOnClickListener(this);
		history = new ExchangeDao(context);
		// The prefill uses the last entry returned by getUsernames, and the cursor is placed after
		// the name.
		String usernames[] = history.getUsernames();
		if(usernames.length > 0) {
			String name = usernames[usernames.length - 1];
			nameInput.setText(name);
			nameInput.setSelection(name.length());
			String phone = history.getMobile(name);
			String address = history.getAddress(name);
			phoneInput.setText(phone);
			addressInput.setText(address);
		}
        // Added after the prefill, so setting the saved name does not trigger the watcher.
        nameInput.addTextChangedListener(new EmptyTextWatcher(this));
    	super.onCreate(savedInstanceState);
    }

    /** With no saved contacts left, the inputs are emptied. */
    static void refreshHistoryView(ExchangeDialog dialog) {
        dialog.nameInput.setText("");
        dialog.phoneInput.setText("");
        dialog.addressInput.setText("");
    }

    @Override
    protected final void onStop()
    {
    	// Closes the DAO opened in onCreate; a later onCreate opens a new one.
    	history.close();
    	super.onStop();
    }
}

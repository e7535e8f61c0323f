package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The exchange dialogs hand what the player typed to their ExchangeCallback only when it is complete:
 * a phone number of 11 digits typed twice the same, or a name, an 11-digit phone and an address.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeDialogTest {
	final List<String> got = new ArrayList<String>();
	final ExchangeCallback callback = new ExchangeCallback() {
		@Override
		public void onVirtualGoodsExchanged(String value) {
			got.add(value);
		}

		@Override
		public void onActualGoodsExchanged(String name, String phone, String address) {
			got.add(name + "|" + phone + "|" + address);
		}
	};

	private static void type(android.app.Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	@Test
	public void thePhoneMustBeElevenDigitsTypedTwice() {
		PhoneNumberDialog dialog = new PhoneNumberDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), callback);
		dialog.show();
		type(dialog, R.id.et_shop_charge_num, "1380000000");
		type(dialog, R.id.et_shop_charge_num_confirm, "1380000000");
		dialog.findViewById(R.id.iv_shop_charge_confirm).performClick();
		assertEquals("请输入11位有效手机号码！", ShadowToast.getTextOfLatestToast());
		type(dialog, R.id.et_shop_charge_num, "13800000000");
		type(dialog, R.id.et_shop_charge_num_confirm, "13800000001");
		dialog.findViewById(R.id.iv_shop_charge_confirm).performClick();
		assertEquals(0, got.size());
		type(dialog, R.id.et_shop_charge_num_confirm, "13800000000");
		dialog.findViewById(R.id.iv_shop_charge_confirm).performClick();
		assertEquals("13800000000", got.get(0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void actualGoodsNeedNamePhoneAndAddress() {
		ExchangeDialog dialog = new ExchangeDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), callback);
		dialog.show();
		type(dialog, R.id.et_shop_exchange_name, "张三");
		type(dialog, R.id.et_shop_exchange_phone, "13800000000");
		type(dialog, R.id.et_shop_exchange_addr, "");
		dialog.findViewById(R.id.iv_shop_exchange_confirm).performClick();
		assertEquals("信息输入不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, got.size());
		type(dialog, R.id.et_shop_exchange_addr, "北京");
		dialog.findViewById(R.id.iv_shop_exchange_confirm).performClick();
		assertEquals("张三|13800000000|北京", got.get(0));
	}
}

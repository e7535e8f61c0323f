package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop, from the lobby's shop button: a prop is bought for gems; the exchange tab lists the goods for
 * tickets, a good's button opens its exchange dialog, and a good the tickets do not cover is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {

	private static void press(ShopActivity shop, int row) {
		ListView list = (ListView) shop.findViewById(R.id.lv_shop_list);
		list.getAdapter().getView(row, null, list).findViewById(R.id.shop_buy_gold_btn).performClick();
	}

	@Test
	public void propsAreBoughtAndGoodsExchangedFromTheShop() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.shown(6301);
		LobbyTestSupport.tap(lobby, 147, 404);
		final ShopActivity shop = (ShopActivity) LobbyTestSupport.openNext();
		assertTrue("no props", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LobbyTestSupport.rows(shop, R.id.lv_shop_list) == 4;
			}
		}));
		final int gems = GameApplication.getInstance().getGem();
		press(shop, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue("not bought", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getGem() == gems - 1;
			}
		}));

		shop.findViewById(R.id.iv_shop_tab_exchange).performClick();
		assertTrue("no goods", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LobbyTestSupport.rows(shop, R.id.lv_shop_list) == 2;
			}
		}));
		final int tickets = GameApplication.getInstance().getLevel();
		press(shop, 0);
		Dialog phone = ShadowDialog.getLatestDialog();
		assertTrue(phone instanceof PhoneNumberDialog);
		((EditText) phone.findViewById(R.id.et_shop_charge_num)).setText("13800000000");
		((EditText) phone.findViewById(R.id.et_shop_charge_num_confirm)).setText("13800000000");
		phone.findViewById(R.id.iv_shop_charge_confirm).performClick();
		assertTrue("not exchanged", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getLevel() == tickets - 5;
			}
		}));
		assertEquals(101, LobbyTestSupport.lastRequest("ExchangeVirtualGoodsReq").getInt("goodsId"));
		press(shop, 1);
		assertEquals("兑换券不够!", ShadowToast.getTextOfLatestToast());
	}
}

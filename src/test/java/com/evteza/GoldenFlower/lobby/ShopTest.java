package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shop: the mall's props come from EnterMallReq and are bought for gems (BuyPropsReq); goods are
 * exchanged for tickets, and an exchange the tickets do not cover is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {

	@Test
	public void propsAreBoughtForGemsAndGoodsExchangedForTickets() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6301);
		lobby.openShop();
		final ShopActivity shop = (ShopActivity) LobbyTestSupport.openNext();
		assertTrue("no props", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LobbyTestSupport.rows(shop, R.id.lv_shop_list) == 4;
			}
		}));
		final int gems = GameApplication.getInstance().getGem();
		final int changeCards = GameApplication.getInstance().getPosX();
		shop.useItem(1);
		assertTrue("not bought", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getGem() == gems - 1;
			}
		}));
		assertEquals(1, LobbyTestSupport.lastRequest("BuyPropsReq").getInt("pid"));

		final int tickets = GameApplication.getInstance().getLevel();
		shop.requestPurchase(0, 101, null, "13800000000", null);
		assertTrue("not exchanged", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getLevel() == tickets - 5;
			}
		}));
		shop.requestPurchase(1, 102, "张三", "13800000000", "北京");
		assertTrue("no refusal", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LobbyTestSupport.lastRequest("ExchangeActualGoodsReq") != null
						&& String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("兑换券不足");
			}
		}));
		assertEquals("北京", LobbyTestSupport.lastRequest("ExchangeActualGoodsReq").getString("addr"));
	}
}

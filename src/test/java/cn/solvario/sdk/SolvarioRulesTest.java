package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.solvario.sdk.model.AccountStore;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.net.message.TextMessage;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.ByteConverter;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

import com.peldevik.utils.Encrypt1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.List;

import standin.SolvarioServer;

/** The rules the SDK's jobs rest on: its body encoding, its chat packets, the server setting, saved accounts, the channel filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioRulesTest {

	@org.junit.Before
	public void setUp() throws Exception {
		SolvarioServer.start();
		SolvarioLoginTest.online(RuntimeEnvironment.getApplication());
	}

	@Test
	public void requestBodyEncodingRoundTripsAndRejectsForeignText() {
		String json = "{\"b\":{\"b\":\"玩家01\",\"c\":\"x+/=\"}}";
		for (String key : new String[] { "1", "2", "3", "4" }) {
			assertEquals(json, Encrypt1.decode(Encrypt1.encode(json, key), key));
		}
		assertEquals("", Encrypt1.decode(json, "4"));
		assertEquals("", Encrypt1.decode(null, "4"));
	}

	@Test
	public void chatPacketCarriesTypeLengthAndFields() throws Exception {
		byte[] packet = new TextMessage("玩家01", "你好 hi").toBytes();
		assertEquals(2, packet[0]);
		assertEquals(packet.length - 3, ByteConverter.toShort(packet[1], packet[2]));
		TextMessage back = new TextMessage();
		back.readFrom(new ByteArrayInputStream(packet));
		assertEquals("玩家01", back.serviceId);
		assertEquals("你好 hi", back.content);
		assertEquals(300, ByteConverter.bytesToShort(ByteConverter.shortToBytes((short) 300)));
		assertEquals(-2, ByteConverter.bytesToInt(ByteConverter.intToBytes(-2)));
	}

	@Test
	public void serverSettingsReplaceOnlySchemeHostAndPortEachForItsScheme() {
		assertTrue(AppConfig.url.startsWith("http://127.0.0.1:") && AppConfig.url.endsWith("/charge.action"));
		String old = System.getProperty(AppConfig.SERVER_SETTING);
		String oldSecure = System.getProperty(AppConfig.SECURE_SERVER_SETTING);
		String secure = "https://api.sdk.example:8443/sdk.action?a=1";
		try {
			System.clearProperty(AppConfig.SERVER_SETTING);
			System.clearProperty(AppConfig.SECURE_SERVER_SETTING);
			assertEquals(secure, AppConfig.server(secure));
			System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:9/");
			assertEquals(secure, AppConfig.server(secure));
			assertEquals("http://127.0.0.1:9", AppConfig.server("http://sdk.example"));
			System.setProperty(AppConfig.SECURE_SERVER_SETTING, "https://127.0.0.1:8");
			assertEquals("https://127.0.0.1:8/sdk.action?a=1", AppConfig.server(secure));
		} finally {
			restore(AppConfig.SERVER_SETTING, old);
			restore(AppConfig.SECURE_SERVER_SETTING, oldSecure);
		}
	}

	private static void restore(String name, String value) {
		if (value == null) {
			System.clearProperty(name);
		} else {
			System.setProperty(name, value);
		}
	}

	@Test
	public void savedAccountsKeepOrderReplaceByNameAndRemoveByEncodedName() {
		AccountStore store = AccountStore.getInstance(RuntimeEnvironment.getApplication());
		for (String name : new String[] { "ann", "bob", "ann" }) {
			Session2 s = new Session2();
			s.userName = name;
			s.password = "pw-" + name;
			store.save(s);
		}
		List accounts = store.getAccounts();
		assertEquals("bob", ((Session2) accounts.get(accounts.size() - 2)).userName);
		assertEquals("ann", ((Session2) accounts.get(accounts.size() - 1)).userName);
		assertEquals("ann", store.getLastAccount().userName);
		store.removeAccount(SolvaRioSdkUtils.encodeString("ann"));
		assertNull(store.getLastAccount());
		assertEquals("ann", SolvaRioSdkUtils.decodeString(SolvaRioSdkUtils.encodeString("ann")));
	}

	@Test
	public void channelListDropsWebChargeBeforeLoginAndTheServersErrorsComeBackAsResults() throws Exception {
		ApiClient client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		CmgeAppService.isLogin = false;

		ChargeRequest request = new ChargeRequest();
		request.roleId = "role";
		for (ChannelMessage channel : client.queryItemIFPayments(request, 1)) {
			assertTrue(channel.type != 9 && channel.type != 8);
		}
		assertEquals(2, client.login("nobody-here", "secret9", 1).resultCode);
		assertTrue(!CmgeAppService.isLogin);
	}
}

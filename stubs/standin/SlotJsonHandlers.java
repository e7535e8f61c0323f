package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN (not the game's server): the single-player card slot's requests on the JSON stand-in
 * ({@link JsonServer}), as com.evteza.GoldenFlower.slot.SlotMessageHandler2 sends them, and the gem-to-gold exchange
 * and recharge balance of its quick-buy panel.
 *
 * A spin (SlotsStartReq) takes the wager from the gold and deals three cards (suit in the high nibble, point 1..13 in
 * the low one) and a lucky card; up to three cards may be changed (SlotsChangeReq, the first change costs 1.5 times
 * the wager, then 1, then 0.5, as the client's BetLevel listeners show); SlotsEndReq pays the hand: pair 1, flush 2,
 * straight 3, straight flush 5, three of a kind 10 times the wager, doubled when all three cards are of the lucky suit.
 * SlotsGradeReq raises the wager limit for gems ((level + 1) * 5, at most 40). One gem buys 10,000 gold.
 * standin.slot.deck (a comma list of card bytes) fixes the deal, for tests.
 */
public final class SlotJsonHandlers {
	static final int[] MULTIPLIERS = { 0, 1, 2, 3, 5, 10 };
	static final int GOLD_PER_GEM = 10000;
	static final int TOP_LEVEL = 16;

	/** One player's slot table. */
	static final class Table {
		int level;
		String slid;
		int wager;
		int changes;
		byte[] cards = new byte[3];
		byte lucky;
		List<Byte> deck = new ArrayList<Byte>();
	}

	static final Map<Integer, Table> tables = new ConcurrentHashMap<Integer, Table>();
	static final Random random = new Random();
	static int rounds;

	static Table table(Accounts.Player p) {
		Table t = tables.get(p.userId);
		if (t == null) {
			t = new Table();
			tables.put(p.userId, t);
		}
		return t;
	}

	static int maxWager(int level) {
		return Math.min(999999, 200000 * (level + 1));
	}

	/** 0 nothing, 1 pair, 2 flush, 3 straight, 4 straight flush, 5 three of a kind. */
	static int handType(byte[] cards) {
		int[] pts = new int[3];
		for (int i = 0; i < 3; i++) pts[i] = cards[i] & 0xF;
		java.util.Arrays.sort(pts);
		boolean flush = (cards[0] & 0xF0) == (cards[1] & 0xF0) && (cards[1] & 0xF0) == (cards[2] & 0xF0);
		boolean straight = (pts[0] + 1 == pts[1] && pts[1] + 1 == pts[2]) || (pts[0] == 1 && pts[1] == 12 && pts[2] == 13);
		if (pts[0] == pts[2]) return 5;
		if (straight && flush) return 4;
		if (straight) return 3;
		if (flush) return 2;
		if (pts[0] == pts[1] || pts[1] == pts[2]) return 1;
		return 0;
	}

	/** What a hand pays on a wager. */
	static int pays(byte[] cards, byte lucky, int wager) {
		int win = wager * MULTIPLIERS[handType(cards)];
		boolean allLucky = true;
		for (byte c : cards) allLucky &= (c & 0xF0) == (lucky & 0xF0);
		return allLucky ? win * 2 : win;
	}

	static void shuffle(Table t) {
		t.deck.clear();
		String fixed = System.getProperty("standin.slot.deck");
		if (fixed != null) {
			for (String s : fixed.split(",")) t.deck.add(Byte.valueOf((byte) Integer.parseInt(s.trim())));
			return;
		}
		for (int suit = 0; suit < 4; suit++) {
			for (int point = 1; point <= 13; point++) t.deck.add(Byte.valueOf((byte) (suit << 4 | point)));
		}
		Collections.shuffle(t.deck, random);
	}

	static JSONObject balance(String type, Accounts.Player p) throws JSONException {
		return JsonServer.reply(type, 0).put("gold", p.gold).put("gem", p.gems).put("tikt", p.tickets)
				.put("dj-huanpai", 0).put("dj-x4", 0).put("dj-x8", 0).put("dj-jinbi", 0);
	}

	public static void register() {
		JsonServer.on("SlotsInitReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Table t = table(p);
				c.send(JsonServer.reply("SlotsInitRsp", 0).put("maxWager", maxWager(t.level)).put("level", t.level)
						.put("gradeTip", "提升额度可以下更大的注").put("free-mode", false).put("tips", "").put("alert", ""));
			}
		});
		JsonServer.on("SlotsStartReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Table t = table(p);
				int wager = req.optInt("wager");
				if (wager <= 0 || wager > maxWager(t.level) || wager > p.gold) {
					c.send(JsonServer.reply("SlotsStartRsp", 1).put("emsg", "您的金币不足或超出下注额度"));
					return;
				}
				p.gold -= wager;
				shuffle(t);
				for (int i = 0; i < 3; i++) t.cards[i] = t.deck.remove(0).byteValue();
				t.lucky = (byte) ((random.nextInt(4) << 4) | (1 + random.nextInt(13)));
				t.wager = wager;
				t.changes = 0;
				t.slid = "slot" + (++rounds);
				JSONArray pokers = new JSONArray();
				for (byte b : t.cards) pokers.put(b);
				c.send(JsonServer.reply("SlotsStartRsp", 0).put("pokers", pokers).put("luckPoker", t.lucky)
						.put("pokerType", handType(t.cards)).put("gold", p.gold).put("slid", t.slid));
			}
		});
		JsonServer.on("SlotsChangeReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Table t = table(p);
				int index = req.optInt("index", -1);
				int cost = (int) (t.wager * (1.5 - 0.5 * t.changes));
				if (t.slid == null || !t.slid.equals(req.optString("slid")) || index < 0 || index > 2 || t.changes >= 3
						|| cost > p.gold || t.deck.isEmpty()) {
					c.send(JsonServer.reply("SlotsChangeRsp", 1).put("emsg", "不能换牌"));
					return;
				}
				p.gold -= cost;
				t.changes++;
				t.cards[index] = t.deck.remove(0).byteValue();
				c.send(JsonServer.reply("SlotsChangeRsp", 0).put("index", index).put("newPoker", t.cards[index])
						.put("pokerType", handType(t.cards)).put("gold", p.gold));
			}
		});
		JsonServer.on("SlotsEndReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Table t = table(p);
				if (t.slid == null || !t.slid.equals(req.optString("slid"))) {
					c.send(JsonServer.reply("SlotsEndRsp", 1).put("emsg", "本局已结束"));
					return;
				}
				int win = pays(t.cards, t.lucky, t.wager);
				p.gold += win;
				t.slid = null;
				c.send(JsonServer.reply("SlotsEndRsp", 0).put("gold", p.gold).put("wingold", win).put("free-mode", false)
						.put("tips", "").put("alert", ""));
			}
		});
		JsonServer.on("SlotsGradeReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Table t = table(p);
				int cost = t.level <= 7 ? (t.level + 1) * 5 : 40;
				if (t.level >= TOP_LEVEL || p.gems < cost) {
					c.send(JsonServer.reply("SlotsGradeRsp", 1).put("emsg", "您的宝石不足"));
					return;
				}
				p.gems -= cost;
				t.level++;
				c.send(JsonServer.reply("SlotsGradeRsp", 0).put("maxWager", maxWager(t.level)).put("gradeTip", "提升额度可以下更大的注")
						.put("level", t.level).put("gem", p.gems).put("emsg", "额度已提升到" + maxWager(t.level)));
			}
		});
		JsonServer.on("GemGoldExchangeReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int gem = req.optInt("gem");
				if (gem <= 0 || gem > p.gems) {
					c.send(JsonServer.reply("GemGoldExchangeRsp", 1).put("emsg", "您的宝石不足"));
					return;
				}
				p.gems -= gem;
				p.gold += gem * GOLD_PER_GEM;
				c.send(balance("GemGoldExchangeRsp", p));
			}
		});
		JsonServer.on("UpdateSolvaRioGoldReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				// Only reports the balance: the charge stand-in credits nothing.
				c.send(balance("UpdateSolvaRioGoldRsp", p));
			}
		});
	}

	private SlotJsonHandlers() {
	}
}

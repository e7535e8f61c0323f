package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN (not the game's server): the lobby's requests on the JSON stand-in ({@link JsonServer}), as
 * com.evteza.GoldenFlower.lobby and com.evteza.c.a send them: ranks, friends and chat, the mall and its
 * exchanges, the profile, the activity and task centres, the speaker and the match awards.
 *
 * Ranks list the players this stand-in has seen, by gold (rich list), wins or charges. Every player has the
 * service account (user 0) as a friend and gains a friend by sending a gift (1,000 gold); a chat message to the
 * service account is answered by it. Props cost gems (one prop, one gem), exchange goods cost exchange tickets;
 * an activity's award (5,000 gold) and a finished task's award can be taken once. Exchange codes are never
 * valid here, and nobody has a match award to claim.
 */
public final class LobbyJsonHandlers {
	static final int GIFT_GOLD = 1000;
	static final int ACTIVITY_GOLD = 5000;
	static final String[] PROPS = { "dj-huanpai", "dj-x4", "dj-x8", "dj-jinbi" };
	static final String[] PROP_NAMES = { "换牌卡", "4倍卡", "8倍卡", "禁比卡" };

	/** The extra state of one player: props, friends, chat, claimed awards and played rounds. */
	static final class Extra {
		final int[] props = new int[PROPS.length];
		final Set<Integer> claimedActivities = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
		final Set<Integer> claimedTasks = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
		int wins;
		int charged;
		String sign = "";
		String location = "";
		String contact = "";
		String birthday = "2000-01-01";
	}

	static final Map<Integer, Accounts.Player> seen = new ConcurrentHashMap<Integer, Accounts.Player>();
	static final Map<Integer, Extra> extras = new ConcurrentHashMap<Integer, Extra>();
	/** Chat messages sent, oldest first (tests read them). */
	public static final List<JSONObject> chat = new CopyOnWriteArrayList<JSONObject>();
	static final AtomicInteger messageIds = new AtomicInteger(1000);

	static Extra extra(Accounts.Player p) {
		seen.put(p.userId, p);
		Extra e = extras.get(p.userId);
		if (e == null) {
			e = new Extra();
			extras.put(p.userId, e);
		}
		return e;
	}

	/** The holdings every balance reply carries. */
	static JSONObject balance(JSONObject reply, Accounts.Player p) throws JSONException {
		Extra e = extra(p);
		reply.put("gold", p.gold).put("gem", p.gems).put("tikt", p.tickets);
		for (int i = 0; i < PROPS.length; i++) {
			reply.put(PROPS[i], e.props[i]);
		}
		return reply;
	}

	static JSONObject fail(String type, String message) throws JSONException {
		return JsonServer.reply(type, 1).put("emsg", message);
	}

	/** Mall catalogue: props for gems (type 0), goods for exchange tickets (type 1, post 1 is sent by post). */
	static JSONArray catalogue(boolean exchange) throws JSONException {
		JSONArray list = new JSONArray();
		if (!exchange) {
			for (int i = 0; i < PROPS.length; i++) {
				list.put(new JSONObject().put("id", i + 1).put("type", 0).put("name", PROP_NAMES[i]).put("info", PROP_NAMES[i])
						.put("price", 1).put("post", 0).put("count", 1).put("flags", 0));
			}
		} else {
			list.put(new JSONObject().put("id", 101).put("type", 1).put("name", "10元话费").put("info", "充值到手机").put("price", 5)
					.put("post", 0).put("count", 1).put("flags", 0));
			list.put(new JSONObject().put("id", 102).put("type", 1).put("name", "纪念T恤").put("info", "邮寄到家").put("price", 20)
					.put("post", 1).put("count", 1).put("flags", 0));
		}
		return list;
	}

	static JSONObject goods(int id) throws JSONException {
		for (boolean exchange : new boolean[] { false, true }) {
			JSONArray list = catalogue(exchange);
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getInt("id") == id) {
					return list.getJSONObject(i);
				}
			}
		}
		return null;
	}

	static final int[][] TASKS = { { 1, 0, 500 }, { 2, 0, 1000 }, { 3, 1, 2000 } };

	public static void register() {
		JsonServer.on("TopListReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				extra(p);
				final int topId = req.optInt("topID");
				List<Accounts.Player> players = new ArrayList<Accounts.Player>(seen.values());
				Collections.sort(players, new Comparator<Accounts.Player>() {
					@Override
					public int compare(Accounts.Player a, Accounts.Player b) {
						return Integer.compare(score(b, topId), score(a, topId));
					}
				});
				JSONArray list = new JSONArray();
				int myPlace = 0;
				for (int i = 0; i < players.size(); i++) {
					Accounts.Player q = players.get(i);
					if (q.userId == p.userId) {
						myPlace = i + 1;
					}
					JSONObject row = new JSONObject().put("sortNo", i + 1).put("userID", q.userId).put("nickname", q.nickname)
							.put("extInfo1", String.valueOf(score(q, topId)));
					if (i < 3) {
						row.put("extInfo2", new JSONArray().put(new JSONObject().put("type", "gold").put("number", 10000 * (3 - i))).toString());
					}
					list.put(row);
				}
				c.send(JsonServer.reply("TopListRsp", 0).put("topID", topId).put("myPlace", myPlace).put("feeAmount", extra(p).charged)
						.put("msg", "").put("list", list));
			}
		});
		JsonServer.on("FetchFriendListReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				JSONArray list = new JSONArray();
				for (int id : p.friends) {
					Accounts.Player f = seen.get(id);
					list.put(new JSONObject().put("userID", id).put("nickname", f == null ? "客服" : f.nickname)
							.put("gender", f == null ? 0 : f.gender).put("online", f != null).put("sign", "").put("serverid", 0));
				}
				c.send(JsonServer.reply("FetchFriendListRsp", 0).put("list", list));
			}
		});
		JsonServer.on("RemoveFromFriendListReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int id = req.optInt("friendUserID");
				if (id != 0 && p.friends.remove(id)) {
					c.send(JsonServer.reply("RemoveFromFriendListRsp", 0).put("friendUserID", id));
				} else {
					c.send(fail("RemoveFromFriendListRsp", "不是好友"));
				}
			}
		});
		JsonServer.on("SendGiftReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int to = req.optInt("friendUserID");
				if (p.gold < GIFT_GOLD) {
					c.send(fail("SendGiftRsp", "金币不足"));
					return;
				}
				p.gold -= GIFT_GOLD;
				Accounts.Player f = seen.get(to);
				if (f != null) {
					f.gold += GIFT_GOLD;
				}
				if (req.optBoolean("addToFriendList") || to != 0) {
					p.friends.add(to);
				}
				c.send(JsonServer.reply("SendGiftRsp", 0).put("gold", p.gold));
			}
		});
		JsonServer.on("SendUserMessageReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				chat.add(req);
				int to = req.optInt("friendUserID", req.optInt("receiver"));
				if (to == 0) {
					// The service account answers every message.
					JSONObject m = new JSONObject().put("id", messageIds.incrementAndGet()).put("content", "客服已收到：" + req.optString("content"))
							.put("data", "").put("receiver", p.userId).put("sender", 0);
					c.send(new JSONObject().put("type", "UserMessagePush").put("list", new JSONArray().put(m)));
				}
			}
		});
		JsonServer.on("SpeakerMsgReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				if (p.speakers > 0) {
					p.speakers--;
				} else if (p.gold >= 30000) {
					p.gold -= 30000;
				} else {
					c.send(fail("SendSpeakerMessageRsp", "金币不足"));
					return;
				}
				c.send(JsonServer.reply("SendSpeakerMessageRsp", 0).put("gold", p.gold).put("speakerNums", p.speakers));
				JSONObject m = new JSONObject().put("id", messageIds.incrementAndGet()).put("content", p.nickname + "：" + req.optString("content"))
						.put("class", 1);
				JsonServer.broadcast(new JSONObject().put("type", "SpeakerMessagePush").put("list", new JSONArray().put(m)));
			}
		});
		JsonServer.on("EnterMallReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(balance(JsonServer.reply("EnterMallRsq", 0), p).put("list", catalogue(false)));
			}
		});
		JsonServer.on("GetGoodsReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(JsonServer.reply("GetGoodsRsp", 0).put("list", catalogue(true)));
			}
		});
		JsonServer.on("getTianyiScoreExchangeListReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(JsonServer.reply("getTianyiScoreExchangeListRsp", 0).put("list", catalogue(true)));
			}
		});
		JsonServer.on("BuyPropsReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int id = req.optInt("pid");
				JSONObject g = goods(id);
				if (g == null || g.getInt("type") != 0) {
					c.send(fail("BuyPropsRsp", "没有这个道具"));
				} else if (p.gems < g.getInt("price")) {
					c.send(fail("BuyPropsRsp", "宝石不足"));
				} else {
					p.gems -= g.getInt("price");
					extra(p).props[id - 1]++;
					c.send(balance(JsonServer.reply("BuyPropsRsp", 0), p).put("pid", id));
				}
			}
		});
		JsonServer.Handler exchange = new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				String type = req.getString("type").replace("Req", "Rsp");
				JSONObject g = goods(req.optInt("goodsId"));
				if (g == null || g.getInt("type") != 1) {
					c.send(fail(type, "没有这个商品"));
				} else if (p.tickets < g.getInt("price")) {
					c.send(fail(type, "兑换券不足"));
				} else if (type.startsWith("ExchangeActual") && (req.optString("tel").length() == 0 || req.optString("addr").length() == 0)) {
					c.send(fail(type, "请填写收货信息"));
				} else {
					p.tickets -= g.getInt("price");
					c.send(balance(JsonServer.reply(type, 0), p));
				}
			}
		};
		JsonServer.on("ExchangeVirtualGoodsReq", exchange);
		JsonServer.on("ExchangeActualGoodsReq", exchange);
		JsonServer.Handler code = new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(fail(req.getString("type").replace("Req", "Rsp"), "兑换码无效"));
			}
		};
		JsonServer.on("validateTianyiCodeReq", code);
		JsonServer.on("validateTianyiCodeMallReq", code);
		JsonServer.on("GetUserInfoReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				extra(p);
				int id = req.optInt("friendUserID", p.userId);
				Accounts.Player q = id == 0 ? p : seen.get(id);
				if (q == null) {
					c.send(fail("GetUserInfoRsp", "没有这个玩家"));
					return;
				}
				Extra e = extra(q);
				JSONArray fans = new JSONArray(), fansNick = new JSONArray();
				for (Accounts.Player f : Accounts.all()) {
					if (f.friends.contains(q.userId)) {
						fans.put(f.userId);
						fansNick.put(f.nickname);
					}
				}
				JSONObject r = balance(JsonServer.reply("GetUserInfoRsp", 0), q).put("UserID", q.userId).put("nickname", q.nickname)
						.put("gender", q.gender).put("LoginAccount", q.account).put("birthday", e.birthday).put("sign", e.sign)
						.put("location", e.location).put("contact", e.contact).put("exchangeTicket", q.tickets).put("win", e.wins)
						.put("los", 0).put("flee", 0).put("MaxWinGold", 0).put("Experience", 0).put("FeeGrade", 0).put("LoginPlatform", 1)
						.put("car", 0).put("egg", 0).put("flower", 0).put("ship", 0).put("house", 0).put("laud", 0).put("laudTopPlace", 0)
						.put("fans", fans).put("fansNick", fansNick);
				c.send(r);
			}
		});
		JsonServer.on("ModifyProfileReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				String nick = req.optString("nickname");
				if (nick.length() == 0) {
					c.send(fail("ModifyProfileRsp", "昵称不能为空"));
					return;
				}
				Extra e = extra(p);
				p.nickname = nick;
				p.gender = req.optInt("gender", p.gender);
				e.birthday = req.optString("brithday", e.birthday);
				e.sign = req.optString("sign");
				e.location = req.optString("location");
				e.contact = req.optString("contact");
				c.send(JsonServer.reply("ModifyProfileRsp", 0).put("gold", p.gold));
			}
		});
		JsonServer.on("EnterActivityCenterReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				extra(p);
				JSONArray list = new JSONArray();
				list.put(new JSONObject().put("id", 1).put("title", "新手礼包").put("dateRange", "长期").put("info", "领取5000金币"));
				list.put(new JSONObject().put("id", 2).put("title", "每日登录").put("dateRange", "每天").put("info", "登录即送金币"));
				c.send(JsonServer.reply("EnterActivityCenterRsp", 0).put("list", list));
			}
		});
		JsonServer.on("GetActivityDetialReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int id = req.optInt("activityId");
				JSONArray details = new JSONArray().put(new JSONObject().put("title", id == 1 ? "新手礼包" : "每日登录")
						.put("content", "活动奖励" + ACTIVITY_GOLD + "金币，每人限领一次。"));
				c.send(JsonServer.reply("GetActivityDetialRsp", 0).put("object", new JSONObject().put("id", id).put("details", details)
						.put("joinWhat", 0).put("status", extra(p).claimedActivities.contains(id) ? 2 : 1).put("showChargeBtn", false)));
			}
		});
		JsonServer.on("ReceiveActivityAwardReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int id = req.optInt("activityId");
				if (!extra(p).claimedActivities.add(id)) {
					c.send(fail("ReceiveActivityAwardRsp", "已经领取过了"));
					return;
				}
				p.gold += ACTIVITY_GOLD;
				c.send(balance(JsonServer.reply("ReceiveActivityAwardRsp", 0), p).put("nickname", p.nickname));
			}
		});
		JsonServer.on("EnterTaskCenterReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Extra e = extra(p);
				JSONArray list = new JSONArray();
				for (int[] t : TASKS) {
					boolean done = e.wins >= t[0];
					list.put(new JSONObject().put("id", t[0]).put("type", t[1]).put("name", "赢" + t[0] + "局").put("img", "")
							.put("info", "赢" + t[0] + "局得" + t[2] + "金币").put("total", t[0]).put("cur", Math.min(e.wins, t[0]))
							.put("awards", t[2]).put("status", e.claimedTasks.contains(t[0]) ? 1 : done ? 0 : 2));
				}
				c.send(JsonServer.reply("EnterTaskCenterRsp", 0).put("list", list));
			}
		});
		JsonServer.on("SubmitTaskDoneReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				extra(p).wins++;
				c.send(JsonServer.reply("CommonRsp", 0));
			}
		});
		JsonServer.on("ReceiveTaskAwardReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int id = req.optInt("taskId");
				Extra e = extra(p);
				for (int[] t : TASKS) {
					if (t[0] == id && e.wins >= t[0] && e.claimedTasks.add(id)) {
						p.gold += t[2];
						c.send(JsonServer.reply("ReceiveTaskAwardRsp", 0).put("gold", p.gold).put("taskId", id));
						return;
					}
				}
				c.send(fail("ReceiveTaskAwardRsp", "任务未完成"));
			}
		});
		JsonServer.on("getTopMatchAwardsInfoReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				JSONArray list = new JSONArray();
				for (int place = 1; place <= 3; place++) {
					list.put(new JSONObject().put("place", place).put("awards",
							new JSONArray().put(new JSONObject().put("type", "gold").put("number", 10000 * (4 - place))).toString()));
				}
				c.send(JsonServer.reply("getTopMatchAwardsInfoRsp", 0).put("roomId", req.optInt("roomId")).put("list", list));
			}
		});
		JsonServer.Handler noAward = new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(fail(req.getString("type").replace("Req", "Rsp"), "没有可领取的奖励"));
			}
		};
		JsonServer.on("getTopMasterAwardReq", noAward);
		JsonServer.on("getMasterAwardReq", noAward);
		JsonServer.on("getMasterAwardInfoReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				c.send(JsonServer.reply("getMasterAwardInfoRsp", 0).put("list", new JSONArray()));
			}
		});
	}

	/** A player's value on a rank list: 0 and 10 gold, 2 wins, 11 charges. */
	static int score(Accounts.Player p, int topId) {
		Extra e = extras.get(p.userId);
		if (topId == 2) {
			return e == null ? 0 : e.wins;
		}
		if (topId == 11) {
			return e == null ? 0 : e.charged;
		}
		return p.gold;
	}

	private LobbyJsonHandlers() {
	}
}

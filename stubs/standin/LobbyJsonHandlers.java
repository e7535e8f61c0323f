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
 * Ranks list the players the stand-ins know, each list by the figures it names: gems and the day's charge (10), gold
 * (0), gifts received and their value (2), gold and the day's net winnings at the tables (11, from what the table
 * stand-ins record in {@link Accounts}, as are the profile's win, loss, flee, biggest win and experience); the match
 * lists (24 to 29, 34 to 39) by the points players scored in matches ({@link #matchPlayed}), the first three with an
 * award that each can claim once. Every player has the service account (user 0) as a friend and gains a friend by
 * sending a gift (1,000 gold, counted on the receiver's profile by gift id); a chat message to the service account is
 * answered by it. Props cost gems (one prop, one gem), exchange goods cost exchange tickets; an activity's award (5,000
 * gold), a reported task's award and an exchange code of {@link #CODES} (its gold) can be taken once per player; other
 * codes are refused. The first three of each match placed get a phone-bill award (the per-match list), claimed once.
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
		final Set<Integer> doneTasks = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
		final Set<String> usedCodes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
		final Set<Integer> claimedRanks = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
		final Set<Integer> claimedMatches = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
		/** Gifts received by gift id (1 flower, 2 egg, 3 car, 4 ship, 5 house) and their value in gold. */
		final int[] gifts = new int[6];
		int giftValue;
		int laud;
		int matchPoints;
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

	/** A player the stand-ins know (seen here or not), or null. */
	static Accounts.Player known(int userId) {
		for (Accounts.Player q : Accounts.all()) {
			if (q.userId == userId) {
				return q;
			}
		}
		return null;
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

	/** Tasks by the id the client reports (SubmitTaskDoneReq): id, type, award, name. */
	static final Object[][] TASKS = { { 10, 0, 500, "上传头像" }, { 12, 0, 1000, "新手场10局" }, { 13, 0, 2000, "中级场10局" },
			{ 14, 1, 3000, "挑战赛" } };
	/** The exchange codes accepted, and the gold each gives. */
	public static final Map<String, Integer> CODES = new ConcurrentHashMap<String, Integer>();
	static {
		CODES.put("GF8888", 8888);
		CODES.put("GF2000", 2000);
	}

	/** Matches placed: the match number (hour * 100 + minute it started), the player and the points. */
	static final List<int[]> placings = new CopyOnWriteArrayList<int[]>();

	/** The match room's server reports a player's points in a match (the table stand-in plays no match to its end). */
	public static void matchPlayed(int matchNo, int userId, int points) {
		Accounts.Player p = Accounts.player(userId, null);
		extra(p).matchPoints += points;
		placings.add(new int[] { matchNo, userId, points });
	}

	/** A player's place in a match (1 the first), 0 if not in it. */
	static int place(int matchNo, int userId) {
		int mine = -1, place = 1;
		for (int[] m : placings) {
			mine = m[0] == matchNo && m[1] == userId ? Math.max(mine, m[2]) : mine;
		}
		for (int[] m : placings) {
			place += m[0] == matchNo && m[2] > mine ? 1 : 0;
		}
		return mine < 0 ? 0 : place;
	}

	static boolean matchList(int topId) {
		return topId >= 24 && topId <= 29 || topId >= 34 && topId <= 39;
	}

	/** The players of a list in its order; a match list holds only those who scored. */
	static List<Accounts.Player> ranked(final int topId) {
		List<Accounts.Player> players = new ArrayList<Accounts.Player>();
		final Map<Accounts.Player, int[]> at = new java.util.HashMap<Accounts.Player, int[]>();
		for (Accounts.Player q : Accounts.all()) {
			if (!matchList(topId) || extra(q).matchPoints > 0) {
				players.add(q);
				at.put(q, figures(q, topId)); // taken once, so that a change while sorting does not upset the order
			}
		}
		Collections.sort(players, new Comparator<Accounts.Player>() {
			@Override
			public int compare(Accounts.Player a, Accounts.Player b) {
				int[] x = at.get(a), y = at.get(b);
				return x[0] != y[0] ? Integer.compare(y[0], x[0]) : Integer.compare(y[1], x[1]);
			}
		});
		return players;
	}

	/** A match list's award for a place (1 to 3). */
	static JSONArray award(int place) throws JSONException {
		return new JSONArray().put(new JSONObject().put("type", "gold").put("number", 10000 * (4 - place)));
	}

	public static void register() {
		JsonServer.on("TopListReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Extra e = extra(p);
				final int topId = req.optInt("topID");
				List<Accounts.Player> players = ranked(topId);
				JSONArray list = new JSONArray();
				int myPlace = 0;
				for (int i = 0; i < players.size(); i++) {
					Accounts.Player q = players.get(i);
					if (q.userId == p.userId) {
						myPlace = i + 1;
					}
					int[] f = figures(q, topId);
					JSONObject row = new JSONObject().put("sortNo", i + 1).put("userID", q.userId).put("nickname", q.nickname)
							.put("extInfo1", String.valueOf(f[1]));
					if (!matchList(topId)) {
						row.put("extInfo2", String.valueOf(f[2]));
					} else if (i < 3) {
						row.put("extInfo2", award(i + 1).toString());
					}
					list.put(row);
				}
				JSONObject r = JsonServer.reply("TopListRsp", 0).put("topID", topId).put("myPlace", myPlace).put("feeAmount", e.charged)
						.put("msg", "").put("list", list);
				if (matchList(topId)) {
					r.put("myValue1", e.matchPoints);
					if (myPlace >= 1 && myPlace <= 3) {
						r.put("myValue2", award(myPlace).toString());
					}
					if (e.claimedRanks.contains(topId)) {
						r.put("myValue3", "got");
					}
				}
				c.send(r);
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
				Accounts.Player f = known(to);
				if (f != null) {
					f.gold += GIFT_GOLD;
					Extra fe = extra(f);
					fe.gifts[Math.max(0, Math.min(5, req.optInt("giftID")))]++;
					fe.giftValue += GIFT_GOLD;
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
				String type = req.getString("type").replace("Req", "Rsp"), code = req.optString("code");
				Integer gold = CODES.get(code);
				if (gold == null) {
					c.send(fail(type, "兑换码无效"));
				} else if (!extra(p).usedCodes.add(code)) {
					c.send(fail(type, "兑换码已使用"));
				} else {
					p.gold += gold;
					c.send(balance(JsonServer.reply(type, 0), p).put("nickname", p.nickname));
				}
			}
		};
		JsonServer.on("validateTianyiCodeReq", code);
		JsonServer.on("validateTianyiCodeMallReq", code);
		JsonServer.on("GetUserInfoReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				extra(p);
				int id = req.optInt("friendUserID", p.userId);
				Accounts.Player q = id == 0 ? p : known(id);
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
						.put("location", e.location).put("contact", e.contact).put("exchangeTicket", q.tickets).put("win", q.won)
						.put("los", q.lost).put("flee", q.fled).put("MaxWinGold", q.biggestWin).put("Experience", q.experience)
						.put("FeeGrade", 0).put("LoginPlatform", 1)
						.put("flower", e.gifts[1]).put("egg", e.gifts[2]).put("car", e.gifts[3]).put("ship", e.gifts[4]).put("house", e.gifts[5])
						.put("laud", e.laud).put("laudTopPlace", 0)
						.put("fans", fans).put("fansNick", fansNick);
				c.send(r);
			}
		});
		JsonServer.on("laudReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				Accounts.Player q = known(req.optInt("friendUserID"));
				if (q == null || q == p) {
					c.send(fail("laudRsp", "没有这个玩家"));
					return;
				}
				c.send(JsonServer.reply("laudRsp", 0).put("laud", ++extra(q).laud));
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
				list.put(new JSONObject().put("id", 3).put("title", "兑换码").put("dateRange", "长期").put("info", "输入兑换码领取金币"));
				c.send(JsonServer.reply("EnterActivityCenterRsp", 0).put("list", list));
			}
		});
		JsonServer.on("GetActivityDetialReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int id = req.optInt("activityId");
				JSONArray details = new JSONArray().put(new JSONObject().put("title", id == 1 ? "新手礼包" : id == 3 ? "兑换码" : "每日登录")
						.put("content", id == 3 ? "输入兑换码领取金币，每个兑换码限用一次。" : "活动奖励" + ACTIVITY_GOLD + "金币，每人限领一次。"));
				c.send(JsonServer.reply("GetActivityDetialRsp", 0).put("object", new JSONObject().put("id", id).put("details", details)
						.put("joinWhat", id == 3 ? 6 : 0).put("status", extra(p).claimedActivities.contains(id) ? 2 : 1).put("showChargeBtn", false)));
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
				for (Object[] t : TASKS) {
					boolean done = e.doneTasks.contains(t[0]);
					list.put(new JSONObject().put("id", t[0]).put("type", t[1]).put("name", t[3]).put("img", "")
							.put("info", t[3] + "得" + t[2] + "金币").put("total", 1).put("cur", done ? 1 : 0)
							.put("awards", t[2]).put("status", e.claimedTasks.contains(t[0]) ? 1 : done ? 0 : 2));
				}
				c.send(JsonServer.reply("EnterTaskCenterRsp", 0).put("list", list));
			}
		});
		JsonServer.on("SubmitTaskDoneReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				for (Object[] t : TASKS) {
					if (t[0].equals(req.optInt("taskid"))) {
						extra(p).doneTasks.add((Integer) t[0]);
						c.send(JsonServer.reply("CommonRsp", 0));
						return;
					}
				}
				c.send(fail("CommonRsp", "没有这个任务"));
			}
		});
		JsonServer.on("ReceiveTaskAwardReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int id = req.optInt("taskId");
				Extra e = extra(p);
				for (Object[] t : TASKS) {
					if (t[0].equals(id) && e.doneTasks.contains(id) && e.claimedTasks.add(id)) {
						p.gold += (Integer) t[2];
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
		JsonServer.on("getTopMasterAwardReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int topId = req.optInt("topID");
				int place = matchList(topId) ? ranked(topId).indexOf(p) + 1 : 0;
				if (place < 1 || place > 3 || !extra(p).claimedRanks.add(topId)) {
					c.send(fail("getTopMasterAwardRsp", "没有可领取的奖励"));
					return;
				}
				p.gold += award(place).getJSONObject(0).getInt("number");
				c.send(balance(JsonServer.reply("getTopMasterAwardRsp", 0), p));
			}
		});
		JsonServer.on("getMasterAwardReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				int matchNo = req.optInt("matchNo"), place = place(matchNo, p.userId);
				if (place < 1 || place > 3 || !extra(p).claimedMatches.add(matchNo)) {
					c.send(fail("getMasterAwardRsp", "没有可领取的奖励"));
					return;
				}
				c.send(balance(JsonServer.reply("getMasterAwardRsp", 0), p)); // the phone bill goes to the number sent
			}
		});
		JsonServer.on("getMasterAwardInfoReq", new JsonServer.Handler() {
			@Override
			public void handle(JsonServer.Client c, Accounts.Player p, JSONObject req) throws JSONException {
				JSONArray list = new JSONArray();
				for (int[] m : placings) {
					int place = place(m[0], m[1]);
					Accounts.Player q = known(m[1]);
					if (place >= 1 && place <= 3 && q != null) {
						list.put(new JSONObject().put("RewardValue", 10 * (4 - place)).put("RewardType", 8).put("MatchNo", m[0])
								.put("UserID", m[1]).put("Status", extra(q).claimedMatches.contains(m[0]) ? 1 : 0).put("nickname", q.nickname));
					}
				}
				c.send(JsonServer.reply("getMasterAwardInfoRsp", 0).put("list", list));
			}
		});
	}

	/**
	 * A player's figures on a list: the order key, extInfo1 and extInfo2. 10: the day's charge, gems and charge;
	 * 2: gift value, gift count and value; 11: the day's winnings, gold and the day's winnings; the match lists: points;
	 * 0 and others: gold.
	 */
	static int[] figures(Accounts.Player p, int topId) {
		Extra e = extra(p);
		int gifts = 0;
		for (int n : e.gifts) {
			gifts += n;
		}
		switch (topId) {
		case 10:
			return new int[] { e.charged, p.gems, e.charged };
		case 2:
			return new int[] { e.giftValue, gifts, e.giftValue };
		case 11:
			return new int[] { Accounts.wonToday(p), p.gold, Accounts.wonToday(p) };
		default:
			return matchList(topId) ? new int[] { e.matchPoints, e.matchPoints, 0 } : new int[] { p.gold, p.gold, 0 };
		}
	}

	private LobbyJsonHandlers() {
	}
}

package standin;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN (not the game's login server) on 127.0.0.1:18001, net2 framing (Net2Codec).
 *
 * The client (network.LoginManager) sends UpdateProfileRequest, packet 2004: projectId, the app
 * version (16), the platform user id, the account (32), model (32), timestamp (16), sign (64),
 * device info (64), phone type (32), carrier, wifi flag and platform id (one byte each).
 * A login answers, in this order: 1001 version info, 1002 the player (id, name, gems, gold, tickets),
 * 1004 room list A (one room per game, addresses on this machine), 1009 room list B, 1007 the
 * prohibited game ids (none) and 1005 login finished (session id, speaker count).
 * The error paths the client handles answer instead: 1006 for a banned platform id (see {@link #ban}),
 * 1003 for a request without sign or timestamp, 1000 while a maintenance message is set, and 1001
 * with type 2 when the client's version is below {@link #requiredVersion}. 1001 offers an update (type 1,
 * before the player) only to a client below {@link #latestVersion}; a current client gets none.
 */
public final class LoginServer extends Net2Codec.Server {
	public static final int PORT = 18001;
	/** Banned platform ids and the ban length in days (0: for ever); only tests set them. */
	public static final Map<Integer, Integer> bans = Collections.synchronizedMap(new HashMap<Integer, Integer>());
	/** When set, every login is answered with this message (1000). */
	public static volatile String maintenanceMessage;
	/** When set, clients of a lower version get a forced update (1001 type 2). */
	public static volatile String requiredVersion;
	/** When set, clients of a lower version are offered this version (1001 type 1). */
	public static volatile String latestVersion;
	/** Game ids the lobby may not open (1007). */
	public static final Set<Integer> prohibited = Collections.synchronizedSet(new HashSet<Integer>());

	public LoginServer() {
		super(PORT);
	}

	public static void ban(int platformUserId, int days) {
		bans.put(platformUserId, days);
	}

	@Override
	protected void onPacket(Net2Codec.Client c, int id, byte[] data) throws IOException {
		if (id != 2004) {
			return;
		}
		Net2Codec.In in = new Net2Codec.In(data);
		in.i32(); // project id
		String version = in.str(16);
		int platformUserId = in.i32();
		String account = in.str(32);
		in.str(32); // model
		String timestamp = in.str(16);
		String sign = in.str(64);

		if (maintenanceMessage != null) {
			c.send(1000, new Net2Codec.Out().str(maintenanceMessage, 128).bytes());
			return;
		}
		Integer banDays = bans.get(platformUserId);
		if (banDays != null) {
			c.send(1006, new Net2Codec.Out().i32((int) (System.currentTimeMillis() / 1000)).i32(banDays)
					.str("账号" + account, 128).bytes());
			return;
		}
		if (sign.length() == 0 || timestamp.length() == 0) {
			c.send(1003, new Net2Codec.Out().i32(1).bytes());
			return;
		}
		boolean forced = requiredVersion != null && compareVersions(version, requiredVersion) < 0;
		String newer = forced ? requiredVersion : latestVersion;
		if (newer != null && compareVersions(version, newer) < 0) {
			c.send(1001, new Net2Codec.Out().i8(forced ? 2 : 1).str(newer, 16).str("新版本", 255)
					.str(WebServer.BASE + "update/app.apk", 255).bytes());
		}
		if (forced) {
			return;
		}
		Accounts.Player p = Accounts.player(platformUserId, account);
		c.send(1002, new Net2Codec.Out().i32(p.userId).str(p.nickname, 32).i32(p.gems).i32(p.gold).i32(p.tickets)
				.i32(30).i32(0).i32(0).bytes());
		c.send(1004, roomListA());
		c.send(1009, roomListB());
		Net2Codec.Out flags = new Net2Codec.Out().i8(prohibited.size());
		synchronized (prohibited) {
			for (int gameId : prohibited) {
				flags.i8(gameId);
			}
		}
		c.send(1007, flags.bytes());
		c.send(1005, new Net2Codec.Out().i32(p.userId).str(Accounts.openSession(p), 33).i32(p.speakers).bytes());
	}

	/** Numeric parts compared in turn: "1.2" is below "1.10". */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? parse(x[i]) : 0;
			int v = i < y.length ? parse(y[i]) : 0;
			if (u != v) {
				return u < v ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s.replaceAll("[^0-9]", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Room list A: (name, game type, room index, least gold, port). Game types as the lobby reads
	 * them: 1 ordinary table, 2 match, 4 wanren, 5 wrSlot, 6 vcr, 7 anpai. Each room's port is the server
	 * of the game the lobby opens for it: room 7 is a card table (quick start from 1,000,000 gold, the
	 * common menu's second page), the duel has its own index.
	 */
	static final Object[][] ROOMS = {
			{ "新手场", 1, 1, 1000, 18010 },
			{ "初级场", 1, 2, 20000, 18010 },
			{ "比赛场", 2, 3, 60000, GameTableServer.KING_PORT },
			{ "万人金花", 4, 4, 10000, 18011 },
			{ "万人水果机", 5, 5, 10000, 18012 },
			{ "视频场", 6, 6, 10000, 18014 },
			{ "高级场", 1, 7, 500000, 18010 },
			{ "暗牌对决", 7, 8, 10000, 18013 },
			// The arena's match rooms (LobbyRoomPanel looks for 17 to 19): state 1, the least gold is the entry fee.
			{ "每日赛", 1, 17, 2000, GameTableServer.MATCH_PORT },
			{ "周赛", 1, 18, 5000, GameTableServer.MATCH_PORT },
			{ "大奖赛", 1, 19, 10000, GameTableServer.MATCH_PORT } };

	static byte[] roomListA() {
		Net2Codec.Out out = new Net2Codec.Out();
		for (Object[] r : ROOMS) {
			int type = (Integer) r[1];
			out.i32((Integer) r[2]) // id
					.i32((Integer) r[2]) // chips: the room index the lobby hands on
					.i32(type) // bet: the game type
					.i32(0) // seat
					.i32((Integer) r[2] >= 17 ? 1 : 0) // state: 0 open, 1 match
					.str((String) r[0], 32)
					.i32(type == 2 ? 2000 : 0) // experience: 2000 marks the match room
					.i32(0).i32(0).i32(0).i32(0) // win, lose, draw, vip
					.i32((Integer) r[3]) // avatar: least gold to enter
					.i32(0) // ticket
					.str("127.0.0.1", 32) // signature: the room's address
					.i32((Integer) r[4]) // ranking: the room's port
					.i8(0); // gender
			if ((Integer) r[2] >= 17) {
				out.i8(0).i32((Integer) r[3]).i32(0).i32(0).i32(0).i32(0).i32(0).i32(0); // friend flag, entry fee (level), last results
			} else {
				out.i8(0).i32(0).i32(0); // ready, coins, locked coins
			}
		}
		return out.bytes();
	}

	/** Room list B: three match rooms (their gold fee the least gold of rooms 17 to 19), then the seconds the match timer starts from. */
	static byte[] roomListB() {
		String[] names = { "每日赛", "周赛", "大奖赛" };
		Net2Codec.Out out = new Net2Codec.Out();
		for (String n : names) {
			out.str(n, 32);
		}
		for (String n : names) {
			out.str(n + "开赛", 64);
		}
		for (String n : names) {
			out.str("八局定胜负", 64);
		}
		for (String n : names) {
			out.str("筹码最多者获胜", 64);
		}
		int[][] values = { { 2, 2, 2 }, { 100, 500, 1000 }, { 10000, 50000, 100000 }, { 6, 6, 6 },
				{ 0, 0, 0 }, { 6, 6, 6 }, { 30, 30, 30 }, { 0, 0, 0 }, { 1800, 3600, 7200 },
				{ 240000, 480000, 960000 }, { 120000, 240000, 480000 }, { 60000, 120000, 240000 } };
		for (Object[] r : ROOMS) {
			if ((Integer) r[2] >= 17) {
				values[3][(Integer) r[2] - 17] = (Integer) r[3]; // the gold fee (gems fee, the next row, is 0)
			}
		}
		for (int[] row : values) {
			for (int v : row) {
				out.i32(v);
			}
		}
		return out.i32(600).bytes();
	}
}

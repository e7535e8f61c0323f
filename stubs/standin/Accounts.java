package standin;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN (not the game's server): the players the loopback stand-in servers know, kept in memory
 * for the life of the process. The login stand-in creates a player on its first login and hands out
 * a session id; the JSON stand-in finds the player by that id. The table stand-ins record here each of a player's
 * hands or rounds that they settle ({@link #played}) and each hand left at the card table ({@link #fled}).
 */
public final class Accounts {
	/** One player's state as the stand-ins keep it. */
	public static final class Player {
		public final int userId;
		public final String account;
		public String nickname;
		public int gold = 200000;
		public int gems = 50;
		public int tickets = 10;
		public int speakers = 3;
		public int gender = 1;
		public int lastSystemMessageId = 0;
		/** Whom this player added as a friend (the service account, user 0, from the start); their fans are who added them. */
		public final Set<Integer> friends = ConcurrentHashMap.newKeySet();
		/** The hands and rounds the tables settled: won, lost, left during a hand, the biggest win and the experience. */
		public int won, lost, fled, biggestWin, experience;
		/** The net gold of the day's hands and rounds, and that day. */
		int dayGold;
		LocalDate day;

		Player(int userId, String account) {
			this.userId = userId;
			this.account = account;
			this.nickname = account;
			friends.add(0);
		}
	}

	private static final Map<Integer, Player> players = new ConcurrentHashMap<Integer, Player>();
	private static final Map<String, Player> sessions = new ConcurrentHashMap<String, Player>();

	/** The player of this platform id, created on first use. */
	public static Player player(int platformId, String account) {
		Player p = players.get(platformId);
		if (p == null) {
			p = new Player(platformId, account == null || account.length() == 0 ? "player" + platformId : account);
			players.put(platformId, p);
		}
		return p;
	}

	/** A table settled a hand or round of the player: the gold it won (less than 0 a loss; 0 neither) and the experience its result carries. */
	public static void played(int userId, int gold, int experience) {
		Player p = players.get(userId);
		if (p == null || gold == 0) {
			return;
		}
		synchronized (p) {
			p.won += gold > 0 ? 1 : 0;
			p.lost += gold < 0 ? 1 : 0;
			p.biggestWin = Math.max(p.biggestWin, gold);
			p.experience += experience;
			p.dayGold = wonToday(p) + gold;
			p.day = LocalDate.now();
		}
	}

	/** The player left the card table during a hand. */
	public static void fled(Player p) {
		synchronized (p) {
			p.fled++;
		}
	}

	/** The net gold of the player's hands and rounds today. */
	public static int wonToday(Player p) {
		synchronized (p) {
			return LocalDate.now().equals(p.day) ? p.dayGold : 0;
		}
	}

	public static Collection<Player> all() {
		return players.values();
	}

	public static String openSession(Player p) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, p);
		return sid;
	}

	/** Null for an unknown or missing session id. */
	public static Player bySession(String sid) {
		return sid == null ? null : sessions.get(sid);
	}

	private Accounts() {
	}
}

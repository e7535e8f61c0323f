package standin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * STAND-IN (not the game's server): the live-video room's table server
 * (com.evteza.GoldenFlower.vcr.message.VcrNetController) on 127.0.0.1:18014, speaking net2 frames through
 * {@link Net2Codec}.
 *
 * One table for every player: two hands of three cards, banker (seat 0) and player (seat 1); the bet areas are
 * 0 banker wins, 1 player wins, 2 tie, paying 1:1, 1:1 and 8:1. Login 4011 is answered 4012 (the player), 4014
 * (card multiple) and 4015 (the live room id, setting standin.vcr.liveRoom, 8001), or 4013 with 100 (no session)
 * or 103 (wrong client version). Rounds: 4100 (bets open, standin.vcr.bet seconds, 15), 4200 (cards open,
 * standin.vcr.open seconds, 10), 4201 (the player's and the top winner's wins) five seconds before the next round,
 * with 4703 (the player's gold).
 * A bet 4600 (chip 0..2 of 10,000 / 100,000 / 990,000 gold on an area) is answered 4601 and pushed to the others
 * as 4300; buying coins 4750 (pack 1, 2, 3 for 5, 100, 1000 gems, 10,000 gold a gem) 4751 and 4703, or 4752 (too few gems);
 * adding a fan 4760 4761; the trumpet 4770 costs the 30,000 gold its input states (4703); leaving 4700 4701; the
 * heartbeat 4020 4020. The player sits with the gold and gems that {@link Accounts} holds for the session, and bets,
 * results, buying and the trumpet change them there.
 */
public final class VcrServer extends Net2Codec.Server {
	/** The port (setting standin.vcr.port, 18014). */
	public static final int PORT = Integer.getInteger("standin.vcr.port", 18014);
	static final int[] CHIPS = { 10000, 100000, 990000 };
	static final int[] PACK_GEMS = { 0, 5, 100, 1000 };
	static final int GOLD_PER_GEM = 10000;
	/** The trumpet's price as the app states it (GameApplication.getSpkrPrice, its input's hint). */
	static final int HORN_COST = 30000;
	static final int[] PAYS = { 1, 1, 8 };

	private static VcrServer instance;

	final Map<Integer, Account> accounts = new HashMap<Integer, Account>();
	/** Pushes (rounds, others' bets) go out on each client's own thread, so a client that stops reading holds no one up. */
	final Map<Net2Codec.Client, java.util.concurrent.ExecutorService> pushers = new java.util.concurrent.ConcurrentHashMap<Net2Codec.Client, java.util.concurrent.ExecutorService>();
	final int betSeconds = Integer.getInteger("standin.vcr.bet", 15);
	final int openSeconds = Integer.getInteger("standin.vcr.open", 10);
	final int liveRoom = Integer.getInteger("standin.vcr.liveRoom", 8001);
	final Random random = new Random();

	/** 1 bets open, 2 cards open. */
	int roomState = 1;
	long phaseEnds;
	final int[] totals = new int[3];
	byte[][] cards = new byte[2][3];
	byte[] types = new byte[2];
	int pool = 5000000;

	static final class Account {
		final int userId;
		final Accounts.Player player;
		String name;
		final int[] bets = new int[3];
		Account(Accounts.Player player) {
			this.userId = player.userId;
			this.player = player;
		}
	}

	public VcrServer() {
		super(PORT);
	}

	public static synchronized void startServer() {
		if (instance == null) {
			instance = new VcrServer();
			instance.start();
			Thread rounds = new Thread("standin-vcr-rounds") {
				@Override
				public void run() {
					instance.runRounds();
				}
			};
			rounds.setDaemon(true);
			rounds.start();
		}
	}

	synchronized Account account(Accounts.Player player) {
		Account a = accounts.get(player.userId);
		if (a == null) {
			a = new Account(player);
			accounts.put(player.userId, a);
		}
		return a;
	}

	@Override
	protected void onPacket(Net2Codec.Client c, int id, byte[] data) throws IOException {
		Net2Codec.In in = new Net2Codec.In(data);
		switch (id) {
		case 4011: {
			int userId = in.i32();
			String sid = in.str(33);
			String token = in.str(8);
			Accounts.Player player = Accounts.bySession(sid);
			if (player == null) {
				c.send(4013, new Net2Codec.Out().i32(100).bytes());
				return;
			}
			if (!"1.0".equals(token)) {
				c.send(4013, new Net2Codec.Out().i32(103).bytes());
				return;
			}
			Account a = account(player);
			a.name = "玩家" + userId;
			c.state = a;
			c.send(4012, new Net2Codec.Out().i32(a.userId).str(a.name, 32).i8(0).i8(0).i32(0).i32(a.player.gold).i32(a.player.gems).bytes());
			c.send(4014, new Net2Codec.Out().i32(1).bytes());
			c.send(4015, new Net2Codec.Out().i32(liveRoom).bytes());
			c.send(roomState == 1 ? 4100 : 4200, state(a));
			return;
		}
		case 4020:
			c.send(4020, new byte[0]);
			return;
		}
		Account a = (Account) c.state;
		if (a == null) {
			return;
		}
		switch (id) {
		case 4600: {
			in.i32();
			int chip = in.i8();
			int area = in.i8();
			synchronized (this) {
				if (roomState != 1 || chip < 0 || chip >= CHIPS.length || area < 0 || area > 2 || a.player.gold < CHIPS[chip]) {
					return;
				}
				a.player.gold -= CHIPS[chip];
				a.bets[area] += CHIPS[chip];
				totals[area] += CHIPS[chip];
			}
			c.send(4601, new Net2Codec.Out().i8(area).i32(CHIPS[chip]).i32(a.bets[area]).i32(a.player.gold)
					.i32(totals[0]).i32(totals[1]).i32(totals[2]).bytes());
			byte[] push = new Net2Codec.Out().i32(totals[0]).i32(totals[1]).i32(totals[2]).bytes();
			for (Net2Codec.Client other : clients) {
				if (other != c && other.state != null) {
					push(other, 4300, push);
				}
			}
			return;
		}
		case 4750: {
			in.i32();
			int pack = in.i32();
			int gems = pack > 0 && pack < PACK_GEMS.length ? PACK_GEMS[pack] : 0;
			synchronized (this) {
				if (gems == 0 || a.player.gems < gems) {
					c.send(4752, new Net2Codec.Out().i32(a.userId).i8(1).bytes());
					return;
				}
				a.player.gems -= gems;
				a.player.gold += gems * GOLD_PER_GEM;
			}
			// code, pages, page size, total (the gold before), max (the gold bought), min (the gems left): the
			// table shows total + max as the seat's gold; then the gold as every change of it (4703)
			c.send(4751, new Net2Codec.Out().i32(0).i32(0).i32(0).i32(a.player.gold - gems * GOLD_PER_GEM).i32(gems * GOLD_PER_GEM)
					.i32(a.player.gems).bytes());
			c.send(4703, gold(a));
			return;
		}
		case 4760: {
			int userId = in.i32();
			int fanId = in.i32();
			c.send(4761, new Net2Codec.Out().i32(userId).i32(fanId).i8(fanId > 0 && fanId != userId ? 0 : 1).bytes());
			return;
		}
		case 4770:
			synchronized (this) {
				if (a.player.gold >= HORN_COST) {
					a.player.gold -= HORN_COST;
				}
			}
			c.send(4703, gold(a));
			return;
		case 4700:
			c.send(4701, new byte[0]);
			c.state = null;
			c.close();
			return;
		}
	}

	void push(final Net2Codec.Client c, final int id, final byte[] data) {
		java.util.concurrent.ExecutorService out = pushers.get(c);
		if (out == null) {
			out = java.util.concurrent.Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "standin-vcr-push");
					t.setDaemon(true);
					return t;
				}
			});
			pushers.put(c, out);
		}
		out.execute(new Runnable() {
			public void run() {
				c.send(id, data);
			}
		});
	}

	@Override
	protected void onClose(Net2Codec.Client c) {
		java.util.concurrent.ExecutorService out = pushers.remove(c);
		if (out != null) {
			out.shutdownNow();
		}
	}

	byte[] gold(Account a) {
		return new Net2Codec.Out().i32(a.userId).i32(a.player.gold).i32(a.player.gems).bytes();
	}

	/** 4100/4200 for one player: state, seconds left, cards, hand types, area totals, own bets, totals, pool. */
	synchronized byte[] state(Account a) {
		Net2Codec.Out out = new Net2Codec.Out().i32(roomState).i32(secondsUntil(phaseEnds));
		for (int s = 0; s < 2; s++) {
			for (int k = 0; k < 3; k++) {
				out.i8(roomState == 2 ? cards[s][k] : 0);
			}
		}
		out.i8(roomState == 2 ? types[0] : 0).i8(roomState == 2 ? types[1] : 0);
		out.i32(totals[0]).i32(totals[1]).i32(totals[2]);
		out.i32(a.bets[0]).i32(a.bets[1]).i32(a.bets[2]);
		return out.i32(totals[0] + totals[1] + totals[2]).i32(pool).bytes();
	}

	void sendAll(int id) {
		for (Net2Codec.Client c : clients) {
			Account a = (Account) c.state;
			if (a != null) {
				push(c, id, state(a));
			}
		}
	}

	void runRounds() {
		while (true) {
			synchronized (this) {
				roomState = 1;
				phaseEnds = System.currentTimeMillis() + betSeconds * 1000L;
			}
			sendAll(4100);
			sleep(betSeconds);
			synchronized (this) {
				deal();
				roomState = 2;
				phaseEnds = System.currentTimeMillis() + openSeconds * 1000L;
			}
			sendAll(4200);
			sleep(Math.max(0, openSeconds - 5));
			settle();
			sleep(5);
		}
	}

	static void sleep(int seconds) {
		try {
			Thread.sleep(seconds * 1000L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Two hands from one shuffled deck (suits 0x00, 0x10, 0x20, 0x30, ranks 1..13). */
	synchronized void deal() {
		byte[] deck = new byte[52];
		for (int i = 0; i < 52; i++) {
			deck[i] = (byte) ((i / 13) * 0x10 + i % 13 + 1);
		}
		for (int i = 51; i > 0; i--) {
			int j = random.nextInt(i + 1);
			byte t = deck[i];
			deck[i] = deck[j];
			deck[j] = t;
		}
		for (int s = 0; s < 2; s++) {
			System.arraycopy(deck, s * 3, cards[s], 0, 3);
			types[s] = (byte) handType(cards[s]);
		}
	}

	/** Each player's result: 4201 with the winner, the areas (1 won, 2 lost) and the own wins, then 4703. */
	void settle() {
		int winner = compare(cards[0], cards[1]);
		int winArea = winner > 0 ? 0 : (winner < 0 ? 1 : 2);
		Account best = null;
		int bestWin = 0;
		int[][] wins = new int[clients.size()][];
		int n = 0;
		synchronized (this) {
			for (Net2Codec.Client c : clients) {
				Account a = (Account) c.state;
				int[] w = new int[3];
				if (a != null) {
					for (int area = 0; area < 3; area++) {
						if (a.bets[area] == 0) {
							continue;
						}
						if (area == winArea) {
							w[area] = a.bets[area] * PAYS[area];
							a.player.gold += a.bets[area] + w[area];
						} else {
							w[area] = -a.bets[area];
						}
						pool -= w[area];
					}
					if (w[winArea] > bestWin) {
						bestWin = w[winArea];
						best = a;
					}
				}
				if (n < wins.length) {
					wins[n++] = w;
				}
			}
		}
		n = 0;
		for (Net2Codec.Client c : clients) {
			Account a = (Account) c.state;
			int[] w = n < wins.length ? wins[n++] : new int[3];
			if (a == null) {
				continue;
			}
			Account top = best != null ? best : a;
			int won = Math.max(0, w[0]) + Math.max(0, w[1]) + Math.max(0, w[2]);
			// each name comes with what it won this round (the result panel's "+N 万")
			push(c, 4201, new Net2Codec.Out().str(a.name, 32).i32(won).str(top.name, 32).i32(best != null ? bestWin : won)
					.i8(winArea == 0 ? 1 : 2).i8(winArea == 1 ? 1 : 2).i8(winArea == 2 ? 1 : 2)
					.i32(w[0]).i32(w[1]).i32(w[2]).bytes());
			push(c, 4703, gold(a));
			Accounts.played(a.userId, w[0] + w[1] + w[2], 0);
		}
		synchronized (this) {
			for (Account a : accounts.values()) {
				a.bets[0] = a.bets[1] = a.bets[2] = 0;
			}
			totals[0] = totals[1] = totals[2] = 0;
		}
	}

	/** Golden-flower hand types: 1 high card, 2 pair, 3 straight, 4 flush, 5 straight flush, 6 three of a kind. */
	static int handType(byte[] hand) {
		int[] r = ranks(hand);
		boolean flush = (hand[0] & 0xf0) == (hand[1] & 0xf0) && (hand[1] & 0xf0) == (hand[2] & 0xf0);
		boolean straight = (r[0] == r[1] + 1 && r[1] == r[2] + 1) || (r[0] == 14 && r[1] == 3 && r[2] == 2);
		if (r[0] == r[2]) {
			return 6;
		}
		if (straight && flush) {
			return 5;
		}
		if (flush) {
			return 4;
		}
		if (straight) {
			return 3;
		}
		if (r[0] == r[1] || r[1] == r[2]) {
			return 2;
		}
		return 1;
	}

	/** Ranks high to low, the ace 14. */
	static int[] ranks(byte[] hand) {
		int[] r = new int[3];
		for (int i = 0; i < 3; i++) {
			int v = hand[i] & 0x0f;
			r[i] = v == 1 ? 14 : v;
		}
		java.util.Arrays.sort(r);
		return new int[] { r[2], r[1], r[0] };
	}

	/** Positive when hand a beats hand b, 0 on a tie: by type, then by the pair, then by rank high to low. */
	static int compare(byte[] a, byte[] b) {
		int ta = handType(a);
		int tb = handType(b);
		if (ta != tb) {
			return ta - tb;
		}
		int[] ra = ranks(a);
		int[] rb = ranks(b);
		if (ta == 2) {
			int pa = ra[1];
			int pb = rb[1];
			if (pa != pb) {
				return pa - pb;
			}
		}
		if (ta == 3 || ta == 5) {
			// A-2-3 is the lowest straight.
			int ha = ra[0] == 14 && ra[1] == 3 ? 3 : ra[0];
			int hb = rb[0] == 14 && rb[1] == 3 ? 3 : rb[0];
			return ha - hb;
		}
		for (int i = 0; i < 3; i++) {
			if (ra[i] != rb[i]) {
				return ra[i] - rb[i];
			}
		}
		return 0;
	}
}

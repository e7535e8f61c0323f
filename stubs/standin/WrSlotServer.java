package standin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * STAND-IN (not the game's server): the many-player fruit machine's room server
 * (com.evteza.GoldenFlower.wrSlot.message.WrSlotNet) on 127.0.0.1:18012, speaking net2 frames through {@link Net2Codec}.
 *
 * One shared table runs rounds on a timer: 6100 opens the betting (the countdown, the bet limits and the bets on the
 * board), the players bet on the eight fruits (6400, 6402 repeat; each answered by 6401), then the light stops on one
 * of the 20 cells of the ring (6200 with the record bytes that the client's ActionData reads), the settlement (6201)
 * and the new gold (6503) follow, and the next round opens. The cell pays the bet on its fruit times that fruit's
 * multiplier (sent with 6015), 2 on the small cells, 50 on the small bar, nothing on the two lucky cells, as the
 * client's WrSlotPanel2.settleReel credits it. Betting and rest times (seconds) come from the system properties
 * standin.wrslot.bet (3) and standin.wrslot.rest (30: the client's light runs about 10 s on a win and 15 s on a loss,
 * longer on a busy machine, then shows its result panel, before the next round opens); standin.wrslot.cell fixes the winning cell (for tests).
 * The players' gold is the login stand-in's ({@link Accounts}), found by the user id of the login (6011).
 */
public final class WrSlotServer extends Net2Codec.Server {
	public static final int PORT = 18012;
	/** Multiplier per fruit column 0..7, the order of the client's bet buttons. */
	static final int[] PAYOUTS = { 5, 10, 15, 20, 20, 30, 40, 100 };
	static final int MIN_ASSET = 10000;
	static final int MAX_BET = 990000;
	static final int[] COIN_PRODUCTS = { 0, 50000, 1000000, 10000000 };
	static final int TRUMPET_COST = 5000;

	private static WrSlotServer instance;

	final Map<Integer, Account> accounts = new HashMap<Integer, Account>();
	final Random random = new Random();
	int round;
	boolean betting;
	long phaseEnds;

	static final class Account {
		final int userId;
		final Accounts.Player player;
		String name;
		int[] bets = new int[8];
		int[] lastBets = new int[8];

		Account(int userId) {
			this.userId = userId;
			this.player = Accounts.player(userId, null);
			this.name = player.nickname;
		}
	}

	public WrSlotServer() {
		super(PORT);
	}

	public static synchronized void startServer() {
		if (instance == null) {
			instance = new WrSlotServer();
			instance.start();
			Thread rounds = new Thread("standin-wrslot-rounds") {
				@Override
				public void run() {
					instance.runRounds();
				}
			};
			rounds.setDaemon(true);
			rounds.start();
		}
	}

	static int seconds(String key, int def) {
		return Integer.getInteger(key, def).intValue();
	}

	/** The fruit column a cell pays, as WrSlotPanel2.symbolColumn: -1 for the two lucky cells. */
	static int column(int cell) {
		final int[] cols = { 5, 2, 0, 5, 4, 0, 1, 6, 4, -1, 1, 0, 3, 3, 6, 2, 1, 7, 7, -1 };
		return cols[cell];
	}

	/** The multiplier of a cell, as WrSlotPanel2.settleReel. */
	static int multiplier(int cell) {
		switch (cell) {
		case 0: case 2: case 4: case 7: case 10: case 12: case 15:
			return 2;
		case 9: case 19:
			return 0;
		case 17:
			return 50;
		default:
			return PAYOUTS[column(cell)];
		}
	}

	/** What one cell pays on the given bets. */
	static int win(int cell, int[] bets) {
		int col = column(cell);
		return col < 0 ? 0 : bets[col] * multiplier(cell);
	}

	/**
	 * The record bytes of a one-cell result: game type 1, one card, the cell counted from 1. A lucky cell, which
	 * lights no fruit, goes in type 2's first list (the light's run, whose cells ActionData marks no fruit for),
	 * then game type 1 and an empty second list.
	 */
	static byte[] record(int cell) {
		byte[] r = new byte[16];
		boolean lucky = column(cell) < 0;
		r[0] = (byte) (lucky ? 2 : 1);
		r[1] = 1;
		r[2] = (byte) (cell + 1);
		r[3] = (byte) (lucky ? 1 : 0);
		return r;
	}

	void runRounds() {
		while (true) {
			try {
				openRound();
				Thread.sleep(seconds("standin.wrslot.bet", 3) * 1000L);
				closeRound();
				Thread.sleep(seconds("standin.wrslot.rest", 30) * 1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	synchronized void openRound() {
		round++;
		betting = true;
		phaseEnds = System.currentTimeMillis() + seconds("standin.wrslot.bet", 3) * 1000L;
		for (Net2Codec.Client c : clients) {
			Account a = (Account) c.state;
			if (a != null) {
				a.bets = new int[8];
				c.send(6100, roundInfo(a));
			}
		}
	}

	byte[] roundInfo(Account a) {
		int left = secondsUntil(phaseEnds);
		Net2Codec.Out o = new Net2Codec.Out().i32(1).i32(1).i32(0).i32(100).i32(0).i32(clients.size());
		for (int i = 0; i < 8; i++) o.i32(a.bets[i]);
		for (int i = 0; i < 8; i++) o.i32(totals()[i]);
		return o.i32(left).i32(MIN_ASSET).i32(MAX_BET).i8(1).i8(1).i8(0).bytes();
	}

	int[] totals() {
		int[] t = new int[8];
		for (Net2Codec.Client c : clients) {
			Account a = (Account) c.state;
			if (a != null) {
				for (int i = 0; i < 8; i++) t[i] += a.bets[i];
			}
		}
		return t;
	}

	synchronized void closeRound() {
		betting = false;
		Integer fixed = Integer.getInteger("standin.wrslot.cell");
		int cell = fixed != null ? fixed.intValue() : random.nextInt(20);
		int[] totals = totals();
		for (Net2Codec.Client c : clients) {
			Account a = (Account) c.state;
			if (a == null) continue;
			int bet = 0;
			for (int i = 0; i < 8; i++) bet += a.bets[i];
			int won = win(cell, a.bets);
			a.player.gold += won;
			if (bet > 0) a.lastBets = a.bets.clone();
			Net2Codec.Out o = new Net2Codec.Out().i32(a.userId).i32(won).i32(a.player.gold).i32(bet).i32(0).i32(multiplier(cell));
			for (int i = 0; i < 8; i++) o.i32(a.bets[i]);
			for (int i = 0; i < 8; i++) o.i32(totals[i]);
			c.send(6200, o.raw(record(cell)).i8(1).i8(0).i8(0).bytes());
			// The settlement: the change, then the two best winners of the round.
			c.send(6201, new Net2Codec.Out().i32(won - bet).str(a.name, 32).i32(won).str("", 32).i32(0).bytes());
			Accounts.played(a.userId, won - bet, 0);
			c.send(6503, new Net2Codec.Out().i32(a.userId).i32(a.player.gold).i32(MIN_ASSET).bytes());
		}
	}

	@Override
	protected synchronized void onPacket(Net2Codec.Client c, int id, byte[] data) throws IOException {
		Net2Codec.In in = new Net2Codec.In(data);
		Account a = (Account) c.state;
		switch (id) {
		case 6011: {
			int userId = in.i32();
			Account acc = accounts.get(userId);
			if (acc == null) {
				acc = new Account(userId);
				accounts.put(userId, acc);
			}
			c.state = acc;
			c.send(6012, new Net2Codec.Out().i32(userId).str(acc.name, 32).i8(0).i8(0).i32(1).i32(acc.player.gold).i32(0).bytes());
			Net2Codec.Out payouts = new Net2Codec.Out();
			for (int p : PAYOUTS) payouts.i32(p);
			c.send(6015, payouts.bytes());
			if (betting) c.send(6100, roundInfo(acc));
			break;
		}
		case 6020:
			c.send(6020, new byte[0]);
			break;
		case 6400:
			if (a != null) {
				in.i32();
				bet(c, a, in.i8() & 0xFF);
			}
			break;
		case 6402:
			if (a != null) {
				in.i32();
				for (int col = 0; col < 8 && in.left() >= 4; col++) {
					int amount = in.i32();
					if (amount > 0 && betting && a.player.gold >= amount) {
						a.player.gold -= amount;
						a.bets[col] += amount;
						c.send(6401, betReply(a, col));
					}
				}
			}
			break;
		case 6500:
			c.send(6501, new byte[0]);
			c.close();
			break;
		case 6650:
			if (a != null) {
				in.i32();
				int product = in.i32();
				if (product > 0 && product < COIN_PRODUCTS.length) {
					a.player.gold += COIN_PRODUCTS[product];
					c.send(6651, new Net2Codec.Out().i32(a.userId).i32(a.player.gold).i32(0).i32(COIN_PRODUCTS[product]).i32(0).i32(0).bytes());
				} else {
					c.send(6652, new Net2Codec.Out().i32(a.userId).i8(1).bytes());
				}
			}
			break;
		case 6653:
			if (a != null) c.send(6503, new Net2Codec.Out().i32(a.userId).i32(a.player.gold).i32(MIN_ASSET).bytes());
			break;
		case 6710:
			c.send(6721, playerList());
			c.send(6722, new byte[0]);
			break;
		case 6723:
			if (a != null) {
				// A red packet: the sender becomes the table's banker for it, paid from the gold.
				int amount = Math.min(a.player.gold, 100000);
				a.player.gold -= amount;
				broadcast(6726, new Net2Codec.Out().i32(a.userId).i32(amount).bytes());
				c.send(6503, new Net2Codec.Out().i32(a.userId).i32(a.player.gold).i32(MIN_ASSET).bytes());
			}
			break;
		case 6724:
			if (a != null) {
				in.i32();
				int fan = in.i32();
				c.send(6725, new Net2Codec.Out().i32(fan).i32(0).i8(accounts.containsKey(fan) ? 0 : 1).bytes());
			}
			break;
		case 6780:
			if (a != null) {
				// The voice clip goes to everybody else at the table.
				for (Net2Codec.Client other : clients) {
					if (other != c) other.send(6780, voice(data));
				}
			}
			break;
		case 6785:
			if (a != null && a.player.gold >= TRUMPET_COST) {
				a.player.gold -= TRUMPET_COST;
				broadcast(6803, new Net2Codec.Out().i8(1).i8(0).i32(a.userId).i32(a.player.gold).i32(0).str(a.name + "发出了大喇叭", 256).bytes());
				c.send(6503, new Net2Codec.Out().i32(a.userId).i32(a.player.gold).i32(MIN_ASSET).bytes());
			}
			break;
		case 6800:
			if (a != null) {
				in.i32();
				String text = in.str(Math.min(64, in.left()));
				broadcast(6801, new Net2Codec.Out().i8(0).i8(0).i32(1).str(a.name, 32).i32(a.userId).str(text, 64).bytes());
			}
			break;
		default:
			break;
		}
	}

	/** A tap: the flag's low nibble is the fruit counted from 1, the high nibble the room level + 1. */
	void bet(Net2Codec.Client c, Account a, int flag) {
		int col = (flag & 0xF) - 1;
		int amount = 10000 * Math.max(1, flag >> 4);
		if (!betting || col < 0 || col > 7 || a.player.gold < amount || a.bets[col] + amount > MAX_BET) {
			return;
		}
		a.player.gold -= amount;
		a.bets[col] += amount;
		c.send(6401, betReply(a, col));
	}

	byte[] betReply(Account a, int col) {
		return new Net2Codec.Out().i8(col + 1).i32(totals()[col]).i32(a.bets[col]).i32(a.player.gold).bytes();
	}

	byte[] playerList() {
		Net2Codec.Out o = new Net2Codec.Out();
		for (Net2Codec.Client c : clients) {
			Account a = (Account) c.state;
			if (a == null) continue;
			int bet = 0;
			for (int b : a.bets) bet += b;
			o.i32(a.userId).str(a.name, 32).i8(0).i32(a.player.gold).i32(bet);
		}
		return o.bytes();
	}

	/** The client sends seat, 32-byte name, length, data; it reads the same layout back. */
	static byte[] voice(byte[] data) {
		Net2Codec.In in = new Net2Codec.In(data);
		int seat = in.i32();
		String name = in.str(32);
		int len = in.i32();
		byte[] clip = in.raw(Math.max(0, Math.min(len, in.left())));
		return new Net2Codec.Out().i32(seat).str(name, 32).i32(clip.length).raw(clip).bytes();
	}
}

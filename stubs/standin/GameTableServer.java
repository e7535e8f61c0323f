package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN (not the game's server): the card table's room server (com.evteza.GoldenFlower.game.message.GameNetHandler)
 * on 127.0.0.1:18010, speaking net2 frames through {@link Net2Codec}.
 *
 * Every connection gets a table of its own: the player sits at seat 2 and two robots at seats 0 and 3. A hand starts
 * when the player is ready (7003): antes, then turns (7001 sub 2) in seat order. The player's actions come as 7001
 * (give up 0, follow 1, raise 2, look 4, compare 8); each is answered with sub 3 and the turn moves on. The robots
 * follow with a pair or better and give up otherwise after the first round. A hand ends when one player is left or
 * after {@link #MAX_ROUNDS} rounds (a showdown), with sub 6 (GameResult), 6004 per seat and the seats back to sitting.
 * Hands are ranked as three-card hands: three of a kind, straight flush, flush, straight, pair, high card.
 * The player sits with the gold and gems that {@link Accounts} holds for the session's account (an unknown session is
 * refused, 5003), and what the table pays or takes is kept there. A fold (and a lost compare) marks the seat out of
 * the hand (6003, look-on); a compare against a seat out of the hand is answered with the turn again.
 * The lottery beside the table is open for bets from the join on (7101, mode 1, and the player's lottery data 7107);
 * each bet (7100) costs LOTTERY_BET and is answered with the count of the player's bets and the three lottery cards
 * (7105) and the pool (7103), or 7106 when the gold is short. Every standin.game.lottery ms (default 20000) it draws
 * three cards (7102, mode 2); a bet whose cards beat the draw wins twice what was bet (7104), and betting opens
 * again (7101) a quarter of that time later. An item (7091, 7094) takes one of the account's items (the lobby's
 * props), a gem buying a pack of PACKS when none is left; a change card deals the player a new card from the hand's
 * deck. Chips are bought with gems (7040: options 4, 5, 6 for 1, 5, 15 gems, GEM_GOLD each); a gift (7070) costs its
 * sender its price; add friend (7073) adds to the account's friends. Each seat's gold is sent (7031) when the player
 * sits down or changes table, and the player's after each change outside a hand's result.
 * Besides the common room's port it serves the king room (KING_PORT: a robot plays a cheat card; when a robot wins,
 * the others may catch, sub 9; the answer 16 or 32 gets sub 10, and a caught cheat loses the pot to the catcher)
 * and the match rooms (MATCH_PORT: the match data 7301 on joining; the ranking 7304, the table's players by gold, on 7305).
 * A hand the player wins is told with 7200 (the hands won in a row, and 1 more to win for the next draw) and earns one
 * treasure box draw (7201): the prize, then the five boxes' prizes (7202); the prize is paid to the player (7031).
 * standin.game.delay (ms, default 150) paces the robots; standin.game.deck (a comma list of card bytes) fixes the deal, for tests.
 */
public final class GameTableServer extends Net2Codec.Server {
	public static final int PORT = 18010;
	public static final int KING_PORT = 18015;
	public static final int MATCH_PORT = 18016;
	static final int S_LOOKON = 6;
	static final int MATCH_SECONDS = 1800;
	static final int ROOM_ID = 1;
	static final int TABLE_ID = 1;
	public static final int ANTE = 100;
	/** The player's seat; the robots sit at 0 and 3. */
	static final int ME = 2;
	static final int MAX_ROUNDS = 5;
	/** Raise values offered to CardShopPanel (BetRule scoresC). */
	static final int[] RAISES = { 200, 500, 1000, 2000, 5000 };
	/** Gold for one gem; the charge dialog's three options (4, 5, 6) cost 1, 5 and 15 gems. */
	static final int GEM_GOLD = 10000;
	static final int[] BUY_GEMS = { 1, 5, 15 };
	/** What each gift costs its sender (the client's PresentPanel.limits). */
	static final int[] GIFT_GOLD = { 3000, 3000, 60000, 200000, 400000 };
	static final int LOTTERY_BET = 20000;
	/** Items a gem buys of props 1 to 4 (change card, 4x and 8x card, no-compare card), as the client's 7093 reckons. */
	static final int[] PACKS = { 5, 2, 1, 5 };

	/** State indexes of SeatState. */
	static final int S_GETOUT = 0, S_SIT = 2, S_READY = 3, S_PLAYING = 4;

	static final class Player {
		int userId;
		String name;
		int gold;
		int gems = 20;
		int lotteryBet;
		byte[] lotteryCards;
		int state = S_SIT;
		byte[] cards = new byte[3];
		boolean inHand;
		boolean looked;
		int bet;
		int wins;
		boolean draw;
		boolean cheated;
		/** The double card's mark on the seat this hand (4 or 8), else 0. */
		int mark;
		Player(int userId, String name, int gold) {
			this.userId = userId;
			this.name = name;
			this.gold = gold;
		}
	}

	static final class Table {
		final Player[] seats = new Player[5];
		int dealer;
		int turn;
		int stake = ANTE;
		int pot;
		int round;
		int actions;
		boolean playing;
		Accounts.Player account;
		ScheduledFuture<?> lottery;
		int lotteryPool;
		/** The seat that won the hand while the others may catch its cheat, else -1. */
		int catching = -1;
		final List<Byte> deck = new ArrayList<Byte>();
	}

	private static GameTableServer instance;
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread th = new Thread(r, "standin-lottery");
		th.setDaemon(true);
		return th;
	});
	/** 0 the common rooms, 2 the king room, 3 the match rooms (GameActivity's room types). */
	final int kind;

	public GameTableServer(int port, int kind) {
		super(port);
		this.kind = kind;
	}

	public static synchronized void startServer() {
		if (instance == null) {
			instance = new GameTableServer(PORT, 0);
			instance.start();
			new GameTableServer(KING_PORT, 2).start();
			new GameTableServer(MATCH_PORT, 3).start();
		}
	}

	// ---------------------------------------------------------------- hand ranking

	/** Rank 2..14 of a card byte (suit in the high nibble, 1..13 in the low one; 1 is the ace). */
	static int rank(byte card) {
		int r = card & 0x0f;
		return r == 1 ? 14 : r;
	}

	/** Comparable strength of a three-card hand: the type times 15^3 plus the ranks. */
	static int strength(byte[] cards) {
		int[] r = { rank(cards[0]), rank(cards[1]), rank(cards[2]) };
		java.util.Arrays.sort(r);
		boolean flush = (cards[0] & 0xf0) == (cards[1] & 0xf0) && (cards[1] & 0xf0) == (cards[2] & 0xf0);
		boolean straight = r[0] + 1 == r[1] && r[1] + 1 == r[2];
		if (r[0] == 2 && r[1] == 3 && r[2] == 14) {
			straight = true;
			r = new int[] { 1, 2, 3 };
		}
		int type;
		int high = r[2] * 225 + r[1] * 15 + r[0];
		if (r[0] == r[2]) {
			type = 5;
		} else if (straight && flush) {
			type = 4;
		} else if (flush) {
			type = 3;
		} else if (straight) {
			type = 2;
		} else if (r[0] == r[1] || r[1] == r[2]) {
			type = 1;
			int pair = r[1];
			int kicker = r[0] == r[1] ? r[2] : r[0];
			high = pair * 15 + kicker;
		} else {
			type = 0;
		}
		return type * 15 * 15 * 15 + high;
	}

	/** 1 when hand a beats hand b; a tie goes to b (the one compared against). */
	static int compare(byte[] a, byte[] b) {
		return strength(a) > strength(b) ? 1 : 0;
	}

	// ---------------------------------------------------------------- framing helpers

	private static byte[] multi(int type, byte[] body) {
		return new Net2Codec.Out().i32(0).i32(0).i32(0).i32(0).i32(type).raw(body).bytes();
	}

	private static byte[] profile(Player p, int seat) {
		return new Net2Codec.Out().i32(p.userId).str(p.name, 32).str(p.name, 32).i8(seat == ME ? 0 : 1).i16(1)
				.i32(p.gold).i32(0).i32(p.state).i32(ROOM_ID).i32(TABLE_ID).i32(seat).i8(0).bytes();
	}

	private static byte[] status(Player p, int seat, int state) {
		return new Net2Codec.Out().i32(p.userId).i32(ROOM_ID).i32(TABLE_ID).i32(seat).i8(state).bytes();
	}

	// ---------------------------------------------------------------- connection

	@Override
	protected void onConnect(Net2Codec.Client c) {
		c.state = new Table();
	}

	@Override
	protected void onClose(Net2Codec.Client c) {
		Table t = (Table) c.state;
		if (t.playing) Accounts.fled(t.account);
		if (t.lottery != null) {
			t.lottery.cancel(false);
		}
	}

	/** What the table paid or took stays with the account. */
	private static void save(Table t) {
		if (t.account != null && t.seats[ME] != null) {
			t.account.gold = t.seats[ME].gold;
			t.account.gems = t.seats[ME].gems;
		}
	}

	@Override
	protected void onPacket(Net2Codec.Client c, int id, byte[] data) throws IOException {
		Table t = (Table) c.state;
		Net2Codec.In in = new Net2Codec.In(data);
		synchronized (t) {
			switch (id) {
			case 5001:
				join(c, t, in.i32(), in.left() >= 33 ? in.str(33) : "");
				break;
			case 7002:
				c.send(7002, new byte[0]);
				break;
			case 7003:
				ready(c, t);
				break;
			case 7001:
				in.raw(20);
				in.i8();
				int code = in.i8();
				int amount = in.left() >= 4 ? in.i32() : 0;
				if (t.catching >= 0 && (code == 16 || code == 32)) {
					caught(c, t, code == 16);
				} else if (t.playing && t.turn == ME && t.catching < 0) {
					act(c, t, ME, code, amount);
				}
				break;
			case 7006:
				if (t.seats[ME] != null) {
					c.send(6003, status(t.seats[ME], ME, S_GETOUT));
				}
				break;
			case 7008: {
				in.raw(12);
				int index = in.i32();
				c.send(7008, new Net2Codec.Out().i32(t.seats[ME].userId).i32(ROOM_ID).i32(TABLE_ID).i32(index).bytes());
				break;
			}
			case 7020: {
				in.raw(12);
				int kind = in.i8();
				String text = in.str(Math.min(64, in.left()));
				c.send(7020, new Net2Codec.Out().i32(t.seats[ME].userId).i32(TABLE_ID).i32(0).i8(kind).str(text, 64).bytes());
				break;
			}
			case 7021: {
				in.raw(12);
				int len = Math.min(in.i32(), in.left());
				byte[] voice = in.raw(len);
				c.send(7021, new Net2Codec.Out().i32(t.seats[ME].userId).i32(TABLE_ID).i32(0).i32(voice.length).raw(voice).bytes());
				break;
			}
			case 7009:
				c.send(7009, new Net2Codec.Out().i32(t.seats[ME].gems).i32(t.seats[ME].userId).bytes());
				break;
			case 7040:
				in.raw(12);
				buy(c, t, in.i32());
				break;
			case 7060:
				changeTable(c, t);
				break;
			case 7070: {
				in.raw(12);
				int flag = in.i8();
				int from = in.i32();
				int to = in.i32();
				int gift = in.i32();
				if (from == t.seats[ME].userId && gift >= 1 && gift <= GIFT_GOLD.length) {
					t.seats[ME].gold -= Math.min(t.seats[ME].gold, GIFT_GOLD[gift - 1]);
				}
				c.send(7071, new Net2Codec.Out().i32(0).i32(0).i32(0).i8(flag).i32(from).i32(to).i32(gift).bytes());
				gold(c, t.seats[ME]);
				break;
			}
			case 7073:
				in.raw(12);
				int friend = in.i32();
				if (t.account != null) {
					t.account.friends.add(friend);
				}
				c.send(7074, new Net2Codec.Out().i32(ROOM_ID).i32(TABLE_ID).i8(0).bytes());
				break;
			case 7091:
			case 7094:
				useItem(c, t, id, in);
				break;
			case 7100:
				lotteryBet(c, t);
				break;
			case 7201:
				drawBox(c, t.seats[ME]);
				break;
			case 7300:
				matchData(c, t);
				break;
			case 7305: {
				// the match's ranking: the table's players by gold (ids, then gold, then names)
				List<Player> ranked = new ArrayList<Player>();
				for (Player p : t.seats) {
					if (p != null) ranked.add(p);
				}
				ranked.sort((a, b) -> b.gold - a.gold);
				Net2Codec.Out o = new Net2Codec.Out().i32(ranked.size());
				for (Player p : ranked) o.i32(p.userId);
				for (Player p : ranked) o.i32(p.gold);
				for (Player p : ranked) o.str(p.name, 32);
				c.send(7304, o.bytes());
				break;
			}
			default:
				break;
			}
			save(t);
		}
	}

	/** The match data: gems (score), the match's seconds (rank), gold (count) and the players signed up (total). */
	private void matchData(Net2Codec.Client c, Table t) {
		Player me = t.seats[ME];
		c.send(7301, new Net2Codec.Out().i32(ROOM_ID).i32(ME).i32(TABLE_ID).i32(me.userId).i32(me.gems).i32(MATCH_SECONDS)
				.i32(0).i32(me.gold).i32(1 + clients.size()).bytes());
	}

	private void join(Net2Codec.Client c, Table t, int userId, String session) {
		Accounts.Player account = Accounts.bySession(session);
		if (account == null) {
			c.send(5003, new Net2Codec.Out().i32(100).bytes());
			return;
		}
		Player me = new Player(userId, account.nickname, account.gold);
		me.gems = account.gems;
		t.account = account;
		t.seats[ME] = me;
		t.seats[0] = robot(900001, "机器人甲");
		t.seats[3] = robot(900002, "机器人乙");
		c.send(5002, new Net2Codec.Out().i32(userId).str(me.name, 32).str("", 32).i8(0).i32(1).i32(0).i32(me.gold)
				.i32(me.gold).i32(0).i32(0).i32(0).bytes());
		seatEveryone(c, t);
		lotteryData(c, t);
		if (kind == 3) {
			matchData(c, t);
		}
		long every = Long.getLong("standin.game.lottery", 20000L);
		t.lottery = TIMER.scheduleAtFixedRate(() -> {
			synchronized (t) {
				draw(c, t);
				save(t);
			}
		}, every, every, TimeUnit.MILLISECONDS);
	}

	/** A robot player, known to the other stand-ins as a player (its profile, friends and fans). */
	private static Player robot(int userId, String name) {
		Accounts.Player known = Accounts.player(userId, name);
		LobbyJsonHandlers.seen.putIfAbsent(userId, known);
		return new Player(userId, name, 100000);
	}

	/** A seat's gold as it is now (7031). */
	private static void gold(Net2Codec.Client c, Player p) {
		c.send(7031, new Net2Codec.Out().i32(p.userId).i32(TABLE_ID).i16(0).i32(p.gold).bytes());
	}

	/** Profiles (the player's first) and each seat's gold, then the turn-start body that ends the client's loading. */
	private void seatEveryone(Net2Codec.Client c, Table t) {
		c.send(6002, profile(t.seats[ME], ME));
		for (int i = 0; i < 5; i++) {
			if (t.seats[i] != null && i != ME) {
				c.send(6002, profile(t.seats[i], i));
			}
		}
		for (Player p : t.seats) {
			if (p != null) gold(c, p);
		}
		c.send(7001, multi(20, new Net2Codec.Out().i32(ANTE).i32(0).i32(MAX_ROUNDS).bytes()));
		Player me = t.seats[ME];
		c.send(7101, new Net2Codec.Out().i32(1).i32(LOTTERY_BET).i32(me.gold).i32(0).i32(t.lotteryPool).bytes());
	}

	/** Lottery type 1..6 (high card .. three of a kind) of three cards, as LotteryGame names them. */
	private static int lotteryType(byte[] cards) {
		return strength(cards) / 3375 + 1;
	}

	/** The player's lottery data: seconds, pool, bettors, own bets and amounts, status 1 (betting), own cards. */
	private void lotteryData(Net2Codec.Client c, Table t) {
		Player me = t.seats[ME];
		byte[] mine = me.lotteryCards == null ? new byte[3] : me.lotteryCards;
		c.send(7107, new Net2Codec.Out().i32((int) (Long.getLong("standin.game.lottery", 20000L) / 1000)).i64(t.lotteryPool)
				.i32(me.lotteryBet > 0 ? 1 : 0).i32(me.lotteryBet / LOTTERY_BET).i32(me.lotteryBet).i32(0).i32(LOTTERY_BET)
				.i32(0).i32(0).i32(0).i8(0).i8(1).raw(new byte[3]).i8(0).raw(mine).i8(me.lotteryCards == null ? 0 : lotteryType(mine))
				.bytes());
	}

	/** The draw: three cards (7102, mode 2); a bet whose cards beat them wins twice the bet (7104); then betting opens again. */
	private void draw(Net2Codec.Client c, Table t) {
		Player me = t.seats[ME];
		List<Byte> deck = new ArrayList<Byte>();
		for (int k = 0; k < 52; k++) {
			deck.add((byte) ((k / 13) * 16 + k % 13 + 1));
		}
		Collections.shuffle(deck);
		byte[] drawn = { deck.get(0), deck.get(1), deck.get(2) };
		boolean bet = me.lotteryBet > 0;
		int win = bet && compare(me.lotteryCards, drawn) == 1 ? me.lotteryBet * 2 : 0;
		c.send(7102, new Net2Codec.Out().i32(0).i32(2).i64(t.lotteryPool).i32(bet ? 1 : 0).i32(win > 0 ? 1 : 0).raw(drawn)
				.i8(lotteryType(drawn)).bytes());
		if (bet) {
			me.gold += win;
			c.send(7104, new Net2Codec.Out().i32(0).i32(0).i32(win).i8(lotteryType(drawn)).bytes());
			gold(c, me);
		}
		me.lotteryBet = 0;
		me.lotteryCards = null;
		t.lotteryPool = 0;
		// Betting opens again a while after the draw is shown.
		TIMER.schedule(() -> {
			synchronized (t) {
				c.send(7101, new Net2Codec.Out().i32(1).i32(LOTTERY_BET).i32(me.gold).i32(0).i32(0).bytes());
			}
		}, Long.getLong("standin.game.lottery", 20000L) / 4, TimeUnit.MILLISECONDS);
	}

	private void lotteryBet(Net2Codec.Client c, Table t) {
		Player me = t.seats[ME];
		if (me.gold < LOTTERY_BET) {
			c.send(7106, new Net2Codec.Out().i8(1).bytes());
			return;
		}
		me.gold -= LOTTERY_BET;
		me.lotteryBet += LOTTERY_BET;
		t.lotteryPool += LOTTERY_BET;
		if (me.lotteryCards == null) {
			List<Byte> deck = new ArrayList<Byte>();
			for (int k = 0; k < 52; k++) {
				deck.add((byte) ((k / 13) * 16 + k % 13 + 1));
			}
			Collections.shuffle(deck);
			me.lotteryCards = new byte[] { deck.get(0), deck.get(1), deck.get(2) };
		}
		c.send(7105, new Net2Codec.Out().i32(me.lotteryBet / LOTTERY_BET).raw(me.lotteryCards).i8(lotteryType(me.lotteryCards)).bytes());
		c.send(7103, new Net2Codec.Out().i64(t.lotteryPool).i32(1).bytes());
		gold(c, me);
	}

	private void changeTable(Net2Codec.Client c, Table t) {
		if (t.playing) {
			return;
		}
		c.send(7061, new Net2Codec.Out().i32(t.seats[ME].userId).i32(ROOM_ID).i32(ME).i8(0).bytes());
		t.seats[0] = robot(t.seats[0].userId + 2, "机器人丙");
		t.seats[3] = robot(t.seats[3].userId + 2, "机器人丁");
		seatEveryone(c, t);
	}

	private void ready(Net2Codec.Client c, Table t) {
		if (t.playing || t.seats[ME] == null) {
			return;
		}
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[i];
			if (p != null) {
				p.state = S_READY;
				c.send(6003, status(p, i, S_READY));
			}
		}
		startHand(c, t);
	}

	private void startHand(Net2Codec.Client c, Table t) {
		t.deck.clear();
		for (int suit = 0; suit < 4; suit++) {
			for (int r = 1; r <= 13; r++) {
				t.deck.add((byte) (suit * 16 + r));
			}
		}
		Collections.shuffle(t.deck);
		String fixed = System.getProperty("standin.game.deck");
		if (fixed != null) {
			String[] cards = fixed.split(",");
			for (int k = cards.length - 1; k >= 0; k--) {
				Byte card = Byte.valueOf(cards[k].trim());
				t.deck.remove(card);
				t.deck.add(0, card);
			}
		}
		t.playing = true;
		t.stake = ANTE;
		t.pot = 0;
		t.round = 1;
		t.actions = 0;
		int[] antes = new int[5];
		int[] chips = new int[5];
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[i];
			if (p != null) {
				p.state = S_PLAYING;
				p.inHand = true;
				p.looked = false;
				p.mark = 0;
				p.bet = ANTE;
				p.gold -= ANTE;
				for (int k = 0; k < 3; k++) {
					p.cards[k] = t.deck.remove(0);
				}
				// In the king room the robot at seat 0 plays a cheat card: its first card becomes an ace left in the deck.
				p.cheated = kind == 2 && i == 0 && p != t.seats[ME];
				for (int k = 0; p.cheated && k < t.deck.size(); k++) {
					if ((t.deck.get(k) & 0x0f) == 1) {
						p.cards[0] = t.deck.remove(k);
						break;
					}
				}
				antes[i] = ANTE;
				chips[i] = p.gold;
				t.pot += ANTE;
				c.send(6003, status(p, i, S_PLAYING));
			}
		}
		c.send(7023, new Net2Codec.Out().i8(1).i32(0).i32(0).i32(0).i32(0).bytes());
		Net2Codec.Out rule = new Net2Codec.Out().i8(0).i8(0).i8(t.dealer).i8(0);
		for (int v : antes) rule.i32(v);
		for (int v : chips) rule.i32(v);
		for (int v : RAISES) rule.i32(v);
		c.send(7001, multi(1, rule.bytes()));
		t.turn = next(t, t.dealer);
		turn(c, t);
	}

	private static int next(Table t, int from) {
		for (int k = 1; k <= 5; k++) {
			int s = (from + k) % 5;
			if (t.seats[s] != null && t.seats[s].inHand) {
				return s;
			}
		}
		return from;
	}

	private static int inHand(Table t) {
		int n = 0;
		for (Player p : t.seats) {
			if (p != null && p.inHand) n++;
		}
		return n;
	}

	/** Tells whose turn it is; the robots act on their own. */
	private void turn(Net2Codec.Client c, Table t) {
		Player p = t.seats[t.turn];
		int buttons = 0x01 | 0x02 | 0x08 | (p.looked ? 0 : 0x04);
		c.send(7001, multi(2, new Net2Codec.Out().i8(t.round).i8(t.turn).i32(t.stake).i32(t.pot).i8(buttons)
				.raw(new byte[] { 1, 1, 1, 1, 1 }).bytes()));
		if (t.turn != ME) {
			pause();
			int s = strength(p.cards);
			if (t.round > 1 && s < 15 * 15 * 15) {
				act(c, t, t.turn, 0, 0);
			} else {
				act(c, t, t.turn, 1, 0);
			}
		}
	}

	private static void pause() {
		try {
			Thread.sleep(Long.getLong("standin.game.delay", 150L));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** One action of the seat whose turn it is, answered with sub 3 (and sub 5 for a compare's loser). */
	private void act(Net2Codec.Client c, Table t, int seat, int code, int amount) {
		Player p = t.seats[seat];
		byte[] cards = new byte[3];
		int paid = 0;
		switch (code) {
		case 0:
			p.inHand = false;
			break;
		case 1:
			paid = p.looked ? t.stake * 2 : t.stake;
			break;
		case 2:
			t.stake = RAISES[Math.max(0, Math.min(amount, RAISES.length - 1))];
			paid = p.looked ? t.stake * 2 : t.stake;
			break;
		case 4:
			p.looked = true;
			cards = p.cards.clone();
			c.send(7001, multi(3, new Net2Codec.Out().i8(seat).i8(4).i32(0).raw(cards).bytes()));
			turn(c, t);
			return;
		case 8: {
			int other = amount;
			if (other < 0 || other > 4 || other == seat || t.seats[other] == null || !t.seats[other].inHand) {
				turn(c, t);
				return;
			}
			paid = p.looked ? t.stake * 2 : t.stake;
			int result = compare(p.cards, t.seats[other].cards);
			cards = new byte[] { (byte) seat, (byte) other, (byte) result };
			int loser = result == 1 ? other : seat;
			t.seats[loser].inHand = false;
			pay(t, p, paid);
			c.send(7001, multi(3, new Net2Codec.Out().i8(seat).i8(8).i32(paid).raw(cards).bytes()));
			c.send(7001, multi(5, new Net2Codec.Out().i8(loser).bytes()));
			c.send(6003, status(t.seats[loser], loser, S_LOOKON));
			advance(c, t);
			return;
		}
		default:
			return;
		}
		pay(t, p, paid);
		c.send(7001, multi(3, new Net2Codec.Out().i8(seat).i8(code).i32(paid).raw(cards).bytes()));
		if (code == 0) {
			c.send(6003, status(p, seat, S_LOOKON));
		}
		advance(c, t);
	}

	private static void pay(Table t, Player p, int paid) {
		paid = Math.min(paid, p.gold);
		p.gold -= paid;
		p.bet += paid;
		t.pot += paid;
	}

	private void advance(Net2Codec.Client c, Table t) {
		if (inHand(t) <= 1) {
			finish(c, t);
			return;
		}
		int from = t.turn;
		t.turn = next(t, t.turn);
		if (t.turn <= from) {
			t.round++;
		}
		if (t.round > MAX_ROUNDS) {
			finish(c, t);
			return;
		}
		turn(c, t);
	}

	/** Showdown among the seats still in the hand; the best hand takes the pot (in the king room after the catch). */
	private void finish(Net2Codec.Client c, Table t) {
		int winner = -1;
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[i];
			if (p != null && p.inHand && (winner < 0 || strength(p.cards) > strength(t.seats[winner].cards))) {
				winner = i;
			}
		}
		if (kind == 2 && winner != ME) {
			byte[] may = new byte[5];
			for (int i = 0; i < 5; i++) {
				may[i] = (byte) (t.seats[i] != null && i != winner ? 1 : 0);
			}
			t.catching = winner;
			c.send(7001, multi(9, new Net2Codec.Out().i8(winner).i8(10).raw(may).bytes()));
			return;
		}
		settle(c, t, winner);
	}

	/** The player's catch (16) or not (32): a caught cheat gives the pot to the player. */
	private void caught(Net2Codec.Client c, Table t, boolean tried) {
		int winner = t.catching;
		t.catching = -1;
		if (tried) {
			c.send(7001, multi(3, new Net2Codec.Out().i8(ME).i8(16).i32(0).raw(new byte[3]).bytes()));
		}
		byte[] cheats = new byte[5];
		for (int i = 0; i < 5; i++) {
			cheats[i] = (byte) (t.seats[i] != null && t.seats[i].cheated ? 1 : 0);
		}
		c.send(7001, multi(10, new Net2Codec.Out().i8(t.seats[winner].cheated ? 1 : 0).raw(cheats).bytes()));
		settle(c, t, tried && t.seats[winner].cheated ? ME : winner);
	}

	private void settle(Net2Codec.Client c, Table t, int winner) {
		t.seats[winner].gold += t.pot;
		Net2Codec.Out res = new Net2Codec.Out().i8(0).i8(0);
		byte[] all = new byte[15];
		for (int i = 0; i < 5; i++) {
			if (t.seats[i] != null) {
				System.arraycopy(t.seats[i].cards, 0, all, i * 3, 3);
			}
		}
		res.raw(all).i8(0);
		int[] wins = new int[5];
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[i];
			wins[i] = p == null ? 0 : (i == winner ? t.pot - p.bet : -p.bet);
			res.i32(wins[i]);
		}
		for (int v : wins) res.i32(v);
		res.raw(all);
		for (int i = 0; i < 5; i++) {
			res.str(t.seats[i] == null ? "" : t.seats[i].name, 32);
		}
		c.send(7001, multi(6, res.bytes()));
		Accounts.played(t.account.userId, wins[ME], 0);
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[i];
			if (p != null) {
				c.send(6004, new Net2Codec.Out().i32(0).i32(p.userId).i32(ROOM_ID).i32(p.gold).i32(p.bet).i32(wins[i])
						.i32(0).i32(1).i32(0).i32(p.gold).bytes());
			}
		}
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[i];
			if (p != null) {
				p.state = S_SIT;
				p.inHand = false;
				c.send(6003, status(p, i, S_SIT));
			}
		}
		Player me = t.seats[ME];
		me.wins = winner == ME ? me.wins + 1 : 0;
		me.draw = winner == ME;
		if (me.draw) {
			c.send(7200, new Net2Codec.Out().i32(me.wins).i32(1).bytes());
		}
		t.playing = false;
		t.dealer = winner;
	}

	/** One draw per won hand: prize k is 2000 << k gold and k gems; the won prize first, then the boxes' in any order. */
	private void drawBox(Net2Codec.Client c, Player me) {
		if (me == null || !me.draw) {
			return;
		}
		me.draw = false;
		List<Integer> prizes = new ArrayList<Integer>();
		for (int k = 0; k < 5; k++) {
			prizes.add(k);
		}
		Collections.shuffle(prizes);
		int won = prizes.get(0);
		Collections.shuffle(prizes);
		me.gold += 2000 << won;
		me.gems += won;
		Net2Codec.Out out = new Net2Codec.Out().i32(2000 << won).i32(won);
		for (int k : prizes) {
			out.i32(2000 << k).i32(k);
		}
		c.send(7202, out.bytes());
		gold(c, me);
	}

	/** The answer (7041) carries the gold bought, no bonus, and the gems left. */
	private void buy(Net2Codec.Client c, Table t, int option) {
		Player me = t.seats[ME];
		int gems = option >= 4 && option <= 6 ? BUY_GEMS[option - 4] : 0;
		if (gems == 0 || me.gems < gems) {
			c.send(7042, new Net2Codec.Out().i32(me.userId).i8(1).bytes());
			return;
		}
		me.gems -= gems;
		me.gold += gems * GEM_GOLD;
		c.send(7041, new Net2Codec.Out().i32(ROOM_ID).i32(TABLE_ID).i32(me.userId).i32(gems * GEM_GOLD).i32(0).i32(me.gems)
				.bytes());
		gold(c, me);
	}

	/**
	 * An item takes one of the account's items of its kind (props 1 to 4), a gem buying a pack when none is left (props 5
	 * and 6, which no account holds, a gem each). The answer (7093) carries the gems and the items left; a card item shows
	 * on the player's seat (sub 7), and a change card puts a new card from the hand's deck in place of the chosen one
	 * (sub 8, the player's three cards), with which the hand is played on.
	 */
	private void useItem(Net2Codec.Client c, Table t, int id, Net2Codec.In in) {
		Player me = t.seats[ME];
		in.raw(12);
		int prop = in.i16();
		int target = in.left() > 0 ? in.i8() : 0;
		int[] held = LobbyJsonHandlers.extra(t.account).props;
		int kind = prop >= 1 && prop <= held.length ? prop - 1 : -1;
		boolean buy = kind < 0 || held[kind] == 0;
		if (buy && me.gems <= 0) {
			c.send(7092, new Net2Codec.Out().i32(me.userId).i32(0).bytes());
			return;
		}
		if (buy) {
			me.gems--;
		}
		if (kind >= 0) {
			held[kind] += (buy ? PACKS[kind] : 0) - 1;
		}
		c.send(7093, new Net2Codec.Out().i32(me.userId).i16(prop).i32(me.gems).i32(held[0]).i32(held[1]).i32(held[2]).i32(held[3])
				.i32(0).i32(0).bytes());
		if (id == 7091 && t.playing) {
			if (prop == 2 || prop == 3) {
				me.mark = prop == 2 ? 4 : 8;
			}
			// the seat, the item, and its flag: the seat's mark kept after a change card, the no-compare badge on
			c.send(7001, multi(7, new Net2Codec.Out().i8(ME).i16(prop).i8(prop == 1 ? me.mark : 1).bytes()));
			if (prop == 1 && target >= 0 && target < 3) {
				me.cards[target] = t.deck.remove(0);
				c.send(7001, multi(8, new Net2Codec.Out().i8(ME).raw(me.cards).bytes()));
			}
		}
	}
}

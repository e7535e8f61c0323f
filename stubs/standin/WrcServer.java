package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * STAND-IN (not the game's server): the many-player table's room server (com.evteza.GoldenFlower.wrc.net.WrcNetClient)
 * on 127.0.0.1:18011, speaking net2 frames through {@link Net2Codec}.
 *
 * Each room runs rounds on a timer: a betting phase (3100, RoomState status 1), the stop (3101), then the open phase
 * (3200, status 2) with the settlement (3201), the players' gold (3703) and the road record; the hands are dealt at
 * random and ranked as three-card hands; each of the four zones is compared with the banker's hand. The banker is
 * the head of the room's banker queue (3500 apply/quit) or the system. Phase lengths (seconds) come from the system
 * properties standin.wrc.bet (15) and standin.wrc.open (10), read at each phase. The players are those of {@link Accounts}:
 * the login (3011) must name the user of the session the login stand-in opened. Each room sends its flags in RoomState;
 * room two has partner banking, where a player invites another (3620) who accepts or refuses (3622). A gift's price
 * (3760) goes from the sender to the receiver; adding a fan as friend (3763) adds to the player's friends.
 */
public final class WrcServer extends Net2Codec.Server {
	public static final int PORT = 18011;
	static final int[] CHIPS = { 10000, 20000, 50000, 100000, 1000000 };
	static final int[] GIFT_PRICES = { 3000, 3000, 60000, 200000, 400000 };
	/** Payout multiplier per hand type 1..7 (high card, pair, straight, flush, straight flush, three of a kind). */
	static final int[] MULTIPLIERS = { 1, 2, 3, 4, 5, 5, 1 };
	static final int MAX_MULTIPLIER_INDEX = 5;
	static final int BANKER_CONDITION = 150000;
	static final int BANKER_ROUNDS = 5;
	static final String[] ROOM_NAMES = { "万人场一", "万人场二", "万人场三" };
	/** Each room's flags as RoomState carries them: no red packets, no room change, no chat, partner banking (room two). */
	static final byte[][] ROOM_FLAGS = { { 0, 0, 0, 0 }, { 0, 0, 0, 1 }, { 0, 0, 0, 0 } };

	private static WrcServer instance;

	/** The players that logged in here, by user id (the banker is looked up by id). */
	final Map<Integer, Accounts.Player> accounts = new java.util.concurrent.ConcurrentHashMap<Integer, Accounts.Player>();
	final Room[] rooms = new Room[ROOM_NAMES.length];

	/** What a connection is. */
	static final class Seat {
		Accounts.Player account;
		Room room;
		int[] bets = new int[4];
		Net2Codec.Client client;
	}

	final class Room implements Runnable {
		final int id;
		final List<Seat> seats = new ArrayList<Seat>();
		final LinkedList<Integer> bankerQueue = new LinkedList<Integer>();
		final LinkedList<byte[]> road = new LinkedList<byte[]>();
		/** Open partner invitations: invitee to inviter. */
		final Map<Integer, Integer> invites = new HashMap<Integer, Integer>();
		final Random random = new Random();
		int state = 1;
		long phaseEnds;
		int bankerId;
		int bankerRoundsLeft;
		int[] totals = new int[4];
		byte[][] hands = new byte[5][3];
		byte[] types = new byte[5];

		Room(int id) {
			this.id = id;
			deal();
		}

		synchronized int secondsLeft() {
			return secondsUntil(phaseEnds);
		}

		public void run() {
			while (true) {
				try {
					startBetting();
					Thread.sleep(betSeconds() * 1000L);
					synchronized (this) {
						state = 2;
					}
					broadcast(this, 3101, new byte[0]);
					open();
					Thread.sleep(openSeconds() * 1000L);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		synchronized void startBetting() {
			state = 1;
			totals = new int[4];
			for (Seat s : seats) {
				s.bets = new int[4];
			}
			if (bankerRoundsLeft <= 0 || accounts.get(bankerId) == null || accounts.get(bankerId).gold < BANKER_CONDITION) {
				bankerId = bankerQueue.isEmpty() ? 0 : bankerQueue.removeFirst();
				bankerRoundsLeft = BANKER_ROUNDS;
			}
			bankerRoundsLeft--;
			deal();
			phaseEnds = System.currentTimeMillis() + betSeconds() * 1000L;
			for (Seat s : seats) {
				s.client.send(3100, roomState(s, betSeconds()));
			}
		}

		synchronized void open() {
			phaseEnds = System.currentTimeMillis() + (openSeconds() + 5) * 1000L;
			byte[] flags = new byte[4];
			for (int z = 0; z < 4; z++) {
				flags[z] = (byte) (compare(z + 1, 0) > 0 ? 2 : 1);
			}
			road.addLast(flags);
			if (road.size() > 10) {
				road.removeFirst();
			}
			int bankerResult = 0;
			Map<Seat, int[]> results = new HashMap<Seat, int[]>();
			for (Seat s : seats) {
				int[] perZone = new int[4];
				int total = 0;
				for (int z = 0; z < 4; z++) {
					if (s.bets[z] > 0) {
						perZone[z] = flags[z] == 2 ? s.bets[z] * MULTIPLIERS[types[z + 1] - 1] : -s.bets[z] * MULTIPLIERS[types[0] - 1];
						total += perZone[z];
					}
				}
				s.account.gold += total;
				bankerResult -= total;
				results.put(s, perZone);
			}
			Accounts.Player banker = accounts.get(bankerId);
			if (banker != null) {
				banker.gold += bankerResult;
			}
			for (Seat s : seats) {
				s.client.send(3200, roomState(s, openSeconds() + 5));
				int[] perZone = results.get(s);
				int mine = 0;
				for (int v : perZone) {
					mine += v;
				}
				if (s.account.userId == bankerId) {
					mine = bankerResult;
				}
				Net2Codec.Out out = new Net2Codec.Out();
				out.str(bankerName(), 32).i32(bankerResult);
				out.str("", 32).i32(0);
				out.str(s.account.nickname, 32).i32(mine);
				out.str("", 32).i32(0);
				out.raw(flags);
				for (int v : perZone) {
					out.i32(v);
				}
				s.client.send(3201, out.bytes());
				Accounts.played(s.account.userId, mine, 0);
				s.client.send(3703, goldOf(s.account));
				if (banker != null && banker != s.account) {
					s.client.send(3703, goldOf(banker));
				}
			}
		}

		String bankerName() {
			Accounts.Player a = accounts.get(bankerId);
			return a == null ? "系统庄家" : a.nickname;
		}

		void deal() {
			List<Integer> deck = new ArrayList<Integer>();
			for (int suit = 0; suit < 4; suit++) {
				for (int rank = 1; rank <= 13; rank++) {
					deck.add((suit << 4) | rank);
				}
			}
			Collections.shuffle(deck, random);
			for (int h = 0; h < 5; h++) {
				for (int c = 0; c < 3; c++) {
					hands[h][c] = (byte) (int) deck.get(h * 3 + c);
				}
				types[h] = (byte) handType(hands[h]);
			}
		}

		/** Positive when hand a beats hand b; the banker (b = 0) wins ties. */
		int compare(int a, int b) {
			long d = handValue(hands[a]) - handValue(hands[b]);
			return d > 0 ? 1 : -1;
		}

		/** The RoomState (3100/3200) as one seat sees it. */
		byte[] roomState(Seat seat, int seconds) {
			Net2Codec.Out out = new Net2Codec.Out();
			out.i32(state).i32(seconds);
			Accounts.Player banker = accounts.get(bankerId);
			if (banker == null) {
				summary(out, 0, "系统庄家", 0, 0, 100000000);
			} else {
				summary(out, banker.userId, banker.nickname, 0, 1, banker.gold);
			}
			summary(out, 0, "", 0, 0, 0);
			out.i32(bankerRoundsLeft).i32(BANKER_ROUNDS);
			for (byte[] h : hands) {
				out.raw(h);
			}
			out.raw(types);
			for (int t : totals) {
				out.i32(t);
			}
			out.i32(BANKER_CONDITION).i32(CHIPS[4]);
			for (int b : seat.bets) {
				out.i32(b);
			}
			out.i32(seconds).i32(50000000).i32(10000).i32(20).i32(1000).i32(3);
			out.raw(ROOM_FLAGS[id - 1]);
			out.i32(id);
			return out.bytes();
		}
	}

	public WrcServer() {
		super(PORT);
		for (int i = 0; i < rooms.length; i++) {
			rooms[i] = new Room(i + 1);
		}
	}

	/** Starts the server and the rounds of every room (once). */
	public static synchronized WrcServer startServer() {
		if (instance == null) {
			instance = new WrcServer();
			instance.start();
			for (Room r : instance.rooms) {
				Thread t = new Thread(r, "standin-wrc-room-" + r.id);
				t.setDaemon(true);
				t.start();
			}
		}
		return instance;
	}

	static int betSeconds() {
		return Integer.getInteger("standin.wrc.bet", 15);
	}

	static int openSeconds() {
		return Integer.getInteger("standin.wrc.open", 10);
	}

	static void summary(Net2Codec.Out out, int id, String name, int vip, int level, int gold) {
		out.i32(id).str(name, 32).i8(vip).i8(level).i32(0).i32(gold).i32(0);
	}

	static byte[] goldOf(Accounts.Player a) {
		return new Net2Codec.Out().i32(a.userId).i32(a.gold).i32(0).bytes();
	}

	void broadcast(Room room, int id, byte[] data) {
		List<Seat> copy;
		synchronized (room) {
			copy = new ArrayList<Seat>(room.seats);
		}
		for (Seat s : copy) {
			s.client.send(id, data);
		}
	}

	Seat find(Room room, int userId) {
		for (Seat s : room.seats) {
			if (s.account.userId == userId) {
				return s;
			}
		}
		return null;
	}

	/** Puts the seat into a room and tells it the table (3012/3551 reply, multipliers 3014, current RoomState). */
	void enter(Net2Codec.Client c, Seat seat, Room room, int replyId) {
		synchronized (room) {
			seat.room = room;
			seat.bets = new int[4];
			room.seats.add(seat);
			Net2Codec.Out out = new Net2Codec.Out().i32(room.id).str(Long.toHexString(new Random().nextLong()), 32);
			summary(out, seat.account.userId, seat.account.nickname, 0, 1, seat.account.gold);
			c.send(replyId, out.bytes());
			Net2Codec.Out mult = new Net2Codec.Out().i8(MAX_MULTIPLIER_INDEX);
			for (int m : MULTIPLIERS) {
				mult.i32(m);
			}
			c.send(3014, mult.bytes());
			if (replyId == 3012) {
				c.send(3015, new byte[0]);
			}
			c.send(room.state == 1 ? 3100 : 3200, room.roomState(seat, room.secondsLeft()));
		}
		byte[] joined = new Net2Codec.Out().i32(seat.account.userId).str(seat.account.nickname, 32).i8(0).i32(0).i32(seat.account.gold).bytes();
		for (Seat s : new ArrayList<Seat>(room.seats)) {
			if (s != seat) {
				s.client.send(3509, joined);
			}
		}
	}

	void leave(Seat seat, int reason) {
		Room room = seat.room;
		if (room == null) {
			return;
		}
		synchronized (room) {
			room.seats.remove(seat);
			room.bankerQueue.remove(Integer.valueOf(seat.account.userId));
			seat.room = null;
		}
		byte[] gone = new Net2Codec.Out().i32(seat.account.userId).i32(reason).i8(0).bytes();
		seat.client.send(3702, gone);
		broadcast(room, 3702, gone);
	}

	@Override
	protected void onClose(Net2Codec.Client c) {
		if (c.state instanceof Seat) {
			Seat seat = (Seat) c.state;
			if (seat.room != null) {
				leave(seat, 0);
			}
		}
	}

	@Override
	protected void onPacket(Net2Codec.Client c, int id, byte[] data) throws IOException {
		Net2Codec.In in = new Net2Codec.In(data);
		if (id == 3011) {
			int userId = in.i32();
			in.i32();
			Accounts.Player player = Accounts.bySession(in.str(33));
			if (player == null || player.userId != userId) {
				c.send(3013, new Net2Codec.Out().i32(103).bytes());
				return;
			}
			accounts.put(userId, player);
			Seat seat = new Seat();
			seat.account = player;
			seat.client = c;
			c.state = seat;
			enter(c, seat, rooms[0], 3012);
			return;
		}
		if (!(c.state instanceof Seat) || ((Seat) c.state).room == null) {
			return;
		}
		Seat seat = (Seat) c.state;
		Room room = seat.room;
		Accounts.Player me = seat.account;
		in.i32();
		in.i32();
		switch (id) {
		case 3020:
			c.send(3020, new byte[0]);
			break;
		case 3600: {
			int chip = in.i8();
			int zone = in.i8();
			synchronized (room) {
				if (room.state != 1 || chip < 0 || chip >= CHIPS.length || zone < 0 || zone > 3 || me.userId == room.bankerId) {
					return;
				}
				int staked = 0;
				for (int b : seat.bets) {
					staked += b;
				}
				int mult = MULTIPLIERS[MAX_MULTIPLIER_INDEX];
				if ((staked + CHIPS[chip]) * mult > me.gold) {
					return;
				}
				seat.bets[zone] += CHIPS[chip];
				room.totals[zone] += CHIPS[chip];
				Net2Codec.Out out = new Net2Codec.Out().i8(zone).i32(CHIPS[chip]).i32(seat.bets[zone]).i32(me.gold);
				for (int t : room.totals) {
					out.i32(t);
				}
				c.send(3601, out.bytes());
				Net2Codec.Out totals = new Net2Codec.Out();
				for (int t : room.totals) {
					totals.i32(t);
				}
				for (Seat s : room.seats) {
					if (s != seat) {
						s.client.send(3300, totals.bytes());
					}
				}
			}
			break;
		}
		case 3500: {
			int action = in.i8();
			int result;
			synchronized (room) {
				Integer uid = Integer.valueOf(me.userId);
				if (action == 1) {
					result = (me.gold >= BANKER_CONDITION && !room.bankerQueue.contains(uid) && room.bankerId != me.userId) ? 0 : 1;
					if (result == 0) {
						room.bankerQueue.addLast(uid);
					}
				} else {
					result = room.bankerQueue.remove(uid) || room.bankerId == me.userId ? 3 : 1;
					if (room.bankerId == me.userId) {
						room.bankerRoundsLeft = 0;
					}
				}
				int position = room.bankerQueue.indexOf(uid) + 1;
				c.send(3501, new Net2Codec.Out().i32(result).i32(position).i32(0).bytes());
				if (result != 1) {
					broadcast(room, 3724, new Net2Codec.Out().i32(me.userId).i32(0).i8(action == 1 ? 1 : 0).bytes());
				}
			}
			break;
		}
		case 3502: {
			Net2Codec.Out top = new Net2Codec.Out();
			Net2Codec.Out ids = new Net2Codec.Out();
			synchronized (room) {
				for (int i = 0; i < 5; i++) {
					Accounts.Player a = i < room.bankerQueue.size() ? accounts.get(room.bankerQueue.get(i)) : null;
					top.str(a == null ? "" : a.nickname, 32).str("", 32).i32(a == null ? 0 : a.gold);
				}
				for (Integer uid : room.bankerQueue) {
					ids.i32(uid);
				}
			}
			c.send(3503, top.bytes());
			c.send(3723, ids.bytes());
			break;
		}
		case 3504: {
			Net2Codec.Out out = new Net2Codec.Out();
			synchronized (room) {
				for (int i = 0; i < 10; i++) {
					out.raw(i < room.road.size() ? room.road.get(i) : new byte[4]);
				}
			}
			c.send(3505, out.bytes());
			break;
		}
		case 3506: {
			c.send(3720, new byte[0]);
			Net2Codec.Out out = new Net2Codec.Out();
			synchronized (room) {
				for (Seat s : room.seats) {
					out.i32(s.account.userId).str(s.account.nickname, 32).i8(0).i32(0).i32(s.account.gold);
				}
			}
			c.send(3721, out.bytes());
			c.send(3722, new byte[0]);
			break;
		}
		case 3507: {
			Net2Codec.Out out = new Net2Codec.Out();
			for (Room r : rooms) {
				out.i32(r.id).i32(r.seats.size()).i32(0).i32(BANKER_CONDITION).i32(0).i32(CHIPS[4]).str(ROOM_NAMES[r.id - 1], 32);
			}
			c.send(3508, out.bytes());
			break;
		}
		case 3550: {
			int target = in.i32();
			if (target < 1 || target > rooms.length) {
				c.send(3553, new Net2Codec.Out().i32(target).i32(0).i8(0).bytes());
			} else if (room.state == 1 && (sum(seat.bets) > 0 || room.bankerId == me.userId)) {
				c.send(3553, new Net2Codec.Out().i32(target).i32(0).i8(2).bytes());
			} else {
				leave(seat, 0);
				enter(c, seat, rooms[target - 1], 3551);
				c.send(3552, new byte[0]);
			}
			break;
		}
		case 3620: {
			int target = in.i32();
			Seat other = find(room, target);
			int code = ROOM_FLAGS[room.id - 1][3] == 0 ? 108 : other == null ? 105 : room.bankerQueue.contains(Integer.valueOf(target)) ? 104 : 0;
			byte[] invite = invite(me, target, other == null ? "" : other.account.nickname, code);
			c.send(3621, invite);
			if (code == 0) {
				synchronized (room) {
					room.invites.put(target, me.userId);
				}
				other.client.send(3621, invite);
			}
			break;
		}
		case 3622: {
			int inviter = in.i32();
			int reply = in.i8();
			Seat other = find(room, inviter);
			synchronized (room) {
				if (!Integer.valueOf(inviter).equals(room.invites.remove(me.userId))) {
					other = null;
				}
			}
			if (other == null) {
				c.send(3621, invite(me, inviter, "", 105));
				break;
			}
			int code = 106;
			int position = 0;
			if (reply == 1) {
				synchronized (room) {
					if (other.account.gold + me.gold >= BANKER_CONDITION) {
						room.bankerQueue.addLast(Integer.valueOf(inviter));
						position = room.bankerQueue.size();
						code = 113;
					} else {
						code = 112;
					}
				}
			}
			byte[] answer = invite(other.account, me.userId, me.nickname, code, position);
			c.send(3621, answer);
			other.client.send(3621, answer);
			break;
		}
		case 3650: {
			int cost = 10000;
			if (me.gold < cost) {
				break;
			}
			me.gold -= cost;
			c.send(3703, goldOf(me));
			broadcast(room, 3804, notice(4, room.id, me, me.nickname + "发了一个红包"));
			break;
		}
		case 3700:
			c.send(3701, new byte[0]);
			leave(seat, 0);
			break;
		case 3750: {
			int product = in.i32();
			int gems = product == 1 ? 5 : product == 2 ? 100 : product == 3 ? 1000 : -1;
			if (gems < 0 || me.gems < gems) {
				c.send(3752, new Net2Codec.Out().i32(me.userId).i8(0).bytes());
				break;
			}
			me.gems -= gems;
			int coins = gems * 10000;
			int bonus = coins / 10;
			me.gold += coins + bonus;
			c.send(3751, new Net2Codec.Out().i32(me.userId).i32(room.id).i32(0).i32(coins).i32(bonus).i32(me.gems).bytes());
			c.send(3703, goldOf(me));
			break;
		}
		case 3760: {
			// As WrcNetClient.sendGift fills it: the sender, the receiver, the gift number (1 to 5).
			in.i8();
			int sender = in.i32();
			Accounts.Player receiver = accounts.get(in.i32());
			int gift = in.i32();
			if (sender != me.userId || receiver == null || find(room, receiver.userId) == null || gift < 1 || gift > GIFT_PRICES.length
					|| me.gold < GIFT_PRICES[gift - 1]) {
				break;
			}
			me.gold -= GIFT_PRICES[gift - 1];
			receiver.gold += GIFT_PRICES[gift - 1];
			broadcast(room, 3761, new Net2Codec.Out().i32(me.userId).i32(room.id).i8(0).i32(receiver.userId).i32(gift).i32(1).bytes());
			broadcast(room, 3703, goldOf(me));
			broadcast(room, 3703, goldOf(receiver));
			break;
		}
		case 3763: {
			int fan = in.i32();
			if (accounts.containsKey(fan)) {
				me.friends.add(fan);
			}
			c.send(3764, new Net2Codec.Out().i32(me.userId).i32(fan).i8(accounts.containsKey(fan) ? 0 : 1).bytes());
			break;
		}
		case 3770:
			c.send(3703, goldOf(me));
			break;
		case 3780: {
			int len = in.i32();
			String voice = new String(in.raw(Math.min(len, in.left())), Net2Codec.UTF8);
			byte[] v = voice.getBytes(Net2Codec.UTF8);
			byte[] n = me.nickname.getBytes(Net2Codec.UTF8);
			broadcast(room, 3780, new Net2Codec.Out().i32(me.userId).i32(room.id).i32(v.length).raw(v).i32(n.length).raw(n).bytes());
			break;
		}
		case 3800: {
			String text = in.str(64);
			broadcast(room, 3801, new Net2Codec.Out().i8(0).i8(1).i32(me.userId).str(me.nickname, 32).i32(me.gold).str(text, 64).bytes());
			break;
		}
		default:
			break;
		}
	}

	static int sum(int[] values) {
		int s = 0;
		for (int v : values) {
			s += v;
		}
		return s;
	}

	static byte[] invite(Accounts.Player from, int toId, String toName, int code) {
		return invite(from, toId, toName, code, 0);
	}

	/** RoomPlayerInfo (3621): src id, dst id, src name, dst name, amount, assets, result code. */
	static byte[] invite(Accounts.Player from, int toId, String toName, int code, int amount) {
		return new Net2Codec.Out().i32(from.userId).i32(toId).str(from.nickname, 32).str(toName, 32).i32(amount).i32(from.gold).i8(code).bytes();
	}

	/** PlayerProfile (3804): category, type, room, user, activity, 0, text. */
	static byte[] notice(int type, int roomId, Accounts.Player who, String text) {
		return new Net2Codec.Out().i8(0).i8(type).i32(roomId).i32(who.userId).i32(0).i32(0).str(text, 256).bytes();
	}

	/** 1 high card, 2 pair, 3 straight, 4 flush, 5 straight flush, 6 three of a kind. */
	static int handType(byte[] cards) {
		int[] r = ranks(cards);
		boolean flush = (cards[0] & 0xf0) == (cards[1] & 0xf0) && (cards[1] & 0xf0) == (cards[2] & 0xf0);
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

	/** Type first, then the ranks that decide within the type (pair rank before the kicker). */
	static long handValue(byte[] cards) {
		int[] r = ranks(cards);
		int type = handType(cards);
		if (type == 2 && r[1] == r[2]) {
			r = new int[] { r[1], r[2], r[0] };
		}
		if ((type == 3 || type == 5) && r[0] == 14 && r[1] == 3) {
			r = new int[] { 3, 2, 1 };
		}
		return ((long) type << 24) | (r[0] << 16) | (r[1] << 8) | r[2];
	}

	/** Ranks high to low, ace as 14. */
	static int[] ranks(byte[] cards) {
		int[] r = new int[3];
		for (int i = 0; i < 3; i++) {
			int v = cards[i] & 0x0f;
			r[i] = v == 1 ? 14 : v;
		}
		java.util.Arrays.sort(r);
		return new int[] { r[2], r[1], r[0] };
	}
}

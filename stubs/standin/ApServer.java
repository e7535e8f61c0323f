package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * STAND-IN (not the game's server): the hidden-card duel's room server
 * (com.evteza.GoldenFlower.anpai.message.GameNetHandler) on 127.0.0.1:18013, speaking net2 frames through
 * {@link Net2Codec}.
 *
 * One table per connection, four chairs: the player sits at chair 0 and a house player at chair 2. After 1001 the
 * welcome is 1002, the seats (2002), the gold (2004), the prop counts (3090), the chat prices (3022), the treasure
 * boxes (3202), the lottery state (3107) and last the room configuration (3023). A hand starts when the player is
 * ready (3003): 3001 sub 1 (start, banker), sub 2 (bets open), sub 4 for each bet, sub 3 (cards, change phase),
 * sub 5 for each changed card, then sub 6 (result), each non-banker hand compared with the banker's. Phase lengths
 * in seconds come from the system properties standin.ap.deal (3), standin.ap.bet (8) and standin.ap.change (6).
 * The players are those of {@link Accounts}: the login (1001) must name the user of the session the login stand-in
 * opened, and gold and gems are the shared player's. The house player is one too ({@link #HOUSE_ID}), known to the
 * profile stand-in, so a gift or a profile look-up reaches it. A gift (3070) moves its price from the giver's gold to
 * the receiver's and sends both golds (2004). Adding a fan as friend (3073) adds to the player's
 * friends. The horn (3080) takes {@link #HORN_PRICE}. Each table's lottery is open for bets (3107 state 1, later 3101)
 * for standin.ap.lottery seconds (300); each bet (3100) costs {@link #LOTTERY_BET} and is answered with three cards of
 * the round's deck (3105), the gold (2004) and the round's pool and bettors (3103). When the countdown ends three more
 * cards of that deck are the draw (3102), typed by {@link ApRules} as the app names the types; bets are refused while
 * it shows ({@link #LOTTERY_SHOW} seconds), then the next round opens (3101). The app shows no odds, so a bet whose
 * cards are of the draw's type pays the bet times that type's plain multiplier in {@link #LOTTERY_PAYS} (about the
 * inverse of the type's chance); the bettor gets the gold (2004) and the win or loss (3104). standin.ap.lottery.deck
 * (a comma list of card bytes) puts those cards on top of each round's deck, for tests.
 */
public final class ApServer extends Net2Codec.Server {
	public static final int PORT = 18013;
	static final int[] BET_AMOUNTS = { 10000, 50000, 100000, 1000000 };
	static final byte[] MULTIPLIERS = { 1, 1, 2, 3, 4, 5, 1 };
	static final int[] GIFT_PRICES = { 3000, 3000, 60000, 200000, 400000 };
	static final int HOUSE_CHAIR = 2;
	static final int HOUSE_ID = 990001;
	static final int DESK = 1;
	/** The horn price the app shows (GameApplication.getSpkrPrice, while no login data sets another). */
	static final int HORN_PRICE = 30000;
	static final int LOTTERY_BET = 20000;
	/** Lottery pay per type 1..7: high card, pair, straight, flush, straight flush, three of a kind, the 2-3-5. */
	static final int[] LOTTERY_PAYS = { 1, 5, 30, 20, 400, 400, 300 };
	static final int LOTTERY_SHOW = 5;

	private static ApServer instance;

	final Map<Integer, Account> accounts = new HashMap<Integer, Account>();

	/** The duel's own counts of a player; gold, gems and friends are the shared player's. */
	static final class Account {
		final Accounts.Player player;
		int changeCards = 5;
		int win, lost;
		Account(Accounts.Player player) {
			this.player = player;
		}
	}

	/** The table of one connection. */
	final class Table {
		final Net2Codec.Client client;
		final Account[] chairs = new Account[4];
		final int[] status = new int[4];
		final int[] bets = new int[4];
		final byte[][] cards = new byte[4][3];
		final Random random = new Random();
		int desk = DESK;
		int bureau;
		int banker;
		/** 0 waiting, 1 dealing, 2 betting, 3 changing cards. */
		int phase;
		Thread hand;
		/** The lottery round: its deck (dealt from its top), the types of this player's bets, the last prize. */
		List<Byte> lotteryDeck;
		final List<Byte> lotteryBets = new ArrayList<Byte>();
		boolean drawing;
		int lotteryPrize;

		Table(Net2Codec.Client client, Account me) {
			this.client = client;
			chairs[0] = me;
			chairs[HOUSE_CHAIR] = house();
			status[0] = 2;
			status[HOUSE_CHAIR] = 3;
		}

		Account me() {
			return chairs[0];
		}

		Account seated(int userId) {
			for (Account a : chairs) {
				if (a != null && a.player.userId == userId) return a;
			}
			return null;
		}

		void sendUsers() {
			for (int c = 0; c < 4; c++) {
				if (chairs[c] != null) {
					client.send(2002, new Net2Codec.Out().i32(chairs[c].player.userId).str(chairs[c].player.nickname, 32).str(chairs[c].player.nickname, 32)
							.i8(c == 0 ? 0 : 1).i16(c == 0 ? 1 : 2).i32(desk).i32(c).i32(status[c]).bytes());
				}
			}
		}

		void sendScore(int c) {
			Account a = chairs[c];
			client.send(2004, new Net2Codec.Out().i32(a.player.userId).i32(c).i32(desk).i32(a.player.gold).i32(a.player.gems).i32(a.win).i32(a.lost)
					.i32(0).i32(0).i32(a.win * 10).i32(0).bytes());
		}

		void sendStatus(int c) {
			client.send(2003, new Net2Codec.Out().i32(desk).i32(bureau).i32(c).i32(status[c]).i8(1).bytes());
		}

		/** A game frame: user, desk and chair (skipped by the client), main id 0, the sub id, then the sub body. */
		void frame(int sub, byte[] body) {
			client.send(3001, new Net2Codec.Out().i32(me().player.userId).i32(desk).i32(0).i32(0).i32(sub).raw(body).bytes());
		}

		synchronized void ready() {
			if (phase != 0) {
				return;
			}
			status[0] = 3;
			sendStatus(0);
			phase = 1;
			hand = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						playHand();
					} catch (InterruptedException e) {
						// the client left
					}
				}
			}, "standin-ap-hand");
			hand.setDaemon(true);
			hand.start();
		}

		void playHand() throws InterruptedException {
			int dealSeconds = Integer.getInteger("standin.ap.deal", 3);
			int betSeconds = Integer.getInteger("standin.ap.bet", 8);
			int changeSeconds = Integer.getInteger("standin.ap.change", 6);
			bureau++;
			banker = (bureau % 2 == 1) ? HOUSE_CHAIR : 0;
			deal();
			for (int c = 0; c < 4; c++) {
				if (chairs[c] != null) {
					status[c] = 4;
					bets[c] = 0;
					sendStatus(c);
				}
			}
			Net2Codec.Out start = new Net2Codec.Out().i8(1).i8(bureau).i8(banker);
			for (int c = 0; c < 4; c++) start.i32(chairs[c] == null ? 0 : chairs[c].player.gold);
			for (int c = 0; c < 4; c++) start.i32(0);
			for (int c = 0; c < 4; c++) start.i32(BET_AMOUNTS[c]);
			frame(1, start.bytes());
			Thread.sleep(dealSeconds * 1000L);

			synchronized (this) {
				phase = 2;
			}
			frame(2, new Net2Codec.Out().i32(betSeconds).i8(MULTIPLIERS[5]).bytes());
			Thread.sleep(betSeconds * 1000L / 2);
			// the house bets when it is not the banker
			if (banker != HOUSE_CHAIR) {
				bet(HOUSE_CHAIR, random.nextInt(2));
			}
			Thread.sleep(betSeconds * 1000L - betSeconds * 1000L / 2);

			synchronized (this) {
				phase = 3;
			}
			Net2Codec.Out look = new Net2Codec.Out().i32(changeSeconds);
			for (int c = 0; c < 4; c++) look.raw(cards[c]);
			frame(3, look.bytes());
			Thread.sleep(changeSeconds * 1000L);

			synchronized (this) {
				phase = 0;
				finish();
			}
		}

		/** Every seated chair gets three cards from one shuffled deck. */
		void deal() {
			byte[] deck = new byte[52];
			for (int i = 0; i < 52; i++) deck[i] = (byte) ((i / 13) * 16 + (i % 13) + 1);
			for (int i = 51; i > 0; i--) {
				int j = random.nextInt(i + 1);
				byte t = deck[i];
				deck[i] = deck[j];
				deck[j] = t;
			}
			int n = 0;
			for (int c = 0; c < 4; c++) {
				for (int k = 0; k < 3; k++) {
					cards[c][k] = chairs[c] == null ? 0 : deck[n++];
				}
			}
		}

		synchronized void bet(int chair, int chipIndex) {
			if (phase != 2 || chair == banker || chairs[chair] == null || chipIndex < 0 || chipIndex >= BET_AMOUNTS.length) {
				return;
			}
			int amount = BET_AMOUNTS[chipIndex];
			Account a = chairs[chair];
			if (a.player.gold < amount) {
				client.send(2005, new byte[0]);
				return;
			}
			a.player.gold -= amount;
			bets[chair] += amount;
			int all = 0;
			for (int b : bets) all += b;
			frame(4, new Net2Codec.Out().i32(chair).i32(amount).i32(bets[chair]).i32(a.player.gold).i32(all).bytes());
		}

		/** Change-card prop: the card at position becomes a fresh one; a card costs a change card, else a gem. */
		synchronized void changeCard(int position) {
			Account a = me();
			if (phase != 3 || position < 0 || position > 2) {
				client.send(3092, new Net2Codec.Out().i32(a.player.userId).i16(1).bytes());
				return;
			}
			if (a.changeCards > 0) {
				a.changeCards--;
			} else if (a.player.gems > 0) {
				a.player.gems--;
				a.changeCards += 4;
			} else {
				client.send(3092, new Net2Codec.Out().i32(a.player.userId).i16(2).bytes());
				return;
			}
			byte old = cards[0][position];
			byte fresh;
			do {
				fresh = (byte) (random.nextInt(4) * 16 + random.nextInt(13) + 1);
			} while (inHand(fresh));
			cards[0][position] = fresh;
			client.send(3093, new Net2Codec.Out().i32(a.player.userId).i16(1).i32(a.player.gems).i32(a.changeCards).bytes());
			frame(5, new Net2Codec.Out().i8(0).i8(position).i8(old).i8(fresh).bytes());
		}

		/** Lottery rounds until the client leaves: the countdown, the draw, its showing, the next round. */
		void lotteryRounds(int seconds) throws InterruptedException {
			while (!client.socket.isClosed()) {
				Thread.sleep(seconds * 1000L);
				draw();
				Thread.sleep(LOTTERY_SHOW * 1000L);
				seconds = Integer.getInteger("standin.ap.lottery", 300);
				synchronized (this) {
					drawing = false;
					client.send(3101, new Net2Codec.Out().i32(1).i32(LOTTERY_BET).i32(me().player.gold).i32(lotteryPrize).i32(seconds).bytes());
				}
			}
		}

		/** Three cards from the round's deck, shuffled at its first deal with standin.ap.lottery.deck on top. */
		byte[] lotteryCards() {
			if (lotteryDeck == null) {
				lotteryDeck = new ArrayList<Byte>();
				for (int i = 0; i < 52; i++) lotteryDeck.add((byte) ((i / 13) * 16 + (i % 13) + 1));
				Collections.shuffle(lotteryDeck, random);
				String fixed = System.getProperty("standin.ap.lottery.deck");
				String[] top = fixed == null ? new String[0] : fixed.split(",");
				for (int k = top.length - 1; k >= 0; k--) {
					Byte card = Byte.valueOf(top[k].trim());
					lotteryDeck.remove(card);
					lotteryDeck.add(0, card);
				}
			}
			return new byte[] { lotteryDeck.remove(0), lotteryDeck.remove(0), lotteryDeck.remove(0) };
		}

		synchronized void lotteryBet() {
			Account a = me();
			if (drawing || a.player.gold < LOTTERY_BET || (lotteryDeck != null && lotteryDeck.size() < 6)) {
				client.send(3106, new Net2Codec.Out().i8(drawing ? 0 : a.player.gold < LOTTERY_BET ? 2 : 1).bytes());
				return;
			}
			a.player.gold -= LOTTERY_BET;
			byte[] three = lotteryCards();
			lotteryBets.add((byte) ApRules.type(three));
			client.send(3105, new Net2Codec.Out().i32(a.player.gold).raw(three).i8(ApRules.type(three)).bytes());
			sendScore(0);
			client.send(3103, new Net2Codec.Out().i64((long) lotteryBets.size() * LOTTERY_BET).i32(1).bytes());
		}

		/** The draw: each bet of the draw's type pays; the pool is the round's bets. */
		synchronized void draw() {
			drawing = true;
			byte[] drawn = lotteryCards();
			byte type = (byte) ApRules.type(drawn);
			lotteryPrize = 0;
			for (byte b : lotteryBets) {
				if (b == type) lotteryPrize += LOTTERY_BET * LOTTERY_PAYS[type - 1];
			}
			int bets = lotteryBets.size();
			client.send(3102, new Net2Codec.Out().i32(0).i32(0).i64((long) bets * LOTTERY_BET).i32(bets > 0 ? 1 : 0).i32(lotteryPrize > 0 ? 1 : 0)
					.raw(drawn).i8(type).bytes());
			if (bets > 0) {
				me().player.gold += lotteryPrize;
				sendScore(0);
				client.send(3104, new Net2Codec.Out().i32(0).i32(0).i32(lotteryPrize).i8(type).bytes());
			}
			lotteryBets.clear();
			lotteryDeck = null;
		}

		boolean inHand(byte card) {
			for (byte[] hand : cards)
				for (byte c : hand)
					if (c == card) return true;
			return false;
		}

		/** Each bettor against the banker: the better hand takes the bet times its type's multiplier. */
		void finish() {
			int[] delta = new int[4];
			int[] tax = new int[4];
			byte[] types = new byte[4];
			byte[] winTag = new byte[4];
			long bankerScore = ApRules.score(cards[banker]);
			for (int c = 0; c < 4; c++) {
				if (chairs[c] != null) types[c] = (byte) ApRules.type(cards[c]);
			}
			for (int c = 0; c < 4; c++) {
				if (chairs[c] == null || c == banker) continue;
				long score = ApRules.score(cards[c]);
				if (score > bankerScore) {
					int won = bets[c] * MULTIPLIERS[types[c] - 1];
					delta[c] = won;
					delta[banker] -= won;
					winTag[c] = 1;
					chairs[c].player.gold += bets[c] + won;
					chairs[c].win++;
				} else {
					int lost = bets[c] * MULTIPLIERS[types[banker] - 1];
					delta[c] = -Math.min(lost, bets[c] + chairs[c].player.gold);
					delta[banker] -= delta[c];
					chairs[c].player.gold -= Math.max(0, -delta[c] - bets[c]);
					chairs[c].lost++;
				}
			}
			if (chairs[banker] != null) {
				chairs[banker].player.gold += delta[banker];
				winTag[banker] = (byte) (delta[banker] > 0 ? 1 : 0);
			}
			Net2Codec.Out end = new Net2Codec.Out();
			for (int c = 0; c < 4; c++) end.i32(tax[c]);
			for (int c = 0; c < 4; c++) end.i32(delta[c]);
			end.i8(1);
			for (int c = 0; c < 4; c++) end.raw(cards[c]);
			end.raw(types).raw(winTag);
			for (int c = 0; c < 4; c++) end.str(chairs[c] == null ? "" : chairs[c].player.nickname, 32);
			frame(6, end.bytes());
			client.send(3200, new Net2Codec.Out().i32(Math.max(0, delta[0])).i32(50000).bytes());
			for (int c = 0; c < 4; c++) {
				if (chairs[c] != null) {
					status[c] = c == 0 ? 2 : 3;
					sendStatus(c);
					sendScore(c);
					Accounts.played(chairs[c].player.userId, delta[c], c == banker ? 0 : winTag[c] * 10);
				}
			}
		}
	}

	public ApServer() {
		super(PORT);
	}

	/** Starts the one stand-in; later calls return the same server. */
	public static synchronized ApServer startServer() {
		if (instance == null) {
			instance = new ApServer();
			instance.start();
		}
		return instance;
	}

	synchronized Account account(Accounts.Player p) {
		Account a = accounts.get(p.userId);
		if (a == null) {
			a = new Account(p);
			accounts.put(p.userId, a);
		}
		return a;
	}

	/** The house player: a player of {@link Accounts} with a banker's gold, known to the profile stand-in. */
	synchronized Account house() {
		if (!accounts.containsKey(HOUSE_ID)) {
			Accounts.Player p = Accounts.player(HOUSE_ID, "庄家小暗");
			p.gold = 2000000;
			LobbyJsonHandlers.extra(p);
		}
		return account(Accounts.player(HOUSE_ID, null));
	}

	static boolean known(int userId) {
		for (Accounts.Player p : Accounts.all()) {
			if (p.userId == userId) return true;
		}
		return false;
	}

	@Override
	protected void onPacket(Net2Codec.Client c, int id, byte[] data) throws IOException {
		Net2Codec.In in = new Net2Codec.In(data);
		Table t = (Table) c.state;
		if (id == 1001) {
			login(c, in);
			return;
		}
		if (t == null) {
			return;
		}
		Account me = t.me();
		switch (id) {
		case 3002: // heartbeat
			c.send(3002, data);
			break;
		case 3003: // ready
			t.ready();
			break;
		case 3001: { // a bet: user, desk, chair, main id, sub id 30, then chair byte and chip index
			in.i32();
			in.i32();
			in.i32();
			in.i32();
			int sub = in.i32();
			if (sub == 30) {
				in.i8();
				t.bet(0, in.i32());
			}
			break;
		}
		case 3091: { // use a prop: user, desk, chair, short kind, byte slot, 33-byte session
			in.raw(12);
			int kind = in.i16();
			int slot = in.i8();
			if (kind == 1) {
				t.changeCard(slot);
			}
			break;
		}
		case 3008: // phrase chat: echoed with the sender's ids
			c.send(3008, data);
			break;
		case 3020: // text chat: user, desk, chair, tag, 64-byte text
			c.send(3020, data);
			break;
		case 3021: // voice chat
			c.send(3021, data);
			break;
		case 3070: { // gift to a player at this table: user, desk, chair, tag byte, source, target, gift id
			in.raw(12);
			int tag = in.i8();
			int src = in.i32();
			int dst = in.i32();
			int gift = in.i32();
			Account to = t.seated(dst);
			if (to != null && to != me && gift >= 1 && gift <= GIFT_PRICES.length && me.player.gold >= GIFT_PRICES[gift - 1]) {
				me.player.gold -= GIFT_PRICES[gift - 1];
				to.player.gold += GIFT_PRICES[gift - 1];
				if (tag == 1) { // the profile's add-friend button sends its gift with tag 1
					me.player.friends.add(dst);
				}
				c.send(3071, new Net2Codec.Out().i32(me.player.userId).i32(t.desk).i32(0).i8(tag).i32(src).i32(dst).i32(gift).bytes());
				t.sendScore(0);
				for (int ch = 1; ch < 4; ch++) {
					if (t.chairs[ch] == to) t.sendScore(ch);
				}
			}
			break;
		}
		case 3073: { // add a fan as friend: user, desk, chair, target
			in.raw(12);
			int target = in.i32();
			boolean added = target != me.player.userId && known(target) && me.player.friends.add(target);
			c.send(3074, new Net2Codec.Out().i32(me.player.userId).i32(target).i8(added ? 0 : 1).bytes());
			break;
		}
		case 3040: { // buy gold with gems: user, desk, chair, goods type, session
			in.raw(12);
			int type = in.i32();
			int price = type == 1 ? 5 : type == 2 ? 100 : 1000;
			if (me.player.gems >= price) {
				me.player.gems -= price;
				int gold = price * 10000;
				int extra = type == 1 ? 0 : gold / 10;
				me.player.gold += gold + extra;
				t.sendScore(0);
				c.send(3041, new Net2Codec.Out().i32(me.player.userId).i32(type).i32(price).i32(gold).i32(extra).i32(me.player.gems).bytes());
			} else {
				c.send(3042, new Net2Codec.Out().i32(me.player.userId).i8(1).bytes());
			}
			break;
		}
		case 3060: // change table: a new desk, the seats again, done
			synchronized (t) {
				if (t.phase != 0) {
					c.send(3063, new byte[0]);
					break;
				}
				t.desk++;
				c.send(3061, new Net2Codec.Out().i32(me.player.userId).i32(t.desk).i32(0).i32(2).bytes());
				t.sendUsers();
				c.send(3062, new byte[0]);
			}
			break;
		case 3080: // horn: its price comes off the gold
			if (me.player.gold >= HORN_PRICE) {
				me.player.gold -= HORN_PRICE;
				t.sendScore(0);
			}
			break;
		case 3100: // lottery bet
			t.lotteryBet();
			break;
		case 3006: // leave
			c.send(2006, new byte[0]);
			break;
		default:
			break;
		}
	}

	/** 1001: user id, 33-byte session, query id. */
	private void login(Net2Codec.Client c, Net2Codec.In in) {
		int userId = in.i32();
		Accounts.Player p = Accounts.bySession(in.str(33));
		if (p == null || p.userId != userId) {
			c.send(1003, new Net2Codec.Out().i32(100).bytes());
			return;
		}
		Account me = account(p);
		Table t = new Table(c, me);
		c.state = t;
		c.send(1002, new Net2Codec.Out().i32(me.player.userId).str("ap" + me.player.userId, 32).str(me.player.nickname, 32).i8(0).i32(me.player.gold)
				.i32(me.win).i32(me.lost).i32(0).i32(0).i32(me.win * 10).i32(0).bytes());
		t.sendUsers();
		t.sendScore(0);
		t.sendScore(HOUSE_CHAIR);
		c.send(3090, new Net2Codec.Out().i32(me.player.userId).i32(me.changeCards).i32(0).i32(0).i32(0).i32(0).i32(0).bytes());
		Net2Codec.Out chat = new Net2Codec.Out().raw(new byte[] { 1, 1, 1, 1, 1 });
		for (int i = 0; i < 5; i++) chat.i32(i == 0 ? 0 : 1000 * i);
		for (int i = 0; i < 5; i++) chat.i32(0);
		c.send(3022, chat.bytes());
		Net2Codec.Out boxes = new Net2Codec.Out();
		for (int i = 0; i < 6; i++) boxes.i32(i + 1).i32(0);
		c.send(3202, boxes.bytes());
		final int seconds = Integer.getInteger("standin.ap.lottery", 300);
		c.send(3107, new Net2Codec.Out().i32(seconds).i64(0).i32(0).i32(0).i32(0).i32(0)
				.i32(LOTTERY_BET).i32(0).i32(0).i32(0).i8(0).i8(1).raw(new byte[3]).i8(0).raw(new byte[3]).i8(0).bytes());
		c.send(3023, new Net2Codec.Out().raw(MULTIPLIERS).i8(1).i32(0).i32(0).i32(3).i32(2000000).i32(0).i32(0).bytes());
		Thread lottery = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					t.lotteryRounds(seconds);
				} catch (InterruptedException e) {
					// stopped
				}
			}
		}, "standin-ap-lottery");
		lottery.setDaemon(true);
		lottery.start();
	}

	/** Three-card hands: 1 high card, 2 pair, 3 straight, 4 flush, 5 straight flush, 6 three of a kind, 7 the 2-3-5. */
	static final class ApRules {
		/** Ace high: 2..14. */
		static int rank(byte card) {
			int r = card & 0x0f;
			return r == 1 ? 14 : r;
		}

		static int type(byte[] hand) {
			int[] r = sorted(hand);
			boolean flush = (hand[0] >> 4) == (hand[1] >> 4) && (hand[1] >> 4) == (hand[2] >> 4);
			boolean straight = (r[0] == r[1] + 1 && r[1] == r[2] + 1) || (r[0] == 14 && r[1] == 3 && r[2] == 2);
			if (r[0] == r[2]) return 6;
			if (straight && flush) return 5;
			if (flush) return 4;
			if (straight) return 3;
			if (r[0] == r[1] || r[1] == r[2]) return 2;
			if (r[0] == 5 && r[1] == 3 && r[2] == 2) return 7;
			return 1;
		}

		/** Higher is better; the 2-3-5 counts as a high card. */
		static long score(byte[] hand) {
			int t = type(hand);
			int[] r = sorted(hand);
			if (t == 2 && r[1] == r[2]) {
				r = new int[] { r[1], r[2], r[0] };
			}
			return (t == 7 ? 1 : t) * 1000000L + r[0] * 10000 + r[1] * 100 + r[2];
		}

		private static int[] sorted(byte[] hand) {
			int[] r = { rank(hand[0]), rank(hand[1]), rank(hand[2]) };
			java.util.Arrays.sort(r);
			return new int[] { r[2], r[1], r[0] };
		}
	}
}

package com.evteza.GoldenFlower.wrSlot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the light run rests on: the result record's cards and actions, and the 20-cell ring. */
@RunWith(RobolectricTestRunner.class)
public class WrSlotRulesTest {

	private static int[] actions(ActionData data) {
		int[] out = new int[8];
		int n = 0;
		int a;
		while ((a = data.nextAction()) != 0) {
			out[n++] = a;
		}
		int[] r = new int[n];
		System.arraycopy(out, 0, r, 0, n);
		return r;
	}

	@Test
	public void aSingleFruitSpinsThenHighlights() {
		ActionData data = new ActionData();
		data.parse(new byte[] { 1, 1, 6 });
		assertEquals(1, data.getGameType());
		assertEquals(5, data.nextCard());
		assertTrue(data.getCardFlags()[0]);
		assertFalse(data.getCardFlags()[1]);
		assertArrayEquals(new int[] { 1, 7 }, actions(data));
		assertNull(data.remainingCards());
	}

	@Test
	public void aLuckyCellRunsItsBonusOnTheSecondList() {
		ActionData data = new ActionData();
		// Type 2: two run cards, then bonus type 9 with three lit cells.
		data.parse(new byte[] { 2, 2, 10, 20, 9, 3, 2, 4, 17 });
		assertTrue(data.isTypeTwo());
		assertEquals(9, data.getGameType());
		assertEquals(5, data.getCards().size());
		assertArrayEquals(new int[] { 1, 2, 6, 7 }, actions(data));
		// Only the bonus list lights columns: cells 1, 3 and 16 pay columns 2, 5 and 1.
		boolean[] lit = data.getCardFlags();
		assertTrue(lit[2] && lit[5] && lit[1]);
		assertFalse(lit[0] || lit[7]);
		assertEquals(9, data.nextCard());
		assertArrayEquals(new int[] { 19, 1, 3, 16 }, data.remainingCards());
	}

	@Test
	public void typeTenRunsItsBonusOnlyForSeveralCellsAndAnEmptyRecordEnds() {
		ActionData data = new ActionData();
		data.parse(new byte[] { 10, 3, 1, 2, 3 });
		assertArrayEquals(new int[] { 1, 2, 3, 7 }, actions(data));
		data.parse(new byte[] { 10, 1, 1 });
		assertArrayEquals(new int[] { 1, 7 }, actions(data));
		data.parse(null);
		assertEquals(0, data.nextAction());
		assertEquals(-1, data.getCard(0));
	}

	@Test
	public void theRingWrapsBothWays() {
		assertEquals(0, FruitManager.stepIndex(19, 1));
		assertEquals(19, FruitManager.stepIndex(0, 0));
		assertEquals(3, FruitManager.circularDistance(18, 1, 1));
		assertEquals(17, FruitManager.circularDistance(18, 1, 0));
		assertEquals(20, FruitManager.circularDistance(4, 4, 1));
	}

	@Test
	public void cellsPayTheirFruit() {
		assertEquals(0, WrSlotPanel2.symbolColumn(5));
		assertEquals(7, WrSlotPanel2.symbolColumn(17));
		assertEquals(-1, WrSlotPanel2.symbolColumn(9));
		assertEquals(-1, WrSlotPanel2.symbolColumn(19));
	}
}

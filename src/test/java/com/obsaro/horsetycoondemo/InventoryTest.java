package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.StallsTest.buyAndEnter;
import static com.obsaro.horsetycoondemo.GameHost.drag;
import static com.obsaro.horsetycoondemo.StallsTest.freshGame;
import static com.obsaro.horsetycoondemo.StallsTest.go;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static com.obsaro.horsetycoondemo.GameHost.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The inventory (mode 3): feeding, water, moving and stacking items, wearing tack and selling. A
 * new horse of a first stall comes with 10 of food 5 (slot 1), 10 of food 0 (slot 2) and the
 * Beginner's Bridle, head item 30 (slot 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InventoryTest
{
	/** The centres of the nine slots, then the head, back and legs slots. */
	private static final float[][] SLOT = {{143, 67}, {205, 67}, {266, 67}, {143, 133}, {205, 133}, {266, 133},
			{143, 199}, {205, 199}, {266, 199}, {143, 272}, {205, 272}, {266, 272}};
	private static final float[] BUCKET = {380, 230};
	private static final float[] SELL = {50, 248};
	
	/** A new horse's inventory, with the given things added first (type, index, count triples). */
	private static mainCanvas inventory(int... added)
	{
		mainCanvas canvas = buyAndEnter(freshGame(5000), "Water", "20", "Stress", "10");
		// Added the way the shops and prize boxes store what they give
		for (int i = 0; i < added.length; i += 3)
			Inventory.addInventory(added[i], added[i + 1], added[i + 2]);
		go(canvas, 50, 197, mainControl.INVENTORY);
		return canvas;
	}
	
	/** Drags what the slot holds (slots counted from 1, head 10, back 11, legs 12) onto a point. */
	private static void move(mainCanvas canvas, int slot, float[] to)
	{
		drag(canvas, SLOT[slot - 1][0], SLOT[slot - 1][1], to[0], to[1]);
	}
	
	private static void move(mainCanvas canvas, int slot, int toSlot)
	{
		move(canvas, slot, SLOT[toSlot - 1]);
	}
	
	/** Picks up what the slot holds and keeps it over the point for the given frames. */
	private static void hold(mainCanvas canvas, int slot, float[] over, int frames)
	{
		touch(canvas, MotionEvent.ACTION_DOWN, SLOT[slot - 1][0], SLOT[slot - 1][1]);
		touch(canvas, MotionEvent.ACTION_MOVE, SLOT[slot - 1][0], SLOT[slot - 1][1]);
		GameHost.frame(canvas);
		keep(canvas, over, frames);
	}
	
	/** Keeps what is held over the point for the given frames. */
	private static void keep(mainCanvas canvas, float[] over, int frames)
	{
		for (int i = 0; i < frames; i++)
		{
			touch(canvas, MotionEvent.ACTION_MOVE, over[0], over[1]);
			GameHost.frame(canvas);
		}
	}
	
	private static void release(mainCanvas canvas)
	{
		touch(canvas, MotionEvent.ACTION_UP, BUCKET[0], BUCKET[1]);
		GameHost.frame(canvas);
	}
	
	private static int[] slot(int slot)
	{
		return Inventory.Inventory[slot - 1];
	}
	
	private static int inBucket(int food)
	{
		int total = 0;
		for (int[] row : Inventory.Bucket)
			if (row[0] == food)
				total += row[1];
		return total;
	}
	
	/** Money after selling the given count of an item, which pays RESELL_LOSS (30%) of its price. */
	private static double afterSelling(double before, int type, int index, int count)
	{
		double price = Double.parseDouble(internalData.getBuyPriceEach(type, index)) * count;
		return before + Math.floor(price * Statistics.RESELL_LOSS * 100 + 0.5) / 100;
	}
	
	@Test
	public void feedFillTheWaterMoveWearTakeOffAndSellInTheInventory()
	{
		// A saddle (back 0) and leg wraps (legs 0) in slots 4 and 5
		mainCanvas canvas = inventory(3, 0, 1, 4, 0, 1);
		
		// One food dragged into the bucket, then food held over it keeps pouring in
		move(canvas, 1, BUCKET);
		assertEquals(1, inBucket(5));
		assertEquals(9, slot(1)[2]);
		hold(canvas, 2, BUCKET, 14);
		assertTrue(inBucket(0) >= 2);
		release(canvas);
		assertEquals(10, inBucket(0) + slot(2)[2]);
		
		// A touch on the bucket calls the horse to eat
		tap(canvas, BUCKET[0], BUCKET[1]);
		assertTrue(Statistics.Trigger_Eating);
		
		// Holding the water bucket fills it a point a frame until let go
		touch(canvas, MotionEvent.ACTION_DOWN, 380, 100);
		for (int i = 0; i < 10; i++)
			GameHost.frame(canvas);
		touch(canvas, MotionEvent.ACTION_UP, 380, 100);
		GameHost.frame(canvas);
		assertEquals(30, Statistics.water);
		
		// An item moves into an empty slot, and swaps places with a different one
		move(canvas, 1, 6);
		assertArrayEquals(new int[] {-1, -1, -1}, slot(1));
		assertArrayEquals(new int[] {1, 5, 9}, slot(6));
		int food0 = slot(2)[2];
		move(canvas, 6, 2);
		assertArrayEquals(new int[] {1, 5, 9}, slot(2));
		assertArrayEquals(new int[] {1, 0, food0}, slot(6));
		
		// The bridle, the saddle and the wraps go on, then come off into empty slots
		move(canvas, 3, 10);
		move(canvas, 4, 11);
		move(canvas, 5, 12);
		assertArrayEquals(new int[] {30, 0, 0}, new int[] {Statistics.Head_ID, Statistics.Back_ID, Statistics.Legs_ID});
		assertEquals("30", mainControl.DB.getHorseData(0, "HeadID"));
		for (int slot = 3; slot <= 5; slot++)
			assertArrayEquals(new int[] {-1, -1, -1}, slot(slot));
		move(canvas, 10, 7);
		move(canvas, 11, 8);
		move(canvas, 12, 9);
		assertArrayEquals(new int[] {-1, -1, -1}, new int[] {Statistics.Head_ID, Statistics.Back_ID, Statistics.Legs_ID});
		assertArrayEquals(new int[] {2, 30, 1}, slot(7));
		assertArrayEquals(new int[] {3, 0, 1}, slot(8));
		assertArrayEquals(new int[] {4, 0, 1}, slot(9));
		
		// A stack dropped on the sell box is sold
		double money = afterSelling(mainControl.getTotalMoney(), 1, 0, food0);
		move(canvas, 6, SELL);
		assertArrayEquals(new int[] {-1, -1, -1}, slot(6));
		assertEquals(money, mainControl.getTotalMoney(), 0.001);
	}
	
	/**
	 * The rules of stacks, the bucket, the worn slots and resale. The bucket is filled from the
	 * ninth slot: issue 5, slip 3, was that food held over the bucket fed nothing from there.
	 */
	@Test
	public void stacksFillToTheirLimitTheBucketTakesTwentyFiveFromAnySlotFoodStaysOffTheHeadAndSalesPayThirtyPercent()
	{
		// 45 more of food 5 fill its stack to 50 and spill 5 into slot 4
		mainCanvas canvas = inventory(1, 5, 45);
		assertArrayEquals(new int[] {1, 5, 50}, slot(1));
		assertArrayEquals(new int[] {1, 5, 5}, slot(4));
		
		// A full stack takes no more; two short, it takes two and the rest stay behind
		move(canvas, 4, 1);
		assertArrayEquals(new int[] {1, 5, 50}, slot(1));
		assertArrayEquals(new int[] {1, 5, 5}, slot(4));
		move(canvas, 1, BUCKET);
		move(canvas, 1, BUCKET);
		move(canvas, 4, 1);
		assertArrayEquals(new int[] {1, 5, 50}, slot(1));
		assertArrayEquals(new int[] {1, 5, 3}, slot(4));
		
		// Held over the bucket, food pours in from any slot, the ninth too, five of a food a
		// row and 25 in all, however long it is held there
		move(canvas, 1, 9);
		hold(canvas, 9, BUCKET, 14);
		assertTrue(inBucket(5) >= 4);
		keep(canvas, BUCKET, 160);
		release(canvas);
		assertEquals(25, inBucket(5));
		assertEquals(27, slot(9)[2]);
		
		// Food does not go on the head
		move(canvas, 2, 10);
		assertEquals(-1, Statistics.Head_ID);
		assertArrayEquals(new int[] {1, 0, 10}, slot(2));
		
		// A stack sells for 30% of its price, and so does the bridle from the head
		double money = afterSelling(mainControl.getTotalMoney(), 1, 5, 3);
		move(canvas, 4, SELL);
		assertEquals(money, mainControl.getTotalMoney(), 0.001);
		move(canvas, 3, 10);
		assertEquals(30, Statistics.Head_ID);
		money = afterSelling(mainControl.getTotalMoney(), 2, 30, 1);
		move(canvas, 10, SELL);
		assertEquals(-1, Statistics.Head_ID);
		assertEquals(money, mainControl.getTotalMoney(), 0.001);
	}
	
	/**
	 * Issue 5, slip 4: a worn item dragged onto a slot holding one of its kind swaps with it
	 * (the worn one was lost, the other both worn and kept).
	 */
	@Test
	public void aWornItemDraggedOntoOneOfItsKindSwapsWithIt()
	{
		// Head 0 (slot 4), back 0 and 1 (slots 5, 6), legs 0 and 1 (slots 7, 8)
		mainCanvas canvas = inventory(2, 0, 1, 3, 0, 1, 3, 1, 1, 4, 0, 1, 4, 1, 1);
		move(canvas, 3, 10);
		move(canvas, 5, 11);
		move(canvas, 7, 12);
		assertArrayEquals(new int[] {30, 0, 0}, new int[] {Statistics.Head_ID, Statistics.Back_ID, Statistics.Legs_ID});
		move(canvas, 10, 4);
		move(canvas, 11, 6);
		move(canvas, 12, 8);
		assertArrayEquals(new int[] {0, 1, 1}, new int[] {Statistics.Head_ID, Statistics.Back_ID, Statistics.Legs_ID});
		assertArrayEquals(new int[] {2, 30, 1}, slot(4));
		assertArrayEquals(new int[] {3, 0, 1}, slot(6));
		assertArrayEquals(new int[] {4, 0, 1}, slot(8));
	}
}

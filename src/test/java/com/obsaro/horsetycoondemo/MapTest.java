package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.StallsTest.buyAndEnter;
import static com.obsaro.horsetycoondemo.StallsTest.freshGame;
import static com.obsaro.horsetycoondemo.StallsTest.go;
import static com.obsaro.horsetycoondemo.StallsTest.key;
import static com.obsaro.horsetycoondemo.GameHost.openStables;
import static com.obsaro.horsetycoondemo.StallsTest.pastSplash;
import static com.obsaro.horsetycoondemo.StallsTest.pixel;
import static com.obsaro.horsetycoondemo.StallsTest.settle;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The town map (mode 14): travel to each place, the stadium's notice and the Garden Center. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest
{
	private static final float[] ACCEPT = {340, 236}, CANCEL = {140, 236}, STABLE = {50, 280}, GARDEN = {125, 80};
	
	/** Each place on the map (x, y) and the screen it opens. */
	private static final int[][] PLACES = {{360, 210, mainControl.VET}, {240, 80, mainControl.ACCESSORIES},
			{162, 215, mainControl.HAIRSTYLER}, {375, 80, mainControl.SHOP}, {162, 145, mainControl.CAREER},
			{80, 155, mainControl.TRAINING}};
	
	private static void accept(mainCanvas canvas, float[] place, int mode)
	{
		tap(canvas, place[0], place[1]);
		tap(canvas, ACCEPT[0], ACCEPT[1]);
		assertEquals(mode, mainControl.getCurrentMode());
	}
	
	/** Whether the frame shows the travel curtain's two black halves. */
	private static boolean curtain(mainCanvas canvas)
	{
		return pixel(canvas, 240, 60) == Color.BLACK && pixel(canvas, 240, 280) == Color.BLACK;
	}
	
	@Test
	public void theMapTravelsToEachPlaceBehindTheCurtainShowsTheStadiumAndSellsManure()
	{
		// 50 piles of manure disposed of and 3 held, stored as the game stores them; the 50th
		// completes an achievement, whose popup a touch closes (after any message left over)
		freshGame(5000);
		mainControl.DB.saveAchievementData("CRAP", "50");
		mainControl.DB.saveUserData("CRAP", "3");
		mainCanvas canvas = openStables(GameHost.startMenu());
		settle(canvas);
		tap(canvas, 240, 160);
		pastSplash(canvas);
		buyAndEnter(canvas);
		go(canvas, 50, 247, mainControl.MAP);
		
		// Cancel stays on the map; the stable, where the horse already is, needs no travel
		tap(canvas, 360, 210);
		tap(canvas, CANCEL[0], CANCEL[1]);
		assertEquals(mainControl.MAP, mainControl.getCurrentMode());
		accept(canvas, STABLE, mainControl.STABLE);
		assertFalse(curtain(canvas));
		settle(canvas);
		go(canvas, 50, 247, mainControl.MAP);
		
		// Every other place is reached behind the curtain; back returns to the map
		for (int[] place : PLACES)
		{
			accept(canvas, new float[] {place[0], place[1]}, place[2]);
			assertTrue("no curtain on the way to mode " + place[2], curtain(canvas));
			settle(canvas);
			key(canvas, KeyEvent.KEYCODE_BACK);
			assertEquals(mainControl.MAP, mainControl.getCurrentMode());
			settle(canvas);
		}
		
		// The stadium's notice takes every touch until its OK closes it
		tap(canvas, 40, 50);
		accept(canvas, STABLE, mainControl.MAP);
		tap(canvas, CANCEL[0], CANCEL[1]);
		
		// The Garden Center buys the manure held at $9.99 a pile
		double money = mainControl.getTotalMoney() + 29.97;
		accept(canvas, GARDEN, mainControl.MAP);
		assertEquals(money, mainControl.getTotalMoney(), 0.001);
		assertEquals(0, Statistics.currentCrapCollected);
		
		// Home again, behind the curtain now that the horse is away from its stable
		accept(canvas, STABLE, mainControl.STABLE);
		assertTrue(curtain(canvas));
	}
}

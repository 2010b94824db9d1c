package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.StallsTest.buyAndEnter;
import static com.obsaro.horsetycoondemo.StallsTest.freshGame;
import static com.obsaro.horsetycoondemo.StallsTest.go;
import static com.obsaro.horsetycoondemo.StallsTest.key;
import static com.obsaro.horsetycoondemo.GameHost.openStables;
import static com.obsaro.horsetycoondemo.StallsTest.pastSplash;
import static com.obsaro.horsetycoondemo.StallsTest.settle;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The achievement and new-breed popups, reached by winning a race. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupsTest
{
	/** The trophies live in static fields: stored back at zero, they raise nothing elsewhere. */
	@After
	public void forgetTheTrophies()
	{
		freshGame(5000);
	}
	
	/**
	 * A first place unlocks the 40th, last breed; its popup, then the achievement for 40 breeds,
	 * each close on a touch. Issue 5, slip 2: closing the new-breed popup named the breed past
	 * the table, getBreedName(40), and threw.
	 */
	@Test
	public void aFirstPlaceUnlocksTheLastBreedAndTheNewBreedAndAchievementPopupsCloseOnATouch()
	{
		// Trophies stored as the game stores them: 1482 diamond and 7 small ones are 59315
		// points, 39 breeds; one small trophy more (5 points) passes 39^3 = 59319, the 40th.
		// Storing the diamonds completes their achievement: a touch (after any message left
		// over, which goes first) closes its popup.
		freshGame(1000000);
		mainControl.DB.saveAchievementData("TROPHY7", "1482");
		mainControl.DB.saveAchievementData("TROPHY1", "7");
		mainControl.DB.saveAchievementData("BREEDS", "4");
		mainCanvas canvas = openStables(GameHost.startMenu());
		assertEquals(39, Statistics.HORSE_BREEDS_UNLOCKED);
		settle(canvas);
		tap(canvas, 240, 160);
		pastSplash(canvas);
		
		// A horse far faster than its rivals, stored as the game stores it, enters a level 5 race
		buyAndEnter(canvas, "Speed", "100000", "Stamina", "100000", "Weight", "2600", "Energy", "100", "Stress", "0",
				"Health", "100");
		go(canvas, 50, 247, mainControl.MAP);
		tap(canvas, 162, 145);
		go(canvas, 340, 236, mainControl.CAREER);
		tap(canvas, 300, 100);
		tap(canvas, 130, 90);
		go(canvas, 340, 236, mainControl.RACE);
		
		// Back and menu are refused in a race
		key(canvas, KeyEvent.KEYCODE_BACK);
		assertEquals(mainControl.RACE, mainControl.getCurrentMode());
		key(canvas, KeyEvent.KEYCODE_MENU);
		assertFalse(((Activity) canvas.getContext()).isFinishing());
		
		// The race, run frame by frame to its end
		int prizes = Statistics.PrizesTotal;
		tap(canvas, 240, 100);
		long end = System.currentTimeMillis() + 60000;
		while (Statistics.PrizesTotal == prizes && System.currentTimeMillis() < end)
			GameHost.frame(canvas);
		assertEquals(prizes + 1, Statistics.PrizesTotal);
		assertEquals(8, Statistics.trophy_1);
		assertEquals(40, Statistics.HORSE_BREEDS_UNLOCKED);
		
		// The new-breed popup and then the achievement's each take a touch; the third reaches
		// the race's back button
		tap(canvas, 50, 295);
		assertEquals(mainControl.RACE, mainControl.getCurrentMode());
		tap(canvas, 50, 295);
		assertEquals(mainControl.RACE, mainControl.getCurrentMode());
		tap(canvas, 50, 295);
		assertEquals(mainControl.MAP, mainControl.getCurrentMode());
	}
}

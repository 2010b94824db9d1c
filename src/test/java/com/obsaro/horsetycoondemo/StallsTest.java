package com.obsaro.horsetycoondemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.obsaro.horsetycoondemo.GameHost.drag;
import static com.obsaro.horsetycoondemo.GameHost.openStables;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static com.obsaro.horsetycoondemo.GameHost.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The stalls (mode 0) and the newspaper (mode 6), and a horse's trip out to training and back.
 * The static helpers here are shared by the other stables tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StallsTest
{
	static final long HOUR = 60 * 60 * 1000;
	
	/**
	 * A fresh menu over a game stored as the game saves it: the given dollars and last visit, one
	 * stall, and the achievement totals that the game keeps in static fields (and a fresh
	 * database does not reset) at zero, so no earlier test's totals raise a popup here.
	 */
	static mainControl freshGame(int dollars, long lastPlayed)
	{
		GameHost.startMenu();
		String[][] user = {{"DOLLARS", "" + dollars}, {"CENTS", "0"}, {"NUM_STALLS", "1"}, {"LASTSTALL", "1"},
				{"LAST_TIME", "" + lastPlayed}, {"CRAP", "0"}, {"PAUSE_GAME", "false"}};
		for (String[] u : user)
			mainControl.DB.saveUserData(u[0], u[1]);
		for (String key : new String[] {"MONEY", "SPENT", "HORSESBOUGHT", "CRAP", "TROPHY1", "TROPHY2", "TROPHY3",
				"TROPHY4", "TROPHY5", "TROPHY6", "TROPHY7"})
			mainControl.DB.saveAchievementData(key, "0");
		return GameHost.startMenu();
	}
	
	static mainControl freshGame(int dollars)
	{
		return freshGame(dollars, System.currentTimeMillis());
	}
	
	/** Opens the stables past the demo splash, touching away any message left over or tip. */
	static mainCanvas openStalls(mainControl menu)
	{
		mainCanvas canvas = openStables(menu);
		settle(canvas);
		pastSplash(canvas);
		return canvas;
	}
	
	/** Closes the demo splash that the stalls show on each visit, and the tip that may follow. */
	static void pastSplash(mainCanvas canvas)
	{
		tap(canvas, 240, 160);
		settle(canvas);
	}
	
	/** Opens the stables past the splash, buys a horse and enters its stable, as below. */
	static mainCanvas buyAndEnter(mainControl menu, String... stored)
	{
		return buyAndEnter(openStalls(menu), stored);
	}
	
	/**
	 * Buys the first ad's horse for the empty first stall, stores the given horse data (column,
	 * value pairs) the way the game saves it, then enters through the door.
	 */
	static mainCanvas buyAndEnter(mainCanvas canvas, String... stored)
	{
		go(canvas, 40, 270, mainControl.BUYHORSE);
		tap(canvas, 30, 30);
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		for (int i = 0; i < stored.length; i += 2)
			mainControl.DB.saveHorseData(0, stored[i], stored[i + 1]);
		tap(canvas, 240, 160);
		tap(canvas, 240, 160);
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
		settle(canvas);
		return canvas;
	}
	
	/** Lets a travel curtain or a slide finish, then touches away any tips that come up. */
	static void settle(mainCanvas canvas)
	{
		for (int i = 0; i < 9; i++)
			GameHost.frame(canvas);
		for (int i = 0; i < 4 && Statistics.popupMessage.length() > 0; i++)
			tap(canvas, 240, 160);
	}
	
	/** A tap that moves to another screen, then settles there. */
	static void go(mainCanvas canvas, float x, float y, int mode)
	{
		tap(canvas, x, y);
		assertEquals(mode, mainControl.getCurrentMode());
		settle(canvas);
	}
	
	/** A key pressed and released on the stables activity, as the window delivers it. */
	static void key(mainCanvas canvas, int code)
	{
		View decor = ((Activity) canvas.getContext()).getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static int pixel(mainCanvas canvas, int x, int y)
	{
		return GameHost.frame(canvas).getPixel(x, y);
	}
	
	/** Whether any pixel of the frame in the given box has the given colour. */
	static boolean shows(Bitmap frame, int color, int left, int top, int right, int bottom)
	{
		for (int x = left; x < right; x++)
			for (int y = top; y < bottom; y++)
				if (frame.getPixel(x, y) == color)
					return true;
		return false;
	}
	
	@Test
	public void stallsShowTheDemoSplashThenBrowseOpenBuyAStallAndEnterAHorse()
	{
		// The last visit was stored three hours ago: the empty stall has earned 3 x $15 rent
		mainControl menu = freshGame(10000, System.currentTimeMillis() - 3 * HOUR - 60000);
		mainCanvas canvas = openStables(menu);
		assertEquals(10045, mainControl.getDollars());
		settle(canvas);
		
		// While the demo splash shows, a touch only closes it
		tap(canvas, 440, 280);
		assertEquals(1, Statistics.stallsOwned);
		settle(canvas);
		
		// The empty stall's door opens and closes
		int closed = pixel(canvas, 250, 200);
		tap(canvas, 240, 160);
		assertNotEquals(closed, pixel(canvas, 250, 200));
		tap(canvas, 240, 160);
		assertEquals(closed, pixel(canvas, 250, 200));
		
		// A second stall, then the arrows between the two (each slide ends before the next tap)
		tap(canvas, 440, 280);
		assertEquals(2, Statistics.stallsOwned);
		assertEquals(10045 - 2995, mainControl.getDollars());
		int[][] arrows = {{390, 2}, {390, 2}, {90, 1}, {90, 1}};
		for (int[] arrow : arrows)
		{
			tap(canvas, arrow[0], 126);
			settle(canvas);
			assertEquals(arrow[1], Statistics.Stall_Number);
		}
		// Another stall is sold only from the last one owned
		tap(canvas, 440, 280);
		assertEquals(2, Statistics.stallsOwned);
		
		// A horse for the first stall; its door then loads it and opens its stable
		// (its weight changed in store, as the game saves it, shows what the door loads)
		go(canvas, 40, 270, mainControl.BUYHORSE);
		tap(canvas, 30, 30);
		mainControl.DB.saveHorseData(0, "Weight", "2345");
		tap(canvas, 240, 160);
		tap(canvas, 240, 160);
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
		assertEquals("Unnamed", Statistics.horseName);
		assertEquals(0, Statistics.Horse_ID);
		assertEquals(2345, Statistics.weight);
	}
	
	@Test
	public void newspaperTurnsToTheNextAdGoesBackAndBuysTheHorseIntoTheStall()
	{
		mainCanvas canvas = openStalls(freshGame(5000));
		go(canvas, 40, 270, mainControl.BUYHORSE);
		
		// The ad shows the horse on offer; the next page offers another (for sale: adoption waits
		// for a hundred horses bought)
		String ad = Buyhorse.breedidSHOW + "/" + Buyhorse.startAgeSHOW + "/" + Buyhorse.sexMaleSHOW + "/" + Buyhorse.priceSHOW;
		assertEquals(Buyhorse.breedid + "/" + Buyhorse.startAge + "/" + Buyhorse.sexMale + "/" + Buyhorse.price, ad);
		String next = ad;
		for (int i = 0; i < 20 && next.equals(ad); i++)
		{
			tap(canvas, 445, 285);
			assertFalse(Buyhorse.adopted);
			next = Buyhorse.breedidSHOW + "/" + Buyhorse.startAgeSHOW + "/" + Buyhorse.sexMaleSHOW + "/" + Buyhorse.priceSHOW;
		}
		assertNotEquals(ad, next);
		assertEquals(Buyhorse.breedid + "/" + Buyhorse.startAge + "/" + Buyhorse.sexMale + "/" + Buyhorse.price, next);
		
		// Back leaves the stall empty and the money untouched
		go(canvas, 30, 290, mainControl.STALLS);
		assertFalse(Statistics.checkStable(1));
		assertEquals(5000, mainControl.getDollars());
		
		// Buying pays the price and puts the horse, as advertised, in the stall
		pastSplash(canvas);
		go(canvas, 40, 270, mainControl.BUYHORSE);
		int price = Buyhorse.price;
		tap(canvas, 30, 30);
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		assertEquals(5000 - price, mainControl.getDollars());
		assertTrue(Statistics.checkStable(1));
		assertEquals("Unnamed", mainControl.DB.getHorseData(0, "Name"));
		assertEquals("" + Buyhorse.breedid, mainControl.DB.getHorseData(0, "BreedID"));
		assertEquals(1, Statistics.totalHorses);
	}
	
	@Test
	public void afterAHundredHorsesTheNewspaperAlsoOffersHorsesForAdoptionWithNamesOfTheirOwn()
	{
		// A hundred horses bought, stored as the game stores it; the achievement this completes
		// shows its popup, which a touch closes (after any message left over)
		freshGame(5000);
		mainControl.DB.saveAchievementData("HORSESBOUGHT", "100");
		mainCanvas canvas = openStables(GameHost.startMenu());
		settle(canvas);
		tap(canvas, 240, 160);
		pastSplash(canvas);
		go(canvas, 40, 270, mainControl.BUYHORSE);
		for (int i = 0; i < 200 && !Buyhorse.adopted; i++)
			tap(canvas, 445, 285);
		assertTrue(Buyhorse.adopted);
		int price = Buyhorse.price;
		tap(canvas, 30, 30);
		assertEquals(5000 - price, mainControl.getDollars());
		String name = Statistics.Stable_Content[0];
		assertNotEquals("Unnamed", name);
		assertTrue(name.length() <= Statistics.MAX_NAME_LENGTH);
		assertEquals(name, mainControl.DB.getHorseData(0, "Name"));
		assertEquals(101, Statistics.totalHorses);
	}
	
	@Test
	public void stallsAndHorsesAreNotSoldWithoutTheMoney()
	{
		mainCanvas canvas = openStalls(freshGame(100));
		tap(canvas, 440, 280);
		assertEquals(1, Statistics.stallsOwned);
		assertEquals(100, mainControl.getDollars());
		go(canvas, 40, 270, mainControl.BUYHORSE);
		tap(canvas, 30, 30);
		assertEquals(mainControl.BUYHORSE, mainControl.getCurrentMode());
		assertFalse(Statistics.checkStable(1));
		assertEquals(null, mainControl.DB.getHorseData(0, "Name"));
		assertEquals(100, mainControl.getDollars());
	}
	
	@Test
	public void aHorseOutTrainingShowsTheSignThenComesBackWithTheTrainersReportAndLevelUp()
	{
		// 20 of the 30 experience that level 1 needs, stored as the game saves it
		mainCanvas canvas = buyAndEnter(freshGame(5000), "RaceXP", "20");
		go(canvas, 50, 247, mainControl.MAP);
		tap(canvas, 80, 155);
		go(canvas, 340, 236, mainControl.TRAINING);
		
		// An easy speed session sends the horse out training
		for (int i = 0; i < 2 && Training.mainMenu; i++)
		{
			tap(canvas, 200, 125);
			settle(canvas);
		}
		tap(canvas, 420, 100);
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		assertEquals(2, Statistics.trainingType);
		settle(canvas);
		tap(canvas, 240, 160);
		settle(canvas);
		
		// Its door shows the out-training sign with the time left
		tap(canvas, 240, 160);
		assertTrue(Stalls.trainingMode);
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		Bitmap frame = GameHost.frame(canvas);
		assertEquals("no sign", Color.rgb(255, 243, 224), frame.getPixel(200, 140));
		assertTrue("no time left", shows(frame, Color.rgb(58, 41, 21), 223, 100, 300, 126));
		
		// The session's end, stored as the game stores it, has passed: the first touch closes
		// the sign, the next brings the horse home with the report and its new level
		mainControl.DB.saveHorseData(0, "TrainingEnds", "" + (System.currentTimeMillis() - 1000));
		tap(canvas, 240, 160);
		assertFalse(Stalls.trainingMode);
		tap(canvas, 240, 160);
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
		assertTrue(Stable.showTrainerReport);
		assertTrue(Stable.TRAINER_REPORT.contains("Level 2 Race Horse"));
		assertTrue(Stable.levelUp);
		assertEquals(2, Statistics.Race_Skill_Level);
		assertEquals("2", mainControl.DB.getHorseData(0, "RaceLevel"));
		
		// The level-up popup closes at its own button first, then the report at its own
		tap(canvas, 400, 272);
		assertTrue(Stable.levelUp);
		tap(canvas, 180, 272);
		assertFalse(Stable.levelUp);
		assertTrue(Stable.showTrainerReport);
		tap(canvas, 400, 272);
		assertFalse(Stable.showTrainerReport);
		assertEquals("", Stable.TRAINER_REPORT);
	}
}

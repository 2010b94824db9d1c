package com.obsaro.horsetycoondemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Saving (job 27): what a player builds up is in HorseTycoonDemo.db and comes back on the next
 * start; and the money rules that every purchase and sale rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingTest
{
	@After
	public void leaveAsANewProcessWould()
	{
		settle();
		MenuTest.newProcess();
	}
	
	@Test
	public void moneyHorseInventoryPrizesAndTotalsComeBackOnTheNextStart()
	{
		mainControl menu = MenuTest.startWith(new String[] {"DOLLARS", "20000", "CENTS", "55", "NUM_STALLS", "1"});
		mainCanvas canvas = StallsTest.buyAndEnter(menu);
		int horse = Statistics.Horse_ID;
		// A race prize, stored as RaceView stores it: a won race is no practical path here
		mainControl.DB.addPrize(horse, 1, 5, 1);
		GameHost.tap(canvas, 52, 295); // leave by the stable's Back, which saves the horse's figures
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		String money = mainControl.getMoney();
		String name = Statistics.horseName;
		int weight = Statistics.weight;
		int[][] inventory = copy(Inventory.getInventory());
		assertNotEquals("no starter supplies", -1, inventory[0][0]);
		int spent = value("Big Big Spender");
		assertEquals(1, value("Lots of Love"));
		
		menu = MenuTest.restart();
		assertEquals(money, mainControl.getMoney());
		assertEquals(name, Statistics.Stable_Content[horse]);
		assertEquals(1, value("Lots of Love"));
		assertEquals(spent, value("Big Big Spender"));
		canvas = GameHost.openStables(menu);
		GameHost.tap(canvas, 240, 160); // the demo splash
		GameHost.closeMessage(canvas);
		GameHost.tap(canvas, 240, 160); // the door: the horse loads
		settle();
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
		assertEquals(name, Statistics.horseName);
		assertEquals(weight, Statistics.weight);
		assertArrayEquals(inventory, Inventory.getInventory());
		assertEquals(1, Statistics.PrizesTotal);
	}
	
	/**
	 * The game saves from several threads at once, e.g. a purchase's money and its inventory push,
	 * and every save lands though each one closes the shared database when done.
	 */
	@Test
	public void savesFromTwoThreadsAtOnceAllLand() throws InterruptedException
	{
		MenuTest.restart();
		Thread other = new Thread(() -> {
			for (int i = 0; i < 100; i++)
				mainControl.DB.saveAchievementData("SAVE" + i, "" + i);
		});
		other.start();
		for (int i = 0; i < 100; i++)
			mainControl.DB.saveUserData("SAVE" + i, "" + i);
		other.join();
		SQLiteDatabase db = mainControl.DB.getReadableDatabase();
		String[] saves = {"SAVE%"};
		assertEquals(100, DatabaseUtils.queryNumEntries(db, database.USERDATA_TABLE, database.USERDATA_NAME + " LIKE ?", saves));
		assertEquals(100, DatabaseUtils.queryNumEntries(db, database.STATISTICS_TABLE, database.STATISTICS_NAME + " LIKE ?", saves));
	}
	
	/** Issue 5, item 1: the "Horse Breed Expert" count was not loaded and showed 4 / 40 again. */
	@Test
	public void breedExpertCountComesBackAfterARestart()
	{
		// 13 first places at levels 1-10 (65 points) unlocked the fifth breed, and unlockBreeds
		// saved the count under BREEDS
		mainControl menu = MenuTest.startWith(new String[0], "TROPHY1", "13", "BREEDS", "5");
		Achievements screen = MenuTest.open(menu, MenuTest.ACHIEVEMENTS, Achievements.class);
		MenuTest.assertRow(screen, "Horse Breed Expert", "5 / 40", null, false);
	}
	
	@Test
	public void moneyCarriesCapsBorrowsFloorsAndGroups()
	{
		// 50 piles disposed in all unlock the Garden Center, and one pile is held
		mainControl menu = MenuTest.startWith(new String[] {"DOLLARS", "20000", "CENTS", "0", "CRAP", "1"}, "CRAP", "50");
		mainCanvas canvas = StallsTest.buyAndEnter(menu);
		// Close to the cap, set as the game holds money: earning it is no practical path
		mainControl.setDollars(99999990);
		mainControl.setCents(80);
		GameHost.tap(canvas, 52, 247); // Map
		assertEquals(mainControl.MAP, mainControl.getCurrentMode());
		GameHost.tap(canvas, 125, 80); // Garden Center
		GameHost.tap(canvas, 342, 236); // sell the pile for $9.99
		// 80 + 99 cents carry a dollar, and the dollars stop at the cap
		assertEquals("99,999,999.79", mainControl.getMoney());
		
		mainControl.setDollars(200000);
		mainControl.setCents(0);
		GameHost.tap(canvas, 240, 80); // Tack shop
		GameHost.tap(canvas, 342, 236); // go
		for (int i = 0; i < 8; i++)
			GameHost.frame(canvas); // the travel curtain opens
		assertEquals(mainControl.ACCESSORIES, mainControl.getCurrentMode());
		GameHost.tap(canvas, 200, 76); // the first item, $79.95
		GameHost.tap(canvas, 220, 228); // buy
		// 95 cents borrow a dollar; six digits group without a leading comma; cents pad to two
		assertEquals("199,920.05", mainControl.getMoney());
		
		// Every purchase checks the money first, so only a direct call can take more than there is
		mainControl.setDollars(3);
		mainControl.setCents(20);
		mainControl.takemoney(5, 0);
		assertEquals("0.20", mainControl.getMoney());
	}
	
	/**
	 * Waits for the game's own threads (it starts them unnamed) to end. GameHost's joins can miss
	 * one that a touch thread started just before it ended, e.g. the horse's load after a door tap.
	 */
	private static void settle()
	{
		GameHost.waitFor("the game's threads", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().startsWith("Thread-") && !(t instanceof CanvasThread)));
	}
	
	private static int value(String achievement)
	{
		for (Achievement a : Achievements.A_List)
			if (a.Name.equals(achievement))
				return a.currentValue;
		throw new AssertionError("no achievement " + achievement);
	}
	
	private static int[][] copy(int[][] table)
	{
		int[][] copy = new int[table.length][];
		for (int i = 0; i < table.length; i++)
			copy[i] = table[i].clone();
		return copy;
	}
}

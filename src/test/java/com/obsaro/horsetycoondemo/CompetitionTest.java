package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.ShopsTest.assertShows;
import static com.obsaro.horsetycoondemo.ShopsTest.cents;
import static com.obsaro.horsetycoondemo.ShopsTest.runUntil;
import static com.obsaro.horsetycoondemo.ShopsTest.settle;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static com.obsaro.horsetycoondemo.ShopsTest.text;
import static com.obsaro.horsetycoondemo.ShopsTest.travel;
import static com.obsaro.horsetycoondemo.ShopsTest.wellKept;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The career board (mode 5) and the race (12) and show (13) it enters, run by their own frames
 * to the results while Robolectric's clock moves on (see ShopsTest); then the prize box that a
 * competition leaves in the stable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi", instrumentedPackages = "com.obsaro.horsetycoondemo")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompetitionTest
{
	// Career's boards and the first two tiers of each, its popup's buttons
	private static final float[] RACES = {300, 100}, SHOWS = {100, 100}, RACE1 = {130, 90}, RACE2 = {360, 95},
			SHOW1 = {365, 225}, ACCEPT = {340, 236}, CANCEL = {140, 236}, BOARD_BACK = {25, 292};
	// The result popup's OK, the show's continue, the stable's prize box
	private static final float[] OKAY = {345, 260}, CONTINUE = {200, 290}, PRIZE_BOX = {150, 225};
	// Prize money of the first three places at tier 1 ($250 first prize), in cents
	private static final int[] PRIZE = {25000, 10000, 5000};
	
	@After
	public void after()
	{
		ShopsTest.leave();
	}
	
	/** From the stable or map: the career board, the tier touched and its entry accepted. */
	private static void enter(mainCanvas canvas, float[] board, float[] tier)
	{
		travel(canvas, ShopsTest.CAREER);
		tap(canvas, board[0], board[1]);
		tap(canvas, tier[0], tier[1]);
		tap(canvas, ACCEPT[0], ACCEPT[1]);
		settle(canvas);
	}
	
	/** Touches the start and runs the race to its results; returns their text. */
	private static String race(mainCanvas canvas)
	{
		assertEquals(mainControl.RACE, mainControl.getCurrentMode());
		tap(canvas, 240, 100);
		runUntil(canvas, 1001, "Track Length: 1200m");
		return runUntil(canvas, 3001, "came in");
	}
	
	/** Touches the start and runs the show's rounds until the horse is out or has won. */
	private static String show(mainCanvas canvas)
	{
		assertEquals(mainControl.SHOW, mainControl.getCurrentMode());
		tap(canvas, 240, 100);
		runUntil(canvas, 1001, "Judging Horse 1 of 8");
		for (int round = 1;; round++)
		{
			String shown = runUntil(canvas, 3001, "through to the next round", "came in");
			if (shown.contains("came in"))
				return shown;
			assertEquals(2 * round, shown.split("OUT", -1).length - 1);
			tap(canvas, OKAY[0], OKAY[1]);
			tap(canvas, CONTINUE[0], CONTINUE[1]);
			runUntil(canvas, 1001, "Round " + (round + 1));
		}
	}
	
	/** The place in "... came in 3rd ...". */
	private static int place(String results)
	{
		Matcher m = Pattern.compile("came in (\\d+)(st|nd|rd|th)").matcher(results);
		assertTrue(results, m.find());
		return Integer.parseInt(m.group(1));
	}
	
	private static int items()
	{
		int total = 0;
		for (int[] row : Inventory.Inventory)
			total += Math.max(row[2], 0);
		return total;
	}
	
	/** Leaves the results for the map, and travels home to the stable. */
	private static void home(mainCanvas canvas)
	{
		tap(canvas, OKAY[0], OKAY[1]);
		if (mainControl.getCurrentMode() == mainControl.SHOW)
			tap(canvas, CONTINUE[0], CONTINUE[1]);
		else
			tap(canvas, ShopsTest.BACK[0], ShopsTest.BACK[1]);
		travel(canvas, ShopsTest.STABLE);
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
	}
	
	@Test
	public void careerEntersATierTheLevelAllowsForAHorseFitToCompete()
	{
		mainCanvas canvas = ShopsTest.stable(100, 0);
		wellKept();
		travel(canvas, ShopsTest.CAREER);
		assertEquals(mainControl.CAREER, mainControl.getCurrentMode());
		
		// The show board's first tier: its entry popup, cancelled
		tap(canvas, SHOWS[0], SHOWS[1]);
		tap(canvas, SHOW1[0], SHOW1[1]);
		assertShows(canvas, "Recommended Level 1 - 10", "First Prize", "$250.00");
		tap(canvas, CANCEL[0], CANCEL[1]);
		assertFalse(text(canvas).contains("Recommended Level"));
		tap(canvas, BOARD_BACK[0], BOARD_BACK[1]);
		
		// The race board: tier 2 (level 15) asks race level 11
		tap(canvas, RACES[0], RACES[1]);
		tap(canvas, RACE2[0], RACE2[1]);
		String shown = text(canvas);
		assertTrue(shown, shown.contains(Career.LOW_LEVEL_TEXT));
		assertFalse(shown, shown.contains("Recommended Level"));
		
		// Tier 1 asks 50% energy, at most 50% stress and 50% health
		tap(canvas, RACE1[0], RACE1[1]);
		assertShows(canvas, "Recommended Level 1 - 10");
		Statistics.energy = 49;
		tap(canvas, ACCEPT[0], ACCEPT[1]);
		assertShows(canvas, "Your horse must have at least 50% Energy.");
		wellKept();
		Statistics.stress = 51;
		tap(canvas, ACCEPT[0], ACCEPT[1]);
		assertShows(canvas, "Your horse must have less than 50% Stress.");
		wellKept();
		Statistics.health = 49;
		tap(canvas, ACCEPT[0], ACCEPT[1]);
		assertShows(canvas, "Your horse must have at least 50% Health.");
		assertEquals(mainControl.CAREER, mainControl.getCurrentMode());
		
		// At the limits it goes to the race; its back button leaves for the map
		Statistics.energy = 50;
		Statistics.stress = 50;
		Statistics.health = 50;
		tap(canvas, ACCEPT[0], ACCEPT[1]);
		settle(canvas);
		assertEquals(mainControl.RACE, mainControl.getCurrentMode());
		assertEquals(5, RaceView.TrackLevel);
		tap(canvas, ShopsTest.BACK[0], ShopsTest.BACK[1]);
		assertEquals(mainControl.MAP, mainControl.getCurrentMode());
	}
	
	@Test
	public void aRaceRunsToItsResultsPrizeMoneyTrophyAndPrizeBox()
	{
		mainCanvas canvas = ShopsTest.stable(100, 0);
		wellKept();
		// A champion's figures, which the demo's training can't reach, set where the game keeps them
		Statistics.speed = 5000;
		Statistics.stamina = 5000;
		enter(canvas, RACES, RACE1);
		int trophies = Statistics.trophy_1, races = Statistics.racesEntered, prizes = Statistics.PrizesTotal;
		
		String results = race(canvas);
		assertTrue(results, results.contains("came in 1st"));
		assertTrue(results, results.contains("You have earnt $250.00"));
		assertTrue(results, results.contains("A prize has been sent to your Stable"));
		assertEquals(100 * 100 + PRIZE[0], cents());
		assertEquals(trophies + 1, Statistics.trophy_1);
		assertEquals(races + 1, Statistics.racesEntered);
		assertEquals(prizes + 1, Statistics.PrizesTotal);
		// The race cost the horse 50 energy and 25 stress
		assertEquals(50, Statistics.energy);
		assertEquals(25, Statistics.stress);
		
		home(canvas);
		int before = items();
		tap(canvas, PRIZE_BOX[0], PRIZE_BOX[1]);
		assertShows(canvas, "1st Place Race", "Added to Inventory");
		assertTrue(items() > before);
		assertEquals(prizes, Statistics.PrizesTotal);
	}
	
	@Test
	public void aShowJudgesRoundsWithEliminationsToItsResultsPrizeMoneyTrophyAndPrizeBox()
	{
		mainCanvas canvas = ShopsTest.stable(100, 0);
		wellKept();
		// A champion's figures and a clean coat, set where the game keeps them
		Statistics.appearance = 5000;
		Statistics.obedience = 5000;
		Statistics.horse_hygiene = 0;
		enter(canvas, SHOWS, SHOW1);
		int trophies = Statistics.trophy_1, shows = Statistics.showsEntered, prizes = Statistics.PrizesTotal;
		
		String results = show(canvas);
		assertTrue(results, results.contains("came in 1st Place"));
		assertTrue(results, results.contains("You have earnt $250.00"));
		assertEquals(100 * 100 + PRIZE[0], cents());
		assertEquals(trophies + 1, Statistics.trophy_1);
		assertEquals(shows + 1, Statistics.showsEntered);
		assertEquals(prizes + 1, Statistics.PrizesTotal);
		
		home(canvas);
		tap(canvas, PRIZE_BOX[0], PRIZE_BOX[1]);
		assertShows(canvas, "1st Place Show");
		assertEquals(prizes, Statistics.PrizesTotal);
	}
	
	@Test
	public void prizeMoneyGoesByPlaceAndAPrizeBoxWaitsInTheStable()
	{
		// The horse's own figures: its place falls as it may, the money must follow it
		mainCanvas canvas = ShopsTest.stable(100, 0);
		wellKept();
		int prizes = Statistics.PrizesTotal;
		enter(canvas, RACES, RACE1);
		String results = race(canvas);
		int place = place(results);
		assertEquals(100 * 100 + (place <= 3 ? PRIZE[place - 1] : 0), cents());
		assertEquals(place <= 3, results.contains("You have earnt $"));
		assertEquals(prizes + 1, Statistics.PrizesTotal);
		
		home(canvas);
		tap(canvas, PRIZE_BOX[0], PRIZE_BOX[1]);
		assertShows(canvas, place + (place == 1 ? "st" : place == 2 ? "nd" : place == 3 ? "rd" : "th") + " Place Race");
		assertEquals(prizes, Statistics.PrizesTotal);
	}
}

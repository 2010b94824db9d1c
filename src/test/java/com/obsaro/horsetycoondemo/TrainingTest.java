package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.ShopsTest.assertShows;
import static com.obsaro.horsetycoondemo.ShopsTest.cents;
import static com.obsaro.horsetycoondemo.ShopsTest.settle;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static com.obsaro.horsetycoondemo.ShopsTest.text;
import static com.obsaro.horsetycoondemo.ShopsTest.travel;
import static com.obsaro.horsetycoondemo.ShopsTest.wellKept;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Training (mode 10) from the map: a plan, a session bought, the horse away at its stall for the
 * session's minute (Robolectric's clock, see ShopsTest), then the trainer's report on return;
 * and the demo's stop at level 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi", instrumentedPackages = "com.obsaro.horsetycoondemo")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingTest
{
	// Plans on the first screen, buy buttons of the sessions on the second
	private static final float[] SPEED = {200, 125}, APPEARANCE = {200, 250},
			EASY = {420, 100}, NORMAL = {420, 180}, HARD = {420, 260};
	
	@After
	public void after()
	{
		ShopsTest.leave();
	}
	
	/** The plan touched, then the frames in which the choice shows before its sessions do. */
	private static void plan(mainCanvas canvas, float[] plan)
	{
		tap(canvas, plan[0], plan[1]);
		settle(canvas);
	}
	
	/**
	 * From the stable: a speed session bought at the given button and price, the horse away at
	 * its stall with the countdown, the minute passed, and the door opened on its return.
	 */
	private static void speedSession(mainCanvas canvas, float[] session, int price)
	{
		travel(canvas, ShopsTest.TRAINING);
		assertEquals(mainControl.TRAINING, mainControl.getCurrentMode());
		plan(canvas, SPEED);
		assertShows(canvas, "Speed Training");
		int before = cents();
		tap(canvas, session[0], session[1]);
		assertEquals(before - price, cents());
		settle(canvas);
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		
		tap(canvas, 240, 160);
		tap(canvas, 250, 160);
		assertShows(canvas, "1:00");
		ShopsTest.pass(60001);
		GameHost.frame(canvas);
		tap(canvas, 250, 160);
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
	}
	
	@Test
	public void aHardSessionSendsTheHorseTrainingAndTheTrainerReportsOnItsReturn()
	{
		mainCanvas canvas = ShopsTest.stable(100, 0);
		wellKept();
		// The 5 speed points that HARD asks at level 1 (worn gear or level-ups give them), set
		// where the game keeps them: in memory and in the horse's saved data, which the stall
		// reloads on the horse's return
		Statistics.speed = 5;
		mainControl.DB.saveHorseData(Statistics.Horse_ID, "Speed", "5");
		speedSession(canvas, HARD, 3000);
		
		// 2.75 times an easy session's 15 experience: level 2, and the trainer's report under it
		assertTrue(Stable.levelUp && Stable.showTrainerReport);
		assertShows(canvas, "Congratulations your horse has become a", "Race Horse",
				"has become a Level 2 Race Horse and has earnt 41 Experience today.", "Mr Barton");
		assertEquals(2, Statistics.Race_Skill_Level);
		assertEquals(11, Statistics.Race_Skill_XP);
		// The new level's 4 points all go to speed, the only one trained
		assertEquals(5 + 4, Statistics.speed);
		assertEquals(0, Statistics.trainingType);
		tap(canvas, 180, 272);
		tap(canvas, 400, 272);
		assertFalse(Stable.levelUp || Stable.showTrainerReport);
	}
	
	@Test
	public void trainingRefusesAStressedHorseLockedSessionsAndLevelsPastTheDemo()
	{
		mainCanvas canvas = ShopsTest.stable(100, 0);
		wellKept();
		
		// Too stressed: sent back to the stable with the reason
		Statistics.stress = 81;
		travel(canvas, ShopsTest.TRAINING);
		plan(canvas, SPEED);
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
		assertEquals("Your horse is too stressed for training.", Statistics.popupMessage);
		GameHost.closeMessage(canvas);
		
		// Two easy sessions make a level 2 race horse, the demo's limit
		wellKept();
		speedSession(canvas, EASY, 1000);
		assertShows(canvas, "has earnt 15 Experience today.");
		tap(canvas, 400, 272);
		wellKept();
		speedSession(canvas, EASY, 1000);
		assertEquals(2, Statistics.Race_Skill_Level);
		assertTrue(Stable.levelUp);
		assertShows(canvas, "Congratulations your horse has become a");
		tap(canvas, 180, 272);
		tap(canvas, 400, 272);
		
		// Race training is refused with the demo notice; touching it goes back to the plans
		wellKept();
		travel(canvas, ShopsTest.TRAINING);
		int before = cents();
		plan(canvas, SPEED);
		assertShows(canvas, "You cannot go beyond Race Level 2 in Demo Version", "Touch to Continue Demo");
		tap(canvas, EASY[0], EASY[1]);
		assertEquals(before, cents());
		assertEquals(0, Statistics.trainingType);
		assertFalse(text(canvas).contains("Touch to Continue Demo"));
		
		// Show training, still at level 1, goes on; its 1 appearance point is short of the 3 that
		// level 2 asks, so NORMAL and HARD are locked
		plan(canvas, APPEARANCE);
		assertShows(canvas, "Appearance Training", "Requires 3 Appearance Points");
		tap(canvas, NORMAL[0], NORMAL[1]);
		tap(canvas, HARD[0], HARD[1]);
		assertEquals(before, cents());
		assertEquals(0, Statistics.trainingType);
		assertEquals(mainControl.TRAINING, mainControl.getCurrentMode());
	}
}

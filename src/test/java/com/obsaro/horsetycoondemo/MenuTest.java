package com.obsaro.horsetycoondemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * The main menu and the screens it opens (jobs 2 to 7), and sound and mute (job 26): touches at
 * the menu's own areas, then the buttons and keys of the screens the game starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest
{
	// Centres of the menu's touch areas (mainControl.onCreate), in design units
	static final float[] STABLES = {240, 128}, ACHIEVEMENTS = {172, 180}, BREEDS = {308, 180},
			SERVICES = {172, 222}, OPTIONS = {240, 264}, HELP = {308, 222}, BUY_FULL = {435, 285};
	
	@After
	public void leaveAsANewProcessWould()
	{
		newProcess();
	}
	
	@Test
	public void menuTouchAreasOpenTheirScreens()
	{
		mainControl menu = restart();
		assertEquals(mainView.class.getName(), touchAndTake(menu, STABLES).getComponent().getClassName());
		assertEquals(Achievements.class.getName(), touchAndTake(menu, ACHIEVEMENTS).getComponent().getClassName());
		assertEquals(Collections.class.getName(), touchAndTake(menu, BREEDS).getComponent().getClassName());
		assertEquals(Services.class.getName(), touchAndTake(menu, SERVICES).getComponent().getClassName());
		assertEquals(options.class.getName(), touchAndTake(menu, OPTIONS).getComponent().getClassName());
		assertEquals(howtoplay.class.getName(), touchAndTake(menu, HELP).getComponent().getClassName());
		Intent market = touchAndTake(menu, BUY_FULL);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.obsaro.horsetycoon", market.getDataString());
		
		GameHost.touchMenu(menu, 40, 40);
		assertNull("a touch outside every area opened something", shadowOf(menu).getNextStartedActivity());
	}
	
	@Test
	public void optionsSaveQualityAndMuteForTheNextStartAndShowTheResetHelp()
	{
		options screen = open(restart(), OPTIONS, options.class);
		Spinner quality = screen.findViewById(R.id.graphicsQuality);
		assertEquals(mainControl.MEDIUM, quality.getSelectedItemPosition());
		quality.setSelection(mainControl.HIGH);
		idle();
		((CheckBox) screen.findViewById(R.id.MuteCheckBox)).performClick();
		screen.findViewById(R.id.resetButton).performClick();
		assertEquals("How to Reset your Game", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		screen.findViewById(R.id.closeButton).performClick();
		assertTrue(screen.isFinishing());
		
		// The next start loads both settings, and the screen shows them
		mainControl menu = restart();
		assertEquals(mainControl.HIGH, mainControl.GraphicQuality);
		assertTrue(mainControl.Mute);
		screen = open(menu, OPTIONS, options.class);
		assertEquals(mainControl.HIGH, ((Spinner) screen.findViewById(R.id.graphicsQuality)).getSelectedItemPosition());
		assertTrue(((CheckBox) screen.findViewById(R.id.MuteCheckBox)).isChecked());
		pressKey(screen, KeyEvent.KEYCODE_BACK);
		assertTrue(screen.isFinishing());
		screen = open(menu, OPTIONS, options.class);
		pressKey(screen, KeyEvent.KEYCODE_MENU);
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void savedGraphicsQualitySetsHowImagesDecode()
	{
		// LOW halves every image, MEDIUM only in a race or show, HIGH none (stable_clean is 240 wide)
		mainControl menu = startWith(new String[] {"GRAPHIC_QUALITY", "0"});
		assertEquals(120, mainControl.getBitmap(R.drawable.stable_clean).getWidth());
		Spinner quality = open(menu, OPTIONS, options.class).findViewById(R.id.graphicsQuality);
		assertEquals(mainControl.LOW, quality.getSelectedItemPosition());
		quality.setSelection(mainControl.MEDIUM);
		idle();
		assertEquals(240, mainControl.getBitmap(R.drawable.stable_clean).getWidth());
		mainControl.setCurrentMode(mainControl.RACE);
		try
		{
			assertEquals(120, mainControl.getBitmap(R.drawable.stable_clean).getWidth());
			quality.setSelection(mainControl.HIGH);
			idle();
			assertEquals(240, mainControl.getBitmap(R.drawable.stable_clean).getWidth());
		}
		finally
		{
			mainControl.setCurrentMode(mainControl.STALLS);
		}
	}
	
	@Test
	public void helpShowsTheHowToPlayText()
	{
		mainControl menu = restart();
		howtoplay help = open(menu, HELP, howtoplay.class);
		String shown = texts(help.findViewById(R.id.howtoplayText));
		for (int id : new int[] {R.string.HowToPlay_catagories, R.string.HowToPlay_buyinghorse, R.string.HowToPlay_care,
				R.string.HowToPlay_map, R.string.HowToPlay_leveling, R.string.HowToPlay_competitions,
				R.string.HowToPlay_achievements, R.string.HowToPlay_hints, R.string.HowToPlay_end})
			assertTrue("help lacks " + help.getResources().getResourceEntryName(id), shown.contains(help.getString(id)));
		help.findViewById(R.id.closeButton).performClick();
		assertTrue(help.isFinishing());
		help = open(menu, HELP, howtoplay.class);
		pressKey(help, KeyEvent.KEYCODE_BACK);
		assertTrue(help.isFinishing());
		help = open(menu, HELP, howtoplay.class);
		pressKey(help, KeyEvent.KEYCODE_MENU);
		assertTrue(help.isFinishing());
	}
	
	@Test
	public void servicesPayTakesTheFeeSavesThePauseAndEndsTheGame()
	{
		// Three stalls owned and the money, stored as the game stores them
		mainControl menu = startWith(new String[] {"NUM_STALLS", "3", "DOLLARS", "1234", "CENTS", "50"});
		Services services = open(menu, SERVICES, Services.class);
		assertEquals("Costs $600.00", text(services, R.id.serviceCost));
		services.findViewById(R.id.payButton).performClick();
		assertEquals("634.50", mainControl.getMoney());
		assertTrue(services.isFinishing());
		assertTrue("onDestroy would not end the process", services.EXIT);
		// (never destroyed here: its onDestroy calls System.exit)
		
		// The pause was saved: the next start shows it, with the money left
		menu = restart();
		assertEquals("634.50", mainControl.getMoney());
		assertEquals("Game Currently Paused", text(open(menu, SERVICES, Services.class), R.id.serviceCost));
	}
	
	@Test
	public void servicesRefuseWithTooLittleMoneyAndWhenAlreadyPaused()
	{
		mainControl menu = startWith(new String[] {"NUM_STALLS", "2", "DOLLARS", "399", "CENTS", "99"});
		Services services = open(menu, SERVICES, Services.class);
		assertEquals("Costs $400.00", text(services, R.id.serviceCost));
		services.findViewById(R.id.payButton).performClick();
		assertEquals("You do not have enough money to purchase this service! You only have $399.99 available!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("399.99", mainControl.getMoney());
		assertFalse(services.isFinishing());
		services.findViewById(R.id.closeButton).performClick();
		assertTrue(services.isFinishing());
		
		menu = startWith(new String[] {"NUM_STALLS", "2", "DOLLARS", "5000", "CENTS", "0", "PAUSE_GAME", "true"});
		services = open(menu, SERVICES, Services.class);
		assertEquals("Game Currently Paused", text(services, R.id.serviceCost));
		services.findViewById(R.id.payButton).performClick();
		assertEquals("You have already hired a Stable Keeper and your Game is Paused.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("5,000.00", mainControl.getMoney());
		assertFalse(services.isFinishing() || services.EXIT);
		pressKey(services, KeyEvent.KEYCODE_BACK);
		assertTrue(services.isFinishing());
		services = open(menu, SERVICES, Services.class);
		pressKey(services, KeyEvent.KEYCODE_MENU);
		assertTrue(services.isFinishing());
	}
	
	@Test
	public void achievementsListValuesRewardsAndCompletion()
	{
		// Totals as the game saves them; earning $10,000 is no practical path in a test
		mainControl menu = startWith(new String[0], "MONEY", "10000", "HORSESBOUGHT", "3");
		Achievements screen = open(menu, ACHIEVEMENTS, Achievements.class);
		String all = texts(screen.findViewById(android.R.id.content));
		assertTrue(all, all.contains("Completed 1 out of 41     ( 2% )"));
		assertRow(screen, "$10,000 Richer", "10000 / 10000", null, true);
		assertRow(screen, "$100,000 Richer", "10000 / 100000", null, false);
		assertRow(screen, "Lots of Love", "3 / 100", "Reward: Ability to Adopt Horses", false);
		assertRow(screen, "Horse Breed Expert", "4 / 40", null, false);
		pressKey(screen, KeyEvent.KEYCODE_BACK);
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void unlockedBreedsBrowseWithNextAndPrevious()
	{
		// 13 first places at levels 1-10 give 65 trophy points: the fifth breed unlocks
		mainControl menu = startWith(new String[0], "TROPHY1", "13");
		assertEquals(5, Statistics.HORSE_BREEDS_UNLOCKED);
		Collections screen = open(menu, BREEDS, Collections.class);
		List<Bitmap> seen = new ArrayList<>();
		seen.add(shownBreed(screen));
		for (int i = 1; i < 5; i++)
		{
			button(screen, ">>").performClick();
			Bitmap shown = shownBreed(screen);
			for (Bitmap before : seen)
				assertFalse("next showed a breed again at " + i, shown.sameAs(before));
			seen.add(shown);
		}
		button(screen, ">>").performClick();
		assertTrue("next after the last unlocked breed does not wrap to the first", shownBreed(screen).sameAs(seen.get(0)));
		button(screen, "<<").performClick();
		assertTrue("previous from the first does not go to the last unlocked", shownBreed(screen).sameAs(seen.get(4)));
		button(screen, "<<").performClick();
		assertTrue(shownBreed(screen).sameAs(seen.get(3)));
		button(screen, "Close").performClick();
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void screensPlayTheirSoundsAndMuteSilencesThem() throws Exception
	{
		mainControl menu = restart();
		MediaPlayer menuSound = player("menuSound");
		// As on a device: prepare() on a finished player throws and leaves it as it is (the
		// game catches that), so a replay starts from the beginning
		shadowOf(menuSound).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		try
		{
			assertTrue("menu touch is silent", playsOn(menuSound, () -> GameHost.touchMenu(menu, 40, 40)));
			Collections breeds = open(menu, BREEDS, Collections.class);
			assertTrue("next breed is silent", playsOn(menuSound, () -> button(breeds, ">>").performClick()));
			
			options screen = open(menu, OPTIONS, options.class);
			CheckBox mute = screen.findViewById(R.id.MuteCheckBox);
			mute.performClick();
			assertFalse("muted menu touch plays", playsOn(menuSound, () -> GameHost.touchMenu(menu, 40, 40)));
			assertFalse("muted next breed plays", playsOn(menuSound, () -> button(breeds, ">>").performClick()));
			mute.performClick();
			assertTrue("unmuted menu touch is silent", playsOn(menuSound, () -> GameHost.touchMenu(menu, 40, 40)));
		}
		finally
		{
			shadowOf(menuSound).setInvalidStateBehavior(InvalidStateBehavior.SILENT);
		}
	}
	
	/**
	 * What a new process starts with, for the statics that the game loads from its database or
	 * that the tests here change: Robolectric keeps statics from one start to the next, so a
	 * restart without this would show old values even if nothing were saved or loaded.
	 */
	static void newProcess()
	{
		mainControl.setDollars(2500);
		mainControl.setCents(0);
		mainControl.Mute = false;
		mainControl.GraphicQuality = mainControl.MEDIUM;
		mainControl.selectedStable = -1;
		Statistics.Pause_Game = false;
		Statistics.stallsOwned = 1;
		Statistics.trophy_1 = 0;
		Statistics.HORSE_BREEDS_UNLOCKED = Statistics.DEFAULT_UNLOCKED_BREEDS;
		Statistics.totalMoneyEarnt = 0;
		Statistics.totalMoneySpent = 0;
		Statistics.totalHorses = 0;
		Statistics.totalCrapDisposed = 0;
		Statistics.currentCrapCollected = 0;
		Statistics.horseName = "Unknown";
		Statistics.weight = 800;
		for (Achievement a : Achievements.A_List)
		{
			a.currentValue = a.Key.equals("BREEDS") ? Statistics.DEFAULT_UNLOCKED_BREEDS : 0;
			a.Completed = false;
		}
		Achievements.Loaded = false;
	}
	
	/** The game started again: a new process, then the menu, which loads the database. */
	static mainControl restart()
	{
		newProcess();
		return GameHost.startMenu();
	}
	
	/**
	 * A start after storing user data and achievement totals (name, value pairs) the way the game
	 * saves them. They are stored as by a process that has not loaded yet, so no popup is left
	 * pending for a total that completes an achievement.
	 */
	static mainControl startWith(String[] userData, String... totals)
	{
		restart();
		Achievements.Loaded = false;
		for (int i = 0; i < userData.length; i += 2)
			mainControl.DB.saveUserData(userData[i], userData[i + 1]);
		for (int i = 0; i < totals.length; i += 2)
			mainControl.DB.saveAchievementData(totals[i], totals[i + 1]);
		return restart();
	}
	
	static <T extends Activity> T open(mainControl menu, float[] area, Class<T> type)
	{
		GameHost.touchMenu(menu, area[0], area[1]);
		return GameHost.follow(menu, type);
	}
	
	private static Intent touchAndTake(mainControl menu, float[] area)
	{
		GameHost.touchMenu(menu, area[0], area[1]);
		Intent sent = shadowOf(menu).getNextStartedActivity();
		assertNotNull("the area at " + area[0] + "," + area[1] + " opened nothing", sent);
		return sent;
	}
	
	/** A key pressed and released, delivered as the system delivers it. */
	static void pressKey(Activity screen, int keyCode)
	{
		View decor = screen.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}
	
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
	
	/** Every text in the view tree, one a line. */
	private static String texts(View view)
	{
		StringBuilder all = new StringBuilder();
		for (View v : views(view))
			if (v instanceof TextView)
				all.append(((TextView) v).getText()).append('\n');
		return all.toString();
	}
	
	private static List<View> views(View root)
	{
		List<View> all = new ArrayList<>();
		all.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				all.addAll(views(((ViewGroup) root).getChildAt(i)));
		return all;
	}
	
	private static Button button(Activity screen, String label)
	{
		for (View v : views(screen.findViewById(android.R.id.content)))
			if (v instanceof Button && ((Button) v).getText().toString().equals(label))
				return (Button) v;
		throw new AssertionError("no button " + label);
	}
	
	/**
	 * The corner of the breed's card that holds the start of its "n / unlocked" line: the horse
	 * is drawn at a random offset right of it.
	 */
	private static Bitmap shownBreed(Collections screen)
	{
		for (View v : views(screen.findViewById(android.R.id.content)))
			if (v instanceof ImageView)
				return Bitmap.createBitmap(((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap(), 0, 0, 40, 40);
		throw new AssertionError("no breed picture");
	}
	
	/** An achievement's row: its value line, its reward line (null for none) and its background. */
	static void assertRow(Achievements screen, String name, String value, String reward, boolean complete)
	{
		for (View v : views(screen.findViewById(android.R.id.content)))
		{
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(name))
			{
				ViewGroup row = (ViewGroup) v.getParent();
				assertEquals(name, value, ((TextView) row.getChildAt(2)).getText().toString());
				assertEquals(name, reward, row.getChildCount() > 3 ? ((TextView) row.getChildAt(3)).getText().toString() : null);
				int background = shadowOf(((View) row.getParent()).getBackground()).getCreatedFromResId();
				assertEquals(name, complete ? R.drawable.achievement_popup_complete : R.drawable.achievement_popup, background);
				return;
			}
		}
		throw new AssertionError("no achievement " + name);
	}
	
	/** One of the game's players, which the class sound keeps to itself. */
	static MediaPlayer player(String name) throws Exception
	{
		Field field = sound.class.getDeclaredField(name);
		field.setAccessible(true);
		return (MediaPlayer) field.get(null);
	}
	
	/** Whether the action starts the player, once what it played before has run out. */
	static boolean playsOn(MediaPlayer player, Runnable action)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(shadowOf(player).getState() == State.STARTED);
		action.run();
		return shadowOf(player).getState() == State.STARTED;
	}
}

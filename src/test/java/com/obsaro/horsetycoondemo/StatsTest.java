package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.StallsTest.buyAndEnter;
import static com.obsaro.horsetycoondemo.StallsTest.freshGame;
import static com.obsaro.horsetycoondemo.StallsTest.go;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The horse's stats (mode 4), with its likes and its sale, and renaming it (mode 7). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsTest
{
	/** The keyboard's letter rows: the letters, the first key's centre x and the row's centre y. */
	private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
	private static final float[][] ROW_AT = {{38, 130}, {60, 182}, {82, 234}};
	
	/** Types on the on-screen keyboard: letters, ' ' for space, '^' for caps and '<' to delete. */
	private static void type(mainCanvas canvas, String keys)
	{
		for (char key : keys.toCharArray())
		{
			if (key == ' ')
				tap(canvas, 240, 290);
			else if (key == '^')
				tap(canvas, 75, 290);
			else if (key == '<')
				tap(canvas, 400, 290);
			else
			{
				for (int row = 0; row < ROWS.length; row++)
				{
					int at = ROWS[row].indexOf(Character.toLowerCase(key));
					if (at >= 0)
						tap(canvas, ROW_AT[row][0] + 45 * at, ROW_AT[row][1]);
				}
			}
		}
	}
	
	/** The banner that the likes and dislikes boxes show across the top of the screen. */
	private static Bitmap banner(mainCanvas canvas)
	{
		Bitmap frame = GameHost.frame(canvas);
		assertEquals(Color.rgb(255, 255, 240), frame.getPixel(20, 40));
		return Bitmap.createBitmap(frame, 4, 3, 470, 45);
	}
	
	/** Jobs 12 and 13 in one visit, as renaming is reached from the stats and returns there. */
	@Test
	public void statsShowTheHorseAndItsLikesRenameItOnTheKeyboardAndSellItOnlyOnYes()
	{
		mainCanvas canvas = buyAndEnter(freshGame(5000));
		go(canvas, 50, 147, mainControl.STATS);
		
		// The likes and the dislikes boxes each name their food in the banner
		tap(canvas, 157, 210);
		Bitmap likes = banner(canvas);
		tap(canvas, 237, 210);
		assertFalse(likes.sameAs(banner(canvas)));
		
		// Renaming: back leaves without saving, and the keyboard comes back with the horse's name
		go(canvas, 200, 277, mainControl.CHANGENAME);
		assertEquals("Unnamed", Changename.displayName);
		type(canvas, "x");
		assertEquals("UnnamedX", Changename.displayName);
		go(canvas, 50, 55, mainControl.STATS);
		assertEquals("Unnamed", Statistics.horseName);
		go(canvas, 200, 277, mainControl.CHANGENAME);
		assertEquals("Unnamed", Changename.displayName);
		
		// Emptied, the name starts with a capital; caps gives the next one; 14 characters at most
		type(canvas, "<<<<<<<");
		assertEquals("", Changename.displayName);
		type(canvas, "star ^dust ^moonlit");
		assertEquals("Star Dust Moon", Changename.displayName);
		type(canvas, "<n");
		assertEquals("Star Dust Moon", Changename.displayName);
		
		// Save names the horse and its stall, and stores it
		go(canvas, 425, 55, mainControl.STATS);
		assertEquals("Star Dust Moon", Statistics.horseName);
		assertEquals("Star Dust Moon", Statistics.Stable_Content[0]);
		assertEquals("Star Dust Moon", mainControl.DB.getHorseData(0, "Name"));
		
		// Selling asks first: anything but yes keeps the horse
		tap(canvas, 380, 277);
		tap(canvas, 300, 150);
		assertEquals(mainControl.STATS, mainControl.getCurrentMode());
		assertTrue(Statistics.checkStable(1));
		
		// Yes sells it for its value and empties its stall
		int dollars = mainControl.getDollars();
		int value = Statistics.getHorseValue();
		tap(canvas, 380, 277);
		tap(canvas, 160, 222);
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		assertEquals(dollars + value, mainControl.getDollars());
		assertFalse(Statistics.checkStable(1));
		assertNull(mainControl.DB.getHorseData(0, "Name"));
	}
}

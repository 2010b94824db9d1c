/*
 * Drives one stables session through key events: back switches from the stable to the map and back
 * again, is ignored in the stalls, and menu finishes the hosting activity. The game is built, keys
 * are sent and taps made through the helpers in StallsTest, with settle called after each mode
 * switch before the next key.
 */
package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.StallsTest.buyAndEnter;
import static com.obsaro.horsetycoondemo.StallsTest.freshGame;
import static com.obsaro.horsetycoondemo.StallsTest.go;
import static com.obsaro.horsetycoondemo.StallsTest.key;
import static com.obsaro.horsetycoondemo.StallsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The back and menu keys in the stables (their refusal in a race is in PopupsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeysTest
{
	@Test
	public void backGoesToTheMapAndBackAgainTheStallsIgnoreItAndMenuClosesTheStables()
	{
		mainCanvas canvas = buyAndEnter(freshGame(5000));
		// The canvas's context is the stables activity, kept so that its finishing can be checked
		// once menu is pressed.
		Activity stables = (Activity) canvas.getContext();
		
		key(canvas, KeyEvent.KEYCODE_BACK);
		assertEquals(mainControl.MAP, mainControl.getCurrentMode());
		settle(canvas);
		key(canvas, KeyEvent.KEYCODE_BACK);
		assertEquals(mainControl.STABLE, mainControl.getCurrentMode());
		settle(canvas);
		
		// The tap at (50, 295) must end in the stalls mode before back is tried there.
		go(canvas, 50, 295, mainControl.STALLS);
		key(canvas, KeyEvent.KEYCODE_BACK);
		assertEquals(mainControl.STALLS, mainControl.getCurrentMode());
		
		// Asserted false first, so the later check shows it is the menu key that finishes the
		// activity.
		assertFalse(stables.isFinishing());
		key(canvas, KeyEvent.KEYCODE_MENU);
		assertTrue(stables.isFinishing());
	}
}

/*
 * Launches the game the way a launcher would, by resolving the manifest's launch intent inside
 * Robolectric, and checks that this first activity is the splash with the logo as its background.
 * It then polls the splash's record of started activities until the menu's intent appears or 15 s
 * pass. It checks that at least about 5 s went by and that the splash is finishing. Last, it
 * builds the menu from that intent and checks its version text.
 */
package com.obsaro.horsetycoondemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game's start, with Robolectric as its host: the launcher activity that the manifest names
 * shows the splash, and after its 5 s starts the main menu, whose version line is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class StartTest
{
	@Test
	public void launcherShowsTheSplashThenStartsTheMainMenu() throws Exception
	{
		// The host's part: media information, so the game's players can be created
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// Taking the class from the launch intent, rather than naming the splash directly, is what
		// tests that the manifest points at it.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		long start = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(splashScreen.class, launcher);
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(R.drawable.logo, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
		
		Intent next = null;
		// The 15 s bound makes a splash that never moves on fail rather than hang, and the 100 ms
		// sleeps let real time pass for the splash's delay.
		while (next == null && System.currentTimeMillis() - start < 15000)
		{
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash started nothing", next);
		// The 4900 ms threshold leaves 100 ms of slack under the 5 s delay, counted from the time
		// taken before setup.
		assertTrue("the splash started the menu before its 5 s", System.currentTimeMillis() - start >= 4900);
		assertTrue(splash.isFinishing());
		assertEquals(mainControl.class.getName(), next.getComponent().getClassName());
		
		// The menu is built from the intent the splash sent, so any extras on it reach the menu.
		Activity app = Robolectric.buildActivity(mainControl.class, next).setup().get();
		String version = ((TextView) app.findViewById(R.id.versionDisplay)).getText().toString();
		System.out.println(version);
		assertEquals("v.1.0 (Demo Version)", version);
	}
}

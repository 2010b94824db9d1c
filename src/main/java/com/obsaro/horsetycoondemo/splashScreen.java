/*
 * Shows a full-screen splash layout, then a background thread waits about five seconds before
 * launching mainControl by explicit class name. The splash is finished first, so it does not stay
 * on the back stack.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class splashScreen extends Activity {
	
	static boolean firstRun = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title removal and
		// full-screen flag come before the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		
		loadThread();
	}
	private void loadThread(){
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					// 50 sleeps of 100 ms add up to 5000 ms. An interrupt cuts the wait short, and
					// the finally block still closes the splash and opens the main screen.
					while (waited < 5000) {
						sleep(100);
						waited += 100;  
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {
					finish();
					Intent i = new Intent();
					i.setClassName("com.obsaro.horsetycoondemo", "com.obsaro.horsetycoondemo.mainControl");
					startActivity(i);

				}
			}
		};
		splashThread.start();
	}
}

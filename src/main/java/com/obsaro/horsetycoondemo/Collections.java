/*
 * Shows one horse breed image at a time as a full-screen Activity with "<<", "Close" and ">>"
 * buttons. pointer selects the breed and wraps within 0..Statistics.HORSE_BREEDS_UNLOCKED-1. Each
 * step swaps in a new mainLayout and rebuilds the whole view tree through setLayout. Pausing, the
 * back key or creating the options menu finishes the activity, so reopening it starts again at the
 * first breed.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Collections extends Activity implements OnKeyListener {
	private int width;
	private int height;
	LinearLayout mainLayout;
	/**
	 * Breed index passed to internalData.getBreedDemo; starts at 0 on each launch.
	 */
	private int pointer = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(  
				WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mainLayout = new LinearLayout(this);
		mainControl.setCurrentContext(this);
        // Display size must be read before setLayout, which sizes the image from width and height.
        width = this.getWindowManager().getDefaultDisplay().getWidth(); 
        height = this.getWindowManager().getDefaultDisplay().getHeight(); 
		setLayout();
	}
	public void setLayout(){
		 
		LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams horseParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams wrappedWidth = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// All three buttons share the same 0.3 weight, so they split the bar's width equally.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, (float)0.3);

		LinearLayout contentLayout = new LinearLayout(this);
		
		buttonBarParams.setMargins(0, 2, 0, 2);

		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setLayoutParams(fillParams);

		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(fillParams);
		contentLayout.setGravity(Gravity.CENTER);
  
		ImageView demoHorse = new ImageView(this);
		LinearLayout horseBar = new LinearLayout(this);
		horseBar.setOrientation(LinearLayout.VERTICAL);
		horseBar.setLayoutParams(horseParams);
		horseBar.setGravity(Gravity.CENTER);
		// The image is requested at screen size, then capped at width/1.3 by height/1.3; e.g.
		// 800x480 gives at most 615x369, with the aspect ratio kept by setAdjustViewBounds.
		demoHorse.setImageBitmap(internalData.getBreedDemo(pointer, width, height));
		demoHorse.setAdjustViewBounds(true);
		demoHorse.setMaxWidth(Math.round(width/1.3f));
		demoHorse.setMaxHeight(Math.round(height/1.3f));
		horseBar.addView(demoHorse, horseParams);
		
		contentLayout.addView(horseBar, wrappedWidth);
		  
		
		final Button left = new Button(this);
		left.setText("<<");
		left.setTextSize(20);

		final Button right = new Button(this);
		right.setText(">>");
		right.setTextSize(20);
		
		Button close = new Button(this);
		close.setText("Close");
		close.setTextSize(20);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				previousHorse();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextHorse();
			}
		});
		
		

		LinearLayout buttonBar = new LinearLayout(this);
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		buttonBar.setBackgroundColor(Color.argb(255,0,0,0));
		buttonBar.setGravity(Gravity.CENTER);
		buttonBar.setPadding(70, 5, 70, 0);
		buttonBar.setLayoutParams(buttonBarParams);
		buttonBar.addView(left,buttonParams);
		buttonBar.addView(close,buttonParams);
		buttonBar.addView(right,buttonParams);
		
		contentLayout.addView(buttonBar);
		mainLayout.addView(contentLayout);

		// Replaces the activity's entire content each time setLayout runs.
		setContentView(mainLayout);
	}
	public void nextHorse(){
		sound.playMenuSound();
		pointer++;
		// Wraps past the last unlocked breed; with 3 unlocked, pointer 2 becomes 3 and is reset to
		// 0.
		if(pointer > Statistics.HORSE_BREEDS_UNLOCKED-1){
			pointer = 0;
		}
		// A fresh mainLayout is needed because setLayout adds its content to mainLayout, and
		// reusing the old one would stack a second copy below the first.
		mainLayout = new LinearLayout(this);
		// Requests a collection so the discarded views and their bitmap can be reclaimed before
		// the next image is built.
		System.gc();
		setLayout();
	}
	public void previousHorse(){
		sound.playMenuSound();		
		pointer--;
		// With 3 unlocked, stepping back from 0 gives -1, which wraps to 2.
		if(pointer < 0){
			pointer = (Statistics.HORSE_BREEDS_UNLOCKED-1);
		}
		mainLayout = new LinearLayout(this);
		System.gc();
		setLayout();
	}
	/**
	 * Finishing on pause means this screen never resumes from the background.
	 */
	public void onPause(){
		super.onPause();
		finish();
	}
	/**
	 * Finishes the activity instead of building a menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) { 
		finish();
		return true; 
	}
	/**
	 * Always returns false, leaving every key event it receives unconsumed.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	/**
	 * Only the back key is handled; other keys return false without calling the Activity's own
	 * onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK: 
		finish();
			handled = true;
			break;
		}
		return handled;
	}
	@Override
	public void onBackPressed() {
		finish();
	}
}

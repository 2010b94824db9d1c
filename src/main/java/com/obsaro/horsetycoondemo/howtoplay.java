/*
 * Shows the how-to-play layout full screen with no title bar, and closes itself on the close
 * button, the back key, the back-pressed callback, or any attempt to open the options menu.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class howtoplay extends Activity implements View.OnKeyListener {
	/** Called when the activity is first created. */  
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.howtoplay);  
		// Applied after the content is set, so the window fills the screen.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		final Button closeButton = (Button) findViewById(R.id.closeButton);
		
		closeButton.setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		        finish();
		     }
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = false;
	    // Only the back key is consumed here; other keys return false and keep their default
	    // handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        finish();
	        handled = true;
	    }

	    return handled;
	}
	public void onBackPressed() {
	    finish();
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Handles no keys, so every key passed here is left to other handlers.
		return false;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Closing on the menu request means no options menu is ever shown.
		finish();
	    return true;
	}
}

/*
 * Offers the settings screen: a graphics quality spinner, a mute checkbox, a close button and a
 * button for reset instructions. Each change is written straight into a mainControl static field
 * and saved at once through mainControl.DB.saveUserData, so closing needs no extra save. Back, the
 * menu key and the close button all just finish the activity.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

public class options extends Activity implements View.OnKeyListener {

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
    {
		  super.onCreate(savedInstanceState);
	
	      requestWindowFeature(Window.FEATURE_NO_TITLE);     
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                           WindowManager.LayoutParams.FLAG_FULLSCREEN);
          this.setContentView(R.layout.options);
          
          // Called after setContentView so the window fills the screen in both directions.
          this.getWindow().setLayout(android.view.ViewGroup.LayoutParams.FILL_PARENT, 
                  android.view.ViewGroup.LayoutParams.FILL_PARENT);
		  
    	  mainControl.setCurrentContext(this);
    	  
    	  // Graphics Selector
			//Setup List
			String[] items = {"Low Quality", "Medium Quality", "High Quality"};
			Spinner spinner = (Spinner)findViewById(R.id.graphicsQuality);
	    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items); 
	    	 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	 spinner.setAdapter(adapter);
	    	 spinner.setPrompt("Graphics Quality");
	    	 // Spinner positions 0, 1 and 2 are used as the LOW, MEDIUM and HIGH values, so the
	    	 // item order must match those constants.
	    	 spinner.setSelection(mainControl.GraphicQuality);
		     spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
		
		         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
		         {
		         	// The new value applies from the next mainControl.getBitmap call and is saved
		         	// as a decimal string under GRAPHIC_QUALITY.
		         	mainControl.GraphicQuality = position;
		         	
		         	mainControl.DB.saveUserData("GRAPHIC_QUALITY", Integer.toString(mainControl.GraphicQuality) );
		         }
		 
		         public void onNothingSelected(AdapterView<?> parent) 
		         {

		         }
		     }); 
		     
		     // Close
		     Button closeButton;
				closeButton=(Button)findViewById(R.id.closeButton);
				closeButton.setOnClickListener(new View.OnClickListener()
				{
				 public void onClick(View v) 
				 {
					 finish();
				 }
				});
				
				// Reset Information
				Button resetButton;
				resetButton=(Button)findViewById(R.id.resetButton);
				resetButton.setOnClickListener(new View.OnClickListener()
				{
				 public void onClick(View v) 
				 {
					 // Only shows instructions; no data is removed from here.
					 howToReset();
				 }
				});
		     
		     //Mute CheckBox
		     CheckBox cb = (CheckBox)findViewById(R.id.MuteCheckBox);
		     // The box is set from the current Mute value before the listener is attached, so
		     // setting it does not trigger a save.
		     cb.setChecked(mainControl.Mute);
		     cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		     {
		         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		         {
		        	 // Saved as the string true or false under MUTE_SOUND.
		        	 mainControl.Mute = isChecked;
		        	
		        	 //Save for Future
		        	 mainControl.DB.saveUserData("MUTE_SOUND", Boolean.toString(mainControl.Mute));
		         }		        
		     });		     
	}
	
	private void howToReset()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("How to Reset your Game").setMessage("1.  Goto your Phone's Main Homepage\n2.  Press your Phone's 'Menu' Button\n3.  Select 'Manage Apps'\n4.  Find 'Horse Stable Tycoon'\n5.  Select 'Clear Data'\n")
	    	.setNeutralButton("Close", new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int id) {
	    			// The dialog dismisses itself on any button click, so nothing else is needed
	    			// here.
	    			return;
	    		}
	    	});
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
       boolean handled = false;
      // Get Back Button
       if (keyCode == KeyEvent.KEYCODE_BACK) 
       {
    	   // Back closes only this screen; settings were already saved when they changed.
    	   finish();
     	   handled = true;
       }

       return handled;
    }
    
    @Override
    public void onBackPressed()
    {
       finish();
    }


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	
	// On Menu Key Pressed - Close Options
		@Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
	    	// The menu key closes the screen, since building the options menu finishes the
	    	// activity and no menu is created.
	    	finish();
			
	    	return true;
		}
}

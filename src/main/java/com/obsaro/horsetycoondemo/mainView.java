/*
 * Hosts the game canvas. It shows a loading layout, registers itself as the current context, loads
 * HeyzapLib and checks for a package, then builds a mainCanvas sized to the display and switches
 * to STALLS mode. The back key steps the mode back except during RACE or SHOW. Pausing mutes sound
 * and resets the mode to STALLS; resuming either finishes the screen or unmutes it. Destroying it
 * tears down the canvas.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.heyzap.sdk.HeyzapLib;

public class mainView extends Activity implements View.OnKeyListener
{
        private mainCanvas MainCanvas;

    /**
     * Static, so it outlives this activity; set by the package lookup in onCreate and used to gate
     * sendHeyZapMessage.
     */
    private static boolean HEYZAP_INSTALLED = false;
        	  
        @Override
       public void onCreate(Bundle savedInstanceState) 
       {
              super.onCreate(savedInstanceState);

              requestWindowFeature(Window.FEATURE_NO_TITLE);     
              getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
              
              // The loading layout shows while the canvas is built, and setContentView(MainCanvas)
              // replaces it at the end.
              setContentView(R.layout.loading);
              
              int width = getWindowManager().getDefaultDisplay().getWidth();
              int height = getWindowManager().getDefaultDisplay().getHeight(); 

              // Registered before the canvas is built, so mainControl.getBitmap and other static
              // helpers use this activity's resources.
              mainControl.setCurrentContext(this);
              
              HeyzapLib.load(this,false);
              
              //check if package is installed
              PackageManager pm = getPackageManager();
              try
              {
                PackageInfo info = pm.getPackageInfo("com.heyzap.android", 0);
          // A missing package throws and is only logged, which leaves the flag at its previous
          // value.
          HEYZAP_INSTALLED = (info == null) ? false : true;
              }
              catch(PackageManager.NameNotFoundException e)
              {
                 mainControl.log("" + e);
              }
              
              MainCanvas = new mainCanvas(this, width, height);
              // Set after the canvas is built; prevMode keeps whatever mode was active before.
              mainControl.setCurrentMode(mainControl.STALLS);
              
              setContentView(MainCanvas);
       }
        
    public static void sendHeyZapMessage(final String userChallenge)
    {
      if(HEYZAP_INSTALLED)
      {
        HeyzapLib.checkin(mainControl.getCurrentContext(), userChallenge);
      }
    }
        
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) 
        {
           boolean handled = false;
          // Get Back Button
           if (keyCode == KeyEvent.KEYCODE_BACK) 
           {
         	   // Back is ignored in RACE and SHOW, and otherwise backMode steps the mode back. The
         	   // back key is consumed either way, while other keys return false.
         	   if (!isPageLocked())
         	   {
         		   mainControl.backMode();
         	   }
         	   else
         			   mainControl.log("Cannot go back when Page is Locked");
         	   
         	   handled = true;
           }

           return handled;
     }
       
       @Override
       public void onBackPressed()
       {
   		  
         if (!isPageLocked())
         {
            mainControl.backMode();
         }
         else
               mainControl.log("Cannot go back when Page is Locked");
       }


       
     @Override
     public void onPause()
     {
    	 // The static mainCanvas.setOutside is turned off before pausing and on again in onResume.
    	 mainCanvas.setOutside(false);
    	 
    	 mainControl.log("Paused.");
    	 super.onPause();
    	 
    	 // Mute Sounds
    	 sound.setPause(true);
    	 mainControl.setCurrentMode(mainControl.STALLS);
     }
     
     @Override
     public void onResume()
     {
    	 mainControl.log("Resumed.");
    	 super.onResume();
    	 
    	 // A null Statistics.horseName closes this screen instead of resuming it.
    	 if (Statistics.horseName == null)
    		 this.finish();
    	 else
    	 {
    		 // Play Sounds
    		 sound.setPause(false);
    		 
    		 mainCanvas.setOutside(true);
    	 }
     }
     
     @Override
     public void onDestroy()
     {
    	 mainCanvas.setOutside(false);
    	 
    	 mainControl.log("Destroyed.");
     	super.onDestroy();

     	// Canvas data is cleared first, then drawable callbacks are detached across the view tree,
     	// then the reference is dropped and a collection is requested.
     	MainCanvas.clearData();

     	unbindDrawables(MainCanvas);
     	MainCanvas = null;
     	System.gc();
     	
     	mainControl.setCurrentMode(mainControl.STALLS);
             this.finish();

     }
     
     private void unbindDrawables(View view)
     {
    	 // Each child is visited before removeAllViews empties the group, so every descendant's
    	 // background loses its callback.
    	 if (view.getBackground() != null)
    	 {
    		 view.getBackground().setCallback(null);
    	 }
    	 if (view instanceof ViewGroup)
    	 {
    		 for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
    		 {
    			 unbindDrawables(((ViewGroup)view).getChildAt(i));
    		 }
    		 ((ViewGroup)view).removeAllViews();
    	 }
     }
     
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	
	public boolean isPageLocked()
	{
		   if ((mainControl.getCurrentMode() == mainControl.RACE) || (mainControl.getCurrentMode() == mainControl.SHOW))
		   {
		   	return true;
		   }
		   
		   return false;
	}
	
	// On Menu Key Pressed - Close the Stables view
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean handled = false;
		// The menu key closes the screen only when no save is running and no race or show is
		// active; returning false when blocked means no menu is shown.
		if (!Statistics.Saving)
		{
			if (!isPageLocked())
			{
				mainControl.log("Trigger Save & Close");
				handled = true;
			   	this.finish();				
			}
			else
				mainControl.log("Cannot Close - Page is Locked");
		}
		else
			mainControl.log("Cannot Close when Saving");
		
    	return handled;
	}

}

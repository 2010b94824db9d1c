/*
 * Serves as the launch menu activity and as a static hub that the other screens share: the
 * database handle, wallet, mute and graphics settings, screen mode and current Context. onCreate
 * creates the database and loads user data, then shows the version and lays out touch areas.
 * onTouchEvent tests those areas to start other activities by class name. addmoney and takemoney
 * save dollars, cents and achievement totals on every call. setCurrentMode records the previous
 * mode so backMode can step back, and getBitmap picks a sample size from the quality setting and
 * the current mode.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class mainControl extends Activity
{
	 // Graphics Levels
	 static final int LOW = 0;
	 /**
	  * GraphicQuality holds one of these three values, and options stores its spinner position
	  * into it directly, so the order 0, 1, 2 must match that spinner's list.
	  */
	 static final int MEDIUM = 1;
	 static final int HIGH= 2;
	 
	 // Main Buttons
	 static final int SHOP = 2;
	 /**
	  * These values share the currentMode number space with the popup and map codes below.
	  */
	 static final int STABLE = 1;
	 static final int INVENTORY = 3;
	 static final int STATS = 4;
	 static final int CAREER = 5;
	 
	 // Popups
	 static final int BUYHORSE = 6;
	 static final int CHANGENAME = 7;
	 static final int VET = 8;
	 static final int ACCESSORIES = 9;
	 static final int TRAINING = 10;
	 static final int HAIRSTYLER = 11;
	 static final int RACE = 12;
	 static final int SHOW = 13;
	 
	 // Map
	 static final int MAP = 14; 
	 
	 // Stables Data
	 static final int STALLS = 0;
	 
	 // Use this to show logcat information
	 private static final boolean DEBUG_MODE = true;
	 
	 // Counts reported database locks
	 private static int countLocks = 0;
	 
	 // Main Database Holder
	 public static database DB;

	 // Mute
	 public static boolean Mute = false;
	 
	 // Money
	 private static int mainDollars = 2500;
	 /**
	  * Cents are kept apart from dollars; addmoney and takemoney keep them within 0 to 99 as long
	  * as each call passes fewer than 100 cents.
	  */
	 private static int mainCents = 0;	
		 
	 // Current Mode
	 private static int currentMode = 0;
	 /**
	  * Written only by setCurrentMode, which copies the outgoing mode here; backMode reads it to
	  * return from MAP.
	  */
	 private static int prevMode = 0;
	 
	 // Stables
	 public static int selectedStable = -1;
	 
	 // Graphics Quality
	 public static int GraphicQuality = 1;
	 
	 // Context from Main Container 
	  private static Context mContext;
	 
	 // Main Context of Current View
      private static Context currentContext;
      
    // Menu Button Areas
	private RectF myStables;
	/**
	 * Screen areas for the menu buttons, built in onCreate and hit-tested by onTouchEvent in the
	 * order stables, achievements, breeds, services, options, help, buy.
	 */
	private RectF myAchievements;
	private RectF myUnlockedBreeds;
	private RectF myServices;
	private RectF myHelp;
	// Options Button
	private RectF myOptions;
	/**
	 * A touch in this area opens a market URI through openWebURL instead of starting an activity.
	 */
	private RectF buyFull;
	  
       @Override
       public void onCreate(Bundle savedInstanceState) 
       {
              super.onCreate(savedInstanceState);
              // requestWindowFeature must run before setContentView, or the platform throws an
              // AndroidRuntimeException.
              this.requestWindowFeature(Window.FEATURE_NO_TITLE);
              getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            		  WindowManager.LayoutParams.FLAG_FULLSCREEN);
              
              // mContext stays fixed to this menu activity for logging and database resets, while
              // currentContext is replaced by each screen that calls setCurrentContext.
              mContext = this;
              currentContext = this;
              
              // Setup Database
      		  DB = new database(this);
      		  DB.loadUserData();
              
              setContentView(R.layout.main);

      		// Get Version Name
      		// Display Version Code			
      		try {
      			// If the package lookup throws, the exception is only logged and the version text
      			// keeps its value from the layout.
      			PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
      			String version = pInfo.versionName;
      			TextView versionText = (TextView)findViewById(R.id.versionDisplay);
              	versionText.setText("v."+version + " (Demo Version)");
      		} catch (PackageManager.NameNotFoundException e) {
      			mainControl.log(e.toString());
      		}    
      		
      		// Positions
      		myStables = new RectF (Scale.x(105), Scale.y(98), Scale.x(375), Scale.y(158));
      		// RectF takes left, top, right, bottom, and each coordinate passes through Scale.x or
      		// Scale.y. In the unscaled numbers the areas leave 2-unit gaps, for example
      		// achievements ends at x 239 and breeds starts at 241, so they do not overlap.
      		myAchievements = new RectF (Scale.x(105), Scale.y(160), Scale.x(239), Scale.y(200));
      		myUnlockedBreeds = new RectF (Scale.x(241), Scale.y(160), Scale.x(375), Scale.y(200));
      		myServices = new RectF (Scale.x(105), Scale.y(202), Scale.x(239), Scale.y(242));
      		myOptions = new RectF (Scale.x(165), Scale.y(244), Scale.x(315), Scale.y(284));
      		myHelp = new RectF (Scale.x(241), Scale.y(202), Scale.x(375), Scale.y(242));
      		buyFull = new RectF (Scale.x(400), Scale.y(260), Scale.x(470), Scale.y(310));
      		
      		// init runs last, after the database is loaded and the layout is set.
      		init();
       }
       
       public void init()
       {
    	   Statistics.loadStablesData();
       }
       
       public static Context getCurrentContext() 
       {
      		return currentContext;
           }

       /**
        * getBitmap decodes resources through this context, so a screen should register itself
        * before it loads bitmaps.
        */
       public static void setCurrentContext(Context nowContext) 
       {
      		currentContext = nowContext;
           }
       
       public static void log(final String text)
       {
       	// Logging is skipped until onCreate has set mContext, because the log tag comes from the
       	// app_name string resource.
       	if (DEBUG_MODE)
       	{
       		if (mContext != null)
               	Log.i(mContext.getResources().getString(R.string.app_name), text);
       	}
       }
       
       public static Bitmap getBitmap(final int id)
       {
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inPurgeable=true;
        // An inSampleSize of 2 decodes at half width and half height, which is a quarter of the
        // pixels. HIGH always uses 1; MEDIUM uses 2 only while the mode is RACE or SHOW; LOW, or
        // any other value, always uses 2.
        if (GraphicQuality == HIGH)
        	mOptions.inSampleSize = 1;
        else if (GraphicQuality == MEDIUM)
        {
        	if ((mainControl.getCurrentMode() == mainControl.RACE) || (mainControl.getCurrentMode() == mainControl.SHOW))
        		mOptions.inSampleSize = 2;
        	else
        		mOptions.inSampleSize = 1;
        }
        else
        	mOptions.inSampleSize = 2;
        // Resources are read from the current context rather than mContext, so decoding works
        // while another screen is showing.
        return BitmapFactory.decodeResource(getCurrentContext().getResources(), id,mOptions);
       }
       
       public static void reportLockedDatabase()
       {
       	// Each call counts one lock. On the sixth call since the last reset, the shared DB is
       	// replaced by a new database on mContext and the count goes back to zero.
       	countLocks++;
       	// Limit to 5 - That many locks happened
       	if (countLocks > 5)
       	{
       		DB = null;
       		DB = new database(mContext);
       		countLocks = 0;
       		
       		log("Internal Error: Database Reset.");
       	}
       }
       
       public static void addmoney (int dollars, int cents)
       {
    	  mainDollars += dollars;
    	  mainCents += cents;
    	  // Only one carry of 100 cents is made: 10.80 plus 1.50 gives cents 130, which becomes 12
    	  // dollars and 30 cents.
    	  if (mainCents >= 100)
    	  {
    		  mainDollars++;
    		  mainCents -= 100;
    	  }    	
    	  
    	  // Check if Max Money exceeded
    	  if (mainDollars > 99999999)
    	  {
    		  // Dollars are capped at 99,999,999, and the cents are left as they are.
    		  mainDollars = 99999999;
    	  }
    	  
    	  // Save Data
    	  DB.saveUserData("DOLLARS", "" + mainDollars);
    	  DB.saveUserData("CENTS", "" + mainCents);
    	  
    	  // Add to Achievment Total
    	  Statistics.totalMoneyEarnt += dollars;
    	  // The achievement total counts whole dollars only and adds the full amount passed in,
    	  // even when the cap cut the balance; it is saved under MONEY.
    	  DB.saveAchievementData("MONEY", "" + Statistics.totalMoneyEarnt);
       }
       
       public static void takemoney (int dollars, int cents)
       {    	  
    	  mainCents -= cents;
    	  // Cents are taken first, and a negative result borrows one dollar. For 10.20 minus 3.50,
    	  // cents reach -30, giving 9 dollars and 70 cents, then 6.70 once the dollars are taken.
    	  if (mainCents < 0)
    	  {
    		  mainDollars--;
    		  mainCents = 100-Math.abs(mainCents);
    	  }    	  
     	  // Dollars are subtracted after the borrow; a result below zero is set to 0 and the cents
     	  // are left unchanged.
     	  mainDollars -= dollars;
     	 
     	  // Double Check Negative Money
     	  if (mainDollars < 0)
     		  mainDollars = 0;
    	  
    	  // Save Data
    	  DB.saveUserData("DOLLARS", "" + mainDollars);
    	  DB.saveUserData("CENTS", "" + mainCents);
    	  
    	  // Add to Achievment Total
    	  Statistics.totalMoneySpent += dollars;
    	  // The spent total grows by the whole dollars requested and is saved under SPENT.
    	  DB.saveAchievementData("SPENT", "" + Statistics.totalMoneySpent);
       }
       
       public static double getTotalMoney()
       {
    	   double money = mainDollars;
    	   // The double casts avoid integer division: 12 dollars and 5 cents give 12.05.
    	   money += ((double)mainCents/(double)100);
    	   
    	   return money;
       }
       
       public static String getMoney()
       {
    	   return convertMoney(mainDollars, mainCents);
       }
       
       public static String convertMoney(int mDollars, int mCents)
       {
    	   String money = new String("");
   	   
    	   if (mDollars >= 1000)
    	   {
    		   String temp = Integer.toString(mDollars);
    		   int count = 0;
    		   // Digits are prepended from the right, and a comma is added after every third digit
    		   // if digits remain. So 1234567 with 5 cents becomes 1,234,567.05, and 123456 gives
    		   // 123,456 with no leading comma.
    		   for (int x = temp.length(); x > 0; x -= 1)
    		   {
    			   money = temp.substring(x-1, x) + money;
    			   if (++count == 3)
    			   {
    				   if (x > 1)
    				   {
    					   count = 0;
    					   money = ","+ money;
    				   }
    			   }
    		   }
    		   
    		   money += ".";
    	   }
    	   else
    	   {
    		   // Values under 1000, negative ones included, are printed without grouping.
    		   money = mDollars + ".";
    	   }
    	   
    	   // Pad cents to two digits
    	   if (mCents < 10)
    		   money += "0";
    	   money += mCents;
    	   
    	   return money;
       }
       
        public static int getDollars()
        {
              return mainDollars;
        }
         
        public static void setDollars(int Dollars)
        {
              mainDollars = Dollars;
        }
         
        public static int getCents()
        {
              return mainCents;
        }
         
        public static void setCents(int Cents)
        {
              mainCents = Cents;
        }
         
        public static void setCurrentMode(int currentMode)
        {
              // The outgoing mode is saved first so that backMode can return to it.
              prevMode = mainControl.currentMode;
              mainControl.currentMode = currentMode;
        }
        
        public static void backMode()
        {
        	// Back does nothing on STALLS or BUYHORSE. From any other mode it moves to MAP through
        	// setCurrentMode, so prevMode holds the mode just left. From MAP it restores prevMode
        	// by direct assignment, which leaves prevMode as it was. Example: from VET, back goes
        	// to MAP with prevMode VET, and back again returns to VET.
        	if ((currentMode != STALLS) && (currentMode != BUYHORSE))
        	{
        		if (currentMode != MAP)
        			setCurrentMode(MAP);
        		else
        		{
        			if (prevMode != currentMode)
        				currentMode = prevMode;
        		}
        	}	
        }
        
        public static int getCurrentMode()
        {
              return currentMode;
        }
        
        public static void exitApp()
        {
              // Ends the whole process at once, and every static field here is discarded with it.
              System.exit(0);
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent touch)
    	{
        	// A new thread is started for every touch event, and reads a copy of it, since the
        	// activity recycles the event once this returns. Only ACTION_DOWN acts, and the first
        	// matching area wins.
        	final MotionEvent event = MotionEvent.obtain(touch);
        	Thread thread = new Thread() 
    		{
    			@Override
    			public void run() 
    			{
    			 	if (event.getAction() == MotionEvent.ACTION_DOWN)
    				{
    			 		// Play SOund
    					sound.playMenuSound();
    					
    					// RectF.contains includes the left and top edges and excludes the right
    					// and bottom ones.
    					if (myStables.contains(event.getX(), event.getY()))
    					{
    						Intent i = new Intent();
    						// The target class is named by a string made of the package name plus
    						// a simple class name, so renaming any of these activities must be
    						// matched here.
    						i.setClassName(mainControl.mContext, mainControl.this.getPackageName() + ".mainView");
    						mainControl.this.startActivity(i);
    					}
    					else if (myAchievements.contains(event.getX(), event.getY()))
    					{
    						Intent i = new Intent();
    						i.setClassName(mainControl.mContext, mainControl.this.getPackageName() + ".Achievements");
    						mainControl.this.startActivity(i);
    					}
    					else if (myUnlockedBreeds.contains(event.getX(), event.getY()))
    					{
    						Intent i = new Intent();
    						i.setClassName(mainControl.mContext, mainControl.this.getPackageName() + ".Collections");
    						mainControl.this.startActivity(i);
    					}
    					else if (myServices.contains(event.getX(), event.getY()))
    					{
    						Intent i = new Intent();
    						i.setClassName(mainControl.mContext, mainControl.this.getPackageName() + ".Services");
    						mainControl.this.startActivity(i);
    					}
    					else if (myOptions.contains(event.getX(), event.getY()))
    					{
    						Intent i = new Intent();
    						i.setClassName(mainControl.mContext, mainControl.this.getPackageName() + ".options");
    						mainControl.this.startActivity(i);
    					}
    					else if (myHelp.contains(event.getX(), event.getY()))
    					{
    						Intent i = new Intent();
    						i.setClassName(mainControl.mContext, mainControl.this.getPackageName() + ".howtoplay");
    						mainControl.this.startActivity(i);
    					}
    					else if (buyFull.contains(event.getX(), event.getY()))
    					{
    						String str = "market://details?id=com.obsaro.horsetycoon";
    						openWebURL( str );
    					}
    				}
    			}
    		};
    		// Run Thread
    		thread.start();
        	return true;
    	}
        
        public void openWebURL( String inURL ) {
            // ACTION_VIEW lets the system pick the app that handles the URI; startActivity throws
            // ActivityNotFoundException if none can.
            Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );

            this.startActivity( browse );
        }
        
        @Override
        public void onResume()
        {
        	// Un-pauses the sound that mainView pauses in its own onPause.
        	super.onResume();
        	
        	// Play Sounds
        	sound.setPause(false);
        }
}

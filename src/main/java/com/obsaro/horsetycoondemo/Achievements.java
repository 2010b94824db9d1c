/*
 * Holds the static table of every achievement with its live progress, and shows it as a
 * full-screen, scrollable list. Game code calls insertValue with a key and a count; that writes
 * the count into every entry sharing the key, sets each entry's completed flag against its target,
 * and, once Loaded is true, reports new completions to mainCanvas. onCreate builds the screen
 * through setLayout, which reads the same table through the static index getters and puts a header
 * above each change of category. The activity closes on Close, back, menu or pause, so each visit
 * rebuilds the view from current values.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

public class Achievements extends Activity implements View.OnKeyListener{
	LinearLayout mainLayout;
	
	/**
	 * Category of the previous row drawn by setLayout, so a header is added only when the category
	 * changes; entries of one category sit next to each other in A_List, so each category gets one
	 * header.
	 */
	private String lastCatagory = "";
	
	/**
	 * Shared, static table whose order sets both the display order and the indices the getters
	 * take. Several entries share a key (MONEY, STABLES, TRAINING, FOOD, WATER) with rising
	 * targets, so one insertValue call updates every tier of that key at once. Only currentValue
	 * and Completed change after construction.
	 */
	public static final Achievement A_List[] = 
	{ 
				//name				info							Key			Reward										target value	Value hidden, Catagory
				new Achievement("Small Trophies Collector" , "Win First Place at Level 1-10, helps unlock Breeds"  , "TROPHY1", "", 250, false, "Trophies", R.drawable.trophy1)
				,
				new Achievement("Medium Trophies Collector" , "Win First Place at Level 11-20, helps unlock Breeds"  , "TROPHY2", "", 250, false, "Trophies", R.drawable.trophy2)
				,
				new Achievement("Large Trophies Collector" , "Win First Place at Level 21-30, helps unlock Breeds"  , "TROPHY3", "", 250, false, "Trophies", R.drawable.trophy3)
				,
				new Achievement("Grand Trophies Collector" , "Win First Place at Level 31-40, helps unlock Breeds"  , "TROPHY4", "", 250, false, "Trophies", R.drawable.trophy4)
				,
				new Achievement("Silver Trophies Collector" , "Win First Place at Level 41-50, helps unlock Breeds"  , "TROPHY5", "", 250, false, "Trophies", R.drawable.trophy5)
				,
				new Achievement("Gold Trophies Collector" , "Win First Place at Level 51-60, helps unlock Breeds"  , "TROPHY6", "", 250, false, "Trophies", R.drawable.trophy6)
				,
				new Achievement("Diamond Trophies Collector" , "Win First Place at Level 60+, helps unlock Breeds"  , "TROPHY7", "", 250, false, "Trophies", R.drawable.trophy7)
				,			
				new Achievement("Horse Breed Expert", "Unlock 40 Horse Breeds" , "BREEDS", "", 40, false, "General", -1)
				,
				new Achievement("Lots of Love", "Buy 100 Horses" , "HORSESBOUGHT", "Ability to Adopt Horses", 100, false, "General", R.drawable.heartsicon)
				,
				new Achievement("$10,000 Richer", "Earn $10,000" , "MONEY", "", 10000, false, "General", R.drawable.dollarsign)
				,
				new Achievement("$100,000 Richer", "Earn $100,000" , "MONEY", "", 100000, false, "General", R.drawable.dollarsign)
				,
				new Achievement("$1,000,000 Richer", "Earn $1,000,000" , "MONEY", "", 1000000, false, "General", R.drawable.dollarsign)
				,
				new Achievement("$10,000,000 Richer", "Earn $10,000,000" , "MONEY", "", 10000000, false, "General", R.drawable.dollarsign)
				,
				new Achievement("Big Big Spender", "Spend $10,000,000" , "SPENT", "", 10000000, false, "General", R.drawable.dollarsign)
				,
				new Achievement("Horse Keeper", "Buy 5 Stables" , "STABLES", "Empty Stall Rental + $5 per Hour", 5, false, "General", -1)
				,
				new Achievement("Storing the Herd", "Buy 10 Stables" , "STABLES", "Empty Stall Rental + $5 per Hour", 10, false, "General", -1)
				,
				new Achievement("Stable Manager", "Buy 15 Stables" , "STABLES", "Empty Stall Rental + $5 per Hour", 15, false, "General", -1)
				,
				new Achievement("Master Horse Keeper", "Buy 20 Stables" , "STABLES", "Empty Stall Rental + $5 per Hour", 20, false, "General", -1)
				,
				new Achievement("Stable Tycoon", "Buy 25 Stables" , "STABLES", "Empty Stall Rental + $5 per Hour", 25, false, "General", -1)
				,
				new Achievement("Gardener's Best Friend", "Collect 50 piles of Manure" , "CRAP", "Ability to Sell Manure to Garden Center", 50, false, "Horse and Health", R.drawable.crap)
				,
				new Achievement("You're the Mane", "Change your horse's hairstyle" , "HAIR", "50% Cheaper Hairstyles", 100, false, "Horse and Health", R.drawable.salon_icon_achievement)
				,
				new Achievement("Heads or Tails", "Change your horse's tailstyle" , "TAIL", "50% Cheaper Tailstyles", 100, false, "Horse and Health", R.drawable.salon_icon_achievement)
				,
				new Achievement("Sparkly Clean", "Groom your Horse" , "GROOM", "Grooming Efficiency Improved", 750, false, "Horse and Health", R.drawable.main_emotion_brush)
				,
				new Achievement("Home Sweet Home", "Sweep your Stable" , "SWEEP", "Sweeping Efficiency Improved", 750, false, "Horse and Health", R.drawable.main_emotion_broom)
				,
				new Achievement("Doctor Doctor", "Get your horse checked by the Vet" , "VET", "Loyalty Discount 50% Off Checkup Fee", 250, false, "Horse and Health", R.drawable.meds_minorhealth)
				,
				new Achievement("Well Trained", "Have a Training Session" , "TRAINING", "Reduces Level 10+ Training by 1 Minute", 500, false, "Competition", -1)
				,
				new Achievement("Scholar", "Have a Training Session" , "TRAINING", "Reduces Level 10+ Training by 1 Minute", 1000, false, "Competition", -1)
				,
				new Achievement("Horse Power", "Enter Race Competitions" , "RACECOMP", "Your Horses are Naturally 10% Faster", 1000, false, "Competition", -1)
				,
				new Achievement("Show Off", "Enter Show Competitions" , "SHOWCOMP", "Your Horses are Naturally 10% more Attractive", 1000, false, "Competition", -1)
				,
				new Achievement("Professional Race Horse Manager", "Raise 10 Horses to Race Level 60" , "RACEHORSES", "50% Experience Bonus for Race Training", 10, false, "Competition", -1)
				,
				new Achievement("Professional Show Horse Manager", "Raise 10 Horses to Show Level 60" , "SHOWHORSES", "50% Experience Bonus for Show Training", 10, false, "Competition", -1)
				,
				new Achievement("Hungry", "Feed your horse" , "FOOD", "Food is +5 more Effective", 750, false, "Food", R.drawable.main_emotion_food)
				,
				new Achievement("Well Fed", "Feed your horse" , "FOOD", "Food is +10 more Effective", 1500, false, "Food", R.drawable.main_emotion_food)
				,
				new Achievement("Thirsty", "Give your horse water" , "WATER", "Increases Health by 1 when your Horse Drinks", 750, false, "Food", R.drawable.main_emotion_water)
				,
				new Achievement("Well Hydrated", "Give your horse water" , "WATER", "Increases Health by 2 when your Horse Drinks", 1500, false, "Food", R.drawable.main_emotion_water)
				,
				new Achievement("An Apple a Day...", "Feed your horse Red Apples" , "REDAPPLE", "", 365, false, "Food", R.drawable.icon_food_redapple)
				,
				new Achievement("Pop-Corn", "Feed your horse Corn" , "CORN", "", 300, false, "Food", R.drawable.icon_food_corn)
				,
				new Achievement("Pear Shaped!", "Feed your horse Pears" , "PEAR", "", 300, false, "Food", R.drawable.icon_food_pear)
				,
				new Achievement("Cheeky Monkey!", "Feed your horse Bananas" , "BANANA", "", 400, false, "Food", R.drawable.icon_food_banana)
				,
				new Achievement("Sweetie", "Feed your horse Sugar Cubes" , "SUGAR", "Sugar Cubes give 10% Trust", 500, false, "Food", R.drawable.icon_food_sugarcubes)
				,
				new Achievement("Golden Eating", "Feed your horse Golden Apples" , "GOLDAPPLE", "Golden Apples restore 10% Health", 1000, false, "Food", R.drawable.icon_food_goldenapple)
	
								
				
			};
			
			/**
			 * While false, insertValue still marks entries complete but does not call
			 * mainCanvas.achievementEarnt, so values inserted before it is set to true produce no
			 * notification.
			 */
			public static boolean Loaded = false;
			
			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// Window features must be requested before any content is set, and setContentView
				// only happens at the end of setLayout, so this must stay ahead of that call.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,  
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				mainControl.setCurrentContext(this);

				mainLayout = new LinearLayout(this);
				
				setLayout();
			}
		
			/**
			 * Builds the whole view tree from A_List: mainLayout holds a ScrollView, whose single
			 * vertical child holds the title bar, a header per category, one row per achievement
			 * and the close bar, in that order.
			 */
			public void setLayout(){
				//create layout parameters
				LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
				LayoutParams fillWidth = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				LayoutParams wrapWrap = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LayoutParams marginBar = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
			
				ScrollView scrollview = new ScrollView(this);
				
				LinearLayout scrollContents = new LinearLayout(this);
				
				// Gives 2 px of space above and below each row that uses marginBar, separating the
				// achievement rows.
				marginBar.setMargins(0, 2, 0, 2);
				
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				mainLayout.setBackgroundColor(Color.argb(255, 50, 31, 5));
				mainLayout.setLayoutParams(fill);
				mainLayout.setPadding(20, 20, 20, 20);
				
				scrollContents.setOrientation(LinearLayout.VERTICAL);
				scrollContents.setLayoutParams(fill);
				
				scrollview.setLayoutParams(fill);
				
				TextView titleText = new TextView(this);
				titleText.setTextSize(30);
				titleText.setPadding(15, 0, 0, 0);
				titleText.setTextColor(Color.argb(255, 255, 255, 255));
				titleText.setGravity(Gravity.CENTER);
				titleText.setTypeface(null, Typeface.BOLD);
				
				LinearLayout titleBar = new LinearLayout(this);
				titleBar.setOrientation(LinearLayout.VERTICAL);
				titleBar.setLayoutParams(marginBar);
				titleBar.setPadding(0, 20, 0, 20);
				
	
				
				TextView scoreText = new TextView(this);
				scoreText.setTextSize(15);
				scoreText.setPadding(15, 0, 0, 0);
				scoreText.setTextColor(Color.argb(255, 235, 235, 235));
				scoreText.setGravity(Gravity.CENTER);
				
			
				// Counts completed entries from the flags insertValue maintains; values are not
				// compared against targets here.
				int complete = 0;
				for (int s = 0; s < A_List.length; s++)
				{
					if (isAchievementComplete(s)) {complete++;}
				}	
				
				titleText.setText("Achievements");
				
				// The casts force float division; integer division would give 0 until everything
				// is done. With 10 of 41 entries complete: 10/41 = 0.2439, times 100 is 24.39,
				// rounded to 24, shown as "( 24% )".
				scoreText.setText("Completed " + complete + " out of " + A_List.length + "     ( " + Math.round(((float)complete/(float)A_List.length)*100f) + "% )");
				

				titleBar.addView(titleText, fillWidth);
				
				titleBar.addView(scoreText, fillWidth);
				
				scrollContents.addView(titleBar);
				
				for (int x = 0; x < A_List.length; x++)
				{

					// Compares references; equal category literals in A_List are interned to one
					// String object, so consecutive entries of one category add no extra header.
					if (lastCatagory != A_List[x].Catagory)
					{
						//add a new break bar
						scrollContents.addView(putBreakBar(A_List[x].Catagory, this));
						
						lastCatagory = A_List[x].Catagory;
					}
					

					TextView NameText = new TextView(this);
					NameText.setTextSize(20);
					NameText.setPadding(15, 0, 0, 0);
					NameText.setGravity(Gravity.CENTER);
					NameText.setTextColor(Color.argb(255, 50, 50, 50));
					NameText.setTypeface(null, Typeface.BOLD);
					
					TextView InfoText = new TextView(this);
					InfoText.setTextSize(12);
					InfoText.setPadding(15, 0, 0, 0);
					InfoText.setGravity(Gravity.CENTER);
					InfoText.setTextColor(Color.argb(255, 50, 50, 50));
				
					
					TextView ValueText = new TextView(this);
					ValueText.setTextSize(15);
					ValueText.setPadding(15, 0, 0, 0);
					ValueText.setGravity(Gravity.CENTER);
					ValueText.setTextColor(Color.argb(255, 80, 80, 80));
					
					LinearLayout wholeBar = new LinearLayout(this);
					wholeBar.setOrientation(LinearLayout.HORIZONTAL);
					wholeBar.setLayoutParams(marginBar);
					wholeBar.setPadding((int)Scale.x(42), 0, 0, 0);
					wholeBar.setMinimumHeight((int)Scale.y(167));
					wholeBar.setGravity(Gravity.CENTER);
					
					
					
					// Completed rows get a different background drawable, based only on the stored
					// flag.
					if (isAchievementComplete(x)){wholeBar.setBackgroundResource(R.drawable.achievement_popup_complete);} else {wholeBar.setBackgroundResource(R.drawable.achievement_popup);}
					
					LinearLayout aBar = new LinearLayout(this);
					aBar.setOrientation(LinearLayout.VERTICAL);
					aBar.setLayoutParams(fill);
					aBar.setGravity(Gravity.CENTER);
					
					// An icon of -1 means the entry has no picture of its own, so the default
					// badge is shown instead; both branches cap the image at 55 by 60 px.
					if (getAchievementIcon(x) != -1)
					{
						ImageView image = new ImageView(this);
						image.setImageResource(getAchievementIcon(x));
						
						image.setMaxWidth(55);
						image.setMaxHeight(60);
						wholeBar.addView(image, wrapWrap);
					}
					else //default badge
					{
						ImageView image = new ImageView(this);
						image.setImageResource(R.drawable.achievement_default_icon);
						
						image.setMaxWidth(55);
						image.setMaxHeight(60);
						wholeBar.addView(image, wrapWrap);
					}

					
							
					
					NameText.setText(getAchievementName(x));
					InfoText.setText(getAchievementInfo(x));
					// A hidden value still adds an empty ValueText, so rows keep the same layout.
					if (isValueHidden(x)){ValueText.setText("");}
					else
					{
						// Shows progress against target, for example "4 / 40" for the breeds entry
						// before any update.
						ValueText.setText(getAchievementValue(x) + " / " + getAchievementTarget(x));
					}

					aBar.addView(NameText, fillWidth);
					aBar.addView(InfoText, fillWidth);
					aBar.addView(ValueText, fillWidth);
					
				
					
					// Compares references; entries given the literal "" as reward share that
					// interned object and get no reward line, while any other text adds an orange
					// "Reward:" line.
					if (getAchievementReward(x) != "")
					{
						TextView RewardText = new TextView(this);
						RewardText.setTextSize(12);
						RewardText.setPadding(15, 0, 0, 0);
						RewardText.setGravity(Gravity.CENTER);
						RewardText.setTextColor(Color.argb(255, 200, 100, 0));
		
						RewardText.setText("Reward: " + getAchievementReward(x));
						aBar.addView(RewardText, fillWidth);
					}	
					
					wholeBar.addView(aBar, fill);
					
				
					scrollContents.addView(wholeBar);	
				}
				
				// The close button ends the activity; nothing is saved here, since progress lives
				// in the static table.
				Button closeButton = new Button(this);
				closeButton.setText("Close");
				closeButton.setTextSize(17);
				
				LinearLayout closeBar = new LinearLayout(this);
				closeBar.setOrientation(LinearLayout.VERTICAL);
				closeBar.setLayoutParams(marginBar);
				closeBar.setPadding(80, 10, 80, 10);
				
				closeButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) { finish(); }});
				closeBar.addView(closeButton, fillWidth);
				
				scrollContents.addView(closeBar);
				
				scrollview.addView(scrollContents);
					
				mainLayout.addView(scrollview);
				setContentView(mainLayout);			
			}	
			
			/**
			 * Builds one category header: left-aligned light text on a background whose alpha is
			 * 0, so the bar itself is transparent and only adds 10 px of padding above and below.
			 */
			private static LinearLayout putBreakBar(String text, Context context){
				
				LayoutParams fillWidth = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
				TextView barText = new TextView(context);
				barText.setTextSize(15);
				barText.setPadding(20, 0, 0, 0);
				barText.setGravity(Gravity.LEFT);
				barText.setTextColor(Color.argb(255, 200, 200, 200)); //TEXT COLOUR
				
				
				LinearLayout gBar = new LinearLayout(context);
				gBar.setOrientation(LinearLayout.VERTICAL);
				gBar.setBackgroundColor(Color.argb(0, 100, 100, 100)); //BACKGROUND COLOUR
				gBar.setPadding(0, 10, 0, 10);
				
				barText.setText(text);
				
				gBar.addView(barText, fillWidth);
				
				return gBar;
			}
			
			/**
			 * Each getter reads A_List directly; the index must be from 0 to A_List.length - 1, or
			 * the array access throws.
			 */
			public static String getAchievementName(int index)
			{
				return A_List[index].Name;
			}
			
			public static String getAchievementInfo(int index)
			{
				return A_List[index].Info;
			}
			
			public static int getAchievementIcon(int index)
			{
				return A_List[index].icon;
			}
			
			public static int getAchievementTarget(int index)
			{
				return A_List[index].targetValue;
			}
			
			public static String getAchievementReward(int index)
			{
				return A_List[index].Reward;
			}
			
			public static boolean isValueHidden(int index)
			{
				return A_List[index].ValueHidden;
			}
			
			public static int getAchievementValue(int index)
			{
				return A_List[index].currentValue;
			}
			
			/**
			 * Overwrites, rather than adds to, the current value of every entry whose key matches,
			 * then recomputes its completed flag. For example insertValue("MONEY", 150000)
			 * completes the 10,000 and 100,000 tiers and leaves the 1,000,000 and 10,000,000 tiers
			 * incomplete. An unknown or null key matches nothing and changes nothing.
			 */
			public static void insertValue(String key, int value)
			{
				
				for (int x = 0; x < A_List.length; x++)
				{
					if (A_List[x].Key.equals(key))
					{
						A_List[x].currentValue = value;
						if (A_List[x].currentValue >= A_List[x].targetValue)
						{
							// Notifies only on a change from incomplete to complete, and only
							// after Loaded is set; repeated calls above the target do not notify
							// again.
							if (A_List[x].Completed == false && Loaded)
								{mainCanvas.achievementEarnt(A_List[x]);	}
							A_List[x].Completed = true;
						}
						else { A_List[x].Completed = false; }
					} 
				}//for
			}//insertvalue
			
			
			public static boolean isAchievementComplete(int index)
			{
				return A_List[index].Completed;
			}
			
			/**
			 * Leaving the foreground ends the activity, so the next visit runs onCreate and
			 * rebuilds the list from the current table.
			 */
			@Override
			public void onPause(){
				super.onPause();
				finish();
			}
			
			/**
			 * Opening the options menu closes the screen instead of showing a menu.
			 */
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				finish();
				return true;
			} 

			/**
			 * Returns false so key events passed to this listener are never consumed.
			 */
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return false;
			}
			
			@Override
			public void onBackPressed()
			{
				finish();
			}
			
			/**
			 * Only the back key is handled here and closes the screen; other keys return false
			 * without calling super.
			 */
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event)
			{
				boolean success = false;
				
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					finish();
					success = true;
				}
				return success;
			}
			
			
}

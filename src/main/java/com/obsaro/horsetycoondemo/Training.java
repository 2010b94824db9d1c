/*
 * Runs the horse training screen, which has three states: a plan menu of four training types, a
 * tier picker with prices and experience previews, and a demo-limit overlay. getCanvas draws
 * whichever state the shared flags select, and passTouch changes those flags when the player taps.
 * mainMenu and SHOWDEMO choose the state, selected holds the chosen type, and switching counts
 * frames between a plan-menu tap and the checks that open the tier picker. setupData runs only
 * from getCanvas once those checks pass; it fills level, trainingType and the tier flags that both
 * drawing and buying read. loadImages must run before drawing, and trainingCost produces the price
 * string that is both shown and parsed back for payment.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Training {
	
	/**
	 * Training type codes stored in selected, where 0 means none is chosen. The race pair (speed,
	 * stamina) reads Race_Skill_Level and the show pair reads Show_Skill_Level.
	 */
	static final int STAMINA_TRAINING	 	= 1;
	static final int SPEED_TRAINING	 		= 2;
	static final int APPEARANCE_TRAINING 	= 3;
	static final int OBEDIENCE_TRAINING 	= 4;
	
	/**
	 * Tier codes that double as the price multiplier in trainingCost, so HARD costs three times
	 * the EASY price. They are also passed to Statistics.startTraining alongside the target level.
	 */
	static final int EASY 	= 1;
	static final int NORMAL = 2;
	static final int HARD 	= 3;

	/**
	 * While true, the demo-limit overlay covers the screen and the next touch anywhere returns to
	 * the plan menu; being static, it keeps its value across Training instances.
	 */
	private static boolean SHOWDEMO = false;
	
	/**
	 * Public static state that is read and reset from outside: mainMenu picks the plan menu over
	 * the tier picker, and selected holds a training type code. SHOW_TIP_LEVELING makes the next
	 * draw show a help message once.
	 */
	public static boolean mainMenu = true;
	public static int selected = 0;
	public static boolean SHOW_TIP_LEVELING = false;

	private Bitmap BMP_BG, BG_SELECTION, BG_PLAN, BG_DEMO;
	private Paint paint = new Paint();

	/**
	 * Frame counter for the delay after a type is chosen: 0 is idle, a tap sets 1, and each
	 * plan-menu draw adds 1 until the checks run at 5.
	 */
	private int switching = 0;

	/**
	 * Whether each tier can be bought; setupData resets all three to true and recomputes tiers two
	 * and three each time the tier picker opens.
	 */
	private boolean training1 = true;
	private boolean training2 = true;
	private boolean training3 = true;

	private String trainingType = "";
	/**
	 * Current skill level for the chosen category; tier one trains at level, tier two at level+1
	 * and tier three at level+2.
	 */
	private int level = 1;
	
	int width, height;
	
	private RectF BTN_back, BAR_showSkill, BAR_showSkill2, BAR_raceSkill, BAR_raceSkill2;
	
	private RectF BTN_speed, BTN_stamina, BTN_obedience, BTN_appearance;
	private RectF BTN_level1,BTN_level2,BTN_level3;
	private RectF BTN_buy1,BTN_buy2,BTN_buy3;	
	
	private RectF BGRect;
	
	/**
	 * Builds every hit and draw rectangle from layout coordinates passed through Scale, so the
	 * same numbers fit the screen; only BGRect uses the raw width and height, to cover the full
	 * surface.
	 */
	public Training(int w,int h){
		width = w; height = h;
		
		BTN_back = new RectF(Scale.x(2), Scale.y(275), Scale.x(102), Scale.y(315));
		BAR_raceSkill = new RectF(Scale.x(125), Scale.y(100), Scale.x(275), Scale.y(115));
		BAR_raceSkill2 = new RectF(Scale.x(305), Scale.y(100), Scale.x(455), Scale.y(115));
		BAR_showSkill = new RectF(Scale.x(125), Scale.y(230), Scale.x(275), Scale.y(245));
		BAR_showSkill2 = new RectF(Scale.x(305), Scale.y(230), Scale.x(455), Scale.y(245));
		
		BTN_speed = new RectF(Scale.x(115), Scale.y(75), Scale.x(287.5f), Scale.y(175));
		BTN_stamina = new RectF(Scale.x(292.5f), Scale.y(75), Scale.x(465), Scale.y(175));
		BTN_appearance = new RectF(Scale.x(115), Scale.y(203), Scale.x(287.5f), Scale.y(303));
		BTN_obedience = new RectF(Scale.x(292.5f), Scale.y(203), Scale.x(465), Scale.y(303));
		
		// The three tier rows start 80 units apart (65, 145, 225) and are each 75 tall, which
		// leaves a 5 unit gap; the buy buttons sit in the same rows to their right.
		BTN_level1 = new RectF(Scale.x(115), Scale.y(65), Scale.x(372.0f), Scale.y(140));
		BTN_level2 = new RectF(Scale.x(115), Scale.y(145), Scale.x(372.0f), Scale.y(220));
		BTN_level3 = new RectF(Scale.x(115), Scale.y(225), Scale.x(372.0f), Scale.y(300));
		
		BTN_buy1 = new RectF(Scale.x(375), Scale.y(65), Scale.x(465), Scale.y(140));
		BTN_buy2 = new RectF(Scale.x(375), Scale.y(145), Scale.x(465), Scale.y(220));
		BTN_buy3 = new RectF(Scale.x(375), Scale.y(225), Scale.x(465), Scale.y(300));	
		
		BGRect = new RectF(0, 0, width, height);
	}
	
	/**
	 * Loads the four backgrounds that getCanvas draws and returns to the plan menu with no
	 * selection, so it must run before the first draw and again after clearMemory.
	 */
	public void loadImages() {	
		BMP_BG = mainControl.getBitmap(R.drawable.bg_training);
		BG_SELECTION = mainControl.getBitmap(R.drawable.training_selection);
		BG_PLAN = mainControl.getBitmap(R.drawable.training_plan);
		BG_DEMO = mainControl.getBitmap(R.drawable.demo);
		
		switching = 0;
		selected = 0;
		mainMenu = true;	
	}
	
	/**
	 * Drops the bitmap references; loadImages has to run again before getCanvas, which draws
	 * BMP_BG on every call.
	 */
	public void clearMemory() {
		BMP_BG = null;
		BG_SELECTION = null;
		BG_PLAN =  null;
		BG_DEMO = null;
	}
	
	
	/**
	 * Routes a touch by screen state. The back button leaves the tier picker for the plan menu or,
	 * from the plan menu, switches to the map. Otherwise the demo overlay takes the touch, the
	 * plan menu records a type and starts the switching delay, or the tier picker tries to buy a
	 * tier.
	 */
	public void passTouch(float x, float y) {
		if (this.BTN_back.contains(x,y)) { 
			if (!mainMenu) { 
				switching = 0;
				selected = 0;
				mainMenu = true;	
			}
			else
				mainControl.setCurrentMode(mainControl.MAP);
		}
		
		// The demo overlay is checked after the back button, so a tap on back while the overlay is
		// up both runs the back action and clears the overlay.
		if (SHOWDEMO) {
			if (BGRect.contains(x, y)) {
				switching = 0;
				selected = 0;
				mainMenu = true;	
				SHOWDEMO = false;	
			}
			
		} else if (mainMenu) {
			// Each type button starts the switching countdown. At skill level 2 or above in its
			// category it also raises the demo overlay, which halts the countdown, because only
			// the plan-menu draw advances it.
			if (BTN_speed.contains(x,y)) { 
				selected = SPEED_TRAINING; switching = 1; sound.playMenuSound();

				if (Statistics.Race_Skill_Level >= 2) {
					mainCanvas.showDisplayText(false,
							"You cannot go beyond Race Level 2 in Demo Version");
					SHOWDEMO = true;
				}
			} else if (BTN_stamina.contains(x,y)) { 
				selected = STAMINA_TRAINING; switching = 1; sound.playMenuSound(); 
				
				if (Statistics.Race_Skill_Level >= 2) {
					mainCanvas.showDisplayText(false,
							"You cannot go beyond Race Level 2 in Demo Version");
					SHOWDEMO = true;
				}
			} else if (BTN_appearance.contains(x,y)) {
				selected = APPEARANCE_TRAINING; switching = 1; sound.playMenuSound();
				
				if (Statistics.Show_Skill_Level >= 2) {
					mainCanvas.showDisplayText(false,
							"You cannot go beyond Show Level 2 in Demo Version");
					SHOWDEMO = true;
				}
			} else if (BTN_obedience.contains(x,y)) {
				selected = OBEDIENCE_TRAINING; switching = 1; sound.playMenuSound();
			
				if (Statistics.Show_Skill_Level >= 2) {
					mainCanvas.showDisplayText(false,
							"You cannot go beyond Show Level 2 in Demo Version");
					SHOWDEMO = true;
				}
			}
		} else {
			if (BTN_buy1.contains(x,y) || (BTN_level1.contains(x,y) && training1)) { 

				// The price string from trainingCost always has a '.' and two decimals, so
				// splitting yields dollars and cents; for example, "14.95" becomes 14 and 95.
				String[] money = trainingCost(level, EASY).split("\\.");
				int dollars = Integer.parseInt(money[0]);
				int cents = Integer.parseInt(money[1]);

				// Pays when the dollars exceed the price's dollars, or equal them with enough
				// cents. With a price of 14.95, a balance of 15.00 pays and so does 14.99, but
				// 14.90 does not; nothing happens when funds are short.
				if (mainControl.getDollars() > dollars) {
					mainControl.takemoney(dollars, cents);
					sound.playSell();
					Statistics.startTraining(level,selected,EASY);
				 
				} else if (mainControl.getDollars() == dollars) {
					if (mainControl.getCents() >= cents) {
						mainControl.takemoney(dollars, cents);
						sound.playSell();
						Statistics.startTraining(level,selected,EASY);
					} 
				}

			} else if ((BTN_buy2.contains(x,y) || BTN_level2.contains(x,y)) && training2) { 
				
				String[] money = trainingCost(level, NORMAL).split("\\.");
				int dollars = Integer.parseInt(money[0]);
				int cents = Integer.parseInt(money[1]);

				if (mainControl.getDollars() > dollars) {
					mainControl.takemoney(dollars, cents);
					sound.playSell();
					// The middle tier trains toward level+1 at the NORMAL price.
					Statistics.startTraining(level+1,selected,NORMAL);
				 
				} else if (mainControl.getDollars() == dollars) {
					if (mainControl.getCents() >= cents) {
						mainControl.takemoney(dollars, cents);
						sound.playSell();
						Statistics.startTraining(level+1,selected,NORMAL);
					} 
				}
				
			} else if ((BTN_buy3.contains(x,y) || BTN_level3.contains(x,y)) && training3) { 
				
				String[] money = trainingCost(level, HARD).split("\\.");
				int dollars = Integer.parseInt(money[0]);
				int cents = Integer.parseInt(money[1]);

				if (mainControl.getDollars() > dollars) {
					mainControl.takemoney(dollars, cents);
					sound.playSell();
					// The hard tier trains toward level+2 at three times the easy price.
					Statistics.startTraining(level+2,selected,HARD);
				 
				} else if (mainControl.getDollars() == dollars) {
					if (mainControl.getCents() >= cents) {
						mainControl.takemoney(dollars, cents);
						sound.playSell();
						Statistics.startTraining(level+2,selected,HARD);
					} 
				}
				
				
			}
		}
	}


	/**
	 * Returns the price of a training tier as a string with two decimals: a base price chosen by
	 * skill level, times the tier multiplier. Levels 1 to 4, 59 and 60 have their own prices, and
	 * levels 5 to 58 fall into bands of five (four for 55 to 58). Levels below 1 land in the
	 * under-10 band, and levels above 60 keep the 1000.00 default.
	 */
	public static String trainingCost(int level,int multiplier){
		
		Double cost = 1000.00;
		
		// Zero or negative multipliers become 1, so the multiplier never scales the base price to
		// zero or below.
		if(multiplier<=0)multiplier=1;
		
		if(level==1){
			cost=10.00;
		} else if(level==2){
			cost=14.95;
		} else if(level==3){
			cost=19.95;
		} else if(level==4){
			cost=24.95;
		} else if(level<10){
			cost=48.50;
		} else if(level<15){
			cost=78.50;
		} else if(level<20){
			cost=97.50;
		} else if(level<25){
			cost=149.50;
		} else if(level<30){
			cost=224.95;
		} else if(level<35){
			cost=295.75;
		} else if(level<40){
			cost=374.95;
		} else if(level<45){
			cost=449.50;
		} else if(level<50){
			cost=620.00;
		} else if(level<55){
			cost=698.50;
		} else if(level<59){
			cost=780.00;
		} else if(level==59){
			cost=975.00;
		} else if(level==60){
			cost=1195.00;
		}
		
		// For example, level 2 at HARD is 14.95 * 3, formatted as 44.85, and level 60 at HARD
		// gives 3585.00.
		cost = cost*multiplier;
		
		// The decimal separator is fixed here rather than taken from the device locale, because
		// passTouch splits the result on '.'; a locale with a comma decimal separator would break
		// that parse. The pattern has no grouping, so large prices carry no commas.
		DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
		setSymbols.setDecimalSeparator('.');
		setSymbols.setGroupingSeparator(',');
		DecimalFormat twoDForm = new DecimalFormat("#0.00",setSymbols);

		return twoDForm.format(cost);
	}

	
	/**
	 * Prepares the tier picker for the type in selected: it reads the matching skill level and
	 * attribute total, names the type, and turns mainMenu off. All tiers start available. Tier two
	 * or three is disabled when the attribute needed for level+1 or level+2 is above the current
	 * total, and tier three is also disabled at level 60 or more.
	 */
	private void setupData(){
	
		int attribute = 9999;
		
		training1=true;
		training2=true;
		training3=true;
		
		// Speed and stamina share the race skill level; any other value of selected, including 0,
		// reads the show skill level.
		if(selected == SPEED_TRAINING || selected == STAMINA_TRAINING) {
			level = Statistics.Race_Skill_Level;
		} else {
			level = Statistics.Show_Skill_Level;
		}
		
		if(selected == SPEED_TRAINING) {
			attribute = Statistics.getSpeedTotal();
			trainingType = "Speed";
		} else if(selected == STAMINA_TRAINING) {
			attribute = Statistics.getStaminaTotal();
			trainingType = "Stamina";
		} else if(selected == APPEARANCE_TRAINING) {
			attribute = Statistics.getAppearanceTotal();
			trainingType = "Appearance";
		} else if(selected == OBEDIENCE_TRAINING) {
			attribute = Statistics.getObedienceTotal();
			trainingType = "Obedience";
		} 
		
		if(Statistics.getAttributeNormal(level+1) > attribute){
    		training2 = false;
    	}
    	if(Statistics.getAttributeNormal(level+2) > attribute){
    		training3 = false;
    	}

    	if(level>=60){
    		training3 = false;
    	}
    	
    	mainMenu = false;
	}
	
	/**
	 * Draws one frame for the current state and returns the same canvas. The demo overlay, the
	 * plan menu and the tier picker are exclusive branches. The plan-menu branch also advances the
	 * switching countdown, so the move to the tier picker happens during drawing rather than
	 * during touch handling.
	 */
	public Canvas getCanvas(Canvas canvas){
		/* *******************************
		 * DRAW GAME
		 * ******************************/
		
		//draw background
		canvas.drawColor(Color.BLACK);
		// The training background and back button are drawn in every state, beneath whichever
		// screen follows.
		canvas.drawBitmap(BMP_BG, null,BGRect,null);
		//draw menu
		canvas.drawBitmap(mainCanvas.BMP_BACK,null,BTN_back, null);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		// The demo image covers the whole screen, and the shared UI is skipped at the end while it
		// shows.
		if (SHOWDEMO) {
			canvas.drawBitmap(BG_DEMO, null,BGRect,null);
			
			paint.setAntiAlias(true);
			paint.setColor(Color.argb(190, 0, 0, 0));
			paint.setTextSize(Scale.font(16));
			paint.setFakeBoldText(true);
			canvas.drawText("Touch to Continue Demo", Scale.x(155), Scale.y(18), paint);
			paint.setFakeBoldText(false);
			
		} else if (mainMenu) {
		    //draw plan menu
			
			canvas.drawBitmap(BG_PLAN, null,BGRect,null);
	        
			// The outlines are stroked 4 wide first and the fills are drawn over them afterwards,
			// so a border shows around each skill bar.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			
			paint.setColor(Color.argb(180, 118, 48, 246));
			canvas.drawRoundRect(BAR_showSkill, 5, 5, paint);
			canvas.drawRoundRect(BAR_raceSkill, 5, 5, paint);
			canvas.drawRoundRect(BAR_showSkill2, 5, 5, paint);
			canvas.drawRoundRect(BAR_raceSkill2, 5, 5, paint);
	    	
			paint.setStyle(Paint.Style.FILL);
			paint.setFakeBoldText(true);
			
			paint.setTextSize(Scale.font(12));
			paint.setColor(Color.argb(175, 110, 91, 65));
			// The race and show figures are each drawn twice, at x 130 and 310, once in each panel
			// of the pair.
			canvas.drawText("Race Horse Skill Level " + Statistics.Race_Skill_Level, Scale.x(130), Scale.y(129), paint);
			canvas.drawText("Race Horse Skill Level " + Statistics.Race_Skill_Level, Scale.x(310), Scale.y(129), paint);
			paint.setFakeBoldText(false);
			
			canvas.drawText("Speed: " + Statistics.getSpeedTotal(), Scale.x(130), Scale.y(145), paint);
			canvas.drawText("Stamina: " + Statistics.getStaminaTotal(), Scale.x(310), Scale.y(145), paint);

		 	// At level 60 or above, the bars are filled yellow and carry a champion label instead
		 	// of progress.
		 	if(Statistics.Race_Skill_Level>=60){
		 		paint.setTextSize(Scale.font(10)) ;
		 		paint.setColor(Color.argb(255, 245, 235, 0));
		 		canvas.drawRoundRect(BAR_raceSkill, 5, 5, paint);
				canvas.drawRoundRect(BAR_raceSkill2, 5, 5, paint);
				
		 		paint.setColor(Color.argb(180, 118, 48, 246));
				paint.setFakeBoldText(true);
				canvas.drawText("RACE HORSE CHAMPION", Scale.x(148), Scale.y(110.75f), paint);
				canvas.drawText("RACE HORSE CHAMPION", Scale.x(328), Scale.y(110.75f), paint);
				paint.setFakeBoldText(false);
		 	} else {
		 		paint.setColor(Color.argb(200, 175, 139, 242));
				canvas.drawRoundRect(BAR_raceSkill, 5, 5, paint);
				canvas.drawRoundRect(BAR_raceSkill2, 5, 5, paint);
		 		paint.setColor(Color.argb(255, 118, 48, 246));
				// The fill starts one unit inside the bar and reaches 1 + value * 1.5 units from
				// its left edge, so across the 150 unit bar a value of 50 puts the right edge 76
				// units in.
				canvas.drawRoundRect(new RectF(BAR_raceSkill.left+Scale.x(1), BAR_raceSkill.top+Scale.y(1)
						, BAR_raceSkill.left+Scale.x((float) (1+( Statistics.getRaceSkillXPPercent()*1.5) ))
						, BAR_raceSkill.bottom-Scale.y(1)), 3, 3, paint);
				canvas.drawRoundRect(new RectF(BAR_raceSkill2.left+Scale.x(1), BAR_raceSkill2.top+Scale.y(1)
						, BAR_raceSkill2.left+Scale.x((float) (1+( Statistics.getRaceSkillXPPercent()*1.5)))
						, BAR_raceSkill2.bottom-Scale.y(1)), 3, 3, paint);
 		
				paint.setTextSize(Scale.font(8));
				paint.setColor(Color.argb(255, 240, 240, 240));
				canvas.drawText(Statistics.Race_Skill_XP + " / " 
						+ Statistics.getXPCap(Statistics.Race_Skill_Level) + " Experience"
						, Scale.x(130), Scale.y(110), paint);
				canvas.drawText(Statistics.Race_Skill_XP + " / " 
						+ Statistics.getXPCap(Statistics.Race_Skill_Level) + " Experience"
						, Scale.x(310), Scale.y(110), paint);
		 	}
	    	
		 	paint.setFakeBoldText(true);
		 	paint.setTextSize(Scale.font(12));
		 	paint.setColor(Color.argb(175, 110, 91, 65));
			canvas.drawText("Show Horse Skill Level " + Statistics.Show_Skill_Level, Scale.x(130), Scale.y(259), paint);
			canvas.drawText("Show Horse Skill Level " + Statistics.Show_Skill_Level, Scale.x(310), Scale.y(259), paint);
			paint.setFakeBoldText(false);
			
			canvas.drawText("Appearance: " + Statistics.getAppearanceTotal(), Scale.x(130), Scale.y(275), paint);
			canvas.drawText("Obedience: " + Statistics.getObedienceTotal(), Scale.x(310), Scale.y(275), paint);

		 	if(Statistics.Show_Skill_Level>=60){
		 		paint.setTextSize(Scale.font(10)) ;
		 		paint.setColor(Color.argb(255, 245, 235, 0));
		 		canvas.drawRoundRect(BAR_showSkill, 5, 5, paint);
		    	canvas.drawRoundRect(BAR_showSkill2, 5, 5, paint);
		    	
		 		paint.setColor(Color.argb(180, 118, 48, 246));
				paint.setFakeBoldText(true);
				canvas.drawText("SHOW HORSE CHAMPION", Scale.x(148), Scale.y(240.75f), paint);
				canvas.drawText("SHOW HORSE CHAMPION", Scale.x(328), Scale.y(240.75f), paint);
				paint.setFakeBoldText(false);
		 	} else {
		 		paint.setColor(Color.argb(200, 175, 139, 242));
		    	canvas.drawRoundRect(BAR_showSkill, 5, 5, paint);
		    	canvas.drawRoundRect(BAR_showSkill2, 5, 5, paint);
		 		paint.setColor(Color.argb(255, 118, 48, 246));
		    	canvas.drawRoundRect(new RectF(BAR_showSkill.left+Scale.x(1), BAR_showSkill.top+Scale.y(1)
				, BAR_showSkill.left+Scale.x((float) (1+( Statistics.getShowSkillXPPercent()*1.5) ))
				, BAR_showSkill.bottom-Scale.y(1)), 3, 3, paint);
		    	canvas.drawRoundRect(new RectF(BAR_showSkill2.left+Scale.x(1), BAR_showSkill2.top+Scale.y(1)
				, BAR_showSkill2.left+Scale.x((float) (1+( Statistics.getShowSkillXPPercent()*1.5)))
				, BAR_showSkill2.bottom-Scale.y(1)), 3, 3, paint);
 
				paint.setTextSize(Scale.font(8));
				paint.setColor(Color.argb(255, 240, 240, 240));
				canvas.drawText(Statistics.Show_Skill_XP + " / " 
						+ Statistics.getXPCap(Statistics.Show_Skill_Level)+ " Experience"
						, Scale.x(130), Scale.y(240), paint);
				canvas.drawText(Statistics.Show_Skill_XP + " / " 
						+ Statistics.getXPCap(Statistics.Show_Skill_Level)+ " Experience"
						, Scale.x(310), Scale.y(240), paint);
		 	}
	    	
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);

			// The chosen type is outlined in red and the others in faint grey.
			int color1 = Color.argb(180, 200, 50, 30);
			int color2 = Color.argb(80, 30, 30, 30);
			
			if(selected == SPEED_TRAINING) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawRoundRect(BTN_speed, 5, 5, paint);
			if(selected == STAMINA_TRAINING) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawRoundRect(BTN_stamina, 5, 5, paint);	
			if(selected == APPEARANCE_TRAINING) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawRoundRect(BTN_appearance, 5, 5, paint);
			if(selected == OBEDIENCE_TRAINING) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawRoundRect(BTN_obedience, 5, 5, paint);
				
			paint.setStyle(Paint.Style.FILL);
			paint.setFakeBoldText(true);
			
			color1 = Color.argb(175, 150, 91, 65);
			color2 = Color.argb(120, 180, 180, 180);

			//tally text
			paint.setTextSize(Scale.font(11));
			// Each training tally is drawn in brown when it is above zero and in faint grey at
			// zero.
			if(Statistics.SpeedTrainingTally > 0) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawText("Completed this Level: " + Statistics.SpeedTrainingTally, BTN_speed.left + Scale.x(14), BTN_speed.top + Scale.y(88), paint);
			if(Statistics.StaminaTrainingTally > 0) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawText("Completed this Level: " + Statistics.StaminaTrainingTally, BTN_stamina.left + Scale.x(17), BTN_stamina.top + Scale.y(88), paint);
			if(Statistics.AppearanceTrainingTally > 0) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawText("Completed this Level: " + Statistics.AppearanceTrainingTally, BTN_appearance.left + Scale.x(14), BTN_appearance.top + Scale.y(88), paint);
			if(Statistics.ObedienceTrainingTally > 0) paint.setColor(color1); else paint.setColor(color2);
			canvas.drawText("Completed this Level: " + Statistics.ObedienceTrainingTally, BTN_obedience.left + Scale.x(17), BTN_obedience.top + Scale.y(88), paint);

			
			paint.setFakeBoldText(false);

			// A tap sets switching to 1 and each draw adds one, so the checks run on the fourth
			// plan-menu draw after the tap (2, 3, 4, 5), which lets the highlight show first.
			// Stress over 80, no energy, no health or GHOST_MODE send the player to the stable. A
			// category already at level 60 resets to the plan menu; otherwise setupData opens the
			// tier picker.
			if(switching>0){
				switching++;
				if(switching>=5){
					switching=0;
					if(Statistics.stress>80){
						Statistics.loadMessage(false,"Your horse is too stressed for " +
								"training.");
						mainControl.setCurrentMode(mainControl.STABLE);
					} else if(Statistics.energy<=0){
						Statistics.loadMessage(false,"Your horse doesn't have the energy " +
								"for training.");
						mainControl.setCurrentMode(mainControl.STABLE);
					} else if(Statistics.health<=0 || Statistics.GHOST_MODE){
						Statistics.loadMessage(false,"Your horse isn't healthy enough " +
								"for training.");
						mainControl.setCurrentMode(mainControl.STABLE);
					} else if (Statistics.Race_Skill_Level == 60
							&& (selected == STAMINA_TRAINING
							|| selected == SPEED_TRAINING)) {
						
						mainCanvas.showDisplayText(false,
								"Your horse has already mastered that and cannot learn anymore!");
						
						switching = 0;
						selected = 0;
						mainMenu = true;
						
					} else if (Statistics.Show_Skill_Level == 60
							&& (selected == OBEDIENCE_TRAINING
							|| selected == APPEARANCE_TRAINING)) {
						
						mainCanvas.showDisplayText(false,
								"Your horse has already mastered that and cannot learn anymore!");
						
						switching = 0;
						selected = 0;
						mainMenu = true;
						
					} else {
					
						setupData();
					}
				}
			} 
			
		} else {
			canvas.drawBitmap(BG_SELECTION, null,BGRect,null);
			
			paint.setStyle(Paint.Style.FILL);
			
			//pull calculation for preview:
			double Bonus = 1;
			
			// Bonus is 1 plus the breed bonus for the trained attribute, and it scales the
			// experience previews.
			if(selected == SPEED_TRAINING) {
				Bonus += internalData.getBreedBonusSpeed(Statistics.Breed_ID);
			} else if(selected == STAMINA_TRAINING) {
				Bonus += internalData.getBreedBonusStamina(Statistics.Breed_ID);
			} else if(selected == APPEARANCE_TRAINING) {
				Bonus += internalData.getBreedBonusAppearance(Statistics.Breed_ID);
			} else if(selected == OBEDIENCE_TRAINING) {
				Bonus += internalData.getBreedBonusObedience(Statistics.Breed_ID);
			}
			
			// The easy tier's preview is the level's XP cap divided by the session count, times
			// Bonus. The other tiers multiply that result by 1.75 or 2.75 and by Bonus again. With
			// a cap of 1000, 10 sessions and a Bonus of 1.2, the tiers show 120, 252 and 396.
			int experience1 = (int) ((Statistics.getXPCap(level)/Statistics.trainingSessionAmount(level))*Bonus);
			int experience2 = (int) (experience1*1.75*Bonus);
			int experience3 = (int) (experience1*2.75*Bonus);
			
			// Ten or more race horses add half again, rounded, to race-type previews, so 120
			// becomes 180. The show rule does the same for show types, so at most one of the two
			// applies to a given type.
			if(Statistics.totalRaceHorses >= 10 && (selected == SPEED_TRAINING || selected == STAMINA_TRAINING)){
				experience1 = (int) (experience1 + Math.round(experience1 * 0.50));
				experience2 = (int) (experience2 + Math.round(experience2 * 0.50));
				experience3 = (int) (experience3 + Math.round(experience3 * 0.50));
			} 
			if(Statistics.totalShowHorses >= 10 && (selected == APPEARANCE_TRAINING || selected == OBEDIENCE_TRAINING)){
				experience1 = (int) (experience1 + Math.round(experience1 * 0.50));
				experience2 = (int) (experience2 + Math.round(experience2 * 0.50));
				experience3 = (int) (experience3 + Math.round(experience3 * 0.50));
			} 
		
			paint.setTextSize(Scale.font(18));
			paint.setColor(Color.argb(175, 30, 30, 30));
			paint.setFakeBoldText(true);
			canvas.drawText("Level " + level, BTN_level1.left + Scale.x(10), BTN_level1.top + Scale.y(25), paint);
			paint.setFakeBoldText(false);
			paint.setColor(Color.argb(150, 30, 30, 30));
			paint.setTextSize(Scale.font(14));
			canvas.drawText(trainingType + " Training", BTN_level1.left + Scale.x(10), BTN_level1.top + Scale.y(40), paint);
			paint.setTextSize(Scale.font(10));
			// The star strings are text placed at a fixed offset in each row, rating the tiers
			// one, three and five stars.
			canvas.drawText("★☆☆☆☆", BTN_level1.left + Scale.x(195), BTN_level1.top + Scale.y(65), paint);
			paint.setFakeBoldText(true);
			paint.setTextSize(Scale.font(14));
			paint.setColor(Color.argb(200, 68, 8, 186));
			canvas.drawText("+" + experience1 + " Experience", BTN_level1.left + Scale.x(10), BTN_level1.top + Scale.y(60), paint);
			paint.setFakeBoldText(false);
			
			paint.setFakeBoldText(true);
			// Each price is drawn twice at the same point: a coloured stroke from getMoneyColor,
			// then a translucent white fill over it. The x position starts 33 units in and moves
			// left 1.45 units per character, so "10.00" starts at 25.75.
			String money = trainingCost(level,EASY);
			paint.setTextSize(Scale.font(15));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(internalData.getMoneyColor(trainingCost(level,EASY)));
			canvas.drawText("$" + money, BTN_buy1.left + Scale.x(33)
					- (money.length() * Scale.x(1.45f) ), BTN_buy1.top + Scale.y(63), paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(170, 255, 255, 255));
			canvas.drawText("$" + money, BTN_buy1.left + Scale.x(33)
					- (money.length() * Scale.x(1.45f) ), BTN_buy1.top + Scale.y(63), paint);
			paint.setFakeBoldText(false);
			
			paint.setTextSize(Scale.font(18));
			paint.setColor(Color.argb(175, 30, 30, 30));
			paint.setFakeBoldText(true);
			canvas.drawText("Level " + (level+1), BTN_level2.left + Scale.x(10), BTN_level2.top + Scale.y(25), paint);
			paint.setFakeBoldText(false);
			paint.setColor(Color.argb(150, 30, 30, 30));
			paint.setTextSize(Scale.font(14));
			canvas.drawText("Requires " + Statistics.getAttributeNormal(level+1) + " " + trainingType + " Points", BTN_level2.left + Scale.x(10), BTN_level2.top + Scale.y(40), paint);
			paint.setTextSize(Scale.font(10));
			canvas.drawText("★★★☆☆",  BTN_level2.left + Scale.x(195), BTN_level2.top + Scale.y(65), paint);
			paint.setFakeBoldText(true);
			paint.setTextSize(Scale.font(14));
			paint.setColor(Color.argb(200, 78, 8, 206));
			canvas.drawText("+" + experience2 + " Experience", BTN_level2.left + Scale.x(10), BTN_level2.top + Scale.y(60), paint);
			paint.setFakeBoldText(false);
			
			paint.setFakeBoldText(true);
			money = trainingCost(level,NORMAL);
			paint.setTextSize(Scale.font(15));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(internalData.getMoneyColor(trainingCost(level,NORMAL)));
			canvas.drawText("$" + money, BTN_buy2.left + Scale.x(33)
					- (money.length() * Scale.x(1.45f) ), BTN_buy2.top + Scale.y(63), paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(170, 255, 255, 255));
			canvas.drawText("$" + money, BTN_buy2.left + Scale.x(33)
					- (money.length() * Scale.x(1.45f) ), BTN_buy2.top + Scale.y(63), paint);
			paint.setFakeBoldText(false);
			
			// The third tier's details are drawn only below level 60; at 60 or more its row is
			// blacked out further down.
			if(level<60){
				paint.setTextSize(Scale.font(18));
				paint.setColor(Color.argb(175, 30, 30, 30));
				paint.setFakeBoldText(true);
				canvas.drawText("Level " + (level+2), BTN_level3.left + Scale.x(10), BTN_level3.top + Scale.y(25), paint);
				paint.setFakeBoldText(false);
				paint.setColor(Color.argb(150, 30, 30, 30));
				paint.setTextSize(Scale.font(14));
				canvas.drawText("Requires " + Statistics.getAttributeNormal(level+2) + " " + trainingType + " Points", BTN_level3.left + Scale.x(10), BTN_level3.top + Scale.y(40), paint);
				paint.setTextSize(Scale.font(10));
				canvas.drawText("★★★★★",BTN_level3.left + Scale.x(195), BTN_level3.top + Scale.y(65), paint);
				paint.setFakeBoldText(true);		
				paint.setTextSize(Scale.font(14));
				paint.setColor(Color.argb(200, 78, 8, 206));
				canvas.drawText("+" + experience3 + " Experience", BTN_level3.left + Scale.x(10), BTN_level3.top + Scale.y(60), paint);
			    paint.setFakeBoldText(false);
				
			    paint.setFakeBoldText(true);
				money = trainingCost(level,HARD);
				paint.setTextSize(Scale.font(15));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setColor(internalData.getMoneyColor(trainingCost(level,HARD)));
				canvas.drawText("$" + money, BTN_buy3.left + Scale.x(33)
						- (money.length() * Scale.x(1.45f) ), BTN_buy3.top + Scale.y(63), paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(170, 255, 255, 255));
				canvas.drawText("$" + money, BTN_buy3.left + Scale.x(33)
						- (money.length() * Scale.x(1.45f) ), BTN_buy3.top + Scale.y(63), paint);
				paint.setFakeBoldText(false);
			}
			
			// A disabled tier is dimmed red and its requirement is redrawn in bright red over the
			// earlier grey text. These overlays are drawn after the row contents so that they
			// cover them.
			if(!training2){
				paint.setColor(Color.argb(150, 40, 0, 0));
				canvas.drawRoundRect(BTN_level2,5,5, paint);
				paint.setColor(Color.argb(255, 180, 0, 0));
				paint.setTextSize(Scale.font(14));
				canvas.drawText("Requires " + Statistics.getAttributeNormal(level+1) + " "
						+ trainingType + " Points"
						, BTN_level2.left + Scale.x(10), BTN_level2.top + Scale.y(40), paint);
				
				paint.setColor(Color.argb(210, 40, 0, 0));
				canvas.drawRoundRect(BTN_buy2,5,5, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setColor(Color.argb(255, 150, 0, 0));
				canvas.drawRoundRect(BTN_level2,5,5, paint);
				canvas.drawRoundRect(BTN_buy2,5,5, paint);
				
				paint.setStyle(Paint.Style.FILL);
			}
			if(!training3){
				paint.setColor(Color.argb(150, 40, 0, 0));
				canvas.drawRoundRect(BTN_level3,5,5, paint);
				paint.setColor(Color.argb(255, 180, 0, 0));
				paint.setTextSize(Scale.font(14));
				canvas.drawText("Requires " + Statistics.getAttributeNormal(level+2)
						+ " " + trainingType + " Points", BTN_level3.left + Scale.x(10), BTN_level3.top + Scale.y(40), paint);
				
				paint.setColor(Color.argb(210, 40, 0, 0));
				canvas.drawRoundRect(BTN_buy3,5,5, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setColor(Color.argb(255, 150, 0, 0));
				canvas.drawRoundRect(BTN_level3,5,5, paint);
				canvas.drawRoundRect(BTN_buy3,5,5, paint);
				
				paint.setStyle(Paint.Style.FILL);
			}
			// At level 60 or more, near-opaque black covers the third row, matching training3
			// being false at those levels.
			if(level>=60){
				paint.setColor(Color.argb(240, 0, 0, 0));
				canvas.drawRoundRect(BTN_level3, 10, 10, paint);
				canvas.drawRoundRect(BTN_buy3, 10, 10, paint);
			}
		}
		if (!SHOWDEMO)
			mainCanvas.getUI(canvas,false);
		
		// The flag is cleared before the message is queued, so the tip appears once for each time
		// the flag is set.
		if(SHOW_TIP_LEVELING){
			SHOW_TIP_LEVELING = false;
			Statistics.loadMessage(true,
					"This is where you choose to train your horse a particular way. " 
							+ "Select a training plan for Race Horse or Show Horse.");
		}

		return canvas;
	}	
	
}

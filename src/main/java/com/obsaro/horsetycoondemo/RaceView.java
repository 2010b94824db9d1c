/*
 * Runs one horse race screen: a ready screen with a countdown, a race in which eight horses move
 * left toward a finish line while a scoreboard ranks them, and a results screen that hands out
 * trophies and prize money. Touches go through passTouch, which starts generateHorses on a
 * background thread and starts the countdown. getCanvas is called each frame and acts as a state
 * machine driven by the Started, Loaded and Ended flags. During the race it calls updatePositions,
 * which moves the horses, calls arrangePlace to rank them and, once all eight have walked off,
 * saves results through Statistics and mainControl. The static track fields set by loadRace must
 * be filled before a race starts.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;

public class RaceView
  {
		
	private Paint paint = new Paint();
	private TextPaint text_paint = new TextPaint();
	private StaticLayout alignedText;

	/**
	 * Together these flags choose the screen getCanvas draws: ready while Started or Loaded is
	 * false, racing while Loaded is true and Ended is false, results once Ended is true.
	 */
	private boolean Started = false;
	private boolean Ended = false;
	private boolean Loaded = false;
	private Random rand = new Random();
	
	
	public static String TrackName = "Tycoon Stadium";
	public static int TrackLength = 1200;
	public static int TrackLevel = 5;
	public static int MaxBreedGen = 5;
	public static int BaseMoneyPrize = 100;
	
	/**
	 * 6 means the player has not tapped yet and the ready box is shown; passTouch sets it to 5,
	 * and getCanvas counts it down once per second.
	 */
	private int countDown = 6;
	private long startCount = 0;
	private long lastTime;
	private long soundlastTime;
	private long crowdlastTime;
	
	/**
	 * Cleared by the okay button so the results box stops drawing over the scene, while the back
	 * button still shows.
	 */
	private boolean resultsPopup = true;
	private Bitmap horseImage[];
	private int horseSpeed[];
	private int horseStamina[];
	private int horseWeight[];
	private int horseLevel[];
	private String horseName[];
	private RectF horsePosition[];
	/**
	 * Each finishing time is a formatted string from getTimer and is only shown once that horse
	 * has crossed the finish line.
	 */
	private String raceTime[];
	/**
	 * racePlace[p] holds the horse index in place p (0 is first), rebuilt by arrangePlace on every
	 * race frame; myPlace is the player's 0-based place.
	 */
	private int racePlace[];
	private int myPlace = 7;
	/**
	 * Index of the player's horse in every per-horse array; the other seven slots are generated
	 * opponents.
	 */
	private final int MY_HORSE = 7;
	
	private Bitmap BMP_BG;
	private Bitmap BMP_OUTSIDE_BG;
	/**
	 * Volatile because generateHorses writes it on its own thread as its last step, and getCanvas
	 * treats a non-null value as the signal that generation has finished.
	 */
	private volatile Bitmap BMP_scoreboard;
	private Bitmap BMP_READY;
	private Bitmap BMP_flash;
	private Bitmap BMP_RESULTS;
	private Bitmap BMP_trophy;
	/**
	 * One colour per place, used for the finishing-time text of places 1st through 8th on the
	 * scoreboard.
	 */
	private int[] colors = new int[]{Color.argb(255,25,255,25),Color.argb(255,180,255,25),Color.argb(255,255,255,0), Color.argb(255,190,140,0),
		Color.argb(255,180,80,0),Color.argb(255,255,128,0),Color.argb(255,250,80,0),Color.argb(255,255,0,0)};
	
	           
	private RectF BTN_back;
	private RectF BOX_ready;
	private RectF BTN_okay;
	private RectF BGRect;
	private RectF BGRectMoved;
	private RectF BOX_trophy;
	
	private boolean PlayCrowd = true;
	
	/**
	 * Builds the button and box rectangles in scaled screen units and places all eight horses at
	 * the starting x of 430.
	 */
	public RaceView(int w, int h){
		width = w;
		height = h;
				
		BTN_back = new RectF(Scale.x(2),Scale.y(275),Scale.x(102),Scale.y(315));
		BOX_ready = new RectF(Scale.x(175),Scale.y(137),Scale.x(310),Scale.y(237));
		BTN_okay = new RectF(Scale.x(300),Scale.y(240),Scale.x(390),Scale.y(280));
		BGRect = new RectF(0,0,width,height);
		BGRectMoved = new RectF(-Scale.x(60),0,width-Scale.x(60),height);
		BOX_trophy = new RectF(Scale.x(320),Scale.y(185),Scale.x(375),Scale.y(245));
		
		
		horseImage = new Bitmap[8];
		horseSpeed = new int[8];
		horseStamina = new int[8];
		horseWeight = new int[8];
		horseLevel = new int[8];
		horseName = new String[8];
		horsePosition = new RectF[8];
		raceTime = new String[8];
		racePlace = new int[8];
		
		// Each lane sits 16 units below the previous one and all horses share a 60 by 36 box, so
		// the eight lanes run from y 165 down to 277 in base units.
		int startWidth = 430;
		int startHeight = 165;
		horsePosition[0] = new RectF(Scale.x(startWidth), Scale.y(startHeight), Scale.x(startWidth+60), Scale.y(startHeight+36));
		horsePosition[1] = new RectF(Scale.x(startWidth), Scale.y(startHeight+16), Scale.x(startWidth+60), Scale.y(startHeight+16+36));
		horsePosition[2] = new RectF(Scale.x(startWidth), Scale.y(startHeight+32), Scale.x(startWidth+60), Scale.y(startHeight+32+36));
		horsePosition[3] = new RectF(Scale.x(startWidth), Scale.y(startHeight+48), Scale.x(startWidth+60), Scale.y(startHeight+48+36));
		horsePosition[4] = new RectF(Scale.x(startWidth), Scale.y(startHeight+64), Scale.x(startWidth+60), Scale.y(startHeight+64+36));
		horsePosition[5] = new RectF(Scale.x(startWidth), Scale.y(startHeight+80), Scale.x(startWidth+60), Scale.y(startHeight+80+36));
		horsePosition[6] = new RectF(Scale.x(startWidth), Scale.y(startHeight+96), Scale.x(startWidth+60), Scale.y(startHeight+96+36));
		horsePosition[7] = new RectF(Scale.x(startWidth), Scale.y(startHeight+112), Scale.x(startWidth+60), Scale.y(startHeight+112+36));
		
	}
	
	/**
	 * Composites the player's horse onto one full-screen bitmap, layer by layer, so later layers
	 * cover earlier ones: breed, optional dirt, eye, back, legs, head under, hair, tail, head
	 * over.
	 */
	public void loadImages(){
		BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.race_outside_bg1);
		BMP_READY = mainControl.getBitmap(R.drawable.race_ready);
		BMP_flash = mainControl.getBitmap(R.drawable.camera_flash);
		
			horseImage[MY_HORSE] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
			Canvas tempCanvas = new Canvas(horseImage[MY_HORSE]);
			
			Bitmap BMP_EYE = mainControl.getBitmap(R.drawable.eye_layer);			
			Bitmap BMP_DIRT = mainControl.getBitmap(R.drawable.dirt_layer);			
			Bitmap BMP_HEAD_OVER;
			Bitmap BMP_HEAD_UNDER;
			
			// A Head_ID of -1 means no head item, so both head layers stay null and are skipped
			// below.
			if (Statistics.Head_ID > -1){
				BMP_HEAD_OVER = internalData.getHeadOverImage(Statistics.Head_ID);
				BMP_HEAD_UNDER = internalData.getHeadUnderImage(Statistics.Head_ID);
			}else{
				BMP_HEAD_OVER = null;
				BMP_HEAD_UNDER = null;
			}
			
			tempCanvas.drawBitmap(internalData.getBreedImage(Statistics.Breed_ID), null, BGRect, null);
			// The dirt layer is drawn only when horse_hygiene is above 30.
			if (Statistics.horse_hygiene > 30){
				tempCanvas.drawBitmap(BMP_DIRT, null, BGRect, null);
			}
			tempCanvas.drawBitmap(BMP_EYE, null, BGRect, null);
			System.gc();
			
			if (Statistics.Back_ID > -1){ tempCanvas.drawBitmap(internalData.getBackImage(Statistics.Back_ID), null, BGRect, null);}
			if (Statistics.Legs_ID > -1){ tempCanvas.drawBitmap(internalData.getLegsImage(Statistics.Legs_ID), null, BGRect, null);}
			
			if (Statistics.Head_ID > -1 && BMP_HEAD_UNDER != null){ tempCanvas.drawBitmap(BMP_HEAD_UNDER, null, BGRect, null);}
			
			tempCanvas.drawBitmap(internalData.getHairImage(Statistics.Hair_ID), null, BGRect, null);
			tempCanvas.drawBitmap(internalData.getTailImage(Statistics.Tail_ID), null, BGRect, null);
			if (Statistics.Head_ID > -1 && BMP_HEAD_OVER != null){ tempCanvas.drawBitmap(BMP_HEAD_OVER, null, BGRect, null);}
			
	}
	/**
	 * Fills the per-horse arrays and draws the seven opponent bitmaps on a new thread, so the
	 * ready screen keeps drawing; getCanvas waits for BMP_scoreboard before the race begins.
	 */
	public void generateHorses(){
		Thread t = new Thread(){
			public void run(){
				System.gc();
				Rect FullRect = new Rect();
				FullRect.left = Math.round(BGRect.left);
				FullRect.top = Math.round(BGRect.top);
				FullRect.right = Math.round(BGRect.right);
				FullRect.bottom =Math.round(BGRect.bottom);
				
				// Opponent bitmaps are only the size of one horse box, so each full-screen layer
				// is shrunk from FullRect into this rectangle.
				RectF smallRect = new RectF(Scale.x(0),Scale.y(0), horsePosition[0].width(), horsePosition[0].height());
				
				int prevQuality = mainControl.GraphicQuality;
				// GraphicQuality is shared and reads HIGH for the whole generation, then is restored.
				mainControl.GraphicQuality = mainControl.HIGH;
				for(int x=0; x < 8; x++){
					racePlace[x] = x;
					if (x == MY_HORSE){ // My horse is always number 7.
												
						horseName[x] = Statistics.horseName;
						horseLevel[x] = Statistics.Race_Skill_Level;
						horseSpeed[x] = Statistics.getSpeedTotal();
						horseStamina[x] = Statistics.getStaminaTotal();
						horseWeight[x] = Statistics.weight;

						// After 1000 races the player's speed gets a 10% bonus, rounded; for
						// example a speed of 250 becomes 250 + 25 = 275.
						if (Statistics.racesEntered >= 1000){  
							horseSpeed[x] += (int)(Math.round(horseSpeed[x]*0.1));
						}
						
					}else{// Get Other Horses
																
						System.gc();
						
						horseImage[x] = Bitmap.createBitmap(Math.round(smallRect.width()), Math.round(smallRect.height()), Bitmap.Config.ARGB_8888); 
						Canvas tempCanvas = new Canvas(horseImage[x]);
						
						horseName[x] = internalData.getRandomHorseName();
						// nextInt(9) gives 0 to 8, so levels span TrackLevel - 4 to TrackLevel +
						// 4; for TrackLevel 5 that is 1 to 9, before the cap below.
						horseLevel[x] = (rand.nextInt(9) + (TrackLevel - 4));  // set to be even with track level
						
						if (horseLevel[x] > Statistics.LEVEL_CAP){ horseLevel[x] = Statistics.LEVEL_CAP;}
						
						// maxAtt is the attribute budget that stamina and speed split between
						// them.
						int maxAtt = Statistics.getAttributeNormal(horseLevel[x]) * 2;
						
											
						// Horses on the level 65 track get an extra budget equal to twice the
						// normal attribute at the level cap.
						if (TrackLevel == 65){
							maxAtt += Statistics.getAttributeNormal(Statistics.LEVEL_CAP) * 2;
						}
						// The floor of 2 keeps the bound passed to nextInt at 1 or more, which
						// nextInt requires.
						if (maxAtt < 2){ maxAtt = 2;}
						// Stamina falls in 1 to maxAtt - 1 and speed takes the rest, so the two
						// always add up to maxAtt; with maxAtt 10, stamina 3 leaves speed 7.
						horseStamina[x] = (rand.nextInt(maxAtt-1)+1);
						horseSpeed[x] = (maxAtt - horseStamina[x]);
						
						// Weights range from 900 to 3999.
						horseWeight[x] = (rand.nextInt(3100)+900);
						
						int breedid = rand.nextInt(MaxBreedGen);
						int hairid = rand.nextInt(internalData.getUnlockedHairMax());
						int tailid = rand.nextInt(internalData.getUnlockedTailMax());
												
						int headid = -1;
						int backid = -1;
						int legsid = -1; 
						
						// Only opponents above level 3 can get items. Head items come when
						// nextInt(100) is over 30 (69 of 100 values), back items when it is over
						// 50 (49 of 100), legs items when it is over 70 (29 of 100), and each
						// becomes certain on tracks above level 10, 20 and 30 in turn.
						if (horseLevel[x] > 3){												
						
							if (rand.nextInt(100) > 30 || TrackLevel > 10){ 
								headid = internalData.getBestHead(true, horseLevel[x]);
							}
							if (rand.nextInt(100) > 50 || TrackLevel > 20){ 
								backid = internalData.getBestBack(true, horseLevel[x]);
							}							
							if (rand.nextInt(100) > 70 || TrackLevel > 30){ 
								legsid = internalData.getBestLegs(true, horseLevel[x]);
							}
						}
						
						
												
						Bitmap BMP_HEAD_OVER = null;
						Bitmap BMP_HEAD_UNDER = null;
						
						// Each item adds its speed and stamina to the opponent's base split and
						// adds its layer to the bitmap.
						if (headid > -1){ 
							horseSpeed[x] += internalData.getSpeed(internalData.HEAD_ID, headid); 
							horseStamina[x] += internalData.getStamina(internalData.HEAD_ID, headid);
							BMP_HEAD_OVER = internalData.getHeadOverImage(headid);
							BMP_HEAD_UNDER = internalData.getHeadUnderImage(headid);
						}
						
						System.gc();
						
						// Layer order matches loadImages so opponents stack the same way as the
						// player's horse.
						tempCanvas.drawBitmap(internalData.getBreedImage(breedid), FullRect, smallRect, null);	
						if (backid > -1){ 
							horseSpeed[x] += internalData.getSpeed(internalData.BACK_ID, backid); 
							horseStamina[x] += internalData.getStamina(internalData.BACK_ID, backid);
							tempCanvas.drawBitmap(internalData.getBackImage(backid), FullRect, smallRect, null);
						}
						if (legsid > -1){ 
							horseSpeed[x] += internalData.getSpeed(internalData.LEGS_ID, legsid); 
							horseStamina[x] += internalData.getStamina(internalData.LEGS_ID, legsid);
							tempCanvas.drawBitmap(internalData.getLegsImage(legsid), FullRect, smallRect, null);
						}
						if (BMP_HEAD_UNDER != null){ tempCanvas.drawBitmap(BMP_HEAD_UNDER, FullRect, smallRect, null);}
						
						tempCanvas.drawBitmap(internalData.getHairImage(hairid), FullRect, smallRect, null);
						tempCanvas.drawBitmap(internalData.getTailImage(tailid), FullRect, smallRect, null);
						
						if (BMP_HEAD_OVER != null){ tempCanvas.drawBitmap(BMP_HEAD_OVER, FullRect, smallRect, null);}
												
						
						System.gc();
						// End Horses

					}
				}
				
				
				// The background and scoreboard load only after the quality setting is restored,
				// and the scoreboard comes last so that its volatile write makes BMP_BG visible to
				// the drawing thread too.
				mainControl.GraphicQuality = prevQuality;
				
				BMP_BG = mainControl.getBitmap(R.drawable.racebg1);
				BMP_scoreboard = mainControl.getBitmap(R.drawable.racescore);
			}
		};
		t.start();
	}
	
	/**
	 * Drops every bitmap reference and replaces the horse image array so the images can be
	 * collected, then resets the race state.
	 */
	public void clearMemory(){
		// Clear Heap Memory
		BMP_BG = null;
		BMP_scoreboard = null;
		BMP_OUTSIDE_BG = null;
		BMP_READY = null;
		BMP_flash = null;
		BMP_trophy = null;
		BMP_RESULTS = null;

		// Horses
		horseImage = null;
		horseImage = new Bitmap[8];
		resetRace();
	}
	
	/**
	 * Sets the track name, length, level, number of breeds opponents may pick from and first-place
	 * prize shared by all instances; it must run before generateHorses reads them.
	 */
	public static void loadRace(String name, int length, int level, int maxbreeds, int basemoney){
		TrackName = name;
		TrackLength = length;
		TrackLevel = level;
		MaxBreedGen = maxbreeds;
		BaseMoneyPrize = basemoney;
	}
	
	/**
	 * Returns the race to its untapped state: stops the crowd sound, replaces the per-horse stat
	 * arrays, moves every horse back to the start x and sets countDown to 6 so the ready box shows
	 * again.
	 */
	public void resetRace(){
		PlayCrowd = false;
		sound.stopCrowd();
		
		// Horses 
		horseSpeed = new int[8];
		horseStamina = new int[8];
		horseWeight = new int[8];
		horseLevel = new int[8];
		horseName = new String[8];
		racePlace = new int[8];
		raceTime = new String[8];
		
		for(int x=0; x < 8; x++){
			// Only the x changes, so each horse keeps its own lane.
			horsePosition[x].offsetTo(Scale.x(start), horsePosition[x].top);
		}
	
		
		countDown = 6;
		startCount = 0;
		Ended = false;
		Started = false;
		Loaded = false;
		resultsPopup = true;
	}
	
	/**
	 * Before the race, the back button is tested first because it lies inside BGRect; any other
	 * tap on the screen starts loading and the countdown. After the race ends, back leaves and
	 * okay hides the results box.
	 */
	public void passTouch(float x, float y){	
		if (Started == false){
			if(BTN_back.contains(x, y)){ 
				sound.playMenuSound();
				mainControl.setCurrentMode(mainControl.MAP); 
			
			}else if(BGRect.contains(x, y)){
				sound.playMenuSound();
				mainCanvas.showDisplayText(true,"Loading Race...");
				generateHorses();
				BMP_READY = null;
				Started = true;
				Loaded = false;
				startCount = System.currentTimeMillis();
				// Setting 5 rather than 6 takes getCanvas off the ready box and into the
				// per-second countdown, counted from startCount.
				countDown = 5;
				sound.playCount();
			}
		}else{ // race has started
			if (Ended == true){
				if(BTN_back.contains(x, y)){ 
					mainControl.setCurrentMode(mainControl.MAP); 
					
				}else if(BTN_okay.contains(x, y)){
					resultsPopup = false;
				}
			}
		}
	}
		
	
	/**
	 * Returns the prize for a 0-based place as text with two decimals, or, when format is true, as
	 * the result of mainControl.convertMoney. First place gets BaseMoneyPrize, second and third
	 * get shares of it, and any other place gets 0.00.
	 */
	public String getPrizeMoney(boolean format, int place){
		
		double prizemoney = 0;
		
		if (place == 0){
			prizemoney = BaseMoneyPrize;
		
		}else if (place == 1){ // Get half of first place
			// Second place rounds half of the prize in hundreds; with BaseMoneyPrize 1000 that is
			// round(10 / 2) * 100 = 500, and with 100 it is round(0.5) * 100 = 100.
			prizemoney = Math.round(((BaseMoneyPrize / 100D) / 2)) * 100;
			
		}else if (place == 2){ // Get a fifth of first
			// Third place is a fifth of the prize without rounding; 1000 gives 200.
			prizemoney = (((BaseMoneyPrize / 100D) / 5)) * 100D;
			
		}
		
		
		
		
		DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
        setSymbols.setDecimalSeparator('.');
        setSymbols.setGroupingSeparator(',');
		// The pattern has no grouping and the separator is fixed to '.', so the text holds exactly
		// one dot and splitting on it gives whole and cent parts, for example 200.00 gives 200 and
		// 0.
		DecimalFormat df = new DecimalFormat("#0.00", setSymbols);
		String total = df.format(prizemoney);
		
		if (format == true){
			String[] money = total.split("\\.");
			int dollars = Integer.parseInt(money[0]);
			int cents = Integer.parseInt(money[1]);

			
			total = mainControl.convertMoney(dollars,cents);
		}
		
		
		return total;
	}

	/**
	 * Returns the seconds since lTime with two decimals and at least two whole digits; 3250 ms
	 * gives 03.25.
	 */
	public String getTimer(long lTime){
		double time = (System.currentTimeMillis() - lTime) / 1000D;		
		DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
        setSymbols.setDecimalSeparator('.');
        setSymbols.setGroupingSeparator(',');
		DecimalFormat df = new DecimalFormat("#00.00", setSymbols);		
		return df.format(time);
	}
	
	/**
	 * Ranks the horses by the left edge of their positions: the order in which the comparator
	 * returns horse indices becomes the place order, stored in racePlace, and myPlace records
	 * where index 7 lands.
	 */
	public void arrangePlace(){
		HashMap<Double, Double> map = new HashMap<Double, Double>();				
		ReverseValueComparator bvc =  new ReverseValueComparator(map);
		TreeMap<Double,Double> sorted_map = new TreeMap<Double,Double>(bvc);
	
		
		// Keys are horse indices stored as doubles and values are x positions, so the comparator
		// can sort the keys by value.
		for (int x=0; x < 8; x++){
			map.put((double)x,(double) horsePosition[x].left);
		}
		
		sorted_map.putAll(map);
		
		int[] temp = new int[8];
		int count = 0;
	
		for (Iterator<Double> it = sorted_map.keySet().iterator(); it.hasNext();){

			Double key = it.next();
	
		    temp[count] = key.intValue();
		    // count is the place being filled, so when the player's index comes out of the ordered
		    // keys, count is their 0-based place.
		    if (temp[count] == MY_HORSE){ myPlace = count;}
		    count++;
		}
		
		racePlace = temp;
	}
	
	/**
	 * start matches the starting x used in the constructor, end is the finish line x and walkoff
	 * is how far past the line a horse walks before it counts as done.
	 */
	int start = 430;
	int end = 0;
	int walkoff = -120;
	/**
	 * Called once per race frame from getCanvas. It moves each horse still left of the finish by a
	 * distance based on its race speed, walks finished horses off to the left, re-ranks everyone
	 * and, on the frame when all eight have walked off, saves the results exactly once.
	 */
	public void updatePositions(){
		// Dividing longs gives the whole seconds since the race started at lastTime.
		long time = (System.currentTimeMillis() - lastTime) / 1000;
		
		int endCount = 0;
		
		
		
		for(int x=0; x < 8; x++){
			if (horsePosition[x].left > end){
				
				
			    // The horse's x position over the track length is passed as the track fraction to
			    // getRaceSpeed, which scales stamina by it.
			    float ptrack = horsePosition[x].left / (float)TrackLength;
			    
				float s = getRaceSpeed(horseSpeed[x], horseStamina[x], ptrack, horseWeight[x]); // speed in m/s 	
				float d = time * s; // distance moved

				float percentOfTrack = d / (float)TrackLength;
				

						
				// The distance as a fraction of the track length is turned into a screen offset
				// over the start-to-end span; the horse moves left by it.
				float dx = (float)(start - end) * percentOfTrack;
				
				
				horsePosition[x].offset(-dx, 0);
				
				// The time is refreshed only while the horse is left of the finish, so it stays at
				// the value from the frame when the horse crossed.
				raceTime[x] = getTimer(lastTime);
				
				// A cheer plays on the frame in which a horse reaches or passes the finish.
				if (horsePosition[x].left <= end){ sound.playCheer();}
					
				
				
				
			}else{
				// Finished horses keep moving one scaled unit per frame, and only those past
				// walkoff add to endCount, which starts at zero each frame.
				if (horsePosition[x].left > walkoff){
					 horsePosition[x].offset(-Scale.x(1), 0); // Walk away
				}else{
					horsePosition[x].offset(-Scale.x(1), 0); // Walk away
					endCount++;
				}
			}
		}
		
		arrangePlace();
		
		// The Ended check makes the stats, prizes and trophies below run on a single frame only,
		// even though endCount stays at 8 on later calls.
		if (endCount >= 8 && Ended == false){
			Ended = true;
			sound.stopRace();
			PlayCrowd = true;
			Statistics.racesEntered++;
			
			mainControl.DB.saveAchievementData("RACECOMP",Statistics.racesEntered+"");
			
			// Unlock Trophy and Breeds
			if (myPlace+1 == 1){

				// Winning adds one to the trophy count of the matching track level (5, 15 up to
				// 65), saves the new count under that key and loads the trophy image shown on the
				// results screen.
				String key = "";
				String finalValue = "";
				
				if (TrackLevel == 5){ 
					key = "TROPHY1";
					finalValue = "" + (Statistics.trophy_1+1); Statistics.trophy_1++;
					BMP_trophy = mainControl.getBitmap(R.drawable.trophy1);
				}else if (TrackLevel == 15){ 
					key = "TROPHY2";
					finalValue = "" + (Statistics.trophy_2+1); Statistics.trophy_2++;
					BMP_trophy = mainControl.getBitmap(R.drawable.trophy2);
				}else if (TrackLevel == 25){ 
					key = "TROPHY3";
					finalValue = "" + (Statistics.trophy_3+1); Statistics.trophy_3++;
					BMP_trophy = mainControl.getBitmap(R.drawable.trophy3);
				}else if (TrackLevel == 35){ 
					key = "TROPHY4";
					finalValue = "" + (Statistics.trophy_4+1); Statistics.trophy_4++;
					BMP_trophy = mainControl.getBitmap(R.drawable.trophy4);
				}else if (TrackLevel == 45){ 
					key = "TROPHY5";
					finalValue = "" + (Statistics.trophy_5+1); Statistics.trophy_5++;
					BMP_trophy = mainControl.getBitmap(R.drawable.trophy5);
				}else if (TrackLevel == 55){ 
					key = "TROPHY6";
					finalValue = "" + (Statistics.trophy_6+1); Statistics.trophy_6++;
					BMP_trophy = mainControl.getBitmap(R.drawable.trophy6);
				}else if (TrackLevel == 65){ 
					key = "TROPHY7";
					finalValue = "" + (Statistics.trophy_7+1); Statistics.trophy_7++;
					BMP_trophy = mainControl.getBitmap(R.drawable.trophy7);
				}
				
				
				
				mainControl.DB.saveAchievementData(key,finalValue);
				
				
				
				
				// Unlock The Breeds.
				internalData.unlockBreeds(true);
				
				
				
				// A first place shows its own results background and unlocks breeds; other places
				// use the plain results background and no trophy.
				BMP_RESULTS = mainControl.getBitmap(R.drawable.race_score_first);
			}else{
				BMP_RESULTS = mainControl.getBitmap(R.drawable.race_score_results);
			}
			
			// Penalties are applied after every race, whatever the place.
			Statistics.applyPenalties(true, Statistics.Race_Skill_Level, TrackLevel);
			
			// Only the top three places get money; the unformatted prize text is split on its
			// single dot into dollars and cents for addmoney.
			if (myPlace+1 <= 3){
				String[] money = getPrizeMoney(false,myPlace).split("\\.");
				int dollars = Integer.parseInt(money[0]);
				int cents = Integer.parseInt(money[1]);
				mainControl.addmoney(dollars, cents);
				sound.playSell();
			}
			
			// A prize record is saved for every finish, with the 1-based place.
			mainControl.DB.addPrize(Statistics.Horse_ID, internalData.RACE, TrackLevel,myPlace+1);
			Statistics.PrizesTotal++;
		}
	}
	
	

	/**
	 * Returns how much weight lowers a stat. Speed loses a share when weight is above
	 * HEALTHY_WEIGHT, stamina loses a share when it is below, and the other direction gives 0.
	 */
	public int getWeightPenalty(int weight, boolean GetSpeed, int value){
		
		float num;
		
		// num is the signed fraction off HEALTHY_WEIGHT; for speed, a horse 10% heavier gives num
		// -0.1.
		if (GetSpeed){
			float diff = Statistics.HEALTHY_WEIGHT - weight;
			num = diff / Statistics.HEALTHY_WEIGHT;
		}else{ // It will return stamina
	
			float diff = weight - Statistics.HEALTHY_WEIGHT;
			num = diff / Statistics.HEALTHY_WEIGHT;
		}
		
		// Positive fractions are cut to zero, so being lighter never raises speed and being
		// heavier never raises stamina.
		if (num > 0){ num = 0;}
		
		// The negative fraction times the stat is flipped to a positive penalty; value 200 with
		// num -0.1 gives round(-20) * -1 = 20.
		return Math.round(value * num) * -1;
	}
	
	
	/**
	 * Returns speed in m/s. The base is effective speed divided by 10. When stamina scaled by
	 * trackPercent falls below effective speed, the base is multiplied by that ratio, never by
	 * less than 0.2, and the result never drops below 0.01. Example: speed 100, stamina 60,
	 * trackPercent 0.5 and weight 2600 give effectiveSpeed 100, effectiveStamina 30, pvar 0.3 and
	 * a result of 10 × 0.3 = 3.
	 */
	public float getRaceSpeed(int speed, int stamina, float trackPercent, int weight){
		// The speed and stamina penalties come from the same weight but apply in opposite
		// directions, so at most one of them is above zero.
		int pSpeed = getWeightPenalty(weight, true,speed);
		int pStamina = getWeightPenalty(weight, false,stamina);
		
		float xvar = 10;
		
		int effectiveSpeed = speed - pSpeed;
		
		int effectiveStamina = Math.round((stamina - pStamina) * trackPercent);
		// Both are kept at 1 or more so the ratio below never divides by zero or goes to zero.
		if (effectiveSpeed < 1){effectiveSpeed = 1;}
		if (effectiveStamina < 1){effectiveStamina = 1;}
		
		
		// Stamina grows with trackPercent, so the ratio changes as the horse moves.
		float pvar = (float) effectiveStamina / (float) effectiveSpeed; // 1 is the peak
		
		float RS = (float)effectiveSpeed / xvar ; 
		
		if (pvar < 1){
			if (pvar <= 0.2D){
				RS *= 0.2D;
			}else{
				RS *= pvar;
			}
			
		}
		
		// The floor keeps every horse moving a little on each frame.
		if (RS < 0.01D){ RS = 0.01F;}
	
		return RS;
	}
	
	
	/**
	 * Sets the name colour for a scoreboard row: light purple for the player's horse, white for
	 * opponents.
	 */
	public void checkUserColor(int id){
		if (id == MY_HORSE){
			paint.setColor(Color.argb(255,200,155,255));
		}else{
			paint.setColor(Color.argb(255,255,255,255));
		}
	}
	
	int width;
	int height;
	
	
	
	/**
	 * Draws one frame for the current state and returns the same canvas. It also drives the
	 * countdown, the start of the race, the race updates and the looping sounds, so it has to be
	 * called every frame for the race to move.
	 */
	public Canvas getCanvas(Canvas canvas){
		canvas.drawColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		// The ready scene stays up through the countdown and while the horses are still being
		// generated.
		if (Started == false || Loaded == false){ // show ready screen
			canvas.drawBitmap(BMP_OUTSIDE_BG, null, BGRect, null);
			canvas.drawBitmap(horseImage[MY_HORSE], null, BGRectMoved, null);
			// Ten camera flashes are drawn each frame at random spots in the top band, so they
			// flicker from frame to frame.
			for(int x=0; x < 10; x++){
				int randLeft = rand.nextInt(width);
				int randTop = rand.nextInt(Math.round(Scale.y(25)));
				
				RectF flash = new RectF(randLeft,randTop,randLeft+Scale.x(9),randTop+Scale.y(10));
				canvas.drawBitmap(BMP_flash, null, flash, null);
			}
			
			PlayCrowd = true;
			
			if (countDown == 6){
				canvas.drawBitmap(BMP_READY, null, BOX_ready, null);
				
			}else{
				 
				// Each time more than a second has passed, the count drops by one and a count
				// sound plays while it is still above zero.
				if (System.currentTimeMillis() - startCount> 1000){
					if (countDown > 0){ sound.playCount(); }
					startCount = System.currentTimeMillis();
					countDown--;
				}
				
				
				// countDown keeps falling below -1 while the background thread is still working,
				// and this branch keeps checking until the scoreboard exists.
				if (countDown <= -1){	
					
					// The race starts only once generation has finished; lastTime becomes the
					// race's zero for movement and times.
					if (BMP_scoreboard != null){
						PlayCrowd = false;
						sound.stopCrowd();
						
						// Horse Racing Starts Here
						Loaded = true;
						lastTime = System.currentTimeMillis();
						sound.playRace();
						soundlastTime = System.currentTimeMillis();
						
						
					}
					
				}else if (countDown > 0){
					paint.setFakeBoldText(true);
					paint.setTextSize(Scale.font(60));
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(8);
					paint.setColor(Color.argb(175,110,91,65));
					canvas.drawText(countDown + "", Scale.x(225), Scale.y(200), paint);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.argb(230,255,255,255));
					canvas.drawText(countDown + "", Scale.x(225), Scale.y(200), paint);
					paint.setFakeBoldText(false);
				}
			}
			canvas.drawBitmap(mainCanvas.BMP_BACK, null, BTN_back, null);
		}else if (Loaded == true && Ended == false){ // start race
			// The race sound is restarted every 14760 ms while the race runs.
			if (System.currentTimeMillis() - soundlastTime > 14760){
				sound.playRace();
				soundlastTime = System.currentTimeMillis();
			}
			
			canvas.drawBitmap(BMP_BG, null, BGRect, null);
			canvas.drawBitmap(BMP_scoreboard, null, BGRect, null);
			
			// Place labels
			paint.setTextSize(Scale.font(11));
			paint.setFakeBoldText(true);
			paint.setColor(Color.argb(255,220,190,30));
			canvas.drawText("1st", Scale.x(15), Scale.y(34), paint);
			canvas.drawText("2nd", Scale.x(15), Scale.y(68), paint);
			canvas.drawText("3rd", Scale.x(15), Scale.y(102), paint);
			canvas.drawText("4th", Scale.x(15), Scale.y(136), paint);
			canvas.drawText("5th", Scale.x(250), Scale.y(34), paint);
			canvas.drawText("6th", Scale.x(250), Scale.y(68), paint);
			canvas.drawText("7th", Scale.x(250), Scale.y(102), paint);
			canvas.drawText("8th", Scale.x(250), Scale.y(136), paint);
			paint.setFakeBoldText(false);
			
			
			paint.setTextSize(Scale.font(8));
			paint.setColor(Color.argb(255,245,245,245));
			// Each scoreboard row shows the horse now in that place, looked up through racePlace,
			// so rows change as horses overtake.
			canvas.drawText("Speed "+horseSpeed[racePlace[0]]+"  Stamina "+horseStamina[racePlace[0]]+ "   Weight " + horseWeight[racePlace[0]] + " lbs", Scale.x(51), Scale.y(44), paint);
			canvas.drawText("Speed "+horseSpeed[racePlace[1]]+"  Stamina "+horseStamina[racePlace[1]]+ "   Weight " + horseWeight[racePlace[1]] + " lbs", Scale.x(51), Scale.y(78), paint);
			canvas.drawText("Speed "+horseSpeed[racePlace[2]]+"  Stamina "+horseStamina[racePlace[2]]+ "   Weight " + horseWeight[racePlace[2]] + " lbs", Scale.x(51), Scale.y(112), paint);
			canvas.drawText("Speed "+horseSpeed[racePlace[3]]+"  Stamina "+horseStamina[racePlace[3]]+ "   Weight " + horseWeight[racePlace[3]] + " lbs", Scale.x(51), Scale.y(146), paint);
			canvas.drawText("Speed "+horseSpeed[racePlace[4]]+"  Stamina "+horseStamina[racePlace[4]]+ "   Weight " + horseWeight[racePlace[4]] + " lbs", Scale.x(285), Scale.y(44), paint);
			canvas.drawText("Speed "+horseSpeed[racePlace[5]]+"  Stamina "+horseStamina[racePlace[5]]+ "   Weight " + horseWeight[racePlace[5]] + " lbs", Scale.x(285), Scale.y(78), paint);
			canvas.drawText("Speed "+horseSpeed[racePlace[6]]+"  Stamina "+horseStamina[racePlace[6]]+ "   Weight " + horseWeight[racePlace[6]] + " lbs", Scale.x(285), Scale.y(112), paint);
			canvas.drawText("Speed "+horseSpeed[racePlace[7]]+"  Stamina "+horseStamina[racePlace[7]]+ "   Weight " + horseWeight[racePlace[7]] + " lbs", Scale.x(285), Scale.y(146), paint);
			
			paint.setTextSize(Scale.font(11));
			// The colour is set before each name so the player's row stands out wherever it sits.
			checkUserColor(racePlace[0]);
			canvas.drawText("Level "+horseLevel[racePlace[0]]+ " - " + horseName[racePlace[0]], Scale.x(51), Scale.y(34), paint);
			checkUserColor(racePlace[1]);
			canvas.drawText("Level "+horseLevel[racePlace[1]]+ " - " + horseName[racePlace[1]], Scale.x(51), Scale.y(68), paint);
			checkUserColor(racePlace[2]);
			canvas.drawText("Level "+horseLevel[racePlace[2]]+ " - " + horseName[racePlace[2]], Scale.x(51), Scale.y(102), paint);
			checkUserColor(racePlace[3]);
			canvas.drawText("Level "+horseLevel[racePlace[3]]+ " - " + horseName[racePlace[3]], Scale.x(51), Scale.y(136), paint);
			checkUserColor(racePlace[4]);
			canvas.drawText("Level "+horseLevel[racePlace[4]]+ " - " + horseName[racePlace[4]], Scale.x(285), Scale.y(34), paint);
			checkUserColor(racePlace[5]);
			canvas.drawText("Level "+horseLevel[racePlace[5]]+ " - " + horseName[racePlace[5]], Scale.x(285), Scale.y(68), paint);
			checkUserColor(racePlace[6]);
			canvas.drawText("Level "+horseLevel[racePlace[6]]+ " - " + horseName[racePlace[6]], Scale.x(285), Scale.y(102), paint);
			checkUserColor(racePlace[7]);
			canvas.drawText("Level "+horseLevel[racePlace[7]]+ " - " + horseName[racePlace[7]], Scale.x(285), Scale.y(136), paint);
			
			paint.setTextSize(Scale.font(10));
			// A time shows only once the horse in that place is past the finish; until then the
			// row shows a dashed blank.
			if (horsePosition[racePlace[0]].left < end){
				paint.setColor(colors[0]);
				canvas.drawText(""+raceTime[racePlace[0]], Scale.x(15), Scale.y(44), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(15), Scale.y(44), paint);
			}
			if (horsePosition[racePlace[1]].left < end){
				paint.setColor(colors[1]);
				canvas.drawText(""+raceTime[racePlace[1]], Scale.x(15), Scale.y(79), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(15), Scale.y(79), paint);
			}
			if (horsePosition[racePlace[2]].left < end){
				paint.setColor(colors[2]);
				canvas.drawText(""+raceTime[racePlace[2]], Scale.x(15), Scale.y(113), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(15), Scale.y(113), paint);
			}
			if (horsePosition[racePlace[3]].left < end){
				paint.setColor(colors[3]);
				canvas.drawText(""+raceTime[racePlace[3]], Scale.x(15), Scale.y(147), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(15), Scale.y(147), paint);
			}
			if (horsePosition[racePlace[4]].left < end){
				paint.setColor(colors[4]);
				canvas.drawText(""+raceTime[racePlace[4]], Scale.x(250), Scale.y(44), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(250), Scale.y(44), paint);
			}
			if (horsePosition[racePlace[5]].left < end){
				paint.setColor(colors[5]);
				canvas.drawText(""+raceTime[racePlace[5]], Scale.x(250), Scale.y(79), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(250), Scale.y(79), paint);
			}
			if (horsePosition[racePlace[6]].left < end){
				paint.setColor(colors[6]);
				canvas.drawText(""+raceTime[racePlace[6]], Scale.x(250), Scale.y(113), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(250), Scale.y(113), paint);
			}
			if (horsePosition[racePlace[7]].left < end){
				paint.setColor(colors[7]);
				canvas.drawText(""+raceTime[racePlace[7]], Scale.x(250), Scale.y(147), paint);
			}else{
				paint.setColor(Color.argb(200,200,200,200));
				canvas.drawText("-- . --", Scale.x(250), Scale.y(147), paint);
			}
			
			// Draw Racing Horses
			canvas.drawBitmap(horseImage[0], null, horsePosition[0], null);
			canvas.drawBitmap(horseImage[1], null, horsePosition[1], null);
			canvas.drawBitmap(horseImage[2], null, horsePosition[2], null);
			canvas.drawBitmap(horseImage[3], null, horsePosition[3], null);
			canvas.drawBitmap(horseImage[4], null, horsePosition[4], null);
			canvas.drawBitmap(horseImage[5], null, horsePosition[5], null);
			canvas.drawBitmap(horseImage[6], null, horsePosition[6], null);
			canvas.drawBitmap(horseImage[7], null, horsePosition[7], null);
			
			
			// Positions move after the horses are drawn, so each frame shows where they were at
			// the end of the previous update.
			updatePositions();
			
			// Info next to the scoreboard
			paint.setTextSize(Scale.font(11));
			paint.setColor(Color.argb(255,170,180,200));
			canvas.drawText("Timer: "+getTimer(lastTime), Scale.x(10), Scale.y(14), paint);
			canvas.drawText("Track Length: "+TrackLength+"m", Scale.x(245), Scale.y(14), paint);
			
			
			
		}else if (Ended == true){
			canvas.drawBitmap(BMP_OUTSIDE_BG, null, BGRect, null);
			canvas.drawBitmap(horseImage[MY_HORSE], null, BGRectMoved, null);
			for(int x=0; x < 10; x++){
				int randLeft = rand.nextInt(width);
				int randTop = rand.nextInt(Math.round(Scale.y(25)));
				
				RectF flash = new RectF(randLeft,randTop,randLeft+Scale.x(9),randTop+Scale.y(10));
				canvas.drawBitmap(BMP_flash, null, flash, null);
			}
			
			// The results box shows the player's 1-based place with an ordinal suffix, the prize
			// line for places 1 to 3 and the trophy if one was won.
			if (resultsPopup == true){
				canvas.drawBitmap(BMP_RESULTS, null, BGRect, null);
				
				String place = "";
				if ((myPlace+1) == 1){ place = (myPlace+1)+"st";}
				else if ((myPlace+1) == 2){ place = (myPlace+1)+"nd";}
				else if ((myPlace+1) == 3){ place = (myPlace+1)+"rd";}
				else{ place = (myPlace+1)+"th";}
				
				text_paint.setTextSize(Scale.font(14));
				text_paint.setAntiAlias(true);
				text_paint.setColor(Color.argb(255, 230, 230, 230));
				text_paint.setFakeBoldText(true);
				
				
				
				// The text is laid out in a 240-unit-wide centred block, so the canvas is moved to
				// the block's corner and restored after drawing.
				canvas.save();
				canvas.translate(Scale.x(115), Scale.y(135));
				if ((myPlace+1) <= 3){
					alignedText = new StaticLayout(horseName[MY_HORSE]+" came in "+place+"\n"+"You have earnt $"+getPrizeMoney(true,myPlace), text_paint, (int)Scale.x(240),Layout.Alignment.ALIGN_CENTER,1.3f,0.0f,false);
				}else{
					alignedText = new StaticLayout(horseName[MY_HORSE]+" came in "+place+"\n", text_paint, (int)Scale.x(240),Layout.Alignment.ALIGN_CENTER,1.3f,0.0f,false);
				}
				
				alignedText.draw(canvas);	
				canvas.restore();
				text_paint.setFakeBoldText(false);
				
				paint.setTextSize(Scale.font(12));
				paint.setColor(Color.argb(150,255,255,255));
				canvas.drawText("A prize has been sent to your Stable", Scale.x(148), Scale.y(240), paint);
				
				if (BMP_trophy != null){
					canvas.drawBitmap(BMP_trophy, null, BOX_trophy, null);
				}
			}
			canvas.drawBitmap(mainCanvas.BMP_BACK, null, BTN_back, null);
		}
		
		// While the crowd flag is set, in the ready and results scenes, the crowd sound repeats
		// every 15741 ms.
		if (PlayCrowd == true && System.currentTimeMillis() - crowdlastTime >= 15741){
			sound.playCrowd();
			crowdlastTime = System.currentTimeMillis();
		}
		
		return canvas;
	}
}

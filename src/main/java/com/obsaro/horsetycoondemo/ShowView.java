/*
 * Runs a horse show screen: it lays out fixed rectangles, composes mirrored bitmaps for the
 * player's horse and, on a background thread, seven random rivals, then plays up to four knockout
 * rounds. In each round every horse still in walks on, stands while a judge bar fills, and the
 * field is re-ranked. getCanvas is the per-frame driver: it ticks the countdown and calls
 * updatePositions for the walk, which scores horses through getImpression and, at a round's end,
 * calls arrangePlace and settles eliminations, trophies and prizes. passTouch moves between phases
 * through the shared Started, Loaded and Ended flags and countDown. loadImages must run before the
 * first frame and before generateHorses.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeMap;

public class ShowView
{
	
	public static String ShowName = "Tycoon Beauties"; //Name of the show to be loaded
	/**
	 * With 100, an effective score of 45 gives 45 percent; 50 would turn the same score into 90.
	 */
	public static int JudgeLevel = 100; //Divisor applied when turning scores into an impression percentage
	/**
	 * Also picks the background set, the trophy and the rival level range ShowLevel-4 to
	 * ShowLevel+4; loadImages and the trophy code only match 5, 15, 25, 35, 45, 55 and 65.
	 */
	public static int ShowLevel = 5; //The level range of horses that will be competing
	/**
	 * Rival breed ids are drawn from 0 to MaxBreedGen-1, so it must be at least 1 or nextInt
	 * throws.
	 */
	public static int MaxBreedGen = 5; //How many breeds activates for this show
	/**
	 * Second place gets half of this rounded to whole hundreds and third a fifth of it; see
	 * getPrizeMoney.
	 */
	public static int BaseMoneyPrize = 100; //Prize for first place
	private Random rand = new Random();
	
	private Bitmap BMP_READY;
	private Bitmap BMP_RESULTS;
	/**
	 * Written last by the generation thread, so a non-null value is the signal getCanvas waits for
	 * before judging starts; because it is volatile, a reader that sees it also sees the horse
	 * arrays written before it.
	 */
	private volatile Bitmap BMP_scoreboard;
	private Bitmap BMP_trophy;
	/**
	 * Milliseconds each horse stands still after walking in, while the judge bar and labels are
	 * drawn; walking resumes once lastTime is this old.
	 */
	private final int PAUSE_TIME = 3000;
	private Bitmap BMP_OUTSIDE_BG_SLOW;
	private Bitmap BMP_OUTSIDE_BG;
	/**
	 * Walk scroll position, stepped down by 30 per frame from 0 until it passes -500.
	 */
	private int offset = 0;
	/**
	 * Started is set by the first tap and stays set until resetShow; Loaded is set once both the
	 * countdown and horse generation are done; Ended marks the scoreboard phase between rounds.
	 */
	private boolean Started = false;
	private boolean Ended = false;
	private boolean Loaded = false;
	private Paint paint = new Paint();
	private TextPaint text_paint = new TextPaint();
	private StaticLayout alignedText;
	/**
	 * Time the current horse stopped walking; frames within PAUSE_TIME of it show the judge bar
	 * instead of moving.
	 */
	private long lastTime;
	private Matrix matrix = new Matrix();
	private Matrix matrixMirrorY;
	/**
	 * 6 means waiting for the first tap with the ready image shown, 5 to 1 are drawn as the count,
	 * 0 is a blank second, and -1 or less lets judging start once the horses exist.
	 */
	private int countDown = 6;
	/**
	 * Time of the last countdown tick, or of the tap that started it.
	 */
	private long startCount = 0;
	/**
	 * While true, the scoreboard is covered by the results popup and only BTN_okay reacts.
	 */
	private boolean resultsPopup = true;
	private Bitmap[] horseImage = new Bitmap[8]; //Only 8 horses can be in a show at a time
	private int[] horseAppearance = new int[8]; //Determines the amount of impressions the judges have of you
	private int[] horseObedience = new int[8];
	private int[] horseHygiene = new int[8];
	private int[] horseLevel = new int[8];
	private String[] horseName = new String[8];
	private int[] horseImpression = new int[8]; //The active impression (modified with hygiene and other factors)
	private int[] horseImpressionChange = new int[8]; //The smoothed active impression that creeps up to destination level
	/**
	 * Slot indices in placing order: showPlace[0] is the slot ranked first by the last
	 * arrangePlace.
	 */
	private int[] showPlace = new int[8];
	private boolean[] horseOut = new boolean[8]; // Determines if the horse is in (false) or out (true) of the show
	/**
	 * Zero-based placing of the player's slot within showPlace, written by arrangePlace.
	 */
	private int myPlace = 7;
	/**
	 * Slot 0 to 6 holding the player's horse, chosen in loadImages; slot 7 always holds a rival.
	 */
	private int myHorsePlace = 7;
	private int currentHorse = 0; //The horse number currently being judged
	/**
	 * How many horses have been brought on this round; once it passes the round's field size, the
	 * round ends.
	 */
	private int countHorse = 0;
	/**
	 * Slot of the horse walking off, drawn in WalkingRectA.
	 */
	private int lastHorse = 0;
	/**
	 * Runs 1 to 4 and only advances when the player's horse survives a round.
	 */
	private int currentRound = 1;
	
	/**
	 * Screen size in pixels, used for the full-screen rects and every horse bitmap.
	 */
	int width;
	int height;
	
	private RectF BTN_back;
	private RectF BOX_ready;
	private RectF BTN_okay;
	private RectF BOX_trophy;
	private RectF BGRect;
	private RectF BGRectReverse;
	private RectF BOX_JI;
	private RectF resultSlot1;
	private RectF resultSlot2;
	private RectF resultSlot3;
	private RectF resultSlot4;
	private RectF resultSlot5;
	private RectF resultSlot6;
	private RectF resultSlot7;
	private RectF resultSlot8;
	private RectF BTN_continue;
	/**
	 * Rect A carries the horse leaving and rect B, one screen width to its right, the horse
	 * arriving; both scroll left together during a walk.
	 */
	private RectF WalkingRectA;
	private RectF WalkingRectB;
	
	
	public ShowView(int w, int h)
	{
		width = w;
		height = h;
		
		// All layout rects are built once here from Scale coordinates; passTouch hit-tests these
		// same objects.
		BTN_back = new RectF(Scale.x(2), Scale.y(275), Scale.x(102), Scale.y(315));
		BOX_ready = new RectF(Scale.x(167), Scale.y(137), Scale.x(302), Scale.y(237));
		BTN_okay = new RectF(Scale.x(300), Scale.y(240), Scale.x(390), Scale.y(280));
		BOX_trophy = new RectF(Scale.x(320), Scale.y(185), Scale.x(375), Scale.y(245));
		BGRect = new RectF(0,0,width,height);
		// The mirror matrix maps x to -x, so this rect, lying left of the origin, lands inside the
		// horse bitmap flipped horizontally and shifted right by Scale.x(60); whatever passes the
		// right edge is cut off.
		BGRectReverse = new RectF(-width-Scale.x(60),0,-Scale.x(60),height);
		BOX_JI = new RectF(Scale.x(10), height-Scale.y(45), width-Scale.x(10), height-Scale.y(10));
		
		//Scoreboard Slots
		float top = Scale.y(10);
		float left = Scale.x(7);
		float xsize = Scale.x(231);
		float ysize = Scale.y(57);
		float gap = Scale.y(5);
		// Two columns of four: slots 1 to 4 stack down the left column and 5 to 8 down the right,
		// each ysize tall. Slot 2, for example, spans top+ysize+gap to top+2*ysize+gap, directly
		// under slot 1, and the same gap separates the columns.
		resultSlot1 = new RectF(left,top,left+xsize,top+(1*ysize));
		resultSlot2 = new RectF(left,top+(1*ysize)+(1*gap),left+xsize,top+(2*ysize)+(1*gap));
		resultSlot3 = new RectF(left,top+(2*ysize)+(2*gap),left+xsize,top+(3*ysize)+(2*gap));
		resultSlot4 = new RectF(left,top+(3*ysize)+(3*gap),left+xsize,top+(4*ysize)+(3*gap));
		resultSlot5 = new RectF(left+xsize+gap,top,(2*xsize)+left+gap,top+(1*ysize));
		resultSlot6 = new RectF(left+xsize+gap,top+(1*ysize)+(1*gap),(2*xsize)+left+gap,top+(2*ysize)+(1*gap));
		resultSlot7 = new RectF(left+xsize+gap,top+(2*ysize)+(2*gap),(2*xsize)+left+gap,top+(3*ysize)+(2*gap));
		resultSlot8 = new RectF(left+xsize+gap,top+(3*ysize)+(3*gap),(2*xsize)+left+gap,top+(4*ysize)+(3*gap));
		
		BTN_continue = new RectF(Scale.x(130), Scale.y(260), Scale.x(350), Scale.y(312));
		
		// Both start as the full screen, so the first horse fills it before any walk; they share
		// BGRect until updatePositions replaces them with new rects.
		WalkingRectA = BGRect;
		WalkingRectB = BGRect;
		
		for(int x=0;x<8;x++)
		{
			horseOut[x] = false;
		}
		
		// Called only here; each call composes another flip onto matrix, so a second call would
		// undo the mirroring.
		initMirrorMatrix();
	}
	
	/**
	 * Must run before the first getCanvas frame, which draws BMP_OUTSIDE_BG_SLOW, and before
	 * generateHorses, which skips the slot chosen here. It picks the background pair for
	 * ShowLevel, picks the player's slot and composes the player's horse into a fresh screen-sized
	 * bitmap.
	 */
	public void loadImages()
	{
		//Level range is rounded to the nearest 10, +5
		if(ShowLevel==5)
		{
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_1);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_1);
		}
		else if(ShowLevel==15)
		{
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_2);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_2);
		}
		else if(ShowLevel==25)
		{
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_3);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_3);
		}
		else if(ShowLevel==35)
		{
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_4);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_4);
		}
		else if(ShowLevel==45)
		{
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_5);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_5);
		}
		else if(ShowLevel==55)
		{
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_6);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_6);
		}
		else if(ShowLevel==65)
		{
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_7);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_7);
		}
		else 
		{
			// Any ShowLevel other than the seven listed falls back to the first set.
			BMP_OUTSIDE_BG_SLOW = mainControl.getBitmap(R.drawable.show_bg_slow_1);
			BMP_OUTSIDE_BG = mainControl.getBitmap(R.drawable.show_bg_1);
		}
		
		
		BMP_READY = mainControl.getBitmap(R.drawable.race_ready);
		
		// nextInt(7) yields 0 to 6, so the player never gets slot 7.
		myHorsePlace = rand.nextInt(7);
		// The horse is painted through the mirrored matrix, so every layer comes out flipped like
		// the rivals' layers.
		horseImage[myHorsePlace] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(horseImage[myHorsePlace]);
		tempCanvas.setMatrix(matrix);
		
		//Compose the player's horse from its layers
		Bitmap BMP_EYE;
		Bitmap BMP_DIRT;
		Bitmap BMP_HEAD_OVER;
		Bitmap BMP_HEAD_UNDER;
		
		BMP_EYE = mainControl.getBitmap(R.drawable.eye_layer);
		BMP_DIRT = mainControl.getBitmap(R.drawable.dirt_layer);
		
		// A head id of -1 means no head item; both head images are fetched here because one goes
		// under the hair and one over it.
		if(Statistics.Head_ID>-1)
		{
			BMP_HEAD_OVER = internalData.getHeadOverImage(Statistics.Head_ID);
			BMP_HEAD_UNDER = internalData.getHeadUnderImage(Statistics.Head_ID);
		}
		else
		{
			BMP_HEAD_OVER = null;
			BMP_HEAD_UNDER = null;
		}
		
		// Layers stack from the breed body up, and each draw covers the ones before it, so this
		// order decides what shows.
		tempCanvas.drawBitmap(internalData.getBreedImage(Statistics.Breed_ID), null, BGRectReverse,null);
		
		//Draw dirt
		if(Statistics.horse_hygiene>30)
		{
			// horse_hygiene above 30 counts as dirty; for values 0 to 100, generateHorses turns it
			// into a hygiene of 100 minus it, so this matches a hygiene score below 70.
			tempCanvas.drawBitmap(BMP_DIRT, null, BGRectReverse, null);
		}
		
		tempCanvas.drawBitmap(BMP_EYE, null, BGRectReverse, null);

		// Back and legs items are drawn only for ids above -1.
		if(Statistics.Back_ID>-1)
		{
			tempCanvas.drawBitmap(internalData.getBackImage(Statistics.Back_ID), null, BGRectReverse,null);
		}
		
		if(Statistics.Legs_ID>-1)
		{
			tempCanvas.drawBitmap(internalData.getLegsImage(Statistics.Legs_ID), null, BGRectReverse, null);
		}
		
		//Important, below hair
		if(Statistics.Head_ID>-1 && BMP_HEAD_UNDER!=null)
		{
			tempCanvas.drawBitmap(BMP_HEAD_UNDER, null, BGRectReverse, null);
		}
		
		tempCanvas.drawBitmap(internalData.getHairImage(Statistics.Hair_ID), null, BGRectReverse, null);
		
		//Important, above hair
		tempCanvas.drawBitmap(internalData.getTailImage(Statistics.Tail_ID), null, BGRectReverse, null);
		if(Statistics.Head_ID>-1 && BMP_HEAD_OVER!=null)
		{
			tempCanvas.drawBitmap(BMP_HEAD_OVER, null, BGRectReverse, null);
		}
	}
	
	/**
	 * The array is a row-major 3x3 matrix that negates x and keeps y, and it is composed onto the
	 * initially identity matrix.
	 */
	private void initMirrorMatrix()
	{
	    //MIRROR FLIP IMAGE
	    matrixMirrorY = new Matrix();
	    float[] mirrorY = { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
	    matrixMirrorY.setValues(mirrorY);
	
	    matrix.postConcat(matrixMirrorY);
	}
	
	/**
	 * Starts a background thread and returns at once; the only sign that it has finished is
	 * BMP_scoreboard turning non-null, which getCanvas checks before judging. It fills all eight
	 * stat slots, copying the player's figures into myHorsePlace and rolling random rivals with
	 * composed bitmaps for the rest.
	 */
	public void generateHorses()
	{
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				System.gc();
				for(int x=0;x<8;x++)
				{
					// Placing starts as plain slot order until the first arrangePlace.
					showPlace[x] = x;
					if(x==myHorsePlace)
					{
						horseName[x] = Statistics.horseName;
						horseLevel[x] = Statistics.Show_Skill_Level;
						horseAppearance[x] = Statistics.getAppearanceTotal();
						horseObedience[x] = Statistics.getObedienceTotal();
						// Flips the stored value into a hygiene percent; a horse_hygiene of 20
						// gives 80.
						horseHygiene[x] = Math.abs(Statistics.horse_hygiene-100);
						// A 10 percent appearance bonus, rounded: appearance 85 gains round(8.5) =
						// 9 and becomes 94.
						if(Statistics.showsEntered>=1000)
						{
							horseAppearance[x] += Math.round(horseAppearance[x]*0.1);
						}
					}
					else
					{	
						System.gc();
						
						horseImage[x] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
						Canvas tempCanvas = new Canvas(horseImage[x]);
						tempCanvas.setMatrix(matrix);
						
						horseName[x] = internalData.getRandomHorseName();
						// Level range is ShowLevel-4 to ShowLevel+4; at ShowLevel 15 that is 11 to
						// 19, then capped.
						horseLevel[x] = rand.nextInt(9) + (ShowLevel-4);
						if(horseLevel[x] > Statistics.LEVEL_CAP)
						{
							horseLevel[x] = Statistics.LEVEL_CAP; //Cap it.
						}
						// Obedience and appearance split a budget of twice the normal attribute
						// for the level; at ShowLevel 65 the budget also gains twice the normal
						// value at the level cap. The floor of 2 keeps the nextInt bound below at
						// 1 or more.
						int maxAtt = Statistics.getAttributeNormal(horseLevel[x]) * 2;
						if(ShowLevel==65)
						{
							maxAtt+=Statistics.getAttributeNormal(Statistics.LEVEL_CAP)*2;
						}
						if(maxAtt<2)maxAtt=2;
						// Obedience is 1 to maxAtt-1 and appearance takes the rest, so both are at
						// least 1 and they sum to maxAtt; with maxAtt 40, an obedience of 12
						// leaves appearance 28.
						horseObedience[x] = rand.nextInt(maxAtt-1)+1;
						horseAppearance[x] = maxAtt - horseObedience[x];
						// Rolls of 31 to 99, 69 out of 100, give full hygiene; otherwise hygiene
						// is random from 0 to 99.
						int hyg = rand.nextInt(100);
						if(hyg>30)
						{
							horseHygiene[x] = 100;
						}
						else
						{
							horseHygiene[x] = rand.nextInt(100);
						}
						
						// Breed, hair and tail ids are drawn below their limits, so each limit
						// must be at least 1.
						int breedid = rand.nextInt(MaxBreedGen);
						int hairid = rand.nextInt(internalData.getUnlockedHairMax());
						int tailid = rand.nextInt(internalData.getUnlockedTailMax());
						int headid = -1;
						int backid = -1;
						int legsid = -1;
						// Only rivals above level 3 get gear. Each piece has a random chance, 69
						// in 100 for head, 49 for back and 29 for legs, and becomes certain once
						// ShowLevel passes 10, 20 or 30; internalData chooses the piece for the
						// horse's level.
						if(horseLevel[x]>3)
						{
							if(rand.nextInt(100)>30 || ShowLevel>10)
							{
								headid = internalData.getBestHead(false, horseLevel[x]);
							}
							
							if(rand.nextInt(100)>50 || ShowLevel>20)
							{
								backid = internalData.getBestBack(false, horseLevel[x]);
							}
							
							if(rand.nextInt(100)>70 || ShowLevel>30)
							{
								legsid = internalData.getBestLegs(false, horseLevel[x]);
							}
						}
						
						System.gc();
						
						Bitmap BMP_HEAD_OVER;
						Bitmap BMP_HEAD_UNDER;
						
						if(headid>-1)
						{
							// Each gear piece adds its appearance and obedience bonus on top of
							// the rolled split.
							horseAppearance[x]+=internalData.getAppearance(internalData.HEAD_ID, headid);
							horseObedience[x]+=internalData.getObedience(internalData.HEAD_ID, headid);
							
							BMP_HEAD_OVER = internalData.getHeadOverImage(headid);
							BMP_HEAD_UNDER = internalData.getHeadUnderImage(headid);
						}
						else
						{
							BMP_HEAD_OVER = null;
							BMP_HEAD_UNDER = null;
						}
						
						tempCanvas.drawBitmap(internalData.getBreedImage(breedid), null, BGRectReverse,null);
						System.gc();
						
						// Rivals get the dirt layer only below 30 hygiene, while the player's
						// horse gets it below 70.
						if(horseHygiene[x]<30)
						{
							Bitmap BMP_DIRT = mainControl.getBitmap(R.drawable.dirt_layer);
							tempCanvas.drawBitmap(BMP_DIRT, null, BGRectReverse, null);
						}
						
						Bitmap BMP_EYE = mainControl.getBitmap(R.drawable.eye_layer);
						tempCanvas.drawBitmap(BMP_EYE, null, BGRectReverse, null);
						
						System.gc();
						
						if(backid>-1)
						{
							horseAppearance[x]+=internalData.getAppearance(internalData.BACK_ID, backid);
							horseObedience[x]+=internalData.getObedience(internalData.BACK_ID, backid);
							tempCanvas.drawBitmap(internalData.getBackImage(backid), null, BGRectReverse,null);
						}
						
						if(legsid>-1)
						{
							horseAppearance[x]+=internalData.getAppearance(internalData.LEGS_ID, legsid);
							horseObedience[x]+=internalData.getObedience(internalData.LEGS_ID, legsid);
							tempCanvas.drawBitmap(internalData.getLegsImage(legsid), null, BGRectReverse, null);
						}
						
						//Important, below hair
						if(BMP_HEAD_UNDER!=null)
						{
							tempCanvas.drawBitmap(BMP_HEAD_UNDER, null, BGRectReverse, null);
						}
						
						tempCanvas.drawBitmap(internalData.getHairImage(hairid), null, BGRectReverse, null);
						
						//Important, above hair
						tempCanvas.drawBitmap(internalData.getTailImage(tailid), null, BGRectReverse, null);
						if(BMP_HEAD_OVER!=null)
						{
							tempCanvas.drawBitmap(BMP_HEAD_OVER, null, BGRectReverse, null);
						}
						
						
						System.gc();
					}
					
					System.gc();
				}
				
				// Must stay the last write in the thread, because it is what tells getCanvas the
				// arrays and bitmaps are ready.
				BMP_scoreboard = mainControl.getBitmap(R.drawable.show_scoreboard);
			}
		};
		t.start();
	}
	
	/**
	 * Drops every bitmap reference, including the composed player horse, so loadImages must run
	 * again before the next show; it then resets per-show state through resetShow.
	 */
	public void clearMemory()
	{
		BMP_OUTSIDE_BG = null;
		BMP_OUTSIDE_BG_SLOW = null;
		BMP_READY = null;
		BMP_RESULTS = null;
		BMP_scoreboard = null;
		BMP_trophy = null;
		horseImage = null;
		horseImage = new Bitmap[8];
		resetShow();
	}
	
	/**
	 * Static, so it configures whatever show runs next. ShowLevel is read by loadImages,
	 * generateHorses and the round-end code, JudgeLevel on every impression, and BaseMoneyPrize at
	 * prize time.
	 */
	public static void loadShow(String name, int judgelevel, int level, int maxbreeds, int basemoney)
	{
		ShowName = name;
		JudgeLevel = judgelevel;
		ShowLevel = level;
		MaxBreedGen = maxbreeds;
		BaseMoneyPrize = basemoney;
	}
	
	/**
	 * Replaces the arrays with fresh ones and returns flags and counters to their pre-start
	 * values; countDown 6 brings back the ready image and start tap. myHorsePlace, myPlace, offset
	 * and the bitmaps are left as they are.
	 */
	public void resetShow()
	{
		horseAppearance = new int[8];
		horseObedience = new int[8];
		horseHygiene = new int[8];
		horseLevel = new int[8];
		horseName = new String[8];
		showPlace = new int[8];
		horseImpression = new int[8];
		horseImpressionChange = new int[8];
		
		horseOut = new boolean[8];
		for(int x=0;x<8;x++)
		{
			horseOut[x] = false;
		}
		
		countDown = 6;
		startCount = 0;
		currentHorse = 0;
		countHorse = 0;
		lastHorse = 0;
		currentRound = 1;
		Ended = false;
		Started = false;
		Loaded = false;
		resultsPopup = true;
	}
	
	public void passTouch(float x, float y)
	{
		// Start phase: reachable only before the first tap of round 1, since Started then stays
		// true.
		if(!Started && currentRound==1)
		{
			if(BTN_back.contains(x, y))
			{
				sound.playMenuSound();
				mainControl.setCurrentMode(mainControl.MAP);
			}
			else if(BGRect.contains(x, y))
			{
				sound.playMenuSound();
				mainCanvas.showDisplayText(true, "Loading Show...");
				
				generateHorses();
				
				BMP_READY = null;
				Started = true;
				Loaded = false;
				startCount = System.currentTimeMillis();
				countDown = 5;
				
				sound.playCount();
			}
		}
		else if(Ended)
		{
			// Between rounds the popup must be closed with BTN_okay first; BTN_continue reacts
			// only after that.
			if(resultsPopup)
			{
				if(BTN_okay.contains(x, y))
				{
					resultsPopup = false;
				}
			}
			else if(BTN_continue.contains(x, y))
			{
				// Exit when eliminated; otherwise the next round starts with countDown 0, so after
				// one second the count reaches -1 and judging resumes with no visible number.
				if(horseOut[myHorsePlace])
				{
					mainControl.setCurrentMode(mainControl.MAP);
				}
				else
				{
					Started = true;
					Loaded = false;
					Ended = false;
					currentHorse = 0;
					countHorse = 0;
					startCount = System.currentTimeMillis();
					countDown = 0;
				}
			}
		}
	}
	
	/**
	 * place is zero-based; only 0 to 2 pay, and any other place gives 0.00. With BaseMoneyPrize
	 * 1000, first gets 1000, second round(5.0)*100 = 500 and third 1000/5 = 200; with 250, second
	 * gets round(1.25)*100 = 100.
	 */
	public String getPrizeMoney(boolean format, int place)
	{
		double prizemoney = 0;
		if(place==0)
		{
			prizemoney = BaseMoneyPrize;
		}
		else if(place==1)
		{
			prizemoney = Math.round((BaseMoneyPrize/100.0)/2.0)*100L;
		}
		else if(place==2)
		{
			prizemoney = (((BaseMoneyPrize/100.0)/5.0)*100.0);
		}
		// The separator is fixed to '.' so the split below works in any locale, and the pattern
		// gives exactly two decimals with no grouping, e.g. 500 becomes "500.00".
		DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();    
		setSymbols.setDecimalSeparator('.');
		setSymbols.setGroupingSeparator(',');
		DecimalFormat df = new DecimalFormat("#0.00",setSymbols);
		String total = df.format(prizemoney);
		if(format)
		{
			// Splits into whole dollars and cents for convertMoney; updatePositions does the same
			// split on the unformatted string before addmoney.
			String[] money = total.split("\\.");
			int dollars = Integer.parseInt(money[0]);
			int cents = Integer.parseInt(money[1]);
			
			total = mainControl.convertMoney(dollars, cents);
		}
		return total;
	}
	
	/**
	 * Ranks the eight slots by impression into showPlace and stores the player's position in
	 * myPlace. Slot indices are the keys and impressions the values; ValueComparator decides the
	 * key order, and the code reads the first key as first place.
	 */
	public void arrangePlace()
	{
		HashMap<Double, Double> map = new HashMap<Double, Double>();       
        ValueComparator bvc =  new ValueComparator(map);
        TreeMap<Double,Double> sorted_map = new TreeMap<Double,Double>(bvc);
        for(int x=0;x<8;x++)
		{
			if(horseOut[x]==false)
			{
				map.put((double) x,(double) horseImpression[x]);
			}
			else
			{
				// Taking a million off each horse already out pushes it past every survivor in the
				// value order, which is where the round-end code in updatePositions expects
				// earlier drop-outs to sit.
				map.put((double) x,(double) horseImpression[x]-1000000);
			}
		}
		sorted_map.putAll(map);
		int count=0;
		int[] temp = new int[8];
		for(Double key : sorted_map.keySet())
		{
			// Keys were stored as doubles, so they are turned back into slot indices here.
			temp[count] = key.intValue();
			if(temp[count]==myHorsePlace)
			{
				myPlace = count;
			}
			count++;
		}
		showPlace = temp;
	}
	
	/**
	 * Rounds 1 to 4 field 8, 6, 4 and 2 horses, two fewer each round to match the two drop-outs;
	 * any other round gives 1.
	 */
	public int getNumberOfHorsesInRound(int round)
	{
		int i = 1;
		if(round==1)
		{
			i = 8;
		}
		else if(round==2)
		{
			i = 6;
		}
		else if(round==3)
		{
			i = 4;
		}
		else if(round==4)
		{
			i = 2;
		}
		return i;
	}
	
	/**
	 * Called once per frame by getCanvas while no pause is running. It scrolls the walk, brings on
	 * the next horse at the first step of each walk, and ends the round once every horse still in
	 * has been judged.
	 */
	public void updatePositions()
	{
		// Uses the offset from before this step, so one walk draws at 0, -30, ..., -480.
		float sX = offset;
		sX = sX%width;
		int speed = 30;
		offset -= speed;
		
		// offset reaches -510 on the 17th step; it then resets, lastTime starts the PAUSE_TIME
		// hold, and the judge sound plays for the horse now standing.
		if(offset<=-500)
		{
			offset = 0;
			lastTime = System.currentTimeMillis();
			sound.playJudge(horseImpression[currentHorse]);
		}
		else if(offset==-speed)
		{
			// The first step of each walk picks the next horse: the one just judged becomes
			// lastHorse, and the search skips slots already out.
			lastHorse = currentHorse;
			
			boolean breakit = false;
			while(breakit==false)
			{
				currentHorse++;
				// Running past slot 7 means every remaining horse has been judged; countHorse is
				// forced to 9 so that, after the increment below, it exceeds any round size and
				// the round ends in this same call.
				if(currentHorse>7)
				{
					currentHorse=7;
					countHorse=9;
					breakit=true;
				}
				else if(horseOut[currentHorse]==false)
				{
					breakit=true;
				}
			}

			// Scored as it starts walking in, so the bar target is ready when the pause begins.
			horseImpression[currentHorse] = getImpression(horseAppearance[currentHorse], horseObedience[currentHorse], currentRound, horseHygiene[currentHorse]);
			countHorse++;
		}
		
		// Rect A starts on screen and rect B one screen width to its right; both move by the
		// scaled sX, so B slides in as A slides out.
		WalkingRectA = new RectF(BGRect.left+Scale.x(sX),BGRect.top,BGRect.right+Scale.x(sX),BGRect.bottom);
		WalkingRectB = new RectF(BGRect.right+Scale.x(sX),BGRect.top,BGRect.right+Scale.x(sX)+BGRect.width(),BGRect.bottom);
		
		if(countHorse>getNumberOfHorsesInRound(currentRound) && Ended==false)
		{
			// Ranking comes first, because the eliminations below read positions from showPlace
			// and myPlace.
			arrangePlace();
			
			Ended = true;
			currentHorse = 0;
			countHorse = 0;
			
			//The two lowest placed horses drop out after each round
			if(currentRound==1)
			{
				// myPlace is zero-based: in round 1 the player goes on with places 1 to 6, myPlace
				// 0 to 5; otherwise the round stays at 1 and the player's slot is marked out.
				if(myPlace+1<=getNumberOfHorsesInRound(currentRound+1))
				{
					currentRound++;
				}
				else
				{
					horseOut[myHorsePlace] = true;
				}
				
				// Positions 6 and 7 are the bottom two of eight; later rounds cut two places
				// higher each time, because earlier drop-outs already fill the end of showPlace.
				horseOut[showPlace[6]] = true;
				horseOut[showPlace[7]] = true;
			}
			else if(currentRound==2)
			{
				if(myPlace+1<=getNumberOfHorsesInRound(currentRound+1))
				{
					currentRound++;
				}
				else
				{
					horseOut[myHorsePlace] = true;
				}
				
				horseOut[showPlace[4]] = true;
				horseOut[showPlace[5]] = true;
			}
			else if(currentRound==3)
			{
				if(myPlace+1<=getNumberOfHorsesInRound(currentRound+1))
				{
					currentRound++;
				}
				else
				{
					horseOut[myHorsePlace] = true;
				}
				horseOut[showPlace[2]] = true;
				horseOut[showPlace[3]] = true;
			}
			else if(currentRound==4)
			{
				// Both finalists are marked out, so the player's horse always leaves after the
				// final. Impressions are then recomputed with the round 1 rule, which has no
				// obedience cut, while showPlace keeps the order from the final.
				horseOut[showPlace[0]] = true;
				horseOut[showPlace[1]] = true;
				
				//Apply the scoring to results table after the final round
				for(int x=0; x<8; x++)
				{
					horseImpression[x] = getImpression(horseAppearance[x], horseObedience[x], 1, horseHygiene[x]); //Without round modifier
					// Setting the smoothed value equal to the target lets the scoreboard colours
					// show at once instead of creeping.
					horseImpressionChange[x] = horseImpression[x];
				}
			}
			
			// Player eliminated or show finished: record the show and settle any trophy, penalties
			// and prize.
			if(horseOut[myHorsePlace])
			{
				Statistics.showsEntered++;
				mainControl.DB.saveAchievementData("SHOWCOMP", "" + Statistics.showsEntered);
				
				// Only first place earns a trophy, chosen by ShowLevel; the matching counter is
				// raised and saved, and the trophy image is loaded for the popup.
				if(myPlace+1==1)
				{
					//SAVE THE TROPHY
					String key = "";
					String finalValue = "";
					if(ShowLevel==5)
					{
						key = "TROPHY1";
						finalValue = "" + (Statistics.trophy_1+1);
						Statistics.trophy_1++;
						
						BMP_trophy = mainControl.getBitmap(R.drawable.trophy1);
					}
					else if(ShowLevel==15)
					{
						key = "TROPHY2";
						finalValue = "" + (Statistics.trophy_2+1);
						Statistics.trophy_2++;
						
						BMP_trophy = mainControl.getBitmap(R.drawable.trophy2);
					}
					else if(ShowLevel==25)
					{
						key = "TROPHY3";
						finalValue = "" + (Statistics.trophy_3+1);
						Statistics.trophy_3++;
						
						BMP_trophy = mainControl.getBitmap(R.drawable.trophy3);
					}
					else if(ShowLevel==35)
					{
						key = "TROPHY4";
						finalValue = "" + (Statistics.trophy_4+1);
						Statistics.trophy_4++;
						
						BMP_trophy = mainControl.getBitmap(R.drawable.trophy4);
					}
					else if(ShowLevel==45)
					{
						key = "TROPHY5";
						finalValue = "" + (Statistics.trophy_5+1);
						Statistics.trophy_5++;
						
						BMP_trophy = mainControl.getBitmap(R.drawable.trophy5);
					}
					else if(ShowLevel==55)
					{
						key = "TROPHY6";
						finalValue = "" + (Statistics.trophy_6+1);
						Statistics.trophy_6++;
						
						BMP_trophy = mainControl.getBitmap(R.drawable.trophy6);
					}
					else if(ShowLevel==65)
					{
						key = "TROPHY7";
						finalValue = "" + (Statistics.trophy_7+1);
						Statistics.trophy_7++;
						
						BMP_trophy = mainControl.getBitmap(R.drawable.trophy7);
					}
					mainControl.DB.saveAchievementData(key, finalValue);
					
					internalData.unlockBreeds(true);
					
					BMP_RESULTS = mainControl.getBitmap(R.drawable.race_score_first);
				}
				else
				{
					BMP_RESULTS = mainControl.getBitmap(R.drawable.race_score_results);
				}
				
				// Runs whatever the final placing.
				Statistics.applyPenalties(false, Statistics.Show_Skill_Level, ShowLevel);
				
				//Get the player prize money and add it to the players bank account
				if(myPlace+1<=3)
				{
					String[] money = getPrizeMoney(false, myPlace).split("\\.");
					
					int dollars = Integer.parseInt(money[0]);
					int cents = Integer.parseInt(money[1]);
					
					mainControl.addmoney(dollars, cents);
					sound.playSell();
				}
				
				// Recorded with the one-based place.
				mainControl.DB.addPrize(Statistics.Horse_ID, internalData.SHOW, ShowLevel, myPlace+1);
				Statistics.PrizesTotal++;
			}
			else
			{
				// Player still in: this popup image backs the "through to the next round" message
				// drawn in getCanvas.
				BMP_RESULTS = mainControl.getBitmap(R.drawable.race_score_first);
			}
		}
	}
	
	/**
	 * Returns the part of value lost to dirt: value truncated to int, minus value scaled by the
	 * hygiene percent. With value 50 and hygiene 80 that is 50 - round(40) = 10; hygiene 0 loses
	 * everything and 100 loses nothing.
	 */
	public int getHygienePenalty(int hygiene, float value)
	{
		int result = 0;
		
		if(hygiene==100)
		{
			result = 0;
		}
		else
		{
			float p = (float) hygiene/100;
			result = (int)value-Math.round(value*p);
		}
		
		return result;
	}
	
	/**
	 * The score is the smaller of the hygiene-reduced appearance, at least 1, and the
	 * round-reduced obedience, at least 1, as a percent of JudgeLevel. In round 2 with appearance
	 * 80 at full hygiene and obedience 60, obedience drops to 45, and 45 over JudgeLevel 100 gives
	 * 45.
	 */
	public int getImpression(float appearance, float obedience, int round, int hygiene)
	{
		int HP = getHygienePenalty(hygiene, appearance);
		float x = appearance-HP;
		if(x<1)
		{
			x = 1;
		}
		//Obedience counts for less in later rounds
		if(round==2)
		{
			// Float division, so round 2 keeps three quarters, round 3 two thirds and round 4
			// half; 60 becomes 45, 40 or 30.
			obedience -= obedience/4;
		}
		if(round==3)
		{
			obedience -= obedience/3;
		}
		if(round==4)
		{
			obedience -= obedience/2;
		}
		
		float pvar = obedience<1 ? 1 : obedience;
		
		pvar = pvar/x;
		
		// pvar times x equals the obedience value here, so this keeps the smaller of the two.
		if(pvar<1)
		{
			x = pvar*x;
		}
		
		// The result can go above 100; the bar drawing caps it.
		return Math.round((x/JudgeLevel)*100);
	}
	
	/**
	 * Called once per frame during the pause. It moves the shown value toward the target by 5
	 * while the gap is over 5, then by 1: from 0 to 47 it goes 5, 10, ..., 45, 46, 47. The value
	 * carries over between rounds, so a bar starts from its last shown level.
	 */
	public void updateImpressionChange(int cHorse)
	{
		int C = horseImpressionChange[cHorse];
		int A = horseImpression[cHorse];
		
		if(C!=A)
		{
			if(C<A)
			{
				if((A-C)>5)
				{
					horseImpressionChange[cHorse] += 5;
				}
				else
				{
					horseImpressionChange[cHorse]++;
				}
			}
			else if(C>A)
			{
				if((C-A)>5)
				{
					horseImpressionChange[cHorse] -= 5;
				}
				else
				{
					horseImpressionChange[cHorse]--;
				}
			}
		}
	}
	
	/**
	 * Colours from the smoothed value, not the target: 100 and up green, above 50 yellow-green,
	 * above 30 yellow, above 15 orange, otherwise red. The colour stays in paint for the next draw
	 * call.
	 */
	public void setJudgeBarColor(int cHorse)
	{
		int C = horseImpressionChange[cHorse];
		
		if(C>=100)
		{
			paint.setColor(Color.argb(240, 0, 255, 0));
		}
		else if(C>50)
		{
			paint.setColor(Color.argb(230, 100, 200, 0));
		}
		else if(C>30)
		{
			paint.setColor(Color.argb(230, 230, 230, 0));
		}
		else if(C>15)
		{
			paint.setColor(Color.argb(230, 230, 100, 0));
		}
		else
		{
			paint.setColor(Color.argb(230, 200, 0, 0));
		}
	}
	
	/**
	 * Purple for the player's slot and near-black for rivals, used on the scoreboard name lines.
	 */
	public void checkUserColor(int id)
	{
		if(id==myHorsePlace)
		{
			paint.setColor(Color.argb(255,150,105,205));
		}
		else
		{
			paint.setColor(Color.argb(255,10,10,10));
		}
	}
	
	/**
	 * Called every frame. It draws one of three phases chosen by the flags and also advances the
	 * countdown, walk and round logic as it draws, so game time moves only while frames are drawn.
	 */
	public Canvas getCanvas(Canvas canvas) 
	{
		canvas.drawColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		if(Started && Loaded)
		{
			if(Loaded && Ended==false)
			{
				// Once the pause has run out, updatePositions runs on every frame until the next
				// horse stops.
				if(System.currentTimeMillis() - lastTime > PAUSE_TIME)
				{
					sound.playFootsteps();
					updatePositions();
				}
				
				// The slow layer fills the screen and stays put; the fast layer is drawn in both
				// walking rects so it scrolls with the horses.
				canvas.drawBitmap(BMP_OUTSIDE_BG_SLOW, null, BGRect, null);
				canvas.drawBitmap(BMP_OUTSIDE_BG, null, WalkingRectA, null);
				canvas.drawBitmap(BMP_OUTSIDE_BG, null, WalkingRectB, null);
				
				if(lastHorse>=0)
				{
					canvas.drawBitmap(horseImage[lastHorse], null, WalkingRectA, null);						
				}
				canvas.drawBitmap(horseImage[currentHorse], null, WalkingRectB, null);
				
				//Set the judging bar and text
				if((System.currentTimeMillis() - lastTime < PAUSE_TIME))
				{
					// The bar fill is the smoothed value as a share of BOX_JI's width, capped at
					// 100; 47 fills about 47 percent.
					int impressbar = horseImpressionChange[currentHorse];
					if(impressbar>100)impressbar = 100;
					RectF JIRect = new RectF(BOX_JI.left+Scale.x(3), BOX_JI.top+Scale.y(3), BOX_JI.left-Scale.x(3)+(BOX_JI.width()*((float)impressbar/100)), BOX_JI.bottom-Scale.y(3));
					RectF JIRectFULL = new RectF(BOX_JI.left+Scale.x(3), BOX_JI.top+Scale.y(3), BOX_JI.left-Scale.x(3)+(BOX_JI.width()), BOX_JI.bottom-Scale.y(3));
					paint.setColor(Color.argb(175,110,91,65));
					canvas.drawRoundRect(BOX_JI, 5, 5, paint);
					paint.setColor(Color.argb(50, 200,200,200));
					canvas.drawRoundRect(JIRectFULL, 5, 5, paint);
					setJudgeBarColor(currentHorse);
					canvas.drawRoundRect(JIRect, 5, 5, paint);
					// Updated after drawing, so the next frame draws one step closer to the
					// target.
					updateImpressionChange(currentHorse);
					// Each label is drawn twice, first as a brown outline and then as filled
					// near-white text on top.
					paint.setColor(Color.argb(175,110,91,65));
					paint.setTextSize(Scale.font(15));
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(5);
					canvas.drawText("Level "+horseLevel[currentHorse]+"   "+horseName[currentHorse]+"   ", Scale.x(10), Scale.y(20), paint);
					paint.setTextSize(Scale.font(18));
					paint.setColor(Color.argb(175,110,91,65));
					canvas.drawText("Judging Horse "+countHorse+" of "+getNumberOfHorsesInRound(currentRound),Scale.x(15), height-Scale.y(55), paint);
					paint.setTextSize(Scale.font(15));
					paint.setColor(Color.argb(175, 110, 91, 65));
					canvas.drawText("Round "+currentRound, Scale.x(415), Scale.y(20), paint);
					
					paint.setColor(Color.argb(255,240,240,240));
					paint.setTextSize(Scale.font(15));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawText("Level "+horseLevel[currentHorse]+"   "+horseName[currentHorse]+"   ", Scale.x(10), Scale.y(20), paint);
					paint.setTextSize(Scale.font(19));
					paint.setColor(Color.argb(100,0,0,0));
					paint.setFakeBoldText(true);
					canvas.drawText("Impression", Scale.x(190), height-Scale.y(22), paint);
					paint.setFakeBoldText(false);
					paint.setTextSize(Scale.font(18));
					paint.setColor(Color.argb(255,240,240,240));
					canvas.drawText("Judging Horse "+countHorse+" of "+getNumberOfHorsesInRound(currentRound),Scale.x(15), height-Scale.y(55), paint);
					paint.setTextSize(Scale.font(15));
					paint.setColor(Color.argb(255, 240,240,240));
					canvas.drawText("Round "+currentRound, Scale.x(415), Scale.y(20), paint);
				}
			}
			else if(Ended)
			{
				//Scoreboard Now
				canvas.drawBitmap(BMP_scoreboard, null, BGRect, null);
				
				// Row N shows showPlace[N-1], so the left column lists 1st to 4th and the right
				// 5th to 8th.
				paint.setTextSize(Scale.font(11));
				paint.setFakeBoldText(true);
				paint.setColor(Color.argb(255,220,190,30));
				canvas.drawText("1st",resultSlot1.left+Scale.x(5),resultSlot1.top+Scale.y(15),paint);
				canvas.drawText("2nd",resultSlot2.left+Scale.x(5),resultSlot2.top+Scale.y(15),paint);
				canvas.drawText("3rd",resultSlot3.left+Scale.x(5),resultSlot3.top+Scale.y(15),paint);
				canvas.drawText("4th",resultSlot4.left+Scale.x(5),resultSlot4.top+Scale.y(15),paint);
				canvas.drawText("5th",resultSlot5.left+Scale.x(5),resultSlot5.top+Scale.y(15),paint);
				canvas.drawText("6th",resultSlot6.left+Scale.x(5),resultSlot6.top+Scale.y(15),paint);
				canvas.drawText("7th",resultSlot7.left+Scale.x(5),resultSlot7.top+Scale.y(15),paint);
				canvas.drawText("8th",resultSlot8.left+Scale.x(5),resultSlot8.top+Scale.y(15),paint);
				paint.setFakeBoldText(false);
				
				paint.setTextSize(Scale.font(8));
				paint.setColor(Color.argb(255,30,30,30));
				// Raw stats of the horse at each placing.
				canvas.drawText("Appearance "+horseAppearance[showPlace[0]]+"  Obedience "+horseObedience[showPlace[0]]+"   Hygiene "+horseHygiene[showPlace[0]]+"%",resultSlot1.left+Scale.x(35),resultSlot1.top+Scale.y(30),paint);
				canvas.drawText("Appearance "+horseAppearance[showPlace[1]]+"  Obedience "+horseObedience[showPlace[1]]+"   Hygiene "+horseHygiene[showPlace[1]]+"%",resultSlot2.left+Scale.x(35),resultSlot2.top+Scale.y(30),paint);
				canvas.drawText("Appearance "+horseAppearance[showPlace[2]]+"  Obedience "+horseObedience[showPlace[2]]+"   Hygiene "+horseHygiene[showPlace[2]]+"%",resultSlot3.left+Scale.x(35),resultSlot3.top+Scale.y(30),paint);
				canvas.drawText("Appearance "+horseAppearance[showPlace[3]]+"  Obedience "+horseObedience[showPlace[3]]+"   Hygiene "+horseHygiene[showPlace[3]]+"%",resultSlot4.left+Scale.x(35),resultSlot4.top+Scale.y(30),paint);
				canvas.drawText("Appearance "+horseAppearance[showPlace[4]]+"  Obedience "+horseObedience[showPlace[4]]+"   Hygiene "+horseHygiene[showPlace[4]]+"%",resultSlot5.left+Scale.x(35),resultSlot5.top+Scale.y(30),paint);
				canvas.drawText("Appearance "+horseAppearance[showPlace[5]]+"  Obedience "+horseObedience[showPlace[5]]+"   Hygiene "+horseHygiene[showPlace[5]]+"%",resultSlot6.left+Scale.x(35),resultSlot6.top+Scale.y(30),paint);
				canvas.drawText("Appearance "+horseAppearance[showPlace[6]]+"  Obedience "+horseObedience[showPlace[6]]+"   Hygiene "+horseHygiene[showPlace[6]]+"%",resultSlot7.left+Scale.x(35),resultSlot7.top+Scale.y(30),paint);
				canvas.drawText("Appearance "+horseAppearance[showPlace[7]]+"  Obedience "+horseObedience[showPlace[7]]+"   Hygiene "+horseHygiene[showPlace[7]]+"%",resultSlot8.left+Scale.x(35),resultSlot8.top+Scale.y(30),paint);
				
				paint.setTextSize(Scale.font(11));
				// Names take the player or rival colour from checkUserColor.
				checkUserColor(showPlace[0]);
				canvas.drawText("Level "+horseLevel[showPlace[0]]+" - "+horseName[showPlace[0]], resultSlot1.left+Scale.x(35),resultSlot1.top+Scale.y(17),paint);
				checkUserColor(showPlace[1]);
				canvas.drawText("Level "+horseLevel[showPlace[1]]+" - "+horseName[showPlace[1]], resultSlot2.left+Scale.x(35),resultSlot2.top+Scale.y(17),paint);
				checkUserColor(showPlace[2]);
				canvas.drawText("Level "+horseLevel[showPlace[2]]+" - "+horseName[showPlace[2]], resultSlot3.left+Scale.x(35),resultSlot3.top+Scale.y(17),paint);
				checkUserColor(showPlace[3]);
				canvas.drawText("Level "+horseLevel[showPlace[3]]+" - "+horseName[showPlace[3]], resultSlot4.left+Scale.x(35),resultSlot4.top+Scale.y(17),paint);
				checkUserColor(showPlace[4]);
				canvas.drawText("Level "+horseLevel[showPlace[4]]+" - "+horseName[showPlace[4]], resultSlot5.left+Scale.x(35),resultSlot5.top+Scale.y(17),paint);
				checkUserColor(showPlace[5]);
				canvas.drawText("Level "+horseLevel[showPlace[5]]+" - "+horseName[showPlace[5]], resultSlot6.left+Scale.x(35),resultSlot6.top+Scale.y(17),paint);
				checkUserColor(showPlace[6]);
				canvas.drawText("Level "+horseLevel[showPlace[6]]+" - "+horseName[showPlace[6]], resultSlot7.left+Scale.x(35),resultSlot7.top+Scale.y(17),paint);
				checkUserColor(showPlace[7]);
				canvas.drawText("Level "+horseLevel[showPlace[7]]+" - "+horseName[showPlace[7]], resultSlot8.left+Scale.x(35),resultSlot8.top+Scale.y(17),paint);
				
				paint.setTextSize(Scale.font(8));
				paint.setColor(Color.argb(255,10,10,10));
				// Each impression label takes the colour of its horse's smoothed value.
				setJudgeBarColor(showPlace[0]);
				canvas.drawText("Impression "+horseImpression[showPlace[0]]+"%", resultSlot1.left+Scale.x(140),resultSlot1.top+Scale.y(45),paint);
				setJudgeBarColor(showPlace[1]);
				canvas.drawText("Impression "+horseImpression[showPlace[1]]+"%", resultSlot2.left+Scale.x(140),resultSlot2.top+Scale.y(45),paint);
				setJudgeBarColor(showPlace[2]);
				canvas.drawText("Impression "+horseImpression[showPlace[2]]+"%", resultSlot3.left+Scale.x(140),resultSlot3.top+Scale.y(45),paint);
				setJudgeBarColor(showPlace[3]);
				canvas.drawText("Impression "+horseImpression[showPlace[3]]+"%", resultSlot4.left+Scale.x(140),resultSlot4.top+Scale.y(45),paint);
				setJudgeBarColor(showPlace[4]);
				canvas.drawText("Impression "+horseImpression[showPlace[4]]+"%", resultSlot5.left+Scale.x(140),resultSlot5.top+Scale.y(45),paint);
				setJudgeBarColor(showPlace[5]);
				canvas.drawText("Impression "+horseImpression[showPlace[5]]+"%", resultSlot6.left+Scale.x(140),resultSlot6.top+Scale.y(45),paint);
				setJudgeBarColor(showPlace[6]);
				canvas.drawText("Impression "+horseImpression[showPlace[6]]+"%", resultSlot7.left+Scale.x(140),resultSlot7.top+Scale.y(45),paint);
				setJudgeBarColor(showPlace[7]);
				canvas.drawText("Impression "+horseImpression[showPlace[7]]+"%", resultSlot8.left+Scale.x(140),resultSlot8.top+Scale.y(45),paint);
				
				// Dark tracks, each 100 scaled units wide, behind the fills.
				paint.setColor(Color.argb(150,0,0,0));
				RectF impBar = new RectF(resultSlot1.left+Scale.x(35), resultSlot1.top+Scale.y(40), resultSlot1.left+Scale.x(35)+Scale.x(100), resultSlot1.top+Scale.y(45));
				canvas.drawRoundRect(impBar, 3, 3, paint);						
				RectF impBar1 = new RectF(resultSlot2.left+Scale.x(35), resultSlot2.top+Scale.y(40), resultSlot2.left+Scale.x(35)+Scale.x(100), resultSlot2.top+Scale.y(45));
				canvas.drawRoundRect(impBar1, 3, 3, paint);
				RectF impBar2 = new RectF(resultSlot3.left+Scale.x(35), resultSlot3.top+Scale.y(40), resultSlot3.left+Scale.x(35)+Scale.x(100), resultSlot3.top+Scale.y(45));
				canvas.drawRoundRect(impBar2, 3, 3, paint);													
				RectF impBar3 = new RectF(resultSlot4.left+Scale.x(35), resultSlot4.top+Scale.y(40), resultSlot4.left+Scale.x(35)+Scale.x(100), resultSlot4.top+Scale.y(45));
				canvas.drawRoundRect(impBar3, 3, 3, paint);														
				RectF impBar4 = new RectF(resultSlot5.left+Scale.x(35), resultSlot5.top+Scale.y(40), resultSlot5.left+Scale.x(35)+Scale.x(100), resultSlot5.top+Scale.y(45));
				canvas.drawRoundRect(impBar4, 3, 3, paint);								
				RectF impBar5 = new RectF(resultSlot6.left+Scale.x(35), resultSlot6.top+Scale.y(40), resultSlot6.left+Scale.x(35)+Scale.x(100), resultSlot6.top+Scale.y(45));
				canvas.drawRoundRect(impBar5, 3, 3, paint);							
				RectF impBar6 = new RectF(resultSlot7.left+Scale.x(35), resultSlot7.top+Scale.y(40), resultSlot7.left+Scale.x(35)+Scale.x(100), resultSlot7.top+Scale.y(45));
				canvas.drawRoundRect(impBar6, 3, 3, paint);								
				RectF impBar7 = new RectF(resultSlot8.left+Scale.x(35), resultSlot8.top+Scale.y(40), resultSlot8.left+Scale.x(35)+Scale.x(100), resultSlot8.top+Scale.y(45));
				canvas.drawRoundRect(impBar7, 3, 3, paint);
				
				// Fill width is the impression in scaled units, capped at 100 so it never passes
				// the track.
				int IMP = horseImpression[showPlace[0]];
				if(IMP>100)IMP = 100;
				RectF impBar8 = new RectF(resultSlot1.left+Scale.x(35), resultSlot1.top+Scale.y(40), resultSlot1.left+Scale.x(35)+Scale.x(IMP), resultSlot1.top+Scale.y(45));
				setJudgeBarColor(showPlace[0]);
				canvas.drawRoundRect(impBar8, 3, 3, paint);						
				IMP = horseImpression[showPlace[1]];
				if(IMP>100)IMP = 100;
				RectF impBar9 = new RectF(resultSlot2.left+Scale.x(35), resultSlot2.top+Scale.y(40), resultSlot2.left+Scale.x(35)+Scale.x(IMP), resultSlot2.top+Scale.y(45));
				setJudgeBarColor(showPlace[1]);
				canvas.drawRoundRect(impBar9, 3, 3, paint);
				IMP = horseImpression[showPlace[2]];
				if(IMP>100)IMP = 100;
				RectF impBar10 = new RectF(resultSlot3.left+Scale.x(35), resultSlot3.top+Scale.y(40), resultSlot3.left+Scale.x(35)+Scale.x(IMP), resultSlot3.top+Scale.y(45));
				setJudgeBarColor(showPlace[2]);
				canvas.drawRoundRect(impBar10, 3, 3, paint);												
				IMP = horseImpression[showPlace[3]];
				if(IMP>100)IMP = 100;
				RectF impBar11 = new RectF(resultSlot4.left+Scale.x(35), resultSlot4.top+Scale.y(40), resultSlot4.left+Scale.x(35)+Scale.x(IMP), resultSlot4.top+Scale.y(45));
				setJudgeBarColor(showPlace[3]);
				canvas.drawRoundRect(impBar11, 3, 3, paint);													
				IMP = horseImpression[showPlace[4]];
				if(IMP>100)IMP = 100;
				RectF impBar12 = new RectF(resultSlot5.left+Scale.x(35), resultSlot5.top+Scale.y(40), resultSlot5.left+Scale.x(35)+Scale.x(IMP), resultSlot5.top+Scale.y(45));
				setJudgeBarColor(showPlace[4]);
				canvas.drawRoundRect(impBar12, 3, 3, paint);								
				IMP = horseImpression[showPlace[5]];
				if(IMP>100)IMP = 100;
				RectF impBar13 = new RectF(resultSlot6.left+Scale.x(35), resultSlot6.top+Scale.y(40), resultSlot6.left+Scale.x(35)+Scale.x(IMP), resultSlot6.top+Scale.y(45));
				setJudgeBarColor(showPlace[5]);
				canvas.drawRoundRect(impBar13, 3, 3, paint);							
				IMP = horseImpression[showPlace[6]];
				if(IMP>100)IMP = 100;
				RectF impBar14 = new RectF(resultSlot7.left+Scale.x(35), resultSlot7.top+Scale.y(40), resultSlot7.left+Scale.x(35)+Scale.x(IMP), resultSlot7.top+Scale.y(45));
				setJudgeBarColor(showPlace[6]);
				canvas.drawRoundRect(impBar14, 3, 3, paint);								
				IMP = horseImpression[showPlace[7]];
				if(IMP>100)IMP = 100;
				RectF impBar15 = new RectF(resultSlot8.left+Scale.x(35), resultSlot8.top+Scale.y(40), resultSlot8.left+Scale.x(35)+Scale.x(IMP), resultSlot8.top+Scale.y(45));
				setJudgeBarColor(showPlace[7]);
				canvas.drawRoundRect(impBar15, 3, 3, paint);
				
				int barColor = Color.argb(100, 30, 30, 30);
				int textColor = Color.argb(180, 200, 0, 0);
				paint.setTextSize(Scale.font(11));
				// Rows 2 to 8 are greyed and marked OUT for horses that are out; row 1 has no such
				// check.
				if(horseOut[showPlace[1]])
				{
					paint.setColor(barColor);
					canvas.drawRoundRect(resultSlot2, 10, 10, paint);
					paint.setColor(textColor);
					canvas.drawText("OUT", resultSlot2.left+Scale.x(5),resultSlot2.top+Scale.y(30),paint);
				}
				if(horseOut[showPlace[2]])
				{
					paint.setColor(barColor);
					canvas.drawRoundRect(resultSlot3, 10, 10, paint);
					paint.setColor(textColor);
					canvas.drawText("OUT", resultSlot3.left+Scale.x(5),resultSlot3.top+Scale.y(30),paint);
				}
				if(horseOut[showPlace[3]])
				{
					paint.setColor(barColor);
					canvas.drawRoundRect(resultSlot4, 10, 10, paint);
					paint.setColor(textColor);
					canvas.drawText("OUT", resultSlot4.left+Scale.x(5),resultSlot4.top+Scale.y(30),paint);
				}
				if(horseOut[showPlace[4]])
				{
					paint.setColor(barColor);
					canvas.drawRoundRect(resultSlot5, 10, 10, paint);
					paint.setColor(textColor);
					canvas.drawText("OUT", resultSlot5.left+Scale.x(5),resultSlot5.top+Scale.y(30),paint);
				}
				if(horseOut[showPlace[5]])
				{
					paint.setColor(barColor);
					canvas.drawRoundRect(resultSlot6, 10, 10, paint);
					paint.setColor(textColor);
					canvas.drawText("OUT", resultSlot6.left+Scale.x(5),resultSlot6.top+Scale.y(30),paint);
				}
				if(horseOut[showPlace[6]])
				{
					paint.setColor(barColor);
					canvas.drawRoundRect(resultSlot7, 10, 10, paint);
					paint.setColor(textColor);
					canvas.drawText("OUT", resultSlot7.left+Scale.x(5),resultSlot7.top+Scale.y(30),paint);
				}
				if(horseOut[showPlace[7]])
				{
					paint.setColor(barColor);
					canvas.drawRoundRect(resultSlot8, 10, 10, paint);
					paint.setColor(textColor);
					canvas.drawText("OUT", resultSlot8.left+Scale.x(5),resultSlot8.top+Scale.y(30),paint);
				}
				
				paint.setFakeBoldText(true);
				// The label matches what BTN_continue does in passTouch: leave when the player is
				// out, otherwise go on.
				if(horseOut[myHorsePlace])
				{
					paint.setTextSize(Scale.font(24));
					paint.setColor(Color.argb(200,245, 245, 245));
					canvas.drawText("Exit", BTN_continue.left+Scale.x(90), BTN_continue.top+Scale.y(35), paint);
				}
				else
				{
					paint.setTextSize(Scale.font(24));
					paint.setColor(Color.argb(200,245, 245, 245));
					canvas.drawText("Continue", BTN_continue.left+Scale.x(65), BTN_continue.top+Scale.y(35), paint);
				}
				paint.setFakeBoldText(false);
				
				//RESULTS POPUP
				if(resultsPopup)
				{
					// Covers the whole screen until BTN_okay is tapped.
					canvas.drawBitmap(BMP_RESULTS, null, BGRect, null);
					
					//Determine the horse's placing
					if(horseOut[myHorsePlace])
					{
						// myPlace+1 runs from 1 to 8, so these four suffixes cover every case.
						String place;
						if(myPlace+1==1)
						{
							place = (myPlace+1)+"st";
						}
						else if(myPlace+1==2)
						{
							place = (myPlace+1)+"nd";
						}
						else if(myPlace+1==3)
						{
							place = (myPlace+1)+"rd";
						}
						else
						{
							place = (myPlace+1)+"th";
						}
						
						text_paint.setTextSize(Scale.font(14));
						text_paint.setAntiAlias(true);
						text_paint.setColor(Color.argb(255,230,230,230));
						text_paint.setFakeBoldText(true);
						
						String preText = "";
						// BMP_trophy is loaded in updatePositions only for a first place.
						if(myPlace+1>1)
						{
							preText = "Sorry you did not make it\nthrough this round.\n";
						}
						else
						{
							//Draw a trophy
							canvas.drawBitmap(BMP_trophy, null, BOX_trophy, null);
						}
						
						// save and restore keep the translate from carrying into later frames;
						// StaticLayout wraps the text at 240 scaled units and centres it.
						canvas.save();
						canvas.translate(Scale.x(115), Scale.y(135));
						// Top three also get the formatted prize amount.
						if(myPlace+1<=3)
						{
							alignedText = new StaticLayout(preText+horseName[myHorsePlace]+" came in "+place+" Place\n"+"You have earnt $"+getPrizeMoney(true, myPlace), text_paint, (int)Scale.x(240), Layout.Alignment.ALIGN_CENTER, 1.3f, 0, false);		
						}
						else
						{
							alignedText = new StaticLayout(preText+horseName[myHorsePlace]+" came in "+place+" Place\n", text_paint, (int)Scale.x(240), Layout.Alignment.ALIGN_CENTER, 1.3f, 0, false);		
						}
						alignedText.draw(canvas);
						canvas.restore();
						text_paint.setFakeBoldText(false);
						
						paint.setTextSize(Scale.font(12));
						paint.setColor(Color.argb(150, 255,255,255));
						canvas.drawText("A prize has been sent to your Stable", Scale.x(148), Scale.y(240), paint);
					}
					else
					{
						text_paint.setTextSize(Scale.font(14));
						text_paint.setAntiAlias(true);
						text_paint.setColor(Color.argb(255,230,230,230));
						text_paint.setFakeBoldText(true);
						canvas.save();
						canvas.translate(Scale.x(115), Scale.y(135));
						// Player still in: only the congratulation text is shown.
						alignedText = new StaticLayout("Congratulations "+horseName[myHorsePlace]+" is through to the next round!", text_paint, (int)Scale.x(240), Layout.Alignment.ALIGN_CENTER, 1.3f, 0, false);		
						alignedText.draw(canvas);
						canvas.restore();
						text_paint.setFakeBoldText(false);
					}
				}
			}
		}
		else
		{
			// Before judging: the round title, the countdown and, in round 1 only, the back
			// button.
			paint.setColor(Color.WHITE);
			canvas.drawBitmap(BMP_OUTSIDE_BG_SLOW, null, BGRect, paint);
			
			if(currentRound==1)
			{
				// Outline first, then filled text at the same spot, the same as in the judging
				// labels.
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(60));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);
				paint.setColor(Color.argb(175,110,91,65));
				canvas.drawText("Round 1", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Qualifier", Scale.x(180), Scale.y(110), paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(230, 255, 255, 255));
				paint.setTextSize(Scale.font(60));
				canvas.drawText("Round 1", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Qualifier", Scale.x(180), Scale.y(110), paint);
				paint.setFakeBoldText(false);
				
				// Only drawn in round 1, matching where passTouch checks BTN_back.
				canvas.drawBitmap(mainCanvas.BMP_BACK, null, BTN_back, null);
			}
			else if(currentRound==2)
			{
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(60));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);
				paint.setColor(Color.argb(175,110,91,65));
				canvas.drawText("Round 2", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Quarterfinal", Scale.x(165), Scale.y(110), paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(230, 255, 255, 255));
				paint.setTextSize(Scale.font(60));
				canvas.drawText("Round 2", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Quarterfinal", Scale.x(165), Scale.y(110), paint);
				paint.setFakeBoldText(false);
			}
			else if(currentRound==3)
			{
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(60));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);
				paint.setColor(Color.argb(175,110,91,65));
				canvas.drawText("Round 3", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Semi Final", Scale.x(175), Scale.y(110), paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(230, 255, 255, 255));
				paint.setTextSize(Scale.font(60));
				canvas.drawText("Round 3", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Semi Final", Scale.x(175), Scale.y(110), paint);
				paint.setFakeBoldText(false);
			}
			else if(currentRound==4)
			{
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(60));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);
				paint.setColor(Color.argb(175,110,91,65));
				canvas.drawText("Round 4", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Final", Scale.x(205), Scale.y(110), paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(230, 255, 255, 255));
				paint.setTextSize(Scale.font(60));
				canvas.drawText("Round 4", Scale.x(140), Scale.y(70), paint);
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Final", Scale.x(205), Scale.y(110), paint);
				paint.setFakeBoldText(false);
			}
			
			// Still waiting for the start tap.
			if(countDown==6)
			{
				canvas.drawBitmap(BMP_READY, null, BOX_ready, null);
			}
			else
			{
				// Once a second, countDown drops by one; the count sound plays only when the tick
				// starts from a positive value, so the 0 to -1 tick is silent.
				if(System.currentTimeMillis()-startCount>1000)
				{
					if(countDown>0)
					{
						sound.playCount();
					}
					startCount = System.currentTimeMillis();
					countDown--;
				}
				
				// Judging starts only when the countdown is done and the generation thread has set
				// BMP_scoreboard; until then this check repeats each frame while countDown keeps
				// falling.
				if(countDown<=-1)
				{
					if(BMP_scoreboard!=null)
					{
						lastTime = System.currentTimeMillis();
						Loaded = true;
						resultsPopup = true;
						offset = 0;
						WalkingRectA = BGRect;
						WalkingRectB = BGRect;
						lastHorse = 0;
						// Starting at -1 lets the first increment test slot 0; the loop stops at
						// the first slot still in, clamping at 7.
						currentHorse = -1;
						boolean breakit = false;
						while(breakit==false)
						{
							currentHorse++;
							if(currentHorse>=7)
							{
								currentHorse = 7;
								breakit=true;
							}
							else if(horseOut[currentHorse]==false)
							{
								breakit=true;
							}
						}
						// The same horse goes in both rects so it fills the screen before the
						// first walk, and countHorse counts it as horse 1.
						lastHorse = currentHorse;
						countHorse = 1;
	
						// Scored now so the bar has a target during the first pause.
						horseImpression[currentHorse] = getImpression(horseAppearance[currentHorse], horseObedience[currentHorse], currentRound, horseHygiene[currentHorse]);
						sound.playJudge(horseImpression[currentHorse]);
					}
				}
				else if(countDown>0)
				{
					// Numbers 5 to 1 are drawn as an outline with a fill on top; 0 draws nothing.
					paint.setFakeBoldText(true);
					paint.setTextSize(Scale.font(60));
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(8);
					paint.setColor(Color.argb(175,110,91,65));
					canvas.drawText(""+countDown, Scale.x(220), Scale.y(200), paint);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.argb(230, 255, 255, 255));
					canvas.drawText(""+countDown, Scale.x(220), Scale.y(200), paint);
					paint.setFakeBoldText(false);
				}
			}
		}
		
		return canvas;
	}
}

/*
 * Draws the stable screen every frame and turns touches and drags into grooming, sweeping,
 * navigation and prize-box actions. The constructor builds the hit and layout rectangles once,
 * loadImages fills the bitmaps that getCanvas draws, and clearMemory drops them again, so
 * loadImages must run before getCanvas. passDrag sets the static grooming and sweeping flags and
 * the pointer position; getCanvas reads them each frame to draw the brush or broom and to call the
 * Statistics cleaning methods. passTouch handles one action per touch. While the level-up or
 * trainer-report popup is up, passTouch only checks that popup's close box and passDrag ignores
 * grooming and sweeping. Other classes can raise the popups, the tips and the door animation
 * through the public static fields.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** 
 * This is the Main Stable Screen, which responds to all touch/dragging controls for grooming and 
 * sweeping stables and also animates the main horse.
 */
public class Stable {
	/* Animation Delays & Control Flags */
	public static int doorDelay = 0;
	/**
	 * Set by passDrag and read by getCanvas. While one is true, getCanvas calls the matching
	 * Statistics cleaning method once per frame, so cleaning speed follows the frame rate.
	 */
	public static boolean grooming = false;
	public static boolean sweeping = false;
	
	/**
	 * Text wrapped into the trainer-report panel while showTrainerReport is true. Closing the
	 * panel in passTouch empties it.
	 */
	public static String TRAINER_REPORT = "";
	public static boolean showTrainerReport = false;
	
	/**
	 * levelUpRacehorse chooses which skill level the level-up panel shows: race skill when true,
	 * show skill when false.
	 */
	public static boolean levelUp = false;
	public static boolean levelUpRacehorse = false;
	
	/* Tool Tips */
	public static boolean SHOW_TIP_HYGIENE = false;	
	/**
	 * Once set, passDrag stops showing the stressed-horse warning and no longer cancels sweeping
	 * for stress. Nothing in this class clears it. SHOW_TIP_HYGIENE is cleared on the first frame
	 * that shows its message.
	 */
	public static boolean TIP_SWEEP_ANGRY = false;
	
	/* Animation Frames & Delays */
	private Bitmap BMP_BG_CLEAN,BMP_BG_DIRTY;
	private Bitmap BMP_HORSE,BMP_GHOSTHORSE,BMP_DIRT,BMP_EYE;
	/**
	 * Screen-sized bitmap holding the back, legs, head, hair and tail layers, composited once in
	 * loadImages so getCanvas draws one bitmap instead of up to six.
	 */
	private Bitmap BMP_HORSE_OVERLAYS;
	private Bitmap BMP_OPENDOOR;
	private Bitmap BMP_BROOM,BMP_BRUSH,BMP_BROOM2;
	private Bitmap BMP_CRAP;
	
	/**
	 * Current thought-bubble frame (1 to 4) and whether the count is going down. Used only by the
	 * ping-pong animation in getCanvas.
	 */
	private int TBcount = 1;
	private boolean TBdown = false;
	private Bitmap BMP_THOUGHT_BUBBLE1,BMP_THOUGHT_BUBBLE2,BMP_THOUGHT_BUBBLE3,BMP_THOUGHT_BUBBLE4;
	
	private Paint paint = new Paint();
	private TextPaint text_paint = new TextPaint();
	/**
	 * Rebuilt on every frame that shows the prize popup or the trainer report.
	 */
	private StaticLayout popupText;
	
	/**
	 * Time in milliseconds when the last blink started. It starts at 0, so the first frame resets
	 * it.
	 */
	private long lastBlink;
	
	/**
	 * Raised when a prize box opens and lowered by a tap inside BOX_popup. While it is up, another
	 * box cannot be opened.
	 */
	private boolean openBoxPopup = false;
	private Bitmap BMP_prizebox;

	/**
	 * Last drag position. lastX holds dragX from the previous sweeping frame and gives the broom
	 * direction.
	 */
	private float dragX,dragY,lastX;
		
	/* Rects/Boxes for Touch/Feedback Detection */
	private RectF BTN_stats,BTN_inventory,BTN_map,BTN_back;
	private RectF BAR_hygiene;
	/**
	 * BOX_floor runs to the right and bottom screen edges because it uses width and height
	 * directly rather than scaled values.
	 */
	private RectF BOX_prize,BOX_crap,BOX_horse,BOX_floor;
	private RectF BOX_popup, BOX_close1,BOX_close2, BOX_icon1,BOX_icon2;
	private RectF BOX_thought_bubble, BOX_mainthought, BOX_secondarythought;
	/**
	 * Full-screen target rectangle, so each full-screen layer is stretched to the screen size.
	 */
	private RectF BGRect;
	int width;
	int height;
	
	/* Prize Box Info */
	private int[][] lootItem = new int[1][3];
	/**
	 * lootItem row 0 holds three values from internalData.getLoot: indexes 0 and 1 pick the item's
	 * icon, name and rarity, and index 2 is the quantity shown in the popup. place and competition
	 * come from the last prize taken; the popup title uses competition 1 as a race and 2 as a
	 * show.
	 */
	private int place = 0;
	private int competition = 1;
	
	/* Groom/Sweep Achievements  */
	private long countedGroomAchievement = 0;
	/**
	 * Times in milliseconds when a groom or sweep was last counted. Starting at 0 lets the first
	 * drag count at once.
	 */
	private long countedSweptAchievement = 0;
	
	/**
	 * Most rectangles are given in design units passed through Scale.x and Scale.y. Edges tied to
	 * the real screen use width and height. The rectangles never change after construction, so
	 * another screen size needs a new Stable.
	 */
	public Stable(int w, int h){
		/* Set screen width/height */
		width = w;
		height = h;
		
		BTN_stats = new RectF(Scale.x(2),Scale.y(125),Scale.x(102),Scale.y(170));
		BTN_inventory = new RectF(Scale.x(2),Scale.y(175),Scale.x(102),Scale.y(220));
		BTN_map = new RectF(Scale.x(2),Scale.y(225),Scale.x(102),Scale.y(270));
		BTN_back = new RectF(Scale.x(2),Scale.y(275),Scale.x(102),Scale.y(315));
		
		// The hygiene bar sits 8 to 18 scaled units above the bottom edge, whatever the screen
		// height.
		BAR_hygiene = new RectF(Scale.x(120),height-Scale.y(18),Scale.x(270),height-Scale.y(8));
		
		BOX_prize = new RectF(Scale.x(110),Scale.y(175),Scale.x(190),Scale.y(275));
		BOX_crap = new RectF(Scale.x(415),Scale.y(225),Scale.x(470),Scale.y(285));
		BOX_horse = new RectF(Scale.x(170),Scale.y(40),Scale.x(440),Scale.y(200));
		BOX_floor = new RectF(Scale.x(130),Scale.y(235),width,height);
		
		BOX_popup = new RectF(Scale.x(120),Scale.y(90),Scale.x(432),Scale.y(233));
		BOX_close1 = new RectF(Scale.x(350),Scale.y(255),Scale.x(450),Scale.y(290));
		BOX_close2 = new RectF(Scale.x(130),Scale.y(255),Scale.x(230),Scale.y(290));
		// Two icon slots for the level-up panel: the left one for food, the right one for
		// accessories.
		BOX_icon1 = new RectF(Scale.x(250),Scale.y(205),Scale.x(286.7f),Scale.y(245));
		BOX_icon2 = new RectF(Scale.x(295),Scale.y(205),Scale.x(331.7f),Scale.y(245));
		
		BOX_thought_bubble = new RectF(Scale.x(115),Scale.y(65),Scale.x(217),Scale.y(205));
		BOX_mainthought = new RectF(Scale.x(140),Scale.y(125),Scale.x(195),Scale.y(185));
		BOX_secondarythought = new RectF(Scale.x(130),Scale.y(155),Scale.x(157.5f),Scale.y(185));
		
		BGRect = new RectF(0,0,width,height);
	}
	
	/**
	 * Reads the current Statistics IDs, so the overlay bitmap shows the horse's equipment as it
	 * was at load time; a change of equipment shows only after another call. The System.gc calls
	 * around the large allocation only ask the runtime to collect.
	 */
	public void loadImages() {
		/* Clear Memory */		
		System.gc();
		
		/* Background Image */
		BMP_BG_CLEAN = mainControl.getBitmap(R.drawable.stable_clean);
		BMP_BG_DIRTY = mainControl.getBitmap(R.drawable.stable_dirty);
		
		/* Main Horse Image */		
		BMP_HORSE = internalData.getBreedImage(Statistics.Breed_ID);
		BMP_GHOSTHORSE = mainControl.getBitmap(R.drawable.horse_ghost);
		
		/* Dirt Layer */		
		BMP_DIRT = mainControl.getBitmap(R.drawable.dirt_layer);
		BMP_EYE = mainControl.getBitmap(R.drawable.eye_layer);
		
		/* Combine Horse Overlay Images into One to Add Drawing Speed */
		Bitmap BMP_HEAD_OVER = null;
		Bitmap BMP_HEAD_UNDER = null;
		
		if (Statistics.Head_ID > -1){
			BMP_HEAD_OVER = internalData.getHeadOverImage(Statistics.Head_ID);
			BMP_HEAD_UNDER = internalData.getHeadUnderImage(Statistics.Head_ID);
		}

		System.gc();
		// Mutable bitmap so a Canvas can draw into it, the same size as the screen so it lines up
		// with BGRect.
		BMP_HORSE_OVERLAYS = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(BMP_HORSE_OVERLAYS);

		// The drawing order sets the layering: back, legs, head-under, hair, tail, head-over. An
		// ID of -1 means that slot is empty and is skipped.
		if(Statistics.Back_ID>-1)tempCanvas.drawBitmap(internalData.getBackImage(Statistics.Back_ID), null, BGRect, null);
		if(Statistics.Legs_ID>-1)tempCanvas.drawBitmap(internalData.getLegsImage(Statistics.Legs_ID), null, BGRect, null);	
		if(Statistics.Head_ID > -1 && BMP_HEAD_UNDER != null)tempCanvas.drawBitmap(BMP_HEAD_UNDER, null, BGRect, null);
		if(Statistics.Hair_ID>-1)tempCanvas.drawBitmap(internalData.getHairImage(Statistics.Hair_ID), null, BGRect, null);
		if(Statistics.Tail_ID>-1)tempCanvas.drawBitmap(internalData.getTailImage(Statistics.Tail_ID), null, BGRect, null);	
		if(Statistics.Head_ID > -1 && BMP_HEAD_OVER != null)tempCanvas.drawBitmap(BMP_HEAD_OVER, null, BGRect, null);
		
		System.gc();
		
		BMP_OPENDOOR = mainControl.getBitmap(R.drawable.stalls_dooropen);
		BMP_BRUSH = mainControl.getBitmap(R.drawable.brush);
		BMP_BROOM = mainControl.getBitmap(R.drawable.broom);
		BMP_BROOM2 = mainControl.getBitmap(R.drawable.broom2);
		BMP_CRAP = mainControl.getBitmap(R.drawable.crap);
		
		BMP_THOUGHT_BUBBLE1 = mainControl.getBitmap(R.drawable.thought_bubble1);
		BMP_THOUGHT_BUBBLE2 = mainControl.getBitmap(R.drawable.thought_bubble2);
		BMP_THOUGHT_BUBBLE3 = mainControl.getBitmap(R.drawable.thought_bubble3);
		BMP_THOUGHT_BUBBLE4 = mainControl.getBitmap(R.drawable.thought_bubble4);

		Emotion.resetTimer();
		BMP_prizebox = internalData.getPrizeBox();
	}
	
	/**
	 * Only drops references. loadImages must run again before the next getCanvas, which draws
	 * these bitmaps without null checks.
	 */
	public void clearMemory() {
		BMP_HORSE_OVERLAYS = null;
		BMP_BG_CLEAN = null;
		BMP_BG_DIRTY = null;
		BMP_HORSE = null;
		BMP_GHOSTHORSE = null;
		BMP_DIRT = null;
		BMP_EYE = null;
		BMP_OPENDOOR = null;
		BMP_BROOM = null;
		BMP_BROOM2 = null;
		BMP_BRUSH = null;
		BMP_CRAP = null;
		BMP_THOUGHT_BUBBLE1 = null;
		BMP_THOUGHT_BUBBLE2 = null;
		BMP_THOUGHT_BUBBLE3 = null;
		BMP_THOUGHT_BUBBLE4 = null;
		BMP_prizebox = null;
	}
	
	/**
	 * Grooming and sweeping are tested separately against BOX_horse and BOX_floor. A drag outside
	 * a box clears that flag and stops its sound.
	 */
	public void passDrag(float x, float y) {
		/* Make Sure No Pop Up Message is Showing Before Handling Any Screen Input */
		if (!levelUp && !showTrainerReport){
			/* Groom Horse - Inside Horse Box */
			if (BOX_horse.contains(x, y)) {
				/* Set Grooming Flag */
				grooming = true;
								
				/* Groomed Achievement */
				/* Count at Most Once per Minute */
				if (System.currentTimeMillis()-countedGroomAchievement > 60000){
					// The timestamp changes only when a count is taken, so steady grooming counts
					// once a minute. Drags at 0 s, 30 s and 61 s count at 0 s and 61 s. The total
					// is saved to the database as a string.
					countedGroomAchievement = System.currentTimeMillis();
					Statistics.totalTimesGroomed++;
					
					/* Save Value */
					mainControl.DB.saveAchievementData("GROOM", ""+Statistics.totalTimesGroomed);
				}
			} else {
				/* Not Grooming Unset Flag */
				grooming = false;

				/* Remove Grooming Sounds */
				sound.stopGrooming();
			}
			
			/* Sweep Floor - Inside the Floor Box */
			if (BOX_floor.contains(x, y)) {
				/* Set Sweeping Flag */
				sweeping = true;
								
				/* Swept Achievement */
				/* Count at Most Once per Minute */
				if (System.currentTimeMillis()-countedSweptAchievement > 60000){
					countedSweptAchievement = System.currentTimeMillis();
					Statistics.totalTimesSwept++;
					
					/* Save Value */
					mainControl.DB.saveAchievementData("SWEEP", ""+Statistics.totalTimesSwept);
				}
				
				/* Horse Too Stressed for Sweeping - Stop Immediately */
				if (Statistics.stress>75 && !TIP_SWEEP_ANGRY){
					// The first floor drag with stress over 75 cancels sweeping for this drag and
					// shows the tip. Later drags sweep normally because the flag stays set.
					TIP_SWEEP_ANGRY = true;
					sweeping = false;
					
					// The pronoun follows Statistics.genderMale, so a female horse gives "calm her
					// down".
					String himher = "him";
					if (!Statistics.genderMale) himher = "her";
					
					Statistics.loadMessage(false, "Your horse is getting Stressed and is nervous of the broom. Try stroking your horse to calm "+himher+" down.");
				}
			} else {
				/* Not Sweeping Unset Flag */
				sweeping = false;
				
				/* Remove Sweeping Sounds */
				sound.stopSweeping();
			}
		}
		
		/* Set Pointers */
		dragX = x;
		// The pointer is stored even while a popup blocks grooming. getCanvas places the brush and
		// broom at it.
		dragY = y;
	}

	/**
	 * One action per touch, picked by order. Popups come first so taps on the buttons behind them
	 * are ignored, then navigation, then the prize box, and closing the prize popup comes last.
	 */
	public void passTouch(float x, float y) {
		/* Detect Touches - Counts as Press without Moving as Well */
		if (levelUp){
			// The level-up panel closes only through BOX_close2 and the trainer report only
			// through BOX_close1. A tap elsewhere does nothing while either is shown.
			if (BOX_close2.contains(x, y)){
				/* Exit popup */				
				levelUp = false;
			}	
		} else if (showTrainerReport){
			if (BOX_close1.contains(x, y)){
				/* Exit Train Report Popup */
				showTrainerReport = false;				
				// Emptying the text too means a stale report cannot come back if the flag is
				// raised again.
				TRAINER_REPORT = "";
			}	
		} else if(BTN_back.contains(x,y)){
			/* Save Data for Stable First */
			Statistics.saveDatabase();
			
			/* Leave the Stable */
			mainControl.setCurrentMode(mainControl.STALLS);
			
			/* Play Menu Sound */
			sound.playMenuSound();
		}else if(BTN_inventory.contains(x,y)){
			/* Go to Inventory */
			mainControl.setCurrentMode(mainControl.INVENTORY);
			
			/* Play Menu Sound */
			sound.playMenuSound();
		}else if(BTN_stats.contains(x,y)){
			/* Go to Stats */
			mainControl.setCurrentMode(mainControl.STATS);
			
			/* Play Menu Sound */
			sound.playMenuSound();
		}else if(BTN_map.contains(x,y)){
			/* Go to Map */
			mainControl.setCurrentMode(mainControl.MAP);
			
			/* Play Menu Sound */
			sound.playMenuSound();
		}else if (BOX_prize.contains(x, y)) {
			// Space is checked before DB.takePrize, so a full inventory leaves the prize stored
			// and only shows a message.
			if (Statistics.PrizesTotal>0 && !openBoxPopup){
				/* Check Inventory Space First */
				if (Inventory.hasSpace()) {
					/* Show a Prize */
					int[] prize = mainControl.DB.takePrize(Statistics.Horse_ID);
					
					// prize holds competition, level and place. A first value of 0 or less is
					// treated as no prize: nothing is added, the count stays the same and no popup
					// opens.
					if (prize[0]>0){
						/* Save for Loot Screen */
						competition = prize[0];
						int level = prize[1];
						place = prize[2];
						// Replaces lootItem with the loot for this competition, level and place.
						// Its row 0 goes straight into the inventory.
						lootItem = internalData.getLoot(competition, level, place);
						
						/* Add to Inventory */
						Inventory.addInventory(lootItem[0][0], lootItem[0][1], lootItem[0][2]);
						
						/* Update Total Prizes Var */
						Statistics.PrizesTotal--;
						
						/* Show Prize Popup */					
						openBoxPopup = true;
					}
				} else {
					/* Inventory Too Full for Prize Box */
					Statistics.loadMessage(false, "Your inventory doesn't have enough space to open that box!");
				}
			}
		} else if (BOX_popup.contains(x, y)) {
			/* Clear Popup Box */
			openBoxPopup = false;
		}
	}

	/**
	 * Besides drawing, each call moves the animations forward (blink, thought bubble, door),
	 * applies grooming or sweeping progress and uses up the hygiene tip. Layers go back to front:
	 * background, horse, dirt, eyes, overlays, crap, prize box, thought bubble, tools, UI, popups,
	 * and the door last of all.
	 */
	public Canvas getCanvas(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		
		/* Stable Cleanliness - Main Background */
		if (Statistics.stable_hygiene>=75){
			canvas.drawBitmap(BMP_BG_DIRTY, null, BGRect, null);
		} else {
			canvas.drawBitmap(BMP_BG_CLEAN, null, BGRect, null);
		}
		
		/* Check a Horse Is Loaded First */
		if (Statistics.Breed_ID!=-1){
			/* Draw Horse */
			if (Statistics.GHOST_MODE){
				canvas.drawBitmap(BMP_GHOSTHORSE, null, BGRect, null);	
			} else {
				canvas.drawBitmap(BMP_HORSE, null, BGRect, null);
			}			
		}
		
		/* Add Dirt Overlay over Horse if Hygiene Value is Above 30 */
		if (Statistics.horse_hygiene>30 && !Statistics.GHOST_MODE){
			// Ghost mode skips the dirt layer even when horse_hygiene is over 30.
			canvas.drawBitmap(BMP_DIRT, null, BGRect, null);
		}
		
		/* Draw Eye Overlay */
		if(System.currentTimeMillis()-lastBlink >= (9000)){
			lastBlink = System.currentTimeMillis();
		} else if(!grooming || Statistics.trust<50 || Statistics.stress>75){
			canvas.drawBitmap(BMP_EYE, null, BGRect, null);
		}
		
		/* Show Overlays */
		canvas.drawBitmap(BMP_HORSE_OVERLAYS, null, BGRect, null);

		/* Crap */
		if (Statistics.digestive>=150){
			// The same threshold of 150 gates Statistics.cleanCrap in the sweeping block.
			canvas.drawBitmap(BMP_CRAP, null, BOX_crap, null);
		}
		
		/* Winnings Box */
		paint.setStyle(Paint.Style.FILL);
		// paint is shared by every section below. Each section sets the colour, size and style it
		// needs, and any block that switches to STROKE sets FILL back.
		paint.setAntiAlias(true);		
		paint.setTextSize(Scale.font(10));
		if (Statistics.PrizesTotal>0){
			canvas.drawBitmap(BMP_prizebox, null, BOX_prize, null);
			
			// The count appears only for two or more boxes. A single box shows just its picture.
			if (Statistics.PrizesTotal>1){
				paint.setColor(Color.argb(170, 255, 255, 255));
				paint.setTextSize(Scale.font(13));
				canvas.drawText(""+Statistics.PrizesTotal, BOX_prize.left+Scale.x(6), BOX_prize.bottom-Scale.y(11), paint);
			}
		}
		
		/* Cycle Thought Bubble and Show Emotion */
		if(Emotion.isThinking()){
			// TBcount ping-pongs one step per frame through 1,2,3,4,3,2,1,2,... TBdown is set
			// while counting down. It flips to false at frame 1 and to true at frame 4. The speed
			// follows the frame rate, not a timer.
			if (TBcount==1){
				canvas.drawBitmap(BMP_THOUGHT_BUBBLE1, null, BOX_thought_bubble, null);
				if (TBdown){
					TBcount = 2;
					TBdown = false;
				} else TBcount++;
			} else if (TBcount==2){
				canvas.drawBitmap(BMP_THOUGHT_BUBBLE2, null, BOX_thought_bubble, null);
				if (TBdown){
					TBcount--;
				} else TBcount++;
			} else if (TBcount==3){
				canvas.drawBitmap(BMP_THOUGHT_BUBBLE3, null, BOX_thought_bubble, null);
				if (TBdown){
					TBcount--;
				} else TBcount++;
			} else if (TBcount==4){
				canvas.drawBitmap(BMP_THOUGHT_BUBBLE4, null, BOX_thought_bubble, null);
				if (TBdown){
					TBcount--;
				} else {
					TBcount = 3;
					TBdown = true;
				}
			}		
			/* Draw Thoughts Inside the Bubble */
			if(Emotion.getMainThought() != null) canvas.drawBitmap(Emotion.getMainThought(), null, BOX_mainthought, null);
			if(Emotion.getSecondaryThought() != null) canvas.drawBitmap(Emotion.getSecondaryThought(), null, BOX_secondarythought, null);
			
			/* Check Emotion has Finished Showing and Clean Up Variables */
			Emotion.tryClear();
		}
		
		/* Draw Brush & Change to Grooming Settings if Grooming */
		if (grooming){
			/* Draw Brush Over Horse */
			canvas.drawBitmap(BMP_BRUSH,null,new RectF(dragX-Scale.x(25),dragY-Scale.y(25),dragX+Scale.x(25),dragY+Scale.y(25)),null);
		
			/* Hygiene Bar Hover */
			paint.setColor(Color.argb(255,240,240,240));
			paint.setTextSize(Scale.font(13));
			canvas.drawText("Horse Hygiene "+Statistics.hygieneStatus(Statistics.horse_hygiene), Scale.x(120), BAR_hygiene.top-Scale.y(6), paint);
			paint.setColor(Color.argb(255,175,123,97));
			canvas.drawRoundRect(BAR_hygiene, 5, 5, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.argb(100,30,30,30));
			canvas.drawRoundRect(BAR_hygiene, 5, 5, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(255,107,43,12));
			// The fill width is 1 + hygiene × 1.5 in Scale.x units from the bar's left edge.
			// Hygiene 60 gives 91 units of the 150-unit bar, and a value near 100 reaches its
			// right end. cleaningHorse then runs once for this frame.
			canvas.drawRoundRect(new RectF(BAR_hygiene.left+Scale.x(1), BAR_hygiene.top+Scale.y(1), BAR_hygiene.left+Scale.x((float) (1+Statistics.horse_hygiene*1.5)), BAR_hygiene.bottom-Scale.y(1)), 3, 3, paint);	
			
			/* Add Hygiene To Horse While Cleaning It */
			Statistics.cleaningHorse();

			/* Play Grooming Sound */
			sound.playGrooming();
		}

		/* Sweep & Change to Sweeping Settings if Sweeping */
		if (sweeping){
			/* Animate A Broom */
			if(lastX<dragX){
				// If dragX is greater than the previous frame's lastX, the pointer is moving right
				// and BROOM2 is drawn; no movement or a move left draws BROOM. lastX is updated
				// only after this choice.
				canvas.drawBitmap(BMP_BROOM2, null, new RectF(dragX-Scale.x(30),height-Scale.y(250),dragX+Scale.x(30),height), null);
			}else{
				canvas.drawBitmap(BMP_BROOM, null, new RectF(dragX-Scale.x(30),height-Scale.y(250),dragX+Scale.x(30),height), null);	
			}
			lastX = dragX;
			
			/* Clean a Crap When Sweeping Underneath (Only if Exists!) */
			if (dragX>Scale.x(415) && Statistics.digestive>=150){
				// Scaled x 415 is the left edge of BOX_crap, so sweeping past it removes the pile,
				// but only while one is shown.
				Statistics.cleanCrap();
			}
			
			/* Hygiene Bar Hover */
			paint.setColor(Color.argb(255,240,240,240));
			paint.setTextSize(Scale.font(13));
			canvas.drawText("Stable Hygiene "+Statistics.hygieneStatus(Statistics.stable_hygiene), Scale.x(120), BAR_hygiene.top-Scale.y(6), paint);
			paint.setColor(Color.argb(255,175,123,97));
			canvas.drawRoundRect(BAR_hygiene, 5, 5, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.argb(100,30,30,30));
			canvas.drawRoundRect(BAR_hygiene, 5, 5, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(255,107,43,12));
			// Same fill formula as the horse bar, using stable_hygiene. cleaningStable then runs
			// once per sweeping frame.
			canvas.drawRoundRect(new RectF(BAR_hygiene.left+Scale.x(1), BAR_hygiene.top+Scale.y(1), BAR_hygiene.left+Scale.x((float) (1+Statistics.stable_hygiene*1.5)), BAR_hygiene.bottom-Scale.y(1)), 3, 3, paint);	
			
			/* Add Hygiene To Stable While Cleaning It */
			Statistics.cleaningStable();

			/* Play Sweeping Sound */
			sound.playSweeping();
		}
		
		/* Draw Main UI */
		mainCanvas.getUI(canvas, true);
		
		/* Show Prize Won Popup */
		if (openBoxPopup){
			/* Draw Pop Up Border */
			canvas.drawBitmap(mainCanvas.BMP_POPUP, null, BOX_popup, null);
			
			// The icon slot is 55 × 60 units, set 20 units right of and 30 units below the popup's
			// top-left corner.
			RectF icon = new RectF(BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(30), BOX_popup.left+Scale.x(75), BOX_popup.top+Scale.y(90));
				
			/* Draw Icon */
			paint.setColor(Color.argb(255,58,41,21));
			canvas.drawRoundRect(icon, 5, 5, paint);
			canvas.drawBitmap(internalData.getIconBG(lootItem[0][0], lootItem[0][1]), null, icon, null);			
			canvas.drawBitmap(internalData.getInventoryIcon(lootItem[0][0], lootItem[0][1]), null, icon, null);
			
			/* Draw Quantity Caption */
			paint.setColor(Color.argb(160,10,10,10));
			paint.setTextSize(Scale.font(17));
			// The quantity is drawn twice, dark and slightly offset and then light, which gives a
			// drop shadow.
			canvas.drawText(""+lootItem[0][2],icon.left+Scale.x(4.5f), icon.bottom-Scale.y(5), paint);
			paint.setColor(Color.argb(240,255,255,255));
			paint.setTextSize(Scale.font(16));
			canvas.drawText(""+lootItem[0][2],icon.left+Scale.x(5), icon.bottom-Scale.y(6.5f), paint);
			
			/* Prize Position */
			paint.setTextSize(Scale.font(15));
			paint.setAntiAlias(true);
			paint.setColor(Color.argb(160,10,10,10));
			String prizetitle = "";
			// Places 1 to 3 get their own suffixes and every other value gets "th", so 4 gives
			// "4th Place". A competition other than 1 or 2 adds no word and keeps the dark grey
			// colour set above.
			if (place == 1){
				prizetitle += "1st Place";
			} else if (place == 2){
				prizetitle += "2nd Place";
			} else if (place == 3){
				prizetitle += "3rd Place";
			} else {
				
				prizetitle += ""+place+"th Place";
			}
			
			/* Competition Title */
			if (competition == 1){
				prizetitle += " Race";
				paint.setColor(Color.argb(230,20,60,100));
			} else if (competition == 2){
				prizetitle += " Show";
				paint.setColor(Color.argb(230,100,20,20));
			}
			
			paint.setFakeBoldText(true);
			canvas.drawText(prizetitle, Scale.x(205), Scale.y(135), paint); 
			paint.setFakeBoldText(false);
					
			paint.setTextSize(Scale.font(12));		
			
			/* Caption */			
			paint.setColor(Color.argb(255,58,41,21));
			canvas.drawText("Added to Inventory", Scale.x(205), Scale.y(170), paint); 
			
			/* Information - Item Name */
			text_paint.setTextSize(Scale.font(13));
			text_paint.setAntiAlias(true);
			text_paint.setColor(internalData.getInventoryRarity(lootItem[0][0], lootItem[0][1]));
						
			canvas.save();
			// calculate x and y position where your text will be placed 
			canvas.translate(Scale.x(205), Scale.y(140));
			// StaticLayout draws from the canvas origin, so the translate sets the text position
			// and save/restore undoes it. The item name wraps at 204 scaled units, coloured by its
			// rarity.
			popupText = new StaticLayout(internalData.getInventoryName(lootItem[0][0], lootItem[0][1]), text_paint, (int) Scale.x(204), Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
			popupText.draw(canvas);
			canvas.restore();
		}
		
		/* Trainer Report */
		if (showTrainerReport){
			paint.setColor(Color.argb(80,30,30,30));
			// A translucent rectangle 2 units larger sits under the opaque panel and shows as a
			// border.
			canvas.drawRoundRect(new RectF(Scale.x(118), Scale.y(38), width-Scale.x(18), height-Scale.y(18)), 10, 10, paint);
			paint.setColor(Color.argb(255,240,240,240));
			canvas.drawRoundRect(new RectF(Scale.x(120), Scale.y(40), width-Scale.x(20), height-Scale.y(20)), 10, 10, paint);
			
			/* Show Trainer Report */
			text_paint.setTextSize(Scale.font(12));
			text_paint.setAntiAlias(true);
			text_paint.setColor(Color.argb(255,30,30,30));
			
			canvas.save();
			// calculate x and y position where your text will be placed 
			canvas.translate(Scale.x(130), Scale.y(50));
			// The report wraps at 300 scaled units with 1.3 line spacing. Text longer than the
			// panel is not clipped here.
			popupText = new StaticLayout(TRAINER_REPORT, text_paint, (int) Scale.x(300), Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
			popupText.draw(canvas);
			canvas.restore();
			
			/* Close Button */
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.argb(150,30,30,30));
			canvas.drawRoundRect(BOX_close1, 8, 8, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(Scale.font(18));
			paint.setFakeBoldText(true);
			// BOX_close1 is both the drawn button and the hit area passTouch checks, so they stay
			// aligned.
			canvas.drawText("Close", BOX_close1.left+Scale.x(29), BOX_close1.bottom-Scale.y(11), paint);
			paint.setFakeBoldText(false);
		}
		
		/* Level up Check */
		if (levelUp){									
			// Three stacked rectangles: an orange rim, a white panel, and a faint orange tint over
			// the panel.
			paint.setColor(Color.argb(200,238,123,0));
			canvas.drawRoundRect(new RectF(Scale.x(118), Scale.y(38), width-Scale.x(18), height-Scale.y(18)), 10, 10, paint);
			paint.setColor(Color.argb(255,255,255,255));
			canvas.drawRoundRect(new RectF(Scale.x(120), Scale.y(40), width-Scale.x(20), height-Scale.y(20)), 10, 10, paint);
			paint.setColor(Color.argb(80,238,123,0));
			canvas.drawRoundRect(new RectF(Scale.x(120), Scale.y(40), width-Scale.x(20), height-Scale.y(20)), 10, 10, paint);
			
			// level holds the skill that just rose. upgradeDone is true when the other skill is
			// lower, so this level is the horse's new highest. For example, race rising to 5 with
			// show at 3 lists unlocks; with show at 6 it shows "Items already Unlocked".
			boolean upgradeDone = false;
			int level;			
			
			/* Congratulations & Level Show */
			if (levelUpRacehorse){
				level = Statistics.Race_Skill_Level;
				
				// Each heading is drawn twice at the same spot, first as a translucent stroke and
				// then filled in a strong colour, which outlines the text.
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setTextSize(Scale.font(18));
				paint.setColor(Color.argb(80,0,0,0));
				canvas.drawText("Congratulations your horse has become a", Scale.x(135), Scale.y(70), paint);
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(40));
				paint.setColor(Color.argb(255,30,90,130));
				
				// Two-digit levels start 11 units further left so the wider text stays in about
				// the same place.
				if (Statistics.Race_Skill_Level>9){
					canvas.drawText("Level "+Statistics.Race_Skill_Level, Scale.x(217), Scale.y(125), paint);
				} else{
					canvas.drawText("Level "+Statistics.Race_Skill_Level, Scale.x(228), Scale.y(125), paint);
				}
				
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Race Horse", Scale.x(215), Scale.y(160), paint);
				paint.setFakeBoldText(false);
				
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(Scale.font(18));
				paint.setColor(Color.argb(255,238,123,0));
				canvas.drawText("Congratulations your horse has become a", Scale.x(135), Scale.y(70), paint);
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(40));
				paint.setColor(Color.argb(255,255,0,50));
				
				if (Statistics.Race_Skill_Level>9){
					canvas.drawText("Level "+Statistics.Race_Skill_Level, Scale.x(217), Scale.y(125), paint);
				} else{
					canvas.drawText("Level "+Statistics.Race_Skill_Level, Scale.x(228), Scale.y(125), paint);
				}
				
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Race Horse", Scale.x(215), Scale.y(160), paint);
				paint.setFakeBoldText(false);
				
				/* Show not unlocked possible upgrade show skills max */
				if (Statistics.Show_Skill_Level<Statistics.Race_Skill_Level){
					upgradeDone = true;
				}
			} else {
				level = Statistics.Show_Skill_Level;
				
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setTextSize(Scale.font(18));
				paint.setColor(Color.argb(80,0,0,0));
				canvas.drawText("Congratulations your horse has become a", Scale.x(135), Scale.y(70), paint);
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(40));
				paint.setColor(Color.argb(255,130,30,30));
				
				if (Statistics.Show_Skill_Level>9){
					canvas.drawText("Level "+Statistics.Show_Skill_Level, Scale.x(217), Scale.y(125), paint);
				} else{
					canvas.drawText("Level "+Statistics.Show_Skill_Level, Scale.x(228), Scale.y(125), paint);
				}
				
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Show Horse", Scale.x(215), Scale.y(160), paint);
				paint.setFakeBoldText(false);
				
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(Scale.font(18));
				paint.setColor(Color.argb(255,238,123,0));
				canvas.drawText("Congratulations your horse has become a", Scale.x(135), Scale.y(70), paint);
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(40));
				paint.setColor(Color.argb(255,50,100,255));
				
				if (Statistics.Show_Skill_Level>9){
					canvas.drawText("Level "+Statistics.Show_Skill_Level, Scale.x(217), Scale.y(125), paint);
				} else{
					canvas.drawText("Level "+Statistics.Show_Skill_Level, Scale.x(228), Scale.y(125), paint);
				}
				
				paint.setTextSize(Scale.font(30));
				canvas.drawText("Show Horse", Scale.x(215), Scale.y(160), paint);
				paint.setFakeBoldText(false);
								
				/* Show not unlocked possible upgrade racing skills max */
				if (Statistics.Race_Skill_Level<Statistics.Show_Skill_Level){
					upgradeDone = true;
				}
			}
			
			if (upgradeDone){
				/* Check for Items that are Yet to Be Unlocked */
				boolean tempUnlockedFood = internalData.getLevelUnlocks(internalData.TYPEFOOD, level);
				boolean tempUnlockedAcc = internalData.getLevelUnlocks(internalData.TYPEACCESSORIES, level);
				
				/* Show Unlocked Items up to Next Level */
				if (tempUnlockedFood || tempUnlockedAcc){
					paint.setFakeBoldText(true);
					paint.setTextSize(Scale.font(16));
					paint.setColor(Color.argb(255,30,130,30));
					canvas.drawText("NEW Items have been Unlocked",Scale.x(185), Scale.y(195), paint); 
					paint.setFakeBoldText(false);
					
					/* Items */
					paint.setColor(Color.argb(50,0,0,0));
								
					/* Borders */
					canvas.drawRoundRect(new RectF(BOX_icon1.left-Scale.x(2),BOX_icon1.top-Scale.y(2),BOX_icon1.right+Scale.x(2),BOX_icon1.bottom+Scale.y(2)), 5, 5, paint);
					canvas.drawRoundRect(new RectF(BOX_icon2.left-Scale.x(2),BOX_icon2.top-Scale.y(2),BOX_icon2.right+Scale.x(2),BOX_icon2.bottom+Scale.y(2)), 5, 5, paint);  
					paint.setColor(Color.argb(240,0,0,0));
					
					/* Icon Borders */
					canvas.drawRoundRect(BOX_icon1, 5, 5, paint);
					canvas.drawRoundRect(BOX_icon2, 5, 5, paint);
					
					// The paint's alpha fades each bitmap: 255 for a type with a new unlock and 80
					// for a type without one.
					int alphaOFF = 80;
					int alphaON = 255;
					
					/* Fade */
					if(tempUnlockedFood){
						paint.setAlpha(alphaON);
					} else {
						paint.setAlpha(alphaOFF);
					}
					
					
					// The food icon uses FOOD_ID with column 1 of the Shop.ShopData row at
					// unlockedFoodMax. The accessory icon takes both its IDs from the
					// Accessories.ShopData row at unlockedAccessoriesMax.
					canvas.drawBitmap(internalData.getIconBG(internalData.FOOD_ID, Shop.ShopData[Shop.unlockedFoodMax][1]), null, BOX_icon1, paint);			
					canvas.drawBitmap(internalData.getInventoryIcon(internalData.FOOD_ID, Shop.ShopData[Shop.unlockedFoodMax][1]), null, BOX_icon1, paint);
					
					/* Fade */
					if(tempUnlockedAcc){
						paint.setAlpha(alphaON);
					} else {
						paint.setAlpha(alphaOFF);
					}
					
					canvas.drawBitmap(internalData.getIconBG(Accessories.ShopData[Accessories.unlockedAccessoriesMax][0], Accessories.ShopData[Accessories.unlockedAccessoriesMax][1]), null, BOX_icon2, paint);			
					canvas.drawBitmap(internalData.getInventoryIcon(Accessories.ShopData[Accessories.unlockedAccessoriesMax][0], Accessories.ShopData[Accessories.unlockedAccessoriesMax][1]), null, BOX_icon2, paint);
					
					// Puts alpha back to full so later drawing with paint is not faded.
					paint.setAlpha(alphaON);
					
				} 
			} else {
				paint.setFakeBoldText(true);
				paint.setTextSize(Scale.font(15));
				paint.setColor(Color.argb(120,30,30,30));
				
				canvas.drawText("Items already Unlocked",Scale.x(215), Scale.y(195), paint); 
				paint.setFakeBoldText(false);
			}
			
			/* Close Button */
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.argb(170,238,123,0));
			canvas.drawRoundRect(BOX_close2, 8, 8, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(Scale.font(18));
			paint.setFakeBoldText(true);
			canvas.drawText("Close", BOX_close2.left+Scale.x(29), BOX_close2.bottom-Scale.y(11), paint);
			paint.setFakeBoldText(false);	
		}
		
		/* Show Door Opening */
		if (doorDelay < 15){
			// Each frame the door image grows past the screen by 40 scaled units on each side, 2
			// at the top and 18 at the bottom per step; at doorDelay 5 that is 200 units on each
			// side. After 15 frames the bitmap is released, so replaying the door needs loadImages
			// again.
			canvas.drawBitmap(BMP_OPENDOOR, null, new RectF(BGRect.left-Scale.x(doorDelay*40),BGRect.top-Scale.y(doorDelay*2),BGRect.right+Scale.x(doorDelay*40),BGRect.bottom+Scale.y(doorDelay*18)), null);
			doorDelay++;
		} else BMP_OPENDOOR = null;
		
		/* Show Game Tips */
		if (SHOW_TIP_HYGIENE){
			// The flag is cleared before the message is queued, so each time it is raised the tip
			// shows exactly once.
			SHOW_TIP_HYGIENE = false;		
			Statistics.loadMessage(false, "It's Important to keep your horse clean. Stroke your horse with your finger to start grooming or the floor to start sweeping.");			
		}

		// Returns the same canvas it was given, now drawn on.
		return canvas;
	}
	
}

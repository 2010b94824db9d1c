/*
 * Renders a horse-care game on a SurfaceView and routes touches to whichever of fifteen screen
 * objects matches mainControl.getCurrentMode(), all of them created in the constructor. On each
 * onDraw it checks whether the mode has changed, frees the old screen's images, loads the new
 * screen's, and lets that screen draw. It then layers on top, in order, the travel curtain, the
 * achievement popup, the new-breed popup, the timed banner text and the popup message. Touches are
 * taken first by whichever popup is open; otherwise each event is handed on a new thread to the
 * current screen. Static flags and bitmaps set by the static methods (showDisplayText,
 * achievementEarnt, newbreedUnlocked, triggerTravel, setOutside) are shared state that the next
 * drawn frame reads.
 */
package com.obsaro.horsetycoondemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Nearly all state is static and is assigned in the constructor, so building a second instance
 * replaces the screens, rectangles and bitmaps that every other caller of the static methods sees.
 */
public class mainCanvas extends SurfaceView implements
		SurfaceHolder.Callback {
	
	/**
	 * Screen size from the constructor; it sizes the full-screen rectangles and right-aligns the
	 * money text in getUI.
	 */
	static int width, height;
	
    //Canvas Images
	public static Bitmap BMP_BACK;

	/**
	 * Loaded in the constructor and nulled by clearData; getUI with full set to true draws the
	 * first four, so they must be loaded before that call.
	 */
	public static Bitmap BMP_STATISTICS, BMP_INVENTORY, BMP_MAP, BMP_POPUP;
	
	/**
	 * Fixed in the constructor. The two popup boxes are both 312 units wide and 143 tall, and
	 * differ only in their left edge (120 versus 85), which CenterPopup picks between.
	 */
	private static RectF BAR_health, BAR_energy, BAR_hunger, BAR_stress, BTN_stats, BTN_inventory, BTN_back, BTN_map, BOX_popup,
	BOX_popupCenter, BGRect;
	
	/**
	 * One object per game mode, each built with the screen size; loadMemory and clearMemory load
	 * and free its images as the mode changes.
	 */
	private static Accessories accessories;
	private static Buyhorse buyhorse;
	private static Career career;
	private static Changename changename;
	private static Hairstyler hairstyler;
	private static Inventory inventory;
	private static RaceView raceview;
	private static ShowView showview;
	private static Stable stable;
	private static Map map;
	private static Stalls stalls;
	private static Shop shop;
	private static statsView stats;
	private static Training training;
	private static Vet vet;
	
	/**
	 * Banner state: showDisplayText fills it in, and onDraw clears it once more than 4000 ms have
	 * passed since displayTime.
	 */
	private static String displayText = "";
	private static long displayTime = 0;
	private static boolean ShowDisplayText = false, DisplayTextBottom = false;
	
	/**
	 * Step of the six-frame arrow animation in getUI, cycling 1 through 6; it advances once per
	 * full getUI call.
	 */
	static int arrowCount = 1;
	
	/**
	 * CenterPopup moves the popup message box left; SHOW_HEADSLOT_HIGHLIGHT adds a tinted box over
	 * the worn head slot while a popup message is showing.
	 */
	static public boolean CenterPopup = false, SHOW_HEADSLOT_HIGHLIGHT = false;
	
	public mainCanvas(Context context, int screenwidth, int screenheight) {
		super(context);
		// Registering the callback is what makes surfaceCreated run and start the drawing thread.
		getHolder().addCallback(this);
		setFocusable(true);
		// Keep Screen On
		setKeepScreenOn(true);
		
		width = screenwidth;
		height = screenheight;

		//Calculate UI rectangles for touch events and canvas draw
		BAR_health = new RectF(Scale.x(2), Scale.y(30), Scale.x(102),
				Scale.y(48));
		// Each stat bar is 18 units tall with a 5-unit gap to the next, and all span x from 2 to
		// 102, which is 100 units for a 0 to 100 stat.
		BAR_energy = new RectF(Scale.x(2), Scale.y(53), Scale.x(102),
				Scale.y(71));
		BAR_hunger = new RectF(Scale.x(2), Scale.y(76),
				Scale.x(102), Scale.y(94));
		BAR_stress = new RectF(Scale.x(2), Scale.y(99),
				Scale.x(102), Scale.y(117));
		
		// The four side buttons stack down the left edge under the bars, 45 units tall with 5-unit
		// gaps; the back button is 40 units tall.
		BTN_stats = new RectF(Scale.x(2), Scale.y(125),Scale.x(102), Scale.y(170));
		BTN_inventory = new RectF(Scale.x(2), Scale.y(175),Scale.x(102), Scale.y(220));
		BTN_map = new RectF(Scale.x(2), Scale.y(225),Scale.x(102), Scale.y(270));
		BTN_back = new RectF(Scale.x(2), Scale.y(275),Scale.x(102), Scale.y(315));
		
		BMP_BACK = mainControl.getBitmap(R.drawable.ui_back);
		BMP_STATISTICS = mainControl.getBitmap(R.drawable.ui_statistics);
		BMP_INVENTORY = mainControl.getBitmap(R.drawable.ui_inventory);
		BMP_MAP = mainControl.getBitmap(R.drawable.ui_map);
		BMP_POPUP = mainControl.getBitmap(R.drawable.popup_box_okay);
		BOX_popup = new RectF(Scale.x(120), Scale.y(90), Scale.x(432), Scale.y(233));
		BOX_popupCenter = new RectF(Scale.x(85), Scale.y(90), Scale.x(397), Scale.y(233));
		BGRect = new RectF(0, 0, width, height);
		// The two halves of the travel curtain; together they cover the screen, and onDraw slides
		// them apart.
		TravelTopRect = new RectF(0, 0, width, height / 2);
		TravelBottomRect = new RectF(0, height / 2, width, height);
		
		stable = new Stable(screenwidth, screenheight);
		stalls = new Stalls(screenwidth, screenheight);
		inventory = new Inventory(screenwidth, screenheight);
		shop = new Shop(screenwidth, screenheight);
		stats = new statsView(screenwidth, screenheight);
		career = new Career(screenwidth, screenheight);
		buyhorse = new Buyhorse(screenwidth, screenheight);
		changename = new Changename(screenwidth, screenheight);
		accessories = new Accessories(screenwidth, screenheight);
		training = new Training(screenwidth, screenheight);
		hairstyler = new Hairstyler(screenwidth, screenheight);
		raceview = new RaceView(screenwidth, screenheight);
		showview = new ShowView(screenwidth, screenheight);
		vet = new Vet(screenwidth, screenheight);
		map = new Map(screenwidth, screenheight);
	}
	
	/**
	 * Any exception from startrun(false) is swallowed, including the NullPointerException when no
	 * surface was ever created and thread is still null. Afterwards the screens exist again only
	 * through a new constructor call, because nothing else creates them.
	 */
	public void clearData() {
		try{thread.startrun(false);}catch(Exception e){}
        
        stalls = null;
        stable = null;
        inventory = null;
        shop = null;
        stats = null;
        career = null;
        buyhorse = null;
        changename = null;
        accessories = null;
        training = null;
        hairstyler = null;
        raceview = null;
        showview = null;
        vet = null;
        map = null;
        
        BMP_BACK = null;

        BMP_STATISTICS = null;
        BMP_INVENTORY = null;
        BMP_MAP = null;
        BMP_POPUP = null;
        }
	
	/**
	 * A later call replaces the text and restarts the 4000 ms timer. When bottom is true the
	 * banner is drawn along the bottom edge, otherwise along the top.
	 */
	public static void showDisplayText(boolean bottom, String text) {
		displayText = text;
		displayTime = System.currentTimeMillis();
		ShowDisplayText = true;
		DisplayTextBottom = bottom;
	}
	
	//NEW ACHIEVEMENT GET
	public static void achievementEarnt(Achievement earned) {
		mainCanvas.achievement = earned;
		AchievementPopup = true;
		popupBitmap = mainControl.getBitmap(R.drawable.achievement_popup_complete);
		if(earned.icon == -1)
			achieveIcon = mainControl.getBitmap(R.drawable.achievement_default_icon);
		else
			achieveIcon = mainControl.getBitmap(earned.icon);
		sound.playAchievement();
	}
	static private boolean AchievementPopup = false;
	private static Bitmap popupBitmap;
	private static Bitmap achieveIcon;
	private static Achievement achievement;
	
	//NEW BREED GET
	public static void newbreedUnlocked() {
		NewBreedPopup = true;
		// HORSE_BREEDS_UNLOCKED - 1 is taken as the index of the newest breed, so the counter must
		// already be incremented; with 3 unlocked it shows breed 2. The touch that closes the
		// popup uses the same index for the breed's name.
		newBreedBitmap = internalData.getBreedDemo(Statistics.HORSE_BREEDS_UNLOCKED - 1, width, height);
		sound.playAchievement();
		}
	static private boolean NewBreedPopup = false;
	private static Bitmap newBreedBitmap;


	/**
	 * Only one layer takes each event, in this order: popup message, breed popup, achievement
	 * popup, then the current screen, which is skipped while traveling. Popups close only on
	 * ACTION_DOWN; moves and lifts are swallowed while one is open. Returning true keeps the rest
	 * of the gesture coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent touch) {
		// The thread below reads a copy, since the view recycles the event once this returns.
		final MotionEvent event = MotionEvent.obtain(touch);
		if(Statistics.popupMessage.length()>0) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				Statistics.clearMessage();
				// The inventory tip flag is converted into its shown state when the message
				// closes. The highlight is drawn only inside the popup-message block of onDraw, so
				// it appears together with a later message.
				if(Inventory.READY_TIP_WEARITEM){
					Inventory.READY_TIP_WEARITEM = false;
					Inventory.SHOW_TIP_WEARITEM = true;
					SHOW_HEADSLOT_HIGHLIGHT = true;
				}
				else
					SHOW_HEADSLOT_HIGHLIGHT = false;
			}
		}
		else if(NewBreedPopup) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				// Closed under the CanvasThread's lock, so no frame draws it half cleared.
				synchronized (getHolder()) {
					NewBreedPopup = false;
					newBreedBitmap = null;
				}
				// Sent after the popup closes, using the same breed index as newbreedUnlocked.
				mainView.sendHeyZapMessage("Unlocked the horse breed: "+internalData.getBreedName(Statistics.HORSE_BREEDS_UNLOCKED - 1));
			}
		}
		else if(AchievementPopup) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				// The name must be read before the lock block nulls achievement, or this line
				// would throw.
				mainView.sendHeyZapMessage("Unlocked the Achievement: "+achievement.Name);
				synchronized (getHolder()) {
					AchievementPopup = false;
					achievement = null;
					achieveIcon = null;
					popupBitmap = null;
				}
			}
		}
		else if(!Traveling) {
			// Each event gets its own thread, so passTouch and passDrag run off the UI thread, and
			// the mode is read again inside the thread rather than when the event arrived.
			Thread t = new Thread() {
				public void run() {
					if(event.getAction()== MotionEvent.ACTION_DOWN)
					{
						if (mainControl.getCurrentMode() == mainControl.SHOP) {
							shop.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.INVENTORY) {
							inventory.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.STABLE) {
							stable.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.STALLS) {
							stalls.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.STATS) {
							stats.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.CAREER) {
							career.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.BUYHORSE) {
							buyhorse.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.CHANGENAME) {
							changename.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.ACCESSORIES) {
							accessories.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.TRAINING) {
							training.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.HAIRSTYLER) {
							hairstyler.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.RACE) {
							raceview.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.SHOW) {
							showview.passTouch(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.VET) {
							vet.passTouch(event.getX(), event.getY());
						}else if (mainControl.getCurrentMode() == mainControl.MAP) {
							map.passTouch(event.getX(), event.getY());
						}
					}
					else if(event.getAction() == MotionEvent.ACTION_MOVE)
					{
						// Only the inventory and the stable take drags; the other modes react only
						// to the down event.
						if (mainControl.getCurrentMode() == mainControl.INVENTORY) {
							inventory.passDrag(event.getX(), event.getY());
						} else if (mainControl.getCurrentMode() == mainControl.STABLE) {
							stable.passDrag(event.getX(), event.getY());
						}
					}
					else if(event.getAction() == MotionEvent.ACTION_UP)
					{
						//(-1, -1) marks the end of a drag
						if (mainControl.getCurrentMode() == mainControl.INVENTORY) {
							inventory.passDrag(-1, -1);
						} else if (mainControl.getCurrentMode() == mainControl.STABLE) {
							stable.passDrag(-1, -1);
						}
					}
				}
			};
			t.start();
		}
		
		return true;
	}

	/**
	 * The width and height parameters shadow the static fields, and the static fields are not
	 * updated here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Screen Size Changed
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new CanvasThread is made on every surface creation, and startrun(true) is called
		// before start().
		thread = new CanvasThread(getHolder(), this);
		thread.startrun(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Starts at -1 so the first onDraw always loads the current mode; clearMemory(-1) matches no
	 * mode and only runs the garbage collector.
	 */
	private int lastMode = -1;
    /**
     * How far each curtain half moves per frame. With a height of 480 the top half's bottom edge
     * starts at 240 and reaches 0 after 8 frames.
     */
    private static final int TRAVEL_OFFSET_Y = 30;
	private StaticLayout popupText;
    private TextPaint text_paint = new TextPaint();
    private static boolean Traveling = false;
    private static boolean Outside = false;
    /**
     * When the outside sound was last started; onDraw restarts the sound once 65930 ms have passed
     * since then.
     */
    private static long outsideTime = 0;
    private static RectF TravelTopRect, TravelBottomRect;
	
	//Load the new resources for the desired Activity
	public static void loadMemory(int mode) {
		if (mode == mainControl.STALLS) {
			stalls.loadImages();
			setOutside(true);
		} else if (mode == mainControl.STABLE) {
			stable.loadImages();
			setOutside(false);
		} else if (mode == mainControl.SHOP) {
			shop.loadImages();
			setOutside(false);
		} else if (mode == mainControl.INVENTORY) {
			inventory.loadImages();
			setOutside(false);
		} else if (mode == mainControl.STATS) {
			stats.loadImages();
			setOutside(false);
		} else if (mode == mainControl.CAREER) {
			career.loadImages();
			setOutside(false);
		} else if (mode == mainControl.BUYHORSE) {
			buyhorse.loadImages();
			setOutside(false);
		} else if (mode == mainControl.CHANGENAME) {
			changename.loadImages();
			setOutside(false);
		} else if (mode == mainControl.ACCESSORIES) {
			accessories.loadImages();
			setOutside(false);
		} else if (mode == mainControl.TRAINING) {
			training.loadImages();
			setOutside(false);
		} else if (mode == mainControl.HAIRSTYLER) {
			hairstyler.loadImages();
			setOutside(false);
		} else if (mode == mainControl.RACE) {
			raceview.loadImages();
			setOutside(false);
		} else if (mode == mainControl.SHOW) {
			showview.loadImages();
			setOutside(false);
		} else if (mode == mainControl.VET) {
			vet.loadImages();
			setOutside(false);
		} else if (mode == mainControl.MAP) {
			map.loadImages();
			setOutside(true);
		}
	}

	//Free the resources of the given activity
	public static void clearMemory(int mode) {
		if (mode == mainControl.STALLS) {
			stalls.clearMemory();
		} 
		else if (mode == mainControl.MAP) {
			map.clearMemory();
		} 
		else if (mode == mainControl.STABLE) {
			stable.clearMemory();
		} 
		else if (mode == mainControl.SHOP) {
			shop.clearMemory();
		} 
		else if (mode == mainControl.INVENTORY) {
			inventory.clearMemory();
		} 
		else if (mode == mainControl.STATS) {
			stats.clearMemory();
		} 
		else if (mode == mainControl.CAREER) {
			career.clearMemory();
		} 
		else if (mode == mainControl.BUYHORSE) {
			buyhorse.clearMemory();
		} 
		else if (mode == mainControl.CHANGENAME) {
			changename.clearMemory();
		} 
		else if (mode == mainControl.ACCESSORIES) {
			accessories.clearMemory();
		} 
		else if (mode == mainControl.TRAINING) {
			training.clearMemory();
		} 
		else if (mode == mainControl.HAIRSTYLER) {
			hairstyler.clearMemory();
		} 
		else if (mode == mainControl.RACE) {
			raceview.clearMemory();
		} 
		else if (mode == mainControl.SHOW) {
			showview.clearMemory();
		} 
		else if (mode == mainControl.VET) {
			vet.clearMemory();
		}
		System.gc();
	}

	public static void triggerTravel() {
		Traveling = true;
	}
	
	/**
	 * Turning it on restarts the replay timer and plays the sound at once; turning it off stops
	 * the sound.
	 */
	public static void setOutside(boolean Switch) {
		if(Switch){
			outsideTime = System.currentTimeMillis();
			sound.playOutside();
			Outside = true;
		}
		else{
			sound.stopOutside();
			Outside = false;
		}
	}

	/**
	 * Draws the header (money on the right, age or retirement, name and level on the left) and,
	 * when full is true, also the side buttons and the four stat bars with their trend arrows.
	 */
	public static void getUI(Canvas canvas, boolean full) {
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		if(full) {
			canvas.drawBitmap(BMP_BACK, null, BTN_back, null);
			canvas.drawBitmap(BMP_STATISTICS, null, BTN_stats, null);	
			canvas.drawBitmap(BMP_INVENTORY, null, BTN_inventory, null);
			canvas.drawBitmap(BMP_MAP, null, BTN_map, null);
		}
		
		// The header text is drawn twice: first as a translucent stroke of width 5, then filled in
		// near-white on top, giving outlined text.
		paint.setColor(Color.argb(175, 110, 91, 65));
		paint.setTextSize(Scale.font(15));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5.0f);
		// The x position right-aligns the money text by its character count; for "1500" it is
		// width minus Scale.x(7) minus 5 times Scale.x(7).
		canvas.drawText("$" + mainControl.getMoney(), width
				- Scale.x(7)
				- (mainControl.getMoney().length() + 1) * Scale.x(7),
				Scale.y(20), paint);
		if (Statistics.genderMale)
			paint.setColor(Color.argb(175, 55, 110, 194));
		else
			paint.setColor(Color.argb(175, 238, 120, 184));
		String leveldesc = "";
		// A higher race level gives a race title and a higher show level a show title; equal
		// levels give a generic title, or "Double Champion" when both equal LEVEL_CAP. For race 3
		// and show 5 it reads "Level 5 Show Horse".
		if(Statistics.Race_Skill_Level > Statistics.Show_Skill_Level)
			leveldesc = "Level " + Statistics.Race_Skill_Level + " Race Horse";
		else if(Statistics.Race_Skill_Level < Statistics.Show_Skill_Level)
			leveldesc = "Level " + Statistics.Show_Skill_Level + " Show Horse";
		else if(Statistics.Race_Skill_Level == Statistics.Show_Skill_Level)
			if(Statistics.Race_Skill_Level == Statistics.LEVEL_CAP)
				leveldesc = "Double Champion";
			else
				leveldesc = "Level " + Statistics.Race_Skill_Level + " Horse";
				
		if(Statistics.age >= Statistics.RETIREMENT_AGE)
			canvas.drawText("Retired   " + Statistics.horseName + "   " + leveldesc, Scale.x(10), Scale.y(20), paint);
		else
			canvas.drawText("Age " + Statistics.age + "   " + Statistics.horseName + "   " + leveldesc, Scale.x(10), Scale.y(20), paint);
		paint.setColor(Color.argb(255, 240, 240, 240));
		paint.setTextSize(Scale.font(15));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText("$" + mainControl.getMoney(), width
				- Scale.x(7)
				- (mainControl.getMoney().length() + 1) * Scale.x(7),
				Scale.y(20), paint);
		if(Statistics.age >= Statistics.RETIREMENT_AGE)
			canvas.drawText("Retired   " + Statistics.horseName + "   " + leveldesc, Scale.x(10), Scale.y(20), paint);
		else
			canvas.drawText("Age " + Statistics.age + "   " + Statistics.horseName + "   " + leveldesc, Scale.x(10), Scale.y(20), paint);
		if(full) {
			
			//outlines
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4.0f);
			paint.setColor(Color.argb(200, 126, 202, 20));
			canvas.drawRoundRect(BAR_health, 5, 5, paint);
			paint.setColor(Color.argb(200, 40, 146, 222));
			canvas.drawRoundRect(BAR_energy, 5, 5, paint);
			paint.setColor(Color.argb(200, 242, 168, 56));
			canvas.drawRoundRect(BAR_hunger, 5, 5, paint);
			paint.setColor(Color.argb(200, 255, 91, 53));
			canvas.drawRoundRect(BAR_stress, 5, 5, paint);
			//colours
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(255, 184, 223, 129));
			canvas.drawRoundRect(BAR_health, 5, 5, paint);
			paint.setColor(Color.argb(255, 126, 202, 20));
			// The fill's right edge is Scale.x(stat + 1), so a stat of 60 fills to design x 61 and
			// 100 fills to 101, one unit inside the outline's right edge of 102.
			canvas.drawRoundRect(new RectF(BAR_health.left + Scale.x(1),
					BAR_health.top + Scale.y(1), Scale.x(Statistics.health + 1),
					BAR_health.bottom - Scale.y(1)), 3, 3, paint);
			paint.setColor(Color.argb(255, 129, 184, 223));
			canvas.drawRoundRect(BAR_energy, 5, 5, paint);
			paint.setColor(Color.argb(255, 40, 146, 222));
			canvas.drawRoundRect(new RectF(BAR_energy.left + Scale.x(1),
					BAR_energy.top + Scale.y(1), Scale.x(Statistics.energy + 1),
					BAR_energy.bottom - Scale.y(1)), 3, 3, paint);
			paint.setColor(Color.argb(255, 242, 206, 153));
			canvas.drawRoundRect(BAR_hunger, 5, 5, paint);
			paint.setColor(Color.argb(255, 242, 168, 56));
			canvas.drawRoundRect(new RectF(BAR_hunger.left + Scale.x(1),
					BAR_hunger.top + Scale.y(1), Scale.x(Statistics.hunger + 1),
					BAR_hunger.bottom - Scale.y(1)), 3, 3, paint);
			paint.setColor(Color.argb(255, 255, 174, 156));
			canvas.drawRoundRect(BAR_stress, 5, 5, paint);
			paint.setColor(Color.argb(255, 255, 91, 53));
			canvas.drawRoundRect(new RectF(BAR_stress.left + Scale.x(1),
					BAR_stress.top + Scale.y(1), Scale.x(Statistics.stress + 1),
					BAR_stress.bottom - Scale.y(1)), 3, 3, paint);
			paint.setColor(Color.argb(255, 240, 240, 240));

			paint.setTextSize(Scale.font(12));
			paint.setFakeBoldText(true);
			canvas.drawText("Health", Scale.x(10), BAR_health.bottom
					- Scale.y(5), paint);
			canvas.drawText("Energy", Scale.x(10), BAR_energy.bottom
					- Scale.y(5), paint);
			canvas.drawText("Hunger", Scale.x(10), BAR_hunger.bottom
					- Scale.y(5), paint);
			canvas.drawText("Stress", Scale.x(10), BAR_stress.bottom
					- Scale.y(5), paint);
			paint.setTextSize(Scale.font(8));
			// The percent labels sit at design x 48, between the stat name and the arrow column at
			// 74.
			canvas.drawText(Statistics.health + "%", Scale.x(48),
					BAR_health.bottom - Scale.y(5.5f), paint);
			canvas.drawText(Statistics.energy + "%", Scale.x(48),
					BAR_energy.bottom - Scale.y(5.5f), paint);
			canvas.drawText(Statistics.hunger + "%", Scale.x(48),
					BAR_hunger.bottom - Scale.y(5.5f), paint);
			canvas.drawText(Statistics.stress + "%", Scale.x(48),
					BAR_stress.bottom - Scale.y(5.5f), paint);
			paint.setTextSize(Scale.font(12));
			
			//animated going up an down texts
			String goingUp = "> > >";
			String goingDown = "< < <";

			// Each call shows one frame and sets up the next, so the arrows shrink, vanish at step
			// 4 and grow back over six calls.
			if (arrowCount == 1) {
				goingUp = "> > >";
				goingDown = "< < <";
				arrowCount = 2;
			} else if (arrowCount == 2) {
				goingUp = "  > >";
				goingDown = "< <  ";
				arrowCount = 3;
			} else if (arrowCount == 3) {
				goingUp = "    >";
				goingDown = "<    ";
				arrowCount = 4;
			} else if (arrowCount == 4) {
				goingUp = "     ";
				goingDown = "     ";
				arrowCount = 5;
			} else if (arrowCount == 5) {
				goingUp = ">    ";
				goingDown = "    <";
				arrowCount = 6;
			} else if (arrowCount == 6) {
				goingUp = "> >  ";
				goingDown = "  < <";
				arrowCount = 1;
			}
			paint.setColor(Color.argb(200, 240, 240, 240));
			int arrowBarX = 74;
			
			String going = "";
			
			// The health arrow points up only when every condition is good and health is still
			// below 100. It points down when any condition is at its limit, and it is blank in
			// between, so a healthy horse at 100 shows nothing.
			if (Statistics.energy == 100 && Statistics.weight > Statistics.MIN_WEIGHT
					&& Statistics.weight < Statistics.MAX_WEIGHT && Statistics.hunger > 20
					&& Statistics.horse_hygiene < 20
					&& Statistics.stable_hygiene < 20 && Statistics.water > 10
					&& Statistics.stress < 100) {
				if (Statistics.health < 100)
					going = goingUp;
			} 
			else if (Statistics.weight == Statistics.MIN_WEIGHT || Statistics.weight >= Statistics.MAX_WEIGHT
					|| Statistics.hunger <= 0 || Statistics.horse_hygiene >= 100
					|| Statistics.stable_hygiene >= 100 || Statistics.water <= 0
					|| Statistics.stress >= 100) {
				going = goingDown;
			}
			canvas.drawText(going, Scale.x(arrowBarX), BAR_health.bottom
					- Scale.y(5), paint);

			going = "";
			// Energy falls when any listed stat is at its limit or stress is 80 or more; otherwise
			// it shows a rising arrow until it reaches 100.
			if (Statistics.health <= 0 || Statistics.weight <= Statistics.MIN_WEIGHT
					|| Statistics.hunger <= 0 || Statistics.water <= 0
					|| Statistics.stress >= 80) {
				going = goingDown;
			} 
			else if (Statistics.energy < 100)
				going = goingUp;
			canvas.drawText(going, Scale.x(arrowBarX), BAR_energy.bottom
					- Scale.y(5), paint);
			going = "";
			// While eating, the hunger arrow animates upward; otherwise it shows the fixed,
			// unanimated "< < <".
			if (Statistics.Trigger_Eating)
				going = goingUp;
			else
				going = "< < <";
			canvas.drawText(going, Scale.x(arrowBarX), BAR_hunger.bottom
					- Scale.y(5), paint);
			going = "";

			// Sweeping with trust below 900 shows rising arrows. Otherwise, any stress above 0
			// shows falling arrows, animated while grooming and fixed when not. Zero stress with
			// no sweeping leaves the arrow blank.
			if (Stable.sweeping == true && Statistics.trust < 900)
				going = goingUp;
			else if (Statistics.stress > 0) {
				if (Stable.grooming)
					going = goingDown;
				else
					going = "< < <";
			}
			canvas.drawText(going, Scale.x(arrowBarX), BAR_stress.bottom
					- Scale.y(5), paint);
			paint.setFakeBoldText(false);
		}
	}

	/**
	 * Later overlays draw over earlier ones, so the popup message sits on top of the banner, both
	 * popups and the travel curtain.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int currentMode = mainControl.getCurrentMode();
		
		// lastMode check on every canvas render...
		if (lastMode != currentMode) {
				// The old screen is freed before the new one loads, with a 200 ms sleep between,
				// and that sleep holds up this frame. lastMode is updated only after loading, so
				// this work runs once per change.
				clearMemory(lastMode);
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					mainControl.log(e+"");}
				loadMemory(currentMode);
			lastMode = currentMode;
		}
		// Restarts the outside sound every 65930 ms while outside; the timestamp is reset here
		// before playing.
		if(Outside && (System.currentTimeMillis() - outsideTime >= 65930)){
			outsideTime = System.currentTimeMillis();
			sound.playOutside();
		}
		if (currentMode == mainControl.STALLS) {
			// Each screen returns the canvas it drew on, and the overlays below draw onto that
			// returned canvas.
			canvas = stalls.getCanvas(canvas);

		} else if (currentMode == mainControl.STABLE) {
			canvas = stable.getCanvas(canvas);

		} else if (currentMode == mainControl.SHOP) {
			canvas = shop.getCanvas(canvas);
		} else if (currentMode == mainControl.INVENTORY) {
			canvas = inventory.getCanvas(canvas);

		} else if (currentMode == mainControl.STATS) {
			canvas = stats.getCanvas(canvas);
		} else if (currentMode == mainControl.CAREER) {
			canvas = career.getCanvas(canvas);
		} else if (currentMode == mainControl.BUYHORSE) {
			canvas = buyhorse.getCanvas(canvas);
		} else if (currentMode == mainControl.CHANGENAME) {
			canvas = changename.getCanvas(canvas);
		} else if (currentMode == mainControl.ACCESSORIES) {
			canvas = accessories.getCanvas(canvas);
		} else if (currentMode == mainControl.TRAINING) {
			canvas = training.getCanvas(canvas);
		} else if (currentMode == mainControl.HAIRSTYLER) {
			canvas = hairstyler.getCanvas(canvas);
		} else if (currentMode == mainControl.RACE) {
			canvas = raceview.getCanvas(canvas);
		} else if (currentMode == mainControl.SHOW) {
			canvas = showview.getCanvas(canvas);
		} else if (currentMode == mainControl.VET) {
			canvas = vet.getCanvas(canvas);
		}else if (currentMode == mainControl.MAP) {
			canvas = map.getCanvas(canvas);
		}
		// Each frame draws the halves and then moves them 30 units apart. Once the top half is
		// fully off screen the travel ends and the halves are rebuilt closed, ready for the next
		// triggerTravel.
		if(Traveling) {
			paint.setColor(Color.BLACK);
			canvas.drawRect(TravelTopRect, paint);
			canvas.drawRect(TravelBottomRect, paint);
			TravelTopRect.offset(0, -TRAVEL_OFFSET_Y);
			TravelBottomRect.offset(0, TRAVEL_OFFSET_Y);
			if(TravelTopRect.bottom <= 0){
				Traveling = false;
				TravelTopRect = new RectF(0, 0, width, height / 2);
				TravelBottomRect = new RectF(0, height / 2, width, height);
			}
		}
		if(AchievementPopup) {
			paint.setColor(Color.argb(180, 50, 31, 5));
			canvas.drawRect(BGRect, paint);
			
			paint.setAntiAlias(true);
			paint.setColor(Color.argb(235, 255, 255, 255));
			paint.setTextSize(Scale.font(30));
			paint.setFakeBoldText(true);
			canvas.drawText("Achievement Completed!", Scale.x(80), Scale.y(60), paint);
			paint.setFakeBoldText(false);
			paint.setTextSize(Scale.font(13));
			canvas.drawText("Touch to Close", Scale.x(190), Scale.y(105), paint);
			// The popup box is anchored 5 units above the bottom edge and is 150 units tall; the
			// icon is a 55 by 60 box inset 50 units from its top-left corner, and the text column
			// starts 170 units in.
			float popupLeftX = Scale.x(12), 
					popupTop = height - Scale.y(155), 
					popupRight = Scale.x(468), 
					popupBottom = height - Scale.y(5);
			RectF popup = new RectF(popupLeftX, popupTop, popupRight, popupBottom);
			RectF icon = new RectF(popup.left + Scale.x(50), 
					popup.top + Scale.y(50), 
					popup.left + Scale.x(105), 
					popup.top + Scale.y(110));
			canvas.drawBitmap(popupBitmap, null, popup, null);
			canvas.drawBitmap(achieveIcon, null, icon, null);
			paint.setColor(Color.argb(255, 50, 50, 50));
			paint.setTextSize(Scale.font(17));
			paint.setFakeBoldText(true);
			canvas.drawText(achievement.Name, popup.left + Scale.x(170), popup.top + Scale.y(55), paint);
			paint.setFakeBoldText(false);
			paint.setTextSize(Scale.font(12));
			canvas.drawText(achievement.Info, popup.left + Scale.x(170), popup.top + Scale.y(75), paint);
			// The progress line such as "3 / 10" is drawn only for achievements whose value is not
			// hidden.
			if(!achievement.ValueHidden) {
				paint.setColor(Color.argb(255, 80, 80, 80));
				paint.setTextSize(Scale.font(14));
				canvas.drawText(achievement.currentValue + " / " + achievement.targetValue, popup.left + Scale.x(170), popup.top + Scale.y(95), paint);
			}
			if(achievement.Reward != "") {
				paint.setColor(Color.argb(255, 200, 100, 0));
				paint.setTextSize(Scale.font(12));
				canvas.drawText("Reward: " + achievement.Reward, popup.left + Scale.x(170), popup.top + Scale.y(115), paint);
			}
		}
		if(NewBreedPopup){
			// The breed picture covers the whole screen; a 15-wide translucent frame is stroked
			// around it and a 75-unit strip at the bottom holds the title and the close hint.
			RectF popup = new RectF(0, BGRect.bottom - Scale.y(75), BGRect.right, BGRect.bottom);
			canvas.drawBitmap(newBreedBitmap, null, BGRect, null);
			
			//Overlay
			paint.setColor(Color.argb(180, 50, 31, 5));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(15);
			canvas.drawRect(BGRect, paint);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(popup, paint);
			paint.setAntiAlias(true);
			paint.setColor(Color.argb(235, 255, 255, 255));
			paint.setTextSize(Scale.font(25));
			paint.setFakeBoldText(true);
			canvas.drawText("New Breed Unlocked!", Scale.x(125), popup.top + Scale.y(35), paint);
			paint.setFakeBoldText(false);
			paint.setTextSize(Scale.font(13));
			canvas.drawText("Touch to Close", Scale.x(195), popup.top + Scale.y(55), paint);
		}
		if(ShowDisplayText) {
			RectF popupBG;
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			// The banner is 45 units tall with 5-unit margins, placed at the bottom or the top by
			// DisplayTextBottom.
			if(DisplayTextBottom)
				popupBG = new RectF(Scale.x(5), height - Scale.y(50), width - Scale.x(5), height-Scale.y(5));
			else
				popupBG = new RectF(Scale.x(5), Scale.y(5), width - Scale.x(5), Scale.y(50));
			paint.setColor(Color.argb(120, 80, 60, 20));
			canvas.drawRoundRect(popupBG, 3, 3, paint);
			// The shadow is drawn first, then the same rectangle is shifted up and left and filled
			// pale, so the card looks raised.
			popupBG.offset(Scale.x(-1), Scale.y(-2));
			paint.setColor(Color.argb(255, 255, 255, 240));
			canvas.drawRoundRect(popupBG, 3, 3, paint);
			
			text_paint.setTextSize(Scale.font(13));
			text_paint.setAntiAlias(true);
			text_paint.setColor(Color.argb(255, 60, 30, 5));
			text_paint.setFakeBoldText(true);
			canvas.save();
			canvas.translate(popupBG.left + Scale.x(5), popupBG.top + Scale.y(15));
			// The text is centred in a layout 450 units wide that is rebuilt every frame from the
			// current displayText.
			popupText = new StaticLayout(displayText, text_paint,
					(int) Scale.x(450), Layout.Alignment.ALIGN_CENTER, 1.3f, 0,
					false);
			popupText.draw(canvas);
			canvas.restore();text_paint.setFakeBoldText(false);
			
			// The expiry check runs after drawing, so the banner's last frame is still shown
			// before it clears.
			if(System.currentTimeMillis() - displayTime > 4000) {
				ShowDisplayText = false;
				displayText = "";
				displayTime = 0;
			}
		}
	// A non-empty Statistics.popupMessage means a message is open; it stays until a touch in
	// onTouchEvent clears it.
	if(Statistics.popupMessage.length() > 0) {
			// draw the popup box and its message
			if(CenterPopup)
				canvas.drawBitmap(BMP_POPUP, null, BOX_popupCenter, null);
			else
				canvas.drawBitmap(BMP_POPUP, null, BOX_popup, null);
			text_paint.setTextSize(Scale.font(15));
			text_paint.setAntiAlias(true);
			text_paint.setColor(Color.argb(255, 58, 41, 21));
			canvas.save();
			if(CenterPopup)
				canvas.translate(BOX_popupCenter.left + Scale.x(15), Scale.y(105));
			else
				canvas.translate(BOX_popup.left + Scale.x(15), Scale.y(105));
			// The text wraps at 240 units and starts 15 units inside the chosen box's left edge,
			// at y 105, 15 units below the box top at 90.
			popupText = new StaticLayout(Statistics.popupMessage, text_paint,
					(int) Scale.x(240), Layout.Alignment.ALIGN_NORMAL, 1.3f, 0,
					false);
			popupText.draw(canvas);
			canvas.restore();
			//headslot highlight?
			if(SHOW_HEADSLOT_HIGHLIGHT){
				int startX = 116, startY = 37;
				// The tinted box sits at design x 116 and y 37 + 205 = 242, and is 55 units wide
				// and 60 tall.
				startY = startY + 205;
				RectF wornHeadSlot = new RectF(Scale.x(startX), Scale.y(startY), Scale.x(startX + 55),
						Scale.y(startY + 60));
				paint.setColor(Color.argb(70, 40, 180, 255));
				canvas.drawRoundRect(wornHeadSlot, 3, 3, paint);
			}
		}
	}
	/**
	 * Shared by getUI and onDraw; each step sets only some of its attributes, so the rest (text
	 * size, stroke width, style) carry over from whichever step drew last.
	 */
	private static Paint paint = new Paint();
	/**
	 * Assigned in surfaceCreated and null before that, which the catch in clearData absorbs.
	 */
	private CanvasThread thread;
}

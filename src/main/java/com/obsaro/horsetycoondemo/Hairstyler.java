/*
 * Hair salon screen. loadImages bakes the horse's body, dirt, back and legs into one screen-sized
 * bitmap. Each getCanvas frame draws that bitmap twice, once flipped in the mirror area and once
 * normally, then adds the eye, head, hair and tail layers and the UI text. passTouch switches
 * between the main menu and a mane or tail picker. The picker cycles a previewed style id, and the
 * style is committed to Statistics only when it is bought. The constructor sets the rectangles and
 * matrix, and loadImages must run before getCanvas.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class Hairstyler {
	
	private Paint paint = new Paint();
	
	//bitmaps
	private Bitmap BMP_BG;
	private Bitmap BMP_MIRROR;
	private Bitmap BMP_EYE;
	private Bitmap BMP_WHOLE_HORSE;
	private Bitmap BMP_UI_MENU, BMP_UI_SELECT;
	/**
	 * The under layer is drawn below hair and tail and the over layer above them; both are null
	 * when no head item is equipped.
	 */
	private Bitmap BMP_HEAD_UNDER, BMP_HEAD_OVER;
	/**
	 * Re-fetched every frame from the previewed ids, so a picker change shows on the next draw.
	 */
	private Bitmap BITMAP_HAIR;
	private Bitmap BITMAP_TAIL;
	
	//bitmap rects
	private RectF BGRect;
	/**
	 * The full-screen rect shifted left by Scale.x(270), used only for the mirrored copy of the
	 * horse.
	 */
	private RectF BGRect2;
	private RectF MirrorRect;

	//menu
	private boolean mainMenu = true;
	/**
	 * Tells the picker, and its text in getCanvas, whether it works on the tail id or the hair id.
	 */
	private boolean tailSelected = false;
	
	/**
	 * Previewed styles, copied from Statistics in loadImages. A value of -1 is not drawn, but the
	 * wrap-around in passTouch never produces -1 again once the user cycles.
	 */
	private int temp_hairID = 0;
	private int temp_tailID = 0;
	
	private Matrix matrixMirrorY;
	/**
	 * Identity post-concatenated with the mirror matrix, so it ends up equal to the x-negating
	 * mirror.
	 */
	private Matrix matrix = new Matrix();
	
	/**
	 * Starts at 0, so the first frame sees a huge elapsed time, skips the eye layer and starts the
	 * 9-second window.
	 */
	private long lastBlink;
	/**
	 * Records whether the mirror copy drew the eye this frame, so the front horse matches it.
	 */
	boolean BLINK = false;
	
	//screen dimensions
	int width, height;
	
	//Button rectangles
	private RectF BTN_back;
	private RectF BTN_manes;
	private RectF BTN_tails;
	private RectF BTN_buy;
	private RectF BTN_left;
	private RectF BTN_right;
	private RectF BOX_horsehair;
	private RectF BOX_horsetail;
	
	public Hairstyler(int w, int h){
		width = w;
		height = h;
		
		//load screen boxes
		BTN_back = new RectF(0, Scale.y(260), Scale.x(60), height);		
		BTN_manes = new RectF(Scale.x(95), Scale.y(260), Scale.x(260), height);
		BTN_tails = new RectF(Scale.x(275), Scale.y(260), Scale.x(440), height);		
		BTN_buy = new RectF(width-Scale.x(60), Scale.y(260), width, height);
		
		// These overlap the manes and tails buttons, which is harmless because they are only
		// tested in picker mode.
		BTN_left = new RectF(Scale.x(135), Scale.y(260), Scale.x(175), height);
		BTN_right = new RectF(Scale.x(305), Scale.y(260), Scale.x(345), height);
				
		//touch boxes
		BOX_horsehair = new RectF(Scale.x(145), Scale.y(30), Scale.x(275), Scale.y(130));
		BOX_horsetail = new RectF(Scale.x(365), Scale.y(80), Scale.x(465), Scale.y(240));
		
		BGRect = new RectF(0, 0, width, height);
		BGRect2 = new RectF(0-Scale.x(270), 0, width-Scale.x(270), height);
		MirrorRect = new RectF(0, 0, Scale.x(140), height);
		
		//pre-load matrix for mirror image horse
		initMirrorMatrix();
	}

	/**
	 * Fetches one overlay bitmap per equipped item. An id of -1 means nothing is equipped; that
	 * leaves the field null, and the later draw rechecks the same id.
	 */
	public void loadImages(){
		//load bitmaps
		BMP_BG = mainControl.getBitmap(R.drawable.salon_bg);
		BMP_MIRROR = mainControl.getBitmap(R.drawable.salon_mirror);
		Bitmap BMP_HORSE = internalData.getBreedImage(Statistics.Breed_ID);
		Bitmap BMP_GHOSTHORSE = mainControl.getBitmap(R.drawable.horse_ghost);
		Bitmap BMP_DIRT = mainControl.getBitmap(R.drawable.dirt_layer);
		BMP_EYE = mainControl.getBitmap(R.drawable.eye_layer);
		Bitmap BMP_BACK, BMP_LEGS;
		if(Statistics.Back_ID>-1){
			BMP_BACK = internalData.getBackImage(Statistics.Back_ID);
		}else{
			BMP_BACK = null;
		}		
		if(Statistics.Legs_ID>-1){
			BMP_LEGS = internalData.getLegsImage(Statistics.Legs_ID);
		}else{
			BMP_LEGS = null;
		}				
		if(Statistics.Head_ID>-1){
			BMP_HEAD_UNDER = internalData.getHeadUnderImage(Statistics.Head_ID);
			BMP_HEAD_OVER = internalData.getHeadOverImage(Statistics.Head_ID);		
		}else{
			BMP_HEAD_UNDER = null;
			BMP_HEAD_OVER = null;
		}	
		BMP_UI_MENU = mainControl.getBitmap(R.drawable.salon_ui_menu);
		BMP_UI_SELECT = mainControl.getBitmap(R.drawable.salon_ui_select);
			
		// Seeding the preview with the owned styles makes the picker open on "Current Style".
		temp_hairID = Statistics.Hair_ID;
		temp_tailID = Statistics.Tail_ID;
		
		//pre-load composite horse image
		BMP_WHOLE_HORSE = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);			
		Canvas tempCanvas = new Canvas(BMP_WHOLE_HORSE);
		// A Breed_ID of -1 leaves the body area transparent.
		if(Statistics.Breed_ID!=-1){
			if(Statistics.GHOST_MODE){
				tempCanvas.drawBitmap(BMP_GHOSTHORSE, null, BGRect, null);
			}else{
				tempCanvas.drawBitmap(BMP_HORSE, null, BGRect, null);
			}			
		}
		
		if((Statistics.horse_hygiene>30) && !Statistics.GHOST_MODE){
			tempCanvas.drawBitmap(BMP_DIRT, null, BGRect, null);
		}
		
		if(Statistics.Back_ID>-1){
			tempCanvas.drawBitmap(BMP_BACK, null, BGRect, null);
		}
		if(Statistics.Legs_ID>-1){
			tempCanvas.drawBitmap(BMP_LEGS, null, BGRect, null);
		}		
	}
	
	/**
	 * Drops bitmap references; loadImages must run again before the next getCanvas.
	 */
	public void clearMemory(){
		BMP_BG = null;
		BMP_WHOLE_HORSE = null;
		BMP_MIRROR = null;
		BMP_EYE = null;
		BMP_UI_MENU = null;
		BMP_UI_SELECT = null;
		BITMAP_HAIR = null;
		BITMAP_TAIL = null;
		BMP_HEAD_UNDER = null;
		BMP_HEAD_OVER = null;
	}
	
	/**
	 * The touch is tested against one button set at a time: the menu set while mainMenu is true,
	 * the picker set otherwise.
	 */
	public void passTouch(float x, float y){
		if(mainMenu){
			if(BTN_back.contains(x, y)){
				sound.playMenuSound();
				mainControl.setCurrentMode(mainControl.MAP);
			}else if(BTN_manes.contains(x, y)){
				sound.playMenuSound();
				tailSelected = false;
				mainMenu = false;
			}else if(BTN_tails.contains(x, y)){
				sound.playMenuSound();
				tailSelected = true;
				mainMenu = false;
			}
		}else{
			if(BTN_back.contains(x, y)){
				sound.playMenuSound();
				mainMenu = true;
			}
			if(tailSelected){	//selecting a tail
				if(BTN_left.contains(x, y)){
					sound.playMenuSound();
					sound.playCutHair();
					// Ids cycle through 0 to the unlocked max inclusive. With max 3, left from 0
					// gives 3 and right from 3 gives 0.
					temp_tailID--;
					if(temp_tailID<0){
						temp_tailID = internalData.getUnlockedTailMax();
					}
				}else if((BTN_right.contains(x, y))||(BOX_horsetail.contains(x, y))){
					sound.playMenuSound();
					sound.playCutHair();
					temp_tailID++;
					if(temp_tailID>internalData.getUnlockedTailMax()){
						temp_tailID=0;
					}
				}else if(BTN_buy.contains(x, y)){
					sound.playMenuSound();
					// Buying the style already owned does nothing and charges nothing.
					if(temp_tailID!=Statistics.Tail_ID){
						// The cost string must be "dollars.cents", with the dot escaped for the
						// regex split; "12.50" gives 12 and 50.
						String[] money = internalData.getTailCost(temp_tailID).split("\\.");
						int dollars = Integer.parseInt(money[0]);
						int cents = Integer.parseInt(money[1]);
						// More dollars than the price is enough whatever the cents; equal dollars
						// needs enough cents; otherwise nothing happens. For a price of 12.50,
						// 13.00 and 12.50 buy it and 12.49 does not.
						if(mainControl.getDollars()>dollars){
							mainControl.takemoney(dollars, cents);
							Statistics.setTail(temp_tailID);
							mainMenu = true;
							sound.playSell();
							Statistics.timesChangedTail++;
							mainControl.DB.saveAchievementData("TAIL",""+Statistics.timesChangedTail);
						}else if((mainControl.getDollars()==dollars)&&(mainControl.getCents()>=cents)){
							mainControl.takemoney(dollars, cents);
							Statistics.setTail(temp_tailID);
							mainMenu = true;
							sound.playSell();
							Statistics.timesChangedTail++;
							mainControl.DB.saveAchievementData("TAIL",""+Statistics.timesChangedTail);
						}
					}
				}
			}else{	//selecting hair
				if(BTN_left.contains(x, y)){
					sound.playMenuSound();
					sound.playCutHair();
					temp_hairID--;
					if(temp_hairID<0){
						temp_hairID = internalData.getUnlockedHairMax();
					}
				}else if((BTN_right.contains(x, y) ) || (BOX_horsehair.contains(x, y))){
					sound.playMenuSound();
					sound.playCutHair();
					temp_hairID++;
					if(temp_hairID>internalData.getUnlockedHairMax()){
						temp_hairID=0;
					}
				}else if(BTN_buy.contains(x, y)){
					sound.playMenuSound();
					if(temp_hairID!=Statistics.Hair_ID){
						// Same purchase rules as tails, saving the counter under "HAIR".
						String[] money = internalData.getHairCost(temp_hairID).split("\\.");
						int dollars = Integer.parseInt(money[0]);
						int cents = Integer.parseInt(money[1]);
						if(mainControl.getDollars()>dollars){
							mainControl.takemoney(dollars, cents);
							Statistics.setHair(temp_hairID);
							mainMenu = true;
							sound.playSell();
							Statistics.timesChangedHair++;
							mainControl.DB.saveAchievementData("HAIR",""+Statistics.timesChangedHair);
						}else if((mainControl.getDollars()==dollars)&&(mainControl.getCents()>=cents)){
							mainControl.takemoney(dollars, cents);
							Statistics.setHair(temp_hairID);
							mainMenu = true;
							sound.playSell();
							Statistics.timesChangedHair++;
							mainControl.DB.saveAchievementData("HAIR",""+Statistics.timesChangedHair);
						}
					}					
				}
			}
		}		
	}
	
	private void initMirrorMatrix(){
		matrixMirrorY = new Matrix();
		// Row-major 3x3 values with scaleX -1, mapping x to -x.
		float[] values = {-1,0,0,0,1,0,0,0,1};
		matrixMirrorY.setValues(values);
		matrix.postConcat(matrixMirrorY);
	}
	
	/**
	 * Draws onto the given canvas and returns it.
	 */
	public Canvas getCanvas(Canvas canvas){
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(BMP_BG, null, BGRect, null);
		BITMAP_HAIR = internalData.getHairImage(temp_hairID);
		BITMAP_TAIL = internalData.getTailImage(temp_tailID);
		
		//draw mirror horse
		canvas.save();
		// With x negated, BGRect2's span from -Scale.x(270) to width-Scale.x(270) maps so that
		// screen x from 0 to Scale.x(270) shows the leftmost Scale.x(270) of the horse, flipped.
		canvas.setMatrix(matrix);
		canvas.drawBitmap(BMP_WHOLE_HORSE, null, BGRect2, null);
		
		//draw eye layer until 9 seconds have passed since the last reset
		BLINK=false;
		// The eye layer is drawn while under 9000 ms have passed; once 9 s pass, one frame omits
		// it and the window restarts.
		if((System.currentTimeMillis()-lastBlink)<9000){
			canvas.drawBitmap(BMP_EYE, null, BGRect2, null);
			BLINK=true;
		}else{
			lastBlink = System.currentTimeMillis();
		}
		
		// Layer order is head-under, hair, tail, head-over, the same in both copies.
		if((Statistics.Head_ID>-1)&&(BMP_HEAD_UNDER!=null)){
			canvas.drawBitmap(BMP_HEAD_UNDER, null, BGRect2, null);
		}
		
		if(temp_hairID>-1){
			canvas.drawBitmap(BITMAP_HAIR, null, BGRect2, null);
		}		
		if(temp_tailID>-1){
			canvas.drawBitmap(BITMAP_TAIL, null, BGRect2, null);
		}
		if((Statistics.Head_ID>-1)&&(BMP_HEAD_OVER!=null)){
			canvas.drawBitmap(BMP_HEAD_OVER, null, BGRect2, null);
		}
		// Restores the matrix saved before the flip, so the front horse and UI draw unflipped.
		canvas.restore();
		
		// The mirror frame covers the left Scale.x(140) over the reflected horse.
		canvas.drawBitmap(BMP_MIRROR, null, MirrorRect, null);
		
		canvas.drawBitmap(BMP_WHOLE_HORSE, null, BGRect, null);
		if(BLINK){
			canvas.drawBitmap(BMP_EYE, null, BGRect, null);
		}
		if((Statistics.Head_ID>-1)&&(BMP_HEAD_UNDER!=null)){
			canvas.drawBitmap(BMP_HEAD_UNDER, null, BGRect, null);
		}
		
		if(temp_hairID>-1){
			canvas.drawBitmap(BITMAP_HAIR, null, BGRect, null);		
		}
		if(temp_tailID>-1){
			canvas.drawBitmap(BITMAP_TAIL, null, BGRect, null);
		}
		
		if((Statistics.Head_ID>-1)&&(BMP_HEAD_OVER!=null)){
			canvas.drawBitmap(BMP_HEAD_OVER, null, BGRect, null);
		}
		
		if(mainMenu){
			canvas.drawBitmap(BMP_UI_MENU,null,BGRect,null);
		}else{
			//selection UI with style name and cost
			canvas.drawBitmap(BMP_UI_SELECT,null,BGRect,null);
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setTextSize(Scale.font(10));
			if(tailSelected){
				paint.setColor(Color.argb(230, 255, 255, 255));
				paint.setFakeBoldText(true);
				canvas.drawText(internalData.getTailName(temp_tailID), Scale.x(175), Scale.y(287), paint);
				paint.setFakeBoldText(false);
				// The cost is shown only for a style other than the owned one. It is drawn as a
				// stroke in the price-based colour, then a white fill on top, to give outlined
				// text.
				if(temp_tailID!=Statistics.Tail_ID){
					String[] money = internalData.getTailCost(temp_tailID).split("\\.");
					int dollars = Integer.parseInt(money[0]);
					int cents = Integer.parseInt(money[1]);					

					paint.setColor(internalData.getMoneyColor(dollars, cents));
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(3.0f);
					canvas.drawText("$"+internalData.getTailCost(temp_tailID), Scale.x(175), Scale.y(299), paint);	
					paint.setColor(Color.argb(200, 255, 255, 255));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawText("$"+internalData.getTailCost(temp_tailID), Scale.x(175), Scale.y(299), paint);						
				}else{
					paint.setColor(Color.argb(215, 255, 120, 0));
					canvas.drawText("Current Style", Scale.x(175), Scale.y(299), paint);		
				}
			}else{
				paint.setColor(Color.argb(230, 255, 255, 255));	
				paint.setFakeBoldText(true);
				canvas.drawText(internalData.getHairName(temp_hairID), Scale.x(175), Scale.y(287), paint);
				paint.setFakeBoldText(false);
				if(temp_hairID!=Statistics.Hair_ID){
					String[] money = internalData.getHairCost(temp_hairID).split("\\.");
					int dollars = Integer.parseInt(money[0]);
					int cents = Integer.parseInt(money[1]);

					paint.setColor(internalData.getMoneyColor(dollars, cents));
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(3.0f);
					canvas.drawText("$"+internalData.getHairCost(temp_hairID), Scale.x(175), Scale.y(299), paint);
					paint.setColor(Color.argb(200, 255, 255, 255));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawText("$"+internalData.getHairCost(temp_hairID), Scale.x(175), Scale.y(299), paint);
				}else{
					paint.setColor(Color.argb(215, 255, 120, 0));
					canvas.drawText("Current Style", Scale.x(175), Scale.y(299), paint);		
				}
			}
		}
		
		//outlined text 
		paint.setColor(Color.argb(0xFF, 0xB1, 0x99, 0xB1));				
		paint.setAntiAlias(true);
        paint.setTextSize(Scale.font(20)); 	  
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        // Right-aligned by an estimate of Scale.x(10) per character, with +1 for "$". Money
        // "123.45" gives width - Scale.x(80).
        canvas.drawText("$"+mainControl.getMoney(), width - Scale.x(10) - ((mainControl.getMoney().length()+1)*Scale.x(10)), Scale.y(20), paint);
        
        // The outline colour follows gender, blue for male and pink otherwise.
        if(Statistics.genderMale){
			paint.setColor(Color.argb(175, 55, 110, 194));
		}else{
			paint.setColor(Color.argb(175, 238, 120, 184));
		}
        // From age 30 "Retired" replaces the age in both passes.
        if(Statistics.age>=30){
			canvas.drawText("Retired"+"   "+Statistics.horseName, Scale.x(10), Scale.y(20), paint);
		}else{
			canvas.drawText("Age "+Statistics.age+"   "+Statistics.horseName, Scale.x(10), Scale.y(20), paint);
		}
        //inline text
        paint.setColor(Color.argb(0xFF, 0xF0, 0xF0, 0xF0));	
        paint.setTextSize(Scale.font(20));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText("$"+mainControl.getMoney(), width - Scale.x(10) - ((mainControl.getMoney().length()+1)*Scale.x(10)), Scale.y(20), paint);
		if(Statistics.age>=30){
			canvas.drawText("Retired"+"   "+Statistics.horseName, Scale.x(10), Scale.y(20), paint);
		}else{
			canvas.drawText("Age "+Statistics.age+"   "+Statistics.horseName, Scale.x(10), Scale.y(20), paint);		
		}
		
		return canvas;
	}
}

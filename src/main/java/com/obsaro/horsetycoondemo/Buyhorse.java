/*
 * Builds and draws the horse-purchase screen: generateHorse randomly fills the shared static horse
 * fields, and loadImages composes a newspaper-style ad bitmap from random background, title and
 * info images plus the breed photo. loadImages then copies the horse fields into the *SHOW fields,
 * so getCanvas prints text that matches the picture it draws. passTouch routes taps to back, buy
 * or next; next regenerates the horse and recomposes the ad. loadImages must run before getCanvas,
 * and again after clearMemory, because getCanvas draws the bitmaps it creates.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class Buyhorse {

	//horse info
	public static int startAge = 5;
	public static boolean sexMale = true;
	public static int breedid = 0;
	public static int hairid = 0;
	public static int tailid = 0;
	public static int price = 1000;
	public static boolean adopted = false;
	
	//ads
	public static int startAgeSHOW = 5;
	public static boolean sexMaleSHOW = true;
	public static int breedidSHOW = 0;
	public static int priceSHOW = 1000;
	
	private static Random rand = new Random();
	
	private static final int AD_BGS[] = {
		R.drawable.buyhorse_bg1,
		R.drawable.buyhorse_bg2,
		R.drawable.buyhorse_bg3,
		R.drawable.buyhorse_bg4,
		R.drawable.buyhorse_bg5
	};
	private static final int AD_TITLES[] = {
		R.drawable.buyhorse_title1,
		R.drawable.buyhorse_title2,
		R.drawable.buyhorse_title3,
		R.drawable.buyhorse_title4,
		R.drawable.buyhorse_title5,
	};
	private static final int AD_INFO[] = {
		R.drawable.buyhorse_info1,
		R.drawable.buyhorse_info2,
		R.drawable.buyhorse_info3,
		R.drawable.buyhorse_info4,
		R.drawable.buyhorse_info5,
	};
	
	private Bitmap BMP_AD;
	private Bitmap BMP_LASTAD;
	private Bitmap BMP_UI;
	private Paint paint = new Paint();
	
	/**
	 * Set by the next button before a new ad is composed and cleared at the end of loadImages;
	 * while set, getCanvas draws BMP_LASTAD instead of BMP_AD.
	 */
	private boolean swapping = false;
	
	/* X */
	int width;
	/* Y */
	int height;
	
	private RectF BTN_back;
	private RectF BTN_buy;
	private RectF BTN_next;
	private RectF BGRect;
	
	public Buyhorse(int mywidth, int myheight) {
		width = mywidth;
		height = myheight;
		
		final float button_size = 64f;
		
		// Each button is 65 scaled units square: back sits bottom-left, buy top-left, and next
		// bottom-right inset by one unit.
		BTN_back = new RectF(0, height-Scale.y(button_size+1), Scale.x(button_size+1), height);
		BTN_buy = new RectF(0, 0, Scale.x(button_size+1), Scale.y(button_size+1));
		BTN_next= new RectF(width-Scale.x(button_size+1), height-Scale.y(button_size+1), width-Scale.x(1), height-Scale.y(1));

		BGRect = new RectF(0, 0, width, height);
	}

	public void loadImages() {
		RectF BOXphoto = new RectF(Scale.x(167), Scale.y(25), Scale.x(335), Scale.y(212));
		
		// Background, title and info are each picked independently, so any of the 5×5×5
		// combinations can appear.
		int adIndex = rand.nextInt(AD_BGS.length);
		Bitmap BMP_BG = mainControl.getBitmap(AD_BGS[adIndex]);
		adIndex = rand.nextInt(AD_TITLES.length);
		Bitmap BMP_TITLE = mainControl.getBitmap(AD_TITLES[adIndex]);
		adIndex = rand.nextInt(AD_INFO.length);
		Bitmap BMP_INFO = mainControl.getBitmap(AD_INFO[adIndex]);
		Bitmap BMP_STATS = mainControl.getBitmap(R.drawable.buyhorse_stats);

		BMP_UI = mainControl.getBitmap(R.drawable.buyhorse_ui);
		
		// Full-screen ARGB bitmap that everything below is painted onto once, so getCanvas only
		// has to blit it each frame.
		BMP_AD = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(BMP_AD);
		
		tempCanvas.drawBitmap(BMP_BG, null, BGRect, null);

		tempCanvas.drawBitmap(internalData.getBreedNewspaperImage(breedid), null, BOXphoto, null);
		
		// Rotates 8 degrees about the canvas origin for the tilted status stamp; restore undoes it
		// before the overlays are drawn.
		tempCanvas.save();
		tempCanvas.rotate(8);
		RectF statusBox = new RectF(Scale.x(190), Scale.y(140), Scale.x(335), Scale.y(160));
		paint.setColor(Color.argb(160, 30, 30, 30));
		tempCanvas.drawRect(statusBox, paint);
		paint.setAntiAlias(true);
		paint.setTextSize(Scale.font(16));
		paint.setFakeBoldText(true);
		paint.setColor(Color.argb(230, 255, 255, 255));
		if(adopted) {
			// The longer label is shifted 50 units left of the box centre instead of 30, to
			// roughly centre its wider text.
			tempCanvas.drawText("FOR ADOPTION", statusBox.centerX()-Scale.x(50), Scale.y(155), paint);
		}else{
			tempCanvas.drawText("FOR SALE", statusBox.centerX()-Scale.x(30), Scale.y(155), paint);
		}
		paint.setFakeBoldText(false);
		tempCanvas.restore();
		
		// Title, info and stats images are stretched over the whole screen after the photo, so
		// they are painted over it.
		tempCanvas.drawBitmap(BMP_TITLE, null, BGRect, null);
		tempCanvas.drawBitmap(BMP_INFO, null, BGRect, null);
		tempCanvas.drawBitmap(BMP_STATS, null, BGRect, null);
		
		swapping = false;
		
		BMP_LASTAD = BMP_AD;
		startAgeSHOW = startAge;
		sexMaleSHOW = sexMale;
		breedidSHOW = breedid;
		priceSHOW = price;	
	}
	
	public void clearMemory() {
		/* these are large bitmaps, so clear them when done */
		BMP_AD = null;
		BMP_LASTAD = null;
		BMP_UI = null;
	}
	
	public void passTouch(float x, float y) {
		if(BTN_back.contains(x, y)) {
			sound.playMenuSound();
			mainControl.setCurrentMode(mainControl.STALLS);
		} else if(BTN_buy.contains(x, y)) {
			sound.playMenuSound();
			// The purchase only happens when the player can afford it; otherwise only the menu
			// sound plays and the screen stays open.
			if(price <= mainControl.getDollars()) {
				mainControl.takemoney(price, 0);
				mainControl.setCurrentMode(mainControl.STALLS);
				// Records the horse in the currently selected stall with the placeholder name
				// "Unnamed".
				Statistics.newHorse(Statistics.Stall_Number, "Unnamed", startAge, sexMale, breedid, hairid, tailid, adopted);
				sound.playSell();
				String sex = "female";
				if(sexMale)
					sex = "male";
				if(adopted) {
					mainView.sendHeyZapMessage("Adopted " + startAge + " year old " + sex + " " +
							internalData.getBreedName(breedid) + " horse!");
				} else {
					mainView.sendHeyZapMessage("Bought " + startAge + " year old " + sex + " " +
							internalData.getBreedName(breedid) + " horse!");
				}
				
				Statistics.totalHorses++;
				// Persists the running total as a string under the achievement key after each
				// purchase.
				mainControl.DB.saveAchievementData("HORSESBOUGHT", "" + Statistics.totalHorses);
			}
		} else if(BTN_next.contains(x, y)) {
			sound.playMenuSound();
			sound.playTurnPage();
			// Set before regenerating so frames drawn during loadImages show the previous ad;
			// loadImages clears it when done.
			swapping = true;
			generateHorse();
			loadImages();
		}
	}
	
	public static void generateHorse() {
		adopted = false;
		// Adoption is only possible once 100 horses have been bought; below that, every ad is a
		// sale.
		if(Statistics.totalHorses >= 100) {
			if(rand.nextInt(100) > 90) {//9% chance to adopt
				adopted = true;
			} else {
				adopted = false;
			}
		}
		if(adopted) {
			startAge = rand.nextInt(22) + 6;
			sexMale = rand.nextBoolean();
			breedid = rand.nextInt(Statistics.HORSE_BREEDS_UNLOCKED);
			int breedValue = internalData.getBreedValue(breedid);
			float percentPerYear = 0.10f;
			// Price is three times the breed value, plus a random -20% to +19% of that value,
			// minus 10% of the value per year of age. Example: breed value 1000, age 5, random
			// term 0 gives 3000 + 0 - 500 = 2500.
			price = (breedValue*3)+(Math.round(breedValue*((float)(rand.nextInt(40)-20)/100)))
					-(Math.round(breedValue*(startAge*percentPerYear)));
			// Adoption halves the price by integer division, so 2500 becomes 1250.
			price /= 2;
			// Hair and tail ids are each drawn from 0–10.
			hairid = rand.nextInt(11);
			tailid = rand.nextInt(11);
		} else {
			startAge = rand.nextInt(7) + 4;
			sexMale = rand.nextBoolean();
			breedid = rand.nextInt(Statistics.HORSE_BREEDS_UNLOCKED);
			int breedValue = internalData.getBreedValue(breedid);
			float percentPerYear = 0.10f;
			price = (breedValue*3)+(Math.round(breedValue*((float)(rand.nextInt(40)-20)/100)))
					-(Math.round(breedValue*(startAge*percentPerYear)));
			hairid = rand.nextInt(11);
			tailid = rand.nextInt(11);
		}
	}
	
	/**
	 * Needs loadImages to have run first, since BMP_AD, BMP_LASTAD and BMP_UI are drawn
	 * unconditionally.
	 */
	public Canvas getCanvas(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		
		if(!swapping) {
			canvas.drawBitmap(BMP_AD, null, BGRect, null);
		} else {
			canvas.drawBitmap(BMP_LASTAD, null, BGRect, null);
		}
		
		canvas.drawBitmap(BMP_UI, null, BGRect, null);

		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(Scale.font(13));
		canvas.save();
		// The stats text uses the same 8-degree tilt as the ad so it lines up with the stats
		// image.
		canvas.rotate(8);
		paint.setColor(Color.argb(255, 30, 30, 30));
		canvas.drawText(""+startAgeSHOW, Scale.x(215), Scale.y(207), paint);
		if(sexMaleSHOW) {
			paint.setColor(Color.argb(255, 55, 110, 194));
			canvas.drawText("Male", Scale.x(290), Scale.y(207), paint);
		} else {
			paint.setColor(Color.argb(255, 230, 58, 110));
			canvas.drawText("Female", Scale.x(290), Scale.y(207), paint);
		}
		paint.setColor(Color.argb(255, 30, 30, 30));
		paint.setTextSize(Scale.font(9));
		canvas.drawText(""+internalData.getCoatColor(breedidSHOW), Scale.x(255), Scale.y(225), paint);
		paint.setTextSize(Scale.font(10));
		canvas.drawText(""+internalData.getBreedName(breedidSHOW), Scale.x(228), Scale.y(243), paint);
		paint.setTextSize(Scale.font(13));
		paint.setColor(internalData.getMoneyColor(priceSHOW, 0));
		canvas.drawText("$"+mainControl.convertMoney(priceSHOW, 0), Scale.x(228), Scale.y(258), paint);
		canvas.restore();
		paint.setColor(Color.argb(255, 240, 240, 240));
		paint.setTextSize(Scale.font(16));
		// Approximately right-aligns the balance by estimating 9 scaled units per character,
		// counting the dollar sign. "1500" takes (4+1)*9 = 45 units, ending 10 units from the
		// right edge.
		canvas.drawText("$"+mainControl.getMoney(), 
				width-Scale.x(10)-((mainControl.getMoney().length()+1)*Scale.x(9)), 
				Scale.y(27), paint);
		
		return canvas;
	}
}

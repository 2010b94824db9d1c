/*
 * Shows the stable-row screen, where the player steps through owned stalls, opens a stall door,
 * buys a horse or another stall, and watches a training countdown. The constructor loads the stall
 * recorded in Statistics, `loadImages` must run before `getCanvas` draws, and `clearMemory` drops
 * the bitmaps again. `passTouch` changes the static and instance state (stall index, door, slide
 * offset, loading flag), and `getCanvas` reads that state on each frame and moves the slide
 * animation forward. The static flags let other code switch on training mode or one-time tips that
 * the next frame acts on.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class Stalls { 
	
	/**
	 * One-based number of the stall on screen; `passTouch` keeps it between 1 and
	 * `Statistics.stallsOwned`.
	 */
	public static int stallIndex = 1;
	public static boolean trainingMode = false;
	/**
	 * While true, the screen shows only the demo picture, and the first touch anywhere on screen
	 * dismisses it.
	 */
	private static boolean SHOWDEMO = true;
	public static boolean SHOW_TIP_MENU = false;
	public static boolean SHOW_TIP_NOHORSE = false;
	
	private Bitmap BG_DEMO, BMP_BG, BMP_BG_OPEN, BMP_BG_STABLE, BMP_buyhorse, BMP_buystable, BMP_left, BMP_right, BMP_nameplate, BMP_outtraining;
	
	/**
	 * Slide animation progress: 0 means still, positive slides toward the previous stall, negative
	 * toward the next. Touches are ignored until it returns to 0.
	 */
	private float offset = 0F;
	private boolean doorOpen = false;
	int width;
	int height;
	/**
	 * Set when entering a stall with a horse so that "LOADING" is drawn; it is cleared when
	 * training mode is drawn or when memory is cleared.
	 */
	boolean loading = false;
	private Paint paint = new Paint();
	
	private RectF BTN_door;
	private RectF BTN_left;
	private RectF BTN_right;
	private RectF BTN_buyhorse;
	private RectF BTN_buystable;
	private RectF BTN_nameplate;
	private RectF BTN_training;
	private RectF BGRect;
	
	public Stalls(int w, int h){
		this.width = w;
		this.height = h;
		BTN_door = new RectF(Scale.x(150f), 0f, Scale.x(350f), height);
		BTN_left = new RectF(Scale.x(60f), Scale.y(93f), Scale.x(120f), Scale.y(160f));
		BTN_right = new RectF(Scale.x(360f), Scale.y(93f), Scale.x(420f), Scale.y(160f));
		
		BTN_buyhorse = new RectF(Scale.x(10f), (height - Scale.y(82f)), Scale.x(71f), (height - Scale.y(23f)));
		BTN_buystable = new RectF((width - Scale.x(79f)), (height - Scale.y(82f)),
								  (width - Scale.x(5f)), height);
		BTN_nameplate = new RectF(0f, Scale.y(5f), Scale.x(128f), Scale.y(85f));
		BTN_training = new RectF(Scale.x(180f), Scale.y(50f), Scale.x(315f), Scale.y(150f));
		BGRect = new RectF(0, 0, this.width, this.height);
		// Start at the stall Statistics already points to and load that stall's data so the first
		// frame shows it.
		stallIndex = Statistics.Stall_Number;
		Statistics.loadStable(stallIndex);
	}
	
	public void loadImages(){
		BMP_BG = mainControl.getBitmap(R.drawable.stalls);
		BMP_buyhorse = mainControl.getBitmap(R.drawable.buyhorse_btn);
		BMP_buystable = mainControl.getBitmap(R.drawable.buystable_btn);
		BMP_BG_OPEN = mainControl.getBitmap(R.drawable.stalls_dooropen);
		BMP_BG_STABLE = mainControl.getBitmap(R.drawable.stable_clean);
		BMP_left = mainControl.getBitmap(R.drawable.stalls_leftarrow);
		BMP_right = mainControl.getBitmap(R.drawable.stalls_rightarrow);
		BMP_nameplate = mainControl.getBitmap(R.drawable.nameplate);
		BMP_outtraining = mainControl.getBitmap(R.drawable.training_message);
		BG_DEMO = mainControl.getBitmap(R.drawable.demo);
		// Each load shows the closed door and the demo picture again, and rental status is checked
		// before the first frame.
		doorOpen = false;
		Statistics.checkRentals();
		SHOWDEMO = true;
	}
	
	/**
	 * Drops the bitmaps that `getCanvas` draws, so `loadImages` must run again before the next
	 * frame.
	 */
	public void clearMemory(){
		BMP_BG = null;
		BMP_buyhorse = null;
		BMP_buystable = null;
		BMP_BG_OPEN = null;
		BMP_BG_STABLE = null;
		BMP_left = null;
		BMP_right = null;
		BMP_nameplate = null;
		BMP_outtraining = null;
		BG_DEMO = null;
		loading = false;
	}
	
	public void passTouch(float x, float y){
		if(SHOWDEMO){
			if(BGRect.contains(x, y)){
				SHOWDEMO = false;
			}
		} else {
		 // No button responds while a slide animation is running.
		 if(offset==0){
		  if(BTN_door.contains(x, y)){
			// The stall is recorded as the last one visited before any branch runs, even if the
			// tap only toggles an empty stall's door.
			mainControl.DB.saveUserData("LASTSTALL", ""+stallIndex);
			// A stall with a horse either ends training mode or loads the horse and flags loading.
			// Loading is refused while a save is in progress. An empty stall only opens or closes
			// its door.
			if(Statistics.checkStable(stallIndex)){
				if(trainingMode){
					trainingMode = false;
					sound.playDoor();
				} else {
					if(!Statistics.Saving){
						Statistics.loadData(stallIndex);
						Stable.doorDelay = 0;
						loading = true;
					} else {
						mainControl.log("Cannot enter Stable when Saving");
					}
				}
			} else {
				if(doorOpen){ 
					doorOpen = false;
				} else {
					doorOpen = true;
				}
				sound.playDoor();
			}
		 } else if(BTN_left.contains(x, y)){
			 sound.playMenuSound();
			 doorOpen = false;
			 // Stepping below stall 1 snaps back to 1 with no slide or reload. Otherwise the
			 // offset of +50 starts the slide that `getCanvas` plays.
			 stallIndex--;
			 if(stallIndex<=0){
				 stallIndex = 1;
			 } else {
				 offset += 50f;
				 Statistics.loadStable(stallIndex);
			 }
		 } else if(BTN_right.contains(x, y)){
			 sound.playMenuSound();
			 doorOpen = false;
			 stallIndex++;
			 // Past the last owned stall the index snaps back with no animation. Otherwise −50
			 // starts a slide the other way.
			 if(stallIndex>Statistics.stallsOwned){
				 stallIndex = Statistics.stallsOwned;
			 } else {
				 offset -= 50f;
				 Statistics.loadStable(stallIndex);
			 }
		 } else if(BTN_buyhorse.contains(x, y)){
			 // A horse can be bought only for an empty stall, and that switches the app to the
			 // buy-horse mode.
			 if(!Statistics.checkStable(stallIndex)){
				 sound.playMenuSound();
				 Buyhorse.generateHorse();
				 mainControl.setCurrentMode(mainControl.BUYHORSE);
			 }
		 } else if(BTN_buystable.contains(x, y)){
			 if(offset==0){
			   sound.playMenuSound();
			   // A stall can be bought only from the last owned stall, while fewer than 25 are
			   // owned, and only when the price is affordable; otherwise the tap just plays the
			   // menu sound.
			   if((Statistics.stallsOwned==stallIndex) && (stallIndex<25)){
				 if(Statistics.getStablePrice()<=mainControl.getDollars()){
					 mainControl.takemoney(Statistics.getStablePrice(), 0);
					 sound.playSell();
					 Statistics.addStable();
				 }
			   }
			 }
		 }
		}
	  }
	}
	
	/**
	 * Formats the time left until `Statistics.trainingEnds` as m:ss; for example 125000 ms gives
	 * 125 s, minutes 2 and seconds 5, so "2:05". When time has run out, it ends training mode,
	 * plays the door sound and returns an empty string.
	 */
	public String getTimeRemaining() {
		long time = Statistics.trainingEnds - System.currentTimeMillis();
		String text = "";
		if(time<=0){
			trainingMode = false;
			sound.playDoor();
		} else {
			time = time/1000;
			int minutes = (int) Math.ceil(time/60);
			int seconds = (int) (time - (minutes*60));
			text = minutes + ":";
			if(minutes<1){
				text="0:";
			}
			if(seconds<10){
				text += "0" + seconds;
			} else {
				text += seconds;
			}
		}

		return text;
	}
	
	/**
	 * Draws one frame and also moves the slide animation forward, so each call changes `offset`.
	 */
	public Canvas getCanvas(Canvas canvas){
		canvas.drawColor(Color.BLACK);
		if(SHOWDEMO){
			canvas.drawBitmap(BG_DEMO, null, BGRect, null);
			paint.setAntiAlias(true);
			paint.setColor(Color.argb(190, 0, 0, 0));
			paint.setTextSize(Scale.font(16));
			paint.setFakeBoldText(true);
			canvas.drawText("Touch to Continue Demo", Scale.x(155f), Scale.y(18f), paint);
			paint.setFakeBoldText(false);
		} else {
		if(offset==0){
			// A stall with a horse in training is always shown with its door closed.
			if(Statistics.checkStable(stallIndex) && trainingMode){
				doorOpen = false;
			}
			// The open-door view layers the stable interior and then the open-door frame; it is
			// used both for an open door and during training.
			if(!doorOpen && !trainingMode){
				canvas.drawBitmap(BMP_BG, null, BGRect, null);
			} else {
				canvas.drawBitmap(BMP_BG_STABLE, null, BGRect, null);
				canvas.drawBitmap(BMP_BG_OPEN, null, BGRect, null); 
			}
		} else if(offset>0){
			// Slide the stall background while moving to the previous stall
			float sX = offset % width;
			canvas.drawBitmap(BMP_BG, null, new RectF(BGRect.left+Scale.x(sX), BGRect.top, BGRect.right+Scale.x(sX), BGRect.bottom), null);
			canvas.drawBitmap(BMP_BG, null, new RectF((BGRect.left+Scale.x(sX)-BGRect.width()), BGRect.top, (BGRect.left+Scale.x(sX)), BGRect.bottom), null);
			// Each frame moves the slide 60 further; from a start of 50 it draws at 50, 110 … 470
			// (eight frames), then reaching 530 resets to 0.
			offset += 60f;
			if(offset>=500f){ offset = 0f; }
		} else if(offset<0){
			// Slide the stall background while moving to the next stall
			float sX = offset % width;
			canvas.drawBitmap(BMP_BG, null, new RectF(BGRect.left+Scale.x(sX), BGRect.top, BGRect.right+Scale.x(sX), BGRect.bottom), null);
			canvas.drawBitmap(BMP_BG, null, new RectF(BGRect.right+Scale.x(sX), BGRect.top, BGRect.right+Scale.x(sX)+BGRect.width(), BGRect.bottom), null);
			offset -= 60f;
			if(offset<=-500f){ offset = 0f; }
		}
		// Buttons and the earnings line appear only once the slide has stopped.
		if(offset==0){
		  if((Statistics.stallsOwned==stallIndex) && (stallIndex<25)){
			 canvas.drawBitmap(BMP_buystable, null, BTN_buystable , null);
			 paint.setAntiAlias(true);
			 paint.setTextSize(Scale.font(11));
			 paint.setColor(internalData.getMoneyColor(Statistics.getStablePrice(), 0));
			 paint.setStyle(Paint.Style.STROKE);
		     paint.setStrokeWidth(3f);
		     paint.setFakeBoldText(true);
			 // The price is drawn twice, first as a stroked outline and then as a fill on top, so
			 // the text has a border; the outline colour comes from `internalData.getMoneyColor`
			 // for the stall price.
			 canvas.drawText("$"+mainControl.convertMoney(Statistics.getStablePrice(), 0), BTN_buystable.left+Scale.x(10F), BTN_buystable.top+Scale.y(70F), paint);
			 paint.setFakeBoldText(false);
			 paint.setColor(Color.argb(200, 255, 255, 255));
			 paint.setStyle(Paint.Style.FILL);
		     paint.setFakeBoldText(true);
			 canvas.drawText("$"+mainControl.convertMoney(Statistics.getStablePrice(), 0), BTN_buystable.left+Scale.x(10F), BTN_buystable.top+Scale.y(70F), paint);
			 paint.setFakeBoldText(false);
		  }
		  if(!Statistics.checkStable(stallIndex)){
			 canvas.drawBitmap(BMP_buyhorse, null, BTN_buyhorse, null);
			 // Shown earnings start at 15 and add 5 for each threshold of 5, 10, 15, 20 and 25
			 // owned stalls; for example 12 stalls gives 25, and the highest value is 40.
			 int rate = 15;
			 if(Statistics.stallsOwned>=5){ rate = rate + 5; }
			 if(Statistics.stallsOwned>=10){ rate = rate + 5; }
			 if(Statistics.stallsOwned>=15){ rate = rate + 5; }
			 if(Statistics.stallsOwned>=20){ rate = rate + 5; }
			 if(Statistics.stallsOwned>=25){ rate = rate + 5; }
			 paint.setColor(Color.argb(175, 110, 91, 65));
			 paint.setAntiAlias(true);
			 paint.setTextSize(Scale.font(18));
			 paint.setStyle(Paint.Style.STROKE);
		     paint.setStrokeWidth(5f);
		     paint.setFakeBoldText(true);
			 canvas.drawText("Earning $"+mainControl.convertMoney(rate, 0)+" per Hour", Scale.x(150f), Scale.y(290f), paint);
			 paint.setFakeBoldText(false);
			 paint.setStyle(Paint.Style.FILL);
			 paint.setColor(Color.argb(255, 240, 240, 240));
			 paint.setTextSize(Scale.font(18));
		     paint.setFakeBoldText(true);
			 canvas.drawText("Earning $"+mainControl.convertMoney(rate, 0)+" per Hour", Scale.x(150f), Scale.y(290f), paint);
			 paint.setFakeBoldText(false);
		  }
		  // Arrows appear only where a move is possible, matching the clamping in `passTouch`.
		  if(stallIndex>1){
			 canvas.drawBitmap(BMP_left, null, BTN_left, null);
		  }
		  if(stallIndex<Statistics.stallsOwned){
			 canvas.drawBitmap(BMP_right, null, BTN_right, null);
		  }
		}
		canvas.drawBitmap(BMP_nameplate, null, BTN_nameplate, null);
		paint.setColor(Color.argb(175, 110, 91, 65));
		paint.setAntiAlias(true);
		paint.setTextSize(Scale.font(16));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5f);
		paint.setFakeBoldText(true);
		canvas.drawText("$"+mainControl.getMoney(), Scale.x(370f), Scale.y(30f), paint);
		paint.setFakeBoldText(false);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(255, 240, 240, 240));
		paint.setTextSize(Scale.font(16));
		paint.setFakeBoldText(true);
		canvas.drawText("$"+mainControl.getMoney(), Scale.x(370f), Scale.y(30f), paint);
		paint.setFakeBoldText(false);
		paint.setColor(Color.argb(225, 213, 188, 154));
		paint.setTextSize(Scale.font(14));
		paint.setFakeBoldText(true);
		if(Statistics.checkStable(stallIndex)){
			//Print Horses Name
			canvas.drawText(""+Statistics.horseName, Scale.x(12f), Scale.y(34f), paint);
		}
		paint.setTextSize(Scale.font(20));
		// Stall numbers under 10 get a leading zero, so 7 is shown as "07".
		if(Statistics.Stall_Number>9){
			canvas.drawText(""+Statistics.Stall_Number, Scale.x(53f), Scale.y(66f), paint);
		} else { 
			canvas.drawText("0"+Statistics.Stall_Number, Scale.x(53f), Scale.y(66f), paint);
		}

		paint.setFakeBoldText(false);
		
		// Training mode clears the loading flag, and its countdown is drawn only when the slide
		// has stopped; `getTimeRemaining` can end training mode during this draw.
		if(trainingMode){
			loading = false;
			if(offset==0){
			 canvas.drawBitmap(BMP_outtraining, null, BTN_training, null);
			 paint.setFakeBoldText(true);
			 paint.setTextSize(Scale.font(28));
			 paint.setColor(Color.argb(255, 58, 41, 21));
			 canvas.drawText("" + getTimeRemaining(), Scale.x(223f), Scale.y(125f), paint);
			 paint.setFakeBoldText(false);
			}
		}
		
		if(loading){
			 paint.setColor(Color.argb(100, 213, 188, 154));
			 paint.setTextSize(Scale.font(18));
		     paint.setFakeBoldText(true);
		     canvas.drawText("LOADING", Scale.x(203f), Scale.y(128f), paint);
		     paint.setFakeBoldText(false);
		}
		
		// Each tip flag is cleared before its message is queued, so each request shows its message
		// once.
		if(SHOW_TIP_MENU){
			SHOW_TIP_MENU = false;
			Statistics.loadMessage(true, "Press your phone's 'MENU' button at any time will bring you back to the main menu.");
		}
		if(SHOW_TIP_NOHORSE){
			SHOW_TIP_NOHORSE = false;
			Statistics.loadMessage(true, "To buy a horse, Select the Bottom-Left button (The Horse Head Icon) to look in the newspaper.");
		}
		}
		return canvas;
	}
	
}

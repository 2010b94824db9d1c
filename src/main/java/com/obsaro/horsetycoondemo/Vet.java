/*
 * Runs the vet screen as three phases driven by touches and repeated draws: a fee prompt, a staged
 * checkup readout, then a medication offer bought one unit at a time. passTouch moves between
 * phases by flipping MainMenu, continueButton and ShowResults. getCanvas draws the current phase
 * and also advances CheckingStage, setting continueButton once every stage is shown. Vitals are
 * rolled at payment from health and stress, and the medication is chosen from Statistics when the
 * results open. loadImages must run before drawing, since getCanvas draws its bitmaps; clearMemory
 * drops them and returns to the fee prompt.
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

import java.util.Random;

public class Vet{
	
	
	
	Random rand = new Random();
	
	private Paint paint = new Paint();
	private TextPaint text_paint = new TextPaint();
	private Bitmap BMP_BG;
	private Bitmap BMP_POPUP;
	private Bitmap BMP_CHECKUP;

	/**
	 * True while the fee prompt is shown; cleared only by a successful payment.
	 */
	private boolean MainMenu = true;
	private boolean ShowResults = false;
	/**
	 * Set by getCanvas when CheckingStage reaches 10, which makes BOX_continue respond to touches.
	 */
	private boolean continueButton = false;
	/**
	 * Set to 1 on payment and raised one step per DELAY until 10; each checkup row is drawn only
	 * once the stage reaches its number.
	 */
	private int CheckingStage = 0;
	private long lastTime = 0;
	/**
	 * Milliseconds between stages; going from stage 1 to 10 takes nine waits, so at least 18
	 * seconds.
	 */
	private final int DELAY = 2000;
	private int Medication_ID=0;
	/**
	 * Units still on offer; lowered by one per successful purchase.
	 */
	private int Medication_Quantity=0;
	private String Medication_Info="";
	private boolean READY_TO_BUY = true;
	
	int width=0;
	int height=0;
	
	//Button and Box Coordinates
	private RectF BTN_back, BGRect, BOX_popup, BOX_yes, BOX_no, BOX_window, BOX_continue, BOX_buy, BOX_icon;

	/**
	 * Rolled once per paid visit and kept until the next one.
	 */
	private int temperature;
	private int heartrate;
	private int respirationrate;

	private StaticLayout alignedText;


	public Vet(int w, int h){
		width=w;
		height=h;
		
		BTN_back 		= new RectF(Scale.x(2), Scale.y(275), Scale.x(102), Scale.y(315));
		BGRect 			= new RectF(0, 0, width, height);
		
		BOX_popup 		= new RectF(Scale.x(90), Scale.y(90), Scale.x(402), Scale.y(233));
		
		BOX_yes 		= new RectF(Scale.x(90), Scale.y(205), Scale.x(160), Scale.y(240));
		BOX_no			= new RectF(Scale.x(335), Scale.y(205), Scale.x(395), Scale.y(240));
		
		// Anchored to the right and bottom edges, so the window grows with the screen size rather
		// than staying at design size.
		BOX_window		= new RectF(Scale.x(110), Scale.y(30), width-Scale.x(10), height-Scale.y(10));
		BOX_continue	= new RectF(Scale.x(294), height-Scale.y(57), Scale.x(410), height-Scale.y(26));
		
		BOX_buy			= new RectF(Scale.x(220), height-Scale.y(65), Scale.x(360), height-Scale.y(30));
		BOX_icon		= new RectF(Scale.x(260), Scale.y(150), Scale.x(315), Scale.y(210));
		
	}
	/**
	 * Each call resets to the fee prompt, but CheckingStage keeps its value until the next payment
	 * sets it to 1.
	 */
	public void loadImages(){
		ShowResults = false;
		continueButton = false;
		MainMenu = true;
		BMP_BG = mainControl.getBitmap(R.drawable.bg_vets);
		BMP_POPUP = mainControl.getBitmap(R.drawable.popup_box_yesno);
		
		BMP_CHECKUP = mainControl.getBitmap(R.drawable.vet_checkup);
	}
	public void clearMemory(){
		BMP_BG = null;
		BMP_POPUP = null;
		BMP_CHECKUP = null;
		
		ShowResults = false;
		continueButton = false;
		MainMenu = true;
	}
	public void passTouch(float x, float y){
		//check for back button push
		if(BTN_back.contains(x, y)){
			mainControl.setCurrentMode(mainControl.MAP);
		}
		if(continueButton){
			if(BOX_continue.contains(x, y)){
				continueButton = false;
				ShowResults = true;
				// Picks the offer once, from the stats at the moment the results are opened.
				loadMedication();
			}
		}else{
			if(ShowResults){

				// The flag stays false for the whole purchase, including the 200 ms sleep below.
				if(BOX_buy.contains(x, y) && READY_TO_BUY){
					READY_TO_BUY = false;
					if(Medication_Quantity>0){
						
						// Splits the price string on a literal dot, so "12.50" gives 12 dollars
						// and 50 cents; both parts must be present and numeric or parsing fails.
						String[] split_buy_price = internalData.getBuyPriceEach(internalData.FOOD_ID, Medication_ID).split("\\.");
						int price_dollars = Integer.parseInt(split_buy_price[0]);
						int price_cents = Integer.parseInt(split_buy_price[1]);

						// More dollars than the price is always enough; equal dollars also need
						// enough cents. With a price of 12.50, a balance of 12.40 fails, 12.50
						// passes and 13.00 passes; failing both branches shows no message.
						if(mainControl.getDollars()>price_dollars){
							if(Inventory.hasBuySpace(internalData.FOOD_ID, Medication_ID, 1)){
								mainControl.takemoney(price_dollars, price_cents);
								Inventory.addInventory(internalData.FOOD_ID, Medication_ID, 1);
								sound.playBuy();
								Medication_Quantity--;
							}else{
								mainCanvas.showDisplayText(false, "Your Inventory is Full!");
							}
						}else if(mainControl.getDollars()== price_dollars && mainControl.getCents()>=price_cents){
							if(Inventory.hasBuySpace(internalData.FOOD_ID, Medication_ID, 1)){
								mainControl.takemoney(price_dollars, price_cents);
								Inventory.addInventory(internalData.FOOD_ID, Medication_ID, 1);
								sound.playBuy();
								Medication_Quantity--;
							}else{
								mainCanvas.showDisplayText(false, "Your Inventory is Full!");
							}
						}
						// Checked after every attempt, but the count only falls on a successful
						// buy, so leaving happens only after the last unit is bought.
						if(Medication_Quantity==0) mainControl.setCurrentMode(mainControl.MAP);
					}else{
						mainCanvas.showDisplayText(false, "You cannot buy anymore of these!");
					}
					try {
						// Blocks the calling thread for 200 ms before buying is allowed again.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						mainControl.log(""+e);
					}
					READY_TO_BUY = true;
				}
				
			}else{
				if(MainMenu){
					if(BOX_no.contains(x, y)){
						mainControl.setCurrentMode(mainControl.MAP);
					}else if(BOX_yes.contains(x, y)){
						// Needs at least the fee in dollars. The fee is whole dollars, so cents are
						// ignored.
						if(mainControl.getDollars()>=getQuote()){
							mainControl.takemoney(getQuote(), 0);
							sound.playSell();
							Statistics.timesVisitVet++;
							// Stores the visit count as a string under the "VET" key.
							mainControl.DB.saveAchievementData("VET", ""+Statistics.timesVisitVet);
							// Starts the first DELAY wait; stage 1 shows the name at once.
							lastTime = System.currentTimeMillis();
							CheckingStage = 1;
							MainMenu = false;
					
							// temperature, bpm, rr

							if(Statistics.health<10){
								temperature = 80+rand.nextInt(32);
								heartrate = rand.nextInt(50);
								respirationrate = 4+rand.nextInt(11);
							}else if(Statistics.stress>50){
								temperature = 99+rand.nextInt(2);
								heartrate = 30+rand.nextInt(50);
								respirationrate = 8+rand.nextInt(12);
							}else if(Statistics.health<60){
								temperature = 96+rand.nextInt(8);
								heartrate = 20+rand.nextInt(50);
								respirationrate = 7+rand.nextInt(9);
							}else if(Statistics.health<100){
								temperature = 98+rand.nextInt(4);
								heartrate = 25+rand.nextInt(45);
								respirationrate = 8+rand.nextInt(8);
							}else{
								temperature = 99+rand.nextInt(2);
								heartrate = 30+rand.nextInt(40);
								respirationrate = 8+rand.nextInt(7);
							}
						}
					}
				}
			}
		}
	}
	public int getQuote(){
		// Base 250, plus 7 per missing health point, 3 per stress point and a quarter of the breed
		// value (integer division). Health 80, stress 20 and breed value 1000 give 250+140+60+250
		// = 700, halved to 350 after 250 visits.
		int Vet_Quote = 250 + ((100-Statistics.health)*7) + (Statistics.stress*3)+(internalData.getBreedValue(Statistics.Breed_ID)/4);
		if(Statistics.timesVisitVet>=250) Vet_Quote /= 2;
		return Vet_Quote;
	}


	/**
	 * The first matching condition wins, in the order health, weight, stress, energy, trust; each
	 * branch sets an item ID in the FOOD_ID category, a unit count and the text shown above it.
	 */
	private void loadMedication(){
		if(Statistics.health<30){
			Medication_ID = 37;
			Medication_Quantity = 3;
			Medication_Info = "This will boost "+Statistics.horseName+"'s Health by 60.";
		}else if(Statistics.health<100){
			Medication_ID = 36;
			Medication_Quantity = 5;
			Medication_Info = "This will boost "+Statistics.horseName+"'s Health by 25.";
		}else if(Statistics.weight<1300){
			Medication_ID = 39;
			Medication_Quantity = 10;
			Medication_Info = "This will help "+Statistics.horseName+" gain some weight.";
		}else if(Statistics.weight>3600){
			Medication_ID = 38;
			Medication_Quantity = 10;
			Medication_Info = "This will help "+Statistics.horseName+" lose some weight.";
		}else if(Statistics.stress>50){
			Medication_ID = 41;
			Medication_Quantity = 5;
			Medication_Info = "This will help calm "+Statistics.horseName+"'s Stress down by 30.";
		}else if(Statistics.energy<50){
			Medication_ID = 40;
			Medication_Quantity = 5;
			Medication_Info = "This will boost "+Statistics.horseName+"'s Energy by 30.";
		}else if(Statistics.trust<200){
			Medication_ID = 42;
			Medication_Quantity = 10;
			Medication_Info = "These treats will help "+Statistics.horseName+" bond with you.";
		}else{
			// When nothing is wrong, the offer is the item stored in Statistics.likes, with 20
			// units.
			Medication_ID = Statistics.likes;
			Medication_Quantity = 20;
			Medication_Info = Statistics.horseName+" appears to be perfectly healthy.";
		}
	}



	// DRAW CANVAS //
	public Canvas getCanvas(Canvas canvas){
		canvas.drawColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// Background and back button are drawn in every phase, before the phase content.
		canvas.drawBitmap(BMP_BG, null, BGRect, null);
		canvas.drawBitmap(mainCanvas.BMP_BACK, null, BTN_back, null);
		if(MainMenu){
			canvas.drawBitmap(BMP_POPUP, null, BOX_popup, null);

			paint.setTextSize(Scale.font(15));
			paint.setFakeBoldText(true);
			paint.setColor(Color.argb(255, 58, 41, 21));

			canvas.drawText("Vet Check up Fee:", BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(27), paint);

			paint.setFakeBoldText(false);

			paint.setTextSize(Scale.font(25));
			paint.setFakeBoldText(true);

			String cost = mainControl.convertMoney(getQuote(), 0);

			// The fee is drawn twice, first as a thick stroke and then filled in the money color,
			// which outlines the text.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			paint.setColor(Color.argb(200, 78, 61, 41));

			canvas.drawText("$"+cost, BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(60), paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(internalData.getMoneyColor(getQuote(), 0));

			canvas.drawText("$"+cost, BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(60), paint);

			paint.setFakeBoldText(false);

			paint.setTextSize(Scale.font(12));

			paint.setColor(Color.argb(255, 58, 41, 21));

			canvas.drawText("Do you wish to proceed?", BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(90), paint);


		}else{
			if(ShowResults){
				paint.setColor(Color.argb(255, 255, 255, 253));
				canvas.drawRoundRect(BOX_window, 5, 5, paint);
				paint.setColor(Color.argb(200, 20, 20, 20));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(2);
				canvas.drawRoundRect(BOX_window, 5, 5, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(Scale.font(17));
				paint.setColor(Color.argb(255, 10, 10, 10));
				paint.setFakeBoldText(true);
				canvas.drawText("Your Veterinarian recommends the following:", Scale.x(130), Scale.y(70), paint);
				paint.setFakeBoldText(false);

				text_paint.setTextSize(Scale.font(15));
				text_paint.setAntiAlias(true);
				text_paint.setColor(Color.argb(255, 10, 10, 10));

				// save and translate make the layout draw from the window's left edge; restore
				// undoes the shift for later draws.
				canvas.save();
				canvas.translate(BOX_window.left, Scale.y(90));
				// Rebuilt on every frame so the remaining quantity stays current; it wraps and
				// centres across the window width with 1.3 line spacing.
				alignedText = new StaticLayout("\""+Medication_Info+"\"\nx"+Medication_Quantity+" Available", text_paint, Math.round(BOX_window.width()), Layout.Alignment.ALIGN_CENTER, 1.3f, 0, false);
				alignedText.draw(canvas);
				canvas.restore();

				paint.setColor(Color.argb(100, 20, 20, 20));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);
				canvas.drawRoundRect(BOX_icon, 5, 5, paint);
				paint.setStyle(Paint.Style.FILL);

				canvas.drawBitmap(internalData.getIconBG(internalData.FOOD_ID, Medication_ID), null, BOX_icon, null);

				canvas.drawBitmap(internalData.getInventoryIcon(internalData.FOOD_ID, Medication_ID), null, BOX_icon, null);
				
				paint.setTextSize(Scale.font(16));
				
				paint.setColor(internalData.getMoneyColor(internalData.getBuyPriceEach(internalData.FOOD_ID, Medication_ID)));
				paint.setFakeBoldText(true);
				canvas.drawText("$"+internalData.getBuyPriceEach(internalData.FOOD_ID, Medication_ID)+" each", BOX_icon.left-Scale.x(10), BOX_icon.bottom+Scale.y(20), paint);
				paint.setFakeBoldText(false);
				
				paint.setColor(Color.argb(190, 10, 10, 10));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				canvas.drawRoundRect(BOX_buy, 5, 5, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(Scale.font(15));
				paint.setFakeBoldText(true);
				canvas.drawText("BUY ONE", BOX_buy.centerX()-Scale.x(27), BOX_buy.centerY()+Scale.y(7), paint);
				paint.setFakeBoldText(false);
				
			}else{
				// The checkup screen; rows appear one by one as CheckingStage rises.
				canvas.drawBitmap(BMP_CHECKUP, null, BGRect, null);
				
				float column2 = BOX_window.left+Scale.x(150);
				float top = BOX_window.top+Scale.x(22);
				paint.setTextSize(Scale.font(13));
				
				int goodColor = Color.argb(255, 58, 141, 31);
				int badColor = Color.argb(255, 158, 41, 31);
				
				// Name
				if(CheckingStage>=1){
					paint.setColor(Color.argb(255, 58, 41, 31));
					canvas.drawText(""+Statistics.horseName.toUpperCase(), column2, top , paint);
				}
				
				// Weight
				if(CheckingStage>=2){
					// Green only when strictly between 1300 and 3600 lbs.
					if(Statistics.weight>1300 && Statistics.weight<3600){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					canvas.drawText(""+Statistics.weight+" lbs", column2, top+ Scale.y(24), paint);
				}
				
				// temperature
				if(CheckingStage>=3){
					if(temperature<102 && temperature>98){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					canvas.drawText(""+temperature+" Degrees Fahrenheit", column2, top+ Scale.y(46), paint);
				}
				
				// heart rate
				if(CheckingStage>=4){
					if(heartrate<=70 && heartrate>=30){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					canvas.drawText(""+heartrate+" Beats Per Minute", column2, top+ Scale.y(69), paint);
				}
				
				// Respiration Rate
				if(CheckingStage>=5){
					if(respirationrate<=15 && respirationrate>=8){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					canvas.drawText(""+respirationrate+" Breaths Per Minute", column2, top+ Scale.y(92), paint);
				}
				
				// Hygiene
				if(CheckingStage>=6){
					if(Statistics.horse_hygiene<25){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					// Shows hygiene as its distance from 100, so a raw 20 reads as 80% and is
					// green because the raw value is below 25.
					canvas.drawText(""+(Math.abs(Statistics.horse_hygiene-100))+"%", column2, top+ Scale.y(114), paint);
				}
				
				// Stress Level
				if(CheckingStage>=7){
					if(Statistics.stress<50){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					canvas.drawText(""+Statistics.stress+"%", column2, top+ Scale.y(137), paint);
				}
				
				// Energy Level
				if(CheckingStage>=8){
					if(Statistics.energy>50){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					canvas.drawText(""+Statistics.energy+"%", column2, top+ Scale.y(160), paint);
				}
				
				// Health Level
				if(CheckingStage>=9){
					if(Statistics.health>=100){
						paint.setColor(goodColor);
					}else{
						paint.setColor(badColor);
					}
					paint.setTextSize(Scale.font(14));
					paint.setFakeBoldText(true);
					canvas.drawText(""+Statistics.health+"%", column2, top+ Scale.y(185), paint);
					paint.setFakeBoldText(false);
				}
				
				// final rec
				if(CheckingStage>=10){
					// Set during drawing, so the results cannot be opened until a frame has drawn
					// stage 10.
					continueButton = true;
					paint.setColor(Color.argb(200, 60, 180, 250));
					paint.setTextSize(Scale.font(15));
					paint.setFakeBoldText(true);
					canvas.drawText("RESULTS", BOX_continue.centerX() - Scale.x(27), BOX_continue.centerY() + Scale.y(5), paint);
					paint.setFakeBoldText(false);
				}else{
					// Advances at most one stage per frame and only while frames keep being drawn,
					// so the timing depends on the draw loop.
					if(System.currentTimeMillis()-lastTime>DELAY){
						lastTime = System.currentTimeMillis();
						CheckingStage++;
					}
					// Near-transparent label marks the results button as not yet active.
					paint.setColor(Color.argb(10, 10, 10, 10));
					paint.setTextSize(Scale.font(15));
					paint.setFakeBoldText(true);
					canvas.drawText("RESULTS", BOX_continue.centerX() - Scale.x(27), BOX_continue.centerY() + Scale.y(5), paint);
					paint.setFakeBoldText(false);
				}

			}
		}
		// The shared UI overlay is drawn last, so it sits on top of this screen.
		mainCanvas.getUI(canvas, false);
		return canvas;
	}

}

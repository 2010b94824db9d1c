/*
 * Shows the town map and turns touches on it into zone travel, info popups and manure sales.
 * passTouch hit-tests the map boxes and sets static popup flags, and getCanvas reads those same
 * flags on each frame to draw the matching popup. Confirming a zone records it as current and
 * switches the game mode. Confirming the garden offer runs sellCrap, which turns the stored manure
 * count into money through getManurePrice. loadImages must run before getCanvas, because getCanvas
 * draws the bitmaps it loads.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Map 
  {
	
   /**
    * These zone and popup fields are static, so every Map instance shares them and they outlive
    * any one Map; setZone writes the two zone fields from outside. currentZone is the zone the
    * player is in, and selectedZone is the one whose travel popup is open.
    */
   private static int currentZone = 0;
   private static int selectedZone = 0;
   private static boolean Selected = false;
   private static boolean showGardenCenterPopup = false;
   private static boolean showNormalTextPopup = false;
   private static String normalTitle = "";
   private static String normalText = "";
   
   /**
    * Indexed by selectedZone, so this order must match the zone numbers 0 to 6 that passTouch
    * assigns and the modes it switches to.
    */
   private String[] ZoneNames = { "Your Stables",
 		                           "Equine Veterinary Center",
 		                           "Old Sal's Horse Tack",
 		                           "Horse Hair Salon",
 		                           "Feed Supply Store",
 		                           "Competition Signup Station",
 		                           "Horse Training"
 		                          };
   /**
    * Built once when the Map is constructed, so the first entry holds the value
    * Statistics.stallsOwned had at that moment.
    */
   private String[] ZoneInfo = { "The home to your horses! You currently own " + Statistics.stallsOwned + " of 25 Stables.",
		                         "Helping your horses reach their optimum health.",
		                         "Horse tack, Saddles and Equestrian Supplies.",
		                         "Specializing in horse hair and tail styles and coloring.",
		                         "Quality Feed from fruit to hay, we have it all here!",
		                         "Register your horses here for Race and Show Competitions.",
		                         "Experienced in instructing horses and perfecting skills for race and show horses."
		                       };

   //Assets:
   private Bitmap BMP_BG;
   /**
    * Popup backgrounds, by use in getCanvas: GO for zone travel, OK for plain text and SELL for
    * the garden offer.
    */
   private Bitmap BMP_POPUPGO;
   private Bitmap BMP_POPUPOK;
   private Bitmap BMP_POPUPSELL;
   
   private Paint paint = new Paint();
   private TextPaint text_paint = new TextPaint();
   /**
    * Rebuilt each frame a popup is drawn, because its text can change between frames.
    */
   private StaticLayout aLayout;
   
   //Boxs:
   private RectF BGRect;
   private RectF BOX_Stable;
   private RectF BOX_Vets;
   private RectF BOX_Accessories;
   private RectF BOX_Salon;
   private RectF BOX_Food;
   private RectF BOX_Training;
   private RectF BOX_Career;
   private RectF BOX_Stadium;
   private RectF BOX_Garden;
   private RectF BOX_popup;
   private RectF BTN_cancel;
   private RectF BTN_accept;
   
   //Dimensions:
   int width;
   int height;

   //Class Constructor:
   public Map(int w, int h)
     {
   	  this.width = w;
   	  this.height = h;
   	      
   	  BGRect = new RectF(0, 0, width, height);
   	  
   	  // Every box is given in the 480 by 320 design layout and scaled to screen pixels; on a
   	  // 960-pixel-wide screen Scale.x(10) gives 10 * 2 + 0.5 = 20.5.
   	  BOX_Stable = new RectF( Scale.x(10), Scale.y(250), Scale.x(90), Scale.y(310) );
   	  BOX_Vets = new RectF( Scale.x(320), Scale.y(180), Scale.x(400), Scale.y(240) );
   	  BOX_Accessories = new RectF( Scale.x(210), Scale.y(55), Scale.x(270), Scale.y(105) );
   	  BOX_Salon = new RectF( Scale.x(130), Scale.y(190), Scale.x(195), Scale.y(240) );
   	  BOX_Food = new RectF( Scale.x(330), Scale.y(55), Scale.x(420), Scale.y(105) );
   	  BOX_Training = new RectF( Scale.x(40), Scale.y(120), Scale.x(120), Scale.y(190) );
   	  BOX_Career = new RectF( Scale.x(130), Scale.y(120), Scale.x(195), Scale.y(170) );
   	  BOX_Stadium = new RectF( 0, 0, Scale.x(80), Scale.y(105) );
   	  BOX_Garden = new RectF( Scale.x(95), Scale.y(55), Scale.x(155), Scale.y(105) );
   	  // All three popups share this rectangle, so one pair of buttons serves them all.
   	  BOX_popup = new RectF( Scale.x(85), Scale.y(60), Scale.x(397), Scale.y(266) );
   	  
   	  // Both buttons span 10 to 50 design units above the popup's bottom edge, cancel 10 to 100 in
   	  // from the left and accept 10 to 100 in from the right, so they follow BOX_popup if it
   	  // moves.
   	  BTN_cancel = new RectF( BOX_popup.left + Scale.x(10), (BOX_popup.bottom - Scale.y(50)),
   			                  BOX_popup.left + Scale.x(100), (BOX_popup.bottom - Scale.y(10))
      	                     );
		  
   	  BTN_accept = new RectF( (BOX_popup.right - Scale.x(100)), (BOX_popup.bottom - Scale.y(50)),
                              BOX_popup.right - Scale.x(10), (BOX_popup.bottom - Scale.y(10))
                             );
     }
   
   //Load Assets:
   public void loadImages()
     {
      BMP_BG = mainControl.getBitmap(R.drawable.map);
      BMP_POPUPGO = mainControl.getBitmap(R.drawable.popup_go);
      BMP_POPUPOK = mainControl.getBitmap(R.drawable.popup_ok);
      BMP_POPUPSELL = mainControl.getBitmap(R.drawable.popup_sell);
     }
   
   //Clear Memory:
   public void clearMemory()
     {
      // After this, loadImages must be called again before the next getCanvas.
      BMP_BG = null;
      BMP_POPUPGO = null;
      BMP_POPUPOK = null;
      BMP_POPUPSELL = null;
     }
   
   //Pass Touch:
   public void passTouch(float x, float y)
     {
      // Only one layer handles a touch, checked in this order: garden offer, text popup, travel
      // popup, then the bare map. An open popup therefore blocks hits on the map underneath it.
      if(showGardenCenterPopup)
        {
    	 if(BTN_cancel.contains(x, y))
    	   {
            sound.playMenuSound();
            showGardenCenterPopup = false; 
    	   }
    	 else if(BTN_accept.contains(x, y))
      	   {
           sound.playMenuSound();
           showGardenCenterPopup = false;
           sellCrap();
      	   }
        }
      else 
        if(showNormalTextPopup)
        {
         // The text popup reacts only to the BTN_cancel area, and other touches are ignored while
         // it stays open.
         if(BTN_cancel.contains(x, y))
   	     {
          sound.playMenuSound();
          showNormalTextPopup = false;
          normalTitle = "";
          normalText = "";
   	     }
        }
      else if(Selected)
        {
    	 if(BTN_cancel.contains(x, y))
    	   {
            sound.playMenuSound();
            Selected = false; 
    	   }
    	 else if(BTN_accept.contains(x, y))
      	   {
           sound.playMenuSound();
           Selected = false;
           
           // Travel is triggered only when the player picks a different zone, and before the mode
           // switch. Picking the current zone just reopens its screen.
           if(currentZone != selectedZone)
             mainCanvas.triggerTravel();
           
           // Each branch records the zone as current and switches to its mode. The numbers match
           // the hit-test assignments below and the ZoneNames index.
           if(selectedZone == 0)
             {
        	  currentZone = selectedZone;
              mainControl.setCurrentMode(mainControl.STABLE);  
             }
           else if(selectedZone == 1)
             {
        	  currentZone = selectedZone;
              mainControl.setCurrentMode(mainControl.VET);
             }
           else if(selectedZone == 2)
             {
        	  currentZone = selectedZone;
        	  mainControl.setCurrentMode(mainControl.ACCESSORIES);
             }
           else if(selectedZone == 3)
             {
        	  currentZone = selectedZone;
        	  mainControl.setCurrentMode(mainControl.HAIRSTYLER); 
             }
           else if(selectedZone == 4)
             {
        	  currentZone = selectedZone;
        	  mainControl.setCurrentMode(mainControl.SHOP);
             }
           else if(selectedZone == 5)
             {
        	  currentZone = selectedZone;
        	  mainControl.setCurrentMode(mainControl.CAREER);
             }
           else if(selectedZone == 6)
             {
        	  currentZone = selectedZone;
        	  mainControl.setCurrentMode(mainControl.TRAINING);
             }
      	  }
        }
      else
        {
    	// The first box that contains the touch wins. Zones 0 to 6 open the travel popup, while
    	// the stadium and garden set text or an offer instead.
    	if(BOX_Stable.contains(x, y))
    	  { selectedZone = 0; Selected = true; }
    	else if(BOX_Vets.contains(x, y))
      	  { selectedZone = 1; Selected = true; } 
    	else if(BOX_Accessories.contains(x, y))
      	  { selectedZone = 2; Selected = true; }
    	else if(BOX_Salon.contains(x, y))
      	  { selectedZone = 3; Selected = true; }
    	else if(BOX_Food.contains(x, y))
      	  { selectedZone = 4; Selected = true; }
    	else if(BOX_Career.contains(x, y))
      	  { selectedZone = 5; Selected = true; }
    	else if(BOX_Training.contains(x, y))
      	  { selectedZone = 6; Selected = true; }
    	else if(BOX_Stadium.contains(x, y))
      	  { normalTitle = "The Stadium"; normalText = "\"This is the Stadium where the Races take place. To compete here select the trophy on the map.\"";
      	    showNormalTextPopup = true; }
    	else if(BOX_Garden.contains(x, y))
    	  {
    	   // Selling unlocks at 50 disposed piles, so with 49 disposed the locked message shows
    	   // however much manure is held.
    	   if(Statistics.totalCrapDisposed < 50) 
    	     {
    	      normalTitle = "Garden Center";
              normalText = "Once you have unlocked the \"Gardener's Best Friend\" Achievement you can sell your manure here!";
              showNormalTextPopup = true;  
    	     }
    	   else
    	     {
    	      // With nothing collected, only a status line is shown and no popup opens.
    	      if(Statistics.currentCrapCollected > 0)
               {
      	        showGardenCenterPopup = true;  
               }
    	      else
    	        {
               mainCanvas.showDisplayText(true, "Garden Center - You have nothing to sell!");   
    	        }
    	     }
    	  }
        } 
     }
   
   //These Methods relate to the Garden Center:
   public static String getManurePrice(int quantity)
     {
	  // The price is 9.99 per pile times the quantity, so 3 piles gives 29.97 and 0 piles gives
	  // "0.00".
	  double pricePer = 9.99;
	  
	  pricePer = pricePer * quantity;
	  
	  DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
      setSymbols.setDecimalSeparator('.');
      setSymbols.setGroupingSeparator(',');
      // The fixed '.' separator and a pattern without grouping keep the output in the
      // digits-dot-two-digits form that sellCrap splits, whatever the device locale.
      DecimalFormat twoDForm = new DecimalFormat("#0.00", setSymbols);
	    
	  return twoDForm.format(pricePer);
     }
   public static void sellCrap()
     {
	  int amount = Statistics.currentCrapCollected;
	  // The count is zeroed and saved before the payout.
	  Statistics.currentCrapCollected = 0;
      mainControl.DB.saveUserData("CRAP", "0");
      
	  // For 3 piles the string "29.97" splits into dollars 29 and cents 97.
	  String [] money = getManurePrice(amount).split("\\.");
		
	  int dollars = Integer.parseInt( money[0] );
	  int cents = Integer.parseInt( money[1] );
	   
	  mainControl.addmoney(dollars, cents);
	   
	  sound.playSell();
     }
   public static void setZone(int zone)
     {
   	 currentZone = zone; selectedZone = zone;
     }
   
   //Main Canvas:
   public Canvas getCanvas(Canvas canvas)
      {
   	   canvas.drawColor(Color.BLACK);
   
   	   paint.setStyle(Paint.Style.FILL);
   	   paint.setAntiAlias(true);
   	   
   	   // The map bitmap is stretched to fill the whole screen rectangle.
   	   canvas.drawBitmap(BMP_BG, null, BGRect, null);
   	   
   	   // Each active popup dims the map with translucent black, then draws its background, a bold
   	   // title at design point (110, 90) and a wrapped body.
   	   if(Selected)
          {
           paint.setColor(Color.argb(100, 0, 0, 0));
           canvas.drawRect(BGRect, paint);
           
           canvas.drawBitmap(BMP_POPUPGO, null, BOX_popup, null);
           
           paint.setColor(Color.argb(205, 0, 0, 0));
           paint.setTextSize(Scale.font(18));
           paint.setFakeBoldText(true);
           canvas.drawText( "" + ZoneNames[selectedZone], Scale.x(110), Scale.y(90), paint);
           paint.setFakeBoldText(false);
           
           text_paint.setTextSize(Scale.font(15));
      	   text_paint.setAntiAlias(true);
      	   text_paint.setColor(Color.argb(205, 0, 0, 0));
      	    
      	   canvas.save();
      	   
      	   // The translation puts the layout's top-left corner at design point (110, 120). save
      	   // and restore undo it so that later drawing is not shifted.
      	   canvas.translate(Scale.x(110), Scale.y(120));
      	    
      	   // The body wraps at 240 design units with a 1.3 line-spacing multiplier.
      	   aLayout = new StaticLayout("" + ZoneInfo[selectedZone], text_paint, (int)Scale.x(240), Layout.Alignment.ALIGN_NORMAL, (float) 1.3, 0, false);
		   aLayout.draw(canvas);

		   canvas.restore();
          }
   	   
   	   if(showNormalTextPopup)
          {
           paint.setColor(Color.argb(100, 0, 0, 0));
           canvas.drawRect(BGRect, paint);
           
           canvas.drawBitmap(BMP_POPUPOK, null, BOX_popup, null);
           
           paint.setColor(Color.argb(205, 0, 0, 0));
           paint.setTextSize(Scale.font(18));
           paint.setFakeBoldText(true);
           canvas.drawText( normalTitle, Scale.x(110), Scale.y(90), paint);
           paint.setFakeBoldText(false);
           
           text_paint.setTextSize(Scale.font(15));
      	   text_paint.setAntiAlias(true);
      	   text_paint.setColor(Color.argb(205, 0, 0, 0));
      	    
      	   canvas.save();
      	   
      	   canvas.translate(Scale.x(110), Scale.y(120));
      	    
      	   aLayout = new StaticLayout(normalText, text_paint, (int)Scale.x(240), Layout.Alignment.ALIGN_NORMAL, (float) 1.3, 0, false);
		   aLayout.draw(canvas);

		   canvas.restore();  
          }
   	   
   	   if(showGardenCenterPopup)
         {
    	  paint.setColor(Color.argb(100, 0, 0, 0));
          canvas.drawRect(BGRect, paint);
          
          canvas.drawBitmap(BMP_POPUPSELL, null, BOX_popup, null);
          
          paint.setColor(Color.argb(205, 0, 0, 0));
          paint.setTextSize(Scale.font(18));
          paint.setFakeBoldText(true);
          canvas.drawText( "Garden Center", Scale.x(110), Scale.y(90), paint);
          paint.setFakeBoldText(false);
          
          text_paint.setTextSize(Scale.font(15));
     	  text_paint.setAntiAlias(true);
     	  text_paint.setColor(Color.argb(205, 0, 0, 0));
     	    
     	  canvas.save();
     	   
     	  canvas.translate(Scale.x(110), Scale.y(120));
     	    
     	  // Price and count are read from Statistics each frame, so the offer follows the current
     	  // manure count.
     	  aLayout = new StaticLayout("We can offer you $" + getManurePrice(Statistics.currentCrapCollected) + " for your collected piles of manure [ x" + Statistics.currentCrapCollected + " ] " +
     	  		                     "\nDo we have a deal?", text_paint, (int)Scale.x(240), Layout.Alignment.ALIGN_NORMAL, (float) 1.3, 0, false);
		  aLayout.draw(canvas);

		  canvas.restore();
         }
   	   
   	   // The shared UI is drawn last, so it sits above the map and any popup.
   	   mainCanvas.getUI(canvas, false);
   	   
   	   return canvas;
      }
  }

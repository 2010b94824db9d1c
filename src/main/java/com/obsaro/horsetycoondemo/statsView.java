/*
 * Draws the horse statistics screen and handles its touches. The constructor builds scaled
 * rectangles once, and these are used both for drawing and for hit-testing. loadImages must run
 * before getCanvas, because getCanvas draws the bitmap fields without null checks; clearMemory
 * drops them again. The sellingPopup flag links the two paths: a touch on the sell bar sets it,
 * getCanvas then draws a yes/no popup over the stats, and the next touch goes only to the popup
 * and clears the flag.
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

public class statsView 
{

		/**
		 * Screen-space rectangles built from Scale coordinates; each one is both drawn into and
		 * tested in passTouch, so moving a rectangle moves its touch area too.
		 */
		private RectF 		BTN_back,
							BTN_stats,
							BTN_inventory,
							BTN_map,
							BAR_raceSkill,
							BAR_showSkill,
							BAR_trust,
							BOX_heart,
							BOX_likes,
							BOX_dislikes,
							BGRect,
							BAR_changename,
							BAR_sellhorse;
		
		/**
		 * BOX_popup is only drawn into, while BOX_yes is the only part of the popup that passTouch
		 * tests.
		 */
		private RectF		BOX_popup,
							BOX_yes;
		
		private Bitmap		BMP_BG_STATS,
							BMP_BG_CLEAN,
							BMP_BG_DIRTY,
							BMP_heart,
							BMP_POPUP;
		
		/**
		 * Only used to build BGRect, the full-screen rectangle the background bitmaps are
		 * stretched into.
		 */
		int					width,
							height;
		
		/**
		 * Rebuilt on every frame while the popup is showing.
		 */
		private StaticLayout		popupText;
		
		private Paint 		paint 				= new Paint();
		/**
		 * Set by a touch on the sell bar and cleared by whatever touch comes next, so the popup
		 * lasts for exactly one further touch.
		 */
		private boolean		sellingPopup	= false;
		private TextPaint 	text_paint 			= new TextPaint();
		
		
		/**
		 * Only the background rectangle depends on w and h; the others come from Scale, so they
		 * don't change with the size passed in here.
		 */
		public statsView(int w, int h)
		{
			width 	= w;
			height 	= h;
			
			// The nav buttons stack down the left column, each 100 units wide and 45 tall with a
			// 5-unit gap; BTN_back is 40 tall.
			BTN_stats = new RectF(Scale.x(2), Scale.y(125), Scale.x(102), Scale.y(170));
			BTN_inventory = new RectF(Scale.x(2), Scale.y(175), Scale.x(102), Scale.y(220));
			BTN_map = new RectF(Scale.x(2), Scale.y(225), Scale.x(102), Scale.y(270));
			BTN_back = new RectF(Scale.x(2), Scale.y(275), Scale.x(102), Scale.y(315));
			
			BAR_raceSkill = new RectF(Scale.x(125), Scale.y(100), Scale.x(275), Scale.y(115));
			BAR_showSkill = new RectF(Scale.x(305), Scale.y(100), Scale.x(455), Scale.y(115));
			BAR_trust = new RectF(Scale.x(300), Scale.y(185), Scale.x(450), Scale.y(210));
			BOX_heart = new RectF(Scale.x(430), Scale.y(170), Scale.x(470), Scale.y(205));
			
			BOX_likes = new RectF(Scale.x(130), Scale.y(180), Scale.x(185), Scale.y(240));
			BOX_dislikes = new RectF(Scale.x(210), Scale.y(180), Scale.x(265), Scale.y(240));
			
			BAR_changename = new RectF(Scale.x(120), Scale.y(255), Scale.x(285), Scale.y(299));
			BAR_sellhorse = new RectF(Scale.x(295), Scale.y(255), Scale.x(460), Scale.y(299));		
			
			BOX_popup = new RectF(Scale.x(120), Scale.y(90), Scale.x(432), Scale.y(233));
			BOX_yes = new RectF(Scale.x(130), Scale.y(205), Scale.x(190), Scale.y(240));
			
			BGRect = new RectF(0,0, width, height);
		}
		
	    public void loadImages()
	    {
	    	BMP_BG_CLEAN = mainControl.getBitmap(R.drawable.stable_clean);
	    	BMP_BG_DIRTY = mainControl.getBitmap(R.drawable.stable_dirty);
	    	BMP_BG_STATS = mainControl.getBitmap(R.drawable.bg_stats);
	    	BMP_POPUP = mainControl.getBitmap(R.drawable.popup_box_yesno);
	    	BMP_heart = mainControl.getBitmap(R.drawable.heart);
	    }
	    
	    /**
	     * Drops the bitmap references, so loadImages must be called again before the next
	     * getCanvas.
	     */
	    public void clearMemory()
	    {
	    	
	    	BMP_BG_CLEAN = null;
	    	BMP_BG_DIRTY = null;
	    	BMP_BG_STATS = null;
	    	BMP_POPUP = null;
	    	BMP_heart = null;
	    }
	    
	    // Select which button is touched
	    public void passTouch(float x, float y)
	    {
	    	// While the popup is open, any touch closes it; only a touch inside BOX_yes sells, and
	    	// anywhere else cancels.
	    	if(sellingPopup)
	    	{
	    		if(BOX_yes.contains(x, y))
	    		{
	    			sound.playMenuSound();
		    		// Sells at getHorseValue taken at the moment of the touch, the same value
		    		// getCanvas prints as Sell Value.
		    		Statistics.sellHorse(Statistics.getHorseValue());
		    		sellingPopup = false;
	    		}
	    		else
	    		{
	    			sound.playMenuSound();
	    			sellingPopup = false;
	    		}
	    		
	    		
	    	}
	    	else
	    	{	    	
	    		// The first matching rectangle wins in this else-if chain. BTN_stats switches to
	    		// the same STABLE mode as BTN_back.
	    		if(BTN_back.contains(x, y))
	    		{
	    			mainControl.setCurrentMode(mainControl.STABLE);
	    			sound.playMenuSound();    			
	    		}

	    		else if(BTN_inventory.contains(x, y))
	    		{
	    			mainControl.setCurrentMode(mainControl.INVENTORY);
	    			sound.playMenuSound();
	    		}
	    		else if(BTN_stats.contains(x, y))
	    		{
	    			mainControl.setCurrentMode(mainControl.STABLE);
	    			sound.playMenuSound();
	    		}
	    		else if(BTN_map.contains(x, y))
	    		{
	    			mainControl.setCurrentMode(mainControl.MAP);
	    			sound.playMenuSound();
	    		}
				else if(BAR_sellhorse.contains(x, y))
				{
					sound.playMenuSound();
					// Only opens the popup; the sale itself waits for the next touch.
					sellingPopup = true;
				}
				else if(BAR_changename.contains(x, y))
	    		{
					sound.playMenuSound();
					// Copies the current name in before the mode switch, so the name screen opens
					// showing the existing name.
					Changename.displayName = Statistics.horseName;
					mainControl.setCurrentMode(mainControl.CHANGENAME);
				}
				else if(BOX_likes.contains(x, y))
	    		{
					// The likes and dislikes boxes only show text: no sound plays and the mode
					// doesn't change.
					mainCanvas.showDisplayText(false, 
							Statistics.horseName + " likes " + internalData.getInventoryName(internalData.FOOD_ID, Statistics.likes));
				}
				else if(BOX_dislikes.contains(x, y))
	    		{
					mainCanvas.showDisplayText(false,
							Statistics.horseName + " dislikes " + internalData.getInventoryName(internalData.FOOD_ID, Statistics.dislikes));
				}
				

	    		
	    	}
	    }
	    
	    // Return canvas to display
	    public Canvas getCanvas(Canvas canvas)
	    {	    	
			canvas.drawColor(Color.BLACK);
			
			// A higher hygiene value selects the dirty picture: 80 draws the dirty stable, 74 the
			// clean one.
			if(Statistics.stable_hygiene >= 75)
				canvas.drawBitmap(BMP_BG_DIRTY, null, BGRect, null);
			else
				canvas.drawBitmap(BMP_BG_CLEAN, null, BGRect, null);
			
    		// The stats panel is stretched over the whole screen on top of the stable background.
    		canvas.drawBitmap(BMP_BG_STATS, null, BGRect, null);
    		
    		// One Paint is reused for the whole frame, so each section resets the colour, size and
    		// style it needs; fake bold is switched off again after each bold text so it doesn't
    		// carry into the next one.
    		paint.setStyle(Paint.Style.FILL);
    		paint.setAntiAlias(true);
    		
    		// Draw horse breed name
    		paint.setTextSize(Scale.font(15));
    		paint.setColor(Color.argb(255, 30, 30, 30));
    		canvas.drawText("" +  internalData.getBreedName(Statistics.Breed_ID), Scale.x(120), Scale.y(50), paint);
    		paint.setFakeBoldText(true);
    		paint.setTextSize(Scale.font(13));
    		
    		// Draw horse's gender
    		if(Statistics.genderMale)
    		{
    			paint.setColor(Color.argb(255, 55, 110, 194));
    			canvas.drawText("Male", Scale.x(430), Scale.y(57), paint);
    		}
    		else
    		{
    			paint.setColor(Color.argb(255, 230, 58, 110));
    			canvas.drawText("Female", Scale.x(415), Scale.y(57), paint);
    		}
    		
    		paint.setFakeBoldText(false);
    		paint.setTextSize(Scale.font(12));
    		paint.setColor(Color.argb(255, 30, 30, 30));
    		
    		// Draw horse's weight
    		canvas.drawText("Weight: " + Statistics.weight + " lbs", Scale.x(120), Scale.y(65), paint);
    		
    		// Draw skill bar outlines
    		paint.setStyle(Paint.Style.STROKE);
    		// The outlines are stroked first, and the fills drawn later over the same rectangles
    		// cover the inner half of the 4-pixel stroke.
    		paint.setStrokeWidth(4);
    		paint.setColor(Color.argb(180, 118, 48, 246));
    		canvas.drawRoundRect(BAR_showSkill, 5, 5, paint);
    		canvas.drawRoundRect(BAR_raceSkill, 5, 5, paint);
    		paint.setStyle(Paint.Style.FILL);
    		
    		// Draw race skill label
    		paint.setFakeBoldText(true);
    		paint.setTextSize(Scale.font(13));
    		paint.setColor(Color.argb(180, 30, 100, 200));
    		
    		
    		canvas.drawText("Race Horse Skill Level " + Statistics.Race_Skill_Level , Scale.x(130), Scale.y(88), paint);
    		paint.setFakeBoldText(false);
    			
    		
    		// Draw race skill bar
    		if(Statistics.Race_Skill_Level >= 60)
    		{
    			paint.setTextSize(Scale.font(10));
    			paint.setColor(Color.argb(255, 245, 235, 0));
    			canvas.drawRoundRect(BAR_raceSkill, 5, 5, paint);
    			paint.setColor(Color.argb(180, 118, 48, 246));
    			paint.setFakeBoldText(true);
    			canvas.drawText("RACE HORSE CHAMPION", Scale.x(148), Scale.y(110.75f), paint);
    			paint.setFakeBoldText(false);
    		}
    		
    		else
    		{
    			paint.setColor(Color.argb(200, 175, 139, 242));
    			canvas.drawRoundRect(BAR_raceSkill, 5, 5, paint);
    			paint.setColor(Color.argb(255, 118, 48, 246));
    			// The fill's right edge is left + 1 + percent × 1.5 units; a percent of 40 gives
    			// 61 units, while the bar spans 150 units.
    			canvas.drawRoundRect(new RectF(BAR_raceSkill.left + Scale.x(1), BAR_raceSkill.top + Scale.y(1),
    			                               BAR_raceSkill.left + Scale.x((float) (1 + (Statistics.getRaceSkillXPPercent() * 1.5))), BAR_raceSkill.bottom - Scale.y(1)), 3, 3, paint);
    			paint.setTextSize(Scale.font(8));
    			paint.setColor(Color.argb(255, 240, 240, 240));
    			// Shows the raw XP against the cap for the current level rather than a percentage.
    			canvas.drawText(Statistics.Race_Skill_XP + " / " + Statistics.getXPCap(Statistics.Race_Skill_Level) + " Experience", Scale.x(130), Scale.y(110), paint);
    		}
    		
    		// Draw show skill label
    		paint.setFakeBoldText(true);
    		paint.setTextSize(Scale.font(13));
    		paint.setColor(Color.argb(180, 200, 30, 30));
    		
    		canvas.drawText("Show Horse Skill Level "  + Statistics.Show_Skill_Level , Scale.x(310), Scale.y(88), paint);
    		paint.setFakeBoldText(false);
			
    		// Draw show skill bar
    		if(Statistics.Show_Skill_Level >= 60)
    		{
    			paint.setTextSize(Scale.font(10));
    			paint.setColor(Color.argb(255, 245, 235, 0));
    			canvas.drawRoundRect(BAR_showSkill, 5, 5, paint);
    			paint.setColor(Color.argb(180, 118, 48, 246));
    			paint.setFakeBoldText(true);
    			canvas.drawText("SHOW HORSE CHAMPION", Scale.x(328), Scale.y(110.75f), paint);
    			paint.setFakeBoldText(false);
    		}
    		else
    		{
    			paint.setColor(Color.argb(200, 175, 139, 242));
    			canvas.drawRoundRect(BAR_showSkill, 5, 5, paint);
    			paint.setColor(Color.argb(255, 118, 48, 246));
    			canvas.drawRoundRect(new RectF(BAR_showSkill.left + Scale.x(1), BAR_showSkill.top + Scale.y(1),
    			                               BAR_showSkill.left + Scale.x((float) (1 + (Statistics.getShowSkillXPPercent() * 1.5))), BAR_showSkill.bottom - Scale.y(1)), 3, 3, paint);
    			paint.setTextSize(Scale.font(8));
    			paint.setColor(Color.argb(255, 240, 240, 240));
    			canvas.drawText(Statistics.Show_Skill_XP + " / " + Statistics.getXPCap(Statistics.Show_Skill_Level) + " Experience", Scale.x(310), Scale.y(110), paint);
    		}
			
    		// Draw Performance stats
    		paint.setTextSize(Scale.font(12));
    		paint.setColor(Color.argb(255, 233, 208, 174));
    		canvas.drawText("       Speed: " + Statistics.getSpeedTotal(), Scale.x(120), Scale.y(129), paint);
    		canvas.drawText("    Stamina: " + Statistics.getStaminaTotal(), Scale.x(120), Scale.y(145), paint);
    		canvas.drawText("   Appearance: " + Statistics.getAppearanceTotal(),  Scale.x(300), Scale.y(129), paint);
    		canvas.drawText("     Obedience: " + Statistics.getObedienceTotal(), Scale.x(300), Scale.y(145), paint);
    		
    		// Draw horse's favorite edibles
    		canvas.drawBitmap(internalData.getIconBG(internalData.FOOD_ID, Statistics.likes) ,null, BOX_likes, null);
    		canvas.drawBitmap(internalData.getInventoryIcon(internalData.FOOD_ID, Statistics.likes) ,null, BOX_likes, null);
    		
    		// Draw horse's least favorite edibles
    		canvas.drawBitmap(internalData.getIconBG(internalData.FOOD_ID, Statistics.dislikes) ,null, BOX_dislikes, null);
    		canvas.drawBitmap(internalData.getInventoryIcon(internalData.FOOD_ID, Statistics.dislikes) ,null, BOX_dislikes, null);
    		
    		// Draw trust bar
    		paint.setStyle(Paint.Style.STROKE);
    		paint.setStrokeWidth(4);
    		paint.setColor(Color.argb(255, 253, 154, 172));
    		canvas.drawRoundRect(BAR_trust, 5, 5, paint);
    		paint.setStyle(Paint.Style.FILL);
    		// The fill is drawn over the stroked outline; only the outer half of the stroke stays
    		// visible as a border.
    		paint.setColor(Color.argb(255, 254, 191, 203));
    		canvas.drawRoundRect(BAR_trust, 5, 5, paint);
    		paint.setColor(Color.argb(255, 253, 154, 172));
    		// Trust is divided by 10 and rounded to give the percent shown, and the fill width is
    		// that percent × 1.5 units: trust 655 gives 65.5, which rounds to 66 and gives 99
    		// units of the 150-unit bar.
    		canvas.drawRoundRect(new RectF(BAR_trust.left + Scale.x(1), BAR_trust.top + Scale.y(1), 
    				BAR_trust.left + Scale.x((float) (Math.round(Statistics.trust / 10.0f) * 1.5)), BAR_trust.bottom - Scale.y(1)), 3, 3, paint);
    		paint.setColor(Color.argb(255, 255, 255, 255));
    		paint.setTextSize(Scale.font(12));
    		canvas.drawText("Trust in Owner " + Math.round(Statistics.trust / 10.0f) + "%", BAR_trust.left + Scale.y(5), BAR_trust.bottom - Scale.y(8), paint);
    		
    		
    		// Draw hearts indicator
    		canvas.drawBitmap(BMP_heart, null, BOX_heart, null);
    		
    		// Draw price
    		paint.setFakeBoldText(true);
    		paint.setTextSize(Scale.font(15));
    		paint.setColor(Color.argb(185, 30, 90, 0));
    		// The value here is read again on every frame, so it matches what a sale confirmed in
    		// passTouch would use.
    		canvas.drawText("Sell Value: $" + mainControl.convertMoney(Statistics.getHorseValue(), 0), Scale.x(300), Scale.y(240), paint);
    		paint.setFakeBoldText(false);
    		
    		// Drawn after all the stats so the popup covers them.
    		if(sellingPopup)
    		{
    			canvas.drawBitmap(BMP_POPUP, null, BOX_popup, null);
    			text_paint.setTextSize(Scale.font(15));
    			text_paint.setAntiAlias(true);
    			text_paint.setColor(Color.argb(255, 58, 41, 21));
                // StaticLayout draws from the canvas origin, so the canvas is translated to the
                // popup's text area and restored afterwards, so the UI drawn next is not offset.
                canvas.save();
                canvas.translate(Scale.x(135), Scale.y(110));
                // The text wraps at 240 scaled units with a line spacing of 1.3.
                popupText = new StaticLayout("Are you sure you want to sell your horse?", text_paint, (int)Scale.x(240), Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
                popupText.draw(canvas);
                canvas.restore();
            }
    		
    		// Draw UI elements
    		mainCanvas.getUI(canvas, true);
    		
    	    // Returns the same canvas it was given, now drawn on.
    	    return canvas;
    	}    		  	
	}

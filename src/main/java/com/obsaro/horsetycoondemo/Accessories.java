/*
 * Runs the accessories shop screen. getCanvas paints a paged grid of up to six ShopData items,
 * plus a purchase popup when one is open. passTouch turns taps into page changes, item selection,
 * purchases or a return to the map. The two methods share three fields: page, the ShopData index
 * of the top-left cell, kept at multiples of 6 by passTouch and reset to 0 by loadImages, and
 * popup and selected, which choose the item the popup shows and buys. Names, stats, icons and
 * prices come from internalData lookups keyed by the two numbers in a ShopData row, and purchases
 * go through mainControl and Inventory.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class Accessories
{
	/**
	 * One Paint is reused for every text and shape in getCanvas, so each block sets the size,
	 * colour, style and bold flag it needs instead of relying on what an earlier block left
	 * behind.
	 */
	private Paint paint = new Paint();
	
	/**
	 * ShopData index shown in the top-left cell; the six cells show page through page+5, so the
	 * visible page number is page/6+1.
	 */
	private int page = 0;
	/**
	 * When true, passTouch only handles the back, buy and cancel areas and getCanvas draws the
	 * popup over the grid for the row at selected.
	 */
	private boolean popup = false;
	/**
	 * Index into ShopData of the item in the popup; it is only read while popup is true, so a
	 * leftover value after the popup closes has no effect.
	 */
	private int selected = 0;
	
	/**
	 * Highest ShopData index, inclusive, that may be shown or selected; with the default 1 only
	 * rows 0 and 1 appear. It is static, so every instance shares it. ShopData, declared below,
	 * holds 54 rows of two ints, six per page, and each row is passed as the two keys to the
	 * internalData and Inventory calls.
	 */
	public static int unlockedAccessoriesMax = 1;
	
	//Shop Accessories
	public static final int[][] ShopData = {
		{2, 0},
		{2, 3},
		{3, 0},
		{3, 3},
		{4, 0},
		{4, 3},
		
		{2, 1},
		{2, 4},
		{3, 1},
		{3, 4},
		{4, 1},
		{4, 4},
		
		{2, 2},
		{2, 5},
		{3, 2},
		{3, 5},
		{4, 2},
		{4, 5},
		
		{2, 6},
		{2, 9},
		{3, 6},
		{3, 9},
		{4, 6},
		{4, 9},
		
		{2, 7},
		{2, 10},
		{3, 7},
		{3, 10},
		{4, 7},
		{4, 10},
		
		{2, 8},
		{2, 11},
		{3, 8},
		{3, 11},
		{4, 8},
		{4, 11},
		
		{2, 12},
		{2, 15},
		{3, 12},
		{3, 15},
		{4, 12},
		{4, 15},
		
		{2, 13},
		{2, 16},
		{3, 13},
		{3, 16},
		{4, 13},
		{4, 16},
		
		{2, 14},
		{2, 17},
		{3, 14},
		{3, 17},
		{4, 14},
		{4, 17},
	};
	
	/**
	 * Loaded by loadImages and released by clearMemory; getCanvas draws both, so it needs
	 * loadImages to have run first and again after any clearMemory.
	 */
	private Bitmap BMP_BG;
	private Bitmap BMP_BG_SHOP;
	/**
	 * Hit areas and drawing boxes in scaled screen units; BOX_buy and BOX_cancel sit inside
	 * BOX_popup along its bottom edge.
	 */
	private RectF BTN_back, BGRect, BOX_popup, BOX_buy, BOX_cancel;
	/**
	 * Odd-numbered slots form the left column and even-numbered ones the right, so slot k shows
	 * ShopData[page+k-1] and items run left to right, then down.
	 */
	private RectF slotInfo1, slotInfo3, slotInfo5;
	private RectF slotInfo2, slotInfo4, slotInfo6;
	/**
	 * Icon boxes sit inside the matching info boxes at their left edge, which is why slot text
	 * starts 70 units in from the info box.
	 */
	private RectF slotIcon1, slotIcon3, slotIcon5;
	private RectF slotIcon2, slotIcon4, slotIcon6;
	private RectF leftArrow, rightArrow;
	
	/**
	 * Raw screen size from the constructor, used for the full-screen background box and the
	 * popup's dimming overlay.
	 */
	int width;
	int height;
	
	public Accessories(int w, int h)
	{
		// Every layout rectangle below is built once here from Scale.x and Scale.y values, so
		// later size changes are not picked up unless a new instance is made.
		width = w;
		height = h;
		
		BTN_back = new RectF(Scale.x(2), Scale.y(275), Scale.x(102), Scale.y(315));
		BGRect = new RectF(0,0,width,height);
		
		BOX_popup = new RectF(Scale.x(150), Scale.y(68), Scale.x(428), Scale.y(250));
		BOX_buy = new RectF(Scale.x(155), Scale.y(210), Scale.x(284), Scale.y(245));
		BOX_cancel = new RectF(Scale.x(294), Scale.y(210), Scale.x(423), Scale.y(245));
		
		//Left Side
		slotInfo1 = new RectF(Scale.x(120), Scale.y(38), Scale.x(285), Scale.y(115));
		// Rows are stacked top to bottom, slotInfo1 then 3 then 5, with gaps of a few units
		// between them.
		slotInfo3 = new RectF(Scale.x(120), Scale.y(121), Scale.x(285), Scale.y(200));
		slotInfo5 = new RectF(Scale.x(120), Scale.y(205), Scale.x(285), Scale.y(280));
		
		//Right Side
		slotInfo2 = new RectF(Scale.x(292), Scale.y(38), Scale.x(458), Scale.y(115));
		slotInfo4 = new RectF(Scale.x(292), Scale.y(121), Scale.x(458), Scale.y(200));
		slotInfo6 = new RectF(Scale.x(292), Scale.y(205), Scale.x(458), Scale.y(280));
		
		//Left Side
		slotIcon1 = new RectF(Scale.x(123), Scale.y(55), Scale.x(180), Scale.y(115));
		// Each icon top lies 17 units below its info box top, leaving room for the item name drawn
		// above it.
		slotIcon3 = new RectF(Scale.x(123), Scale.y(138), Scale.x(180), Scale.y(198));
		slotIcon5 = new RectF(Scale.x(123), Scale.y(222), Scale.x(180), Scale.y(282));
		
		//Right Side
		slotIcon2 = new RectF(Scale.x(295), Scale.y(55), Scale.x(350), Scale.y(115));
		// The right-column icons start 3 units inside slotInfo2, 4 and 6, matching the left
		// column's offset.
		slotIcon4 = new RectF(Scale.x(295), Scale.y(138), Scale.x(350), Scale.y(198));
		slotIcon6 = new RectF(Scale.x(295), Scale.y(222), Scale.x(350), Scale.y(282));
		
		//Arrows
		leftArrow = new RectF(Scale.x(190), Scale.y(285), Scale.x(265), h);
		rightArrow = new RectF(Scale.x(315), Scale.y(285), Scale.x(390), h);
	}
	/**
	 * Must run before getCanvas draws, and again after clearMemory; it also sends the grid back to
	 * the first page.
	 */
	public void loadImages()
	{
		BMP_BG = mainControl.getBitmap(R.drawable.bg_accessories);
		BMP_BG_SHOP = mainControl.getBitmap(R.drawable.shop_bg);
		
		page = 0;
	}
	public void clearMemory()
	{
		// Drops both bitmap references so the memory can be reclaimed; getCanvas will draw them
		// again only after loadImages.
		BMP_BG = null;
		BMP_BG_SHOP = null;
	}
	public void passTouch(float x, float y)
	{
		// The back button is tested before the popup check and does not return, so a tap on it
		// still runs the branch below for the current popup state.
		if(BTN_back.contains(x, y))
		{
			sound.playMenuSound();
			
			mainControl.setCurrentMode(mainControl.MAP);
		}
		if(popup)
		{
			// Buying is a single item: the same getTotalPrice(1, ...) string shown in the popup is
			// the amount charged here.
			if(BOX_buy.contains(x, y))
			{
				// Relies on the price string holding a dot between whole dollars and cents, for
				// example "12.50" becomes price 12 and cent 50.
				String[] s = internalData.getTotalPrice(1, ShopData[selected][0], ShopData[selected][1]).split("\\."); //Total Price for 1 item
				
				int price = Integer.parseInt(s[0]);
				int cent = Integer.parseInt(s[1]);
				
				// Whole dollars above the price always cover the cents, so only the dollar part is
				// compared here.
				if(mainControl.getDollars() > price)//buy if have more than dollars
				{
					// Space is checked before takemoney, so a full inventory never costs money;
					// the popup then stays open and a message is shown.
					if(Inventory.hasBuySpace(ShopData[selected][0], ShopData[selected][1], 1))
					{
						mainControl.takemoney(price, cent);
						Inventory.addInventory(ShopData[selected][0], ShopData[selected][1], 1);
						
						// After a purchase the popup closes and selected goes back to 0.
						selected = 0;
						popup = false;
						
						sound.playBuy();
					}
					else	mainCanvas.showDisplayText(false, "Your Inventory is Full!");
				}
				else if(mainControl.getDollars() == price)//buy if dollars is the same, but cents are equal or higher
				{
					// With equal dollars, the cents decide: price 12.50 buys with 12.60 held but
					// does nothing with 12.40, and the popup stays open.
					if(mainControl.getCents() >= cent)
					{
						if(Inventory.hasBuySpace(ShopData[selected][0], ShopData[selected][1], 1))
						{
							mainControl.takemoney(price, cent);
							Inventory.addInventory(ShopData[selected][0], ShopData[selected][1], 1);
							
							selected = 0;
							popup = false;
							
							sound.playBuy();
						}
						else	mainCanvas.showDisplayText(false, "Your Inventory is Full!");
					}
				}	
			}
			else if(BOX_cancel.contains(x, y))
			{
				// Cancel closes the popup with no charge; taps elsewhere while the popup is open
				// do nothing.
				selected = 0;
				popup = false;
			}
		}
		else
		{			
			if(leftArrow.contains(x, y))
			{
				// Going back from the first page clamps to 0 rather than wrapping, unlike the
				// right arrow.
				page = page-6;
				if(page <= 0)
				{
					page = 0;
				}
			}
			else if(rightArrow.contains(x, y))
			{
				// Stepping past the last row or past unlockedAccessoriesMax wraps to the first
				// page; with the default max of 1, page 0 plus 6 is greater than 1, so the page
				// stays 0.
				page = page+6;
				if(page >= ShopData.length || page > unlockedAccessoriesMax)
				{
					page = 0;
				}
			}else if(slotInfo1.contains(x, y))
			{
				// Arrows and slots are tested with else-if, so one tap does at most one thing;
				// slot taps open the popup for page plus the slot's offset.
				selected = page+0;
				popup = true;
			}else if(slotInfo2.contains(x, y))
			{
				selected = page+1;
				popup = true;
			}else if(slotInfo3.contains(x, y))
			{
				selected = page+2;
				popup = true;
			}else if(slotInfo4.contains(x, y))
			{
				selected = page+3;
				popup = true;
			}else if(slotInfo5.contains(x, y))
			{
				selected = page+4;
				popup = true;
			}else if(slotInfo6.contains(x, y))
			{
				selected = page+5;
				popup = true;
			}
			
			if(popup)
			{
				// Closes the popup again when the tapped slot is empty: on page 0 with the max at
				// 1, slot 3 gives selected 2, which is greater than 1, so nothing opens.
				if(selected >= ShopData.length || selected > unlockedAccessoriesMax)
				{
					popup = false;
				}
			}
		}		
	}
	/**
	 * Paints the screen onto the given canvas in back-to-front order and returns the same canvas;
	 * later draws cover earlier ones.
	 */
	public Canvas getCanvas(Canvas canvas)
	{
		canvas.drawColor(Color.BLACK);
		
		// Both backgrounds fill the whole screen through BGRect with a null source rectangle, so
		// each is stretched to the screen size.
		canvas.drawBitmap(BMP_BG, null, BGRect, null);
		
		canvas.drawBitmap(mainCanvas.BMP_BACK, null, BTN_back, null);
		
		canvas.drawBitmap(BMP_BG_SHOP, null, BGRect, null);
		
		RectF BRect, IRect;
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		int Pnum = 0;
		
		//Slot 1
		if(ShopData.length > page && page <= unlockedAccessoriesMax)//otherwise dont draw slot 1
		{
			// Each slot is drawn only when its ShopData index exists and is no greater than
			// unlockedAccessoriesMax, the same test passTouch uses. Its layout is a bold name in
			// the rarity colour, four stat lines, the price, and an icon over its background.
			Pnum = 0;
			BRect = slotInfo1;
			IRect = slotIcon1;
			
			paint.setTextSize(Scale.font(11));
			
			// The item's name colour comes from internalData.getInventoryRarity for this row.
			paint.setColor(internalData.getInventoryRarity(ShopData[page+Pnum][0], ShopData[page+Pnum][1]));
			paint.setFakeBoldText(true);
			canvas.drawText(internalData.getInventoryName(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(4), BRect.top+Scale.y(12), paint);
			paint.setFakeBoldText(false);
			
			paint.setTextSize(Scale.font(10));
			paint.setColor(Color.argb(255,0,0,0));
			canvas.drawText("+"+internalData.getStamina(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Stamina",BRect.left+Scale.x(70), BRect.top+Scale.y(23), paint);
			canvas.drawText("+"+internalData.getSpeed(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Speed",BRect.left+Scale.x(70), BRect.top+Scale.y(35), paint);
			canvas.drawText("+"+internalData.getAppearance(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Appearance",BRect.left+Scale.x(70), BRect.top+Scale.y(47), paint);
			canvas.drawText("+"+internalData.getObedience(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Obedience",BRect.left+Scale.x(70), BRect.top+Scale.y(59), paint);
				
			//Price
			paint.setTextSize(Scale.font(12));
			
			// The price colour comes from internalData.getMoneyColor, given two getBuyPrice
			// results that differ only in the boolean flag.
			paint.setColor(internalData.getMoneyColor(internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], true, 1), internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], false, 1)));
			canvas.drawText("$"+internalData.getBuyPriceEach(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(70), BRect.top+Scale.y(75), paint);
			
			paint.setColor(Color.argb(100, 10, 10, 10));
			// A translucent rounded box one unit larger on each side than the icon box frames the
			// icon drawn over it.
			canvas.drawRoundRect(new RectF(IRect.left-Scale.x(1), IRect.top-Scale.y(1), IRect.right+Scale.x(1), IRect.bottom+Scale.y(1)), 5, 5, paint);
			
			// The icon background is drawn before the icon so that the icon ends up on top.
			canvas.drawBitmap(internalData.getIconBG(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon bg
			canvas.drawBitmap(internalData.getInventoryIcon(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon
				
		}
		
		//Slot 2
		if(ShopData.length > page+1 && page+1 <= unlockedAccessoriesMax)//otherwise dont draw slot 2
		{
			// Same layout as slot 1, for ShopData[page+1] in the top-right cell.
			Pnum = 1;
			BRect = slotInfo2;
			IRect = slotIcon2;
			
			paint.setTextSize(Scale.font(11));
			paint.setColor(internalData.getInventoryRarity(ShopData[page+Pnum][0], ShopData[page+Pnum][1]));
			paint.setFakeBoldText(true);
			canvas.drawText(internalData.getInventoryName(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(4), BRect.top+Scale.y(12), paint);
			paint.setFakeBoldText(false);
			
			paint.setTextSize(Scale.font(10));
			paint.setColor(Color.argb(255,0,0,0));
			canvas.drawText("+"+internalData.getStamina(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Stamina",BRect.left+Scale.x(70), BRect.top+Scale.y(23), paint);
			canvas.drawText("+"+internalData.getSpeed(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Speed",BRect.left+Scale.x(70), BRect.top+Scale.y(35), paint);
			canvas.drawText("+"+internalData.getAppearance(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Appearance",BRect.left+Scale.x(70), BRect.top+Scale.y(47), paint);
			canvas.drawText("+"+internalData.getObedience(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Obedience",BRect.left+Scale.x(70), BRect.top+Scale.y(59), paint);
				
			//Price
			paint.setTextSize(Scale.font(12));
			
			paint.setColor(internalData.getMoneyColor(internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], true, 1), internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], false, 1)));
			canvas.drawText("$"+internalData.getBuyPriceEach(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(70), BRect.top+Scale.y(75), paint);
			
			
			paint.setColor(Color.argb(100, 10, 10, 10));
			canvas.drawRoundRect(new RectF(IRect.left-Scale.x(1), IRect.top-Scale.y(1), IRect.right+Scale.x(1), IRect.bottom+Scale.y(1)), 5, 5, paint);
			
			canvas.drawBitmap(internalData.getIconBG(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon bg
			canvas.drawBitmap(internalData.getInventoryIcon(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon
			
			
			
		}
		
		//Slot 3
		if(ShopData.length > page+2 && page+2 <= unlockedAccessoriesMax)//otherwise dont draw slot 3
		{
			// Same layout, for ShopData[page+2] in the middle-left cell.
			Pnum = 2;
			BRect = slotInfo3;
			IRect = slotIcon3;
			
			paint.setTextSize(Scale.font(11));
			paint.setColor(internalData.getInventoryRarity(ShopData[page+Pnum][0], ShopData[page+Pnum][1]));
			paint.setFakeBoldText(true);
			canvas.drawText(internalData.getInventoryName(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(4), BRect.top+Scale.y(12), paint);
			paint.setFakeBoldText(false);
			
			paint.setTextSize(Scale.font(10));
			paint.setColor(Color.argb(255,0,0,0));
			canvas.drawText("+"+internalData.getStamina(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Stamina",BRect.left+Scale.x(70), BRect.top+Scale.y(23), paint);
			canvas.drawText("+"+internalData.getSpeed(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Speed",BRect.left+Scale.x(70), BRect.top+Scale.y(35), paint);
			canvas.drawText("+"+internalData.getAppearance(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Appearance",BRect.left+Scale.x(70), BRect.top+Scale.y(47), paint);
			canvas.drawText("+"+internalData.getObedience(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Obedience",BRect.left+Scale.x(70), BRect.top+Scale.y(59), paint);
				
			//Price
			paint.setTextSize(Scale.font(12));
			
			paint.setColor(internalData.getMoneyColor(internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], true, 1), internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], false, 1)));
			canvas.drawText("$"+internalData.getBuyPriceEach(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(70), BRect.top+Scale.y(75), paint);
			
			
			paint.setColor(Color.argb(100, 10, 10, 10));
			canvas.drawRoundRect(new RectF(IRect.left-Scale.x(1), IRect.top-Scale.y(1), IRect.right+Scale.x(1), IRect.bottom+Scale.y(1)), 5, 5, paint);
			
			canvas.drawBitmap(internalData.getIconBG(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon bg
			canvas.drawBitmap(internalData.getInventoryIcon(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon
			
			
			
		}
		
		//Slot 4
		if(ShopData.length > page+3 && page+3 <= unlockedAccessoriesMax)//otherwise dont draw slot 4
		{
			// Same layout, for ShopData[page+3] in the middle-right cell.
			Pnum = 3;
			BRect = slotInfo4;
			IRect = slotIcon4;
			
			paint.setTextSize(Scale.font(11));
			paint.setColor(internalData.getInventoryRarity(ShopData[page+Pnum][0], ShopData[page+Pnum][1]));
			paint.setFakeBoldText(true);
			canvas.drawText(internalData.getInventoryName(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(4), BRect.top+Scale.y(12), paint);
			paint.setFakeBoldText(false);
			
			paint.setTextSize(Scale.font(10));
			paint.setColor(Color.argb(255,0,0,0));
			canvas.drawText("+"+internalData.getStamina(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Stamina",BRect.left+Scale.x(70), BRect.top+Scale.y(23), paint);
			canvas.drawText("+"+internalData.getSpeed(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Speed",BRect.left+Scale.x(70), BRect.top+Scale.y(35), paint);
			canvas.drawText("+"+internalData.getAppearance(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Appearance",BRect.left+Scale.x(70), BRect.top+Scale.y(47), paint);
			canvas.drawText("+"+internalData.getObedience(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Obedience",BRect.left+Scale.x(70), BRect.top+Scale.y(59), paint);
				
			//Price
			paint.setTextSize(Scale.font(12));
			
			paint.setColor(internalData.getMoneyColor(internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], true, 1), internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], false, 1)));
			canvas.drawText("$"+internalData.getBuyPriceEach(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(70), BRect.top+Scale.y(75), paint);
			
			
			paint.setColor(Color.argb(100, 10, 10, 10));
			canvas.drawRoundRect(new RectF(IRect.left-Scale.x(1), IRect.top-Scale.y(1), IRect.right+Scale.x(1), IRect.bottom+Scale.y(1)), 5, 5, paint);
			
			canvas.drawBitmap(internalData.getIconBG(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon bg
			canvas.drawBitmap(internalData.getInventoryIcon(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon
			
			
			
		}
		
		//Slot 5
		if(ShopData.length > page+4 && page+4 <= unlockedAccessoriesMax)//otherwise dont draw slot 5
		{
			// Same layout, for ShopData[page+4] in the bottom-left cell.
			Pnum = 4;
			BRect = slotInfo5;
			IRect = slotIcon5;
			
			paint.setTextSize(Scale.font(11));
			paint.setColor(internalData.getInventoryRarity(ShopData[page+Pnum][0], ShopData[page+Pnum][1]));
			paint.setFakeBoldText(true);
			canvas.drawText(internalData.getInventoryName(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(4), BRect.top+Scale.y(12), paint);
			paint.setFakeBoldText(false);
			
			paint.setTextSize(Scale.font(10));
			paint.setColor(Color.argb(255,0,0,0));
			canvas.drawText("+"+internalData.getStamina(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Stamina",BRect.left+Scale.x(70), BRect.top+Scale.y(23), paint);
			canvas.drawText("+"+internalData.getSpeed(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Speed",BRect.left+Scale.x(70), BRect.top+Scale.y(35), paint);
			canvas.drawText("+"+internalData.getAppearance(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Appearance",BRect.left+Scale.x(70), BRect.top+Scale.y(47), paint);
			canvas.drawText("+"+internalData.getObedience(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Obedience",BRect.left+Scale.x(70), BRect.top+Scale.y(59), paint);
				
			//Price
			paint.setTextSize(Scale.font(12));
			
			paint.setColor(internalData.getMoneyColor(internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], true, 1), internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], false, 1)));
			canvas.drawText("$"+internalData.getBuyPriceEach(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(70), BRect.top+Scale.y(75), paint);
			
			
			paint.setColor(Color.argb(100, 10, 10, 10));
			canvas.drawRoundRect(new RectF(IRect.left-Scale.x(1), IRect.top-Scale.y(1), IRect.right+Scale.x(1), IRect.bottom+Scale.y(1)), 5, 5, paint);
			
			canvas.drawBitmap(internalData.getIconBG(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon bg
			canvas.drawBitmap(internalData.getInventoryIcon(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon
			
			
			
		}
		//Slot 6
		if(ShopData.length > page+5&& page+5 <= unlockedAccessoriesMax)//otherwise dont draw slot 6
		{
			// Same layout, for ShopData[page+5] in the bottom-right cell.
			Pnum = 5;
			BRect = slotInfo6;
			IRect = slotIcon6;
			
			paint.setTextSize(Scale.font(11));
			paint.setColor(internalData.getInventoryRarity(ShopData[page+Pnum][0], ShopData[page+Pnum][1]));
			paint.setFakeBoldText(true);
			canvas.drawText(internalData.getInventoryName(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(4), BRect.top+Scale.y(12), paint);
			paint.setFakeBoldText(false);
			
			paint.setTextSize(Scale.font(10));
			paint.setColor(Color.argb(255,0,0,0));
			canvas.drawText("+"+internalData.getStamina(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Stamina",BRect.left+Scale.x(70), BRect.top+Scale.y(23), paint);
			canvas.drawText("+"+internalData.getSpeed(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Speed",BRect.left+Scale.x(70), BRect.top+Scale.y(35), paint);
			canvas.drawText("+"+internalData.getAppearance(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Appearance",BRect.left+Scale.x(70), BRect.top+Scale.y(47), paint);
			canvas.drawText("+"+internalData.getObedience(ShopData[page+Pnum][0], ShopData[page+Pnum][1])+ " Obedience",BRect.left+Scale.x(70), BRect.top+Scale.y(59), paint);
				
			//Price
			paint.setTextSize(Scale.font(12));

			paint.setColor(internalData.getMoneyColor(internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], true, 1), internalData.getBuyPrice(ShopData[page+Pnum][0], ShopData[page+Pnum][1], false, 1)));
			canvas.drawText("$"+internalData.getBuyPriceEach(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), BRect.left+Scale.x(70), BRect.top+Scale.y(75), paint);
			
			
			paint.setColor(Color.argb(100, 10, 10, 10));
			canvas.drawRoundRect(new RectF(IRect.left-Scale.x(1), IRect.top-Scale.y(1), IRect.right+Scale.x(1), IRect.bottom+Scale.y(1)), 5, 5, paint);

			canvas.drawBitmap(internalData.getIconBG(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon bg
			canvas.drawBitmap(internalData.getInventoryIcon(ShopData[page+Pnum][0], ShopData[page+Pnum][1]), null, IRect, null);//icon
			
			
			
		}
		
		// The popup is drawn after the grid so that it covers it; passTouch closes it for
		// out-of-range indices, so selected is a valid row here.
		if(popup)
		{
			paint.setColor(Color.argb(70,0,0,0));
			// A translucent layer dims the grid area, from the left edge of the slots to just
			// inside the right and bottom screen edges.
			canvas.drawRoundRect(new RectF(Scale.x(110), Scale.y(29), width-Scale.x(9), height-Scale.y(9)), 10, 10, paint);
			
			paint.setColor(Color.argb(80,10,10,10));
			// A darker box 3 units larger than BOX_popup forms a shadow border, and the white box
			// is then drawn over it.
			canvas.drawRoundRect(new RectF(BOX_popup.left-Scale.x(3), BOX_popup.top-Scale.y(3), BOX_popup.right+Scale.x(3), BOX_popup.bottom+Scale.y(3)), 5, 5, paint);
			
			paint.setColor(Color.argb(255,255,255,255));
			canvas.drawRoundRect(BOX_popup, 5, 5, paint);
			
			paint.setColor(Color.argb(100, 10, 10, 10));
			// The icon frame is 2 units wider on each side than the icon box drawn next.
			canvas.drawRoundRect(new RectF(BOX_popup.left+Scale.x(18), BOX_popup.top+Scale.y(18), BOX_popup.left+Scale.x(77), BOX_popup.top+Scale.y(82)), 5, 5, paint);
			
			canvas.drawBitmap(internalData.getIconBG(ShopData[selected][0], ShopData[selected][1]), null, new RectF(BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(20), BOX_popup.left+Scale.x(75), BOX_popup.top+Scale.y(80)), null);//icon bg
			canvas.drawBitmap(internalData.getInventoryIcon(ShopData[selected][0], ShopData[selected][1]), null,new RectF(BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(20), BOX_popup.left+Scale.x(75), BOX_popup.top+Scale.y(80)), null);//icon
			
			paint.setTextSize(Scale.font(14));
			
			paint.setColor(internalData.getInventoryRarity(ShopData[selected][0], ShopData[selected][1]));
			paint.setFakeBoldText(true);
			canvas.drawText(internalData.getInventoryName(ShopData[selected][0], ShopData[selected][1]), BOX_popup.left+Scale.x(85), BOX_popup.top+Scale.y(30), paint);
			paint.setFakeBoldText(false);
			
			paint.setColor(Color.argb(255,0,0,0));
			paint.setTextSize(Scale.font(11));
			canvas.drawText("+"+internalData.getStamina(ShopData[selected][0], ShopData[selected][1])+ " Stamina" ,BOX_popup.left+Scale.x(85), BOX_popup.top+Scale.y(45), paint);
			canvas.drawText("+"+internalData.getSpeed(ShopData[selected][0], ShopData[selected][1])+ " Speed" ,BOX_popup.left+Scale.x(85), BOX_popup.top+Scale.y(58), paint);
			canvas.drawText("+"+internalData.getAppearance(ShopData[selected][0], ShopData[selected][1])+ " Appearance" ,BOX_popup.left+Scale.x(85), BOX_popup.top+Scale.y(71), paint);
			canvas.drawText("+"+internalData.getObedience(ShopData[selected][0], ShopData[selected][1])+ " Obedience" ,BOX_popup.left+Scale.x(85), BOX_popup.top+Scale.y(84), paint);
			
			//Price
			paint.setTextSize(Scale.font(18));
			// The popup shows the total for one item, taken from the same getTotalPrice string
			// that passTouch parses when buying.
			paint.setColor(Color.argb(255,10,10,10));
			canvas.drawText("Total:", BOX_popup.left+Scale.x(20), BOX_popup.top+Scale.y(130), paint);
			
			paint.setTextSize(Scale.font(18));

			paint.setColor(internalData.getMoneyColor(internalData.getBuyPrice(ShopData[selected][0], ShopData[selected][1], true, 1), internalData.getBuyPrice(ShopData[selected][0], ShopData[selected][1], false, 1)));
			canvas.drawText("$"+internalData.getTotalPrice(1, ShopData[selected][0], ShopData[selected][1]), BOX_popup.left+Scale.x(65), BOX_popup.top+Scale.y(130), paint);
			
			//draw boxes
			paint.setColor(Color.argb(110,10,10,10));
			// The buttons are outlined with a stroke, and the style goes back to FILL right after
			// so the text below is drawn filled.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			canvas.drawRoundRect(BOX_cancel, 5, 5, paint);
			canvas.drawRoundRect(BOX_buy, 5, 5, paint);
			paint.setStyle(Paint.Style.FILL);
			
			//text for boxes
			paint.setTextSize(Scale.font(15));
			// The label offsets from each box centre put the text roughly in the middle of its
			// button.
			paint.setColor(Color.argb(190,10,10,10));
			paint.setFakeBoldText(true);
			
			canvas.drawText("BUY 1", BOX_buy.centerX()-Scale.x(21), BOX_buy.centerY()+Scale.y(7), paint);
			canvas.drawText("CANCEL", BOX_cancel.centerX()-Scale.x(22), BOX_cancel.centerY()+Scale.y(7), paint);
			
			paint.setFakeBoldText(false);
		}
		
		//Page number
		int maxPages = (int)Math.ceil((Math.min(unlockedAccessoriesMax, ShopData.length-1)+1)/6.0);
		// maxPages counts pages of six over the visible indices 0 to min(max, last row). For
		// example, a max of 8 gives ceil(9/6) = 2 and the label "1 / 2", a max of 1 gives 1 page
		// and no label, and any max of 53 or more gives 9.
		if(maxPages > 1)
		{
			paint.setTextSize(Scale.font(15));
			paint.setColor(Color.argb(100,10,10,10));
			canvas.drawText((page/6)+1+" / "+maxPages, leftArrow.right+Scale.x(10), leftArrow.top+Scale.y(17), paint);
		}
		
		// mainCanvas.getUI runs last, so whatever it draws sits above everything on this screen.
		mainCanvas.getUI(canvas, false);
		
		return canvas;
	}
}

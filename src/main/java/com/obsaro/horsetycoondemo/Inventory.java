/*
 * Runs the stable's inventory screen: a nine-slot item grid, three worn-item slots (head, back,
 * legs) and a five-layer food bucket, with the grid and bucket held in static arrays that other
 * game code loads, reads and changes. Taps arrive through passTouch, which handles the menu
 * buttons, the water bucket and calling the horse. Drags arrive through passDrag: it picks an item
 * up, feeds food continuously over the bucket, and on a (-1, -1) release commits the drop through
 * moveTo, addFood or sellItem. getCanvas draws everything each frame and also advances per-frame
 * state, the food-drag counter and the water level, so it must only run after loadImages has
 * supplied the bitmaps. eatFood is static and takes food back out of the bucket, applying its
 * effects to Statistics.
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

public class Inventory {
	
	/**
	 * Each of the 9 rows is one grid slot, read left to right and top to bottom. Column 0 is the
	 * item category, column 1 the item's index within that category, and column 2 the stack count.
	 * An empty slot holds -1 in all three columns, so code tests emptiness with either count == -1
	 * or index == -1.
	 */
	public static int[][] Inventory = new int[9][3];	//id, index, count
	/**
	 * Each of the 5 rows is one layer of the food bucket: the food index, then the count, with -1,
	 * -1 for an empty layer. Row 0 is drawn at the bottom of the bucket. addFood fills layers from
	 * row 0 upward, while eatFood empties them from row 4 downward.
	 */
	public static int[][] Bucket = new int[5][2];		//index, count
	
	/**
	 * One-shot flag that getCanvas consumes. It shows the feeding help message, then arms
	 * READY_TIP_WEARITEM and the tip flags of the Stable and Stalls screens.
	 */
	public static boolean SHOW_TIP_FEED = false;
	/**
	 * One-shot flag that getCanvas consumes to show the message about wearing the bridle; it is
	 * cleared as soon as the message is loaded.
	 */
	public static boolean SHOW_TIP_WEARITEM = false;
    public static boolean READY_TIP_WEARITEM = false;
	
	/**
	 * Screen bitmaps set by loadImages and cleared by clearMemory. getCanvas draws them directly,
	 * so they must be loaded before the first frame.
	 */
	private Bitmap BMP_BG_CLEAN;
	private Bitmap BMP_BG_DIRTY;
	private Bitmap BMP_INV_BG;
	private Bitmap BMP_INV_OVERLAY;
	private Bitmap BMP_WATER;
	private Bitmap BMP_INFOWINDOW;
	
	/**
	 * Shared paint for shapes and single-line text. Each drawing block sets its own colour, size
	 * and style because the previous block leaves its settings behind.
	 */
	private Paint paint = new Paint();
	/**
	 * Paint for the wrapped text built with StaticLayout: the item name and the sell prices.
	 */
	private TextPaint text_paint = new TextPaint();
	/**
	 * Rebuilt several times per frame while dragging; it only holds the most recent layout.
	 */
	private StaticLayout popupText;
	/**
	 * Category of the item being dragged, or -1 when nothing is held.
	 */
	private int dragID = -1;
	/**
	 * Index of the dragged item within its category. getCanvas only draws the popup when this is
	 * above -1.
	 */
	private int dragIndex = -1;
	/**
	 * Slot the drag started from, 1-based: 1 to 9 are grid slots, 10 is head, 11 is back, 12 is
	 * legs, and -1 means none. getCanvas skips drawing that slot's contents so the item appears
	 * lifted out.
	 */
	private int dragSlotNumber = -1;
	/**
	 * Last real pointer position given to passDrag. A release arrives as (-1, -1), so the drop
	 * logic reads these fields rather than the release coordinates.
	 */
	private float dragX;
	private float dragY;
	
	/**
	 * True from the first passDrag event that lands on a non-empty slot until the next release.
	 */
	private boolean dragging = false;
	/**
	 * Set by tapping the water bucket and cleared by the next passDrag release. While it is true,
	 * getCanvas adds one unit of water per frame.
	 */
	private boolean fillBucket = false;
	/**
	 * Recomputed on every passDrag event. getCanvas uses it to highlight the sell box under the
	 * dragged item.
	 */
	private boolean overSellArea = false;
	/**
	 * Time in milliseconds of the last water fill that was counted toward the achievement; it
	 * starts at 0, so the first fill after construction always counts.
	 */
	private long lastWaterFill = 0;
	
	/**
	 * Frames elapsed while dragging, incremented in getCanvas and reset in passDrag. Holding food
	 * over the bucket feeds one unit only once this passes 5, which limits feeding to at most one
	 * unit every sixth frame.
	 */
	private int prepareFoodCount = 0;
	
	/**
	 * Screen size in pixels. It is only used to build BGRect, which every full-screen bitmap is
	 * stretched into.
	 */
	int width;
	int height;
	
	//buttons
	private RectF BTN_stats;
	/**
	 * The four menu buttons stacked down the left edge. Like every rectangle here, they are given
	 * in design units that Scale.x and Scale.y convert to screen pixels.
	 */
	private RectF BTN_inventory;
	private RectF BTN_map;
	private RectF BTN_back;
	
	//boxs
	private RectF BOX_waterbucket;
	/**
	 * Spans design y 52 to 152, a height of 100. This matches the 0 to 100 range of
	 * Statistics.water, so getCanvas can draw the water level one unit per point.
	 */
	private RectF BOX_foodbucket;
	/**
	 * Info panel drawn at the left while an item is dragged. Stat lines and captions are placed at
	 * fixed design offsets from its top-left corner.
	 */
	private RectF BOX_infopopup;
	/**
	 * Drop target for selling. It lies over the lower menu buttons, so the same area sells on a
	 * drag release but changes mode on a tap, because taps and drags go to different methods.
	 */
	private RectF BOX_sellitem;
	/**
	 * Square inside the info panel where the dragged item's icon is previewed, framed in its
	 * rarity colour.
	 */
	private RectF BOX_itempreview;
	
	//inventory slots
	private RectF inventorySlot1;
	/**
	 * The nine grid slots, each 55 by 60 design units, laid out in three rows of three by the
	 * constructor.
	 */
	private RectF inventorySlot2;
	private RectF inventorySlot3;
	private RectF inventorySlot4;
	private RectF inventorySlot5;
	private RectF inventorySlot6;
	private RectF inventorySlot7;
	private RectF inventorySlot8;
	private RectF inventorySlot9;
	
	//worn slots
	private RectF wornHeadSlot;
	/**
	 * Worn-item slots in a row below the grid, sharing the grid's three column positions.
	 */
	private RectF wornBackSlot;
	private RectF wornLegsSlot;
	
	//food bucket slots
	private RectF foodBucketSlot1;
	/**
	 * Horizontal bands 23 design units tall stacked inside the food bucket box. foodBucketSlot1 is
	 * the bottom band and matches Bucket row 0.
	 */
	private RectF foodBucketSlot2;
	private RectF foodBucketSlot3;
	private RectF foodBucketSlot4;
	private RectF foodBucketSlot5;
    /**
     * Full-screen destination rectangle for the background, inventory and overlay bitmaps.
     */
    private RectF BGRect;
	
	/**
	 * Builds the screen's layout and empties the shared static inventory and bucket arrays.
	 * Because of this reset, saved contents have to be put back with loadInventory and
	 * loadFoodbucket after an Inventory is constructed, not before.
	 */
	public Inventory(int w, int h){
		width = w;
		height = h;
		
		//reset inventory
		for(int x = 0; x < 9; x++){
			Inventory[x][0] = -1;
			Inventory[x][1] = -1;
			Inventory[x][2] = -1;
		}
		for(int x = 0; x < 5; x++){
			Bucket[x][0] = -1;
			Bucket[x][1] = -1;
		}

        // Menu buttons are 100 design units wide at x 2 to 102, each about 45 units tall with
        // 5-unit gaps between them.
        BTN_stats = new RectF(Scale.x(2.0f), Scale.y(125.0f), Scale.x(102.0f), Scale.y(170.0f));
		BTN_inventory = new RectF(Scale.x(2.0f), Scale.y(175.0f), Scale.x(102.0f), Scale.y(220.0f));
		BTN_map = new RectF(Scale.x(2.0f), Scale.y(225.0f), Scale.x(102.0f), Scale.y(270.0f));
		BTN_back = new RectF(Scale.x(2.0f), Scale.y(275.0f), Scale.x(102.0f), Scale.y(315.0f));
		
		// Rectangles for the bucket boxes. The food box also serves as the drop target that covers
		// all five bucket bands.
		BOX_waterbucket = new RectF(Scale.x(330.0f), Scale.y(52.0f), Scale.x(430.0f), Scale.y(152.0f));
		BOX_foodbucket = new RectF(Scale.x(320.0f), Scale.y(170.0f), Scale.x(440.0f), Scale.y(295.0f));
		
		BOX_infopopup = new RectF(0, Scale.y(26.5f), Scale.x(111.0f), Scale.y(286.5f));
		BOX_sellitem = new RectF(Scale.x(3.0f), Scale.y(220.0f), Scale.x(102.0f), Scale.y(276.0f));
		BOX_itempreview = new RectF(Scale.x(27.0f), Scale.y(34.0f), Scale.x(72.0f), Scale.y(81.0f));
		
		// Grid origin in design units, with slot gaps of 6.6 horizontally and 6.0 vertically. For
		// example, column 2 spans x 116+55+6.6 = 177.6 to 171+61.6 = 232.6, and column 3 spans
		// 239.2 to 293.2. Row 2 spans y 37+60+6 = 103 to 163, and row 3 spans 169 to 229.
		int startX = 116;
		int startY = 37;
		float Vspace = 6.0f;
		float Hspace = 6.6f;
		
		inventorySlot1 = new RectF(Scale.x(startX), Scale.y(startY), Scale.x(startX + 55), Scale.y(startY + 60));
		inventorySlot2 = new RectF(Scale.x(startX + 55 + Hspace), Scale.y(startY), Scale.x((startX + 55) + (55 + Hspace)), Scale.y(startY + 60));
		inventorySlot3 = new RectF(Scale.x(startX + 110 + (Hspace * 2)), Scale.y(startY), Scale.x((startX + 110) + (55 + (Hspace * 2))), Scale.y(startY + 60));

		inventorySlot4 = new RectF(Scale.x(startX), Scale.y(startY + 60 + Vspace), Scale.x(startX + 55), Scale.y(startY + 60 + 60 + Vspace));
		inventorySlot5 = new RectF(Scale.x(startX + 55 + Hspace), Scale.y(startY + 60 + Vspace), Scale.x((startX + 55) + (55 + Hspace)), Scale.y(startY + 60 + 60 + Vspace));
		inventorySlot6 = new RectF(Scale.x(startX + 110 + (Hspace * 2)), Scale.y(startY + 60 + Vspace), Scale.x((startX + 110) + (55 + (Hspace * 2))), Scale.y(startY + 60 + 60 + Vspace));
		
		inventorySlot7 = new RectF(Scale.x(startX), Scale.y(startY + 60 + 60 + (Vspace * 2)), Scale.x(startX + 55), Scale.y(startY + 60 + 60 + 60 + (Vspace * 2)));
		inventorySlot8 = new RectF(Scale.x(startX + 55 + Hspace), Scale.y(startY + 60 + 60 + (Vspace * 2)), Scale.x((startX + 55) + (55 + Hspace)), Scale.y(startY + 60 + 60 + 60 + (Vspace * 2)));
		inventorySlot9 = new RectF(Scale.x(startX + 110 + (Hspace * 2)), Scale.y(startY + 60 + 60 + (Vspace * 2)), Scale.x((startX + 110) + (55 + (Hspace * 2))), Scale.y(startY + 60 + 60 + 60 + (Vspace * 2)));
		
		// The worn row reuses startX and the column formulas but moves down to y 242, so it spans
		// 242 to 302 just under the third grid row.
		startY = 242;
		//worn items
		wornHeadSlot = new RectF(Scale.x(startX), Scale.y(startY), Scale.x(startX + 55), Scale.y(startY + 60));
		wornBackSlot = new RectF(Scale.x(startX + 55 + Hspace), Scale.y(startY), Scale.x((startX + 55) + (55 + Hspace)), Scale.y(startY + 60));
		wornLegsSlot = new RectF(Scale.x(startX + 110 + (Hspace * 2)), Scale.y(startY), Scale.x((startX + 110) + (55 + (Hspace * 2))), Scale.y(startY + 60));
		
		//Food bucket slots
		int bottom = 292;
		foodBucketSlot1 = new RectF(Scale.x(320), Scale.y(bottom - 23), Scale.x(440), Scale.y(bottom));
		foodBucketSlot2 = new RectF(Scale.x(320), Scale.y(bottom - 46), Scale.x(440), Scale.y(bottom - 23));
		foodBucketSlot3 = new RectF(Scale.x(320), Scale.y(bottom - 69), Scale.x(440), Scale.y(bottom - 46));
		foodBucketSlot4 = new RectF(Scale.x(320), Scale.y(bottom - 92), Scale.x(440), Scale.y(bottom - 69));
		foodBucketSlot5 = new RectF(Scale.x(320), Scale.y(bottom - 115), Scale.x(440), Scale.y(bottom - 92));

        BGRect = new RectF(0, 0, width, height);

	}
	
	/**
	 * Fetches the six bitmaps that getCanvas draws. It must run before the first frame and again
	 * after clearMemory.
	 */
	public void loadImages(){
		BMP_BG_CLEAN = mainControl.getBitmap(R.drawable.stable_clean);
		BMP_BG_DIRTY = mainControl.getBitmap(R.drawable.stable_dirty);
		BMP_INV_BG = mainControl.getBitmap(R.drawable.inventory_bg);
		BMP_INV_OVERLAY = mainControl.getBitmap(R.drawable.inventory_overlay);
		BMP_WATER = mainControl.getBitmap(R.drawable.inventory_water);
		BMP_INFOWINDOW = mainControl.getBitmap(R.drawable.inventory_info_window);
	}
	
	/**
	 * Drops the screen's bitmap references so they can be reclaimed while the screen is not shown.
	 * Drawing before the next loadImages would hand null bitmaps to the canvas.
	 */
	public void clearMemory(){
		BMP_BG_CLEAN = null;
		BMP_BG_DIRTY = null;
		BMP_INV_BG = null;
		BMP_INV_OVERLAY = null;
		BMP_WATER = null;
		BMP_INFOWINDOW = null;
	}
	
	/**
	 * Replaces the shared grid with the given array itself rather than a copy. From then on every
	 * change made here also shows in the caller's array. It must be 9 rows of 3 ints in the same
	 * id, index, count layout.
	 */
	public static void loadInventory (int[][]Inv){
		Inventory = Inv;
	}
	
	/**
	 * Same as loadInventory for the bucket: the given 5-by-2 array becomes the live bucket.
	 */
	public static void loadFoodbucket (int[][]bucket){
		Bucket = bucket;
	}
	
	/**
	 * Returns the live array, not a copy, so a caller that saves it sees the current contents.
	 */
	public static int[][] getInventory(){
		return Inventory;
	}
	
	public static int[][] getFoodbucket(){
		return Bucket;
	}
	
	/**
	 * Handles one drag event. The pair (-1, -1) means the finger lifted. A release resolves the
	 * drop at the last recorded position, checking grid slots first, then worn slots, then the
	 * food bucket, then the sell box, and then clears all drag state. Any other position first
	 * tries continuous feeding, then starts a drag if none is active, and finally records the
	 * position.
	 */
	public void passDrag(float x, float y){
		if(x == -1 && y == -1){
			if(dragging){
				// Dropping an item back on the slot it came from does nothing. Every other
				// slot-to-slot drop is left to moveTo, which decides whether the move is allowed.
				if(inventorySlot1.contains(dragX, dragY)){
					if(dragSlotNumber != 1){
						moveTo(dragSlotNumber, 1);
					}
				}else if(inventorySlot2.contains(dragX, dragY)){
					if(dragSlotNumber != 2){
						moveTo(dragSlotNumber, 2);
					}
				}else if(inventorySlot3.contains(dragX, dragY)){
					if(dragSlotNumber != 3){
						moveTo(dragSlotNumber, 3);
					}
				}else if(inventorySlot4.contains(dragX, dragY)){
					if(dragSlotNumber != 4){
						moveTo(dragSlotNumber, 4);
					}
				}else if(inventorySlot5.contains(dragX, dragY)){
					if(dragSlotNumber != 5){
						moveTo(dragSlotNumber, 5);
					}
				}else if(inventorySlot6.contains(dragX, dragY)){
					if(dragSlotNumber != 6){
						moveTo(dragSlotNumber, 6);
					}
				}else if(inventorySlot7.contains(dragX, dragY)){
					if(dragSlotNumber != 7){
						moveTo(dragSlotNumber, 7);
					}
				}else if(inventorySlot8.contains(dragX, dragY)){
					if(dragSlotNumber != 8){
						moveTo(dragSlotNumber, 8);
					}
				}else if(inventorySlot9.contains(dragX, dragY)){
					if(dragSlotNumber != 9){
						moveTo(dragSlotNumber, 9);
					}
				}else if(wornHeadSlot.contains(dragX, dragY)){
					if(dragSlotNumber != 10){
						moveTo(dragSlotNumber, 10);
					}
				}else if(wornBackSlot.contains(dragX, dragY)){
					if(dragSlotNumber != 11){
						moveTo(dragSlotNumber, 11);
					}
				}else if(wornLegsSlot.contains(dragX, dragY)){
					if(dragSlotNumber != 12){
						moveTo(dragSlotNumber, 12);
					}
				}else if(BOX_foodbucket.contains(dragX, dragY)){
					//only inventory slots can hold food
					if(dragSlotNumber < 10 && Inventory[dragSlotNumber - 1][2] > 0){
						addFood(dragSlotNumber - 1, 1);
					}
				}else if(BOX_sellitem.contains(dragX, dragY)){
                    // Sells only when a drag actually started; a bare release over the box leaves
                    // dragSlotNumber at -1.
                    if(dragSlotNumber != -1) {
                        sellItem(dragSlotNumber);
                    }
                }
			}
			
			// Runs on every release, whether or not anything was dragged. Clearing fillBucket and
			// stopping the water sound here is what ends filling that a tap on the water bucket
			// started.
			dragging = false;
			fillBucket = false;
			sound.stopWater();
			dragID = -1;
			dragIndex = -1;
            dragSlotNumber = -1;
			prepareFoodCount = 0;
		}else{
			// Feeding while the finger rests over the bucket. dragX and dragY are only updated at
			// the end of this method, so the test uses the previous event's position. After each
			// unit the counter restarts at 0, so another unit needs six more frames.
			if (BOX_foodbucket.contains(dragX, dragY) && prepareFoodCount > 5) {
				if (dragSlotNumber > 0 && dragSlotNumber < 10 && Inventory[dragSlotNumber - 1][2] > 0){
					prepareFoodCount = 0;
					addFood(dragSlotNumber - 1, 1);

					//quick stopping
					if(Inventory[dragSlotNumber - 1][2] <= 0){
						dragging = false;
						dragID = -1;
						dragIndex = -1;
						dragSlotNumber = -1;
					}
				}
			}


			// Only a touch that lands on a filled slot starts a drag. Later events while dragging
			// just move the item without picking up anything else.
			if (!dragging) {
				//inventory slots
				if (inventorySlot1.contains(x, y)) {
					// A count above 0 is required, since empty slots hold -1.
					if (Inventory[0][2] > 0) {
						dragID = Inventory[0][0];
						dragIndex = Inventory[0][1];
						dragSlotNumber = 1;
						dragging = true;
					}
				} else if (inventorySlot2.contains(x, y)) {
					if (Inventory[1][2] > 0) {
						dragID = Inventory[1][0];
						dragIndex = Inventory[1][1];
						dragSlotNumber = 2;
						dragging = true;
					}
				} else if (inventorySlot3.contains(x, y)) {
					if (Inventory[2][2] > 0) {
						dragID = Inventory[2][0];
						dragIndex = Inventory[2][1];
						dragSlotNumber = 3;
						dragging = true;
					}
				} else if (inventorySlot4.contains(x, y)) {
					if (Inventory[3][2] > 0) {
						dragID = Inventory[3][0];
						dragIndex = Inventory[3][1];
						dragSlotNumber = 4;
						dragging = true;
					}
				} else if (inventorySlot5.contains(x, y)) {
					if (Inventory[4][2] > 0) {
						dragID = Inventory[4][0];
						dragIndex = Inventory[4][1];
						dragSlotNumber = 5;
						dragging = true;
					}
				} else if (inventorySlot6.contains(x, y)) {
					if (Inventory[5][2] > 0) {
						dragID = Inventory[5][0];
						dragIndex = Inventory[5][1];
						dragSlotNumber = 6;
						dragging = true;
					}
				} else if (inventorySlot7.contains(x, y)) {
					if (Inventory[6][2] > 0) {
						dragID = Inventory[6][0];
						dragIndex = Inventory[6][1];
						dragSlotNumber = 7;
						dragging = true;
					}
				} else if (inventorySlot8.contains(x, y)) {
					if (Inventory[7][2] > 0) {
						dragID = Inventory[7][0];
						dragIndex = Inventory[7][1];
						dragSlotNumber = 8;
						dragging = true;
					}
				} else if (inventorySlot9.contains(x, y)) {
					if (Inventory[8][2] > 0) {
						dragID = Inventory[8][0];
						dragIndex = Inventory[8][1];
						dragSlotNumber = 9;
						dragging = true;
					}
				}
				//worn items
				else if (wornHeadSlot.contains(x, y)) {
					// A worn slot is filled when its Statistics index is not -1. The drag carries
					// the slot's category constant as the id and the worn index as the index.
					if (Statistics.Head_ID != -1) {
						dragID = internalData.HEAD_ID;
						dragIndex = Statistics.Head_ID;
						dragSlotNumber = 10;
						dragging = true;
					}
				} else if (wornBackSlot.contains(x, y)) {
					if (Statistics.Back_ID != -1) {
						dragID = internalData.BACK_ID;
						dragIndex = Statistics.Back_ID;
						dragSlotNumber = 11;
						dragging = true;
					}
				} else if (wornLegsSlot.contains(x, y)) {
					if (Statistics.Legs_ID != -1) {
						dragID = internalData.LEGS_ID;
						dragIndex = Statistics.Legs_ID;
						dragSlotNumber = 12;
						dragging = true;
					}
				}
			}
		}
		
		// Stored after the handling above. On a release they become -1, which moves later hit
		// tests, such as the sell-area check just below, off every box.
		dragX = x;
		dragY = y;
		
		if(BOX_sellitem.contains(dragX, dragY)){
			overSellArea = true;
		}else{
			overSellArea = false;
		}
		
	}
	
	/**
	 * Handles a single tap. Both the inventory and back buttons return to the stable screen, while
	 * stats and map switch to their own modes. A tap on the water bucket only starts filling,
	 * which getCanvas carries out frame by frame until the next drag release.
	 */
	public void passTouch(float x, float y){
		if(BTN_back.contains(x, y)){
			mainControl.setCurrentMode(mainControl.STABLE);
			sound.playMenuSound();
		}else if(BTN_inventory.contains(x, y)){
			mainControl.setCurrentMode(mainControl.STABLE);
			sound.playMenuSound();
		}else if(BTN_stats.contains(x, y)){
			mainControl.setCurrentMode(mainControl.STATS);
			sound.playMenuSound();
		}else if(BTN_map.contains(x, y)){
			mainControl.setCurrentMode(mainControl.MAP);
			sound.playMenuSound();
		}else if(BOX_waterbucket.contains(x, y)){
			fillBucket = true;
			
			//prevent this from saving the achievement database too often
			if(System.currentTimeMillis() - lastWaterFill > 60000){
				lastWaterFill = System.currentTimeMillis();
				Statistics.totalTimesWater++;
				mainControl.DB.saveAchievementData("WATER", "" + Statistics.totalTimesWater);
			}

		}else if(BOX_foodbucket.contains(x, y)){
			sound.playCallover();
			Statistics.Trigger_Eating = true;
		}
	}
	
	/**
	 * Moves one unit of food from grid row item (0-based) into the bucket, provided the bucket has
	 * room.
	 */
	private void addFood(int item, int amount){
		// Non-food items dropped on the bucket are ignored without any message.
		if(Inventory[item][0] == internalData.FOOD_ID){
			
			//first check that there is room in the feed bucket
			int bucketTotal = 0;
			// Sums the count column of all five layers; the unit is only added while this total is
			// below 25.
			bucketTotal += Bucket[0][1];
			bucketTotal += Bucket[1][1];
			bucketTotal += Bucket[2][1];
			bucketTotal += Bucket[3][1];
			bucketTotal += Bucket[4][1];
			
			if(bucketTotal < 25){
				//has room
				//now find where to add it
				for(int x = 0; x < 5; x++){
					if(Bucket[x][1] < Statistics.BUCKET_STACK_MAX){
						//has room for this item type
						if(Bucket[x][0] == Inventory[item][1]){
							//found slot
							Bucket[x][1] += 1;
							// Takes exactly one unit off the grid stack, clearing the slot if it
							// runs out, and schedules an inventory save.
							removeInventory(item, 1);
							sound.playFillBucket();
							break;
						}else if(Bucket[x][0] == -1){
							//found empty slot
							Bucket[x][0] = Inventory[item][1];
							Bucket[x][1] = 1;
							removeInventory(item, 1);
							sound.playFillBucket();
							break;
						}
					}
				}
				
				
			}
			
		}
	}
	
	/**
	 * Eats one unit from the topmost non-empty bucket layer, scanning rows 4 down to 0, and
	 * applies that food's effects to Statistics. Returns true if anything was eaten, in which case
	 * a save is pushed. An empty bucket returns false and changes nothing.
	 */
	public static boolean eatFood(){
		boolean ate = false;
		
		for(int x = 4; x > -1; x--){
			if(Bucket[x][1] > 0){
				//eat this
				sound.playEating();
				// Experienced feeders get a hunger bonus on top of the food's feed value: +10 at
				// 1500 feedings and +5 at 750. For example, after 800 feedings a food with value
				// 20 calls eat(25).
				if(Statistics.totalTimesFed >= 1500){
					Statistics.eat(internalData.getFeedValue(Bucket[x][0]) + 10);
				}else if(Statistics.totalTimesFed >= 750){
					Statistics.eat(internalData.getFeedValue(Bucket[x][0]) + 5);
				}else{
					Statistics.eat(internalData.getFeedValue(Bucket[x][0]));
				}
				
				// Energy is added for every food, whatever its special effect.
				Statistics.addEnergy(internalData.getFeedEnergy(Bucket[x][0]));
				
				
				// Special foods are told apart by their display name. For the rewind food with age
				// over 30, the birth date is first set to 30 days before now. In every case it
				// then moves one day (86400000 ms) later. For example, age 40 ends at now minus 29
				// days, while age 10 just becomes one day younger. The new date is saved and the
				// age recomputed.
				if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Age Rewind Cookies"){
					if(Statistics.age > 30){
						//set the birth date back to 30 days ago
						Statistics.birthDate = System.currentTimeMillis() - 30L * 86400000L;
					}
					Statistics.birthDate += 86400000L;
					mainControl.DB.saveHorseData(Statistics.Horse_ID, "Birthdate", "" + Statistics.birthDate);
					Statistics.loadAge();
				}else if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Healthy Heart Cookies"){
					Statistics.addHealth(5);
				}else if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Squeaky Clean Apple"){
					// Both hygiene values drop by 20 and are clamped at 0, so 15 becomes 0, not
					// -5.
					Statistics.horse_hygiene -= 20;
					Statistics.stable_hygiene -= 20;
					if(Statistics.horse_hygiene < 0){
						Statistics.horse_hygiene = 0;
					}
					if(Statistics.stable_hygiene < 0){
						Statistics.stable_hygiene = 0;
					}
				}
				
				//update achievement stats
				if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Red Apple"){Statistics.eaten_redapples += 1; mainControl.DB.saveAchievementData("REDAPPLE", "" + Statistics.eaten_redapples);}
				else if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Corn"){Statistics.eaten_corn += 1; mainControl.DB.saveAchievementData("CORN", "" + Statistics.eaten_corn);}
				else if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Pear"){Statistics.eaten_pear += 1; mainControl.DB.saveAchievementData("PEAR", "" + Statistics.eaten_pear);}
				else if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Banana"){Statistics.eaten_banana += 1; mainControl.DB.saveAchievementData("BANANA", "" + Statistics.eaten_banana);}
				else if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Sugar Cubes"){Statistics.eaten_sugar += 1; mainControl.DB.saveAchievementData("SUGAR", "" + Statistics.eaten_sugar);

					// Once 500 sugar cubes have been eaten, every further cube grants the 100
					// trust again, because the check uses >= on the running total.
					if(Statistics.eaten_sugar >= 500){
						//give the horse +100 trust for feeding him 500 sugar cubes
						Statistics.addTrust(100);
					}

				}
				else if(internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]) == "Golden Apple"){Statistics.eaten_goldenapples += 1; mainControl.DB.saveAchievementData("GOLDAPPLE", "" + Statistics.eaten_goldenapples);
					if(Statistics.eaten_goldenapples >= 1000){
						//give the horse 10 health for feeding him 1000 golden apples.
						Statistics.addHealth(10);
					}
				}
				
				// A non-zero feed-extra code marks a food with a special effect. Codes 1 to 7
				// apply their own change, show the horse's sad emotion for that item and display a
				// "has taken" message. These foods skip the trust and like or dislike branch below
				// and do not count toward totalTimesFed.
				if(internalData.getFeedExtra(Bucket[x][0]) == 1){
					Statistics.GHOST_MODE = false;
					Statistics.addHealth(25);
					Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
					mainCanvas.showDisplayText(false, Statistics.horseName + " has taken " + internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]));
				}else if(internalData.getFeedExtra(Bucket[x][0]) == 2){
					Statistics.GHOST_MODE = false;
					Statistics.addHealth(60);
					Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
					mainCanvas.showDisplayText(false, Statistics.horseName + " has taken " + internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]));
				}else if(internalData.getFeedExtra(Bucket[x][0]) == 3){
					Statistics.addWeight(-100);
					Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
					mainCanvas.showDisplayText(false, Statistics.horseName + " has taken " + internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]));
				}else if(internalData.getFeedExtra(Bucket[x][0]) == 4){
					Statistics.addWeight(100);
					Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
					mainCanvas.showDisplayText(false, Statistics.horseName + " has taken " + internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]));
				}else if(internalData.getFeedExtra(Bucket[x][0]) == 5){
					Statistics.addEnergy(30);
					Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
					mainCanvas.showDisplayText(false, Statistics.horseName + " has taken " + internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]));
				}else if(internalData.getFeedExtra(Bucket[x][0]) == 6){
					Statistics.addStress(-30);
					Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
					mainCanvas.showDisplayText(false, Statistics.horseName + " has taken " + internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]));
				}else if(internalData.getFeedExtra(Bucket[x][0]) == 7){
					Statistics.addTrust(50);
					Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
					mainCanvas.showDisplayText(false, Statistics.horseName + " has taken " + internalData.getInventoryName(internalData.FOOD_ID, Bucket[x][0]));
				}else{
					//like or dislike trust affect
					Statistics.totalTimesFed++;
					mainControl.DB.saveAchievementData("FOOD", "" + Statistics.totalTimesFed);

					// Trust gain depends on taste: +10 for the liked food, +2 for the disliked one
					// and +5 otherwise. The emotion display is skipped while TimerThread.catchUp
					// is set, but the trust still changes.
					if(Bucket[x][0] == Statistics.likes){
						Statistics.addTrust(10);
                        if(!TimerThread.catchUp){
						    Emotion.loveAbout(internalData.FOOD_ID, Bucket[x][0]);
                        }
                    }else if(Bucket[x][0] == Statistics.dislikes){
						Statistics.addTrust(2);
                        if(!TimerThread.catchUp){
						    Emotion.sadAbout(internalData.FOOD_ID, Bucket[x][0]);
                        }
                    }else{
						Statistics.addTrust(5);
                        if(!TimerThread.catchUp){
						    Emotion.happyAbout(internalData.FOOD_ID, Bucket[x][0]);
                        }
                    }
				}
				
				
				// One unit is consumed per call. An exhausted layer goes back to -1, -1 so that
				// addFood treats it as empty again.
				Bucket[x][1] -= 1;
				if(Bucket[x][1] <= 0){
					Bucket[x][0] = -1;
					Bucket[x][1] = -1;
				}
				
				ate = true;
				// Stops after the first non-empty layer, so each call eats at most one unit.
				break;
			}
		}
		
		if(ate){
			TimerThread.pushSave();
		}
		
		return ate;
	}
	
	/**
	 * True when any grid slot is empty, identified by an index of -1. A partly filled stack does
	 * not count as space here.
	 */
	public static boolean hasSpace(){
		for(int x = 0; x < 9; x++){
			if(Inventory[x][1] == -1){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Answers whether a purchase of amount units fits: any empty slot is enough. Otherwise an
	 * existing stack of the same id and index must take the whole amount without passing
	 * getMaxStack. For example, with a maximum of 10, a stack of 7 accepts 3 but not 4.
	 */
	public static boolean hasBuySpace(int id, int index, int amount){
		
		//first check if there is true space
		for(int x = 0; x < 9; x++){
			if(Inventory[x][1] == -1){
				return true;
			}
		}
		
		//no real space, so check if there is room in stack
		for(int x = 0; x < 9; x++){
			if(Inventory[x][0] == id && Inventory[x][1] == index){
				//this is the stack
				if(Inventory[x][2] + amount <= internalData.getMaxStack(id)){
					//has room
					return true;
				}
			}
		}
		
		
		return false;
	}
	
	/**
	 * Adds amount units, first topping up existing stacks of the same item and then putting the
	 * remainder into the first empty slot. For example, with a maximum of 10, a stack of 8 plus 5
	 * becomes 10 and leaves 3. Because added goes back to false, those 3 can go on to a later
	 * matching stack or into an empty slot.
	 */
	public static void addInventory(int id, int index, int amount){
		boolean added = false;
		//first search for slot
		for(int x = 0; x < 9; x++){
			if(!added){
				if(Inventory[x][0] == id){
					if(Inventory[x][1] == index){
						// Only stacks below their maximum take units; a full stack is passed over.
						if(Inventory[x][2] < internalData.getMaxStack(id)){
							//has room for new items
							Inventory[x][2] += amount;
							amount = 0;
							added = true;
							
							if(Inventory[x][2] > internalData.getMaxStack(id)){
								amount = Inventory[x][2] - internalData.getMaxStack(id);
								Inventory[x][2] = internalData.getMaxStack(id);
								added = false;
							}
						}
					}
				}
			}
		}
		
		if(!added && amount > 0){
			//look for an empty slot
			for(int x = 0; x < 9; x++){
				if(!added){
					// An empty slot is identified by a count of -1, and only the first one found
					// is used.
					if(Inventory[x][2] == -1){
						//empty
						Inventory[x][0] = id;
						Inventory[x][1] = index;
						Inventory[x][2] = amount;
						break;
						
					}
				}
			}
			
		}
		
		// Every call schedules an inventory save, even when nothing changed.
		TimerThread.pushSaveInventory();
	}
	
	/**
	 * Subtracts amount from grid row item (0-based). At 0 or below the whole row is reset to -1 so
	 * it reads as empty everywhere, and an inventory save is scheduled.
	 */
	public void removeInventory(int item, int amount){
		Inventory[item][2] -= amount;
		
		if(Inventory[item][2] <= 0){
			Inventory[item][0] = -1;
			Inventory[item][1] = -1;
			Inventory[item][2] = -1;
		}
		
		TimerThread.pushSaveInventory();
	}
	
	/**
	 * Applies a drop from slotA to slotB, both 1-based as in dragSlotNumber. After the shift, 0 to
	 * 8 are grid rows, 9 is head, 10 is back and 11 is legs. Grid-to-grid drops merge or swap.
	 * Grid-to-worn and worn-to-grid drops exchange with the matching worn slot. Any other pairing,
	 * such as head to back, falls through unchanged. A save is pushed in every case.
	 */
	private void moveTo(int slotA, int slotB){
		slotA -= 1;
		slotB -= 1;
		
		//move slots
		if(slotA < 9 && slotB < 9){
			//moving inventory to inventory
			int slotOneID = Inventory[slotA][0];
			int slotOneindex = Inventory[slotA][1];
			int slotOneCount = Inventory[slotA][2];
			
			int slotTwoID = Inventory[slotB][0];
			int slotTwoindex = Inventory[slotB][1];
			int slotTwoCount = Inventory[slotB][2];
			
			boolean sameItem = false;
			
			// Identical items merge into slotB up to the maximum stack, and any overflow stays in
			// slotA. For example, with a maximum of 10, dropping 6 onto 7 leaves 10 in B and 3 in
			// A. If B is already full, sameItem is still true but no merge runs, so both slots
			// stay as they were.
			if(slotOneID == slotTwoID){
				//same ID
				if(slotOneindex == slotTwoindex){
					//same index
					sameItem = true;
				
					if(slotTwoCount < internalData.getMaxStack(slotTwoID)){
						//has room for stacks
					
						slotTwoCount+=slotOneCount;
					
						if(slotTwoCount > internalData.getMaxStack(slotTwoID)){
							slotOneCount = slotTwoCount - internalData.getMaxStack(slotTwoID);
							slotTwoCount = internalData.getMaxStack(slotTwoID);
						}else{
							slotOneCount = 0;
						}
					
						Inventory[slotB][0] = slotTwoID;
						Inventory[slotB][1] = slotTwoindex;
						Inventory[slotB][2] = slotTwoCount;
					
						if(slotOneCount <= 0){
							Inventory[slotA][0] = -1;
							Inventory[slotA][1] = -1;
							Inventory[slotA][2] = -1;
						}else{
							Inventory[slotA][0] = slotOneID;
							Inventory[slotA][1] = slotOneindex;
							Inventory[slotA][2] = slotOneCount;
						}
					}
				}
			}
				
			// Different items, including an empty slotB, trade places. Dropping onto an empty slot
			// therefore moves the item and leaves the -1 row behind.
			if(!sameItem){
				//different items, so swap them
				Inventory[slotB][0] = slotOneID;
				Inventory[slotB][1] = slotOneindex;
				Inventory[slotB][2] = slotOneCount;
			
				Inventory[slotA][0] = slotTwoID;
				Inventory[slotA][1] = slotTwoindex;
				Inventory[slotA][2] = slotTwoCount;
			}
		
		}else if(slotA < 9 && slotB == 9){
			//moving inventory to head slot
			if(Inventory[slotA][0] == internalData.HEAD_ID){
				//item is a head item, so move it
				int slotOneID = Inventory[slotA][0];
				int slotOneindex = Inventory[slotA][1];
			
				int slotTwoID = internalData.HEAD_ID;
				int slotTwoindex = Statistics.Head_ID;
			
				//wear this item
				Statistics.wearItem(slotOneID, slotOneindex);
			
				if(slotTwoindex == -1){
					Inventory[slotA][0] = -1;
					Inventory[slotA][1] = -1;
					Inventory[slotA][2] = -1;
				}else{
					Inventory[slotA][0] = slotTwoID;
					Inventory[slotA][1] = slotTwoindex;
					Inventory[slotA][2] = 1;
				}
			}
		}else if(slotA == 9 && slotB < 9){
			//moving head slot to inventory
			if(Inventory[slotB][0] == internalData.HEAD_ID || Inventory[slotB][0] == -1){
				int slotOneindex = Statistics.Head_ID;
				int slotTwoindex = Inventory[slotB][1];
			
				//wear this item
				Statistics.wearItem(internalData.HEAD_ID, slotTwoindex);
			
				Inventory[slotB][0] = internalData.HEAD_ID;
				Inventory[slotB][1] = slotOneindex;
				Inventory[slotB][2] = 1;
			}
		//END HEAD STUFF
		}else if(slotA < 9 && slotB == 10){
			//moving inventory to back slot
			if(Inventory[slotA][0] == internalData.BACK_ID){
				//item is a back item, so move it
				int slotOneID = Inventory[slotA][0];
				int slotOneindex = Inventory[slotA][1];
			
				int slotTwoID = internalData.BACK_ID;
				int slotTwoindex = Statistics.Back_ID;
			
				//wear this item
				Statistics.wearItem(slotOneID, slotOneindex);
			
				if(slotTwoindex == -1){
					Inventory[slotA][0] = -1;
					Inventory[slotA][1] = -1;
					Inventory[slotA][2] = -1;
				}else{
					Inventory[slotA][0] = slotTwoID;
					Inventory[slotA][1] = slotTwoindex;
					Inventory[slotA][2] = 1;
				}
			}
		}else if(slotA == 10 && slotB < 9){
			//moving back slot to inventory
			if(Inventory[slotB][0] == internalData.BACK_ID || Inventory[slotB][0] == -1){
				int slotOneindex = Statistics.Back_ID;
				int slotTwoindex = Inventory[slotB][1];
			
				//wear this item
				Statistics.wearItem(internalData.BACK_ID, slotTwoindex);
			
				Inventory[slotB][0] = internalData.BACK_ID;
				Inventory[slotB][1] = slotOneindex;
				Inventory[slotB][2] = 1;
			}
		//END BACK STUFF
		}else if(slotA < 9 && slotB == 11){
			//moving inventory to legs slot
			if(Inventory[slotA][0] == internalData.LEGS_ID){
				//item is a legs item, so move it
				int slotOneID = Inventory[slotA][0];
				int slotOneindex = Inventory[slotA][1];
			
				int slotTwoID = internalData.LEGS_ID;
				int slotTwoindex = Statistics.Legs_ID;
			
				//wear this item
				Statistics.wearItem(slotOneID, slotOneindex);
			
				if(slotTwoindex == -1){
					Inventory[slotA][0] = -1;
					Inventory[slotA][1] = -1;
					Inventory[slotA][2] = -1;
				}else{
					Inventory[slotA][0] = slotTwoID;
					Inventory[slotA][1] = slotTwoindex;
					Inventory[slotA][2] = 1;
				}
			}
		}else if(slotA == 11 && slotB < 9){
			//moving legs slot to inventory
			if(Inventory[slotB][0] == internalData.LEGS_ID || Inventory[slotB][0] == -1){
				int slotOneindex = Statistics.Legs_ID;
				int slotTwoindex = Inventory[slotB][1];
			
				//wear this item
				Statistics.wearItem(internalData.LEGS_ID, slotTwoindex);
			
				Inventory[slotB][0] = internalData.LEGS_ID;
				Inventory[slotB][1] = slotOneindex;
				Inventory[slotB][2] = 1;
			}
		}
		
		
		//FINISHED
		TimerThread.pushSave();
	}
	
	public void drawWornStats(Canvas canvas, int id, int index){
		
		int stamina = internalData.getStamina(id, index);
		int speed = internalData.getSpeed(id, index);
		int appearance = internalData.getAppearance(id, index);
		int obedience = internalData.getObedience(id, index);

		paint.setTextSize(Scale.font(12));

		if(stamina > 0){paint.setColor(Color.argb(255, 50, 128, 10));}
		else{paint.setColor(Color.argb(50, 128, 20, 10));}
		canvas.drawText("+" + stamina + " Stamina", BOX_infopopup.left + Scale.x(7.0f), BOX_infopopup.top + Scale.y(115.0f), paint);

		if(speed > 0){paint.setColor(Color.argb(255, 50, 128, 10));}
		else{paint.setColor(Color.argb(50, 128, 20, 10));}
		canvas.drawText("+" + speed + " Speed", BOX_infopopup.left + Scale.x(7.0f), BOX_infopopup.top + Scale.y(130.0f), paint);
		
		if(appearance > 0){paint.setColor(Color.argb(255, 50, 128, 10));}
		else{paint.setColor(Color.argb(50, 128, 20, 10));}
		canvas.drawText("+" + appearance + " Appearance", BOX_infopopup.left + Scale.x(7.0f), BOX_infopopup.top + Scale.y(145.0f), paint);
		
		if(obedience > 0){paint.setColor(Color.argb(255, 50, 128, 10));}
		else{paint.setColor(Color.argb(50, 128, 20, 10));}
		canvas.drawText("+" + obedience + " Obedience", BOX_infopopup.left + Scale.x(7.0f), BOX_infopopup.top + Scale.y(160.0f), paint);
		
	}
	
	/**
	 * Returns the selling price as a string with two decimals, at 30 percent of the buy price:
	 * multiplied by amount when total is true, or per unit otherwise. For example, a buy price of
	 * 12.50 gives "15.00" for 4 units and "3.75" each. The separator is fixed to '.' whatever the
	 * locale, which sellItem relies on when it splits the string. The pattern has no grouping, so
	 * large values carry no commas.
	 */
	public String getPrice(boolean total, int id, int index, int amount){
		String s;
		if(total){
			double price = Double.parseDouble(internalData.getBuyPriceEach(id, index));
			price = price * amount * 0.3;
            DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
            setSymbols.setDecimalSeparator('.');
            setSymbols.setGroupingSeparator(',');
			DecimalFormat twoDForm = new DecimalFormat("#0.00", setSymbols);
			s = twoDForm.format(price);
		}else{
			double price = Double.parseDouble(internalData.getBuyPriceEach(id, index));
			price = price * 0.3;
            DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
            setSymbols.setDecimalSeparator('.');
            setSymbols.setGroupingSeparator(',');
			DecimalFormat twoDForm = new DecimalFormat("#0.00", setSymbols);
			s = twoDForm.format(price);
		}
		return s;
	}

	/**
	 * Sells whatever the current drag holds and credits the money. A grid slot sells its whole
	 * stack at the total price and is cleared. A worn slot sells its one item at the single price
	 * and is unequipped by wearing index -1.
	 */
	public void sellItem(int dragslotnum){
		
		//sells the item in the dragged slot (1-12)
		int slotnum = dragSlotNumber - 1;
		if(slotnum < 9){
			//regular slot
			
			int id = Inventory[slotnum][0];
			int index = Inventory[slotnum][1];
			int amount = Inventory[slotnum][2];
			
			// The formatted price is split at '.' into whole dollars and cents. For example,
			// "15.00" gives 15 and 0, and "3.75" gives 3 and 75, which go to mainControl.addmoney.
			String[] money = getPrice(true, id, index, amount).split("\\.");
			
			//at this point, money[] has two strings, dollars and cents
			
			int dollars = Integer.parseInt(money[0]);
			int cents = Integer.parseInt(money[1]);
			
			mainControl.addmoney(dollars, cents);
			
			//remove item from inventory
			removeInventory(slotnum, amount);
			
			sound.playSell();
		}else if(slotnum == 9){
			//head
			
			int id = internalData.HEAD_ID;
			int index = Statistics.Head_ID;
			
			String[] money = getPrice(false, id, index, 1).split("\\.");
			
			//at this point, money[] has two strings, dollars and cents
			
			int dollars = Integer.parseInt(money[0]);
			int cents = Integer.parseInt(money[1]);
			
			mainControl.addmoney(dollars, cents);
			
			//remove worn item
			Statistics.wearItem(internalData.HEAD_ID, -1);
			
			sound.playSell();
			
		}else if(slotnum == 10){
			//back
			
			int id = internalData.BACK_ID;
			int index = Statistics.Back_ID;
			
			String[] money = getPrice(false, id, index, 1).split("\\.");
			
			//at this point, money[] has two strings, dollars and cents
			
			int dollars = Integer.parseInt(money[0]);
			int cents = Integer.parseInt(money[1]);
			
			mainControl.addmoney(dollars, cents);
			
			//remove worn item
			Statistics.wearItem(internalData.BACK_ID, -1);
			
			sound.playSell();
			
		}else if(slotnum == 11){
			//legs
			
			int id = internalData.LEGS_ID;
			int index = Statistics.Legs_ID;
			
			String[] money = getPrice(false, id, index, 1).split("\\.");
			
			//at this point, money[] has two strings, dollars and cents
			
			int dollars = Integer.parseInt(money[0]);
			int cents = Integer.parseInt(money[1]);
			
			mainControl.addmoney(dollars, cents);
			
			//remove worn item
			Statistics.wearItem(internalData.LEGS_ID, -1);
			
			sound.playSell();
			
		}
	}
	
	/**
	 * Draws one frame of the screen in this order: background, inventory panel, water, grid items,
	 * bucket layers, worn items, the overlay frame, the shared UI, and finally the drag popup and
	 * icon on top. The frame also advances drag and water state and shows any pending tips. It
	 * returns the same canvas it was given.
	 */
	public Canvas getCanvas(Canvas canvas){
		//draw stable
		canvas.drawColor(Color.BLACK);
		
		// The dirty background is chosen at a stable hygiene of 75 or more, so a higher value
		// means a dirtier stable.
		if(Statistics.stable_hygiene >= 75){
			canvas.drawBitmap(BMP_BG_DIRTY, null, BGRect, null);
		}else{
			canvas.drawBitmap(BMP_BG_CLEAN, null, BGRect, null);
		}
		
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		//draw inventory stuff
		canvas.drawBitmap(BMP_INV_BG, null, BGRect, null);
		
		//draw water level
		RectF waterlevel = new RectF(Scale.x(330.0f), Scale.y(152 - Statistics.water), Scale.x(430.0f), Scale.y(152.0f));
		canvas.drawBitmap(BMP_WATER, null, waterlevel, null);
		
		
		//draw inventory items;
		paint.setFakeBoldText(true);
		
		//slot 1
		if(Inventory[0][2] > 0){
			if(dragSlotNumber != 1){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[0][0], Inventory[0][1]), null, inventorySlot1, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[0][0], Inventory[0][1]), null, inventorySlot1, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[0][2], inventorySlot1.left + Scale.x(5.0f), inventorySlot1.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[0][2] < internalData.getMaxStack(Inventory[0][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[0][2], inventorySlot1.left + Scale.x(5.0f), inventorySlot1.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 2
		if(Inventory[1][2] > 0){
			if(dragSlotNumber != 2){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[1][0], Inventory[1][1]), null, inventorySlot2, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[1][0], Inventory[1][1]), null, inventorySlot2, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[1][2], inventorySlot2.left + Scale.x(5.0f), inventorySlot2.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[1][2] < internalData.getMaxStack(Inventory[1][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[1][2], inventorySlot2.left + Scale.x(5.0f), inventorySlot2.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 3
		if(Inventory[2][2] > 0){
			if(dragSlotNumber != 3){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[2][0], Inventory[2][1]), null, inventorySlot3, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[2][0], Inventory[2][1]), null, inventorySlot3, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[2][2], inventorySlot3.left + Scale.x(5.0f), inventorySlot3.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[2][2] < internalData.getMaxStack(Inventory[2][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[2][2], inventorySlot3.left + Scale.x(5.0f), inventorySlot3.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 4
		if(Inventory[3][2] > 0){
			if(dragSlotNumber != 4){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[3][0], Inventory[3][1]), null, inventorySlot4, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[3][0], Inventory[3][1]), null, inventorySlot4, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[3][2], inventorySlot4.left + Scale.x(5.0f), inventorySlot4.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[3][2] < internalData.getMaxStack(Inventory[3][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[3][2], inventorySlot4.left + Scale.x(5.0f), inventorySlot4.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 5
		if(Inventory[4][2] > 0){
			if(dragSlotNumber != 5){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[4][0], Inventory[4][1]), null, inventorySlot5, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[4][0], Inventory[4][1]), null, inventorySlot5, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[4][2], inventorySlot5.left + Scale.x(5.0f), inventorySlot5.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[4][2] < internalData.getMaxStack(Inventory[4][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[4][2], inventorySlot5.left + Scale.x(5.0f), inventorySlot5.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 6
		if(Inventory[5][2] > 0){
			if(dragSlotNumber != 6){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[5][0], Inventory[5][1]), null, inventorySlot6, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[5][0], Inventory[5][1]), null, inventorySlot6, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[5][2], inventorySlot6.left + Scale.x(5.0f), inventorySlot6.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[5][2] < internalData.getMaxStack(Inventory[5][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[5][2], inventorySlot6.left + Scale.x(5.0f), inventorySlot6.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 7
		if(Inventory[6][2] > 0){
			if(dragSlotNumber != 7){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[6][0], Inventory[6][1]), null, inventorySlot7, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[6][0], Inventory[6][1]), null, inventorySlot7, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[6][2], inventorySlot7.left + Scale.x(5.0f), inventorySlot7.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[6][2] < internalData.getMaxStack(Inventory[6][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[6][2], inventorySlot7.left + Scale.x(5.0f), inventorySlot7.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 8
		if(Inventory[7][2] > 0){
			if(dragSlotNumber != 8){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[7][0], Inventory[7][1]), null, inventorySlot8, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[7][0], Inventory[7][1]), null, inventorySlot8, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[7][2], inventorySlot8.left + Scale.x(5.0f), inventorySlot8.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[7][2] < internalData.getMaxStack(Inventory[7][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[7][2], inventorySlot8.left + Scale.x(5.0f), inventorySlot8.bottom - Scale.y(5.0f), paint);
			}
		}
		//slot 9
		if(Inventory[8][2] > 0){
			if(dragSlotNumber != 9){
				//not dragging, so show it here
				canvas.drawBitmap(internalData.getIconBG(Inventory[8][0], Inventory[8][1]), null, inventorySlot9, null);
				canvas.drawBitmap(internalData.getInventoryIcon(Inventory[8][0], Inventory[8][1]), null, inventorySlot9, null);
				paint.setColor(Color.argb(200, 10, 10, 10));
				paint.setTextSize(Scale.font(16));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3.0f);
				canvas.drawText("" + Inventory[8][2], inventorySlot9.left + Scale.x(5.0f), inventorySlot9.bottom - Scale.y(5.0f), paint);
				
				if(Inventory[8][2] < internalData.getMaxStack(Inventory[8][0])){
					paint.setColor(Color.argb(240, 255, 255, 255));
				}else{
					paint.setColor(Color.argb(240, 255, 220, 80));
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("" + Inventory[8][2], inventorySlot9.left + Scale.x(5.0f), inventorySlot9.bottom - Scale.y(5.0f), paint);
			}
		}
		//food bucket
		if(Bucket[0][1] > 0){
			canvas.drawBitmap(internalData.getFoodLayer(Bucket[0][0]), null, foodBucketSlot1, null);
			paint.setColor(Color.argb(200, 10, 10, 10));
			paint.setTextSize(Scale.font(16));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3.0f);
			canvas.drawText("" + Bucket[0][1], foodBucketSlot1.centerX() - Scale.x(5.0f), foodBucketSlot1.bottom - Scale.y(5.0f), paint);
			
			if(Bucket[0][1] < Statistics.BUCKET_STACK_MAX){
				paint.setColor(Color.argb(240, 255, 255, 255));
			}else{
				paint.setColor(Color.argb(240, 255, 220, 80));
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText("" + Bucket[0][1], foodBucketSlot1.centerX() - Scale.x(5.0f), foodBucketSlot1.bottom - Scale.y(5.0f), paint);
		}
		if(Bucket[1][1] > 0){
			canvas.drawBitmap(internalData.getFoodLayer(Bucket[1][0]), null, foodBucketSlot2, null);
			paint.setColor(Color.argb(200, 10, 10, 10));
			paint.setTextSize(Scale.font(16));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3.0f);
			canvas.drawText("" + Bucket[1][1], foodBucketSlot2.centerX() - Scale.x(5.0f), foodBucketSlot2.bottom - Scale.y(5.0f), paint);
			
			if(Bucket[1][1] < Statistics.BUCKET_STACK_MAX){
				paint.setColor(Color.argb(240, 255, 255, 255));
			}else{
				paint.setColor(Color.argb(240, 255, 220, 80));
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText("" + Bucket[1][1], foodBucketSlot2.centerX() - Scale.x(5.0f), foodBucketSlot2.bottom - Scale.y(5.0f), paint);
		}
		if(Bucket[2][1] > 0){
			canvas.drawBitmap(internalData.getFoodLayer(Bucket[2][0]), null, foodBucketSlot3, null);
			paint.setColor(Color.argb(200, 10, 10, 10));
			paint.setTextSize(Scale.font(16));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3.0f);
			canvas.drawText("" + Bucket[2][1], foodBucketSlot3.centerX() - Scale.x(5.0f), foodBucketSlot3.bottom - Scale.y(5.0f), paint);
			
			if(Bucket[2][1] < Statistics.BUCKET_STACK_MAX){
				paint.setColor(Color.argb(240, 255, 255, 255));
			}else{
				paint.setColor(Color.argb(240, 255, 220, 80));
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText("" + Bucket[2][1], foodBucketSlot3.centerX() - Scale.x(5.0f), foodBucketSlot3.bottom - Scale.y(5.0f), paint);
		}
		if(Bucket[3][1] > 0){
			canvas.drawBitmap(internalData.getFoodLayer(Bucket[3][0]), null, foodBucketSlot4, null);
			paint.setColor(Color.argb(200, 10, 10, 10));
			paint.setTextSize(Scale.font(16));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3.0f);
			canvas.drawText("" + Bucket[3][1], foodBucketSlot4.centerX() - Scale.x(5.0f), foodBucketSlot4.bottom - Scale.y(5.0f), paint);
			
			if(Bucket[3][1] < Statistics.BUCKET_STACK_MAX){
				paint.setColor(Color.argb(240, 255, 255, 255));
			}else{
				paint.setColor(Color.argb(240, 255, 220, 80));
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText("" + Bucket[3][1], foodBucketSlot4.centerX() - Scale.x(5.0f), foodBucketSlot4.bottom - Scale.y(5.0f), paint);
		}
		if(Bucket[4][1] > 0){
			canvas.drawBitmap(internalData.getFoodLayer(Bucket[4][0]), null, foodBucketSlot5, null);
			paint.setColor(Color.argb(200, 10, 10, 10));
			paint.setTextSize(Scale.font(16));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3.0f);
			canvas.drawText("" + Bucket[4][1], foodBucketSlot5.centerX() - Scale.x(5.0f), foodBucketSlot5.bottom - Scale.y(5.0f), paint);
			
			if(Bucket[4][1] < Statistics.BUCKET_STACK_MAX){
				paint.setColor(Color.argb(240, 255, 255, 255));
			}else{
				paint.setColor(Color.argb(240, 255, 220, 80));
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText("" + Bucket[4][1], foodBucketSlot5.centerX() - Scale.x(5.0f), foodBucketSlot5.bottom - Scale.y(5.0f), paint);
		}
		
		// Worn items show only background and icon, with no count, and are hidden while being
		// dragged from their slot.
		if(Statistics.Head_ID != -1){
			if(dragSlotNumber != 10){
				canvas.drawBitmap(internalData.getIconBG(internalData.HEAD_ID, Statistics.Head_ID), null, wornHeadSlot, null);
				canvas.drawBitmap(internalData.getInventoryIcon(internalData.HEAD_ID, Statistics.Head_ID), null, wornHeadSlot, null);
			}
		}
		if(Statistics.Back_ID != -1){
			if(dragSlotNumber != 11){
				canvas.drawBitmap(internalData.getIconBG(internalData.BACK_ID, Statistics.Back_ID), null, wornBackSlot, null);
				canvas.drawBitmap(internalData.getInventoryIcon(internalData.BACK_ID, Statistics.Back_ID), null, wornBackSlot, null);
			}
		}
		if(Statistics.Legs_ID != -1){
			if(dragSlotNumber != 12){
				canvas.drawBitmap(internalData.getIconBG(internalData.LEGS_ID, Statistics.Legs_ID), null, wornLegsSlot, null);
				canvas.drawBitmap(internalData.getInventoryIcon(internalData.LEGS_ID, Statistics.Legs_ID), null, wornLegsSlot, null);
			}
		}
		
		paint.setFakeBoldText(false);
		
		// Drawn after the items so the panel frame sits over the icon edges.
		canvas.drawBitmap(BMP_INV_OVERLAY, null, BGRect, null);
		
		mainCanvas.getUI(canvas, true);
		
		//draw item under cursor if item
		if(dragging && dragIndex > -1){
			
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);

            // Recovers the dragged item's id, index and count from the slot it came from. Worn
            // items always count as one.
            int slotnum = dragSlotNumber - 1;

            int id = -1;
            int index = -1;
            int amount = 1;

            if(slotnum < 9){
                id = Inventory[slotnum][0];
                index = Inventory[slotnum][1];
                amount = Inventory[slotnum][2];
            }else if(slotnum == 9){
                //head
                id = internalData.HEAD_ID;
                index = Statistics.Head_ID;
                amount = 1;
            }else if(slotnum == 10){
                //back
                id = internalData.BACK_ID;
                index = Statistics.Back_ID;
                amount = 1;
            }else if(slotnum == 11){
                //legs
                id = internalData.LEGS_ID;
                index = Statistics.Legs_ID;
                amount = 1;
            }

            //draw info window

            canvas.drawBitmap(BMP_INFOWINDOW, null, BOX_infopopup, null);


            paint.setTextSize(Scale.font(11));
            paint.setFakeBoldText(true);

            // The rarity colour frames the preview here and colours the item name below.
            paint.setColor(internalData.getInventoryRarity(id, index));

            canvas.drawRoundRect(new RectF(BOX_itempreview.left - Scale.x(2.0f), BOX_itempreview.top - Scale.y(2.0f), BOX_itempreview.right + Scale.x(2.0f), BOX_itempreview.bottom + Scale.y(2.0f)), 5.0f, 5.0f, paint);
            canvas.drawBitmap(internalData.getIconBG(id, index), null, BOX_itempreview, null);
            canvas.drawBitmap(internalData.getInventoryIcon(id, index), null, BOX_itempreview, null);


            //item details and stats
            String DETAILS = "";

            // Food can only be dragged from the grid, so its quantity and feed values are read
            // from that grid row. The bonus suffix follows the same 1500 and 750 thresholds that
            // eatFood uses.
            if(id == internalData.FOOD_ID){
                //food
                DETAILS = "Quantity: " + Inventory[slotnum][2];

                paint.setTextSize(Scale.font(12));

                int hunger = internalData.getFeedValue(Inventory[slotnum][1]);
                int energy = internalData.getFeedEnergy(Inventory[slotnum][1]);

                //extra hunger bonus for experienced feeders
                String extra = "";
                if(Statistics.totalTimesFed >= 1500){
                    extra = "   (+10)";
                }else if(Statistics.totalTimesFed >= 750){
                    extra = "   (+5)";
                }

                if(hunger > 0){paint.setColor(Color.argb(255, 50, 128, 10));}
                else{paint.setColor(Color.argb(50, 128, 20, 10));}
                canvas.drawText("+" + hunger + " Hunger" + extra, BOX_infopopup.left + Scale.x(7.0f), BOX_infopopup.top + Scale.y(115.0f), paint);

                if(energy > 0){paint.setColor(Color.argb(255, 50, 128, 10));}
                else{paint.setColor(Color.argb(50, 128, 20, 10));}
                canvas.drawText("+" + energy + " Energy", BOX_infopopup.left + Scale.x(7.0f), BOX_infopopup.top + Scale.y(130.0f), paint);

            }else if(id == internalData.HEAD_ID){
                //worn on head
                DETAILS = "Worn on Head";
                drawWornStats(canvas, id, index);
                // Tints the worn slot that matches the dragged item's category, showing where it
                // can be dropped.
                paint.setColor(Color.argb(70, 40, 180, 255));
                canvas.drawRoundRect(wornHeadSlot, 3.0f, 3.0f, paint);
            }else if(id == internalData.BACK_ID){
                //worn on back
                DETAILS = "Worn on Back";
                drawWornStats(canvas, id, index);
                paint.setColor(Color.argb(70, 40, 180, 255));
                canvas.drawRoundRect(wornBackSlot, 3.0f, 3.0f, paint);
            }else if(id == internalData.LEGS_ID){
                //worn on legs
                DETAILS = "Worn on Legs";
                drawWornStats(canvas, id, index);
                paint.setColor(Color.argb(70, 40, 180, 255));
                canvas.drawRoundRect(wornLegsSlot, 3.0f, 3.0f, paint);
            }

            //set up item name

            text_paint.setTextSize(Scale.font(11));
            text_paint.setAntiAlias(true);
            text_paint.setColor(internalData.getInventoryRarity(id, index));
            text_paint.setFakeBoldText(true);
            // StaticLayout draws from the origin, so the canvas is translated to the panel
            // position and restored afterwards. The name wraps within 90 design units, centred, at
            // 0.8 line spacing.
            canvas.save();
            canvas.translate(BOX_infopopup.left + Scale.x(4.0f), BOX_infopopup.top + Scale.y(58.0f));
            popupText = new StaticLayout(internalData.getInventoryName(id, index), text_paint, (int) Scale.x(90.0f), Layout.Alignment.ALIGN_CENTER, (float) 0.8, 0.0f, false);
            popupText.draw(canvas);
            canvas.restore();

            paint.setTextSize(Scale.font(10));
            paint.setFakeBoldText(true);
            paint.setColor(Color.argb(200, 80, 40, 10));
            canvas.drawText(DETAILS, BOX_infopopup.left + Scale.x(20.0f), BOX_infopopup.top + Scale.y(95.0f), paint);
            paint.setFakeBoldText(false);

            //draw sell to vendor button if over area

            if(overSellArea){paint.setColor(Color.argb(128, 50, 128, 10)); canvas.drawRoundRect(BOX_sellitem, 5.0f, 5.0f, paint);}

            // The total price is laid out twice from the same paint, first as a thick brown
            // outline and then as a white fill on top, giving outlined text.
            canvas.save();
            canvas.translate(BOX_sellitem.left, BOX_sellitem.top + Scale.y(17.0f));
            text_paint.setStyle(Paint.Style.STROKE);
            text_paint.setStrokeWidth(5.0f);
            text_paint.setColor(Color.argb(205, 110, 91, 65));
            text_paint.setTextSize(Scale.font(18));
            popupText = new StaticLayout("$" + getPrice(true, id, index, amount), text_paint, (int) Scale.x(96.0f), Layout.Alignment.ALIGN_CENTER, (float) 0.8, 0.0f, false);
            popupText.draw(canvas); //price
            text_paint.setColor(Color.argb(240, 255, 255, 255));
            text_paint.setStyle(Paint.Style.FILL);
            popupText = new StaticLayout("$" + getPrice(true, id, index, amount), text_paint, (int) Scale.x(96.0f), Layout.Alignment.ALIGN_CENTER, (float) 0.8, 0.0f, false);
            popupText.draw(canvas);
            canvas.restore();

            // A per-unit price line is added under the total only for stacks of more than one.
            if(amount > 1){
                canvas.save();
                canvas.translate(BOX_sellitem.left, BOX_sellitem.bottom - Scale.y(17.0f));
                text_paint.setStyle(Paint.Style.STROKE);
                text_paint.setStrokeWidth(4.0f);
                text_paint.setColor(Color.argb(205, 110, 91, 65));
                text_paint.setTextSize(Scale.font(11));
                popupText = new StaticLayout("$" + getPrice(false, id, index, amount) + " each", text_paint, (int) Scale.x(96.0f), Layout.Alignment.ALIGN_CENTER, (float) 0.8, 0.0f, false);
                popupText.draw(canvas); //price
                text_paint.setColor(Color.argb(240, 255, 255, 255));
                text_paint.setStyle(Paint.Style.FILL);
                popupText = new StaticLayout("$" + getPrice(false, id, index, amount) + " each", text_paint, (int) Scale.x(96.0f), Layout.Alignment.ALIGN_CENTER, (float) 0.8, 0.0f, false);
                popupText.draw(canvas);
                canvas.restore();
            }

            // The dragged icon is 54 by 60 design units, centred on the last pointer position.
            RectF dragIcon = new RectF(dragX - Scale.x(27.0f), dragY - Scale.y(30.0f), dragX + Scale.x(27.0f), dragY + Scale.y(30.0f));

			canvas.drawBitmap(internalData.getIconBG(dragID, dragIndex), null, dragIcon, null);
			canvas.drawBitmap(internalData.getInventoryIcon(dragID, dragIndex), null, dragIcon, null);
		}
		
		
		//prevent the drag to feed box from draggin to fast
		if(dragging){
			prepareFoodCount += 1;
		}
		
		// Filling adds one unit of water per frame until it reaches 100, and plays the water sound
		// on each of those frames.
		if(fillBucket && Statistics.water < 100){
			Statistics.water += 1;
			sound.playWater();
		}

        // Shows the feeding tip once, then arms the next tip here and the first tips of the Stable
        // and Stalls screens.
        if(SHOW_TIP_FEED){
            SHOW_TIP_FEED = false;
            READY_TIP_WEARITEM = true;

            //load help message
            Statistics.loadMessage(false, "Drag the food items into the feed bucket to feed your horse. Then touch and hold the water bucket to fill it.");
            Stable.SHOW_TIP_HYGIENE = true;
            Stalls.SHOW_TIP_MENU = true;


        }
        if(SHOW_TIP_WEARITEM){
            SHOW_TIP_WEARITEM = false;
            //load help message
            Statistics.loadMessage(false, "Drag the 'Beginner's Bridle' to your Head Slot to wear it.");
        }
		
		return canvas;
	}
}

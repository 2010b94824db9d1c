/*
 * Runs an on-screen keyboard screen for editing the player's name, held in the static displayName.
 * The constructor builds hit rectangles, passTouch maps each touch to a key that edits the name or
 * changes game mode, and getCanvas draws the keyboard image with the name and a blinking cursor.
 * The Uppercase flag links input and drawing: it picks both the case of the next letter and which
 * keyboard bitmap is shown. getCanvas needs the bitmaps that loadImages sets, and clearMemory
 * drops them, so loadImages must run again before the next draw. checkCheats matches the name,
 * ignoring case, against fixed codes that change game statistics.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class Changename {
	/**
	 * Static, so the typed name outlives any one Changename instance and is not cleared after
	 * saving; addChar keeps it at 14 characters or fewer.
	 */
	public static String displayName = "";
	private Paint paint = new Paint();
	/**
	 * Starts true so the first letter typed is a capital; each letter key then clears it, making
	 * it a one-shot shift.
	 */
	private boolean Uppercase = true;
	private boolean blink = true;
	/**
	 * Counts frames in getCanvas: the cursor shows while blink is true (2 frames) and hides while
	 * it is false (4 frames), a 6-frame cycle.
	 */
	private int blinkCount = 0;
    int width;
    int height;
	//Machine Buttons
	private RectF BTN_back,BTN_caps,BTN_space,BTN_del,BTN_save;
	/**
	 * Three QWERTY rows; each key is 43 units wide with a 45-unit step, e.g. Q spans 17..60 and W
	 * 62..105.
	 */
	private RectF LetterQ,LetterW,LetterE,LetterR,LetterT,LetterY,LetterU,LetterI,LetterO,LetterP,LetterA,LetterS,LetterD,LetterF,LetterG,LetterH,LetterJ,LetterK,LetterL,LetterZ,LetterX,LetterC,LetterV,LetterB,LetterN,LetterM;
	private RectF BGRect;

	//Images
    private Bitmap BMP_BG_Upper;
    private Bitmap BMP_BG_Lower;
	public void loadImages(){
		BMP_BG_Upper = mainControl.getBitmap(R.drawable.keyboard);
		BMP_BG_Lower = mainControl.getBitmap(R.drawable.keyboard2);
	}
	public void clearMemory(){
		BMP_BG_Upper = null;
		BMP_BG_Lower = null;
	}
	/**
	 * Coordinates are on a fixed grid passed through Scale.x and Scale.y; caps, space and delete
	 * reach the bottom edge, and save reaches the right edge.
	 */
	public Changename(int screenwidth, int screenheight){
		width = screenwidth;
		height = screenheight;
		BTN_back = new RectF(0,Scale.y(20),Scale.x(105),Scale.y(90));
		BTN_caps = new RectF(Scale.x(20),Scale.y(265),Scale.x(130),height);
		BTN_space = new RectF(Scale.x(140),Scale.y(265),Scale.x(340),height);
		BTN_del = new RectF(Scale.x(345),Scale.y(265),Scale.x(455),height);
		BTN_save = new RectF(Scale.x(370),Scale.y(20),width, Scale.y(90));

		// Top row left edge is 17 + 45*i, so P (i = 9) starts at 422 and ends at 465.
		LetterQ = new RectF(Scale.x(17),Scale.y(107),Scale.x(60),Scale.y(153));
		LetterW = new RectF(Scale.x(62),Scale.y(107),Scale.x(105),Scale.y(153));
		LetterE = new RectF(Scale.x(107),Scale.y(107),Scale.x(150),Scale.y(153));
		LetterR = new RectF(Scale.x(152),Scale.y(107),Scale.x(195),Scale.y(153));
		LetterT = new RectF(Scale.x(197),Scale.y(107),Scale.x(240),Scale.y(153));
		LetterY = new RectF(Scale.x(242),Scale.y(107),Scale.x(285),Scale.y(153));
		LetterU = new RectF(Scale.x(287),Scale.y(107),Scale.x(330),Scale.y(153));
		LetterI = new RectF(Scale.x(332),Scale.y(107),Scale.x(375),Scale.y(153));
		LetterO = new RectF(Scale.x(377),Scale.y(107),Scale.x(420),Scale.y(153));
		LetterP = new RectF(Scale.x(422),Scale.y(107),Scale.x(465),Scale.y(153));

		// Middle row is offset to start at 39, so L (i = 8) starts at 39 + 360 = 399.
		LetterA = new RectF(Scale.x(39),Scale.y(159),Scale.x(82),Scale.y(205));
		LetterS = new RectF(Scale.x(84),Scale.y(159),Scale.x(127),Scale.y(205));
		LetterD = new RectF(Scale.x(129),Scale.y(159),Scale.x(172),Scale.y(205));
		LetterF = new RectF(Scale.x(174),Scale.y(159),Scale.x(217),Scale.y(205));
		LetterG = new RectF(Scale.x(219),Scale.y(159),Scale.x(262),Scale.y(205));
		LetterH = new RectF(Scale.x(264),Scale.y(159),Scale.x(307),Scale.y(205));
		LetterJ = new RectF(Scale.x(309),Scale.y(159),Scale.x(352),Scale.y(205));
		LetterK = new RectF(Scale.x(354),Scale.y(159),Scale.x(397),Scale.y(205));
		LetterL = new RectF(Scale.x(399),Scale.y(159),Scale.x(442),Scale.y(205));

		// Bottom row starts at 61, so M (i = 6) starts at 61 + 270 = 331.
		LetterZ = new RectF(Scale.x(61),Scale.y(211),Scale.x(104),Scale.y(257));
		LetterX = new RectF(Scale.x(106),Scale.y(211),Scale.x(149),Scale.y(257));
		LetterC = new RectF(Scale.x(151),Scale.y(211),Scale.x(194),Scale.y(257));
		LetterV = new RectF(Scale.x(196),Scale.y(211),Scale.x(239),Scale.y(257));
		LetterB = new RectF(Scale.x(241),Scale.y(211),Scale.x(284),Scale.y(257));
		LetterN = new RectF(Scale.x(286),Scale.y(211),Scale.x(329),Scale.y(257));
		LetterM = new RectF(Scale.x(331),Scale.y(211),Scale.x(374),Scale.y(257));
		BGRect = new RectF(0,0,width,height);
	}
	/**
	 * At the 14-character limit, further characters are dropped without notice; e.g. 13 characters
	 * plus one gives 14, and the next key does nothing.
	 */
	public void addChar(char character){
		if(displayName.length() < 14){
			displayName = displayName + Character.toString(character);
		}
	}
	/**
	 * Does nothing to an empty name, but an empty result (or an already empty name) turns
	 * Uppercase back on so the next letter is capitalised.
	 */
	public void backspace(){if(displayName.length() >0){
		displayName = displayName.substring(0,displayName.length()-1);
	}
	if(displayName.length() == 0){
		Uppercase = true;
	}
	}
	/**
	 * The menu sound plays on every touch, even one that hits no key; otherwise the first
	 * rectangle in the else-if chain that contains the point decides the action.
	 */
	public void passTouch(float x , float y){
		sound.playMenuSound();
		if(BTN_back.contains(x,y))
		{
			mainControl.setCurrentMode(mainControl.STATS);

		}  else if(BTN_caps.contains(x,y)){
			// Toggling lets a second capital be typed, since every uppercase letter turns the flag
			// off again.
			if(Uppercase){
				Uppercase = false;
			}else {
				Uppercase = true;
			} 
		}else if(BTN_space.contains(x,y)){
			addChar(' ');
		}else if(BTN_del.contains(x,y)){
			backspace();
		}else if(BTN_save.contains(x,y)){
			Statistics.changeName(Statistics.Stall_Number, displayName); 
			mainControl.setCurrentMode(mainControl.STATS);
		}else if(LetterQ.contains(x,y)){
			if(Uppercase){
				addChar('Q');
				Uppercase = false;
			}else {
				addChar('q');
			}
		}else if(LetterW.contains(x,y)){
			if(Uppercase){
				addChar('W');
				Uppercase = false;
			}else {
				addChar('w');
			}
		}else if(LetterE.contains(x,y)){
			if(Uppercase){
				addChar('E');
				Uppercase = false;
			}else {
				addChar('e');
			}
		}else if(LetterR.contains(x,y)){
			if(Uppercase){
				addChar('R');
				Uppercase = false;
			}else {
				addChar('r');
			}
		}else if(LetterT.contains(x,y)){
			if(Uppercase){
				addChar('T');
				Uppercase = false;
			}else {
				addChar('t');
			}
		}else if(LetterY.contains(x,y)){
			if(Uppercase){
				addChar('Y');
				Uppercase = false;
			}else {
				addChar('y');
			}
		}else if(LetterU.contains(x,y)){
			if(Uppercase){
				addChar('U');
				Uppercase = false;
			}else {
				addChar('u');
			}
		}else if(LetterI.contains(x,y)){
			if(Uppercase){
				addChar('I');
				Uppercase = false;
			}else {
				addChar('i');
			}
		}else if(LetterO.contains(x,y)){
			if(Uppercase){
				addChar('O');
				Uppercase = false;
			}else {
				addChar('o');
			}
		}else if(LetterP.contains(x,y)){
			if(Uppercase){
				addChar('P');
				Uppercase = false;
			}else {
				addChar('p');
			}
		}else if(LetterA.contains(x,y)){
			if(Uppercase){
				addChar('A');
				Uppercase = false;
			}else {
				addChar('a');
			}
		}else if(LetterS.contains(x,y)){
			if(Uppercase){
				addChar('S');
				Uppercase = false;
			}else {
				addChar('s');
			}
		}else if(LetterD.contains(x,y)){
			if(Uppercase){
				addChar('D');
				Uppercase = false;
			}else {
				addChar('d');
			}
		}else if(LetterF.contains(x,y)){
			if(Uppercase){
				addChar('F');
				Uppercase = false;
			}else {
				addChar('f');
			}
		}else if(LetterG.contains(x,y)){
			if(Uppercase){
				addChar('G');
				Uppercase = false;
			}else {
				addChar('g');
			}
		}else if(LetterH.contains(x,y)){
			if(Uppercase){
				addChar('H');
				Uppercase = false;
			}else {
				addChar('h');
			}
		}else if(LetterJ.contains(x,y)){
			if(Uppercase){
				addChar('J');
				Uppercase = false;
			}else {
				addChar('j');
			}
		}else if(LetterK.contains(x,y)){
			if(Uppercase){
				addChar('K');
				Uppercase = false;
			}else {
				addChar('k');
			}
		}else if(LetterL.contains(x,y)){
			if(Uppercase){
				addChar('L');
				Uppercase = false;
			}else {
				addChar('l');
			}
		}else if(LetterZ.contains(x,y)){
			if(Uppercase){
				addChar('Z');
				Uppercase = false;
			}else {
				addChar('z');
			}
		}else if(LetterX.contains(x,y)){
			if(Uppercase){
				addChar('X');
				Uppercase = false;
			}else {
				addChar('x');
			}
		}else if(LetterC.contains(x,y)){
			if(Uppercase){
				addChar('C');
				Uppercase = false;
			}else {
				addChar('c');
			}
		}else if(LetterV.contains(x,y)){
			if(Uppercase){
				addChar('V');
				Uppercase = false;
			}else {
				addChar('v');
			}
		}else if(LetterB.contains(x,y)){
			if(Uppercase){
				addChar('B');
				Uppercase = false;
			}else {
				addChar('b');
			}
		}else if(LetterN.contains(x,y)){
			if(Uppercase){
				addChar('N');
				Uppercase = false;
			}else {
				addChar('n');
			}
		}else if(LetterM.contains(x,y)){
			if(Uppercase){
				addChar('M');
				Uppercase = false;
			}else {
				addChar('m');
			}
		}
	}
	/**
	 * Returns false when the name matched a code and its effect was applied, true otherwise; the
	 * name is uppercased first, so "htMoney" matches "HTMONEY".
	 */
	public boolean checkCheats(){
		boolean proper = true;
		if(displayName.toUpperCase().equals("HTMONEY")){
			proper = false;
			mainControl.log("CHEAT APPLIED");
			mainControl.addmoney(10000,0);
		}else if (displayName.toUpperCase().equals("HTRACE")){
			proper = false;

			mainControl.log("CHEAT APPLIED");
			// Adds XP equal to whatever getXPCap returns for the current race skill level; the
			// show branch does the same for show skill.
			Statistics.addXP_Race(Statistics.getXPCap(Statistics.Race_Skill_Level));

		}else if (displayName.toUpperCase().equals("HTSHOW")){
			proper = false;

			mainControl.log("CHEAT APPLIED");
			Statistics.addXP_Show(Statistics.getXPCap(Statistics.Show_Skill_Level));

		}else if (displayName.toUpperCase().equals("HTKILL")){
			proper = false;

			mainControl.log("CHEAT APPLIED");
			Statistics.addHealth(-100);

		}else if (displayName.toUpperCase().equals("HTVET")){
			proper = false;

			mainControl.log("CHEAT APPLIED");
			Statistics.addHealth(100);

		}else if (displayName.toUpperCase().equals("HTHEAVY")){
			proper = false;

			mainControl.log("CHEAT APPLIED");
			// Assigns weight outright rather than adding to it, so HTHEAVY and HTLIGHT give fixed
			// values of 4000 and 900.
			Statistics.weight=(4000);

		}else if (displayName.toUpperCase().equals("HTLIGHT")){
			proper = false;

			mainControl.log("CHEAT APPLIED");
			Statistics.weight=(900);

		}
		// The purchase sound plays only when a code matched.
		if(!proper)
			sound.playBuy();
		return proper;
	}
	/**
	 * Draws onto the given canvas and returns the same object; each call advances the cursor blink
	 * state, so the blink timing is counted in calls.
	 */
	public Canvas getCanvas(Canvas canvas){
		canvas.drawColor(Color.BLACK);
		if(Uppercase){
			canvas.drawBitmap(BMP_BG_Upper, null,BGRect, null);
		}else {
			canvas.drawBitmap(BMP_BG_Lower, null,BGRect,null );
		} 
		//TEXT NOW
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(Scale.font(25));
		paint.setFakeBoldText(false);
		paint.setColor(Color.argb(255, 30, 30, 30));
		// A full 14-character name forces the cursor off every frame, while blinkCount keeps
		// cycling.
		if(displayName.length() == 14){
			blink = false;
		}
		if (blink){
			blinkCount++;
			if(blinkCount >= 2){
				blinkCount = 0;
				blink = false;
			}
			// The cursor glyph is appended to the name, so it sits right after the last character.
			canvas.drawText(displayName+"▌",Scale.x(125),Scale.y(65), paint);
		} else {
			blinkCount++;
			if(blinkCount >= 4){
				blinkCount = 0;
				blink = true;
			}
			canvas.drawText(displayName,Scale.x(125),Scale.y(65), paint);
		}
		paint.setFakeBoldText(false); 
		return canvas;

	}
}

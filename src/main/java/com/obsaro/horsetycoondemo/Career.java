/*
 * Runs the career screen, which has three layered states held in the MainMenu, RaceBoard and
 * popupBoard flags: a choice between racing and showing, a board of seven competition tiers, and
 * an apply popup over that board. passTouch moves between these states. Picking a tier calls
 * generateCompetition, which fills the public competition fields, then checks the horse's skill
 * level before the popup opens. Accepting runs checkAndGoRace or checkAndGoShow, which load
 * RaceView or ShowView and check health, energy and stress before switching the game mode.
 * getCanvas draws from the same flags, so loadImages must run before drawing, and again after
 * clearMemory.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class Career {

	/**
	 * These bitmaps are set only in loadImages and released in clearMemory; getCanvas picks which
	 * of them to draw from the state flags.
	 */
	private Bitmap BMP_BG;
	private Bitmap BMP_RACEBOARD;
	private Bitmap BMP_SHOWBOARD;
	private Bitmap BMP_back2;
	private Bitmap BMP_popupapply;

	//RANDOM
	Random rand = new Random();

	//STRINGS
	String[] R1_Names = new String[] { "Racing Trials", "Entry Level Race" };
	/**
	 * One name pool per race tier, starting with R1_Names for tier 1. generateCompetition picks a
	 * random entry, so each array needs at least one element or Random.nextInt throws.
	 */
	String[] R2_Names = new String[] { "Local Newcomers", "Nimble Newbies" };
	String[] R3_Names = new String[] { "Briskwood Cup", "Quickball Cup" };
	String[] R4_Names = new String[] { "Fleetfire Sprinters", "Dash Downs Runners" };
	String[] R5_Names = new String[] { "Hasty Track", "Old Track Smokey" };
	String[] R6_Names = new String[] { "Swift Steed Flyers", "Bullet Runners" };
	String[] R7_Names = new String[] { "World's Champion Racers", "Lightning Champion's Cup" };

	/**
	 * Show-name pools per tier, used the same way as the race pools when RaceBoard is false.
	 */
	String[] S1_Names = new String[] { "Show Trials", "Entry Level Show" };
	String[] S2_Names = new String[] { "Local Newcomers", "Cherrywood Horse Show" };
	String[] S3_Names = new String[] { "Bloomflower Cup", "Raspberry Cup" };
	String[] S4_Names = new String[] { "Glamor Exhibition", "Gracefarm Show" };
	String[] S5_Names = new String[] { "Sparkle Supremes", "Dazzle Delights" };
	String[] S6_Names = new String[] { "Bonny Canter Pageant", "Equine Etiquette Display" };
	String[] S7_Names = new String[] { "Alluring Champions", "World's Best Looking Horse" };

	//OTHER VARIABLES
	static final String LOW_LEVEL_TEXT = "Your horse doesn't meet the level requirements!";

	/**
	 * Fields describing the competition currently on offer. They keep these defaults until
	 * generateCompetition overwrites them, and are then read by getCanvas and handed to
	 * RaceView.loadRace or ShowView.loadShow.
	 */
	public String Name = "";
	public int Level = 5;
	public int JudgeLevel = 100;
	public int TrackLength = 1200;
	public int BaseMoney = 100;
	public int MaxBreeds = 5;
	
	//LOCAL VARIABLES
	private boolean MainMenu = true;
	/**
	 * Selects race or show for the board image, the name pool, the skill level checked and which
	 * check runs on accept.
	 */
	private boolean RaceBoard = true;
	/**
	 * Checked before the board in passTouch, so while it is set, touches reach only the cancel and
	 * accept buttons.
	 */
	private boolean popupBoard = false; //CHECKS FOR POPUP BOARD ON COMPETITION

	private Paint paint = new Paint();

	/**
	 * Used only to size BGRect, the full-screen rectangle for backgrounds and the popup dimming.
	 */
	int width;
	int height;

	//BUTTONS
	private RectF BTN_back;
	/**
	 * A smaller back button used on both competition boards; BTN_back serves the first menu only.
	 */
	private RectF BTN_back2;
	private RectF BTN_race;
	private RectF BTN_show;

	//RACE BUTTONS
	private RectF BTN_selectRace1;
	/**
	 * Tier buttons are scattered over the board image, so the tier number does not follow screen
	 * position.
	 */
	private RectF BTN_selectRace2;
	private RectF BTN_selectRace3;
	private RectF BTN_selectRace4;
	private RectF BTN_selectRace5;
	private RectF BTN_selectRace6;
	private RectF BTN_selectRace7;

	//SHOW BUTTONS
	private RectF BTN_selectShow1;
	/**
	 * Show-tier hit areas, laid out differently from the race ones to match the show board image.
	 */
	private RectF BTN_selectShow2;
	private RectF BTN_selectShow3;
	private RectF BTN_selectShow4;
	private RectF BTN_selectShow5;
	private RectF BTN_selectShow6;
	private RectF BTN_selectShow7;

	//POPUP BUTTONS
	private RectF BOX_popup;
	/**
	 * Cancel and accept are placed from BOX_popup's edges. Each is inset 10 from its side and
	 * spans from 50 to 10 above the bottom, so moving BOX_popup moves both buttons.
	 */
	private RectF BTN_cancel;
	private RectF BTN_accept;

	private RectF BGRect;

	/**
	 * Every button area comes from fixed layout numbers passed through Scale.x and Scale.y, while
	 * BGRect uses the raw width and height.
	 */
	public Career(int w, int h) {
		width = w;
		height = h;

		BTN_back = new RectF(Scale.x(2), Scale.y(275), Scale.x(102), Scale.y(315));
		BTN_back2 = new RectF(Scale.x(2), Scale.y(270), Scale.x(51), Scale.y(315));
		BTN_race = new RectF(Scale.x(210), Scale.y(10), Scale.x(400), Scale.y(200));
		BTN_show = new RectF(Scale.x(10), Scale.y(10), Scale.x(200), Scale.y(200));

		BTN_selectRace1 = new RectF(Scale.x(90), Scale.y(35), Scale.x(175), Scale.y(145));
		BTN_selectRace2 = new RectF(Scale.x(310), Scale.y(35), Scale.x(415), Scale.y(155));
		BTN_selectRace3 = new RectF(Scale.x(140), Scale.y(190), Scale.x(220), Scale.y(285));
		BTN_selectRace4 = new RectF(Scale.x(185), Scale.y(35), Scale.x(280), Scale.y(155));
		BTN_selectRace5 = new RectF(Scale.x(315), Scale.y(160), Scale.x(405), Scale.y(275));
		BTN_selectRace6 = new RectF(Scale.x(50), Scale.y(140), Scale.x(135), Scale.y(265));
		BTN_selectRace7 = new RectF(Scale.x(225), Scale.y(165), Scale.x(305), Scale.y(285));
		BTN_selectShow1 = new RectF(Scale.x(325), Scale.y(170), Scale.x(410), Scale.y(285));
		BTN_selectShow2 = new RectF(Scale.x(120), Scale.y(130), Scale.x(210), Scale.y(225));
		BTN_selectShow3 = new RectF(Scale.x(310), Scale.y(35), Scale.x(395), Scale.y(145));
		BTN_selectShow4 = new RectF(Scale.x(50), Scale.y(200), Scale.x(140), Scale.y(305));
		BTN_selectShow5 = new RectF(Scale.x(50), Scale.y(35), Scale.x(135), Scale.y(145));
		BTN_selectShow6 = new RectF(Scale.x(215), Scale.y(185), Scale.x(305), Scale.y(305));
		BTN_selectShow7 = new RectF(Scale.x(205), Scale.y(35), Scale.x(300), Scale.y(175));

		BOX_popup = new RectF(Scale.x(85), Scale.y(60), Scale.x(397), Scale.y(266));

		BTN_cancel = new RectF(BOX_popup.left + Scale.x(10), BOX_popup.bottom - Scale.y(50), BOX_popup.left
				+ Scale.x(100), BOX_popup.bottom - Scale.y(10));
		BTN_accept = new RectF(BOX_popup.right - Scale.x(100), BOX_popup.bottom - Scale.y(50), BOX_popup.right
				- Scale.x(10), BOX_popup.bottom - Scale.y(10));

		BGRect = new RectF(0, 0, width, height);
	}

	/**
	 * Besides loading the bitmaps, this resets the screen to the race-or-show menu with no popup,
	 * so each visit starts fresh.
	 */
	public void loadImages() {
		MainMenu = true;
		popupBoard = false;
		BMP_BG = mainControl.getBitmap(R.drawable.career_raceorshow);
		BMP_back2 = mainControl.getBitmap(R.drawable.ui_back_small);
		BMP_RACEBOARD = mainControl.getBitmap(R.drawable.career_race);
		BMP_SHOWBOARD = mainControl.getBitmap(R.drawable.career_show);
		BMP_popupapply = mainControl.getBitmap(R.drawable.popup_apply);
	}

	/**
	 * Drops the bitmap references; loadImages must be called again before getCanvas draws.
	 */
	public void clearMemory() {
		BMP_BG = null;
		BMP_back2 = null;
		BMP_RACEBOARD = null;
		BMP_popupapply = null;
		BMP_SHOWBOARD = null;
	}

	//GENERATES A COMPETITION
	private void generateCompetition(int cLevel) {

		// Tiers 1 to 6 set Level to 10 × tier − 5 (5, 15 … 55) and JudgeLevel to 2 ×
		// Statistics.getAttributeNormal(10 × tier), rounded. Tier 7 sets Level 65. A cLevel
		// outside 1–7 leaves every field unchanged. The name pool depends on RaceBoard, so that
		// flag must be set before the call.
		if (cLevel == 1) {

			Level = 5;
			MaxBreeds = 5;
			BaseMoney = 250;
			JudgeLevel = Math.round(2 * Statistics.getAttributeNormal(10));
			TrackLength = 1200;

			if (RaceBoard) {
				Name = R1_Names[rand.nextInt(R1_Names.length)];
			} else {
				Name = S1_Names[rand.nextInt(S1_Names.length)];
			}

		} else if (cLevel == 2) {

			Level = 15;
			MaxBreeds = 10;
			BaseMoney = 500;
			JudgeLevel = Math.round(2 * Statistics.getAttributeNormal(20));
			TrackLength = 2400;

			if (RaceBoard) {
				Name = R2_Names[rand.nextInt(R2_Names.length)];
			} else {
				Name = S2_Names[rand.nextInt(S2_Names.length)];
			}

		} else if (cLevel == 3) {

			Level = 25;
			MaxBreeds = 15;
			BaseMoney = 1000;
			JudgeLevel = Math.round(2 * Statistics.getAttributeNormal(30));
			TrackLength = 4800;

			if (RaceBoard) {
				Name = R3_Names[rand.nextInt(R3_Names.length)];
			} else {
				Name = S3_Names[rand.nextInt(S3_Names.length)];
			}

		} else if (cLevel == 4) {

			Level = 35;
			MaxBreeds = 20;
			BaseMoney = 2500;
			JudgeLevel = Math.round(2 * Statistics.getAttributeNormal(40));
			TrackLength = 9500;

			if (RaceBoard) {
				Name = R4_Names[rand.nextInt(R4_Names.length)];
			} else {
				Name = S4_Names[rand.nextInt(S4_Names.length)];
			}

		} else if (cLevel == 5) {

			Level = 45;
			MaxBreeds = 25;
			BaseMoney = 5000;
			JudgeLevel = Math.round(2 * Statistics.getAttributeNormal(50));
			TrackLength = 15000;

			if (RaceBoard) {
				Name = R5_Names[rand.nextInt(R5_Names.length)];
			} else {
				Name = S5_Names[rand.nextInt(S5_Names.length)];
			}

		} else if (cLevel == 6) {

			Level = 55;
			MaxBreeds = 30;
			BaseMoney = 10000;
			JudgeLevel = Math.round(2 * Statistics.getAttributeNormal(60));
			TrackLength = 27000;

			if (RaceBoard) {
				Name = R6_Names[rand.nextInt(R6_Names.length)];
			} else {
				Name = S6_Names[rand.nextInt(S6_Names.length)];
			}

		} else if (cLevel == 7) {

			Level = 65;
			MaxBreeds = 40;
			BaseMoney = 50000;
			// The float cast keeps the product a float, so Math.round returns an int that fits
			// JudgeLevel.
			JudgeLevel = Math.round((float) 3.5 * Statistics.getAttributeNormal(60));
			TrackLength = 40000;

			if (RaceBoard) {
				Name = R7_Names[rand.nextInt(R7_Names.length)];
			} else {
				Name = S7_Names[rand.nextInt(S7_Names.length)];
			}

		}
	}

	//TOUCH HANDLING
	public void passTouch(float x, float y) {
		// States are tested in priority order: the first menu, then the popup, then whichever
		// board RaceBoard selects.
		if (MainMenu) {
			if (BTN_back.contains(x, y)) {
				sound.playMenuSound();
				// Back from the first menu leaves the career screen for the map mode.
				mainControl.setCurrentMode(mainControl.MAP);
			} else if (BTN_race.contains(x, y)) {
				// The board is chosen by RaceBoard before MainMenu is cleared; getCanvas then
				// draws that board on the next frame.
				RaceBoard = true;
				MainMenu = false;
			} else if (BTN_show.contains(x, y)) {
				RaceBoard = false;
				MainMenu = false;
			}
		} else if (popupBoard) {
			if (BTN_cancel.contains(x, y)) {
				sound.playMenuSound();
				popupBoard = false;
			} else if (BTN_accept.contains(x, y)) {
				sound.playMenuSound();

				// popupBoard is not cleared on accept. It stays set until cancel, or until
				// loadImages resets it on the next visit.
				if (RaceBoard) {
					checkAndGoRace();
				} else {
					checkAndGoShow();
				}

			}
		} else if (RaceBoard == true) {
			// Back returns to the first menu and keeps RaceBoard as it was.
			if (BTN_back2.contains(x, y)) {
				sound.playMenuSound();
				MainMenu = true;
			} else if (BTN_selectRace1.contains(x, y)) {
				generateCompetition(1);
				// The popup opens only if skill reaches Level − 4; tier 3 (Level 25), for example,
				// needs race level 21. generateCompetition has already run, so the fields change
				// even when entry is refused.
				if (Statistics.Race_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectRace2.contains(x, y)) {
				generateCompetition(2);
				if (Statistics.Race_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectRace3.contains(x, y)) {
				generateCompetition(3);
				if (Statistics.Race_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectRace4.contains(x, y)) {
				generateCompetition(4);
				if (Statistics.Race_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectRace5.contains(x, y)) {
				generateCompetition(5);
				if (Statistics.Race_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectRace6.contains(x, y)) {
				generateCompetition(6);
				if (Statistics.Race_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectRace7.contains(x, y)) {
				generateCompetition(7);
				// The top tier requires the skill level cap instead of Level − 4, which would be
				// 61.
				if (Statistics.Race_Skill_Level >= Statistics.LEVEL_CAP) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			}
		} else {
			// The show board mirrors the race board, checking Show_Skill_Level instead.
			if (BTN_back2.contains(x, y)) {
				sound.playMenuSound();
				MainMenu = true;
			} else if (BTN_selectShow1.contains(x, y)) {
				generateCompetition(1);
				if (Statistics.Show_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectShow2.contains(x, y)) {
				generateCompetition(2);
				if (Statistics.Show_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectShow3.contains(x, y)) {
				generateCompetition(3);
				if (Statistics.Show_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectShow4.contains(x, y)) {
				generateCompetition(4);
				if (Statistics.Show_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectShow5.contains(x, y)) {
				generateCompetition(5);
				if (Statistics.Show_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectShow6.contains(x, y)) {
				generateCompetition(6);
				if (Statistics.Show_Skill_Level >= (Level - 4)) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			} else if (BTN_selectShow7.contains(x, y)) {
				generateCompetition(7);
				if (Statistics.Show_Skill_Level >= Statistics.LEVEL_CAP) {
					popupBoard = true;
				} else {
					mainCanvas.showDisplayText(false, LOW_LEVEL_TEXT);
				}
			}
		}
	}

	/**
	 * Loads the show first, then re-checks entry against ShowView.ShowLevel; reaching LEVEL_CAP
	 * also passes. The remaining checks run in order: health at least 50, energy at least the
	 * required amount, then stress at most the allowed amount. The first failure shows its
	 * message, and only when all pass does the game travel and switch to SHOW mode. loadShow has
	 * run even when entry is refused.
	 */
	private void checkAndGoShow() {
		ShowView.loadShow(Name, JudgeLevel, Level, MaxBreeds, BaseMoney);
		//CHECK FOR REQUIREMENTS
			if(!(Statistics.Show_Skill_Level >= (ShowView.ShowLevel - 4))
					&& !(Statistics.Show_Skill_Level >= Statistics.LEVEL_CAP)) {
			mainCanvas.showDisplayText(false, "Your horse must have at least a Show Level of " + (ShowView.ShowLevel - 4) + " to Enter.");
		} else if (Statistics.health >= 50) { //ALWAYS HAVE AT LEAST 50% HEALTH
			if (Statistics.energy >= Statistics
					.getEnergyRequired(Statistics.Show_Skill_Level, ShowView.ShowLevel)) {
				if (Statistics.stress <= Statistics.getStressRequired(Statistics.Show_Skill_Level,
						ShowView.ShowLevel)) {

					mainCanvas.triggerTravel();
					mainControl.setCurrentMode(mainControl.SHOW);
				} else {
					// The pronoun in the message follows Statistics.genderMale.
					String heshe = "She";
					if (Statistics.genderMale)
						heshe = "He";
					mainCanvas.showDisplayText(
							false,
							"Your horse must have less than "
									+ Statistics.getStressRequired(
											Statistics.Show_Skill_Level, ShowView.ShowLevel)
									+ "% Stress. " + heshe + " has " + Statistics.stress + "% Stress.");
				}
			} else {
				String heshe = "She";
				if (Statistics.genderMale)
					heshe = "He";
				mainCanvas.showDisplayText(
						false,
						"Your horse must have at least "
								+ Statistics
										.getEnergyRequired(Statistics.Show_Skill_Level, ShowView.ShowLevel)
								+ "% Energy. " + heshe + " only has " + Statistics.energy + "% Energy.");
			}
		} else {
			String heshe = "She";
			if(Statistics.genderMale) heshe = "He";
			mainCanvas.showDisplayText(false, "Your horse must have at least 50% Health. " + heshe +" only has " + Statistics.health + "% Health.");
		}
	}

	/**
	 * Same checks as checkAndGoShow, using RaceView.TrackLevel and Race_Skill_Level. loadRace
	 * receives TrackLength where the show receives JudgeLevel.
	 */
	private void checkAndGoRace() {
		RaceView.loadRace(Name, TrackLength, Level, MaxBreeds, BaseMoney);
		if(!(Statistics.Race_Skill_Level >= (RaceView.TrackLevel - 4)) 
				&& !(Statistics.Race_Skill_Level >= Statistics.LEVEL_CAP)) {
			mainCanvas.showDisplayText(false, "Your horse must have at least a Race Level of " + (RaceView.TrackLevel - 4) + " to Enter.");
		} else if(Statistics.health >= 50) {//ALWAYS HAVE AT LEAST 50% HEALTH
			if (Statistics.energy >= Statistics.getEnergyRequired(Statistics.Race_Skill_Level,
					RaceView.TrackLevel)) {
				if (Statistics.stress <= Statistics.getStressRequired(Statistics.Race_Skill_Level,
						RaceView.TrackLevel)) {
					
					mainCanvas.triggerTravel();
					mainControl.setCurrentMode(mainControl.RACE);
				} else {
					String heshe = "She";
					if(Statistics.genderMale) heshe = "He";
					
					mainCanvas.showDisplayText(
							false,
							"Your horse must have less than "
									+ Statistics.getStressRequired(
											Statistics.Race_Skill_Level, RaceView.TrackLevel)
									+ "% Stress. " + heshe + " has " + Statistics.stress + "% Stress.");
				}
			} else {
				String heshe = "She";
				if(Statistics.genderMale) heshe = "He";
				mainCanvas.showDisplayText(
						false,
						"Your horse must have at least "
								+ Statistics
										.getEnergyRequired(Statistics.Race_Skill_Level, RaceView.TrackLevel)
								+ "% Energy. " + heshe + " only has " + Statistics.energy + "% Energy.");
			}
		} else {
			String heshe = "She";
			if(Statistics.genderMale) heshe = "He";
			mainCanvas.showDisplayText(false, "Your horse must have at least 50% Health. " + heshe +" only has " + Statistics.health + "% Health.");
		}
	}

	/**
	 * Draws the background for the current state. In the board state it adds the popup over it: a
	 * translucent black layer across the whole screen, the popup bitmap, then the competition
	 * name, the level range and the first prize.
	 */
	public Canvas getCanvas(Canvas canvas) {
		canvas.drawColor(Color.BLACK);

		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		if (MainMenu) {
			// MainMenu uses the shared back bitmap from mainCanvas rather than BMP_back2.
			canvas.drawBitmap(BMP_BG, null, BGRect, null);

			canvas.drawBitmap(mainCanvas.BMP_BACK, null, BTN_back, null);
		} else {

			if (RaceBoard) {
				canvas.drawBitmap(BMP_RACEBOARD, null, BGRect, null);

				canvas.drawBitmap(BMP_back2, null, BTN_back2, null);

			} else {
				canvas.drawBitmap(BMP_SHOWBOARD, null, BGRect, null);

				canvas.drawBitmap(BMP_back2, null, BTN_back2, null);

			}

			if (popupBoard) {
				paint.setColor(Color.argb(100, 0, 0, 0));
				canvas.drawRect(BGRect, paint);

				canvas.drawBitmap(BMP_popupapply, null, BOX_popup, null);

				paint.setColor(Color.argb(205, 0, 0, 0));
				paint.setTextSize(Scale.font(20));
				paint.setFakeBoldText(true);
				canvas.drawText(Name, Scale.x(110), Scale.y(90), paint);

				paint.setFakeBoldText(false);
				paint.setTextSize(Scale.font(15));

				// Only tier 7 (Level 65) reaches 60, giving "60+". The others show Level − 4 to
				// Level + 5; for example, Level 25 gives "Recommended Level 21 - 30".
				if (Level >= 60) {
					canvas.drawText("Recommended Level 60+", Scale.x(110), Scale.y(115), paint);
				} else {
					canvas.drawText("Recommended Level " + (Level - 4) + " - "
							+ (Level + 5), Scale.x(110), Scale.y(115), paint);
				}

				paint.setColor(Color.argb(120, 0, 0, 0));
				paint.setTextSize(Scale.font(16));
				canvas.drawText("First Prize", Scale.x(120), Scale.y(150), paint);

				paint.setColor(Color.argb(240, 200, 168, 0));
				paint.setTextSize(Scale.font(28));
				paint.setFakeBoldText(true);
				// BaseMoney is shown as the first prize, formatted through
				// mainControl.convertMoney.
				canvas.drawText(
						"$" + mainControl.convertMoney(BaseMoney, 0), 
						Scale.x(120), Scale.y(185), paint);
				paint.setFakeBoldText(false);
			}

		}

		// Returns the same canvas that was passed in, now drawn on.
		return canvas;

	}

}

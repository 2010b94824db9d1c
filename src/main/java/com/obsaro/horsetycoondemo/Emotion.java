/*
 * Shows one horse "thought" bubble at a time, kept entirely in static fields: a main bitmap, an
 * optional secondary emotion bitmap, and the id/index pair of the current and previous thought.
 * Each trigger method picks an image and an emotion code, then goes through loadEmotion.
 * loadEmotion allows a replacement at most once per second, shifts the old pair into the "last"
 * slots, stamps the time and the current horse, and plays a sound. A thought matching the current
 * or previous pair is skipped until randomThought expires the previous pair after 60 seconds.
 * tryClear ends a thought after THINKING_TIME_MAX, and isThinking drops it when
 * Statistics.Horse_ID changes.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;

public class Emotion {
	//Thought things are managed by a static class
	static final int NO_ID = -1;
	static final int GROOMING = 1;
	static final int SWEEPING = 2;
	static final int ENTERSTABLE = 3;
	static final int LOVEHAIR = 4;
	
	/**
	 * HAPPY to ANGRY are emotion codes read by loadSecondary. WATER to ILL are thought indexes
	 * that continue after LOVEHAIR and pair with NO_ID, so ANGRY and WATER sharing 5 never meet in
	 * the same check.
	 */
	static final int HAPPY = 1;
	static final int LOVE = 2;
	static final int SAD = 3;
	static final int NOTLOVE = 4;
	static final int ANGRY = 5;
	static final int WATER = 5;
	static final int FOOD = 6;
	static final int SLEEPY = 7;
	static final int SOAP = 8;
	static final int PRIZEBOX = 9;
	static final int STRESS = 10;
	static final int HAPPYFACE = 11;
	static final int ILL = 12;
	
	/**
	 * Milliseconds a thought stays up before tryClear removes it.
	 */
	static final int THINKING_TIME_MAX = 10000;

	private static Bitmap mainThought;  //The big thought image
	private static Bitmap secondaryThought; //The mini thought image
	private static boolean hasThought = false; //Do we have a thought loaded already
	private static int thoughtID = -1;  //Id for this thought
	private static int thoughtIndex = -1; //Another id for this thought
	private static long timeActivated = 0; //Timer for tracking how long a thought has been displayed
	private static int horse_id = -1;
	/**
	 * Previous id/index pair, filled by setThought; the trigger methods refuse to repeat it until
	 * it is reset.
	 */
	private static int lastThoughtID = -1;
	private static int lastThoughtIndex = -1;
	private static long lastThoughtTime = 0;
	
	public static void loadEmotion(Bitmap mainEmotion, int emotion, int thought_id, int thought_index)
	{
		//Perform load of emotion images, overwriting the existing ones once at least a second has passed
		
		boolean loadData = false;
		
		// A timeActivated of 0 means nothing is shown, so the load goes ahead at once. Otherwise,
		// a thought started at t blocks any call before t+1000.
		if (timeActivated > 0)
		{
			if (System.currentTimeMillis() - timeActivated >= 1000)
			{
				loadData = true;
			}
		}else{
			loadData = true;
		}
		
		if (loadData)
		{
			mainThought = mainEmotion;
			loadSecondary(emotion);
			Emotion.setThought(thought_id, thought_index);
			timeActivated = System.currentTimeMillis();
			// Records which horse this thought belongs to, so isThinking can drop it after a horse
			// switch.
			horse_id = Statistics.Horse_ID;
			hasThought = true;
			sound.playThought();
		}
		
	}
	
	/**
	 * Only the five emotion codes give an image; 0, which the built-in thoughts pass, and any
	 * other value leave the secondary bitmap null.
	 */
	public static void loadSecondary(int emotion)
	{
		//Get the secondary emotion image
		if (emotion == HAPPY) { secondaryThought = mainControl.getBitmap(R.drawable.secondary_emotion_happy); }
		else if (emotion == LOVE) { secondaryThought = mainControl.getBitmap(R.drawable.secondary_emotion_love); }
		else if (emotion == SAD) { secondaryThought = mainControl.getBitmap(R.drawable.secondary_emotion_sad); }
		else if (emotion == NOTLOVE) { secondaryThought = mainControl.getBitmap(R.drawable.secondary_emotion_notlove); }
		else if (emotion == ANGRY) { secondaryThought = mainControl.getBitmap(R.drawable.secondary_emotion_angry); }		
		else { secondaryThought = null;  }
	}
	
	public static void happyAbout(int id, int index)
	{
		// The single & is a boolean AND without short-circuit, with the same result here. For
		// example, after item (3,2) was shown, happyAbout(3,2) does nothing until the last pair is
		// reset.
		if (!(thoughtID == id & thoughtIndex == index) && !(lastThoughtID == id & lastThoughtIndex == index))
		{
			loadEmotion(internalData.getInventoryIcon(id, index), HAPPY, id, index);
		}
	}
	
	public static void loveAbout(int id, int index)
	{
		if (!(thoughtID == id & thoughtIndex == index) && !(lastThoughtID == id & lastThoughtIndex == index))
		{
			loadEmotion(internalData.getInventoryIcon(id, index), LOVE, id, index);
		}
	}
	
	public static void sadAbout(int id, int index)
	{
		if (!(thoughtID == id & thoughtIndex == index) && !(lastThoughtID == id & lastThoughtIndex == index))
		{
			loadEmotion(internalData.getInventoryIcon(id, index), SAD, id, index);
		}
	}
	
	public static void notloveAbout(int id, int index)
	{
		if (!(thoughtID == id & thoughtIndex == index) && !(lastThoughtID == id & lastThoughtIndex == index))
		{
			loadEmotion(internalData.getInventoryIcon(id, index), NOTLOVE, id, index);
		}
	}

	public static void angryAbout(int id, int index)
	{
		if (!(thoughtID == id & thoughtIndex == index) && !(lastThoughtID == id & lastThoughtIndex == index))
		{
			loadEmotion(internalData.getInventoryIcon(id, index), ANGRY, id, index);
		}
	}
	
	public static void loadEnterStable()
	{
		// There is no repeat check here, so only the one-second throttle limits this thought. It
		// needs trust above 800, stress below 50 and health above 10.
		if (Statistics.trust > 800 && Statistics.stress < 50 && Statistics.health > 10)
		{
			sound.playHappy();
			loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_pleased), 0, NO_ID, ENTERSTABLE);
		}
	}
	
	public static void loveHair()
	{
		loadEmotion(mainControl.getBitmap(R.drawable.salon_icon), LOVE, NO_ID, LOVEHAIR);
	}
	
	public static void grooming()
	{
		
		if (!(thoughtID == NO_ID & thoughtIndex == GROOMING) && !(lastThoughtID == NO_ID & lastThoughtIndex == GROOMING))
		{
			// Stress is checked first, so trust 900 with stress 80 still gives ANGRY. The angry
			// sound plays before loadEmotion, so it sounds even if the throttle drops the load.
			int emo = NOTLOVE;
			if (Statistics.stress > 75)
			{
				emo = ANGRY;
				sound.playAngry();
			}else if (Statistics.trust > 800)
			{
				emo = LOVE;
			}else if (Statistics.trust > 50)
			{
				emo = HAPPY;
			}
			loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_brush), emo, NO_ID, GROOMING);
		}		
	}
	
	public static void sweeping()
	{
		if (!(thoughtID == NO_ID & thoughtIndex == SWEEPING) && !(lastThoughtID == NO_ID & lastThoughtIndex == SWEEPING))
		{
			// Unlike grooming, there is no LOVE case, and the limits are stricter: stress above 50
			// makes it angry, and only trust above 900 makes it happy.
			int emo = NOTLOVE;
			if (Statistics.stress > 50){
				emo = ANGRY;
				sound.playAngry();
			}else if (Statistics.trust > 900){
				emo = HAPPY;
			}
			loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_broom), emo, NO_ID, SWEEPING);
		}
	}
	
	public static void randomThought()
	{
		// This runs only when no thought is shown and the mode is STABLE. The first matching condition
		// wins, so the order sets the priority.
		if (!hasThought && mainControl.getCurrentMode() == mainControl.STABLE)
		{
			if (Statistics.health < 5) {loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_sad), 0, NO_ID, ILL);
			}else if (Statistics.hunger < 5) {loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_food), 0, NO_ID, FOOD);
			}else if (Statistics.water < 5) {loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_water), 0, NO_ID, WATER);
			}else if (Statistics.stress >= 80) { sound.playAngry(); loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_stress), 0, NO_ID, STRESS);
			}else if (Statistics.energy < 5) { loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_sleepy), 0, NO_ID, SLEEPY);
			}else if (Statistics.horse_hygiene >= 75) { loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_clean1), 0, NO_ID, SOAP);
			}else if (Statistics.stable_hygiene >= 75) { loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_clean2), 0, NO_ID,SOAP);
			}else if (Statistics.PrizesTotal >= 1) { sound.playSnort(); loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_prizebox), 0, NO_ID,PRIZEBOX);
			}else if (Statistics.hunger == 100 & Statistics.water == 100 & Statistics.stress == 0 & Statistics.energy == 100 & Statistics.horse_hygiene == 0 & Statistics.stable_hygiene == 0 ){ loadEmotion(mainControl.getBitmap(R.drawable.main_emotion_happy), 0, NO_ID, HAPPYFACE);
			}
		}
		
		// This runs on every call, whether or not a thought was loaded. Once lastThoughtTime is 0,
		// the gap is always over 60000, so the reset simply repeats.
		if (System.currentTimeMillis() - lastThoughtTime > 60000)
		{
			lastThoughtID = -1;
			lastThoughtIndex = -1;
			lastThoughtTime = 0;
		}
	}
	
	/**
	 * Also called with (-1, -1) on clearing, which moves the expired thought into the last slots,
	 * so it stays blocked until the 60-second reset.
	 */
	public static void setThought(int id, int index)
	{
		lastThoughtID = Emotion.thoughtID;
		lastThoughtIndex = Emotion.thoughtIndex;
		lastThoughtTime = System.currentTimeMillis();
		Emotion.thoughtID = id;
		Emotion.thoughtIndex = index;
	}
	
	public static int getID()
	{
		return horse_id;
	}
	
	/**
	 * Callers must poll this; nothing else ends a thought on its own.
	 */
	public static void tryClear()
	{
		//Should the thought be removed after a certain period of time?
		if (timeActivated > 0)
		{
			if (System.currentTimeMillis() - timeActivated >= THINKING_TIME_MAX)
			{
				hasThought = false;
				mainThought = null;
				secondaryThought = null;
				timeActivated = 0;	
				horse_id = -1;
				setThought(-1, -1);
			}
		}		
	}
	
	public static void forceClear()
	{
		hasThought = false;
		mainThought = null;
		secondaryThought = null;
		timeActivated = 0;	
		horse_id = -1;
		setThought(-1, -1);
		// Unlike tryClear, this also wipes the pair setThought just saved, so any thought can show
		// again at once.
		lastThoughtID = -1;
		lastThoughtIndex = -1;
		lastThoughtTime = 0;
	}
	
	public static void resetTimer()
	{
		if (timeActivated > 0)
		{
			// The timer restarts only if under 30 ms have passed. For example, a thought activated
			// at 1000 and polled at 1020 moves to 1020. Repeated calls less than 30 ms apart keep
			// pushing the expiry back.
			if (System.currentTimeMillis() - timeActivated < 30)
			{
				timeActivated = System.currentTimeMillis();
			}
		}
	}
	
	public static long getTimeActivated()
	{
		return timeActivated;
	}
	
	public static boolean isThinking()
	{
		boolean goodToGo = true;
		
		if (Statistics.Horse_ID != horse_id)
		{
			// A horse_id of -1 means nothing was shown, so a horse change alone clears nothing.
			if (horse_id != -1)
			{
				goodToGo = false;
				forceClear();
			}
		}
			
		if (goodToGo)
		{
			return hasThought;
		}else {
			return false;
		}
	
	}
	
	public static Bitmap getMainThought()
	{
		return mainThought;
	}
	
	public static Bitmap getSecondaryThought()
	{
		return secondaryThought;
	}
}

/*
 * Advances the horse simulation by whole seconds, using static counters shared across calls. Each
 * `run` compares the wall clock with `time`. If 60 s or more have passed, it replays each missed
 * second in a loop and then saves. Otherwise, once at least 1 s has passed, it handles a single
 * tick that also drives random thoughts and the periodic save. Stat changes happen after a set
 * number of 60-tick minutes, for example hunger every 6 and trust every 60.
 */
package com.obsaro.horsetycoondemo;

public class TimerThread extends Thread {
	
	static final int MINUTE_SPEED = 1000;
	
	static final int HYGIENE_CHANGE = 35;
	static final int WATER_CHANGE = 40;
	static final int TRUST_CHANGE = 60;
	static final int EMOTION_CHANGE = 20;
	
	static final int WEIGHT_CHANGE = 8;
	static final int HUNGER_CHANGE = 6;
	static final int ENERGY_CHANGE = 2;
	static final int STRESS_CHANGE = 3;
	
	/**
	 * Wall-clock milliseconds of the last processed tick; 0 means not yet set.
	 */
	private static long time;
	private static int feedMax = 3; //Eat every 3 seconds
	private static int saveCount = 0;
	/**
	 * Counts ticks up to 60; each rollover advances the per-stat minute counters below.
	 */
	private static int globalCount = 0;
	private static int feedCount = 0;
	
	private static int weightCount = 0;
	private static int hungerCount = 0;
	private static int energyCount = 0;
	private static int stressCount = 0;
	private static int hygieneCount = 0;
	private static int waterCount = 0;
	private static int trustCount = 0;
	private static int emotionCount = 0;
	
	public static boolean catchUp = false;
	
	public static void clearSaveTimer(){
		saveCount = 0;
	}
	
	public static void setTime(long num){
		time = num;
	}
	
	public static long getTime(){
		return time;
	}
	
	/**
	 * Raising the counter to 90 means the regular save at 120 comes after 30 more normal ticks.
	 */
	public static void pushSave(){
		if(saveCount<90){ saveCount = 90; }
	}
	
	/**
	 * Saves the inventory on a separate thread so the caller does not wait on the database; any
	 * exception is only logged.
	 */
	public static void pushSaveInventory(){
		Thread thr = new Thread(){
			@Override
			public void run(){
				try {
					mainControl.log("Push Saving Inventory...");
					mainControl.DB.saveInventory(Statistics.Horse_ID);
					mainControl.log("Push Save Inventory Completed");
				} catch(Exception ex){
					mainControl.log("Push Save Inventory Error: " + ex);
				}
			}
		};
		thr.start();
	}
	
	@Override
	public void run() {
		super.run();
		// Starting from the current time stops the first run from replaying everything since time
		// zero.
		if(time==0){
		   time = System.currentTimeMillis();
		}
		
		if((System.currentTimeMillis()-time)>=60000){ //Catch up offline
			catchUp = true;
			// Advancing `time` by 1000 ms per loop replays each missed second in order. The
			// offline replay skips emotions and the save counter, and it saves once at the end.
			while((System.currentTimeMillis()-time)>=1000){
				time += 1000;
				
				globalCount++;
				
				if(Statistics.Trigger_Eating){
					feedCount++;
					if(feedCount >= feedMax){
						feedCount=0;
						Statistics.checkFood();
					}
				}
				
				if(globalCount>=60){
					globalCount=0;
					weightCount++;
					hungerCount++;
					energyCount++;
					stressCount++;
					hygieneCount++;
					waterCount++;
					trustCount++;
					//every 60 Seconds
					if(weightCount>=WEIGHT_CHANGE){
						weightCount=0;
						Statistics.changeWeight();
					}
					if(hungerCount>=HUNGER_CHANGE){
						hungerCount=0;
						Statistics.changeHunger();
					}
					if(energyCount>=ENERGY_CHANGE){
						energyCount=0;
						Statistics.changeEnergy();
					}
					if(stressCount>=STRESS_CHANGE){
						stressCount=0;
						Statistics.changeStress();
					}
					if(hygieneCount>=HYGIENE_CHANGE){
						hygieneCount=0;
						Statistics.changeHygiene();
					}
					if(waterCount>=WATER_CHANGE){
						waterCount=0;
						Statistics.changeWater();
					}
					if(trustCount>=TRUST_CHANGE){
						trustCount=0;
						Statistics.changeTrust();
					}
				}
				
			}
			
			time = System.currentTimeMillis();
			Statistics.saveDatabase();
			catchUp = false;
		} else if((System.currentTimeMillis()-time)>=1000){
			time = System.currentTimeMillis();
			
			globalCount++;
			saveCount++;
			emotionCount++;
			System.gc();
			
			if(emotionCount>=EMOTION_CHANGE){
				emotionCount=0;
				Emotion.randomThought();
			}
			
			if(Statistics.Trigger_Eating){
				feedCount++;
				if(feedCount >= feedMax){
					feedCount=0;
					Statistics.checkFood();
				}
			}
			
			if(globalCount>=60){ //Updates every 60 Seconds
				globalCount=0;
				weightCount++;
				hungerCount++;
				energyCount++;
				stressCount++;
				hygieneCount++;
				waterCount++;
				trustCount++;
				//every 60 Seconds
				if(weightCount>=WEIGHT_CHANGE){
					weightCount=0;
					Statistics.changeWeight();
				}
				if(hungerCount>=HUNGER_CHANGE){
					hungerCount=0;
					Statistics.changeHunger();
				}
				if(energyCount>=ENERGY_CHANGE){
					energyCount=0;
					Statistics.changeEnergy();
				}
				if(stressCount>=STRESS_CHANGE){
					stressCount=0;
					Statistics.changeStress();
				}
				if(hygieneCount>=HYGIENE_CHANGE){
					hygieneCount=0;
					Statistics.changeHygiene();
				}
				if(waterCount>=WATER_CHANGE){
					waterCount=0;
					Statistics.changeWater();
				}
				if(trustCount>=TRUST_CHANGE){
					trustCount=0;
					Statistics.changeTrust();
				}
			}

			// A save happens every 120 normal ticks, or sooner after `pushSave`.
			if(saveCount>=120){ //Saves every 120 seconds
				saveCount=0;
				Statistics.saveDatabase();
			}
			
		}
		
	}
	
}

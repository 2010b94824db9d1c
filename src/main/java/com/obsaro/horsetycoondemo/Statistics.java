/*
 * Holds the loaded horse's state and the player's lifetime records as static fields. Every method
 * here and other game classes read and change these fields. loadStable picks a stall, and loadData
 * then fills the per-horse values from mainControl.DB on a background thread. The periodic change*
 * methods move the values along over time. The add* helpers clamp each stat and pass penalties on
 * between health, energy, trust and weight. Training begins in startTraining, which stores an end
 * time, and finishes in endTraining, which charges stress and energy, builds a trainer report and
 * hands experience to addXP_Race or addXP_Show. saveDatabase writes the fast-changing stats back
 * on a separate thread.
 */
package com.obsaro.horsetycoondemo;

import java.util.Random;

public class Statistics {
	
	/*
	 * This section houses the Statistics that are commonly used throughout the game. 
	 * These Statistic fields are used over and over and are frequently needed. Hence I've put the most commonly used
	 * stats & game fields in here for easy access. The add/change functions below do the checking and verification
	 * of these values, ensuring for example that a horse will never get more than 100 health or more than 100 energy,
	 * and that hunger has a minimum floor of 0 and a max of 100 etc.
	 */
	static Random rand = new Random();
	/**
	 * One entry per stall, indexed by stall number minus one. loadStablesData fills each slot with
	 * the stored horse name, or with the empty-stall marker string that checkStable and sellHorse
	 * also use. The array size comes from the compile-time constant MAX_STABLES, so it has 25
	 * slots even though the constant is declared further down.
	 */
	public static String[] Stable_Content = new String[Statistics.MAX_STABLES];
	/**
	 * Initialised from a compile-time constant, so it reads 4 despite the forward reference.
	 */
	public static int HORSE_BREEDS_UNLOCKED = Statistics.DEFAULT_UNLOCKED_BREEDS;
	/**
	 * Stall number, counted from 1. The horse's database key is always derived as Stall_Number -
	 * 1, in loadData and newHorse.
	 */
	public static int Stall_Number = 1;
	/**
	 * Number of stalls owned. checkRentals scans database slots 0 to stallsOwned - 1, and
	 * getStablePrice scales with this count.
	 */
	public static int stallsOwned = 1;
	public static String horseName = "Unknown";
	public static boolean genderMale = false;
	public static int age = 5;
	/**
	 * Birth time in epoch milliseconds. loadAge turns it into a whole number of days stored in
	 * age.
	 */
	public static long birthDate = System.currentTimeMillis();
	public static String popupMessage = "";
	/**
	 * Running balance shared by grooming, which decrements it, and sweeping, which increments it.
	 * A stress effect fires once the balance passes -5 or 5, and then it resets to 0, so
	 * interleaved brushing and sweeping strokes cancel each other out.
	 */
	public static int stressChange = 0;
	/**
	 * Set by addHealth when health reaches 0. It is cleared only once health climbs back to 50 or
	 * more.
	 */
	public static boolean GHOST_MODE = false;
	public static int health = 80;
	/**
	 * Higher means dirtier: changeHygiene raises it and grooming lowers it. Kept within 0 to 100
	 * by changeHygiene, cleaningHorse and endTraining.
	 */
	public static int horse_hygiene = 95;
	public static int stable_hygiene = 78;
	public static int energy = 70;
	/**
	 * Works as fullness rather than hunger. eat raises it, changeHunger lowers it, and both clamp
	 * it to 0 to 100.
	 */
	public static int hunger = 30;
	public static int stress = 10;
	public static int water = 10;
	public static int appearance = 1;
	public static int obedience = 1;
	/**
	 * addWeight keeps this between MIN_WEIGHT and MAX_WEIGHT once it is first changed.
	 */
	public static int weight = 800;
	public static int speed = 1;
	public static int stamina = 1;
	public static int Race_Skill_Level = 1;
	public static int Race_Skill_XP = 0;
	public static int Show_Skill_Level = 1;
	public static int Show_Skill_XP = 0;
	/**
	 * -1 means nothing is worn in that slot, and wearItem skips the happyAbout reaction for -1.
	 */
	public static int Head_ID = -1;
	public static int Back_ID = -1;
	public static int Legs_ID = -1;
	public static int Hair_ID = 0;
	public static int Tail_ID = 0;
	public static int Breed_ID = 0;
	public static int Horse_ID = 0;
	/**
	 * Clamped to 0 to 1000 by addTrust. Its bands drive how fast stress falls and how grooming and
	 * sweeping affect stress.
	 */
	public static int trust = 1;
	public static int likes = 1;
	public static int dislikes = 0;
	/**
	 * Grows by each food amount eaten. cleanCrap resets it to 0 once it reaches DIGESTIVE_LIMIT.
	 */
	public static int digestive = 1;
	/**
	 * Count of training sessions of each kind since the last level-up. The give*Attributes methods
	 * zero them, and the get*Attributes methods use their balance to split the attribute points.
	 */
	public static int StaminaTrainingTally = 0;
	public static int SpeedTrainingTally = 0;
	public static int AppearanceTrainingTally = 0;
	public static int ObedienceTrainingTally = 0;
	/**
	 * Epoch time when training finishes. trainingEnds == 0 together with trainingType == 0 means
	 * the horse is not in training.
	 */
	public static long trainingEnds = 0;
	public static int trainingType = 0;
	public static int trainingDifficulty = 0;
	/**
	 * When set, loadData restarts the timer from now and resets LastTime for every stored horse,
	 * then clears and saves this flag.
	 */
	public static boolean Pause_Game = false;
	/**
	 * Latched on by checkFood at hunger 20 or less, so the horse keeps eating on later ticks until
	 * eating fails, the horse is full and heavy enough, or stress blocks it.
	 */
	public static boolean Trigger_Eating = false;
	public static int PrizesTotal = 0;
	/**
	 * Hygiene points removed by each grooming or sweeping stroke.
	 */
	public static int CLEANING_POWER = 1;
	/**
	 * 0 means no time has been recorded yet. checkRentals then only stores the current time and
	 * pays nothing.
	 */
	public static long lastTimePlayed = 0;
	/**
	 * True while the saveDatabase or loadData thread is running. The thread resets it on success
	 * and on any exception.
	 */
	public static boolean Saving = false;
	public static boolean Loading = false;
	/**
	 * One-shot flag. newHorse sets it when only one stall is owned, and the next loadData that
	 * enters the stable grants the starter items and clears it.
	 */
	public static boolean GIVE_SUPPLIES = false;
	
	/*
	 * Game Statistics: trophies and achievement records kept across all horses.
	*/
	
	public static int trophy_1 = 0;
	public static int trophy_2 = 0;
	public static int trophy_3 = 0;
	public static int trophy_4 = 0;
	public static int trophy_5 = 0;
	public static int trophy_6 = 0;
	public static int trophy_7 = 0;
	public static int totalMoneyEarnt = 0;
	public static int totalMoneySpent = 0;
	public static int totalCrapDisposed = 0;
	/**
	 * Sits next to totalCrapDisposed: cleanCrap increments both, but this one is saved as user
	 * data and the total as achievement data.
	 */
	public static int currentCrapCollected = 0;
	/**
	 * At 750 or more, each grooming stroke removes one extra hygiene point.
	 */
	public static int totalTimesGroomed = 0;
	public static int totalTimesSwept = 0;
	public static int totalRaceHorses = 0;
	public static int totalShowHorses = 0;
	public static int totalHorses = 0;
	public static int showsEntered = 0;
	public static int racesEntered = 0;
	public static int timesTrained = 0;
	public static int timesVisitVet = 0;
	public static int timesChangedHair = 0;
	public static int timesChangedTail = 0;
	/**
	 * At 750 waterings changeWater adds 1 health per call, and at 1500 it adds 2.
	 */
	public static int totalTimesFed = 0;
	public static int totalTimesWater = 0;
	public static int eaten_redapples = 0;
	public static int eaten_corn = 0;
	public static int eaten_pear = 0;
	public static int eaten_banana = 0;
	public static int eaten_sugar = 0;
	public static int eaten_goldenapples = 0;
	
	/*
	 * Here are some messages to be used as Popup messages that can be displayed to the player
	 * if interacting with certain functions or to notify the player of certain results.
	 * Just add something like: mainCanvas.showDisplayText(true,SELLING_CHECK); to display the check message
	*/
	
	public static final int TROPHY_VALUE_1 = 5;
	public static final int TROPHY_VALUE_2 = 10;
	public static final int TROPHY_VALUE_3 = 15;
	public static final int TROPHY_VALUE_4 = 20;
	public static final int TROPHY_VALUE_5 = 25;
	public static final int TROPHY_VALUE_6 = 30;
	public static final int TROPHY_VALUE_7 = 40;
	public static final String NO_SPACE_FOR_BOX = "Your inventory doesn't have enough space to open that box!";
	public static final String TRAINING_LEVEL_CAP = "Your horse has already mastered that and cannot learn anymore!";
	public static final String TRAINING_ENERGY_WARNING = "Your horse doesn't have the energy for training.";
	public static final String TRAINING_STRESSED_WARNING = "Your horse is too stressed for training.";
	public static final String TRAINING_HEALTH = "Your horse isn't healthy enough for training.";
	public static final String DEAD_HORSE = "Your horse's health is extremely low! \nVisit the Vet immediately!";
	public static final String SELLING_CHECK = "Are you sure you want to sell your horse?";
	public static final String EAT_STRESS = "Your Horse is too Stressed to eat!";
	
	/*
	 * Constant fields for typical values that do not vary during play,
	 * such as limits (max or min values) and stack sizes.
	*/
	
	// Number of Breeds unlocked by default.
	public static final int DEFAULT_UNLOCKED_BREEDS = 4;
	/**
	 * addXP_Race and addXP_Show stop levelling here. getXPCap also gives this level a
	 * near-unreachable cap.
	 */
	public static final int LEVEL_CAP = 60;
	/**
	 * addWeight clamps weight into MIN_WEIGHT to MAX_WEIGHT. changeWeight treats HEALTHY_WEIGHT as
	 * the point where weight gain turns into weight loss.
	 */
	public static final int MIN_WEIGHT = 900;
	public static final int MAX_WEIGHT = 4000;
	public static final int HEALTHY_WEIGHT = 2600;
	public static final double RESELL_LOSS = 0.3;
	/**
	 * Base rent per empty stall per elapsed hour. checkRentals adds surcharges on top as more
	 * stalls are owned.
	 */
	public static final int RENTAL_PER_TIME_PER_STALL = 15;
	/**
	 * newHorse rolls random names for adopted horses again until one fits this length.
	 */
	public static final int MAX_NAME_LENGTH = 14;
	public static final int MAX_STABLES = 25;
	public static final int FOOD_STACK_MAX = 50;
	public static final int BUCKET_STACK_MAX = 5;
	public static final int WORN_STACK_MAX = 1;
	
	// Age beyond which a horse is considered retired.
	public final static int RETIREMENT_AGE = 30;
	
	// Digestive level at which the horse drops crap.
	public final static int DIGESTIVE_LIMIT = 150;
	
	public final static int FOOD_LIKES = 10;
	public final static int FOOD_NORMAL = 5;
	public final static int FOOD_DISLIKES = 2;
	
	/**
	 * Reads the Name of all MAX_STABLES database slots rather than only the owned ones. Any slot
	 * with no name gets the empty-stall marker, so later checks never see null.
	 */
	public static void loadStablesData(){
		for(int x=0;x<MAX_STABLES;x++){
			String n = mainControl.DB.getHorseData(x,"Name");
			if(n==null){
				Stable_Content[x]="00*00*00";
			}else{
				Stable_Content[x]=n;
			}
		}
		// Slot 0 may hold the empty-stall marker, in which case horseName takes that marker too.
		horseName = Stable_Content[0];
	}
	/**
	 * index is the 1-based stall number. Only the stall number and name change here; the horse's
	 * stats are read afterwards by loadData, which derives Horse_ID from Stall_Number.
	 */
	public static void loadStable(int index){
		Statistics.Stall_Number=index;
		Statistics.horseName=Statistics.Stable_Content[index-1];
		Stalls.trainingMode = false;
	}
	/**
	 * Pays rent for empty owned stalls, once per whole hour since lastTimePlayed, counting at most
	 * 24 hours. Example: 5 stalls owned with 2 empty pays 15 + 5 = 20 per empty stall, so 40 per
	 * hour; after 3 hours the payment is 120.
	 */
	public static void checkRentals(){
		// Flags the no-horse tip when the player owns a single stall and it is empty.
		if(stallsOwned==1 && Stable_Content[0]=="00*00*00")Stalls.SHOW_TIP_NOHORSE=true;
		if(lastTimePlayed!=0){
			// Under one hour nothing changes, so the elapsed time keeps building toward the next
			// check. Once paid, the timestamp moves to now, so a remainder such as the half hour
			// of 2.5 hours is not carried into the next payment.
			if((System.currentTimeMillis()-lastTimePlayed)>(60*60*1000)){
				long hoursPast = ((System.currentTimeMillis()-lastTimePlayed)/ (60*60*1000));
				
				if(hoursPast>24)hoursPast=24;
				
				// The new timestamp is stored before paying, so an immediate second call finds
				// less than an hour elapsed and pays nothing.
				lastTimePlayed=System.currentTimeMillis();
				mainControl.DB.saveUserData("LAST_TIME", ""+System.currentTimeMillis());
				
				//Check to see how many stalls are empty
				int total = 0;
				int emptyCount = 0;
				// Emptiness is read from the database here, not from Stable_Content.
				for(int x=0;x<Statistics.stallsOwned;x++){
					String n = mainControl.DB.getHorseData(x,"Name");
					if(n==null){
						//So how much to pay?
						total+=Statistics.RENTAL_PER_TIME_PER_STALL;
						emptyCount++;
						// The surcharges depend on the total number of stalls owned, and every
						// empty stall pays them. With 25 stalls owned, each empty stall earns 15 +
						// 25 = 40 per hour.
						if(Statistics.stallsOwned>=5)total+=5;
						if(Statistics.stallsOwned>=10)total+=5;
						if(Statistics.stallsOwned>=15)total+=5;
						if(Statistics.stallsOwned>=20)total+=5;
						if(Statistics.stallsOwned>=25)total+=5;
					}
				}
				total = (int)(total*hoursPast);
				
				// total is 0 when every owned stall is filled, so no message or sound plays.
				if(total>0){
					mainCanvas.showDisplayText(false, "You have been paid $"+mainControl.convertMoney(total,0)+" in Rent for your "+emptyCount+" empty Stable(s)");
					sound.playSell();
					mainControl.addmoney(total,0);
				}
			}
		}else{
			// First run: only records the time, so the first rent falls due an hour later.
			lastTimePlayed=System.currentTimeMillis();
			mainControl.DB.saveUserData("LAST_TIME", ""+System.currentTimeMillis());
		}
	}
	/**
	 * Reads every stored field of the horse at Stall_Number - 1 on a new thread, so loadStable
	 * must already have set Stall_Number. A missing key makes parseInt or parseLong throw
	 * NumberFormatException. The catch then logs the error and clears Loading, leaving the fields
	 * read so far updated and the rest at their old values.
	 */
	public static void loadData(int index){
		Loading=true;
		Thread thread = new Thread(){
			public void run(){
				try{
					mainControl.log("Loading...");
					
					Statistics.Horse_ID = Statistics.Stall_Number-1;
					
					mainControl.DB.loadInventory(Statistics.Horse_ID);
					
					Statistics.birthDate = Long.parseLong(mainControl.DB.getHorseData(Statistics.Horse_ID,"Birthdate"));
					// Needs birthDate set first, and may write a corrected birthdate back to the
					// database.
					loadAge();
					
					Statistics.genderMale = Boolean.parseBoolean(mainControl.DB.getHorseData(Statistics.Horse_ID,"Gendermale"));
					Statistics.Breed_ID = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"BreedID"));
					Statistics.GHOST_MODE = Boolean.parseBoolean(mainControl.DB.getHorseData(Statistics.Horse_ID,"Ghostmode"));
					Statistics.health = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Health"));
					Statistics.horse_hygiene = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Horsehygiene"));
					Statistics.stable_hygiene = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Stablehygiene"));
					Statistics.energy = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Energy"));
					Statistics.hunger = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Hunger"));
					Statistics.stress = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Stress"));
					Statistics.water = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Water"));
					Statistics.appearance = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Appearance"));
					Statistics.obedience = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Obedience"));
					Statistics.weight = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Weight"));
					Statistics.speed = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Speed"));
					Statistics.stamina = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Stamina"));
					Statistics.Race_Skill_Level = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"RaceLevel"));
					Statistics.Race_Skill_XP = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"RaceXP"));
					Statistics.Show_Skill_Level = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"ShowLevel"));
					Statistics.Show_Skill_XP = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"ShowXP"));
					Statistics.Head_ID = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"HeadID"));
					Statistics.Back_ID = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"BackID"));
					Statistics.Legs_ID = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"LegsID"));
					Statistics.Hair_ID = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"HairID"));
					Statistics.Tail_ID = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"TailID"));
					Statistics.digestive = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Digestive"));
					Statistics.trust = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Trust"));
					Statistics.likes = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Likes"));
					Statistics.dislikes = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"Dislikes"));
					Statistics.StaminaTrainingTally = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"TallyStamina"));
					Statistics.SpeedTrainingTally = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"TallySpeed"));
					Statistics.AppearanceTrainingTally = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"TallyAppearance"));
					Statistics.ObedienceTrainingTally = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"TallyObedience"));
					Statistics.trainingEnds = Long.parseLong(mainControl.DB.getHorseData(Statistics.Horse_ID,"TrainingEnds"));
					Statistics.trainingType = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"TrainingType"));
					Statistics.trainingDifficulty = Integer.parseInt(mainControl.DB.getHorseData(Statistics.Horse_ID,"TrainingDifficulty"));
					
					// Coming back from a pause: every stored horse's LastTime is set to "0", and
					// the game timer restarts from now instead of the saved value.
					if(Statistics.Pause_Game){
						//Coming back from a pause: restart the timer from now and reset every horse's last time
						TimerThread.setTime(System.currentTimeMillis());
						Statistics.Pause_Game=false;
						mainControl.DB.saveUserData("PAUSE_GAME", ""+false);
						for(int x=0;x<Statistics.MAX_STABLES;x++){
							String n = mainControl.DB.getHorseData(x,"Name");
							if(n!=null){
								mainControl.DB.saveHorseData(x,"LastTime", "0");
							}
						}
						mainCanvas.showDisplayText(true, "The Stable Keeper has gone home now.");
					}else{
						// Otherwise the timer resumes from this horse's own saved LastTime.
						TimerThread.setTime(Long.parseLong((mainControl.DB.getHorseData(Statistics.Horse_ID,"LastTime"))));
					}
					
					internalData.loadUnlockables();
					
					Statistics.PrizesTotal = mainControl.DB.getTotalPrizes(Statistics.Horse_ID);
					
					mainControl.log("Load Successful.");
					// Loading is cleared before the scene change and the sleeps below, so the
					// timed door sound and the entry emotion play after loading is reported done.
					Statistics.Loading=false;
					Map.setZone(0);
					
					//Not in training
					if(Statistics.trainingEnds==0 && Statistics.trainingType==0){
						mainControl.setCurrentMode(mainControl.STABLE);
						try{
							// These sleeps run on the loader thread: about 1.55 s after switching
							// to the stable the door sound plays, and 2.5 s after that comes the
							// entry reaction.
							Thread.sleep(1550);
						}catch(InterruptedException e){
							mainControl.log(""+e);
						}
						sound.playDoor();
						try{
							Thread.sleep(2500);
						}catch(InterruptedException e){
							mainControl.log(""+e);
						}
						Emotion.loadEnterStable();
						
						// Checked only on this not-training path, so a horse in training gets its
						// starter supplies on a later load.
						if(Statistics.GIVE_SUPPLIES){
							Statistics.GIVE_SUPPLIES=false;
							//Free starter supplies
							Inventory.SHOW_TIP_FEED=true;
							Training.SHOW_TIP_LEVELING=true;
							Inventory.addInventory(internalData.FOOD_ID, 5, 10);
							Inventory.addInventory(internalData.FOOD_ID, 0, 10);
							Inventory.addInventory(internalData.HEAD_ID,internalData.getIndexFromName(internalData.HEAD_ID,"Beginner's Bridle"),1);
							Statistics.loadMessage(false, "Welcome to your new Stable! I put a few supplies in your Inventory, just Press 'Items' when you are ready!");
						}
					}else{
						// Training finished while the player was away, so its results apply now.
						if(Statistics.trainingEnds<=System.currentTimeMillis() && Statistics.trainingType>0){
							Statistics.endTraining();
						}else if(Statistics.trainingType<=0){
							Statistics.trainingType=0;
							Statistics.trainingEnds=0;
							Statistics.trainingDifficulty=0;
							mainControl.DB.saveHorseData(Statistics.Horse_ID,"TrainingEnds",""+0);
							mainControl.DB.saveHorseData(Statistics.Horse_ID,"TrainingType",""+0);
							mainControl.DB.saveHorseData(Statistics.Horse_ID,"TrainingDifficulty",""+0);
							mainCanvas.showDisplayText(false, "Error found and fixed.");
							
						}else{
							//In the middle of training
							Stalls.trainingMode= true;
							sound.playDoor();
						}
					}
				}catch(Exception e){
					mainControl.log("Load Error: "+e);
					Statistics.Loading=false;
				}
			}
		};
		thread.start();
	}
	/**
	 * Age in whole days since birthDate. The long division drops any part day, so 1.9 days elapsed
	 * gives age 1. An age below 1 becomes 1, and birthDate moves back one day and is saved, so
	 * later loads also give at least 1.
	 */
	public static void loadAge(){
		Statistics.age = (int) Math.ceil((System.currentTimeMillis()-Statistics.birthDate)/ (24*60*60*1000));
		if(Statistics.age<1){
			Statistics.age=1;
			Statistics.birthDate = System.currentTimeMillis()-(24*60*60*1000);
			mainControl.DB.saveHorseData(Statistics.Horse_ID,"Birthdate",""+Statistics.birthDate);
		}
	}
	/**
	 * index is 1-based. Returns true when the slot holds anything other than the empty-stall
	 * marker.
	 */
	public static boolean checkStable(int index){
		return (Statistics.Stable_Content[index-1]!="00*00*00");
	}
	/**
	 * The price grows with stalls already owned: owning 3 makes the next one 2995 * 3 = 8985.
	 */
	public static int getStablePrice(){
		return 2995 * stallsOwned;
	}
	/**
	 * Saves the new count both as user data and as an achievement value.
	 */
	public static void addStable(){
		stallsOwned++;
		mainControl.DB.saveUserData("NUM_STALLS", ""+stallsOwned);
		mainControl.DB.saveAchievementData("STABLES", ""+stallsOwned);
	}
	/**
	 * Writes the name into slot index - 1 but saves it under the current Horse_ID, so index should
	 * equal Stall_Number.
	 */
	public static void changeName(int index,String name){
		Stable_Content[index-1]=name;
		horseName=name;
		mainControl.DB.saveHorseData(Horse_ID,"Name",horseName);
	}
	/**
	 * Both setTail and setHair save the new id immediately and trigger the same loveHair reaction.
	 */
	public static void setTail(int id){
		Tail_ID=id;
		mainControl.DB.saveHorseData(Horse_ID,"TailID",Integer.toString(Tail_ID));
		Emotion.loveHair();
	}
	public static void setHair(int id){
		Hair_ID=id;
		mainControl.DB.saveHorseData(Horse_ID,"HairID",Integer.toString(Hair_ID));
		Emotion.loveHair();
	}
	/**
	 * The sound plays on the caller's thread, and the field update, save and reaction run on a new
	 * thread. id picks the slot and index is the worn item, where -1 stores an empty slot without
	 * a reaction. An id matching no slot changes nothing.
	 */
	public static void wearItem(final int id,final int index){
		sound.playWear();
		Thread t = new Thread(){
			public void run(){
				if(id==internalData.HEAD_ID){
					Head_ID=index;
					mainControl.DB.saveHorseData(Horse_ID,"HeadID",Integer.toString(index));
					if(Head_ID>-1)Emotion.happyAbout(internalData.HEAD_ID, Head_ID);
				}else if(id==internalData.BACK_ID){
					Back_ID=index;
					mainControl.DB.saveHorseData(Horse_ID,"BackID",Integer.toString(index));
					if(Back_ID>-1)Emotion.happyAbout(internalData.BACK_ID, Back_ID);
				}else if(id==internalData.LEGS_ID){
					Legs_ID=index;
					mainControl.DB.saveHorseData(Horse_ID,"LegsID",Integer.toString(index));
					if(Legs_ID>-1)Emotion.happyAbout(internalData.LEGS_ID, Legs_ID);
				}
			}
		};
		t.start();
	}
	/**
	 * Sets every per-horse stat for a fresh horse. Stable_Content uses index, while Horse_ID uses
	 * Stall_Number, so both must refer to the same stall. Adopted horses get a random name and
	 * wider ranges, with lower hygiene values and stress up to 99. DB.newHorse is called last,
	 * after all fields are set.
	 */
	public static void newHorse(int index,String name,int startAge,boolean sexMale,int breedid,int hairid,int tailid,boolean adopted){
		// Keeps drawing random names until one is at most MAX_NAME_LENGTH characters.
		if(adopted)do{
			name = internalData.getRandomHorseName();
		}while(name.length()>MAX_NAME_LENGTH);
		Stable_Content[index-1]=name;
		// 24L forces long arithmetic. A startAge of 30 days is 2,592,000,000 ms, which would
		// overflow an int.
		birthDate=(System.currentTimeMillis()-(startAge*(24L*60*60*1000)));
		// A startAge of 0 ends up as age 1, with birthDate moved back one day by loadAge.
		loadAge();
		genderMale=sexMale;
		Breed_ID=breedid;
		horseName=name;
		if(adopted){
			health=rand.nextInt(80)+20; // 20-99
			GHOST_MODE=false;
			horse_hygiene=rand.nextInt(95); // 0-94
			stable_hygiene=0;
			energy=rand.nextInt(50)+50; // 50-99
			hunger=rand.nextInt(50); // 0-49
			stress=rand.nextInt(100); // 0-99
			water=rand.nextInt(80); // 0-79
		}else{
			health=rand.nextInt(20)+80; // 80-99
			GHOST_MODE=false;
			horse_hygiene=rand.nextInt(60); // 0-59
			stable_hygiene=0;
			energy=rand.nextInt(50)+50; // 50-99
			hunger=rand.nextInt(50); // 0-49
			stress=rand.nextInt(50); // 0-49
			water=rand.nextInt(80); // 0-79
		}
		appearance=1;
		obedience=1;
		// Starts between MIN_WEIGHT and 2399, always at or below HEALTHY_WEIGHT.
		weight=rand.nextInt(1500)+(MIN_WEIGHT); // 900-2399
		speed=1;
		stamina=1;
		Race_Skill_Level=1;
		Race_Skill_XP=0;
		Show_Skill_Level=1;
		Show_Skill_XP=0;
		Head_ID=-1;
		Back_ID=-1;
		Legs_ID=-1;
		Hair_ID=hairid;
		Tail_ID=tailid;
		Horse_ID=Stall_Number-1;
		// digestive starts at 0 to 49 and trust at 0 to 9.
		digestive=rand.nextInt(50);
		trust=rand.nextInt(10);
		likes=internalData.getRandomFood(-1);
		// The chosen likes value is passed in when drawing dislikes.
		dislikes=internalData.getRandomFood(likes);
		// A player with a single stall gets the starter supplies on this horse's first stable
		// load.
		if(stallsOwned==1)GIVE_SUPPLIES=true;
		mainControl.DB.newHorse();
	}
	public static int getHorseValue(){
		/*
		 * Estimates the horse's value from its breed, age, condition and skill levels.
		 * If you add any new item, ability, feature or upgrade that should affect a horse's worth,
		 * make sure this calculation is modified accordingly.
		 */
		int value = 0;
		// Example of the whole formula: breed value 1000, age 10, health 80, horse hygiene 20,
		// stable hygiene 10, stress 10, race level 2 and show level 1. That gives 1000 - 500 + 160
		// - 40 - 20 = 600, then 600 - 20 + 600 = 1180, then 1180 + 300 = 1480.
		int breedvalue = internalData.getBreedValue(Breed_ID);
		value+=breedvalue;
		
		/*
		 * Age depreciates the value by a percentage of the breed value for each year.
		 */
		float percentPerYear = 0.05f; // Play around with this value
		if(age>RETIREMENT_AGE){
		}
		// Each day of age removes 5% of the breed value, so at age 20 the breed value is cancelled
		// out completely.
		value-=Math.round((breedvalue*(age*percentPerYear)));
		value+=(health*2);
		value-=(horse_hygiene*2);
		value-=(stable_hygiene*2);
		// Each race level and each show level adds 30% of the breed value. The inner cast
		// truncates before the show term is added, and the outer cast truncates the final sum.
		value=(int)((int)(value-(stress*2)+(Race_Skill_Level*(breedvalue*0.3)))+(Show_Skill_Level*(breedvalue*0.3)));// Race level and show level intentionally weigh heavily.
		
		// The result never falls below 100.
		if(value<=100)value=100;
		return value;
	}
	/**
	 * Base stamina plus the stamina bonus of whatever is worn in the head, back and legs slots.
	 * The other three *Total methods follow the same pattern, and an empty slot's -1 id is passed
	 * through to internalData.
	 */
	public static int getStaminaTotal(){
		int total = Statistics.stamina;
		total+=internalData.getStamina(internalData.HEAD_ID, Statistics.Head_ID);
		total+=internalData.getStamina(internalData.BACK_ID, Statistics.Back_ID);
		total+=internalData.getStamina(internalData.LEGS_ID, Statistics.Legs_ID);
		return total;
	}
	public static int getSpeedTotal(){
		int total = Statistics.speed;
		total+=internalData.getSpeed(internalData.HEAD_ID, Statistics.Head_ID);
		total+=internalData.getSpeed(internalData.BACK_ID, Statistics.Back_ID);
		total+=internalData.getSpeed(internalData.LEGS_ID, Statistics.Legs_ID);
		return total;
	}
	public static int getAppearanceTotal(){
		int total = Statistics.appearance;
		total+=internalData.getAppearance(internalData.HEAD_ID, Statistics.Head_ID);
		total+=internalData.getAppearance(internalData.BACK_ID, Statistics.Back_ID);
		total+=internalData.getAppearance(internalData.LEGS_ID, Statistics.Legs_ID);
		return total;
	}
	public static int getObedienceTotal(){
		int total = Statistics.obedience;
		total+=internalData.getObedience(internalData.HEAD_ID, Statistics.Head_ID);
		total+=internalData.getObedience(internalData.BACK_ID, Statistics.Back_ID);
		total+=internalData.getObedience(internalData.LEGS_ID, Statistics.Legs_ID);
		return total;
	}
	/**
	 * value comes from the caller. The horse's record is removed, the stall is marked empty in the
	 * cache, and the view returns to the stall list.
	 */
	public static void sellHorse(int value){
		mainControl.DB.removeHorse(Horse_ID);
		mainControl.addmoney(value,0);
		Stable_Content[Stall_Number-1] = "00*00*00";
		mainControl.setCurrentMode(mainControl.STALLS);
		sound.playSell();
	}
	/**
	 * Example: weight 2000, energy 70 and hunger 90 falls into the second band and adds 8. At or
	 * below HEALTHY_WEIGHT with energy or hunger at 40 or less, the weight does not change. Above
	 * HEALTHY_WEIGHT the horse loses 8, or 5 when it is low on energy or food.
	 */
	public static void changeWeight(){
		/*
		 * CHANGING WEIGHT
		 * * * * * * * * * * * * * * 
		 * Weight changes constantly with every weight cycle:
		 * If the Horse's weight is at or under HEALTHY_WEIGHT and it has enough energy and food, it puts on weight.
		 * If the Horse's weight is over HEALTHY_WEIGHT, it loses weight.
		 * addWeight() keeps the weight between MIN_WEIGHT and MAX_WEIGHT.
		 * */
		int change = 0;
		if(weight<=HEALTHY_WEIGHT){
			if(energy>80 && hunger>80)change+=10;
			else if(energy>60 && hunger>60)change+=8;
			else if(energy>40 && hunger>40)change+=6;
		}else if(weight>HEALTHY_WEIGHT){
			if(energy>20 && hunger>20)change-=8;
			else change-=5; // weight decreases a little
		}
		addWeight(change); // No need to comply this with the weight limitations because the add function handles that.
	}
	
	public static void changeWater(){
		// Experienced waterers get health back on every call: 1 at 750 waterings and 2 at 1500.
		if(totalTimesWater>=750){
			addHealth(1);
		}
		if(totalTimesWater>=1500)addHealth(1);
		/*
		 * Water declines as time goes on unless a bucket of type 4 is held.
		 * The larger the best bucket held, the slower the decline.
		 * */
		if(Inventory.Bucket[4][1]<=0){
			if(Inventory.Bucket[3][1]>0)water--;
			else if(Inventory.Bucket[2][1]>0)water-=2;
			else if(Inventory.Bucket[1][1]>0)water-=3;
			else if(Inventory.Bucket[0][1]>0)water-=4;
			else water-=5;
		}
		// When you run out of water the horse loses health, energy and weight
		if(water<0){
			water=0;
			addHealth(-1);
			addEnergy(-10);
			addWeight(-2);
		}
	}
	/**
	 * Example: energy 50 removes 3 hunger per call. At zero hunger each call also costs health,
	 * energy, trust and weight, and checkFood runs after every update.
	 */
	public static void changeHunger(){
		/*
		 * Hunger declines as time goes on. The lower the horse's energy,
		 * the faster the hunger falls.
		*/
		if(energy>80)hunger--;
		else if(energy>60)hunger-=2;
		else if(energy>40)hunger-=3;
		else if(energy>20)hunger-=4;
		else hunger-=5;
		
		if(hunger<=0){
			hunger=0;
			addHealth(-1);
			addEnergy(-10);
			addTrust(-1);
			addWeight(-1);
		}
		checkFood();
	}
	public static void checkFood(){
		//check if we should haul up some food
		if(hunger<=(100/5))Trigger_Eating=true;
		// While latched and calm, the horse eats once per call. It stops when eatFood reports
		// false, or when it is full and heavier than 1200.
		if(Trigger_Eating&&stress<80){
			if(!(Inventory.eatFood())){
				//cancel eating
				Trigger_Eating=false;
			}else{
				if(hunger>=100 && weight>1200)Trigger_Eating=false;
			}
		}
		// Only reachable with stress at 80 or more, since the eating branch above requires less.
		// The warning shows and the latch is dropped.
		if(stress>=80 && Trigger_Eating){
			mainCanvas.showDisplayText(false, EAT_STRESS);
			Trigger_Eating=false;
		}
	}
	/**
	 * Stress above 80 overrides hunger and drains 2. Otherwise, recovery rises with hunger bands;
	 * for example, hunger 65 restores 8, and hunger 0 restores nothing.
	 */
	public static void changeEnergy(){
		/*
		 * Energy recovers over time according to hunger. An over-stressed horse loses energy instead.
		*/
		if(stress>80)addEnergy(-2);
		else if(hunger>80)addEnergy(10);
		else if(hunger>60)addEnergy(8);
		else if(hunger>40)addEnergy(6);
		else if(hunger>20)addEnergy(4);
		else if(hunger>0)addEnergy(2);
	}
	/**
	 * Hygiene values below 10 mean clean here, because higher hygiene numbers mean dirtier.
	 */
	public static void changeTrust(){
		/*
		 * If all is great - full health, fed, watered, low stress, clean and a healthy weight - gain a lot of trust.
		*/
		if(health==100 && hunger>=20 && stress<20 && horse_hygiene<10 && stable_hygiene<10 && water>10 && weight>MIN_WEIGHT && weight<MAX_WEIGHT)addTrust(10);
	}
	/**
	 * Example: trust 500 removes 6 stress per call. Trust of 200 or less still removes 2.
	 */
	public static void changeStress(){
		/*
		 * Stress eases over time, faster the more the horse trusts you.
		*/
		
		if(trust>800)addStress(-10);
		else if(trust>600)addStress(-8);
		else if(trust>400)addStress(-6);
		else if(trust>200)addStress(-4);
		else addStress(-2);
	}
	/**
	 * Does nothing below DIGESTIVE_LIMIT. Until it runs, changeHygiene keeps adding extra dirt to
	 * both the horse and the stable.
	 */
	public static void cleanCrap(){
		/*
		 * Once digestion reaches the limit the horse drops crap, which resets digestion
		 * and is counted towards the records.
		*/
		
		if(digestive>=DIGESTIVE_LIMIT){
			digestive=0;
			addWeight(-5);
			totalCrapDisposed++;
			mainControl.DB.saveAchievementData("CRAP", ""+totalCrapDisposed);
			currentCrapCollected++;
			mainControl.DB.saveUserData("CRAP",""+currentCrapCollected);
		}
	}
	public static void changeHygiene(){
		/*
		 * Hygiene gets worse naturally; higher values mean dirtier (0-100).
		 * A dirty horse dirties its stable faster and a dirty stable dirties the horse faster.
		*/
		if(horse_hygiene>50)stable_hygiene+=4;
		else stable_hygiene+=2;
		
		if(stable_hygiene>50)horse_hygiene+=4;
		else horse_hygiene+=2;
		
		// Crap lying around makes both worse
		if(digestive>=DIGESTIVE_LIMIT){
			horse_hygiene+=2;
			stable_hygiene+=2;
		}
		// Each value that passes 100 is clamped and costs 1 health, so both together cost 2 in one
		// call.
		if(horse_hygiene>100){
			horse_hygiene=100;
			addHealth(-1);
		}
		if(stable_hygiene>100){
			stable_hygiene=100;
			addHealth(-1);
		}
	}
	/**
	 * Bands: above 80 "Bad", 61 to 80 "Poor", 41 to 60 "Okay", 21 to 40 "Good", 20 or less
	 * "Excellent". For example, 45 gives "Okay".
	 */
	public static String hygieneStatus(int num){
		String r;
		if(num>80)r="Bad";
		else if(num>60)r="Poor";
		else if(num>40)r="Okay";
		else if(num>20)r="Good";
		else r="Excellent";
		return r;
	}
	/**
	 * Each stroke removes CLEANING_POWER points, plus 1 after 750 grooms, with a floor of 0.
	 * Starting from a balance of 0, the sixth stroke takes stressChange to -6, which plays the
	 * grooming reaction and lowers stress by a trust-based amount. Every stroke then asks the
	 * timer for a save.
	 */
	public static void cleaningHorse(){
		/*
		 * Grooming lowers the horse's hygiene value (0-100%, lower is cleaner).
		*/
		horse_hygiene-=CLEANING_POWER;
		if(totalTimesGroomed>=750)horse_hygiene--; // bonus for experienced groomers
		
		if(horse_hygiene<0)horse_hygiene=0;
		
		// If the player brushes the horse down then stress declines a little as it's therapeutic.
		stressChange--;
		if(stressChange<-5 ){ // Bunch stress effects together over several strokes of the brush
			Emotion.grooming();
			if(trust>800)addStress(-8);
			else if(trust>600)addStress(-6);
			else if(trust>400)addStress(-4);
			else if(trust>200)addStress(-2);
			else addStress(-1);
			
			stressChange=0;
		}
		TimerThread.pushSave();
	}
	/**
	 * Mirrors grooming. After six strokes from a balance of 0, sweeping adds 1 to 5 stress
	 * depending on trust, and adds none above 900.
	 */
	public static void cleaningStable(){
		/*
		 * Sweeping lowers the stable's hygiene value (0-100%, lower is cleaner).
		*/
		stable_hygiene-=CLEANING_POWER;
		if(totalTimesSwept>=750)stable_hygiene--;
		
		if(stable_hygiene<0)stable_hygiene=0;
		// Sweeping disturbs the horse a little, the less it trusts you the more stressed it gets.
		stressChange++;
		if(stressChange>5){ // Bunch stress effects together over several strokes of the broom
			Emotion.sweeping();
			if(trust>900){ // A fully trusting horse isn't bothered by sweeping
			}else if(trust>800)addStress(1);
			else if(trust>600)addStress(2);
			else if(trust>400)addStress(3);
			else if(trust>200)addStress(4);
			else addStress(5);
			stressChange=0;
		}
		TimerThread.pushSave();
	}
	/**
	 * amount raises both fullness and digestion. Fullness above 100 turns into weight: hunger 95
	 * plus 10 adds 5 weight and leaves hunger at 100. A negative amount, as endTraining uses,
	 * lowers hunger with a floor of 0.
	 */
	public static void eat(int amount){
		hunger+=amount;
		digestive+=amount;
		if(hunger>100){
			addWeight(hunger-100);
			hunger=100;
		}else if(hunger<0){
			hunger=0;
		}
	}
	/**
	 * Clamps trust to 0 to 1000, with no further side effects.
	 */
	public static void addTrust(int num){
		trust+=num;
		if(trust>1000)trust=1000;
		else if(trust<0)trust=0;
	}
	/**
	 * Going over MAX_WEIGHT costs 3 health, and going under MIN_WEIGHT costs 1 health and 5
	 * energy, both after clamping. Callers such as changeWeight can therefore pass any change.
	 */
	public static void addWeight(int num){
		weight+=num;

		if(weight>MAX_WEIGHT){
			/*
			 * The horse loses health if it is overweight
			*/
			weight=MAX_WEIGHT;
			addHealth(-3);
		}else if(weight<MIN_WEIGHT){
			/*
			 * If the horse is under weight
			*/
			weight=MIN_WEIGHT;
			addHealth(-1);
			addEnergy(-5);
		}
	}
	/**
	 * Pushing stress past 100 clamps it and charges trust, health and energy on every such call.
	 */
	public static void addStress(int num){
		stress+=num;
		if(stress<0)stress=0;
		if(stress>100){
			stress=100;
			addTrust(-4);
			addHealth(-1);
			addEnergy(-8);
		}
	}
	/**
	 * Health and energy can call each other, but the chain always ends. Reaching 100 health adds
	 * energy only while energy is under 100, and addEnergy adds health only while health is under
	 * 100, which is no longer true at that point.
	 */
	public static void addHealth(int num){
		health+=num;
		// Reaching 0 starts ghost mode and posts the low-health popup. The recovery check below
		// needs 50, so ghost mode stays on here.
		if(health<=0){
			health=0;
			addEnergy(-10);
			addTrust(-1);
			GHOST_MODE=true;
			loadMessage(false,DEAD_HORSE);
		}else if(health>=100){
			health=100;
			if(energy<100)addEnergy(1);
		}
		if(GHOST_MODE){
			if(health>=50)GHOST_MODE=false;
		}
	}
	/**
	 * Reaching 100 energy also restores 1 health, but only when weight, food, cleanliness and
	 * water are all in good ranges.
	 */
	public static void addEnergy(int num){
		energy+=num;
		if(energy<=0)energy=0;
		else if(energy>=100){
			energy=100;
			if(health<100 && weight>MIN_WEIGHT && weight<MAX_WEIGHT && hunger>20 && horse_hygiene<20 && stable_hygiene<20 && water>10)addHealth(1);
		}
	}
	/**
	 * Example: my level 5 on a level 7 track gives a difference of 2 and ER 40. A race costs 40
	 * energy and adds 20 stress, while a show costs 20 energy and adds 40 stress. An odd ER such
	 * as 25 rounds its half to 13.
	 */
	public static void applyPenalties(boolean RACE,int myLevel, int trackLevel){
		int ER = getEnergyRequired(myLevel,trackLevel);
		if(RACE){
			/*
			 * Racing costs the full energy requirement and half as much stress
			*/
			int EP = ER;
			int SP = Math.round(ER/2.0f);
			addEnergy(-EP);
			addStress(SP);
		}else{
			/*
			 * Showing costs half the energy and the full amount as stress
			*/
			int EP = Math.round(ER/2.0f);
			int SP = ER;
			addEnergy(-EP);
			addStress(SP);
		}
	}
	/**
	 * Returns 100 minus the energy requirement. ER 40 gives 60, and since ER ranges from 5 to 50
	 * the result ranges from 50 to 95.
	 */
	public static int getStressRequired(int myLevel, int trackLevel){
		int ER = getEnergyRequired(myLevel,trackLevel);
		int SR = Math.abs(ER-100);
		if(SR<=0)SR=10;
		return SR;
	}
	/**
	 * Equals 30 + 5 * (trackLevel - myLevel), limited to 5 to 50. A track 4 or more levels above
	 * gives 50, and one 5 or more below gives 5.
	 */
	public static int getEnergyRequired(int myLevel, int trackLevel){
		int diff = trackLevel-myLevel;
		int ER;
		if(diff>=4)ER=50;
		else if(diff==3)ER=45;
		else if(diff==2)ER=40;
		else if(diff==1)ER=35;
		else if(diff==0)ER=30;
		else if(diff==-1)ER=25;
		else if(diff==-2)ER=20;
		else if(diff==-3)ER=15;
		else if(diff==-4)ER=10;
		else ER=5;
		return ER;
	}
	/**
	 * Applies the gains worked out from the current tallies, saves them, and then zeroes both race
	 * tallies so the next level starts a fresh balance.
	 */
	public static void giveRaceAttributes(){
		Statistics.speed+=getSpeedAttributes();
		Statistics.stamina+=getStaminaAttributes();
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"Speed",Integer.toString(Statistics.speed));
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"Stamina",Integer.toString(Statistics.stamina));
		
		//Poof goes the tally
		SpeedTrainingTally=0;
		StaminaTrainingTally=0;
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallyStamina",""+0);
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallySpeed",""+0);
	}
	public static void giveShowAttributes(){
		Statistics.appearance+=getAppearanceAttributes();
		Statistics.obedience+=getObedienceAttributes();
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"Appearance",Integer.toString(Statistics.appearance));
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"Obedience",Integer.toString(Statistics.obedience));
		
		//Poof goes the tally
		AppearanceTrainingTally=0;
		ObedienceTrainingTally=0;
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallyAppearance",""+0);
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallyObedience",""+0);
	}
	/**
	 * The race points for a level are split 4 ways in units of togive/4, which uses integer
	 * division. When one tally is larger, the larger side gets 3 units and the smaller 1, or 4 and
	 * 0 if the smaller tally is zero; equal tallies give 2 each. Example: reaching level 12 gives
	 * 12/4 = 3 per unit, so speed 3 against stamina 1 adds 9 speed and 3 stamina.
	 */
	public static int getStaminaAttributes(){
		int num;
		if(SpeedTrainingTally>StaminaTrainingTally){
			if(StaminaTrainingTally>0)num=1;//1X
			else num = 0;//0X
		}else if(SpeedTrainingTally==StaminaTrainingTally){
			num=2;//even speed & stamina neutral gain
		}else{
			/*
			 * Stamina trained more than Speed
			*/
			if(SpeedTrainingTally>0)num=3;
			else num = 4;
		}
		// addXP_Race raises the level before calling here, so this uses the newly reached level.
		int togive = getAttributesToGive(Statistics.Race_Skill_Level);
		togive = togive/4;
		return (num*togive);
	}
	/**
	 * Mirror of getStaminaAttributes: the side trained more gets the 3 or 4 units.
	 */
	public static int getSpeedAttributes(){
		int num;
		if(SpeedTrainingTally>StaminaTrainingTally){
			if(StaminaTrainingTally>0)num=3;
			else num = 4;
		}else if(SpeedTrainingTally==StaminaTrainingTally){
			num=2;//even speed & stamina neutral gain
		}else{
			/*
			 * Stamina trained more than Speed
			*/
			if(SpeedTrainingTally>0)num=1;//1X
			else num = 0;//0X
		}
		int togive = getAttributesToGive(Statistics.Race_Skill_Level);
		togive = togive/4;
		return (num*togive);
	}
	
	/**
	 * Same 4-unit split as the race pair, using the appearance and obedience tallies and the show
	 * level.
	 */
	public static int getAppearanceAttributes(){
		int num;
		if(AppearanceTrainingTally>ObedienceTrainingTally){
			if(ObedienceTrainingTally>0)num=3;
			else num = 4;
		}else if(AppearanceTrainingTally==ObedienceTrainingTally){
			num=2;//even Appearance & Obedience neutral gain
		}else{
			/*
			 * Obedience trained more than Appearance
			*/
			if(AppearanceTrainingTally>0)num=1;//1X
			else num = 0;//0X
		}
		
		int togive = getAttributesToGive(Statistics.Show_Skill_Level);
		togive = togive/4;
		return (num*togive);
	}
	public static int getObedienceAttributes(){
		int num;
		if(AppearanceTrainingTally>ObedienceTrainingTally){
			if(ObedienceTrainingTally>0)num=1;//1X
			else num = 0;//0X
		}else if(AppearanceTrainingTally==ObedienceTrainingTally){
			num=2;//even Appearance & Obedience neutral gain
		}else{
			/*
			 * Obedience trained more than Appearance
			*/
			if(AppearanceTrainingTally>0)num=3;
			else num = 4;
		}
		int togive = getAttributesToGive(Statistics.Show_Skill_Level);
		togive = togive/4;
		return (num*togive);
	}
	/**
	 * Returns half of 1 plus the points granted for levels 1 to level. Example for level 3: (1 + 2
	 * + 4 + 4) / 2 = 5.
	 */
	public static int getAttributeNormal(int level){
		int num = 1;
		for(int x=0;x<level;x++){
			num+=getAttributesToGive(x+1);
		}
		return num/2;
	}
	/**
	 * Level 1 gives 2, levels 2 to 4 give 4, and each band of 5 after that adds 4 more, up to 48
	 * for levels 55 to 59. Levels of 0 or below fall into the level < 5 branch and also get 4.
	 */
	public static int getAttributesToGive(int level){
		// Attribute points handed out on reaching a level; levels 60 and above fall back to 4
		int amount = 4;
		
		if(level==1)amount=2;
		else if(level<5)amount=4;
		else if(level<10)amount=8;
		else if(level<15)amount=12;
		else if(level<20)amount=16;
		else if(level<25)amount=20;
		else if(level<30)amount=24;
		else if(level<35)amount=28;
		else if(level<40)amount=32;
		else if(level<45)amount=36;
		else if(level<50)amount=40;
		else if(level<55)amount=44;
		else if(level<60)amount=48;
		
		return amount;
	}
	/**
	 * Progress toward the next level as a rounded percentage. Example: 45 XP at level 3, whose cap
	 * is 90, gives 50.
	 */
	public static int getRaceSkillXPPercent(){
		return Math.round(((float)Race_Skill_XP/(float)getXPCap(Race_Skill_Level))*100);
	}
	public static int getShowSkillXPPercent(){
		return Math.round(((float)Show_Skill_XP/(float)getXPCap(Show_Skill_Level))*100);
	}
	/**
	 * Examples: level 5 needs 150, level 15 needs 750, level 59 needs 11,800, and level 60 needs
	 * 59,999,940, which keeps the top level effectively full.
	 */
	public static int getXPCap(int level){
		int maxXP = 100;
		
		if(level<10)maxXP = level*30;
		else if(level<20)maxXP = level*50;
		else if(level<30)maxXP = level*70;
		else if(level<40)maxXP = level*90;
		else if(level<50)maxXP = level*110;
		else if(level<59)maxXP = level*130;
		else if(level==59)maxXP = level*200;
		else if(level>=60)maxXP = level*999999;
		return maxXP;
	}
	/**
	 * The number of training sessions meant to fill one level. endTraining divides the XP cap by
	 * this count. Levels above 60 or below 1 get 1.
	 */
	public static int trainingSessionAmount(int level){
		int amount= 1;
		if(level == 1)amount = 2;
		else if(level == 2)amount = 2;
		else if(level == 3)amount = 3;
		else if(level == 4)amount = 3;
		else if(level < 10)amount = 4;
		else if(level < 15)amount = 5;
		else if(level < 20)amount = 6;
		else if(level < 25)amount = 7;
		else if(level < 30)amount = 8;
		else if(level < 35)amount = 9;
		else if(level < 40)amount = 10;
		else if(level < 45)amount = 11;
		else if(level < 50)amount = 12;
		else if(level < 55)amount = 13;
		else if(level < 59)amount = 14;
		else if(level == 59)amount = 15;
		else if(level == 60)amount = 20;
		
		return amount;
	}
	/**
	 * Training length in minutes. Example: level 20 gives 4 minutes, or 2 once the player has 1000
	 * trainings. The reductions never bring the length below 1.
	 */
	public static int trainingLength(int level){
		
		int amount=1;
		if(level<10)amount=1;
		else if(level<15)amount=2;
		else if(level<20)amount=3;
		else if(level<25)amount=4;
		else if(level<30)amount=5;
		else if(level<35)amount=6;
		else if(level<40)amount=7;
		else if(level<45)amount=8;
		else if(level<50)amount=9;
		else if(level<55)amount=10;
		else if(level<59)amount=11;
		else if(level==59)amount=12;
		else if(level==60)amount=15;
		
		// Shorter sessions for players who have trained a lot
		if(amount>1 && Statistics.timesTrained>=500)amount--;
		if(amount>1 && Statistics.timesTrained>=1000)amount--;
		return amount;
	}
	public static void startTraining(int level, int type, int difficulty){
		// Initiate the training countdown
		trainingEnds = System.currentTimeMillis()+(trainingLength(level)*(60000));
		trainingType = type;
		trainingDifficulty = difficulty;
		mainControl.DB.saveHorseData(Horse_ID,"TrainingEnds",Long.toString(trainingEnds));
		mainControl.DB.saveHorseData(Horse_ID,"TrainingType",Integer.toString(trainingType));
		mainControl.DB.saveHorseData(Horse_ID,"TrainingDifficulty",Integer.toString(trainingDifficulty));
		Map.setZone(0);
		mainCanvas.triggerTravel();
		mainControl.setCurrentMode(mainControl.STALLS);
		// The training counter rises at start, so trainingLength reductions apply from the next
		// session.
		Statistics.timesTrained++;
		mainControl.DB.saveAchievementData("TRAINING", ""+timesTrained);
	}
	public static int getHighestLevel(){
		return (Race_Skill_Level>=Show_Skill_Level ? Race_Skill_Level : Show_Skill_Level);
	}
	public static void endTraining(){
		int level;
		int xpPercent;
		boolean Race;
		
		// Any type other than speed or stamina is handled as show training.
		if(trainingType==Training.SPEED_TRAINING || trainingType==Training.STAMINA_TRAINING){
			level=Race_Skill_Level;
			xpPercent=getRaceSkillXPPercent();
			Race=true;
		}else{
			level=Show_Skill_Level;
			xpPercent=getShowSkillXPPercent();
			Race=false;
		}
		double Bonus = 1;
		if(trainingType==Training.SPEED_TRAINING)Bonus+=internalData.getBreedBonusSpeed(Breed_ID);
		else if(trainingType==Training.STAMINA_TRAINING)Bonus+=internalData.getBreedBonusStamina(Breed_ID);
		else if(trainingType==Training.APPEARANCE_TRAINING)Bonus+=internalData.getBreedBonusAppearance(Breed_ID);
		else if(trainingType==Training.OBEDIENCE_TRAINING)Bonus+=internalData.getBreedBonusObedience(Breed_ID);
		
		// Work out the experience to be gained according to difficulty & level
		int experience1= 0;
		int experience2= 0;
		int experience3= 0;
		// Example: level 5 has a cap of 150 and 4 sessions, so 150/4 = 37 after integer division.
		// With a breed bonus of 0.2 that becomes 44 for easy, then 77 for normal and 121 for hard.
		experience1=(int)((getXPCap(level)/trainingSessionAmount(level))*Bonus);
		experience2=(int)(experience1*1.75);
		experience3=(int)(experience1*2.75);
		
		// Ten or more horses that reached LEVEL_CAP in the matching discipline add 50%, rounded,
		// so 44 becomes 66.
		if(totalRaceHorses>=10 && (trainingType==Training.SPEED_TRAINING || trainingType==Training.STAMINA_TRAINING)){
			// Bonus for racing more horses
			experience1=(int)(experience1+Math.round(experience1*0.5));
			experience2=(int)(experience2+Math.round(experience2*0.5));
			experience3=(int)(experience3+Math.round(experience3*0.5));
		}
		if(totalShowHorses>=10 && (trainingType==Training.APPEARANCE_TRAINING || trainingType==Training.OBEDIENCE_TRAINING)){
			// Bonus for showing more horses
			experience1=(int)(experience1+Math.round(experience1*0.5));
			experience2=(int)(experience2+Math.round(experience2*0.5));
			experience3=(int)(experience3+Math.round(experience3*0.5));
		}
		
		// The costs scale with 100 minus the XP percent measured before this session's experience,
		// so a nearly full level costs little. Example: 40% progress on hard speed training adds
		// 30 stress and removes 60 energy. Race types weigh energy more, and show types weigh
		// stress more.
		double eChange=0,sChange=0;
		//Update the training tally counters and affect the horse emotion settings
		if(trainingType==Training.SPEED_TRAINING){
			//speed
			if(trainingDifficulty==Training.EASY){
				SpeedTrainingTally++;
				sChange=0.2;
				eChange=0.5;
			}else if(trainingDifficulty==Training.NORMAL){
				SpeedTrainingTally++;
				sChange=0.3;
				eChange=0.75;
				// Normal and hard sessions also use 10 water, and hard sessions remove 10 fullness
				// through eat(-10).
				water-=10;
				if(water<0)water=0;
			}else if(trainingDifficulty==Training.HARD){
				SpeedTrainingTally++;
				sChange=0.5;
				eChange=1.0;
				water-=10;
				if(water<0)water=0;
				eat(-10);
			}
			mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallySpeed", ""+SpeedTrainingTally);
			addStress((int)Math.round((100-xpPercent)*sChange));
			addEnergy((int)Math.round(-eChange*(100-xpPercent)));
		}else if(trainingType==Training.STAMINA_TRAINING){
			//stamina
			if(trainingDifficulty==Training.EASY){
				StaminaTrainingTally++;
				sChange=0.2;
				eChange=0.5;
			}else if(trainingDifficulty==Training.NORMAL){
				StaminaTrainingTally++;
				sChange=0.3;
				eChange=0.75;
				water-=10;
				if(water<0)water=0;
			}else if(trainingDifficulty==Training.HARD){
				StaminaTrainingTally++;
				sChange=0.5;
				eChange=1.0;
				water-=10;
				if(water<0)water=0;
				eat(-10);
			}
			mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallyStamina", ""+StaminaTrainingTally);
			addStress((int)Math.round((100-xpPercent)*sChange));
			addEnergy((int)Math.round(-eChange*(100-xpPercent)));
		}else if(trainingType==Training.APPEARANCE_TRAINING){
			//appearance
			if(trainingDifficulty==Training.EASY){
				AppearanceTrainingTally++;
				sChange=0.5;
				eChange=0.2;
			}else if(trainingDifficulty==Training.NORMAL){
				AppearanceTrainingTally++;
				sChange=0.75;
				eChange=0.3;
				water-=10;
				if(water<0)water=0;
			}else if(trainingDifficulty==Training.HARD){
				AppearanceTrainingTally++;
				sChange=1.0;
				eChange=0.5;
				water-=10;
				if(water<0)water=0;
				eat(-10);
			}
			mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallyAppearance", ""+AppearanceTrainingTally);
			addStress((int)Math.round((100-xpPercent)*sChange));
			addEnergy((int)Math.round(-eChange*(100-xpPercent)));
		}else if(trainingType==Training.OBEDIENCE_TRAINING){
			//obedience
			if(trainingDifficulty==Training.EASY){
				ObedienceTrainingTally++;
				sChange=0.5;
				eChange=0.2;
			}else if(trainingDifficulty==Training.NORMAL){
				ObedienceTrainingTally++;
				sChange=0.75;
				eChange=0.3;
				water-=10;
				if(water<0)water=0;
			}else if(trainingDifficulty==Training.HARD){
				ObedienceTrainingTally++;
				sChange=1.0;
				eChange=0.5;
				water-=10;
				if(water<0)water=0;
				eat(-10);
			}
			mainControl.DB.saveHorseData(Statistics.Horse_ID,"TallyObedience", ""+ObedienceTrainingTally);
			addStress((int)Math.round((100-xpPercent)*sChange));
			addEnergy((int)Math.round(-eChange*(100-xpPercent)));
		}
		// Training makes the horse dirty
		horse_hygiene+=rand.nextInt(20);
		if(horse_hygiene>100)horse_hygiene=100;
		
		String REPORT="";
		// Scratch array refilled for each report section. Greetings use slots 0 to 5 and every
		// other section uses slots 0 to 3.
		String[] items = new String[20];
		// Pronouns are picked once from genderMale and reused throughout the report.
		String heshe,hisher,HeShe,himher;
		
		if(genderMale){
			heshe="he";
			hisher="his";
			HeShe="He";
			himher="him";
		}else{
			heshe="she";
			hisher="her";
			HeShe="She";
			himher="her";
		}
		
		// Greetings
		items[0]="Hello!\n\n";
		items[1]="Hello there!\n\n";
		items[2]="Hello again!\n\n";
		items[3]="Hey!\n\n";
		items[4]="Hey we're back!\n\n";
		items[5]="Hi we're back!\n\n";
		REPORT+=items[rand.nextInt(6)];
		
		// XP earnt
		if(trainingDifficulty==Training.EASY){
			if(Race){
				//Race Horse trainer
				if(Race_Skill_XP+experience1>=getXPCap(level))REPORT+="Congratulations! "+horseName+" has become a Level "+(level+1)+" Race Horse and has earnt "+(experience1)+" Experience today. ";
				else REPORT+=horseName+" has earnt "+(experience1)+" Experience today. ";
			}else{
				//Show Horse Trainer
				if(Show_Skill_XP+experience1>=getXPCap(level))REPORT+="Congratulations! "+horseName+" has become a Level "+(level+1)+" Show Horse and has earnt "+(experience1)+" Experience today. ";
				else REPORT+=horseName+" has earnt "+(experience1)+" Experience today. ";
			}
		}else if(trainingDifficulty==Training.NORMAL){
			if(Race){
				//Race Horse trainer
				if(Race_Skill_XP+experience2>=getXPCap(level))REPORT+="Congratulations! "+horseName+" has become a Level "+(level+1)+" Race Horse and has earnt "+(experience2)+" Experience today. ";
				else REPORT+=horseName+" has earnt "+(experience2)+" Experience today. ";
			}else{
				//Show Horse Trainer
				if(Show_Skill_XP+experience2>=getXPCap(level))REPORT+="Congratulations! "+horseName+" has become a Level "+(level+1)+" Show Horse and has earnt "+(experience2)+" Experience today. ";
				else REPORT+=horseName+" has earnt "+(experience2)+" Experience today. ";
			}
		}else if(trainingDifficulty==Training.HARD){
			if(Race){
				//Race Horse trainer
				if(Race_Skill_XP+experience3>=getXPCap(level))REPORT+="Congratulations! "+horseName+" has become a Level "+(level+1)+" Race Horse and has earnt "+(experience3)+" Experience today. ";
				else REPORT+=horseName+" has earnt "+(experience3)+" Experience today. ";
			}else{
				//Show Horse Trainer
				if(Show_Skill_XP+experience3>=getXPCap(level))REPORT+="Congratulations! "+horseName+" has become a Level "+(level+1)+" Show Horse and has earnt "+(experience3)+" Experience today. ";
				else REPORT+=horseName+" has earnt "+(experience3)+" Experience today. ";
			}
		}
		
		// Take Vet
		if(health<75){
			items[0]="I would consider taking "+horseName+" to your Vet as "+heshe+" seems a little unhealthy. ";
			items[1]="I would get "+horseName+" checked out with your Vet as "+heshe+" seems a little below par. ";
			items[2]="I'd recommend taking "+horseName+" to your Vet as "+heshe+" seems in ill health. ";
			items[3]="Before training again I'd take "+horseName+" to your Vet as "+heshe+" seems to be showing poor health. ";
			REPORT+=items[rand.nextInt(4)];
		}else{
			// positive reinforcement
			items[0]=horseName+" is looking in great shape. ";
			items[1]="You're doing a great job as "+heshe+" is in great condition. ";
			items[2]=horseName+" appears to be in great health. ";
			items[3]="I must say, "+horseName+" looks really healthy. ";
			REPORT+=items[rand.nextInt(4)];
		}
		
		// Take Clean
		if(horse_hygiene>30){
			items[0]="Someone could do with a clean. ";
			items[1]="After all that training I'd say "+heshe+" needs a good clean. ";
			items[2]="Someone will be getting a good grooming later I hope. ";
			items[3]="I'd say "+heshe+" could do with a wash. ";
			REPORT+=items[rand.nextInt(4)];
		}else{
			items[0]="I must say "+hisher+" coat looks stunning. ";
			items[1]="What a fabulous coat "+heshe+" has. ";
			items[2]="I will certainly compliment "+hisher+" hygiene, very clean indeed. ";
			items[3]="Even after all that running in the mud "+hisher+" hygiene is fantastic. ";
			REPORT+=items[rand.nextInt(4)];
		}
		
		// Take Food
		if(hunger<30){
			items[0]=HeShe+" would need something to eat before training again. ";
			items[1]=HeShe+" looks very hungry after all that training. ";
			items[2]=HeShe+" should probably eat before training again. ";
			items[3]="I'd say someone's hungry. ";
			REPORT+=items[rand.nextInt(4)];
		}
		
		// Weight
		if(weight<1000){
			items[0]="I think "+heshe+" looks a little under-weight. ";
			items[1]="If you tap "+hisher+" food bucket it'll encourage "+himher+" to eat. "+HeShe+" could do with gaining some weight. ";
			items[2]="You might want to try and get "+himher+" to eat more, "+heshe+"'s a little under-weight. ";
			items[3]="I think "+hisher+" weight is a little low. ";
			REPORT+=items[rand.nextInt(4)];
		}
		if(weight>3900){
			items[0]="I think "+heshe+" looks a little over-weight. ";
			items[1]="You might want to hold back from feeding "+himher+" too much. ";
			items[2]="You want to get "+himher+" training more so "+heshe+" can lose some weight. ";
			items[3]="I think "+hisher+" weight is a little high. ";
			REPORT+=items[rand.nextInt(4)];
		}
		
		// Trust
		if(trust>700){
			//Good trust
			items[0]="It is so nice to see how much "+heshe+" loves and trusts you. ";
			items[1]=HeShe+" was very excited to be home, "+heshe+" must be very happy. ";
			items[2]="It makes training so much easier when you have a happy and well looked after horse. ";
			items[3]=horseName+" has a lot of trust in you. ";
			REPORT+=items[rand.nextInt(4)];
		}else{
			//Poor Trust
			items[0]="I found "+himher+" to be a little nervous with me. ";
			items[1]=HeShe+" seems a little anxious around people still. ";
			items[2]="You should try feeding "+himher+" "+hisher+" favorite food to earn trust. ";
			items[3]="It would stress "+himher+" out so much less if you work on earning "+hisher+" trust. ";
			REPORT+=items[rand.nextInt(4)];
		}
		// Energy
		if(energy<20){
			//low energy
			items[0]="You might want to let "+himher+" rest and regain some energy. ";
			items[1]=HeShe+" has worked very hard and needs to rest now. ";
			items[2]="I think "+horseName+" is tired now after all that training. ";
			items[3]=HeShe+" needs more energy before training again. ";
			REPORT+=items[rand.nextInt(4)];
		}else{
			//High energy
			items[0]="Having so much energy "+heshe+" worked very hard today. ";
			items[1]=HeShe+" is very lively, a lot of energy! ";
			items[2]=HeShe+" could probably do that all over again! "+HeShe+" has so much energy. ";
			items[3]="It is so nice seeing "+himher+" so energetic. ";
			REPORT+=items[rand.nextInt(4)];
		}
		// Stress
		if(stress>70){
			//high stress
			items[0]="You definitely want to let "+himher+" rest and calm down a little. ";
			items[1]="I put a lot of pressure on "+himher+" today and needs calm for a bit. ";
			items[2]="I think "+horseName+" is a little stressed after all that training. ";
			items[3]=HeShe+" is far too stressed to go training again right now. ";
			REPORT+=items[rand.nextInt(4)];
		}
		
		// Attribute related
		if(Race){
			if(SpeedTrainingTally<StaminaTrainingTally && SpeedTrainingTally==0 && Statistics.speed<=Statistics.stamina)REPORT+="I'd recommend working on "+hisher+" Speed so that "+hisher+" attributes remain fairly balanced. ";
			else if(StaminaTrainingTally<SpeedTrainingTally && StaminaTrainingTally==0 && Statistics.stamina<=Statistics.speed)REPORT+="I'd recommend working on "+hisher+" Stamina so that "+hisher+" attributes remain fairly balanced. ";
		}else{
			if(AppearanceTrainingTally<ObedienceTrainingTally && AppearanceTrainingTally==0 && Statistics.appearance<=Statistics.obedience)REPORT+="I'd recommend working on "+hisher+" Appearance so that "+hisher+" attributes remain fairly balanced. ";
			else if(ObedienceTrainingTally<AppearanceTrainingTally && ObedienceTrainingTally==0 && Statistics.obedience<=Statistics.appearance)REPORT+="I'd recommend working on "+hisher+" Obedience so that "+hisher+" attributes remain fairly balanced. ";
		}
		
		// Satisfaction
		items[0]="Overall "+horseName+" did great today. ";
		items[1]="Overall "+horseName+" is doing very well. ";
		items[2]="Overall it has been a pleasure working with "+horseName+" today. ";
		items[3]="Overall "+horseName+" is making fantastic progress. ";
		REPORT+=items[rand.nextInt(4)];
		
		//Which trainer should we see?
		String trainername ="";
		// The trainer name depends on the discipline and on the level from before this session, in
		// bands of 5 up to 40, then 40 to 49, then 50 and above.
		if(Race){
			//Race Horse trainer
			if(level<5){
				//Mr Barton
				trainername = "Mr Barton";
			}else if(level<10){
				//Mr Sevem
				trainername = "Mr Sevem";
			}else if(level<15){
				//Mrs Landing
				trainername = "Mrs Landing";
			}else if(level<20){
				//Mr Pickle
				trainername = "Mr Pickle";
			}else if(level<25){
				//Mr Ash
				trainername = "Mr Ash";
			}else if(level<30){
				//Mr Harod
				trainername = "Mr Harod";
			}else if(level<35){
				//Mr Tile
				trainername = "Mr Tile";
			}else if(level<40){
				//Mrs Berry
				trainername = "Mrs Berry";
			}else if(level<50){
				//Mr Castleford
				trainername = "Mr Castleford";
			}else{
				//Mr Blackfoot
				trainername = "Mr Blackfoot";
			}
			
		}else{
			//Show Horse trainer
			if(level<5){
				//Mrs Fox
				trainername = "Mrs Fox";
			}else if(level<10){
				//Miss Shoefair
				trainername = "Miss Shoefair";
			}else if(level<15){
				//Mrs Fandy
				trainername = "Mrs Fandy";
			}else if(level<20){
				//Miss Litt
				trainername = "Miss Litt";
			}else if(level<25){
				//Mrs Fairo
				trainername = "Mrs Fairo";
			}else if(level<30){
				//Mrs Shovel
				trainername = "Mrs Shovel";
			}else if(level<35){
				//Mrs Caren
				trainername = "Mrs Caren";
			}else if(level<40){
				//Mrs Kayle
				trainername = "Mrs Kayle";
			}else if(level<50){
				//Mrs Maybury
				trainername = "Mrs Maybury";
			}else{
				//Mrs Whitefoot
				trainername = "Mrs Whitefoot";
			}
		}
		
		//Show the trainer's report
		Stable.TRAINER_REPORT = REPORT+"\n\n "+trainername;
		Stable.showTrainerReport=true;
		
		// Now distribute experience
		if(trainingDifficulty==Training.EASY){
			if(Race)addXP_Race(experience1);
			else addXP_Show(experience1);
		}else if(trainingDifficulty==Training.NORMAL){
			if(Race)addXP_Race(experience2);
			else addXP_Show(experience2);
		}else if(trainingDifficulty==Training.HARD){
			if(Race)addXP_Race(experience3);
			else addXP_Show(experience3);
		}
		
		// Training state is cleared in memory and in the database so loadData treats the horse as
		// not training.
		trainingType = 0;
		trainingEnds = 0;
		trainingDifficulty=0;
		mainControl.DB.saveHorseData(Horse_ID,"TrainingEnds",Long.toString(trainingEnds));
		mainControl.DB.saveHorseData(Horse_ID,"TrainingType",Integer.toString(trainingType));
		mainControl.DB.saveHorseData(Horse_ID,"TrainingDifficulty",Integer.toString(trainingDifficulty));
		mainControl.setCurrentMode(mainControl.STABLE);
	}
	/**
	 * Adds experience and rolls any excess into the following levels. Example: level 3 with cap 90
	 * holding 80 XP gains 50, which makes 130, so the horse reaches level 4 carrying 40. The next
	 * pass adds the 40 against a cap of 120 and stops. Each level gained grants attributes,
	 * refreshes unlockables and sets the level-up flags.
	 */
	public static void addXP_Race(int amount){
		boolean done=false;
		while(!done){
			Race_Skill_XP+=amount;
			int cap = getXPCap(Race_Skill_Level);
			if(Race_Skill_XP>=cap){
				//level up - change level
				//add extra onto new level
				
				/*
				 * The XP over the cap rolls over into the new level.
				*/
				if(Race_Skill_Level>=LEVEL_CAP)Race_Skill_XP=0;
				else{
					Race_Skill_Level++;
					amount=Race_Skill_XP-cap;
					Race_Skill_XP=0;
					giveRaceAttributes();
					internalData.loadUnlockables();
					Stable.levelUpRacehorse=true;
					Stable.levelUp=true;
					// The lifetime count of race horses at the top level goes up once, when this
					// horse reaches LEVEL_CAP.
					if(Race_Skill_Level==LEVEL_CAP){
						totalRaceHorses++;
						mainControl.DB.saveAchievementData("RACEHORSES", ""+totalRaceHorses);
					}
					if(amount==0)done=true;
				}
			}else{
				//safeguard against any negative
				if(Race_Skill_XP<0)Race_Skill_XP=0;
				done=true;
			}
		}
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"RaceLevel",Integer.toString(Race_Skill_Level));
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"RaceXP",Integer.toString(Race_Skill_XP));
	}
	/**
	 * Same roll-over loop as addXP_Race, for show levels. It clears levelUpRacehorse so Stable
	 * knows which discipline levelled.
	 */
	public static void addXP_Show(int amount){
		boolean done=false;
		while(!done){
			Show_Skill_XP+=amount;
			int cap = getXPCap(Show_Skill_Level);
			if(Show_Skill_XP>=cap){
				//level up - change level
				//add extra onto new level
				if(Show_Skill_Level>=LEVEL_CAP)Show_Skill_XP=0;
				else{
					Show_Skill_Level++;
					amount=Show_Skill_XP-cap;
					Show_Skill_XP=0;
					giveShowAttributes();
					internalData.loadUnlockables();
					Stable.levelUpRacehorse=false;
					Stable.levelUp=true;
					if(Show_Skill_Level==LEVEL_CAP){
						totalShowHorses++;
						mainControl.DB.saveAchievementData("SHOWHORSES", ""+totalShowHorses);
					}
					if(amount==0)done=true;
				}
			}else{
				//safeguard against any negative
				if(Show_Skill_XP<0)Show_Skill_XP=0;
				done=true;
			}
		}
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"ShowLevel",Integer.toString(Show_Skill_Level));
		mainControl.DB.saveHorseData(Statistics.Horse_ID,"ShowXP",Integer.toString(Show_Skill_XP));
	}
	public static void saveDatabase(){
		// Skipped while the stall list is showing.
		if(mainControl.getCurrentMode()!=mainControl.STALLS){
		Saving=true;
		Thread thread = new Thread(){
			public void run(){
				try{
					mainControl.log("Saving...");
					// The save timer is cleared before writing.
					TimerThread.clearSaveTimer();
					// Besides the inventory, only the stats that change over time are written
					// here. Levels, tallies, names and worn items are saved at the moment they
					// change.
					mainControl.DB.saveInventory(Statistics.Horse_ID);
					
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Water",Integer.toString(Statistics.water));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Hunger",Integer.toString(Statistics.hunger));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Weight",Integer.toString(Statistics.weight));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Horsehygiene",Integer.toString(Statistics.horse_hygiene));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Stablehygiene",Integer.toString(Statistics.stable_hygiene));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Stress",Integer.toString(Statistics.stress));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Health",Integer.toString(Statistics.health));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Ghostmode",Boolean.toString(Statistics.GHOST_MODE));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Energy",Integer.toString(Statistics.energy));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Digestive",Integer.toString(Statistics.digestive));
					mainControl.DB.saveHorseData(Statistics.Horse_ID,"Trust",Integer.toString(Statistics.trust));

					Saving=false;
					mainControl.log("Save Successful.");
				}catch(Exception e){
					Saving=false;
					mainControl.log("Save Error: "+e);
				}
			}
		};
		thread.start();
		}
	}
	/**
	 * mainCanvas reads the centering flag and popupMessage to show the popup, and clearMessage
	 * resets both.
	 */
	public static void loadMessage(boolean center,String msg){
		mainCanvas.CenterPopup=center;
		popupMessage=msg;
	}
	public static void clearMessage(){
		mainCanvas.CenterPopup=false;
		popupMessage="";
	}
}

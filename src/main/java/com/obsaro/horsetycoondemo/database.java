/*
 * Keeps a horse-care game's saved state in a local SQLite database with five tables: per-horse
 * attributes, per-horse inventory and food bucket, named user settings, won prizes, and named
 * achievement statistics. Every column is TEXT, so values are written as text and parsed back to
 * int, long or boolean when loaded. The load methods return nothing; they push parsed values
 * straight into static state on Statistics, mainControl, Inventory, Stalls and Achievements, and
 * the save methods read from those same classes or from their arguments. Each public operation is
 * synchronized on this helper and opens and closes its own database handle. newHorse chains into
 * setupInventory, and loadUserData chains into loadAchievementData, so those pairs always run in
 * that order.
 */
package com.obsaro.horsetycoondemo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * Horse Tycoon Local Data Storage
 */
public class database extends SQLiteOpenHelper {
	
	//Database
	static final String DATABASE_NAME = "HorseTycoonDemo.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * drops every table, so all saved horses, settings, prizes and statistics are lost.
	 */
	static final int DATABASE_VERSION = 5;
	/**
	 * Table names are concatenated unquoted into the SQL strings below, so each must stay a plain
	 * identifier.
	 */
	static final String HORSES_TABLE = "HORSES";
	static final String INVENTORY_TABLE = "INVENTORY";
	static final String USERDATA_TABLE = "USERDATA";
	static final String STATISTICS_TABLE = "STATISTICS";
	static final String PRIZE_TABLE = "PRIZES";
	
	/**
	 * Set to true by onCreate whenever the tables are built from scratch, which includes the
	 * rebuild done by onUpgrade; nothing in this class sets it back to false.
	 */
	static boolean CreatingNew=false;
	
	// Horse Setup and Main Table
	static final String HORSES_ID = "HorseID";
	/**
	 * Same literal as USERDATA_NAME and STATISTICS_NAME, but each lives in a different table, so
	 * the names never collide.
	 */
	static final String HORSES_NAME = "Name";
	//gender male/true FEMALE=false
	static final String HORSES_GENDERMALE = "Gendermale";
	/**
	 * Like every horse column this is stored as TEXT; newHorse writes the Statistics value as a
	 * quoted literal and getHorseData returns it as a string.
	 */
	static final String HORSES_BIRTHDATE = "Birthdate";
	//milliseconds since January 1, 1970 when the horse was saved
	static final String HORSES_LASTTIME = "LastTime";
	
	//Horse Status
	static final String HORSES_HEALTH = "Health";
	/**
	 * Status columns start from the current Statistics fields in newHorse and are later changed
	 * one at a time through saveHorseData.
	 */
	static final String HORSES_ENERGY = "Energy";
	static final String HORSES_HUNGER = "Hunger";
	static final String HORSES_STRESS = "Stress";
	static final String HORSES_WATER = "Water";
	static final String HORSES_WEIGHT = "Weight";
	static final String HORSES_TRUST = "Trust";
	
	//Hygiene
	static final String HORSES_HORSEHYGIENE = "Horsehygiene";
	static final String HORSES_STABLEHYGIENE = "Stablehygiene";
	
	//Stats
	static final String HORSES_STAMINA = "Stamina";
	static final String HORSES_SPEED = "Speed";
	static final String HORSES_APPEARANCE = "Appearance";
	static final String HORSES_OBEDIENCE = "Obedience";
	
	//Morphology
	static final String HORSES_DIGESTIVE = "Digestive";
		
	//Skills
	static final String HORSES_RACELEVEL = "RaceLevel";
	/**
	 * Level and XP columns are separate so each can be updated on its own through saveHorseData.
	 */
	static final String HORSES_RACEXP = "RaceXP";
	static final String HORSES_SHOWLEVEL = "ShowLevel";
	static final String HORSES_SHOWXP = "ShowXP";
	
	//Breeding Parameters
	static final String HORSES_BREEDID = "BreedID";
	
	//Visual Data
	static final String HORSES_HAIRID  = "HairID";
	/**
	 * Appearance part IDs are copied from Statistics when the horse row is created.
	 */
	static final String HORSES_TAILID  = "TailID";
	static final String HORSES_HEADID  = "HeadID";
	static final String HORSES_BACKID  = "BackID";
	static final String HORSES_LEGSID  = "LegsID";

	//Ghost Mode
	static final String HORSES_GHOSTMODE = "Ghostmode";
	
	//Likes and Dislikes
	static final String HORSES_LIKES = "Likes";
	static final String HORSES_DISLIKES = "Dislikes";
	
	//Training
	static final String HORSES_TALLYSTAMINA = "TallyStamina";
	/**
	 * The four tally columns and the three training columns below all start as "0" in newHorse.
	 */
	static final String HORSES_TALLYSPEED = "TallySpeed";
	static final String HORSES_TALLYAPPEARANCE = "TallyAppearance";
	static final String HORSES_TALLYOBEDIENCE = "TallyObedience";
	
	//Horse is in training and will be ready at a certain time
	static final String HORSES_TRAININGENDS = "TrainingEnds";
	//This stores the skill being trained
	static final String HORSES_TRAININGTYPE = "TrainingType";
	//This stores the difficulty of the training
	static final String HORSES_TRAININGDIFFICULTY = "TrainingDifficulty";
	
	
	//Inventory
	static final String INV_HORSEID = "HorseID";
	/**
	 * loadInventory reads this table by column position, not by name, so the column order in
	 * onCreate (not the order of these declarations) fixes where each value is found.
	 */
	static final String INV_SLOT_ID_0 = "SlotID0";
	static final String INV_SLOT_ID_1 = "SlotID1";
	static final String INV_SLOT_ID_2 = "SlotID2";
	static final String INV_SLOT_ID_3 = "SlotID3";
	static final String INV_SLOT_ID_4 = "SlotID4";
	static final String INV_SLOT_ID_5 = "SlotID5";
	static final String INV_SLOT_ID_6 = "SlotID6";
	static final String INV_SLOT_ID_7 = "SlotID7";
	static final String INV_SLOT_ID_8 = "SlotID8";
	static final String INV_SLOT_INDEX_0 = "SlotIndex0";
	static final String INV_SLOT_INDEX_1 = "SlotIndex1";
	static final String INV_SLOT_INDEX_2 = "SlotIndex2";
	static final String INV_SLOT_INDEX_3 = "SlotIndex3";
	static final String INV_SLOT_INDEX_4 = "SlotIndex4";
	static final String INV_SLOT_INDEX_5 = "SlotIndex5";
	static final String INV_SLOT_INDEX_6 = "SlotIndex6";
	static final String INV_SLOT_INDEX_7 = "SlotIndex7";
	static final String INV_SLOT_INDEX_8 = "SlotIndex8";
	static final String INV_SLOT_AMOUNT_0 = "SlotAmount0";
	static final String INV_SLOT_AMOUNT_1 = "SlotAmount1";
	static final String INV_SLOT_AMOUNT_2 = "SlotAmount2";
	static final String INV_SLOT_AMOUNT_3 = "SlotAmount3";
	static final String INV_SLOT_AMOUNT_4 = "SlotAmount4";
	static final String INV_SLOT_AMOUNT_5 = "SlotAmount5";
	static final String INV_SLOT_AMOUNT_6 = "SlotAmount6";
	static final String INV_SLOT_AMOUNT_7 = "SlotAmount7";
	static final String INV_SLOT_AMOUNT_8 = "SlotAmount8";
	/**
	 * Bucket columns are numbered 1 to 5 while slots run 0 to 8; bucket column n maps to
	 * Bucket[n-1] in the load and save methods.
	 */
	static final String INV_BUCKET_INDEX_1 = "BucketIndex1";
	static final String INV_BUCKET_AMOUNT_1 = "BucketAmount1";
	static final String INV_BUCKET_INDEX_2 = "BucketIndex2";
	static final String INV_BUCKET_AMOUNT_2 = "BucketAmount2";
	static final String INV_BUCKET_INDEX_3 = "BucketIndex3";
	static final String INV_BUCKET_AMOUNT_3 = "BucketAmount3";
	static final String INV_BUCKET_INDEX_4 = "BucketIndex4";
	static final String INV_BUCKET_AMOUNT_4 = "BucketAmount4";
	static final String INV_BUCKET_INDEX_5 = "BucketIndex5";
	static final String INV_BUCKET_AMOUNT_5 = "BucketAmount5";
	
	//Settings and Global Data
	//This will be a setting name like "DOLLARS", "CENTS", "MUTE_SOUND"
	static final String USERDATA_NAME = "Name";
	//This will be the value of the Name like 100 for money or true/false for booleans
	static final String USERDATA_SETTING = "Setting";
	
	//Used to store achievement related statistics like trophies and totals
	static final String STATISTICS_NAME = "Name";
	/**
	 * Values are stored as text and parsed with Integer.parseInt by loadAchievementData.
	 */
	static final String STATISTICS_VALUE = "Value";
	
	//Used to store prizes won in competitions
	static final String PRIZE_HORSEID = "HorseID";
	/**
	 * takePrize reads these three columns by position 2, 3 and 4, right after _id and HorseID, so
	 * their order in the CREATE statement matters.
	 */
	static final String PRIZE_TYPE = "CompetitionType";
	static final String PRIZE_LEVEL = "CompetitionLevel";
	static final String PRIZE_PLACE = "Place";
	
	
	/**
	 * Passes no cursor factory; the file is only opened or created on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public database(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Called by SQLiteOpenHelper when the file has no tables yet, and by onUpgrade after dropping
	 * them. Every table gets _id INTEGER PRIMARY KEY as column 0, which is why the positional
	 * reads elsewhere start their data at column 1 or 2.
	 */
	@Override
	public void onCreate(SQLiteDatabase SQLite_DB) {
		
		// Set before any table is created, so the flag is already true even if a CREATE statement
		// below throws.
		CreatingNew=true;
		//Horses
		SQLite_DB.execSQL("CREATE TABLE " + HORSES_TABLE + " (_id INTEGER PRIMARY KEY " 
				+ ", " + HORSES_ID + " TEXT" 
				+ ", " + HORSES_NAME + " TEXT" 
				+ ", " + HORSES_GENDERMALE + " TEXT" 
				+ ", " + HORSES_BIRTHDATE + " TEXT" 
				+ ", " + HORSES_LASTTIME + " TEXT" 
				+ ", " + HORSES_HEALTH + " TEXT" 
				+ ", " + HORSES_ENERGY + " TEXT" 
				+ ", " + HORSES_HUNGER  + " TEXT" 
				+ ", " + HORSES_STRESS + " TEXT" 
				+ ", " + HORSES_HORSEHYGIENE  + " TEXT" 
				+ ", " + HORSES_STABLEHYGIENE + " TEXT" 
				+ ", " + HORSES_WATER  + " TEXT" 
				+ ", " + HORSES_WEIGHT + " TEXT" 
				+ ", " + HORSES_STAMINA + " TEXT" 
				+ ", " + HORSES_SPEED + " TEXT" 
				+ ", " + HORSES_APPEARANCE  + " TEXT" 
				+ ", " + HORSES_OBEDIENCE  + " TEXT" 
				+ ", " + HORSES_RACELEVEL + " TEXT" 
				+ ", " + HORSES_RACEXP + " TEXT" 
				+ ", " + HORSES_SHOWLEVEL + " TEXT" 
				+ ", " + HORSES_SHOWXP + " TEXT" 
				+ ", " + HORSES_BREEDID + " TEXT" 
				+ ", " + HORSES_HAIRID + " TEXT" 
				+ ", " + HORSES_TAILID + " TEXT" 
				+ ", " + HORSES_HEADID + " TEXT" 
				+ ", " + HORSES_BACKID + " TEXT" 
				+ ", " + HORSES_LEGSID + " TEXT" 
				+ ", " + HORSES_GHOSTMODE + " TEXT" 
				+ ", " + HORSES_DIGESTIVE + " TEXT" 
				+ ", " + HORSES_TRUST + " TEXT" 
				+ ", " + HORSES_LIKES + " TEXT" 
				+ ", " + HORSES_DISLIKES + " TEXT" 
				+ ", " + HORSES_TALLYSTAMINA + " TEXT" 
				+ ", " + HORSES_TALLYSPEED + " TEXT" 
				+ ", " + HORSES_TALLYAPPEARANCE  + " TEXT" 
				+ ", " + HORSES_TALLYOBEDIENCE  + " TEXT" 
				+ ", " + HORSES_TRAININGENDS + " TEXT" 
				+ ", " + HORSES_TRAININGTYPE  + " TEXT" 
				+ ", " + HORSES_TRAININGDIFFICULTY  + " TEXT" 
				+ ")");
		
		//Inventory
		SQLite_DB.execSQL("CREATE TABLE " + INVENTORY_TABLE + " (_id INTEGER PRIMARY KEY " 
				+ ", " + INV_HORSEID + " TEXT" 
				+ ", " + INV_SLOT_ID_0 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_0 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_0 + " TEXT" 
				+ ", " + INV_SLOT_ID_1 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_1 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_1 + " TEXT" 
				+ ", " + INV_SLOT_ID_2 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_2 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_2 + " TEXT" 
				+ ", " + INV_SLOT_ID_3 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_3 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_3 + " TEXT" 
				+ ", " + INV_SLOT_ID_4 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_4 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_4 + " TEXT" 
				+ ", " + INV_SLOT_ID_5 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_5 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_5 + " TEXT" 
				+ ", " + INV_SLOT_ID_6 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_6 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_6 + " TEXT" 
				+ ", " + INV_SLOT_ID_7 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_7 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_7 + " TEXT" 
				+ ", " + INV_SLOT_ID_8 + " TEXT" 
				+ ", " + INV_SLOT_INDEX_8 + " TEXT" 
				+ ", " + INV_SLOT_AMOUNT_8 + " TEXT" 
				+ ", " + INV_BUCKET_INDEX_1 + " TEXT" 
				+ ", " + INV_BUCKET_AMOUNT_1 + " TEXT" 
				+ ", " + INV_BUCKET_INDEX_2 + " TEXT" 
				+ ", " + INV_BUCKET_AMOUNT_2 + " TEXT" 
				+ ", " + INV_BUCKET_INDEX_3 + " TEXT" 
				+ ", " + INV_BUCKET_AMOUNT_3 + " TEXT" 
				+ ", " + INV_BUCKET_INDEX_4 + " TEXT" 
				+ ", " + INV_BUCKET_AMOUNT_4 + " TEXT" 
				+ ", " + INV_BUCKET_INDEX_5 + " TEXT" 
				+ ", " + INV_BUCKET_AMOUNT_5 + " TEXT" 
				+ ")");
		
		//userdata
		SQLite_DB.execSQL("CREATE TABLE " + USERDATA_TABLE + " (_id INTEGER PRIMARY KEY " 
				+ ", " + USERDATA_NAME + " TEXT" 
				+ ", " + USERDATA_SETTING + " TEXT" 
				+ ")");
		
		//prize storage
		SQLite_DB.execSQL("CREATE TABLE " + PRIZE_TABLE + " (_id INTEGER PRIMARY KEY " 
				+ ", " + PRIZE_HORSEID + " TEXT" 
				+ ", " + PRIZE_TYPE + " TEXT" 
				+ ", " + PRIZE_LEVEL + " TEXT" 
				+ ", " + PRIZE_PLACE + " TEXT" 
				+ ")");
		
		//game statistics
		SQLite_DB.execSQL("CREATE TABLE " + STATISTICS_TABLE + " (_id INTEGER PRIMARY KEY " 
				+ ", " + STATISTICS_NAME + " TEXT" 
				+ ", " + STATISTICS_VALUE + " TEXT" 
				+ ")");
		
        // Logged only after all five CREATE statements have succeeded.
        mainControl.log("New Database Created!");
	}
	
	/**
	 * The old and new version numbers are only logged; every upgrade is handled the same way, by
	 * discarding everything and rebuilding. DROP TABLE IF EXISTS lets this run even when a table
	 * is already missing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//Drop all tables and recreate them, stored data is lost
			db.execSQL("DROP TABLE IF EXISTS " + HORSES_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + USERDATA_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + INVENTORY_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + STATISTICS_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + PRIZE_TABLE);
			// Rebuilds the empty schema and sets CreatingNew again.
			onCreate(db);
			
	        mainControl.log("Database Upgrade Attempt from Version " + oldVersion + " to Version " + newVersion);
	}
	
	//Create a new Horse!
	public synchronized void newHorse() {
        // Inserts one horse row built from the current Statistics fields, so those fields must
        // already hold the new horse's values. Only the name is bound as a ? parameter; every
        // other value is spliced in as a quoted literal. LastTime is stamped with
        // System.currentTimeMillis() at insert time, and the seven trailing "0" literals fill the
        // four tally columns plus TrainingEnds, TrainingType and TrainingDifficulty.
        SQLiteDatabase db = this.getWritableDatabase();
        
        //Save the horses default data
        db.execSQL("INSERT INTO " + HORSES_TABLE + " ("
			+ HORSES_ID + ", "
			+ HORSES_NAME + ", " 
			+ HORSES_GENDERMALE + ", " 
			+ HORSES_BIRTHDATE + ", " 
			+ HORSES_LASTTIME + ", " 
			+ HORSES_HEALTH + ", " 
			+ HORSES_ENERGY + ", " 
			+ HORSES_HUNGER  + ", "  
			+ HORSES_STRESS + ", " 
			+ HORSES_HORSEHYGIENE  + ", " 
			+ HORSES_STABLEHYGIENE + ", " 
			+ HORSES_WATER  + ", " 
			+ HORSES_WEIGHT + ", "
			+ HORSES_STAMINA + ", "
			+ HORSES_SPEED + ", " 
			+ HORSES_APPEARANCE  + ", "
			+ HORSES_OBEDIENCE  + ", "
			+ HORSES_RACELEVEL + ", "
			+ HORSES_RACEXP + ", " 
			+ HORSES_SHOWLEVEL + ", " 
			+ HORSES_SHOWXP + ", " 
			+ HORSES_BREEDID + ", " 
			+ HORSES_HAIRID + ", " 
			+ HORSES_TAILID + ", " 
			+ HORSES_HEADID + ", " 
			+ HORSES_BACKID + ", " 
			+ HORSES_LEGSID + ", " 
			+ HORSES_GHOSTMODE + ", " 
			+ HORSES_DIGESTIVE + ", " 
			+ HORSES_TRUST + ", " 
			+ HORSES_LIKES + ", " 
			+ HORSES_DISLIKES + ", " 
			+ HORSES_TALLYSTAMINA + ", " 
			+ HORSES_TALLYSPEED + ", " 
			+ HORSES_TALLYAPPEARANCE  + ", "  
			+ HORSES_TALLYOBEDIENCE  + ", "  
			+ HORSES_TRAININGENDS  + ", "
			+ HORSES_TRAININGTYPE  + ", "
			+ HORSES_TRAININGDIFFICULTY
			
			+ ") VALUES ('" 
			+ Statistics.Horse_ID + "', " 
			+ "?" + ", '" 
			+ Statistics.genderMale  + "', '" 
			+ Statistics.birthDate  + "', '" 
			+ System.currentTimeMillis()  + "', '" 
			+ Statistics.health  + "', '" 
			+ Statistics.energy + "', '" 
			+ Statistics.hunger + "', '" 
			+ Statistics.stress  + "', '" 
			+ Statistics.horse_hygiene + "', '" 
			+ Statistics.stable_hygiene  + "', '" 
			+ Statistics.water + "', '" 
			+ Statistics.weight + "', '" 
			+ Statistics.stamina  + "', '" 
			+ Statistics.speed + "', '" 
			+ Statistics.appearance  + "', '" 
			+ Statistics.obedience + "', '" 
			+ Statistics.Race_Skill_Level  + "', '" 
			+ Statistics.Race_Skill_XP + "', '" 
			+ Statistics.Show_Skill_Level  + "', '" 
			+ Statistics.Show_Skill_XP + "', '" 
			+ Statistics.Breed_ID  + "', '" 
			+ Statistics.Hair_ID + "', '" 
			+ Statistics.Tail_ID + "', '" 
			+ Statistics.Head_ID + "', '" 
			+ Statistics.Back_ID  + "', '" 
			+ Statistics.Legs_ID + "', '" 
			+ Statistics.GHOST_MODE+ "', '" 
			+ Statistics.digestive  + "', '" 
			+ Statistics.trust + "', '" 
			+ Statistics.likes + "', '" 
			+ Statistics.dislikes + "', '"
			+ "0" + "', '" 
			+ "0" + "', '" 
			+ "0" + "', '" 
			+ "0" + "', '"  
			+ "0" + "', '" 
			+ "0" + "', '" 
			+ "0" + "'"  
			+ ")", new Object[] {String.valueOf(Statistics.horseName)});
		
		//Setup the Horses Default Inventory
        setupInventory(Statistics.Horse_ID);
      
        // setupInventory has already inserted the matching inventory row under the same
        // Statistics.Horse_ID, so a new horse row and its inventory row are created together.
        db.close();
	}
	
	//Remove a Horse and any fragments of the data
	public synchronized void removeHorse(int horseID) {
		
			// Deletes the horse, its inventory and its prizes one statement at a time with no
			// transaction; if one throws, the later tables keep their rows. USERDATA and
			// STATISTICS are global and are not touched. Exceptions are only logged, so the caller
			// cannot tell whether the removal happened.
			try {
				SQLiteDatabase db = this.getWritableDatabase();
		        // The unquoted numeric id still matches the TEXT column because SQLite applies the
		        // column's text affinity to the literal before comparing.
		        db.execSQL("DELETE FROM " + HORSES_TABLE + " WHERE " + HORSES_ID + " = " + horseID);
		        //remove inventory
		        db.execSQL("DELETE FROM " + INVENTORY_TABLE + " WHERE " + INV_HORSEID + " = " + horseID);
		        //remove prizes
		        db.execSQL("DELETE FROM " + PRIZE_TABLE + " WHERE " + PRIZE_HORSEID + " = " + horseID);
		        db.close();
			}catch (Exception e) {
		        mainControl.log(e + "");
			}
	}
	

	
	//get custom data
	//specific to each horse
	public synchronized String getHorseData(int horseID, String Column) {
		// Stays null when no row has this id, so callers get null for an unknown horse.
		String data = null;
		    SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.
                        rawQuery("SELECT " + Column + " FROM " + HORSES_TABLE +" WHERE " + HORSES_ID + " = " + horseID, null);
            // If several rows share the id, only the first row's value is returned.
            if(cur.moveToFirst()){
            	// Returns the raw stored text; callers parse it to the type they need.
            	data = cur.getString(0);
	        }
            cur.close();
            db.close();
            return data;
	}
	
	//saves data
	//Specific to each horse
	//last edited is automatically saved here
	public synchronized void saveHorseData(int horseID, String Column, String value) {	
		// Writes one column for one horse and, unless that column is LastTime, also refreshes
		// LastTime. Any exception is logged and swallowed, so a failed save looks the same to the
		// caller as a successful one.
		try {
		SQLiteDatabase db = this.getWritableDatabase();
		// When the handle is closed or locked by another thread, nothing is written; the failure
		// is logged and reported through mainControl.reportLockedDatabase instead.
		if (db.isOpen() && !db.isDbLockedByOtherThreads()){
	        // The value is bound as a parameter; String.valueOf turns a null value into the
	        // four-letter text "null", which is what gets stored.
	        db.execSQL("UPDATE " + HORSES_TABLE + " SET " + Column + " = ? WHERE " + HORSES_ID + " = " + horseID, new Object[] {String.valueOf(value)});
	        // Skips the extra timestamp so an explicit LastTime save is not overwritten. The check
	        // compares references, so callers must pass the HORSES_LASTTIME constant itself for it
	        // to match.
	        if (Column!=HORSES_LASTTIME) {
	        	// The stamp comes from TimerThread.getTime(), while newHorse stamps the initial
	        	// row with System.currentTimeMillis().
	        	db.execSQL("UPDATE " + HORSES_TABLE + " SET " + HORSES_LASTTIME + " = '" + TimerThread.getTime() + "' WHERE " + HORSES_ID + " = " + horseID);
	        }
	        db.close();
		}else {
			mainControl.log("Save Horse DB: Locked");
			mainControl.reportLockedDatabase();
		}
		} catch (Exception e) {
			// Any error inside the write is logged and dropped.
			mainControl.log("Save Horse DB Error: " + e);
		}
	}
	
	//load a horses inventory
	public synchronized void loadInventory(int horseID) {
		
		// Inv[slot] holds {id, index, amount} for nine slots and Bucket[b] holds {index, amount}
		// for five buckets, matching the column triplets and pairs in the INVENTORY table.
		int Inv[][] = new int[9][3];
		int Bucket[][] = new int[5][2];
		
		   SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.
            rawQuery("SELECT * FROM " + INVENTORY_TABLE +" WHERE " + INV_HORSEID + " = '" + horseID + "'", null);

            // With no row for this horse, both arrays stay all zero, and the empty-slot pass below
            // turns every entry into -1, so a missing row loads as a fully empty inventory.
            if(cur.moveToFirst()){

            	//load the neccesary data into the inventory
            	Inv[0][0] = Integer.parseInt(cur.getString(2));
            	Inv[0][1] = Integer.parseInt(cur.getString(3));
            	Inv[0][2] = Integer.parseInt(cur.getString(4));

            	// Column 0 is _id and column 1 is HorseID, so slot n starts at column 2 + 3n; for
            	// n = 1 that gives columns 5, 6 and 7. A null or non-numeric cell makes parseInt
            	// throw, and this method has no catch, so the exception reaches the caller.
            	Inv[1][0] = Integer.parseInt(cur.getString(5));
            	Inv[1][1] = Integer.parseInt(cur.getString(6));
            	Inv[1][2] = Integer.parseInt(cur.getString(7));
            	
            	Inv[2][0] = Integer.parseInt(cur.getString(8));
            	Inv[2][1] = Integer.parseInt(cur.getString(9));
            	Inv[2][2] = Integer.parseInt(cur.getString(10));
            	
            	Inv[3][0] = Integer.parseInt(cur.getString(11));
            	Inv[3][1] = Integer.parseInt(cur.getString(12));
            	Inv[3][2] = Integer.parseInt(cur.getString(13));
            	
            	Inv[4][0] = Integer.parseInt(cur.getString(14));
            	Inv[4][1] = Integer.parseInt(cur.getString(15));
            	Inv[4][2] = Integer.parseInt(cur.getString(16));
            	
            	Inv[5][0] = Integer.parseInt(cur.getString(17));
            	Inv[5][1] = Integer.parseInt(cur.getString(18));
            	Inv[5][2] = Integer.parseInt(cur.getString(19));
            	
            	Inv[6][0] = Integer.parseInt(cur.getString(20));
            	Inv[6][1] = Integer.parseInt(cur.getString(21));
            	Inv[6][2] = Integer.parseInt(cur.getString(22));
            	
            	Inv[7][0] = Integer.parseInt(cur.getString(23));
            	Inv[7][1] = Integer.parseInt(cur.getString(24));
            	Inv[7][2] = Integer.parseInt(cur.getString(25));
            	
            	Inv[8][0] = Integer.parseInt(cur.getString(26));
            	Inv[8][1] = Integer.parseInt(cur.getString(27));
            	Inv[8][2] = Integer.parseInt(cur.getString(28));
            	
            	//load the neccesary data into the food bucket
            	Bucket[0][0] = Integer.parseInt(cur.getString(29));
            	// Buckets follow slot 8's last column (28), so bucket b starts at column 29 + 2b;
            	// for b = 4 that gives columns 37 and 38.
            	Bucket[0][1] = Integer.parseInt(cur.getString(30));
            	
            	Bucket[1][0] = Integer.parseInt(cur.getString(31));
            	Bucket[1][1] = Integer.parseInt(cur.getString(32));
            	
            	Bucket[2][0] = Integer.parseInt(cur.getString(33));
            	Bucket[2][1] = Integer.parseInt(cur.getString(34));
            	
            	Bucket[3][0] = Integer.parseInt(cur.getString(35));
            	Bucket[3][1] = Integer.parseInt(cur.getString(36));
            	
            	Bucket[4][0] = Integer.parseInt(cur.getString(37));
            	Bucket[4][1] = Integer.parseInt(cur.getString(38));
	        }
            //Slots with an amount of 0 are marked empty with -1
            for (int x = 0; x<9; x++) {
            	// A zero amount marks the slot empty; for example, a stored slot of (3, 2, 0)
            	// becomes (-1, -1, -1). Slots already saved as -1 are left unchanged.
            	if (Inv[x][2]==0) {
            		Inv[x][0]=-1;
            		Inv[x][1]=-1;
            		Inv[x][2]=-1;
            	}
            }
            for (int y = 0; y<5; y++) {
            	// Same rule for buckets: a zero amount clears both the index and the amount to -1.
            	if (Bucket[y][1]==0) {
            		Bucket[y][0]=-1;
            		Bucket[y][1]=-1;
            	}
            }
            
            // Both handles are closed before the arrays are handed on, so the Inventory calls
            // below run without the database open.
            cur.close();
            db.close();
            
            // Results go into Inventory's static state rather than being returned; the inventory
            // is loaded before the food bucket.
            Inventory.loadInventory(Inv);
            Inventory.loadFoodbucket(Bucket);
	}
	
	//Setup the inventory
	public synchronized void setupInventory(int horseID) {
		
		// Inserts a new inventory row for horseID with every slot and bucket set to -1, the same
		// empty marker loadInventory produces. It does not check for an existing row, so calling
		// it twice for one id adds a second row. Errors are logged and swallowed.
		try {
		int Inv[][] = new int[9][3];
		int Bucket[][] = new int[5][2];
		// -1 in all three fields is the empty-slot marker that loadInventory and saveInventory
		// keep using.
		for (int x = 0; x<9; x++) {
			Inv[x][0] = -1;
			Inv[x][1] = -1;
			Inv[x][2] = -1;
		}
		for (int y = 0; y<5; y++) {
			Bucket[y][0] = -1;
			Bucket[y][1] = -1;
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
        // The VALUES list must stay in the same order as the column list: HorseID, then id, index
        // and amount for slots 0 to 8, then index and amount for buckets 1 to 5.
        db.execSQL("INSERT INTO " + INVENTORY_TABLE +" (" 
		+ "'" + INV_HORSEID + "','" 
		+ INV_SLOT_ID_0 + "','" 
		+ INV_SLOT_INDEX_0 + "','" 
		+ INV_SLOT_AMOUNT_0 + "','" 
		+ INV_SLOT_ID_1 + "','" 
		+ INV_SLOT_INDEX_1 + "','" 
		+ INV_SLOT_AMOUNT_1 + "','" 
		+ INV_SLOT_ID_2 + "','" 
		+ INV_SLOT_INDEX_2 + "','" 
		+ INV_SLOT_AMOUNT_2 + "','" 
		+ INV_SLOT_ID_3 + "','" 
		+ INV_SLOT_INDEX_3 + "','" 
		+ INV_SLOT_AMOUNT_3 + "','" 
		+ INV_SLOT_ID_4 + "','" 
		+ INV_SLOT_INDEX_4 + "','" 
		+ INV_SLOT_AMOUNT_4 + "','"
		+ INV_SLOT_ID_5 + "','" 
		+ INV_SLOT_INDEX_5 + "','" 
		+ INV_SLOT_AMOUNT_5 + "','" 
		+ INV_SLOT_ID_6 + "','" 
		+ INV_SLOT_INDEX_6 + "','" 
		+ INV_SLOT_AMOUNT_6 + "','" 
		+ INV_SLOT_ID_7 + "','" 
		+ INV_SLOT_INDEX_7 + "','" 
		+ INV_SLOT_AMOUNT_7 + "','" 
		+ INV_SLOT_ID_8 + "','" 
		+ INV_SLOT_INDEX_8 + "','" 
		+ INV_SLOT_AMOUNT_8 + "','" 
		+ INV_BUCKET_INDEX_1 + "','" 
		+ INV_BUCKET_AMOUNT_1 + "','" 
		+ INV_BUCKET_INDEX_2 + "','" 
		+ INV_BUCKET_AMOUNT_2 + "','" 
		+ INV_BUCKET_INDEX_3 + "','" 
		+ INV_BUCKET_AMOUNT_3 + "','"
		+ INV_BUCKET_INDEX_4 + "','" 
		+ INV_BUCKET_AMOUNT_4 + "','" 
		+ INV_BUCKET_INDEX_5 + "','" 
		+ INV_BUCKET_AMOUNT_5 + "'" 
		
        + ") VALUES ('"
        + horseID + "','"
        + "" + Inv[0][0] + "', '"
        + "" + Inv[0][1] + "', '"
        + "" + Inv[0][2] + "', '"

        + "" + Inv[1][0] + "', '"
        + "" + Inv[1][1] + "', '"
        + "" + Inv[1][2] + "', '"

        + "" + Inv[2][0] + "', '"
        + "" + Inv[2][1] + "', '"
        + "" + Inv[2][2] + "', '"

        + "" + Inv[3][0] + "', '"
        + "" + Inv[3][1] + "', '"
        + "" + Inv[3][2] + "', '"

        + "" + Inv[4][0] + "', '"
        + "" + Inv[4][1] + "', '"
        + "" + Inv[4][2] + "', '"

        + "" + Inv[5][0] + "', '"
        + "" + Inv[5][1] + "', '"
        + "" + Inv[5][2] + "', '"

        + "" + Inv[6][0] + "', '"
        + "" + Inv[6][1] + "', '"
        + "" + Inv[6][2] + "', '"

        + "" + Inv[7][0] + "', '"
        + "" + Inv[7][1] + "', '"
        + "" + Inv[7][2] + "', '"

        + "" + Inv[8][0] + "', '"
        + "" + Inv[8][1] + "', '"
        + "" + Inv[8][2] + "', '"


        + "" + Bucket[0][0] + "', '"
        + "" + Bucket[0][1] + "', '"

        + "" + Bucket[1][0] + "', '"
        + "" + Bucket[1][1] + "', '"

        + "" + Bucket[2][0] + "', '"
        + "" + Bucket[2][1] + "', '"

        + "" + Bucket[3][0] + "', '"
        + "" + Bucket[3][1] + "', '"

        + "" + Bucket[4][0] + "', '"
        + "" + Bucket[4][1] + "'"
        
        + ")");
        // Closes the handle that getWritableDatabase returned for this insert.
        db.close();
		} catch (Exception e) {
			mainControl.log("Save Error: " + e);
		}
	}
	
	
	//Save the Inventory
	public synchronized void saveInventory(int horseID) {
		// Overwrites every slot and bucket column of this horse's existing row with the arrays
		// currently held by Inventory. UPDATE changes nothing when no row has this id, so
		// setupInventory must have run for the horse first. The arrays need at least nine rows of
		// three and five rows of two; a shorter array throws, and the exception is caught and
		// logged with nothing written.
		try {
		int[][] Inv = Inventory.getInventory();
		int[][] Bucket = Inventory.getFoodbucket();
		
		SQLiteDatabase db = this.getWritableDatabase();

        // All columns are rewritten in one statement, so a saved inventory is never left
        // half-updated; HorseID is set to the same value it is matched on.
        db.execSQL("UPDATE " + INVENTORY_TABLE + " SET " 
		+ INV_HORSEID + " = '" + horseID + "'," 
		+ INV_SLOT_ID_0 + " = '" + Inv[0][0] + "'," 
		+ " " + INV_SLOT_INDEX_0 + " = '" + Inv[0][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_0 + " = '" + Inv[0][2] + "'," 
		+ " " + INV_SLOT_ID_1 + " = '" + Inv[1][0] + "'," 
		+ " " + INV_SLOT_INDEX_1 + " = '" + Inv[1][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_1 + " = '" + Inv[1][2] + "'," 
		+ " " + INV_SLOT_ID_2 + " = '" + Inv[2][0] + "'," 
		+ " " + INV_SLOT_INDEX_2 + " = '" + Inv[2][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_2 + " = '" + Inv[2][2] + "'," 
		+ " " + INV_SLOT_ID_3 + " = '" + Inv[3][0] + "'," 
		+ " " + INV_SLOT_INDEX_3 + " = '" + Inv[3][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_3 + " = '" + Inv[3][2] + "'," 
		+ " " + INV_SLOT_ID_4 + " = '" + Inv[4][0] + "'," 
		+ " " + INV_SLOT_INDEX_4 + " = '" + Inv[4][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_4+ " = '" + Inv[4][2] + "',"
		+ " " + INV_SLOT_ID_5 + " = '" + Inv[5][0] + "'," 
		+ " " + INV_SLOT_INDEX_5 + " = '" + Inv[5][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_5 + " = '" + Inv[5][2] + "'," 
		+ " " + INV_SLOT_ID_6 + " = '" + Inv[6][0] + "'," 
		+ " " + INV_SLOT_INDEX_6 + " = '" + Inv[6][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_6 + " = '" + Inv[6][2] + "'," 
		+ " " + INV_SLOT_ID_7 + " = '" + Inv[7][0] + "'," 
		+ " " + INV_SLOT_INDEX_7 + " = '" + Inv[7][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_7 + " = '" + Inv[7][2] + "'," 
		+ " " + INV_SLOT_ID_8 + " = '" + Inv[8][0] + "'," 
		+ " " + INV_SLOT_INDEX_8 + " = '" + Inv[8][1] + "'," 
		+ " " + INV_SLOT_AMOUNT_8 + " = '" + Inv[8][2] + "'," 
		+ " " + INV_BUCKET_INDEX_1 + " = '" + Bucket[0][0] + "'," 
		+ " " + INV_BUCKET_AMOUNT_1 + " = '" + Bucket[0][1] + "'," 
		+ " " + INV_BUCKET_INDEX_2 + " = '" + Bucket[1][0] + "'," 
		+ " " + INV_BUCKET_AMOUNT_2 + " = '" + Bucket[1][1] + "'," 
		+ " " + INV_BUCKET_INDEX_3 + " = '" + Bucket[2][0] + "'," 
		+ " " + INV_BUCKET_AMOUNT_3 + " = '" + Bucket[2][1]+ "',"
		+ " " + INV_BUCKET_INDEX_4 + " = '" + Bucket[3][0] + "'," 
		+ " " + INV_BUCKET_AMOUNT_4 + " = '" + Bucket[3][1] + "'," 
		+ " " + INV_BUCKET_INDEX_5 + " = '" + Bucket[4][0] + "'," 
		+ " " + INV_BUCKET_AMOUNT_5 + " = '" + Bucket[4][1] + "'"
		
        +" WHERE " + INV_HORSEID + " = '" + horseID + "'");
        db.close();
		} catch (Exception e) {
			// Failures are only logged, so the caller is not told the inventory was not saved.
			mainControl.log("Save Inventory Error: " + e);
		}
	}
	
	
	//Save user data!
	public synchronized void saveUserData(String tag, String setting) {
		// Keeps at most one row per tag by deleting any existing row with that name before
		// inserting the new one. The two steps are not wrapped in a transaction. Errors are logged
		// and swallowed.
		try {
		SQLiteDatabase db = this.getWritableDatabase();
		// Same guard as saveHorseData: a closed or locked handle skips the save and reports it
		// through mainControl.
		if (db.isOpen() && !db.isDbLockedByOtherThreads()){
			
	        ContentValues dataToInsert = new ContentValues();
	        dataToInsert.put(USERDATA_NAME, tag);
	        dataToInsert.put(USERDATA_SETTING, setting);
	        // Inserting Row
	        db.execSQL("DELETE FROM " + USERDATA_TABLE + " WHERE " + USERDATA_NAME + " = ?", new Object[] {String.valueOf(tag)});
	        // insert reports failure through its return value, which is not checked here.
	        db.insert(USERDATA_TABLE, null, dataToInsert);
	        db.close(); // Closing database connection
		} else {
			mainControl.log("Save User DB: Locked");
			mainControl.reportLockedDatabase();
		}
		} catch (Exception e) {
			mainControl.log("Save User DB Error: " + e);
		}
	}
	
	
	//load user data!
	public synchronized void loadUserData() {
        // Applies each known setting row to static game state; names not matched below are
        // ignored. Settings missing from the table leave their fields unchanged.
        SQLiteDatabase db = this.getReadableDatabase();
        // LASTSTALL comes last, so a picked stable is capped against the loaded NUM_STALLS.
        Cursor cur = db.rawQuery("SELECT * FROM " + USERDATA_TABLE + " ORDER BY " + USERDATA_NAME + " = ?", new String[] {"LASTSTALL"});
        if(cur.moveToFirst()){
        	do
            { 
                    // Column 1 is Name and column 2 is Setting; each value is parsed to the type
                    // its target field needs, and a malformed number makes parseInt throw out of
                    // this method.
                    if(cur.getString(1).equals("DOLLARS")) {
                    	mainControl.setDollars(Integer.parseInt(cur.getString(2)));
                    }else if(cur.getString(1).equals("CENTS")) {
                    	mainControl.setCents(Integer.parseInt(cur.getString(2)));
                    
                    //Statistics to Load
                    }else if(cur.getString(1).equals("PAUSE_GAME")) {
                    	Statistics.Pause_Game= Boolean.parseBoolean(cur.getString(2));
                    	
                    }else if(cur.getString(1).equals("GRAPHIC_QUALITY")) {
                    	mainControl.GraphicQuality= Integer.parseInt(cur.getString(2));
                    	
                    }else if(cur.getString(1).equals("LAST_TIME")) {
                    	Statistics.lastTimePlayed= Long.parseLong(cur.getString(2));
                    	
                    }else if(cur.getString(1).equals("NUM_STALLS")) {
                    	Statistics.stallsOwned = Integer.parseInt(cur.getString(2));
                    	//at least one stall is always owned
                    	if (Statistics.stallsOwned<1){
                    		Statistics.stallsOwned =1;
                    	}
                    	
                    }else if(cur.getString(1).equals("LASTSTALL")) {
                    	// A selectedStable of -1 means no stable was chosen on the previous
                    	// screen, so the saved LASTSTALL value is used instead.
                    	if (mainControl.selectedStable!=-1) {
	                    	//IF a stall is selected from previous screen
	                    	//previously selected stable is too big, should not be
	                    	if (mainControl.selectedStable > Statistics.stallsOwned) {
	                    		// A chosen stable above the owned count is clamped to the highest
	                    		// owned stall; for example, selectedStable 4 with stallsOwned 2
	                    		// gives stall 2. This relies on NUM_STALLS having been applied
	                    		// earlier in the loop.
	                    		Stalls.stallIndex = Statistics.stallsOwned;
	                    		Statistics.loadStable(Statistics.stallsOwned);
	                    	}else {
	                    		Stalls.stallIndex = mainControl.selectedStable;
	                    		Statistics.loadStable(mainControl.selectedStable);
	                    	}
	                    	
                    	}else {
	                    	//Use the saved previous stable
	                    	Stalls.stallIndex= Integer.parseInt(cur.getString(2));
	                    	// The saved stall index is used as stored, without the clamp applied
	                    	// to the selected stable.
	                    	Statistics.loadStable(Stalls.stallIndex);
                    	}
                    	
                    }else if(cur.getString(1).equals("MUTE_SOUND")) {
                    	mainControl.Mute= Boolean.parseBoolean(cur.getString(2));
                    	
                    }else if(cur.getString(1).equals("CRAP")) {
                    	// CRAP here is a user setting for the amount currently collected; the
                    	// STATISTICS table has its own CRAP row for the running total, and the two
                    	// are kept separately.
                    	Statistics.currentCrapCollected =Integer.parseInt(cur.getString(2));
                    }
                    
            }while(cur.moveToNext());
        }
        cur.close();
        db.close();
        
        // Runs after the user settings so that the STABLES achievement sees the stallsOwned value
        // loaded above.
        loadAchievementData();
	}
	
	/**
	 * Counts this horse's prize rows by stepping the cursor through them; returns 0 when there are
	 * none.
	 */
	public synchronized int getTotalPrizes(int horseID) {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + PRIZE_TABLE +" WHERE " + PRIZE_HORSEID + " = '" + horseID + "'", null);
        int count=0;
        if(cur.moveToFirst()){
        	do 
            { 
        		count++;
            }while(cur.moveToNext());
        }
        
        cur.close();
        db.close();
		return count;
	}
	
	//load any prize and remove it from the database
	public synchronized int[] takePrize(int horseID) {
		// Returns {competition type, level, place} from one stored prize and deletes that row, so
		// repeated calls hand out each prize once. When the horse has no prizes, or anything
		// throws, the array stays {0, 0, 0}. With LIMIT 1 and no ORDER BY, which prize comes first
		// is left to SQLite.
		int[] Prize = new int[3];
		try {
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + PRIZE_TABLE +" WHERE " + PRIZE_HORSEID + " = '" + horseID + "' LIMIT 1", null);
        int id=-1;
        if(cur.moveToFirst()){
        	
        	Prize[0] = Integer.parseInt(cur.getString(2));
    		Prize[1] = Integer.parseInt(cur.getString(3));
    		Prize[2] = Integer.parseInt(cur.getString(4));
        	
        	//get the UID of the prize to remove it
        	 id=Integer.parseInt(cur.getString(0));
        }
        db.close();
        
        // An id of -1 means no prize row was found, so there is nothing to delete.
        if (id!=-1) {
        	db = this.getWritableDatabase();
        	db.execSQL("DELETE FROM " + PRIZE_TABLE + " WHERE _id = '" + id + "'");
        	db.close();
        }
        cur.close();
		}catch (Exception e) {
			mainControl.log("Take Prize Error: " + e);
		}
		return Prize;
	}
	
	//use to add prize
	public synchronized void addPrize( int horseID, int cType, int cLevel, int place) {
		
		// The integers are stored in TEXT columns, so SQLite saves them as text, which takePrize
		// parses back with Integer.parseInt. Locked or closed handles skip the insert and are
		// reported through mainControl.
		try {
		SQLiteDatabase db = this.getWritableDatabase();
		if (db.isOpen() && !db.isDbLockedByOtherThreads()){
			
	        ContentValues dataToInsert = new ContentValues();
	        dataToInsert.put(PRIZE_HORSEID, horseID);
	        dataToInsert.put(PRIZE_TYPE, cType);
	        dataToInsert.put(PRIZE_LEVEL, cLevel);
	        dataToInsert.put(PRIZE_PLACE, place);
	        // Inserting Row
	        
	        db.insert(PRIZE_TABLE, null, dataToInsert);
	        db.close(); // Closing database connection
		} else {
			mainControl.log("Add Prize: Locked");
			mainControl.reportLockedDatabase();
		}
		} catch (Exception e) {
			mainControl.log("Add Prize Error: " + e);
		}
	}
	

	
	//load achievement data!
	public synchronized void loadAchievementData() {
        // Reads every STATISTICS row, parses each known key into its Statistics field and mirrors
        // it into Achievements; unknown keys are ignored, and missing keys leave their fields
        // unchanged. A non-numeric value makes parseInt throw, because this method has no catch.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.query(STATISTICS_TABLE, null, null, null, null, null, null);
        if(cur.moveToFirst()){
        	do
            { 
                    if(cur.getString(1).equals("TROPHY1")) {
                    	Statistics.trophy_1 = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TROPHY1", Statistics.trophy_1);
                    }else if(cur.getString(1).equals("TROPHY2")) {
                    	Statistics.trophy_2 = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TROPHY2", Statistics.trophy_2);
                    }else if(cur.getString(1).equals("TROPHY3")) {
                    	Statistics.trophy_3 = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TROPHY3", Statistics.trophy_3);
                    }else if(cur.getString(1).equals("TROPHY4")) {
                    	Statistics.trophy_4 = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TROPHY4", Statistics.trophy_4);
                    }else if(cur.getString(1).equals("TROPHY5")) {
                    	Statistics.trophy_5 = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TROPHY5", Statistics.trophy_5);
                    }else if(cur.getString(1).equals("TROPHY6")) {
                    	Statistics.trophy_6 = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TROPHY6", Statistics.trophy_6);
                    }else if(cur.getString(1).equals("TROPHY7")) {
                    	Statistics.trophy_7 = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TROPHY7", Statistics.trophy_7);
                    }else if(cur.getString(1).equals("MONEY")) {
                    	Statistics.totalMoneyEarnt = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("MONEY", Statistics.totalMoneyEarnt);
                    }else if(cur.getString(1).equals("SPENT")) {
                    	Statistics.totalMoneySpent = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("SPENT", Statistics.totalMoneySpent);
                    }else if(cur.getString(1).equals("CRAP")) {
                    	Statistics.totalCrapDisposed = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("CRAP", Statistics.totalCrapDisposed);
                    }else if(cur.getString(1).equals("GROOM")) {
                    	Statistics.totalTimesGroomed = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("GROOM", Statistics.totalTimesGroomed);
                    }else if(cur.getString(1).equals("SWEEP")) {
                    	Statistics.totalTimesSwept = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("SWEEP", Statistics.totalTimesSwept);
                    }else if(cur.getString(1).equals("TRAINING")) {
                    	Statistics.timesTrained = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TRAINING", Statistics.timesTrained);
                    }else if(cur.getString(1).equals("STABLES")) {
                    	// STABLES ignores its stored value and reports the stall count loaded by
                    	// loadUserData.
                    	Achievements.insertValue("STABLES", Statistics.stallsOwned);
                    }else if(cur.getString(1).equals("RACECOMP")) {
                    	Statistics.racesEntered = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("RACECOMP", Statistics.racesEntered);
                    }else if(cur.getString(1).equals("SHOWCOMP")) {
                    	Statistics.showsEntered = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("SHOWCOMP", Statistics.showsEntered);
                    }else if(cur.getString(1).equals("RACEHORSES")) {
                    	Statistics.totalRaceHorses  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("RACEHORSES", Statistics.totalRaceHorses);
                    }else if(cur.getString(1).equals("SHOWHORSES")) {
                    	Statistics.totalShowHorses  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("SHOWHORSES", Statistics.totalShowHorses);
                    }else if(cur.getString(1).equals("HORSESBOUGHT")) {
                    	Statistics.totalHorses  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("HORSESBOUGHT", Statistics.totalHorses);
                    }else if(cur.getString(1).equals("VET")) {
                    	Statistics.timesVisitVet  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("VET", Statistics.timesVisitVet);
                    }else if(cur.getString(1).equals("HAIR")) {
                    	Statistics.timesChangedHair  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("HAIR", Statistics.timesChangedHair);
                    }else if(cur.getString(1).equals("TAIL")) {
                    	Statistics.timesChangedTail  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("TAIL", Statistics.timesChangedTail);
                    }else if(cur.getString(1).equals("FOOD")) {
                    	Statistics.totalTimesFed  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("FOOD", Statistics.totalTimesFed);
                    }else if(cur.getString(1).equals("WATER")) {
                    	Statistics.totalTimesWater  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("WATER", Statistics.totalTimesWater);
                    }else if(cur.getString(1).equals("REDAPPLE")) {
                    	Statistics.eaten_redapples  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("REDAPPLE", Statistics.eaten_redapples);
                    }else if(cur.getString(1).equals("CORN")) {
                    	Statistics.eaten_corn  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("CORN", Statistics.eaten_corn);
                    }else if(cur.getString(1).equals("PEAR")) {
                    	Statistics.eaten_pear  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("PEAR", Statistics.eaten_pear);
                    }else if(cur.getString(1).equals("BANANA")) {
                    	Statistics.eaten_banana  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("BANANA", Statistics.eaten_banana);
                    }else if(cur.getString(1).equals("SUGAR")) {
                    	Statistics.eaten_sugar  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("SUGAR", Statistics.eaten_sugar);
                    }else if(cur.getString(1).equals("GOLDAPPLE")) {
                    	Statistics.eaten_goldenapples  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("GOLDAPPLE", Statistics.eaten_goldenapples);
                    }else if(cur.getString(1).equals("BREEDS")) {
                    	Statistics.HORSE_BREEDS_UNLOCKED  = Integer.parseInt(cur.getString(2));
                    	Achievements.insertValue("BREEDS", Statistics.HORSE_BREEDS_UNLOCKED);
                    }
                    
            }while(cur.moveToNext());
        }
        cur.close();
        db.close();
    	// Marked loaded even when the table is empty, since it is set after the loop regardless of
    	// how many rows were read.
    	Achievements.Loaded=true;
        // Runs only after every row has been applied, including BREEDS.
        internalData.unlockBreeds(false);
	}
	
	//saves an achievement statistic
	//replaces any previous value stored under the key
	public synchronized void saveAchievementData(String key, String finalValue) {	
		
		try {
		if (key!="" && finalValue!="") {
			SQLiteDatabase db = this.getWritableDatabase();
			if (db.isOpen() && !db.isDbLockedByOtherThreads()){
				
		        ContentValues dataToInsert = new ContentValues();
		        dataToInsert.put(STATISTICS_NAME, key);
		        dataToInsert.put(STATISTICS_VALUE, finalValue);
		        // Inserting Row
		        
		        db.execSQL("DELETE FROM " + STATISTICS_TABLE + " WHERE " + STATISTICS_NAME + " = ?", new Object[] {String.valueOf(key)});
		        db.insert(STATISTICS_TABLE, null, dataToInsert);
		        db.close(); // Closing database connection
		        
		        // The row is written before the value is parsed, so a non-numeric finalValue is
		        // still stored; parseInt then throws here, Achievements is not updated, and the
		        // catch only logs the error.
		        Achievements.insertValue(key, Integer.parseInt(finalValue));
			} else {
				mainControl.log("Save Achievement DB: Locked");
				mainControl.reportLockedDatabase();
			}
		}
		} catch (Exception e) {
			mainControl.log("Save Achievement DB Error: " + e);
		}
	}
}

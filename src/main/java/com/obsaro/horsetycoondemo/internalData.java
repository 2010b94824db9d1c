/*
 * Holds the fixed item, breed and style catalogues of a horse game and the rules built on them.
 * Parallel arrays store names, prices as "dollars.cents" text, rarities, stat bonuses, level
 * requirements and drawable ids. Lookups choose an array family by a category code and read the
 * entry at one index, so every array in a family must keep the same order and length. The methods
 * derive game results from these tables: shop and accessory unlock counts from skill level, breed
 * unlocks from weighted trophy points, formatted and colour-coded prices, random loot for a
 * finishing place, and the best basic gear for a level. They read and write shared fields in
 * Statistics, Shop and Accessories, load images through mainControl.getBitmap, and share a single
 * Random.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

/**
 * Every field and method is static, so callers reach the data through the class name; apart from
 * the shared rand, the methods keep no state of their own beyond locals and the outside fields
 * they read or set.
 */
public class internalData 
{
	/**
	 * RACE and SHOW serve twice: as the competition argument of getLoot, and as the values stored
	 * in the headslot, backslot and legslot _Type arrays, where 1 marks race gear and 2 show gear,
	 * which getBestGear compares against its race flag.
	 */
	static final int RACE = 1, SHOW = 2;
	/**
	 * Only TYPEFOOD and TYPEACCESSORIES have a branch in getUnlockables; any other value,
	 * including TYPEHAIR and TYPETAIL, makes it return -1.
	 */
	static final int TYPEFOOD = 1, TYPEACCESSORIES = 2, TYPEHAIR = 3, TYPETAIL = 4;
		
	/**
	 * One generator is shared by getRandomFood, getRandomHorseName, getLoot and the horse offset
	 * in getBreedDemo, so all of them draw from one sequence; it is created without a fixed seed,
	 * so picks differ between runs.
	 */
	static Random rand = new Random();
	
	/**
	 * Category codes for item kinds. They are the first element of each loot-table pair and the id
	 * argument of most lookups, which use them to choose which parallel array family to index; a
	 * code outside 1 to 4 matches no branch there.
	 */
	static final int FOOD_ID = 1, HEAD_ID = 2, BACK_ID = 3, LEGS_ID = 4;
	
	/**
	 * Rarity codes as stored in the four _Rarity arrays. getIconBG maps 1 to 4 to black, blue,
	 * purple and orange backgrounds, getInventoryRarity maps them to text colours, and getLoot
	 * uses RARE and VERYRARE to gate gear drops.
	 */
	static final int COMMON = 1, GOOD = 2, RARE = 3, VERYRARE = 4;
	
	/**
	 * Master list of the 43 foods, indexes 0 to 42 as marked. Every food array below has the same
	 * length and order, so index 12 is Standard Oats in each: feed value 17, energy 0, rarity 1,
	 * extra 0, price "2.69". Indexes 36 to 42 take their icons from the meds_ drawables and share
	 * a single bucket image.
	 */
	private static final String[] food_Names = {"Basic Hay", "Horse Feed", "Small Carrot", //0,1,2
												"Green Apple", "Large Carrot", "Red Apple",//3,4,5
												"Basic Oats", "Horse Mix", "Celery",//6,7,8
												"Cabbage", "Apricots", "Plums",//9,10,11
												"Standard Oats", "Corn", "Turnips",//12,13,14
												"Beets", "Blackberries", "Blueberries",//15,16,17
												"Standard Hay", "Orange", "Peaches",//18,19,20
												"Strawberries", "Pear", "Grapes",//21,22,23
												"Premium Oats", "Premium Hay", "Horse Biscuits",//24,25,26
												"Watermelon", "Banana", "Applesauce",//27,28,29
												"Organic Carrots", "Sugar Cubes", "Golden Apple",//30,31,32
												"Age Rewind Cookies", "Healthy Heart Cookies",//33,34
												"Squeaky Clean Apple",//35
												"Minor Health Formula", "Major Health Formula",//36,37
												"Weight Loss Formula", "Weight Gain Formula",//38,39
												"Energy Booster",//40
												"Mild Sedative",//41
												"Bond Treats"};//42
	/**
	 * Feed value per food index, read through getFeedValue, which clamps the index; several
	 * entries are 0, for example Sugar Cubes at 31 and every entry from 36 to 42.
	 */
	private static final int[] feed_Value = {5, 5, 7, 6, 9, 7, 11, 12, 13, 14, 8, 10, 17, 18, 19, 20, 15, 15, 23, 10, 15, 15, 15, 15, 20, 30, 31, 17, 16, 15, 40, 0, 30, 5, 5, 5, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Energy per food index, read through getFeedEnergy. That getter clamps with
	 * feed_Value.length, so this array must stay exactly as long as feed_Value; both hold 43
	 * entries.
	 */
	private static final int[] feed_Energy = {0, 2, 0, 3, 0, 4, 0, 0, 0, 0, 7, 6, 0, 0, 0, 0, 6, 7, 0, 15, 10, 11, 12, 13, 9, 0, 0, 15, 16, 20, 0, 30, 25, 0, 5, 5, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Rarity code per food index: 1 for 0 to 17, 2 for 18 to 23, 3 for 24 to 29, 4 for 30 to 35
	 * and 1 again for 36 to 42. getIconBG and getInventoryRarity read it without bounds checks, so
	 * their index must be valid.
	 */
	private static final int[] food_Rarity = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 1, 1, 1, 1, 1, 1, 1};
	/**
	 * A nonzero entry marks a food as special: 100 for indexes 33 to 35 and 1 to 7 for 36 to 42.
	 * getRandomFood rejects any index with a nonzero entry, so random food only ever comes from 0
	 * to 32.
	 */
	private static final int[] food_Extra = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 100, 100, 1, 2, 3, 4, 5, 6, 7};
	/**
	 * Unit prices as dollars-and-cents text. Each entry must contain exactly one '.' with digits
	 * on both sides, because getBuyPrice splits on the point and parses both halves as int; "2.10"
	 * gives 2 dollars and 10 cents.
	 */
	private static final String[] food_Buy = {"0.49", "0.59", "0.69", "0.79", "0.89", "0.99", "1.89", "1.99", "2.10", "2.19", "2.39", "2.49", "2.69", "2.79", "2.89", "2.99", "3.19", "3.29", "3.49", "3.54", "3.59", "3.64", "3.69", "3.74", "4.99", "5.99", "9.99", "4.19", "4.29", "6.99", "14.95", "17.50", "19.95", "18.99", "12.99", "14.99", "87.99", "129.99", "47.50", "47.50", "69.50", "69.50", "59.99"};
	/**
	 * Icon drawable per food index, returned by getInventoryIcon after it clamps the index into
	 * this array's 43 entries.
	 */
	private static final int[] food_Icons = {R.drawable.icon_food_basichay, R.drawable.icon_food_horsefeed, R.drawable.icon_food_smallcarrot, R.drawable.icon_food_greenapple, R.drawable.icon_food_largecarrot, R.drawable.icon_food_redapple, R.drawable.icon_food_basicoats, R.drawable.icon_food_horsemix, R.drawable.icon_food_celery, R.drawable.icon_food_cabbage, R.drawable.icon_food_apricots, R.drawable.icon_food_plums, R.drawable.icon_food_standardoats, R.drawable.icon_food_corn, R.drawable.icon_food_turnip, R.drawable.icon_food_beets, R.drawable.icon_food_blackberries, R.drawable.icon_food_blueberries, R.drawable.icon_food_standardhay, R.drawable.icon_food_orange, R.drawable.icon_food_peaches, R.drawable.icon_food_strawberries, R.drawable.icon_food_pear, R.drawable.icon_food_grapes, R.drawable.icon_food_premiumoats, R.drawable.icon_food_premiumhay, R.drawable.icon_food_horsebiscuits, R.drawable.icon_food_watermelon, R.drawable.icon_food_banana, R.drawable.icon_food_applesauce, R.drawable.icon_food_organiccarrots, R.drawable.icon_food_sugarcubes, R.drawable.icon_food_goldenapple, R.drawable.icon_food_agerewindcookies, R.drawable.icon_food_healthyheartcookies, R.drawable.icon_food_squeakycleanapples, R.drawable.meds_minorhealth, R.drawable.meds_majorhealth, R.drawable.meds_weightloss, R.drawable.meds_weightgain, R.drawable.meds_energy, R.drawable.meds_sedative, R.drawable.meds_trust};	
	/**
	 * Bucket overlay per food index for getFoodLayer, which does not clamp; all seven entries from
	 * 36 to 42 point to the same bucket_meds drawable.
	 */
	private static final int[] foodbucket_Layer = {R.drawable.bucket_basichay, R.drawable.bucket_horsefeed, R.drawable.bucket_smallcarrots, R.drawable.bucket_greenapple, R.drawable.bucket_largecarrots, R.drawable.bucket_redapple, R.drawable.bucket_basicoats, R.drawable.bucket_horsemix, R.drawable.bucket_celery, R.drawable.bucket_cabbage, R.drawable.bucket_apricot, R.drawable.bucket_plums, R.drawable.bucket_standardoats, R.drawable.bucket_corn, R.drawable.bucket_turnip, R.drawable.bucket_beets, R.drawable.bucket_blackberries, R.drawable.bucket_blueberries, R.drawable.bucket_standardhay, R.drawable.bucket_orange, R.drawable.bucket_peaches, R.drawable.bucket_strawberries, R.drawable.bucket_pear, R.drawable.bucket_grapes, R.drawable.bucket_premiumoats, R.drawable.bucket_premiumhay, R.drawable.bucket_horsebiscuits, R.drawable.bucket_watermelon, R.drawable.bucket_banana, R.drawable.bucket_applesauce, R.drawable.bucket_organiccarrots, R.drawable.bucket_sugarcubes, R.drawable.bucket_goldenapple, R.drawable.bucket_agerewindcookies, R.drawable.bucket_healthyheartcookies, R.drawable.bucket_squeakycleanapples, R.drawable.bucket_meds, R.drawable.bucket_meds, R.drawable.bucket_meds, R.drawable.bucket_meds, R.drawable.bucket_meds, R.drawable.bucket_meds, R.drawable.bucket_meds};
	
	/**
	 * Forty breeds, indexes 0 to 39. The length caps the loop in unlockBreeds and drives the
	 * nextBreedAvailable check in getBreedDemo, and every breed array below follows this order, so
	 * breed i reads its colour, value, four bonuses and two images at the same index i.
	 */
	private static final String[] breed_Names = {"Brown Timber", "Toffee Sauce", "Coal Light", "Snowling", "Praline Fur", "Cream Beach", "Smokey", "Emberwood", "Marsh Walker", "Galaxy Dust", "Caramel Cream", "Chrome Steed", "Pineforest", "Ink Blot", "Moon Dust", "Mud Runner", "Moonsox", "Husky Rock", "Chocolate Pieces", "Freckle Trotter", "Silver Shadow", "Coffee Cream", "Spirit Catcher", "Stone Poser", "Skull Racer", "Speckled Wood", "Dashing Fawn", "Cloud Knight", "Cocoa Smore", "Milkmade", "Pink Elegance", "Dark Rage Charger", "Darla Songbird", "Cotton Dusted", "Purple High-Knee Star", "Native Wind", "Spectral Hue", "Zebra Swift", "Sparkle Dancer", "Rain Runner"};
	/**
	 * Coat colour text per breed, returned by getCoatColor with no bounds check.
	 */
	private static final String[] breed_Color = {"Brown", "Tan", "Black", "White", "Dark Brown", "Cream", "Grey", "Red Brown", "Brown and Grey", "Beige", "Light Brown and White", "Grey", "Brown and White", "White Black Spots", "White", "Black and Brown", "Light Brown and White", "Silver", "Brown and White", "Light Brown", "Black", "White and Brown", "Black and White", "White and Grey", "Black and White", "Brown", "Light Brown", "White and Black", "Brown", "Tan and Cream", "White and Pink", "Black and Orange", "Turquoise and Purple", "Pink and Brown", "White and Purple", "Brown and White", "Multicolored", "Black and White", "Pink and Purple", "Blue"};
	/**
	 * Base value per breed; getBreedDemo shows it as a range from this value to twice it, so Brown
	 * Timber at index 0 covers 450 to 900 before mainControl.convertMoney formats the numbers.
	 */
	private static final int[] breed_Value = {450, 450, 450, 450, 850, 850, 850, 850, 1250, 1250, 1250, 1250, 1250, 1850, 2950, 2950, 2950, 4650, 4650, 4650, 4650, 4650, 4650, 7250, 7250, 7250, 7250, 7250, 7250, 8500, 12750, 12750, 12750, 12750, 19950, 19950, 19950, 19950, 35250, 35250};
	/**
	 * Breed bonuses are stored as whole percentages; getBreedBonusSpeed and its siblings divide by
	 * 100, so index 39 with 45 becomes 0.45 and getBreedDemo prints it back as +45%. Many breeds
	 * have 0 in some of the four columns and a positive value in others.
	 */
	private static final double[] breed_Bonus_Speed = {0, 0, 0, 0, 1, 1, 1, 1, 5, 5, 0, 0, 5, 0, 5, 5, 5, 0, 15, 0, 15, 0, 15, 0, 20, 0, 30, 0, 20, 15, 0, 30, 0, 35, 0, 40, 0, 40, 0, 45};
	/**
	 * Stamina bonus percent per breed; it does not always match speed: index 26 has 30 speed but
	 * 10 stamina, and index 31 has 30 speed with 40 stamina.
	 */
	private static final double[] breed_Bonus_Stamina = {0, 0, 0, 0, 1, 1, 1, 1, 5, 5, 0, 0, 5, 0, 5, 5, 5, 0, 15, 0, 15, 0, 15, 0, 20, 0, 10, 0, 20, 15, 0, 40, 0, 35, 0, 40, 0, 40, 0, 45};
	/**
	 * Appearance bonus percent per breed, on the same whole-percent scale; index 13 has 10 here
	 * but 5 for obedience.
	 */
	private static final double[] breed_Bonus_Appearance = {0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 5, 5, 0, 10, 5, 5, 5, 15, 0, 10, 0, 15, 0, 20, 0, 20, 0, 20, 0, 15, 35, 0, 40, 0, 40, 0, 40, 0, 45, 0};
	/**
	 * Obedience bonus percent per breed; index 19 has 20 here and 10 for appearance, and index 32
	 * has 30 here and 40 for appearance.
	 */
	private static final double[] breed_Bonus_Obedience = {0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 5, 5, 0, 5, 5, 5, 5, 15, 0, 20, 0, 15, 0, 20, 0, 20, 0, 20, 0, 15, 35, 0, 30, 0, 40, 0, 40, 0, 45, 0};
	/**
	 * Full horse image per breed, loaded by getBreedImage and drawn as the base layer in
	 * getBreedDemo.
	 */
	private static final int[] breed_Images = {R.drawable.horse_1, R.drawable.horse_2, R.drawable.horse_3, R.drawable.horse_4, R.drawable.horse_5, R.drawable.horse_6, R.drawable.horse_7, R.drawable.horse_8, R.drawable.horse_9, R.drawable.horse_10, R.drawable.horse_11, R.drawable.horse_12, R.drawable.horse_13, R.drawable.horse_14, R.drawable.horse_15, R.drawable.horse_16, R.drawable.horse_17, R.drawable.horse_18, R.drawable.horse_19, R.drawable.horse_20, R.drawable.horse_21, R.drawable.horse_22, R.drawable.horse_23, R.drawable.horse_24, R.drawable.horse_25, R.drawable.horse_26, R.drawable.horse_27, R.drawable.horse_28, R.drawable.horse_29, R.drawable.horse_30, R.drawable.horse_31, R.drawable.horse_32, R.drawable.horse_33, R.drawable.horse_34, R.drawable.horse_35, R.drawable.horse_36, R.drawable.horse_37, R.drawable.horse_38, R.drawable.horse_39, R.drawable.horse_40}; 
	/**
	 * A second image per breed in the same order, returned by getBreedNewspaperImage without
	 * clamping.
	 */
	private static final int[] breed_newspaper_Images = {R.drawable.buyhorse_image_1, R.drawable.buyhorse_image_2, R.drawable.buyhorse_image_3, R.drawable.buyhorse_image_4, R.drawable.buyhorse_image_5, R.drawable.buyhorse_image_6, R.drawable.buyhorse_image_7, R.drawable.buyhorse_image_8, R.drawable.buyhorse_image_9, R.drawable.buyhorse_image_10, R.drawable.buyhorse_image_11, R.drawable.buyhorse_image_12, R.drawable.buyhorse_image_13, R.drawable.buyhorse_image_14, R.drawable.buyhorse_image_15, R.drawable.buyhorse_image_16, R.drawable.buyhorse_image_17, R.drawable.buyhorse_image_18, R.drawable.buyhorse_image_19, R.drawable.buyhorse_image_20, R.drawable.buyhorse_image_21, R.drawable.buyhorse_image_22, R.drawable.buyhorse_image_23, R.drawable.buyhorse_image_24, R.drawable.buyhorse_image_25, R.drawable.buyhorse_image_26, R.drawable.buyhorse_image_27, R.drawable.buyhorse_image_28, R.drawable.buyhorse_image_29, R.drawable.buyhorse_image_30, R.drawable.buyhorse_image_31, R.drawable.buyhorse_image_32, R.drawable.buyhorse_image_33, R.drawable.buyhorse_image_34, R.drawable.buyhorse_image_35, R.drawable.buyhorse_image_36, R.drawable.buyhorse_image_37, R.drawable.buyhorse_image_38, R.drawable.buyhorse_image_39, R.drawable.buyhorse_image_40}; 
	
	/**
	 * 102 hair styles laid out as 6 cuts of 17 colours, each block in the colour order Black to
	 * Purple, so index = cut × 17 + colour; Mohawk (cut 2) in Blue (colour 14) is 2 × 17 + 14 =
	 * 48. getUnlockedHairMax returns the last index, 101.
	 */
	private static final String[] hairslot_Names = {"Messy Natural in Black", "Messy Natural in Grey", "Messy Natural in Light Grey", "Messy Natural in Dark Brown", "Messy Natural in Brown", "Messy Natural in Light Brown", "Messy Natural in Dark Red", "Messy Natural in Red", "Messy Natural in Light Red", "Messy Natural in Dark Blonde", "Messy Natural in Blonde", "Messy Natural in Light Blonde", "Messy Natural in Pink", "Messy Natural in Green", "Messy Natural in Blue", "Messy Natural in Yellow", "Messy Natural in Purple", "Straight Cut in Black", "Straight Cut in Grey", "Straight Cut in Light Grey", "Straight Cut in Dark Brown", "Straight Cut in Brown", "Straight Cut in Light Brown", "Straight Cut in Dark Red", "Straight Cut in Red", "Straight Cut in Light Red", "Straight Cut in Dark Blonde", "Straight Cut in Blonde", "Straight Cut in Light Blonde", "Straight Cut in Pink", "Straight Cut in Green", "Straight Cut in Blue", "Straight Cut in Yellow", "Straight Cut in Purple", "Mohawk in Black", "Mohawk in Grey", "Mohawk in Light Grey", "Mohawk in Dark Brown", "Mohawk in Brown", "Mohawk in Light Brown", "Mohawk in Dark Red", "Mohawk in Red", "Mohawk in Light Red", "Mohawk in Dark Blonde", "Mohawk in Blonde", "Mohawk in Light Blonde", "Mohawk in Pink", "Mohawk in Green", "Mohawk in Blue", "Mohawk in Yellow", "Mohawk in Purple", "Fancy Braided in Black", "Fancy Braided in Grey", "Fancy Braided in Light Grey", "Fancy Braided in Dark Brown", "Fancy Braided in Brown", "Fancy Braided in Light Brown", "Fancy Braided in Dark Red", "Fancy Braided in Red", "Fancy Braided in Light Red", "Fancy Braided in Dark Blonde", "Fancy Braided in Blonde", "Fancy Braided in Light Blonde", "Fancy Braided in Pink", "Fancy Braided in Green", "Fancy Braided in Blue", "Fancy Braided in Yellow", "Fancy Braided in Purple", "Button Braided in Black", "Button Braided in Grey", "Button Braided in Light Grey", "Button Braided in Dark Brown", "Button Braided in Brown", "Button Braided in Light Brown", "Button Braided in Dark Red", "Button Braided in Red", "Button Braided in Light Red", "Button Braided in Dark Blonde", "Button Braided in Blonde", "Button Braided in Light Blonde", "Button Braided in Pink", "Button Braided in Green", "Button Braided in Blue", "Button Braided in Yellow", "Button Braided in Purple", "Curled in Black", "Curled in Grey", "Curled in Light Grey", "Curled in Dark Brown", "Curled in Brown", "Curled in Light Brown", "Curled in Dark Red", "Curled in Red", "Curled in Light Red", "Curled in Dark Blonde", "Curled in Blonde", "Curled in Light Blonde", "Curled in Pink", "Curled in Green", "Curled in Blue", "Curled in Yellow", "Curled in Purple"};
	/**
	 * Drawable per hair index in the same cut and colour order, loaded by getHairImage;
	 * getBreedDemo always draws index 0, Messy Natural in Black.
	 */
	private static final int[] hairslot_Images = {R.drawable.hair_messynatural_black, R.drawable.hair_messynatural_grey, R.drawable.hair_messynatural_lightgrey, R.drawable.hair_messynatural_darkbrown, R.drawable.hair_messynatural_brown, R.drawable.hair_messynatural_lightbrown, R.drawable.hair_messynatural_darkred, R.drawable.hair_messynatural_red, R.drawable.hair_messynatural_lightred, R.drawable.hair_messynatural_darkblonde, R.drawable.hair_messynatural_blonde, R.drawable.hair_messynatural_lightblonde, R.drawable.hair_messynatural_pink, R.drawable.hair_messynatural_green, R.drawable.hair_messynatural_blue, R.drawable.hair_messynatural_yellow, R.drawable.hair_messynatural_purple, R.drawable.hair_straightcut_black, R.drawable.hair_straightcut_grey, R.drawable.hair_straightcut_lightgrey, R.drawable.hair_straightcut_darkbrown, R.drawable.hair_straightcut_brown, R.drawable.hair_straightcut_lightbrown, R.drawable.hair_straightcut_darkred, R.drawable.hair_straightcut_red, R.drawable.hair_straightcut_lightred, R.drawable.hair_straightcut_darkblonde, R.drawable.hair_straightcut_blonde, R.drawable.hair_straightcut_lightblonde, R.drawable.hair_straightcut_pink, R.drawable.hair_straightcut_green, R.drawable.hair_straightcut_blue, R.drawable.hair_straightcut_yellow, R.drawable.hair_straightcut_purple, R.drawable.hair_mohawk_black, R.drawable.hair_mohawk_grey, R.drawable.hair_mohawk_lightgrey, R.drawable.hair_mohawk_darkbrown, R.drawable.hair_mohawk_brown, R.drawable.hair_mohawk_lightbrown, R.drawable.hair_mohawk_darkred, R.drawable.hair_mohawk_red, R.drawable.hair_mohawk_lightred, R.drawable.hair_mohawk_darkblonde, R.drawable.hair_mohawk_blonde, R.drawable.hair_mohawk_lightblonde, R.drawable.hair_mohawk_pink, R.drawable.hair_mohawk_green, R.drawable.hair_mohawk_blue, R.drawable.hair_mohawk_yellow, R.drawable.hair_mohawk_purple, R.drawable.hair_fancybraided_black, R.drawable.hair_fancybraided_grey, R.drawable.hair_fancybraided_lightgrey, R.drawable.hair_fancybraided_darkbrown, R.drawable.hair_fancybraided_brown, R.drawable.hair_fancybraided_lightbrown, R.drawable.hair_fancybraided_darkred, R.drawable.hair_fancybraided_red, R.drawable.hair_fancybraided_lightred, R.drawable.hair_fancybraided_darkblonde, R.drawable.hair_fancybraided_blonde, R.drawable.hair_fancybraided_lightblonde, R.drawable.hair_fancybraided_pink, R.drawable.hair_fancybraided_green, R.drawable.hair_fancybraided_blue, R.drawable.hair_fancybraided_yellow, R.drawable.hair_fancybraided_purple, R.drawable.hair_braided_black, R.drawable.hair_braided_grey, R.drawable.hair_braided_lightgrey, R.drawable.hair_braided_darkbrown, R.drawable.hair_braided_brown, R.drawable.hair_braided_lightbrown, R.drawable.hair_braided_darkred, R.drawable.hair_braided_red, R.drawable.hair_braided_lightred, R.drawable.hair_braided_darkblonde, R.drawable.hair_braided_blonde, R.drawable.hair_braided_lightblonde, R.drawable.hair_braided_pink, R.drawable.hair_braided_green, R.drawable.hair_braided_blue, R.drawable.hair_braided_yellow, R.drawable.hair_braided_purple, R.drawable.hair_curlyhair_black, R.drawable.hair_curlyhair_grey, R.drawable.hair_curlyhair_lightgrey, R.drawable.hair_curlyhair_darkbrown, R.drawable.hair_curlyhair_brown, R.drawable.hair_curlyhair_lightbrown, R.drawable.hair_curlyhair_darkred, R.drawable.hair_curlyhair_red, R.drawable.hair_curlyhair_lightred, R.drawable.hair_curlyhair_darkblonde, R.drawable.hair_curlyhair_blonde, R.drawable.hair_curlyhair_lightblonde, R.drawable.hair_curlyhair_pink, R.drawable.hair_curlyhair_green, R.drawable.hair_curlyhair_blue, R.drawable.hair_curlyhair_yellow, R.drawable.hair_curlyhair_purple};
	/**
	 * Hair prices step up by cut: 97.50 for indexes 0 to 16, then 178.50, 284.50, 394.50, 484.50
	 * and 649.50 for each following block of 17. getHairCost parses these and may halve them.
	 */
	private static final String[] hairslot_Cost = {"97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50"};
	
	/**
	 * Tail styles share the hair layout, 6 cuts by the same 17 colours, so the same index
	 * arithmetic applies: Short Cut is cut 2, so Short Cut in Blue is 48. getUnlockedTailMax
	 * returns 101.
	 */
	private static final String[] tailslot_Names = {"Messy Natural in Black", "Messy Natural in Grey", "Messy Natural in Light Grey", "Messy Natural in Dark Brown", "Messy Natural in Brown", "Messy Natural in Light Brown", "Messy Natural in Dark Red", "Messy Natural in Red", "Messy Natural in Light Red", "Messy Natural in Dark Blonde", "Messy Natural in Blonde", "Messy Natural in Light Blonde", "Messy Natural in Pink", "Messy Natural in Green", "Messy Natural in Blue", "Messy Natural in Yellow", "Messy Natural in Purple", "Long Straight in Black", "Long Straight in Grey", "Long Straight in Light Grey", "Long Straight in Dark Brown", "Long Straight in Brown", "Long Straight in Light Brown", "Long Straight in Dark Red", "Long Straight in Red", "Long Straight in Light Red", "Long Straight in Dark Blonde", "Long Straight in Blonde", "Long Straight in Light Blonde", "Long Straight in Pink", "Long Straight in Green", "Long Straight in Blue", "Long Straight in Yellow", "Long Straight in Purple", "Short Cut in Black", "Short Cut in Grey", "Short Cut in Light Grey", "Short Cut in Dark Brown", "Short Cut in Brown", "Short Cut in Light Brown", "Short Cut in Dark Red", "Short Cut in Red", "Short Cut in Light Red", "Short Cut in Dark Blonde", "Short Cut in Blonde", "Short Cut in Light Blonde", "Short Cut in Pink", "Short Cut in Green", "Short Cut in Blue", "Short Cut in Yellow", "Short Cut in Purple", "Half Braided in Black", "Half Braided in Grey", "Half Braided in Light Grey", "Half Braided in Dark Brown", "Half Braided in Brown", "Half Braided in Light Brown", "Half Braided in Dark Red", "Half Braided in Red", "Half Braided in Light Red", "Half Braided in Dark Blonde", "Half Braided in Blonde", "Half Braided in Light Blonde", "Half Braided in Pink", "Half Braided in Green", "Half Braided in Blue", "Half Braided in Yellow", "Half Braided in Purple", "Full Braided in Black", "Full Braided in Grey", "Full Braided in Light Grey", "Full Braided in Dark Brown", "Full Braided in Brown", "Full Braided in Light Brown", "Full Braided in Dark Red", "Full Braided in Red", "Full Braided in Light Red", "Full Braided in Dark Blonde", "Full Braided in Blonde", "Full Braided in Light Blonde", "Full Braided in Pink", "Full Braided in Green", "Full Braided in Blue", "Full Braided in Yellow", "Full Braided in Purple", "Curled in Black", "Curled in Grey", "Curled in Light Grey", "Curled in Dark Brown", "Curled in Brown", "Curled in Light Brown", "Curled in Dark Red", "Curled in Red", "Curled in Light Red", "Curled in Dark Blonde", "Curled in Blonde", "Curled in Light Blonde", "Curled in Pink", "Curled in Green", "Curled in Blue", "Curled in Yellow", "Curled in Purple"};
	/**
	 * Tail drawable per index, loaded by getTailImage; getBreedDemo draws index 0 over the horse
	 * together with hair 0.
	 */
	private static final int[] tailslot_Images = {R.drawable.tail_messynatural_black, R.drawable.tail_messynatural_grey, R.drawable.tail_messynatural_lightgrey, R.drawable.tail_messynatural_darkbrown, R.drawable.tail_messynatural_brown, R.drawable.tail_messynatural_lightbrown, R.drawable.tail_messynatural_darkred, R.drawable.tail_messynatural_red, R.drawable.tail_messynatural_lightred, R.drawable.tail_messynatural_darkblonde, R.drawable.tail_messynatural_blonde, R.drawable.tail_messynatural_lightblonde, R.drawable.tail_messynatural_pink, R.drawable.tail_messynatural_green, R.drawable.tail_messynatural_blue, R.drawable.tail_messynatural_yellow, R.drawable.tail_messynatural_purple, R.drawable.tail_longstraight_black, R.drawable.tail_longstraight_grey, R.drawable.tail_longstraight_lightgrey, R.drawable.tail_longstraight_darkbrown, R.drawable.tail_longstraight_brown, R.drawable.tail_longstraight_lightbrown, R.drawable.tail_longstraight_darkred, R.drawable.tail_longstraight_red, R.drawable.tail_longstraight_lightred, R.drawable.tail_longstraight_darkblonde, R.drawable.tail_longstraight_blonde, R.drawable.tail_longstraight_lightblonde, R.drawable.tail_longstraight_pink, R.drawable.tail_longstraight_green, R.drawable.tail_longstraight_blue, R.drawable.tail_longstraight_yellow, R.drawable.tail_longstraight_purple, R.drawable.tail_shortcut_black, R.drawable.tail_shortcut_grey, R.drawable.tail_shortcut_lightgrey, R.drawable.tail_shortcut_darkbrown, R.drawable.tail_shortcut_brown, R.drawable.tail_shortcut_lightbrown, R.drawable.tail_shortcut_darkred, R.drawable.tail_shortcut_red, R.drawable.tail_shortcut_lightred, R.drawable.tail_shortcut_darkblonde, R.drawable.tail_shortcut_blonde, R.drawable.tail_shortcut_lightblonde, R.drawable.tail_shortcut_pink, R.drawable.tail_shortcut_green, R.drawable.tail_shortcut_blue, R.drawable.tail_shortcut_yellow, R.drawable.tail_shortcut_purple, R.drawable.tail_halfbraided_black, R.drawable.tail_halfbraided_grey, R.drawable.tail_halfbraided_lightgrey, R.drawable.tail_halfbraided_darkbrown, R.drawable.tail_halfbraided_brown, R.drawable.tail_halfbraided_lightbrown, R.drawable.tail_halfbraided_darkred, R.drawable.tail_halfbraided_red, R.drawable.tail_halfbraided_lightred, R.drawable.tail_halfbraided_darkblonde, R.drawable.tail_halfbraided_blonde, R.drawable.tail_halfbraided_lightblonde, R.drawable.tail_halfbraided_pink, R.drawable.tail_halfbraided_green, R.drawable.tail_halfbraided_blue, R.drawable.tail_halfbraided_yellow, R.drawable.tail_halfbraided_purple, R.drawable.tail_braided_black, R.drawable.tail_braided_grey, R.drawable.tail_braided_lightgrey, R.drawable.tail_braided_darkbrown, R.drawable.tail_braided_brown, R.drawable.tail_braided_lightbrown, R.drawable.tail_braided_darkred, R.drawable.tail_braided_red, R.drawable.tail_braided_lightred, R.drawable.tail_braided_darkblonde, R.drawable.tail_braided_blonde, R.drawable.tail_braided_lightblonde, R.drawable.tail_braided_pink, R.drawable.tail_braided_green, R.drawable.tail_braided_blue, R.drawable.tail_braided_yellow, R.drawable.tail_braided_purple, R.drawable.tail_curlyhair_black, R.drawable.tail_curlyhair_grey, R.drawable.tail_curlyhair_lightgrey, R.drawable.tail_curlyhair_darkbrown, R.drawable.tail_curlyhair_brown, R.drawable.tail_curlyhair_lightbrown, R.drawable.tail_curlyhair_darkred, R.drawable.tail_curlyhair_red, R.drawable.tail_curlyhair_lightred, R.drawable.tail_curlyhair_darkblonde, R.drawable.tail_curlyhair_blonde, R.drawable.tail_curlyhair_lightblonde, R.drawable.tail_curlyhair_pink, R.drawable.tail_curlyhair_green, R.drawable.tail_curlyhair_blue, R.drawable.tail_curlyhair_yellow, R.drawable.tail_curlyhair_purple};
	/**
	 * Tail prices follow the same per-cut steps as hairslot_Cost; getTailCost halves them once
	 * Statistics.timesChangedTail reaches 100.
	 */
	private static final String[] tailslot_Cost = {"97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "97.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "178.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "284.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "394.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "484.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50", "649.50"};
	
	/**
	 * 31 head items. Indexes 0 to 17 form three tiers of six, each tier holding three race pieces
	 * then three show pieces; 18 to 23 are race items and 24 to 29 show items, in pairs sharing a
	 * level; 30 is a single level-1 piece. Every headslot array is indexed this way, and the back
	 * and legs lists use the same layout without entry 30.
	 */
	private static final String[] headslot_Names = {"Used Brown Bridle", "Used Light Brown Bridle", "Used Grey Bridle", //0,1,2
													"Used Yellow Halter with Pink Bow", "Used Navy Halter with Blue Bow", "Used Red Halter with Brown Bow", //3,4,5
													"Purple Orange Mask and Bridle", "Green Brown Mask and Bridle", "Yellow White Mask and Bridle", //6,7,8
													"Pretty Halter with Purple Bow", "Pretty Halter with Yellow Bow", "Pretty Halter with White Bow", //9,10,11
													"Blue Chequered Mask and Bridle", "Dark Grey Chequered Mask and Bridle", "Red Chequered Mask and Bridle", //12,13,14
													"Pink White Fuzz Halter", "Dark Grey Fuzz Halter", "White Black Fuzz Halter", //15,16,17
													"Champion's Reins", "Track King Mask", "Pink Hurricane Mask", //18,19,20
													"Fireball Runner Mask", "Pink Hearts Mask", "Cloud Speed Mask", //21,22,23
													"Old Wizard Halter", //24
													"Elegant Bow", "Lady Princess Bow", "Young Queen Bow", //25,26,27
													"Carrot Bow", "Strawberry Bow", //28,29
													"Beginner's Bridle"};//30
	/**
	 * Minimum level per head item, read by getBestGear. Within each kind the basic levels rise
	 * with the index (race 1, 2, 7, 17, 18, 23, 49, 54, 55), so the last qualifying entry is the
	 * highest the level allows.
	 */
	private static final int[] headslot_Levels = {1, 2, 7, 8, 12, 13, 17, 18, 23, 33, 38, 39, 49, 54, 55, 49, 54, 55, 10, 10, 30, 30, 60, 60, 10, 10, 30, 30, 60, 60, 1};
	/**
	 * 1 is RACE and 2 is SHOW. Entry 30 is marked 2 and gives 2 to all four stats; getBestGear
	 * never returns it, since its scan only takes indexes below 18.
	 */
	private static final int[] headslot_Type = {1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2};
	/**
	 * Head layer drawn beneath the other parts, one per head index; entry 30 reuses the drawable
	 * of entry 0. getHeadUnderImage still tests for 0, though no entry here is 0.
	 */
	private static final int[] headslot_Images_Under = {R.drawable.worn_head_under_seta1_race, R.drawable.worn_head_under_seta2_race, R.drawable.worn_head_under_seta3_race, R.drawable.worn_head_under_seta1_show, R.drawable.worn_head_under_seta2_show, R.drawable.worn_head_under_seta3_show,
														R.drawable.worn_head_under_setb1_race, R.drawable.worn_head_under_setb2_race, R.drawable.worn_head_under_setb3_race, R.drawable.worn_head_under_setb1_show, R.drawable.worn_head_under_setb2_show, R.drawable.worn_head_under_setb3_show,
														R.drawable.worn_head_under_setc1_race, R.drawable.worn_head_under_setc2_race, R.drawable.worn_head_under_setc3_race, R.drawable.worn_head_under_setc1_show, R.drawable.worn_head_under_setc2_show, R.drawable.worn_head_under_setc3_show,
														R.drawable.worn_head_under_race_usedothermask, R.drawable.worn_head_under_race_usedredbrown, R.drawable.worn_head_under_race_pinkbrownmask, R.drawable.worn_head_under_race_orangebluemask, R.drawable.worn_head_under_race_pinkheartsmask, R.drawable.worn_head_under_race_cloudsmask, 
														R.drawable.worn_head_under_show_greenhalterpurplebow, R.drawable.worn_head_under_show_pinkhalterwhitebow, R.drawable.worn_head_under_show_prettyhalterbluebow, R.drawable.worn_head_under_show_prettyhalterpinkbow, R.drawable.worn_head_under_show_carrotbow, R.drawable.worn_head_under_show_strawberrybow,
														R.drawable.worn_head_under_seta1_race};
	/**
	 * Head layer drawn on top; 0 means the item has no top layer, which holds for 9 to 11, 15 to
	 * 17 and 26 to 29, and getHeadOverImage returns null for those instead of loading a bitmap.
	 */
	private static final int[] headslot_Images_Over = {R.drawable.worn_head_over_seta1_race, R.drawable.worn_head_over_seta2_race, R.drawable.worn_head_over_seta3_race, R.drawable.worn_head_over_seta1_show, R.drawable.worn_head_over_seta2_show, R.drawable.worn_head_over_seta3_show,
														R.drawable.worn_head_over_setb1_race, R.drawable.worn_head_over_setb2_race, R.drawable.worn_head_over_setb3_race, 0, 0, 0,
														R.drawable.worn_head_over_setc1_race, R.drawable.worn_head_over_setc2_race, R.drawable.worn_head_over_setc3_race, 0, 0, 0,
														R.drawable.worn_head_over_race_usedothermask, R.drawable.worn_head_over_race_usedredbrown, R.drawable.worn_head_over_race_pinkbrownmask, R.drawable.worn_head_over_race_orangebluemask, R.drawable.worn_head_over_race_pinkheartsmask, R.drawable.worn_head_over_race_cloudsmask, 
														R.drawable.worn_head_over_show_greenhalterpurplebow, R.drawable.worn_head_over_show_pinkhalterwhitebow, 0, 0, 0, 0,
														R.drawable.worn_head_over_seta1_race};
	/**
	 * Inventory icon per head index; entry 30 reuses the icon of entry 0. getInventoryIcon clamps
	 * the index into these 31 entries.
	 */
	private static final int[] headslot_Icons = {R.drawable.icon_worn_seta1_race_head, R.drawable.icon_worn_seta2_race_head, R.drawable.icon_worn_seta3_race_head, R.drawable.icon_worn_seta1_show_head, R.drawable.icon_worn_seta2_show_head, R.drawable.icon_worn_seta3_show_head,
														 R.drawable.icon_worn_setb1_race_head, R.drawable.icon_worn_setb2_race_head, R.drawable.icon_worn_setb3_race_head, R.drawable.icon_worn_setb1_show_head, R.drawable.icon_worn_setb2_show_head, R.drawable.icon_worn_setb3_show_head,
														 R.drawable.icon_worn_setc1_race_head, R.drawable.icon_worn_setc2_race_head, R.drawable.icon_worn_setc3_race_head, R.drawable.icon_worn_setc1_show_head, R.drawable.icon_worn_setc2_show_head, R.drawable.icon_worn_setc3_show_head,
														 R.drawable.icon_worn_head_race_usedothermask, R.drawable.icon_worn_head_race_usedredbrown, R.drawable.icon_worn_head_race_pinkyellowmask, R.drawable.icon_worn_head_race_orangemask, R.drawable.icon_worn_head_race_pinkhearts, R.drawable.icon_worn_head_race_clouds, 
														 R.drawable.icon_worn_head_show_greenhalterpurplebow, R.drawable.icon_worn_head_show_usedpinkhalterwhitebow, R.drawable.icon_worn_head_show_prettyhalterbluebow, R.drawable.icon_worn_head_show_prettyhalterpinkbow, R.drawable.icon_worn_head_show_carrotbow, R.drawable.icon_worn_head_show_strawberrybow,
														 R.drawable.icon_worn_seta1_race_head};
	/**
	 * Rarity per head index: 1 for 0 to 11, 2 for 12 to 17, then 3 and 4 alternating from 18 to
	 * 29, so the even index of each pair is rare and the odd one very rare, and 1 for 30. getLoot
	 * reads it to decide whether a drawn head needs a chance roll.
	 */
	private static final int[] headslot_Rarity = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4, 1};
	/**
	 * Head prices as text with two digits after the point, the form getBuyPrice and getTotalPrice
	 * parse; race and show pieces of the same tier cost the same, and entry 30 costs 40.00.
	 */
	private static final String[] headslot_Buy = {"79.95", "159.95", "249.95", "79.95", "159.95", "249.95", "449.95", "649.95", "849.95", "449.95", "649.95", "849.95", "1200.00", "1900.00", "2500.00", "1200.00", "1900.00", "2500.00", "399.00", "499.00", "950.00", "1250.00", "4000.00", "5000.00", "399.00", "499.00", "950.00", "1250.00", "4000.00", "5000.00", "40.00"};
	/**
	 * Stat bonus per head item: race items carry stamina and speed, show items carry appearance
	 * and obedience with the race columns at 0, and entry 30 gives 2 to all four. getStamina and
	 * its siblings return these values, with -1 meaning an empty slot.
	 */
	private static final int[] headslot_Stamina = {5, 12, 22, 0, 0, 0, 38, 67, 117, 0, 0, 0, 205, 359, 628, 0, 0, 0, 25, 30, 120, 125, 650, 700, 0, 0, 0, 0, 0, 0, 2};
	/**
	 * Speed per head item; it is one higher than stamina in some entries, for example 13 against
	 * 12 at index 1 and 629 against 628 at index 14.
	 */
	private static final int[] headslot_Speed = {5, 13, 22, 0, 0, 0, 39, 67, 117, 0, 0, 0, 205, 359, 629, 0, 0, 0, 25, 30, 120, 125, 650, 700, 0, 0, 0, 0, 0, 0, 2};
	/**
	 * Appearance per head item, nonzero only for show entries and entry 30; it mirrors the stamina
	 * numbers of the race piece in the same tier position.
	 */
	private static final int[] headslot_Appearance = {0, 0, 0, 5, 12, 22, 0, 0, 0, 38, 67, 117, 0, 0, 0, 205, 359, 628, 0, 0, 0, 0, 0, 0, 25, 30, 120, 125, 650, 700, 2};
	/**
	 * Obedience per head item; like speed it is one higher than its partner column in places, 13
	 * against appearance 12 at index 4.
	 */
	private static final int[] headslot_Obedience = {0, 0, 0, 5, 13, 22, 0, 0, 0, 39, 67, 117, 0, 0, 0, 205, 359, 629, 0, 0, 0, 0, 0, 0, 25, 30, 120, 125, 650, 700, 2};
	
	/**
	 * 30 back items in the head layout without its extra entry: three tiers of six (race then
	 * show), race items 18 to 23 and show items 24 to 29. All backslot arrays and getBestBack's
	 * result use these indexes.
	 */
	private static final String[] backslot_Names = {"Basic Brown and Yellow Saddle", "Basic Brown and Orange Saddle", "Basic Brown Saddle", //0,1,2
													"Dark Brown Saddle", "Light Brown Saddle", "Brown Saddle", //3,4,5
													"Race Saddle Purple Blanket", "Race Saddle Green Blanket", "Race Saddle Yellow Blanket", //6,7,8
													"Show Saddle Purple Blanket", "Show Saddle Yellow Blanket", "Show Saddle White Blanket", //9,10,11
													"Fancy Blue Saddle", "Fancy Dark Grey Saddle", "Fancy Red Saddle", //12,13,14
													"Fancy White and Pink Saddle", "Fancy Tan and Grey Saddle", "Fancy Black Saddle", //15,16,17
													"Champion's Saddle", "Track King Saddle", "Pink Hurricane Saddle", //18,19,20
													"Fireball Runner Saddle", "Pink Hearts Saddle", "Cloud Speed Saddle", //21,22,23
													"Old Wizard Saddle", //24
													"Elegant Saddle", "Lady Princess Saddle", "Young Queen Saddle", //25,26,27
													"Carrot Saddle", "Strawberry Saddle"};//28,29
	/**
	 * Minimum level per back item for getBestGear; indexes 13 and 14 both need 56, as do 16 and
	 * 17, so at level 56 the later index, 14 or 17, is picked.
	 */
	private static final int[] backslot_Levels = {3, 4, 8, 9, 14, 15, 19, 20, 24, 35, 40, 41, 51, 56, 56, 51, 56, 56, 10, 10, 30, 30, 60, 60, 10, 10, 30, 30, 60, 60};
	/**
	 * Gear kind per back item: 1 for race, 2 for show, matching RACE and SHOW.
	 */
	private static final int[] backslot_Type = {1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2};
	/**
	 * Worn image per back item, loaded by getBackImage with no null test, as no entry is 0.
	 */
	private static final int[] backslot_Images = {R.drawable.worn_back_seta1_race, R.drawable.worn_back_seta2_race, R.drawable.worn_back_seta3_race, R.drawable.worn_back_seta1_show, R.drawable.worn_back_seta2_show, R.drawable.worn_back_seta3_show,
														R.drawable.worn_back_setb1_race, R.drawable.worn_back_setb2_race, R.drawable.worn_back_setb3_race, R.drawable.worn_back_setb1_show, R.drawable.worn_back_setb2_show, R.drawable.worn_back_setb3_show,
														R.drawable.worn_back_setc1_race, R.drawable.worn_back_setc2_race, R.drawable.worn_back_setc3_race, R.drawable.worn_back_setc1_show, R.drawable.worn_back_setc2_show, R.drawable.worn_back_setc3_show,
														R.drawable.worn_back_race_basicbrowngreenblanket, R.drawable.worn_back_race_basicbrownpurpleblanket, R.drawable.worn_back_race_brownsaddlepinkblanket, R.drawable.worn_back_race_brownsaddleorangeblanket, R.drawable.worn_back_race_pinkheartssaddle, R.drawable.worn_back_race_cloudssaddle, 
														R.drawable.worn_back_show_basicpurplesaddle, R.drawable.worn_back_show_redbrownsaddle, R.drawable.worn_back_show_blueblanket, R.drawable.worn_back_show_pinkblanket, R.drawable.worn_back_show_carrotsaddle, R.drawable.worn_back_show_strawberrysaddle};
	/**
	 * Inventory icon per back item; getInventoryIcon clamps the index into these 30 entries.
	 */
	private static final int[] backslot_Icons = {R.drawable.icon_worn_seta1_race_back, R.drawable.icon_worn_seta2_race_back, R.drawable.icon_worn_seta3_race_back, R.drawable.icon_worn_seta1_show_back, R.drawable.icon_worn_seta2_show_back, R.drawable.icon_worn_seta3_show_back,
													R.drawable.icon_worn_setb1_race_back, R.drawable.icon_worn_setb2_race_back, R.drawable.icon_worn_setb3_race_back, R.drawable.icon_worn_setb1_show_back, R.drawable.icon_worn_setb2_show_back, R.drawable.icon_worn_setb3_show_back,
													R.drawable.icon_worn_setc1_race_back, R.drawable.icon_worn_setc2_race_back, R.drawable.icon_worn_setc3_race_back, R.drawable.icon_worn_setc1_show_back, R.drawable.icon_worn_setc2_show_back, R.drawable.icon_worn_setc3_show_back,
													R.drawable.icon_worn_back_race_greenblanket, R.drawable.icon_worn_back_race_purpleblanket, R.drawable.icon_worn_back_race_pinkblanket, R.drawable.icon_worn_back_race_orangeblanket, R.drawable.icon_worn_back_race_pinkhearts, R.drawable.icon_worn_back_race_clouds, 
													R.drawable.icon_worn_back_show_purplesaddle, R.drawable.icon_worn_back_show_redbrownsaddle, R.drawable.icon_worn_back_show_blueblanket, R.drawable.icon_worn_back_show_pinkblanket, R.drawable.icon_worn_back_show_carrotsaddle, R.drawable.icon_worn_back_show_strawberrysaddle};
	/**
	 * Back rarity follows the head pattern: common through 11, good for 12 to 17, then rare and
	 * very rare alternating from 18 to 29.
	 */
	private static final int[] backslot_Rarity = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4};
	/**
	 * Back prices as dollars-and-cents text; the race and show halves of each tier cost the same,
	 * for example 147.50 at both 0 and 3.
	 */
	private static final String[] backslot_Buy = {"147.50", "319.95", "495.50", "147.50", "319.95", "495.50", "958.95", "1279.50", "1699.95", "958.95", "1279.50", "1699.95", "2450.00", "3599.99", "4995.00", "2450.00", "3599.99", "4995.00", "699.00", "899.00", "1850.00", "2250.00", "8000.00", "10000.00", "699.00", "899.00", "1850.00", "2250.00", "8000.00", "10000.00"};
	/**
	 * Back stamina, speed, appearance and obedience repeat the head numbers for indexes 0 to 29,
	 * so wearing the matching head, back and legs pieces gives each bonus three times over.
	 */
	private static final int[] backslot_Stamina = {5, 12, 22, 0, 0, 0, 38, 67, 117, 0, 0, 0, 205, 359, 628, 0, 0, 0, 25, 30, 120, 125, 650, 700, 0, 0, 0, 0, 0, 0};
	/**
	 * Speed per back item, the same numbers as headslot_Speed for these indexes.
	 */
	private static final int[] backslot_Speed = {5, 13, 22, 0, 0, 0, 39, 67, 117, 0, 0, 0, 205, 359, 629, 0, 0, 0, 25, 30, 120, 125, 650, 700, 0, 0, 0, 0, 0, 0};
	/**
	 * Appearance per back item, nonzero only for show entries.
	 */
	private static final int[] backslot_Appearance = {0, 0, 0, 5, 12, 22, 0, 0, 0, 38, 67, 117, 0, 0, 0, 205, 359, 628, 0, 0, 0, 0, 0, 0, 25, 30, 120, 125, 650, 700};
	/**
	 * Obedience per back item, the same numbers as headslot_Obedience for these indexes.
	 */
	private static final int[] backslot_Obedience = {0, 0, 0, 5, 13, 22, 0, 0, 0, 39, 67, 117, 0, 0, 0, 205, 359, 629, 0, 0, 0, 0, 0, 0, 25, 30, 120, 125, 650, 700};
	
	/**
	 * 30 leg items in the same layout as the back list, indexed the same way by every legs array
	 * and by getBestLegs.
	 */
	private static final String[] legsslot_Names = {"White Race Leg Wraps", "Grey Race Leg Wraps", "Red Race Leg Wraps", //0,1,2
													"Green Leg Wraps", "Yellow Leg Wraps", "Orange Leg Wraps", //3,4,5
													"Purple and Orange Socks", "Green and Brown Socks", "Yellow and White Socks", //6,7,8
													"Purple Socks", "Yellow Socks", "White Socks", //9,10,11
													"Fancy Blue Chequered Socks", "Fancy Dark Grey Chequered Socks", "Fancy Red Chequered Socks", //12,13,14
													"Pink and White Leg Ribbons", "Dark Grey Leg Ribbons", "Black and White Leg Ribbons", //15,16,17
													"Champion's Leg Wraps", "Track King Leg Wraps", "Pink Hurricane Socks", //18,19,20
													"Fireball Runner Socks", "Pink Heart Leggings", "Cloud Speed Leggings", //21,22,23
													"Old Wizard Leg Wraps", //24
													"Elegant Leg Wraps", "Lady Princess Socks", "Young Queen Socks", //25,26,27
													"Carrot Leggings", "Strawberry Leggings"};//28,29
	/**
	 * Minimum level per leg item; indexes 4 and 5 both need 16, so a show horse at level 16 gets
	 * index 5 from getBestGear.
	 */
	private static final int[] legslot_Levels = {5, 6, 10, 11, 16, 16, 21, 22, 26, 37, 41, 42, 53, 57, 58, 53, 57, 58, 10, 10, 30, 30, 60, 60, 10, 10, 30, 30, 60, 60};
	/**
	 * Gear kind per leg item, 1 race and 2 show, in the same positions as the head and back lists.
	 */
	private static final int[] legslot_Type = {1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2};
	/**
	 * Worn image per leg item for getLegsImage, which loads it without a null test.
	 */
	private static final int[] legsslot_Images = {R.drawable.worn_legs_seta1_race, R.drawable.worn_legs_seta2_race, R.drawable.worn_legs_seta3_race, R.drawable.worn_legs_seta1_show, R.drawable.worn_legs_seta2_show, R.drawable.worn_legs_seta3_show,
														R.drawable.worn_legs_setb1_race, R.drawable.worn_legs_setb2_race, R.drawable.worn_legs_setb3_race, R.drawable.worn_legs_setb1_show, R.drawable.worn_legs_setb2_show, R.drawable.worn_legs_setb3_show,
														R.drawable.worn_legs_setc1_race, R.drawable.worn_legs_setc2_race, R.drawable.worn_legs_setc3_race, R.drawable.worn_legs_setc1_show, R.drawable.worn_legs_setc2_show, R.drawable.worn_legs_setc3_show,
														R.drawable.worn_legs_race_yellowlegwraps, R.drawable.worn_legs_race_bluelegwraps, R.drawable.worn_legs_race_pinkyellowsocks, R.drawable.worn_legs_race_orangebluesocks, R.drawable.worn_legs_race_pinkheartleggings, R.drawable.worn_legs_race_cloudleggings, 
														R.drawable.worn_legs_show_purplelegwraps, R.drawable.worn_legs_show_pinklegwraps, R.drawable.worn_legs_show_bluesocks, R.drawable.worn_legs_show_pinksocks, R.drawable.worn_legs_show_carrotleggings, R.drawable.worn_legs_show_strawberryleggings};
	/**
	 * Inventory icon per leg item; getInventoryIcon clamps the index into these 30 entries.
	 */
	private static final int[] legsslot_Icons = {R.drawable.icon_worn_seta1_race_legs, R.drawable.icon_worn_seta2_race_legs, R.drawable.icon_worn_seta3_race_legs, R.drawable.icon_worn_seta1_show_legs, R.drawable.icon_worn_seta2_show_legs, R.drawable.icon_worn_seta3_show_legs,
														 R.drawable.icon_worn_setb1_race_legs, R.drawable.icon_worn_setb2_race_legs, R.drawable.icon_worn_setb3_race_legs, R.drawable.icon_worn_setb1_show_legs, R.drawable.icon_worn_setb2_show_legs, R.drawable.icon_worn_setb3_show_legs,
														 R.drawable.icon_worn_setc1_race_legs, R.drawable.icon_worn_setc2_race_legs, R.drawable.icon_worn_setc3_race_legs, R.drawable.icon_worn_setc1_show_legs, R.drawable.icon_worn_setc2_show_legs, R.drawable.icon_worn_setc3_show_legs,
														 R.drawable.icon_worn_legs_race_yellowwraps, R.drawable.icon_worn_legs_race_bluewraps, R.drawable.icon_worn_legs_race_pinksocks, R.drawable.icon_worn_legs_race_orangesocks, R.drawable.icon_worn_legs_race_pinkhearts, R.drawable.icon_worn_legs_race_clouds, 
														 R.drawable.icon_worn_legs_show_purplewraps, R.drawable.icon_worn_legs_show_pinkwraps, R.drawable.icon_worn_legs_show_bluesocks, R.drawable.icon_worn_legs_show_pinksocks, R.drawable.icon_worn_legs_show_carrotleggings, R.drawable.icon_worn_legs_show_strawberryleggings};
	/**
	 * Leg rarity follows the head and back pattern: common through 11, good for 12 to 17, rare and
	 * very rare alternating from 18 to 29.
	 */
	private static final int[] legsslot_Rarity = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4};
	/**
	 * Leg prices as dollars-and-cents text, the same between race and show pieces of one tier.
	 */
	private static final String[] legsslot_Buy = {"49.95", "89.95", "179.50", "49.95", "89.95", "179.50", "259.50", "349.95", "489.95", "259.50", "349.95", "489.95", "598.50", "775.00", "1750.00", "598.50", "775.00", "1750.00", "249.00", "299.00", "550.00", "650.00", "2000.00", "2500.00", "249.00", "299.00", "550.00", "650.00", "2000.00", "2500.00"};
	/**
	 * Leg stat columns repeat the head and back numbers, race columns for race items and show
	 * columns for show items.
	 */
	private static final int[] legsslot_Stamina = {5, 12, 22, 0, 0, 0, 38, 67, 117, 0, 0, 0, 205, 359, 628, 0, 0, 0, 25, 30, 120, 125, 650, 700, 0, 0, 0, 0, 0, 0};
	private static final int[] legsslot_Speed = {5, 13, 22, 0, 0, 0, 39, 67, 117, 0, 0, 0, 205, 359, 629, 0, 0, 0, 25, 30, 120, 125, 650, 700, 0, 0, 0, 0, 0, 0};
	private static final int[] legsslot_Appearance = {0, 0, 0, 5, 12, 22, 0, 0, 0, 38, 67, 117, 0, 0, 0, 205, 359, 628, 0, 0, 0, 0, 0, 0, 25, 30, 120, 125, 650, 700};
	private static final int[] legsslot_Obedience = {0, 0, 0, 5, 13, 22, 0, 0, 0, 39, 67, 117, 0, 0, 0, 205, 359, 629, 0, 0, 0, 0, 0, 0, 25, 30, 120, 125, 650, 700};
	
	//loot tables: {item type, item index}
	private static final int race1st_1[][] = {{HEAD_ID,2},{BACK_ID,2},{LEGS_ID,2},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5},{HEAD_ID,18},{HEAD_ID,19},{BACK_ID,18},{BACK_ID,19},{LEGS_ID,18},{LEGS_ID,19}};			
	/**
	 * Each loot table lists {category, index} pairs. The suffix _1 to _7 selects the table for
	 * competition levels 5, 15, 25, 35, 45, 55 and 65 in getLoot, and the prefix selects the
	 * place: 1st, 2nd, 3rd, or other for any place above 3. Second place gives the middle piece of
	 * the tier, third place the first piece, and both share first place's food.
	 */
	private static final int race2nd_1[][] = {{HEAD_ID,1},{BACK_ID,1},{LEGS_ID,1},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5}};
	private static final int race3rd_1[][] = {{HEAD_ID,0},{BACK_ID,0},{LEGS_ID,0},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5}};
	/**
	 * Places after third get only food, here the six cheapest, 0 to 5; these tables widen and
	 * shift upward as the level rises.
	 */
	private static final int raceother_1[][] = {{FOOD_ID,0},{FOOD_ID,1},{FOOD_ID,2},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5}};		
	
	/**
	 * Level 15 first place keeps the level-5 gear pieces and the race items 18 and 19, one rare
	 * and one very rare, but offers foods 9 to 11.
	 */
	private static final int race1st_2[][] = {{HEAD_ID,2},{BACK_ID,2},{LEGS_ID,2},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11},{HEAD_ID,18},{HEAD_ID,19},{BACK_ID,18},{BACK_ID,19},{LEGS_ID,18},{LEGS_ID,19}};			
	private static final int race2nd_2[][] = {{HEAD_ID,1},{BACK_ID,1},{LEGS_ID,1},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11}};
	private static final int race3rd_2[][] = {{HEAD_ID,0},{BACK_ID,0},{LEGS_ID,0},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11}};
	/**
	 * Other places at level 15 can get any food from 0 to 11, twelve entries.
	 */
	private static final int raceother_2[][] = {{FOOD_ID,0},{FOOD_ID,1},{FOOD_ID,2},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5},
												{FOOD_ID,6},{FOOD_ID,7},{FOOD_ID,8},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11}};		
	
	/**
	 * From level 25 the gear moves to the second tier, 6 to 8, and first place has no rare items,
	 * so its table has only six entries.
	 */
	private static final int race1st_3[][] = {{HEAD_ID,8},{BACK_ID,8},{LEGS_ID,8},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};			
	private static final int race2nd_3[][] = {{HEAD_ID,7},{BACK_ID,7},{LEGS_ID,7},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};
	private static final int race3rd_3[][] = {{HEAD_ID,6},{BACK_ID,6},{LEGS_ID,6},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};
	/**
	 * Other places at level 25 draw from foods 0 to 17, all of rarity 1.
	 */
	private static final int raceother_3[][] = {{FOOD_ID,0},{FOOD_ID,1},{FOOD_ID,2},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5},
												{FOOD_ID,6},{FOOD_ID,7},{FOOD_ID,8},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11},
												{FOOD_ID,12},{FOOD_ID,13},{FOOD_ID,14},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};		
	
	/**
	 * Level 35 first place adds race items 20 and 21, one rare and one very rare, to the
	 * second-tier gear and foods 21 to 23.
	 */
	private static final int race1st_4[][] = {{HEAD_ID,8},{BACK_ID,8},{LEGS_ID,8},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23},{HEAD_ID,20},{HEAD_ID,21},{BACK_ID,20},{BACK_ID,21},{LEGS_ID,20},{LEGS_ID,21}};			
	private static final int race2nd_4[][] = {{HEAD_ID,7},{BACK_ID,7},{LEGS_ID,7},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23}};
	private static final int race3rd_4[][] = {{HEAD_ID,6},{BACK_ID,6},{LEGS_ID,6},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23}};
	/**
	 * Other places at level 35 get foods 6 to 23; the six cheapest are no longer included.
	 */
	private static final int raceother_4[][] = {{FOOD_ID,6},{FOOD_ID,7},{FOOD_ID,8},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11},{FOOD_ID,12},{FOOD_ID,13},{FOOD_ID,14},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17},
			{FOOD_ID,18},{FOOD_ID,19},{FOOD_ID,20},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23}};		
	
	/**
	 * Level 45 moves gear to the third tier, 12 to 14, with foods 27 to 29 and race items 20 and
	 * 21.
	 */
	private static final int race1st_5[][] = {{HEAD_ID,14},{BACK_ID,14},{LEGS_ID,14},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29},{HEAD_ID,20},{HEAD_ID,21},{BACK_ID,20},{BACK_ID,21},{LEGS_ID,20},{LEGS_ID,21}};			
	private static final int race2nd_5[][] = {{HEAD_ID,13},{BACK_ID,13},{LEGS_ID,13},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29}};
	private static final int race3rd_5[][] = {{HEAD_ID,12},{BACK_ID,12},{LEGS_ID,12},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29}};
	/**
	 * Other places at level 45 get foods 12 to 29.
	 */
	private static final int raceother_5[][] = {{FOOD_ID,12},{FOOD_ID,13},{FOOD_ID,14},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17},{FOOD_ID,18},{FOOD_ID,19},{FOOD_ID,20},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23},
			{FOOD_ID,24},{FOOD_ID,25},{FOOD_ID,26},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29}};		
	
	/**
	 * Level 55 first place has 13 entries: third-tier gear, foods 29 to 32 and race items 21 and
	 * 22.
	 */
	private static final int race1st_6[][] = {{HEAD_ID,14},{BACK_ID,14},{LEGS_ID,14},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{HEAD_ID,21},{HEAD_ID,22},{BACK_ID,21},{BACK_ID,22},{LEGS_ID,21},{LEGS_ID,22}};			
	/**
	 * Second and third place at level 55 share foods 29 to 32, so their tables have seven entries.
	 */
	private static final int race2nd_6[][] = {{HEAD_ID,13},{BACK_ID,13},{LEGS_ID,13},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};
	private static final int race3rd_6[][] = {{HEAD_ID,12},{BACK_ID,12},{LEGS_ID,12},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};
	/**
	 * Other places at level 55 get foods 18 to 32, fifteen entries.
	 */
	private static final int raceother_6[][] = {{FOOD_ID,18},{FOOD_ID,19},{FOOD_ID,20},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23},{FOOD_ID,24},{FOOD_ID,25},{FOOD_ID,26},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29},
			{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};		
	
	/**
	 * Level 65 first place is the only race table with race item 23, and the level-65 tables for
	 * the top three places are the only ones holding foods 33 to 35, whose food_Extra is 100.
	 */
	private static final int race1st_7[][] = {{HEAD_ID,14},{BACK_ID,14},{LEGS_ID,14},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{HEAD_ID,22},{HEAD_ID,23},{BACK_ID,22},{BACK_ID,23},{LEGS_ID,22},{LEGS_ID,23},{FOOD_ID,33},{FOOD_ID,34},{FOOD_ID,35}};			
	/**
	 * Second and third place at level 65 can also receive foods 33 to 35, nine entries each.
	 */
	private static final int race2nd_7[][] = {{HEAD_ID,13},{BACK_ID,13},{LEGS_ID,13},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{FOOD_ID,33},{FOOD_ID,34},{FOOD_ID,35}};
	private static final int race3rd_7[][] = {{HEAD_ID,12},{BACK_ID,12},{LEGS_ID,12},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{FOOD_ID,33},{FOOD_ID,34},{FOOD_ID,35}};
	/**
	 * Other places at level 65 get foods 24 to 32, all of rarity 3 or 4; food is never
	 * rarity-gated in getLoot.
	 */
	private static final int raceother_7[][] = {{FOOD_ID,24},{FOOD_ID,25},{FOOD_ID,26},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};
	
	/**
	 * Show tables mirror the race ones with the show half of each tier (3 to 5, 9 to 11, 15 to 17)
	 * and show items 24 to 29 in place of 18 to 23; the food choices match the race table of the
	 * same level.
	 */
	private static final int show1st_1[][] = {{HEAD_ID,5},{BACK_ID,5},{LEGS_ID,5},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5},{HEAD_ID,24},{HEAD_ID,25},{BACK_ID,24},{BACK_ID,25},{LEGS_ID,24},{LEGS_ID,25}};			
	private static final int show2nd_1[][] = {{HEAD_ID,4},{BACK_ID,4},{LEGS_ID,4},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5}};
	private static final int show3rd_1[][] = {{HEAD_ID,3},{BACK_ID,3},{LEGS_ID,3},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5}};
	/**
	 * Other places at show level 5 get the same six cheapest foods as in races.
	 */
	private static final int showother_1[][] = {{FOOD_ID,0},{FOOD_ID,1},{FOOD_ID,2},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5}};		
	
	private static final int show1st_2[][] = {{HEAD_ID,5},{BACK_ID,5},{LEGS_ID,5},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11},{HEAD_ID,24},{HEAD_ID,25},{BACK_ID,24},{BACK_ID,25},{LEGS_ID,24},{LEGS_ID,25}};			
	private static final int show2nd_2[][] = {{HEAD_ID,4},{BACK_ID,4},{LEGS_ID,4},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11}};
	private static final int show3rd_2[][] = {{HEAD_ID,3},{BACK_ID,3},{LEGS_ID,3},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11}};
	private static final int showother_2[][] = {{FOOD_ID,0},{FOOD_ID,1},{FOOD_ID,2},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5},
												{FOOD_ID,6},{FOOD_ID,7},{FOOD_ID,8},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11}};		
	
	/**
	 * Like the race table at level 25, first place here offers no rare items.
	 */
	private static final int show1st_3[][] = {{HEAD_ID,11},{BACK_ID,11},{LEGS_ID,11},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};			
	private static final int show2nd_3[][] = {{HEAD_ID,10},{BACK_ID,10},{LEGS_ID,10},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};
	private static final int show3rd_3[][] = {{HEAD_ID,9},{BACK_ID,9},{LEGS_ID,9},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};
	private static final int showother_3[][] = {{FOOD_ID,0},{FOOD_ID,1},{FOOD_ID,2},{FOOD_ID,3},{FOOD_ID,4},{FOOD_ID,5},
												{FOOD_ID,6},{FOOD_ID,7},{FOOD_ID,8},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11},
												{FOOD_ID,12},{FOOD_ID,13},{FOOD_ID,14},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17}};		
	
	/**
	 * Level 35 show first place adds show items 26 and 27, one rare and one very rare.
	 */
	private static final int show1st_4[][] = {{HEAD_ID,11},{BACK_ID,11},{LEGS_ID,11},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23},{HEAD_ID,26},{HEAD_ID,27},{BACK_ID,26},{BACK_ID,27},{LEGS_ID,26},{LEGS_ID,27}};			
	private static final int show2nd_4[][] = {{HEAD_ID,10},{BACK_ID,10},{LEGS_ID,10},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23}};
	private static final int show3rd_4[][] = {{HEAD_ID,9},{BACK_ID,9},{LEGS_ID,9},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23}};
	private static final int showother_4[][] = {{FOOD_ID,6},{FOOD_ID,7},{FOOD_ID,8},{FOOD_ID,9},{FOOD_ID,10},{FOOD_ID,11},{FOOD_ID,12},{FOOD_ID,13},{FOOD_ID,14},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17},
			{FOOD_ID,18},{FOOD_ID,19},{FOOD_ID,20},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23}};		
	
	/**
	 * Level 45 show gear moves to the third show tier, 15 to 17.
	 */
	private static final int show1st_5[][] = {{HEAD_ID,17},{BACK_ID,17},{LEGS_ID,17},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29},{HEAD_ID,26},{HEAD_ID,27},{BACK_ID,26},{BACK_ID,27},{LEGS_ID,26},{LEGS_ID,27}};			
	private static final int show2nd_5[][] = {{HEAD_ID,16},{BACK_ID,16},{LEGS_ID,16},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29}};
	private static final int show3rd_5[][] = {{HEAD_ID,15},{BACK_ID,15},{LEGS_ID,15},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29}};
	private static final int showother_5[][] = {{FOOD_ID,12},{FOOD_ID,13},{FOOD_ID,14},{FOOD_ID,15},{FOOD_ID,16},{FOOD_ID,17},{FOOD_ID,18},{FOOD_ID,19},{FOOD_ID,20},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23},
			{FOOD_ID,24},{FOOD_ID,25},{FOOD_ID,26},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29}};		
	
	/**
	 * Level 55 show first place adds show items 27 and 28, alongside foods 29 to 32.
	 */
	private static final int show1st_6[][] = {{HEAD_ID,17},{BACK_ID,17},{LEGS_ID,17},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{HEAD_ID,27},{HEAD_ID,28},{BACK_ID,27},{BACK_ID,28},{LEGS_ID,27},{LEGS_ID,28}};			
	private static final int show2nd_6[][] = {{HEAD_ID,16},{BACK_ID,16},{LEGS_ID,16},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};
	private static final int show3rd_6[][] = {{HEAD_ID,15},{BACK_ID,15},{LEGS_ID,15},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};
	private static final int showother_6[][] = {{FOOD_ID,18},{FOOD_ID,19},{FOOD_ID,20},{FOOD_ID,21},{FOOD_ID,22},{FOOD_ID,23},{FOOD_ID,24},{FOOD_ID,25},{FOOD_ID,26},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29},
			{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};		
	
	/**
	 * Level 65 show first place lists its unique items before the food, unlike the race table;
	 * order in a table does not change the odds, since getLoot draws uniformly.
	 */
	private static final int show1st_7[][] = {{HEAD_ID,17},{BACK_ID,17},{LEGS_ID,17},{HEAD_ID,28},{HEAD_ID,29},{BACK_ID,28},{BACK_ID,29},{LEGS_ID,28},{LEGS_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{FOOD_ID,33},{FOOD_ID,34},{FOOD_ID,35}};			
	private static final int show2nd_7[][] = {{HEAD_ID,16},{BACK_ID,16},{LEGS_ID,16},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{FOOD_ID,33},{FOOD_ID,34},{FOOD_ID,35}};
	private static final int show3rd_7[][] = {{HEAD_ID,15},{BACK_ID,15},{LEGS_ID,15},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32},{FOOD_ID,33},{FOOD_ID,34},{FOOD_ID,35}};
	private static final int showother_7[][] = {{FOOD_ID,24},{FOOD_ID,25},{FOOD_ID,26},{FOOD_ID,27},{FOOD_ID,28},{FOOD_ID,29},{FOOD_ID,30},{FOOD_ID,31},{FOOD_ID,32}};
		
	/**
	 * Returns how many entries are unlocked at a level, rounding up. Food divides by 1.875, so
	 * level 1 gives 1, level 10 gives ceil(5.33) = 6 and level 60 gives 32; accessories divide by
	 * a constant near 1.132, so level 1 gives 1 and level 10 gives ceil(8.83) = 9. Level 0 gives 0
	 * for both.
	 */
	public static int getUnlockables(int type, int level)
	{		
		// The level is cast to double before dividing, so the fraction reaches Math.ceil intact
		// instead of being cut off by integer division.
		if (type == TYPEFOOD)
			return (int)(0 + Math.ceil((double)level / 1.875));
		else if (type == TYPEACCESSORIES)
			return (int)(0 + Math.ceil((double)level / 1.13207547169811320754716981132075));
		
		// -1 marks a type with no branch; getLevelUnlocks then compares -1 with -1 and reports no
		// unlock.
		return -1;
	}
	
	/**
	 * True when level unlocks at least one more entry than level - 1. For food, level 2 gives 2
	 * against 1 and returns true, while level 15 gives 8 against level 14's ceil(7.47) = 8 and
	 * returns false, so not every level brings new food.
	 */
	public static boolean getLevelUnlocks(int type, int level)
	{
		if (getUnlockables(type, level) - getUnlockables(type, level - 1) > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Writes the unlock counts into Shop.unlockedFoodMax and Accessories.unlockedAccessoriesMax;
	 * it has to run again after either skill level changes for those counts to follow.
	 */
	public static void loadUnlockables()
	{
		int level = 1;
		
		// The higher of the race and show skill levels decides both counts; the starting value 1
		// is always overwritten, and on a tie either branch gives the same number.
		if (Statistics.Race_Skill_Level >= Statistics.Show_Skill_Level)
			level = Statistics.Race_Skill_Level;
		else
			level = Statistics.Show_Skill_Level;
		
		Shop.unlockedFoodMax = getUnlockables(TYPEFOOD, level);
		Accessories.unlockedAccessoriesMax = getUnlockables(TYPEACCESSORIES, level);
	}
	
	/**
	 * Recomputes the unlocked breed count from trophy points and stores it in
	 * Statistics.HORSE_BREEDS_UNLOCKED. With update true and the count higher than before, it also
	 * calls mainCanvas.newbreedUnlocked and saves the count under "BREEDS"; with update false it
	 * only sets the count.
	 */
	static public void unlockBreeds(boolean update)
	{
		// Kept to tell afterwards whether the count rose; a result that is not higher is still
		// written but triggers nothing.
		int original = Statistics.HORSE_BREEDS_UNLOCKED;
		
		//trophy points
		float value = 0;
		
		// Trophy points are the sum over the seven trophy kinds of count times that kind's weight
		// from Statistics; the float total is compared with integer thresholds below.
		value += (Statistics.trophy_1 * Statistics.TROPHY_VALUE_1);
				
		value += (Statistics.trophy_2 * Statistics.TROPHY_VALUE_2);
				
		value += (Statistics.trophy_3 * Statistics.TROPHY_VALUE_3);
				
		value += (Statistics.trophy_4 * Statistics.TROPHY_VALUE_4);

		value += (Statistics.trophy_5 * Statistics.TROPHY_VALUE_5);
		
		value += (Statistics.trophy_6 * Statistics.TROPHY_VALUE_6);
				
		value += (Statistics.trophy_7 * Statistics.TROPHY_VALUE_7);
		
		// Counting starts at the default number of breeds, so the result is never below
		// Statistics.DEFAULT_UNLOCKED_BREEDS.
		int unlock = Statistics.DEFAULT_UNLOCKED_BREEDS;
		
		// The next breed unlocks once the points reach x cubed, where x is the count unlocked so
		// far; cubes rise, so the first threshold missed ends the scan, and breed_Names.length
		// caps it at 40. Starting from 5 with 200 points: x = 5 needs 125, passes, count 6; x = 6
		// needs 216, fails, so 6 breeds.
		for (int x = unlock; x < breed_Names.length; x++)
		{
			// x is at most 39 here, so the largest cap is 59319 and the int cast cannot overflow.
			int cap = (int)Math.pow(x, 3);
						
			if (value >= cap)
			{
				unlock++;
			}
			else
			{
				break;
			}
		}
		
		Statistics.HORSE_BREEDS_UNLOCKED = unlock;
		
		// The callback and the save run only on a rise, so repeated calls with unchanged trophies
		// just set the same count again.
		if (update && Statistics.HORSE_BREEDS_UNLOCKED > original)
		{
			mainCanvas.newbreedUnlocked();
			// The count is saved as text by concatenating it with an empty string.
			mainControl.DB.saveAchievementData("BREEDS", "" + Statistics.HORSE_BREEDS_UNLOCKED);
		}
	}
	
	/**
	 * Returns the highest valid hair index, 101, not the number of styles, so a loop bounded by it
	 * must include the bound.
	 */
	static public int getUnlockedHairMax()
	{
		return hairslot_Names.length - 1;
	}
	
	/**
	 * Returns the highest valid tail index, 101, on the same terms as getUnlockedHairMax.
	 */
	static public int getUnlockedTailMax()
	{
		return tailslot_Names.length - 1;
	}
	
	/**
	 * Picks a background by the item's rarity: black, blue, purple or orange for codes 1 to 4.
	 * Unlike getInventoryIcon it does not clamp, so index must be valid for the category; an id
	 * outside the four codes leaves rarity 0, no branch runs and IMAGE 0 is what reaches
	 * mainControl.getBitmap.
	 */
	public static Bitmap getIconBG(int id, int index)
	{
		int IMAGE = 0;
		int rarity = 0;
		
		if (id == FOOD_ID)
			rarity = food_Rarity[index];
		else if (id == HEAD_ID)
			rarity = headslot_Rarity[index];
		else if (id == BACK_ID)
			rarity = backslot_Rarity[index];
		else if (id == LEGS_ID)
			rarity = legsslot_Rarity[index];
		
		if (rarity == COMMON)
        	IMAGE = R.drawable.iconbg_black;
        else if (rarity == GOOD)
        	IMAGE = R.drawable.iconbg_blue;
        else if (rarity == RARE)
        	IMAGE = R.drawable.iconbg_purple;
        else if (rarity == VERYRARE)
        	IMAGE = R.drawable.iconbg_orange;
		
		return mainControl.getBitmap(IMAGE);
	}
	
	/**
	 * Returns the icon for a category and index after forcing the index into range: food index 50
	 * becomes 42, the last food, and -3 becomes 0. An id outside the four codes returns null.
	 */
	public static Bitmap getInventoryIcon(int id, int index)
	{
		//clamp the index into the icon list
		if (index < 0) { index = 0; }
		
		Bitmap bitmap = null;
		
		if (id == FOOD_ID)
		{
			if (index >= food_Icons.length)
				index = food_Icons.length - 1;
			
			bitmap = mainControl.getBitmap(food_Icons[index]);
		}
		else if (id == HEAD_ID)
		{
			if (index >= headslot_Icons.length)
				index = headslot_Icons.length - 1;
			
			bitmap = mainControl.getBitmap(headslot_Icons[index]);
		}
		else if (id == BACK_ID)
		{
			if (index >= backslot_Icons.length)
				index = backslot_Icons.length - 1;
			
			bitmap = mainControl.getBitmap(backslot_Icons[index]);
		}
		else if (id == LEGS_ID)
		{
			if (index >= legsslot_Icons.length)
				index = legsslot_Icons.length - 1;
			
			bitmap = mainControl.getBitmap(legsslot_Icons[index]);
		}
		
		return bitmap;
	}
	
	/**
	 * Name lookup without clamping, so index must lie inside the category's list; an id outside
	 * the four codes returns null rather than throwing.
	 */
	public static String getInventoryName(int id, int index)
	{
		if (id == FOOD_ID)
			return food_Names[index];
		else if (id == HEAD_ID)
			return headslot_Names[index];
		else if (id == BACK_ID)
			return backslot_Names[index];
		else if (id == LEGS_ID)
			return legsslot_Names[index];
		
		return null;
	}
	
	/**
	 * Returns an ARGB colour for the item's rarity, not the rarity code: dark grey for common,
	 * then blue, purple and orange, the same order as the getIconBG backgrounds. The result starts
	 * as the common colour, so an unknown id or a code outside 1 to 4 also yields dark grey.
	 */
	public static int getInventoryRarity(int id, int index)
	{
		int Common = Color.argb(255, 40, 40, 40);
		int Good = Color.argb(255, 72, 131, 184);
		int Rare = Color.argb(255, 118, 62, 175);
		int VeryRare = Color.argb(255, 238, 123, 0);
		
		int rarity = Common;
		
		if (id == FOOD_ID)
		{
			if (food_Rarity[index] == COMMON)
				rarity = Common;
			else if (food_Rarity[index] == GOOD)
				rarity = Good;
			else if (food_Rarity[index] == RARE)
				rarity = Rare;
			else if (food_Rarity[index] == VERYRARE)
				rarity = VeryRare;
		}
		else if (id == HEAD_ID)
		{
			if (headslot_Rarity[index] == COMMON)
				rarity = Common;
			else if (headslot_Rarity[index] == GOOD)
				rarity = Good;
			else if (headslot_Rarity[index] == RARE)
				rarity = Rare;
			else if (headslot_Rarity[index] == VERYRARE)
				rarity = VeryRare;
		}
		else if (id == BACK_ID)
		{
			if (backslot_Rarity[index] == COMMON)
				rarity = Common;
			else if (backslot_Rarity[index] == GOOD)
				rarity = Good;
			else if (backslot_Rarity[index] == RARE)
				rarity = Rare;
			else if (backslot_Rarity[index] == VERYRARE)
				rarity = VeryRare;
		}
		else if (id == LEGS_ID)
		{
			if (legsslot_Rarity[index] == COMMON)
				rarity = Common;
			else if (legsslot_Rarity[index] == GOOD)
				rarity = Good;
			else if (legsslot_Rarity[index] == RARE)
				rarity = Rare;
			else if (legsslot_Rarity[index] == VERYRARE)
				rarity = VeryRare;
		}
		
		return rarity;
	}
	
	/**
	 * Finds the first head, back or legs entry whose name equals the text exactly, case included.
	 * Food is not searched and returns -1. A name that matches nothing returns 0, the same result
	 * as a match on the first entry such as "Used Brown Bridle"; a null name never matches and
	 * also gives 0.
	 */
	public static int getIndexFromName(int id, String name)
	{
		String[] List;
		
		if (id == HEAD_ID)
		{
			List = headslot_Names;
		}
		else if (id == BACK_ID)
		{
			List = backslot_Names;
		}
		else if (id == LEGS_ID)
		{
			List = legsslot_Names;
		}
		else
		{
			return -1;
		}
		
		int index = 0;
		
		for (int x = 0; x < List.length; x++)
		{
			if (List[x].equals(name))
			{
				index = x;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * For amount above 1 it parses the formatted total: Basic Hay at "0.49" times 3 gives "1.47",
	 * so 1 dollar or 47 cents. For amount 1 or less, including 0 or negative, it parses the unit
	 * price. In that case id must be one of the four category codes, since otherwise money stays
	 * null.
	 */
	public static int getBuyPrice(int id, int index, boolean inDollars, int amount)//returns just dollars or just cents
	{
		String[] money = null;
		int dollars = 0;
		int cents = 0;
		
		if (amount > 1)
		{
			money = getTotalPrice(amount, id, index).split("\\.");
		}
		else
		{
			if (id == FOOD_ID)
			{
				money = food_Buy[index].split("\\.");
			}
			else if (id == HEAD_ID)
			{
				money = headslot_Buy[index].split("\\.");
			}
			else if (id == BACK_ID)
			{
				money = backslot_Buy[index].split("\\.");
			}
			else if (id == LEGS_ID)
			{
				money = legsslot_Buy[index].split("\\.");
			}
		}
		
		// Cents parse as the digits after the point, so "2.10" gives 10, not 1; every stored price
		// keeps two digits there, and totals get two from the "#0.00" pattern.
		dollars = Integer.parseInt(money[0]);
		cents = Integer.parseInt(money[1]);
		
		if (inDollars)
		{
			return dollars;
		}
		else
		{
			return cents;
		}
	}
	
	/**
	 * Returns the stored unit price text unchanged; an id outside the four codes gives "0.00".
	 */
	public static String getBuyPriceEach(int id, int index)
	{
		String cost = "0.00";
		
		if (id == FOOD_ID)
		{
			cost = food_Buy[index];
		}
		else if (id == HEAD_ID)
		{
			cost = headslot_Buy[index];
		}
		else if (id == BACK_ID)
		{
			cost = backslot_Buy[index];
		}
		else if (id == LEGS_ID)
		{
			cost = legsslot_Buy[index];
		}
		
		return cost;
	}
	
	/**
	 * Multiplies the unit price by amount as a double and formats it with two decimals. The
	 * symbols force '.' as the decimal point whatever the device locale, and the pattern has no
	 * grouping, so 129.99 × 20 prints as "2599.80" without a comma, which keeps the split and
	 * Integer.parseInt in getBuyPrice working. An unknown id returns "0.00".
	 */
	public static String getTotalPrice(int amount, int id, int index)
	{		
				
		DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
		setSymbols.setDecimalSeparator('.');
		setSymbols.setGroupingSeparator(',');
		
		//2 decimal places for the output no matter what
		DecimalFormat twoDForm = new DecimalFormat("#0.00", setSymbols);
		String Price = "0.00";
		double price = 0;
		
		if (id == FOOD_ID)
		{
			price = Double.parseDouble(food_Buy[index]);
			price *= amount;
			Price = twoDForm.format(price);
		}
		else if (id == HEAD_ID)
		{
			price = Double.parseDouble(headslot_Buy[index]);
			price *= amount;
			Price = twoDForm.format(price);
		}
		else if (id == BACK_ID)
		{
			price = Double.parseDouble(backslot_Buy[index]);
			price *= amount;
			Price = twoDForm.format(price);
		}
		else if (id == LEGS_ID)
		{
			price = Double.parseDouble(legsslot_Buy[index]);
			price *= amount;
			Price = twoDForm.format(price);
		}	
		
		return Price;
	}
	
	/**
	 * Returns the hair price as text, halved once Statistics.timesChangedHair reaches 100: Mohawk
	 * at 284.50 becomes 142.25 and Curled at 649.50 becomes 324.75. It uses the same
	 * locale-independent "#0.00" setup as getTotalPrice, so the result stays readable by
	 * getMoneyColor(String). The index is not clamped.
	 */
	public static String getHairCost(int index)
	{
		double price = Double.parseDouble(hairslot_Cost[index]);
		
		if (Statistics.timesChangedHair >= 100)
		{
			price = price / 2;
		}
		
		DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
		setSymbols.setDecimalSeparator('.');
		setSymbols.setGroupingSeparator(',');
		
		DecimalFormat twoDForm = new DecimalFormat("#0.00", setSymbols);
		return twoDForm.format(price);
	}
	
	/**
	 * Same as getHairCost for tails, counting Statistics.timesChangedTail; Short Cut at 284.50
	 * costs 142.25 once that count reaches 100.
	 */
	public static String getTailCost(int index)
	{
		double price = Double.parseDouble(tailslot_Cost[index]);
		
		if (Statistics.timesChangedTail >= 100)
		{
			price = price / 2;
		}
		
		DecimalFormatSymbols setSymbols = new DecimalFormatSymbols();
		setSymbols.setDecimalSeparator('.');
		setSymbols.setGroupingSeparator(',');
		
		DecimalFormat twoDForm = new DecimalFormat("#0.00", setSymbols);
		return twoDForm.format(price);
	}
	
    
    /**
     * Splits "dollars.cents" text and defers to the int overload. The text must hold a '.' with
     * integer digits on both sides, as every price string and formatted total here does; "12.5"
     * would be read as 5 cents, not 50.
     */
    public static int getMoneyColor(String price)
    {
    	//DOLLARS.CENTS    
    	String[] money = price.split("\\.");
    	
    	int dollars = 0;
    	int cents = 0;
    	
        dollars = Integer.parseInt(money[0]);
        cents = Integer.parseInt(money[1]);
    	
    	return getMoneyColor(dollars, cents);
    }
    
    /**
     * Green when the price is no more than the money reported by mainControl, red otherwise.
     * Dollars are compared first and cents only on a tie: a price of 5.49 against 5.50 held is
     * green, 6.00 against 5.99 held is red, and an exact match is green.
     */
    public static int getMoneyColor(int dollars, int cents)
    {
    	int Blue = Color.argb(255, 0, 0, 255);
    	int Red = Color.argb(255, 180, 30, 30);
    	int Green = Color.argb(255, 50, 128, 10);
    	
    	int color = Red;
    	
       	if (dollars < mainControl.getDollars())
    	{
    		color = Green;
    	}
    	else if (dollars == mainControl.getDollars() && cents <= mainControl.getCents())
    	{
    		color = Green;
    	}
    	else
    	{
    		color = Red;
    	}
       	
       	return color;
    }
    
    /**
     * Clamps an out-of-range index to the nearest end instead of throwing: -5 reads index 0 (value
     * 5) and 100 reads index 42 (value 0).
     */
    public static int getFeedValue(int index)
    {
    	if (index < 0)
    	{
    		index = 0;
    	}
    	else if (index >= feed_Value.length)
    	{
    		index = feed_Value.length - 1;
    	}
    	
    	return feed_Value[index];
    }
    
    /**
     * Clamps like getFeedValue, using feed_Value.length as the bound for feed_Energy; both arrays
     * hold 43 entries, so index 60 reads entry 42, which is 0.
     */
    public static int getFeedEnergy(int index)
    {
    	if (index < 0)
    	{
    		index = 0;
    	}
    	else if (index >= feed_Value.length)
    	{
    		index = feed_Value.length - 1;
    	}
    	
    	return feed_Energy[index];
    }
    
    /**
     * Same clamp, reading food_Extra; getRandomFood calls it for each candidate it draws.
     */
    public static int getFeedExtra(int index)
    {
    	if (index < 0)
    	{
    		index = 0;
    	}
    	else if (index >= feed_Value.length)
    	{
    		index = feed_Value.length - 1;
    	}
    	
    	return food_Extra[index];
    }
    
    /**
     * Draws food indexes uniformly until one differs from mustnotbe and has no extra, so the
     * result lies in 0 to 32. With mustnotbe inside that range 32 of the 43 indexes qualify, about
     * three draws in four; passing -1 or any value outside 0 to 32 excludes nothing more. The loop
     * has no cap, but qualifying indexes always remain, so it ends.
     */
    public static int getRandomFood(int mustnotbe)
    {
    	int r = -1;
    	boolean found = false;
    	
    	while(!found)
    	{
    		r = rand.nextInt(food_Names.length);
    		
    		if (r != mustnotbe && getFeedExtra(r) == 0)//no extra stuff added
    			found = true;
    	}
    	
    	return r;
    }
	   
	/**
	 * Returns the stamina a worn item adds. Index -1 stands for an empty slot and gives 0, as does
	 * food or any id outside the gear codes; any other index must be valid for the category.
	 * getBestGear returns -1 when nothing fits, which lands here as 0.
	 */
	public static int getStamina(int id, int index)
	{
		int bonus = 0;
		
		if (index != -1)
		{
			if (id == HEAD_ID)
			{
				bonus = headslot_Stamina[index];
			}
			else if (id == BACK_ID)
			{
				bonus = backslot_Stamina[index];
			}
			else if (id == LEGS_ID)
			{
				bonus = legsslot_Stamina[index];
			}
		}
	
		return bonus;
	}
	
	/**
	 * Same rules as getStamina, reading the speed columns; -1 or a non-gear id gives 0.
	 */
	public static int getSpeed(int id, int index)
	{
		int bonus = 0;
		
		if (index != -1)
		{
			if (id == HEAD_ID)
			{
				bonus = headslot_Speed[index];
			}
			else if (id == BACK_ID)
			{
				bonus = backslot_Speed[index];
			}
			else if (id == LEGS_ID)
			{
				bonus = legsslot_Speed[index];
			}
		}
	
		return bonus;
	}
	
	/**
	 * Same rules as getStamina, reading the appearance columns, which are nonzero only for show
	 * pieces and head entry 30.
	 */
	public static int getAppearance(int id, int index)
	{
		int bonus = 0;
		
		if (index != -1)
		{
			if (id == HEAD_ID)
			{
				bonus = headslot_Appearance[index];
			}
			else if (id == BACK_ID)
			{
				bonus = backslot_Appearance[index];
			}
			else if (id == LEGS_ID)
			{
				bonus = legsslot_Appearance[index];
			}
		}
	
		return bonus;
	}
	
	/**
	 * Same rules as getStamina, reading the obedience columns.
	 */
	public static int getObedience(int id, int index)
	{
		int bonus = 0;
		
		if (index != -1)
		{
			if (id == HEAD_ID)
			{
				bonus = headslot_Obedience[index];
			}
			else if (id == BACK_ID)
			{
				bonus = backslot_Obedience[index];
			}
			else if (id == LEGS_ID)
			{
				bonus = legsslot_Obedience[index];
			}
		}
	
		return bonus;
	}
	
	/**
	 * Food stacks up to Statistics.FOOD_STACK_MAX, and every other id, known or not, to
	 * Statistics.WORN_STACK_MAX.
	 */
	public static int getMaxStack(int id)
	{
		return (id == FOOD_ID) ? Statistics.FOOD_STACK_MAX : Statistics.WORN_STACK_MAX;
	}
    
    /**
     * Builds a name from one or two words of a fixed list. nextInt(100) returns 0 to 99, and
     * values 21 to 99 pick two words, so about 79 names in 100 have two words and 21 have one. The
     * two words are drawn independently and can repeat, as in "Moon Moon".
     */
    public static String getRandomHorseName()
    {
    	// Words are picked by random index over the whole list, so adding or removing words needs
    	// no other change.
    	String names[] = {"Ice","Tea","Butter","Love","Caramel","Camel","Dew","Rose","Mist", //1
       			"Freckle","Sun","Quick","Scarecrow","Dapple","Spot","Sleepy","Moon","Luna", //2
       			"Joy","Crow","Fur","Harry","Jingle","Jangle","Baby","Bubbles","Zig-Zag", //3
       			"Chicken","Tiger","Lightning","Thunder","Bolt","Honey","Rain","Purple", //4
       			"Pink","Black","Flash","Brown","Chocolate","Navy","Stripe","Cloud", //5
       			"Speckle","Fish","Sweet","Fresh","River","Daisy","Red","Tree",//6
       			"Max","Peppermint","Snow","Wish","Sprint","Biscuit","Bark","Sunshine", //7
       			"Sprinkle","Glitter","Unicorn","Faith","Splash","Paper","Golden","Legs", //8
       			"Beauty","Boots","Lover","Star","Thorn","Spike","Fairy","French", //9
       			"Apple","Carrot","Paint","Corn","Winter","Spring","Autumn","Summer", //10
       			"Sunny","Dawn","Blaze","Spark","Flint","Mint","Crunch","Crash", //11
       			"Space","Feather","Meadow","Duck","Shock","Electric","Bionic","Caution", //12
       			"Horse","Horsey","Fierce","Jump","One","Skip","Bow","Tiny", //13
       			"Big","Little","Minnie","Pirate","Power","Powerful","Bamboo","Fun", //14
       			"World","Weld","Metal","Shoe","Bite","Pepper","Wood","Ruby", //15
       			"Astonishing","Fox","Tail","Wind","Mane","Hot","Leap","Froggy", //16
       			"Panther","Stealth","Shadow","Night","Knight","King","Beam","Queen", //17
       			"Prince","Princess","Wire","Water","Ocean","Aqua","Teal","Crystal", //18
       			"Happy","Crazy","Ghost","Insane","Fluffy","Pineapple","Bullet","Fruit", //19
       			"Rocket","Rock","Courage","Brave","Hero","Mighty","Soul","Cream", //20
       			"Milk","Ice-Cream","Pale","Tan","Cone","Dragon","Porridge","Pudding", //21
       			"Jelly","Jam","Bean","Galaxy","Milky-Way","Super","Jazz","Dark", //22
       			"Monster","Feared","Made","Smooth","Peace","Slight","Warrior","Air", //23
       			"Oxygen","Fire","Ball","Flame","Gumball","Storm","Justice","Elephant", //24
       			"Ace","Sour","Magic","Magical","Muddy","Wicked","Lion","Twinkle", //25
       			"Twilight","Blue","Balloon","Strawberry","Short-Cake","Cake","Clown","Zombie", //26
       			"Mad","Dot","Ribbon","Dancer","Winner","Boxy","Peanut","Pie",//27
       			"Cutie","Snowflake","Coal","Eddie","Soap","Opera","Comet","Sparkle", //28
       			"Pluto","Pixie","Elf","Buddy","Tulip","Rooster","Goosey","Patch", //29 
       			"Still","Mountain","Whisper","Willow","Whispering","Orange","Robot","Rumble", //30     			
       			"Rush","Violet","Hurricane"};
    	
    	String Name;
    	
    	if (rand.nextInt(100) > 20)
    		Name = names[rand.nextInt(names.length)] + " " + names[rand.nextInt(names.length)];
    	else
    		Name = names[rand.nextInt(names.length)];
		
		return Name;
    }
    
    /**
     * Rolls one prize for a competition result and returns it as a one-row array {category, index,
     * amount}. Only levels 5, 15, 25, 35, 45, 55 and 65 have tables, and place must be 1 or more;
     * any other level, place or competition leaves loottable null and the result stays {0, 0, 0},
     * where 0 matches no category code.
     */
    public static int[][] getLoot(int competition, int level, int place)
    {
    	//{{type, index, amount}}
    	int[][] Item = new int[1][3];
    	int loottable[][] = null;
    	
    	
    	// The race and show blocks differ only in the tables chosen; every place from 4 upward
    	// shares the other table.
    	if (competition == RACE)
    	{
    		if (level == 5)
    		{
    			if (place == 1)
    				loottable = race1st_1;
    			else if (place == 2)
    				loottable = race2nd_1;
    			else if (place == 3)
    				loottable = race3rd_1;
    			else if (place > 3)
    				loottable = raceother_1;
    		}
    		
    		else if (level == 15)
    		{
    			if (place == 1)
    				loottable = race1st_2;
    			else if (place == 2)
    				loottable = race2nd_2;
    			else if (place == 3)
    				loottable = race3rd_2;
    			else if (place > 3)
    				loottable = raceother_2;
    		}
    		
    		else if (level == 25)
    		{
    			if (place == 1)
    				loottable = race1st_3;
    			else if (place == 2)
    				loottable = race2nd_3;
    			else if (place == 3)
    				loottable = race3rd_3;
    			else if (place > 3)
    				loottable = raceother_3;
    		}
    		
    		else if (level == 35)
    		{
    			if (place == 1)
    				loottable = race1st_4;
    			else if (place == 2)
    				loottable = race2nd_4;
    			else if (place == 3)
    				loottable = race3rd_4;
    			else if (place > 3)
    				loottable = raceother_4;
    		}
    		
    		else if (level == 45)
    		{
    			if (place == 1)
    				loottable = race1st_5;
    			else if (place == 2)
    				loottable = race2nd_5;
    			else if (place == 3)
    				loottable = race3rd_5;
    			else if (place > 3)
    				loottable = raceother_5;
    		}
    			
    		else if (level == 55)
    		{
    			if (place == 1)
    				loottable = race1st_6;
    			else if (place == 2)
    				loottable = race2nd_6;
    			else if (place == 3)
    				loottable = race3rd_6;
    			else if (place > 3)
    				loottable = raceother_6;
    		}
    		
    		else if (level == 65)
    		{
    			if (place == 1)
    				loottable = race1st_7;
    			else if (place == 2)
    				loottable = race2nd_7;
    			else if (place == 3)
    				loottable = race3rd_7;
    			else if (place > 3)
    				loottable = raceother_7;
    		}
    	}
    	
    	// A separate if rather than else-if, but RACE and SHOW differ, so at most one of the two
    	// blocks selects a table.
    	if (competition == SHOW)
    	{
    		if (level == 5)
    		{
    			if (place == 1)
    				loottable = show1st_1;
    			else if (place == 2)
    				loottable = show2nd_1;
    			else if (place == 3)
    				loottable = show3rd_1;
    			else if (place > 3)
    				loottable = showother_1;
    		}
    		
    		else if (level == 15)
    		{
    			if (place == 1)
    				loottable = show1st_2;
    			else if (place == 2)
    				loottable = show2nd_2;
    			else if (place == 3)
    				loottable = show3rd_2;
    			else if (place > 3)
    				loottable = showother_2;
    		}
    		
    		else if (level == 25)
    		{
    			if (place == 1)
    				loottable = show1st_3;
    			else if (place == 2)
    				loottable = show2nd_3;
    			else if (place == 3)
    				loottable = show3rd_3;
    			else if (place > 3)
    				loottable = showother_3;
    		}
    		
    		else if (level == 35)
    		{
    			if (place == 1)
    				loottable = show1st_4;
    			else if (place == 2)
    				loottable = show2nd_4;
    			else if (place == 3)
    				loottable = show3rd_4;
    			else if (place > 3)
    				loottable = showother_4;
    		}
    		
    		else if (level == 45)
    		{
    			if (place == 1)
    				loottable = show1st_5;
    			else if (place == 2)
    				loottable = show2nd_5;
    			else if (place == 3)
    				loottable = show3rd_5;
    			else if (place > 3)
    				loottable = showother_5;
    		}
    			
    		else if (level == 55)
    		{
    			if (place == 1)
    				loottable = show1st_6;
    			else if (place == 2)
    				loottable = show2nd_6;
    			else if (place == 3)
    				loottable = show3rd_6;
    			else if (place > 3)
    				loottable = showother_6;
    		}
    		
    		else if (level == 65)
    		{
    			if (place == 1)
    				loottable = show1st_7;
    			else if (place == 2)
    				loottable = show2nd_7;
    			else if (place == 3)
    				loottable = show3rd_7;
    			else if (place > 3)
    				loottable = showother_7;
    		}
    	}

		//up to 3 tries: pick a random item from the loot table; rare and very rare gear must pass a chance roll, otherwise roll again
		//food comes in a stack of 1-9
		if (loottable != null)
		{
    		// Food and common or good gear are kept on the first draw; rare gear is kept when
    		// nextInt(100) is at most 40, 41 chances in 100, and very rare when it is at most 10,
    		// 11 in 100. Three refusals do not empty the result: the item from the third try
    		// stands regardless.
    		for (int x = 0; x < 3; x++)
    		{
    			int select = rand.nextInt(loottable.length);
    			
    			Item[0][0] = loottable[select][0];
    			Item[0][1] = loottable[select][1];
    			
    			boolean good = false;
    			
    			// Each && stops at the first false part, so nextInt is only called when category
    			// and rarity both match; a refused very rare head falls through the remaining
    			// tests without another roll.
    			if (Item[0][0] == HEAD_ID && headslot_Rarity[Item[0][1]] == VERYRARE && rand.nextInt(100) <= 10)
    				good = true;
    			else if (Item[0][0] == HEAD_ID && headslot_Rarity[Item[0][1]] == RARE && rand.nextInt(100) <= 40)
    				good = true;
    			else if (Item[0][0] == HEAD_ID && (headslot_Rarity[Item[0][1]] == GOOD || headslot_Rarity[Item[0][1]] == COMMON))
    				good = true;    			
    			else if (Item[0][0] == BACK_ID && backslot_Rarity[Item[0][1]] == VERYRARE && rand.nextInt(100) <= 10)
    				good = true;
    			else if (Item[0][0] == BACK_ID && backslot_Rarity[Item[0][1]] == RARE && rand.nextInt(100) <= 40)
    				good = true;
    			else if (Item[0][0] == BACK_ID && (backslot_Rarity[Item[0][1]] == GOOD || backslot_Rarity[Item[0][1]] == COMMON))
    				good = true;
    			else if (Item[0][0] == LEGS_ID && legsslot_Rarity[Item[0][1]] == VERYRARE && rand.nextInt(100) <= 10)
    				good = true;
    			else if (Item[0][0] == LEGS_ID && legsslot_Rarity[Item[0][1]] == RARE && rand.nextInt(100) <= 40)
    				good = true;
    			else if (Item[0][0] == LEGS_ID && (legsslot_Rarity[Item[0][1]] == GOOD || legsslot_Rarity[Item[0][1]] == COMMON))
    				good = true;
    			else if (Item[0][0] != HEAD_ID && Item[0][0] != BACK_ID && Item[0][0] != LEGS_ID)
    				good = true;
    			   			
    			if (good)
    				break;
    		}
    		
    		// The amount is set once after the tries: nextInt(9) + 1 gives food 1 to 9 with equal
    		// odds, and gear always counts 1.
    		if (Item[0][0] == FOOD_ID)
				Item[0][2] = rand.nextInt(9) + 1;
			else
            	Item[0][2] = 1;
		}
    	
    	return Item;
    }
    
    public static Bitmap getPrizeBox()
    {
    	return mainControl.getBitmap(R.drawable.prizebox1);
    }
    
    /**
     * Bucket image for a food index, without clamping, so index must be 0 to 42.
     */
    public static Bitmap getFoodLayer(int index)
    {
    	return mainControl.getBitmap(foodbucket_Layer[index]);
    }
    
    /**
     * Breed index must be 0 to 39; there is no clamping here.
     */
    public static Bitmap getBreedNewspaperImage(int id)
    {
    	return mainControl.getBitmap(breed_newspaper_Images[id]);
    }
    
    /**
     * System.gc only asks the runtime to collect before the breed bitmap is fetched; getBreedDemo
     * calls this once per preview.
     */
    public static Bitmap getBreedImage(int id)
    {
    	System.gc();
    	return mainControl.getBitmap(breed_Images[id]);
    }
    
    /**
     * Paints a breed preview into a new width by height bitmap: backdrop, the horse shifted right
     * with the default hair and tail, a progress bar toward the next breed, and lines for
     * position, price range and bonuses. Text and bar positions go through Scale and do not depend
     * on width or height; only the image rect does.
     */
    public static Bitmap getBreedDemo(int id, int width, int height)
    {
    	// An ARGB_8888 bitmap takes four bytes per pixel, so a 480 by 320 preview uses about 600
    	// KB.
    	Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(image);
    	Paint paint = new Paint();
    	paint.setAntiAlias(true);
    	
    	RectF BGRect = new RectF(0, 0, width, height);
    	
    	// The bar spans x 10 to 160 and y 295 to 305 before scaling, 150 units wide, which is why
    	// the fill below multiplies percent by 1.5.
    	RectF BAR_xpbar = new RectF(Scale.x(10), Scale.y(295), Scale.x(160), Scale.y(305));
    	
    	canvas.drawBitmap(mainControl.getBitmap(R.drawable.bg_backdrop), null, BGRect, null);
    	
    	// The rect moves right by Scale.x of 40 to 49, chosen at random on each call; breed, hair
    	// and tail all reuse the moved rect, so the layers stay aligned with each other.
    	BGRect.offset(Scale.x(40 + rand.nextInt(10)), 0);
    	
		// Layer order matters: the body first, then hair 0 and tail 0 on top, each stretched into
		// the same rect.
		canvas.drawBitmap(getBreedImage(id), null, BGRect, null);
		
			//hair
			canvas.drawBitmap(getHairImage(0), null, BGRect, null);
			
			//tail
			canvas.drawBitmap(getTailImage(0), null, BGRect, null);
		    	
    	// With all 40 breeds unlocked there is no next breed; skipping the bar and the next-breed
    	// text also keeps getBreedName(HORSE_BREEDS_UNLOCKED) from reading past index 39.
    	boolean nextBreedAvailable = true;
    	
    	if (Statistics.HORSE_BREEDS_UNLOCKED + 1 > breed_Names.length)
    	{
    		nextBreedAvailable = false;
    	}
    	
    	if (nextBreedAvailable)
    	{
			// Target for the bar is unlocked^3, where the next breed unlocks. With 5 breeds
			// unlocked that is 125.
			int cap = (int)Math.pow(Statistics.HORSE_BREEDS_UNLOCKED, 3);
			
			//trophy points
			float value = 0;
			
			// The same trophy total as in unlockBreeds; both must keep the same weights for the
			// bar to reach 100% as the next breed unlocks.
			value += (Statistics.trophy_1 * Statistics.TROPHY_VALUE_1);
					
			value += (Statistics.trophy_2 * Statistics.TROPHY_VALUE_2);
					
			value += (Statistics.trophy_3 * Statistics.TROPHY_VALUE_3);
					
			value += (Statistics.trophy_4 * Statistics.TROPHY_VALUE_4);

			value += (Statistics.trophy_5 * Statistics.TROPHY_VALUE_5);
			
			value += (Statistics.trophy_6 * Statistics.TROPHY_VALUE_6);
					
			value += (Statistics.trophy_7 * Statistics.TROPHY_VALUE_7);
						
			// Percent is rounded and not clamped: with 10 breeds unlocked the cap is 1000, so 640
			// points give 64.
			int percent = Math.round((value / (float)cap) * 100);

			//progress bar towards the next breed
			paint.setStyle(Paint.Style.STROKE);
			// The outline is stroked first, then the same rect is filled in a lighter purple, then
			// the progress fill goes over both; this order keeps the darker fill visible on top.
			paint.setStrokeWidth(4);
			paint.setColor(Color.argb(180, 118, 48, 246));
			canvas.drawRoundRect(BAR_xpbar, 5, 5, paint);
			
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(255, 175, 139, 242));
			canvas.drawRoundRect(BAR_xpbar, 5, 5, paint);
			
			paint.setColor(Color.argb(255, 118, 48, 246));
			// Both edges of the fill include a one-unit inset, so its width in unscaled units is
			// percent × 1.5: 50% covers 75 units and 0% has no width.
			canvas.drawRoundRect(new RectF(BAR_xpbar.left + Scale.x(1), BAR_xpbar.top + Scale.y(1), BAR_xpbar.left + Scale.x((float)(1 + (percent * 1.5))), BAR_xpbar.bottom - Scale.y(1)), 3, 3, paint);
			
			paint.setTextSize(Scale.font(8));
			paint.setColor(Color.argb(255, 240, 240, 240));
			// The label sits inside the bar near its left end and is drawn after the fill, so it
			// appears over it.
			canvas.drawText(percent + "%", BAR_xpbar.left + Scale.x(5), BAR_xpbar.top + Scale.y(7.5f), paint);
    	}
    	
    	paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setTextSize(Scale.font(20));
        paint.setColor(Color.argb(140, 30, 30, 30));
        // The header reads position, unlocked count and breed name, for example "3 / 5   Coal
        // Light" for index 2.
        canvas.drawText((id + 1) + " / " + Statistics.HORSE_BREEDS_UNLOCKED + "   " + getBreedName(id), Scale.x(10), Scale.y(30), paint);
    	
    	if (nextBreedAvailable)
    	{
    		paint.setTextSize(Scale.font(14));
        	canvas.drawText("Next Unlocked Breed: ", Scale.x(10), Scale.y(260), paint);
        	// The next breed's index equals the unlocked count because indexes start at 0: with 5
        	// unlocked it names index 5, Cream Beach.
        	canvas.drawText(getBreedName(Statistics.HORSE_BREEDS_UNLOCKED) + "", Scale.x(10), Scale.y(280), paint);
    	}
    	
    	paint.setTextSize(Scale.font(16));
    	// The price range runs from the breed value to twice that value, both passed through
    	// mainControl.convertMoney with 0 as the second argument.
    	canvas.drawText("$" + mainControl.convertMoney(getBreedValue(id), 0) + " - $" + mainControl.convertMoney(getBreedValue(id) * 2, 0), Scale.x(10), Scale.y(60), paint);
    	
    	paint.setColor(Color.argb(255, 30, 160, 245));//blue
    	// Bonuses are shown as whole percents by multiplying the fraction by 100 and truncating
    	// with the int cast.
    	canvas.drawText("+" + (int)(getBreedBonusSpeed(id) * 100) + "% Speed Experience", Scale.x(10), Scale.y(120), paint);
    	canvas.drawText("+" + (int)(getBreedBonusStamina(id) * 100) + "% Stamina Experience", Scale.x(10), Scale.y(150), paint);
    	
    	paint.setColor(Color.argb(255, 245, 60, 80));//red-pink
    	canvas.drawText("+" + (int)(getBreedBonusAppearance(id) * 100) + "% Appearance Experience", Scale.x(10), Scale.y(180), paint);
    	canvas.drawText("+" + (int)(getBreedBonusObedience(id) * 100) + "% Obedience Experience", Scale.x(10), Scale.y(210), paint);
    	
    	// Second, filled pass over the outlines; its colours are the visible ones: white header
    	// and bonuses, pale yellow next-breed text, green price.
    	paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Scale.font(20));
        paint.setColor(Color.argb(255, 255, 255, 255));
        canvas.drawText((id + 1) + " / " + Statistics.HORSE_BREEDS_UNLOCKED + "   " + getBreedName(id), Scale.x(10), Scale.y(30), paint);
    	
    	if (nextBreedAvailable)
    	{
    		paint.setTextSize(Scale.font(14));
    		paint.setColor(Color.argb(255, 250, 250, 230));
        	canvas.drawText("Next Unlocked Breed: ", Scale.x(10), Scale.y(260), paint);
        	canvas.drawText(getBreedName(Statistics.HORSE_BREEDS_UNLOCKED) + "", Scale.x(10), Scale.y(280), paint);
    	}
    	
    	paint.setTextSize(Scale.font(16));
    	paint.setColor(Color.argb(255, 70, 225, 0));//green
    	canvas.drawText("$" + mainControl.convertMoney(getBreedValue(id), 0) + " - $" + mainControl.convertMoney(getBreedValue(id) * 2, 0), Scale.x(10), Scale.y(60), paint);
    	
    	paint.setColor(Color.argb(255, 255, 255, 255));
    	canvas.drawText("+" + (int)(getBreedBonusSpeed(id) * 100) + "% Speed Experience", Scale.x(10), Scale.y(120), paint);
    	canvas.drawText("+" + (int)(getBreedBonusStamina(id) * 100) + "% Stamina Experience", Scale.x(10), Scale.y(150), paint);
    	canvas.drawText("+" + (int)(getBreedBonusAppearance(id) * 100) + "% Appearance Experience", Scale.x(10), Scale.y(180), paint);
    	canvas.drawText("+" + (int)(getBreedBonusObedience(id) * 100) + "% Obedience Experience", Scale.x(10), Scale.y(210), paint);
    	
    	// A second collection request after drawing; the finished bitmap is returned to the
    	// caller.
    	System.gc();
    	return image;
    }
    
    /**
     * No bounds check; id must be 0 to 39.
     */
    public static String getBreedName(int id)
    {
    	return breed_Names[id];
    }
    
    public static int getBreedValue(int id)
    {
    	return breed_Value[id];
    }
    
    /**
     * Converts the stored whole percent to a fraction: 45 becomes 0.45. The three siblings below
     * do the same for their columns.
     */
    public static double getBreedBonusSpeed(int id)
    {
    	return breed_Bonus_Speed[id] / 100.00;
    }
    
    public static double getBreedBonusStamina(int id)
    {
    	return breed_Bonus_Stamina[id] / 100.00;
    }
    
    public static double getBreedBonusAppearance(int id)
    {
    	return breed_Bonus_Appearance[id] / 100.00;
    }
    
    public static double getBreedBonusObedience(int id)
    {
    	return breed_Bonus_Obedience[id] / 100.00;
    }
    
    public static String getCoatColor(int id)
    {
    	return breed_Color[id];
    }
    
    /**
     * Also requests a collection before loading; id must be 0 to 101.
     */
    public static Bitmap getHairImage(int id)
    {
    	System.gc();
    	return mainControl.getBitmap(hairslot_Images[id]);
    }
    
    public static String getHairName(int id)
    {
    	return hairslot_Names[id];
    }
    
    /**
     * Tail counterpart of getHairImage; id must be 0 to 101.
     */
    public static Bitmap getTailImage(int id)
    {
    	System.gc();
    	return mainControl.getBitmap(tailslot_Images[id]);
    }
    
    public static String getTailName(int id)
    {
    	return tailslot_Names[id];
    }
    
    /**
     * Returns null for a 0 drawable entry instead of loading it; id must be 0 to 30.
     */
    public static Bitmap getHeadUnderImage(int id)
    {
    	return (headslot_Images_Under[id] == 0) ? null : mainControl.getBitmap(headslot_Images_Under[id]);
    }
    
    /**
     * Null for the entries with no top layer, 9 to 11, 15 to 17 and 26 to 29, so callers must
     * allow for a missing overlay.
     */
    public static Bitmap getHeadOverImage(int id)
    {
    	return (headslot_Images_Over[id] == 0) ? null : mainControl.getBitmap(headslot_Images_Over[id]);
    }
    
    public static String getHeadName(int id)
    {
    	return headslot_Names[id];
    }
    
    /**
     * id must be 0 to 29; back image entries are never 0, so no null test is made.
     */
    public static Bitmap getBackImage(int id)
    {
    	return mainControl.getBitmap(backslot_Images[id]);
    }
    
    public static String getBackName(int id)
    {
    	return backslot_Names[id];
    }
    
    /**
     * id must be 0 to 29, as for getBackImage.
     */
    public static Bitmap getLegsImage(int id)
    {
    	return mainControl.getBitmap(legsslot_Images[id]);
    }
    
    public static String getLegsName(int id)
    {
    	return legsslot_Names[id];
    }
    
    /**
     * The result is an index into the head arrays or -1; the three getBest methods differ only in
     * the category they pass.
     */
    public static int getBestHead(boolean race, int level)
    {
    	return getBestGear(HEAD_ID, race, level);
    }
    
    public static int getBestBack(boolean race, int level)
    {
    	return getBestGear(BACK_ID, race, level);
    }
    
    public static int getBestLegs(boolean race, int level)
    {
    	return getBestGear(LEGS_ID, race, level);
    }
    
    /**
     * Returns the highest-index basic piece of the requested kind whose level requirement is met,
     * or -1. Race head at level 20: entries 0, 1, 2, 6 (17) and 7 (18) qualify, 8 needs 23, so 7.
     * Show back at level 36 gives 9; race back below level 3 gives -1. type must be one of the
     * three gear codes, since otherwise typeList stays null.
     */
    public static int getBestGear(int type, boolean race, int level)
    {
    	int[] typeList = null;
    	int[] levelList = null;
    	
    	if (type == HEAD_ID)
    	{
    		typeList = headslot_Type;
    		levelList = headslot_Levels;
    	}
    	else if (type == BACK_ID)
    	{
    		typeList = backslot_Type;
    		levelList = backslot_Levels;
    	}
    	else if (type == LEGS_ID)
    	{
    		typeList = legslot_Type;
    		levelList = legslot_Levels;
    	}
    	
    	// -1 stays when nothing qualifies, the value getStamina and the other stat getters treat
    	// as an empty slot.
    	int id = -1;
    	
    	for (int x = 0; x < typeList.length; x++)
    	{
    		if (x < 18)//only the three basic sets are considered
    		{
    			// The race flag picks the kind; later matches overwrite earlier ones, and because
    			// basic levels rise with the index the last match is also the strongest piece.
    			if (typeList[x] == RACE && race && level >= levelList[x])
    			{
    				id = x;
    			}
    			else if (typeList[x] == SHOW && !race && level >= levelList[x])
    			{
    				id = x;
    			}
    		}
    	}
    	
    	return id;
    }
}

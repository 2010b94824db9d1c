/*
 * Plays the game's sound effects through one MediaPlayer per effect, held in static fields that
 * are created once, when the class is first used, from whatever context
 * mainControl.getCurrentContext() returns at that moment. Every play method checks
 * mainControl.Mute and the shared Pause flag, applies the fixed 0.3 volume, then calls prepare()
 * and start() in separate try blocks that swallow any failure. Some effects also need the current
 * mode to be an indoor one (isInside). Three effects loop until their matching stop method pauses
 * and rewinds them. The stop methods ignore Mute and Pause, so a running clip can be halted even
 * while muted or paused.
 */
package com.obsaro.horsetycoondemo;

import android.media.MediaPlayer;

public class sound {
	/**
	 * Each player comes from MediaPlayer.create, which returns an already prepared player or null
	 * if the resource cannot be loaded, so a usable context must exist before this class is first
	 * touched.
	 */
	private static MediaPlayer	menuSound =	MediaPlayer.create(mainControl.getCurrentContext(),R.raw.menu),
								sellSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.sell),
								buySound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.buy),
								eatingSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.eating),
								calloverSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.callover),
								waterSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.water),
								fillbucketSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.fill_bucket),
								fillbucket2Sound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.fill_bucket2),
								turnpageSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.turnpage),
								cuthairSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.cuthair),
								thoughtSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.thought),
								wearSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.wear_item),
								doorSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.door),
								sweepingSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.sweeping),
								groomingSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.grooming),
								clockSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.clock),
								achieveSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.achieve),
								raceSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.race),
								cheerSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.cheer),
								crowdSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.crowd),
								judgeSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.judge),
								judgeGoodSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.judgegood),
								judgeBadSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.judgebad),
								footstepsSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.footsteps),
								outsideSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.outside),
								angrySound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.angry),
								happySound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.happy),
								snortSound = MediaPlayer.create(mainControl.getCurrentContext(),R.raw.snort);
	/**
	 * Left and right levels set before every play; equal values of 0.3 keep each effect centred at
	 * a reduced level.
	 */
	private static final float volumeL = 0.3f,
						 volumeR = 0.3f;
	/**
	 * Shared gate read by every play method: while true, each play call returns without sound. It
	 * is changed only through setPause.
	 */
	private static boolean	 Pause = false;
	
	/**
	 * Returns true only for the INVENTORY, STABLE and STATS modes; playThought, playHappy,
	 * playAngry, playSnort and playEating stay silent in any other mode.
	 */
	public static boolean isInside(){
		if(mainControl.getCurrentMode() == mainControl.INVENTORY || mainControl.getCurrentMode() == mainControl.STABLE ||
				mainControl.getCurrentMode() == mainControl.STATS){
			return true;
		}else
			return false;
	}
	/**
	 * One-shot menu effect; the sequence here (mute check, pause check, set volume, prepare,
	 * start) is repeated by the plain one-shot methods below.
	 */
	public static void playMenuSound(){
		if(!mainControl.Mute){
			if(Pause == false){
				try {
					menuSound.setVolume(volumeL,volumeR);
					// prepare() can throw when the player is already prepared, as players from
					// MediaPlayer.create are, so it sits in its own try block and the exception is
					// dropped, letting start() below still run.
					menuSound.prepare();
				} catch (Exception e) {
				}
				try {
					// A separate try keeps a failed start from reaching the caller; the effect is
					// then simply not heard.
					menuSound.start();
				} catch (Exception e) {
					
					
				}
			}
		}
	}
	public static void playSell(){
		if(!mainControl.Mute){
			if(Pause == false){
				try {
					sellSound.setVolume(volumeL,volumeR);
					sellSound.prepare();
				} catch (Exception e) {
					
				}
				try {
					sellSound.start();
				} catch (Exception e) {
					
					
				}
			}
		}
	}
	public static void playBuy(){
		if(!mainControl.Mute){
			if(Pause == false){
				try {
					buySound.setVolume(volumeL,volumeR);
					buySound.prepare();
				} catch (Exception e) {
					
				}
				try {
					buySound.start();
				} catch (Exception e) {
					
					
				}
			}
		}
	}
	
	public static void playTurnPage(){
		if(!mainControl.Mute){
			if(Pause == false){
				try {
					turnpageSound.setVolume(volumeL,volumeR);
					turnpageSound.prepare();
				} catch (Exception e) {
					
				}
				try {
					turnpageSound.start();
				} catch (Exception e) {
					
					
				}
			}
		}
	}

	public static void playCutHair(){
		if(!mainControl.Mute){
			if(Pause == false){
				try {
					cuthairSound.setVolume(volumeL,volumeR);
					cuthairSound.prepare();
				} catch (Exception e) {
					
				}
				try {
					cuthairSound.start();
				} catch (Exception e) {
					
					
				}
			}
		}
	}
	/**
	 * Same as the plain one-shots, but also skipped unless isInside() reports an indoor mode.
	 */
	public static void playThought(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(isInside()){
					try {
						thoughtSound.setVolume(volumeL,volumeR);
						thoughtSound.prepare();
					} catch (Exception e) {
						
					}
					try {
						thoughtSound.start();
					} catch (Exception e) {
						
						
					}
				}
			}
		}
	}
	public static void playWear(){
		if(!mainControl.Mute){
			if(Pause == false){
				
					try {
						wearSound.setVolume(volumeL,volumeR);
						wearSound.prepare();
					} catch (Exception e) {
						
					}
					try {
						wearSound.start();
					} catch (Exception e) {
						
						
					}
				}
			
		}
	}
	public static void playDoor(){
		if(!mainControl.Mute){
			if(Pause == false){
				
					try {
						doorSound.setVolume(volumeL,volumeR);
						doorSound.prepare();
					} catch (Exception e) {
						
					}
					try {
						doorSound.start();
					} catch (Exception e) {
						
						
					}
				}
			
		}
	}
	
	public static void playCount(){
		if(!mainControl.Mute){
			if(Pause == false){
				
					try {
						clockSound.setVolume(volumeL,volumeR);
						clockSound.prepare();
					} catch (Exception e) {
						
					}
					try {
						clockSound.start();
					} catch (Exception e) {
						
						
					}
				}
			
		}
	}
	public static void playAchievement(){
		if(!mainControl.Mute){
			if(Pause == false){
				
					try {
						achieveSound.setVolume(volumeL,volumeR);
						achieveSound.prepare();
					} catch (Exception e) {
						
					}
					try {
						achieveSound.start();
					} catch (Exception e) {
						
						
					}
				}
			
		}
	}
	/**
	 * The isPlaying() test stops repeated calls from restarting the clip while it is still
	 * sounding; stopSweeping ends it early.
	 */
	public static void playSweeping(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(sweepingSound.isPlaying() == false){
						try {
							sweepingSound.setVolume(volumeL,volumeR);
							sweepingSound.prepare();
						} catch (Exception e) {
							
						}
						try {
							sweepingSound.start();
						} catch (Exception e) {
							
							
						}
				}
			}
			
		}
	}
	/**
	 * Pauses and rewinds to 0 rather than calling stop(), so the player stays startable and the
	 * next playSweeping begins from the start; any exception is ignored.
	 */
	public static void stopSweeping(){
		try{
			if(sweepingSound.isPlaying()){
				sweepingSound.pause();
				sweepingSound.seekTo(0);
			}
		}catch (Exception e) {
		}
	}
	/**
	 * Same guard as playSweeping: a call while the clip is playing does nothing, and stopGrooming
	 * pauses and rewinds it.
	 */
	public static void playGrooming(){
		if(!mainControl.Mute){
			if(Pause == false){
			
				if(groomingSound.isPlaying() == false){
						try {
							groomingSound.setVolume(volumeL,volumeR);
							groomingSound.prepare();
						} catch (Exception e) {
							
						}
						try {
							groomingSound.start();
						} catch (Exception e) {
							
							
						}
				}
			}
			
		}
	}
	public static void stopGrooming(){
		try{
			if(groomingSound.isPlaying()){
				groomingSound.pause();
				groomingSound.seekTo(0);
			}
		}catch (Exception e) {
		}
	}
	
	/**
	 * Starts the outdoor ambience as a loop; the null check skips it if create returned null for
	 * this resource, and the isPlaying() test keeps a loop that is already running from being
	 * restarted.
	 */
	public static void playOutside(){
		if(!mainControl.Mute){
			if(Pause == false && outsideSound != null){
				if(outsideSound.isPlaying() == false){
						try {
							outsideSound.setVolume(volumeL,volumeR);
							outsideSound.prepare();
						} catch (Exception e) {
							
						}
						try {
							// Looping is set before start, so the ambience repeats until
							// stopOutside pauses it.
							outsideSound.setLooping(true);
							outsideSound.start();
						} catch (Exception e) {
						
							
						}
				}
			}
			
		}
	}
	/**
	 * Pauses the outdoor loop and rewinds it, so a later playOutside starts from the beginning.
	 */
	public static void stopOutside(){
		try{
			if(outsideSound.isPlaying()){
				outsideSound.pause();
				outsideSound.seekTo(0);
			}
		}catch (Exception e) {
		}
	}
	
	/**
	 * Looping race sound with the same isPlaying() guard as playOutside; only stopRace halts it.
	 */
	public static void playRace(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(raceSound.isPlaying() == false){
						try {
							raceSound.setVolume(volumeL,volumeR);
							raceSound.prepare();
						} catch (Exception e) {
							
						}
						try {
							raceSound.setLooping(true);
							raceSound.start();
						} catch (Exception e) {
						
							
						}
				}
			}
			
		}
	}
	public static void stopRace(){
		try{
			if(raceSound.isPlaying()){
				raceSound.pause();
				raceSound.seekTo(0);
			}
		}catch (Exception e) {
		}
	}
	
	/**
	 * Plain one-shot with no isPlaying() guard, unlike the looping crowd sound below.
	 */
	public static void playCheer(){
		if(!mainControl.Mute){
			if(Pause == false){
				
					try {
						cheerSound.setVolume(volumeL,volumeR);
						cheerSound.prepare();
					} catch (Exception e) {
						
					}
					try {
						cheerSound.start();
					} catch (Exception e) {
					
						
					}
				}
			}
			
		}
	
	
	/**
	 * Looping crowd sound, started only if it is not already playing and halted by stopCrowd.
	 */
	public static void playCrowd(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(crowdSound.isPlaying() == false){
						try {
							crowdSound.setVolume(volumeL,volumeR);
							crowdSound.prepare();
						} catch (Exception e) {
							
						}
						try {
							crowdSound.setLooping(true);
							crowdSound.start();
						} catch (Exception e) {
						 
							
						}
				}
			}
			
		}
	}
	public static void stopCrowd(){
		try{
			if(crowdSound.isPlaying()){
				crowdSound.pause();
				crowdSound.seekTo(0);
			}
		}catch (Exception e) {
		}
	}
	public static void playFootsteps(){
		if(!mainControl.Mute){
			if(Pause == false){
					try {
						footstepsSound.setVolume(volumeL,volumeR);
						footstepsSound.prepare();
					} catch (Exception e) {		
					}
					try {
						footstepsSound.start();
					} catch (Exception e) {
					}
				}
			}
		}
	/**
	 * Picks one of three clips from the impression score. Above 75 plays judgeGoodSound, below 25
	 * plays judgeBadSound, and 25 to 75 inclusive plays judgeSound. For example, 80 is good, 75
	 * and 25 are neutral, and 24 is bad.
	 */
	public static void playJudge(int impression){
		if(!mainControl.Mute){
			if(Pause == false){
				if(impression > 75){
						try {
							judgeGoodSound.setVolume(volumeL,volumeR);
							judgeGoodSound.prepare();
						} catch (Exception e) {    
						}
						try {
							judgeGoodSound.start();
						} catch (Exception e) {
						}   
				}else if(impression < 25){
					try {
						judgeBadSound.setVolume(volumeL,volumeR);
						judgeBadSound.prepare();
					} catch (Exception e) {    
					}
					try {
						judgeBadSound.start();
					} catch (Exception e) {
					}   
			
				}else{
					try {
						judgeSound.setVolume(volumeL,volumeR);
						judgeSound.prepare();
					} catch (Exception e) {    
					}
					try {
						judgeSound.start();
					} catch (Exception e) {
					}   
				}
			}
		}
	}
	public static void playHappy(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(isInside()){
					try {
						happySound.setVolume(volumeL,volumeR);
						happySound.prepare();
					} catch (Exception e) {    
					}
					try {
						happySound.start();
					} catch (Exception e) {    
					}
				}
			}
		}
	}
	public static void playAngry(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(isInside()){
					try {
						angrySound.setVolume(volumeL,volumeR);
						angrySound.prepare();
					} catch (Exception e) {    
					}
					try {
						angrySound.start();
					} catch (Exception e) {    
					}
				}
			}
		}
	}
	public static void playSnort(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(isInside()){
					try {
						snortSound.setVolume(volumeL,volumeR);
						snortSound.prepare();
					} catch (Exception e) {    
					}
					try {
						snortSound.start();
					} catch (Exception e) {    
					}
				}
			}
		}
	}
	/**
	 * Besides Mute and Pause, this is silent while TimerThread.catchUp is true and outside indoor
	 * modes. The ifs without braces nest, so all three conditions must pass.
	 */
	public static void playEating(){
		if(!mainControl.Mute){
			if(Pause == false)
				if(TimerThread.catchUp == false)
					if(isInside()){
							try {
								eatingSound.setVolume(volumeL,volumeR);
								eatingSound.prepare();
							} catch (Exception e) {    
							}
							try {
								eatingSound.start();
							} catch (Exception e) {    
							}
					}
			}
		}
	public static void playCallover(){
		if(!mainControl.Mute){
			if(Pause == false){
					try {
						calloverSound.setVolume(volumeL,volumeR);
						calloverSound.prepare();
					} catch (Exception e) {    
					}
					try {
						calloverSound.start();
					} catch (Exception e) {    
					}
			}
		}
	}
	/**
	 * The isPlaying() test keeps repeat calls from restarting the water clip. It is not set to
	 * loop, so it ends on its own or when stopWater pauses and rewinds it.
	 */
	public static void playWater(){
		if(!mainControl.Mute){
			if(Pause == false){
				if(waterSound.isPlaying() == false){
						try {
							waterSound.setVolume(volumeL,volumeR);
							waterSound.prepare();
						} catch (Exception e) {    
						}
						try {
							waterSound.start();
						} catch (Exception e) {    
						}
				}
			}
		}
	}
	public static void stopWater(){
		try{
			if(waterSound.isPlaying()){
				waterSound.pause();
				waterSound.seekTo(0);
			}
		}catch (Exception e) {
		}
	}
	/**
	 * Chooses between two fill clips using Inventory.Bucket[1][1]: zero or less uses
	 * fillbucketSound, anything above uses fillbucket2Sound. For example, 0 plays the first and 2
	 * the second. The value is read again before start, so both steps use the same clip only if it
	 * is unchanged in between.
	 */
	public static void playFillBucket(){
		if(!mainControl.Mute){
			if(Pause == false){
					try {
						if(Inventory.Bucket[1][1] <= 0){
							fillbucketSound.setVolume(volumeL,volumeR);
							fillbucketSound.prepare();
						}else{
							fillbucket2Sound.setVolume(volumeL,volumeR);
							fillbucket2Sound.prepare();
						}
					} catch (Exception e) {    
					}
					try {
						if(Inventory.Bucket[1][1] <= 0){
							fillbucketSound.start();
						}else{
							fillbucket2Sound.start();
						}
					} catch (Exception e) {  
					}
			}
		}
	}
	/**
	 * Sets the gate read by every play method. Pausing does not silence clips that are already
	 * sounding; the stop methods handle those.
	 */
	public static void setPause(boolean pause){
		Pause = pause;
	}
	
	public static boolean isPause(){
		return Pause;
	}
}

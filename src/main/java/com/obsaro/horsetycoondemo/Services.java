/*
 * Offers a paid stable keeper who pauses the game, at a cost of 200 dollars per owned stall.
 * onCreate shows the cost, or a paused notice if the game is already paused, and wires up the
 * close and pay buttons. A successful payment deducts the money, saves the paused state, sets EXIT
 * and closes the screen; onDestroy then exits the app through mainControl. Leaving the screen in
 * any other way just finishes it.
 */
package com.obsaro.horsetycoondemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Services extends Activity implements View.OnKeyListener 
  {
   /**
    * Set only after a successful payment; onDestroy reads it to decide whether to exit the app.
    */
   boolean EXIT = false;
   boolean ABLE_TO_PAUSE = true;
   int KeeperRate = 100;

   @Override
   public void onCreate(Bundle savedInstanceState) 
     {
      super.onCreate(savedInstanceState);
      
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().setLayout(android.view.WindowManager.LayoutParams.FILL_PARENT
	    	               ,android.view.WindowManager.LayoutParams.FILL_PARENT);
      
      setContentView(R.layout.services);
      
      // For example, 3 owned stalls cost 600 dollars, charged with zero cents.
      KeeperRate = (Statistics.stallsOwned * 200);
      
      TextView costText = (TextView) findViewById(R.id.serviceCost);
      costText.setText( "Costs $" + mainControl.convertMoney(KeeperRate, 0) );
      costText.setTextColor(internalData.getMoneyColor(KeeperRate, 0));
      
      if(Statistics.Pause_Game)
        {
    	 // Payment is refused while the game is already paused.
    	 ABLE_TO_PAUSE = false; 	
         costText.setText("Game Currently Paused");
         costText.setTextColor(Color.argb(255, 140, 10, 10));
        }
      else
        {
    	 ABLE_TO_PAUSE = true;
	    }
      
      Button closeButton = (Button) findViewById(R.id.closeButton);
      closeButton.setOnClickListener(
        new View.OnClickListener() 
          {
           public void onClick(View v) 
          	 {
             finish();
          	 }
          });
      
      Button bPay = (Button) findViewById(R.id.payButton);
      
      bPay.setOnClickListener(
    	        new View.OnClickListener() 
    	          {
    	           public void onClick(View v) 
    	          	 {
    	             // The first else belongs to the money check and the last to the ABLE_TO_PAUSE
    	             // check. Enough money pays, too little shows notEnoughMoney, and an already
    	             // paused game shows alreadyPaid.
    	             if(ABLE_TO_PAUSE)
    	              if( ( mainControl.getDollars() ) >= KeeperRate ) //if we have enough money
    	                {
    	            	 sound.playSell();
    	            	 mainControl.takemoney(KeeperRate, 0);
    	            	 
    	            	 // Each sleep holds this click handler for a second, so the payment takes
    	            	 // about two seconds before the screen closes.
    	            	 try { Thread.sleep(1000);}
				         catch (InterruptedException e) { mainControl.log("" + e); }
				         
    	            	 mainControl.DB.saveUserData( "PAUSE_GAME", Boolean.toString(true));
    	            	 
    	            	 try { Thread.sleep(1000);}
				         catch (InterruptedException e) { mainControl.log("" + e); }
				         
    	            	 EXIT = true;
    	            	 finish();
    	                }
    	              else notEnoughMoney(); 
    	          	 else alreadyPaid();
    	          	 }
    	          });
      
     }
   
   private void notEnoughMoney()
     {
      AlertDialog.Builder builder = new AlertDialog.Builder(Services.this);
      
      String messageText = "You do not have enough money to purchase this service! You only have $" 
   			 + mainControl.getMoney() + " available!";
      
      builder.setMessage( messageText )
      .setNeutralButton("Close", new DialogInterface.OnClickListener() 
      {
       public void onClick(DialogInterface dialog, int id) 
         {
          return;
         }
      }
      );
      AlertDialog alert = builder.create();
      alert.show();
     }
   
   private void alreadyPaid()
   {
    AlertDialog.Builder builder = new AlertDialog.Builder(Services.this);
    
    String messageText = "You have already hired a Stable Keeper and your Game is Paused.";
    
    builder.setMessage( messageText )
    .setNeutralButton("Close", new DialogInterface.OnClickListener() 
    {
     public void onClick(DialogInterface dialog, int id) 
       {
        return;
       }
    }
    );
    AlertDialog alert = builder.create();
    alert.show();
   }
   
   @Override
   public void onDestroy() 
     {
      super.onDestroy();
      // Only the payment path sets EXIT, so closing the screen any other way returns to the game.
      if(EXIT) { mainControl.exitApp(); }
     }

   @Override
   public void onPause()
     {
      super.onPause();
      // The screen closes whenever it loses the foreground, so it is never resumed.
      finish();
     }
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
     {
      boolean handled = false;
      if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	     finish();
	     handled = true;
	    }
      return handled;
     }
    
   public void onBackPressed() 
     {
      finish();
     }
    
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) 
     {
      return false;
     }
   
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
     {
      // Opening the options menu closes the screen instead of showing a menu.
      finish();
      return true;
     }
  }

package com.obsaro.horsetycoondemo;

public class Scale 
  {
	/* 
    * The Widths Constant - the screen width the layout is designed for.
    */
   private static float WIDTH_CONST = 480;
   /*
    * The Height Constant - the screen height the layout is designed for.
    */
   private static float HEIGHT_CONST = 320;
	    
   /*
    * Based on the display resolution calculate the adjusted pixel size
    * 
    * Returns an int
    * Enter an int as arg 1
    */
	  public static int font(int num)
	    {
	 	 final float scale = mainControl.getCurrentContext().getResources().getDisplayMetrics().density;
	 	 // Converts density-independent units to pixels, rounding to nearest; e.g. 18 at density
	 	 // 1.5 gives 27.
	 	 return (int) (num * scale + 0.5f);
	    }
	  
	  /**
	   * Based on the display resolution calculate the adjusted pixel width
	   * 
	   * Use x() with: setX(float x) or Rect objects
	   * 
	   * Returns a float
	   * Enter a float as arg 1
	   */
	  public static float x(float num)
	    {
		 // Stretches the 480-wide design layout to the screen; e.g. on 800 pixels, x(240) gives
		 // 400.5.
		 float scaleS = mainControl.getCurrentContext().getResources().getDisplayMetrics().widthPixels / WIDTH_CONST;
		 float pixels = (num * scaleS) + 0.5f;
		  
		 // Zero stays exactly 0 so edges at the origin skip the half-pixel offset.
		 if(num == 0) pixels = 0;
		 return pixels;
		}
	  
	  /**
	   * Based on the display resolution calculate the adjusted pixel height
	   * 
	   * Use y() with: setY(float y) or Rect objects
	   * 
	   * Returns a float
	   * Enter a float as arg 1
	   */
	  public static float y(float num)
	    {
		 // Same as x() against the 320-high design layout.
		 float scaleS = mainControl.getCurrentContext().getResources().getDisplayMetrics().heightPixels / HEIGHT_CONST;
		 float pixels = (num * scaleS) + 0.5f;
			 
		 if(num == 0) pixels = 0;
		 return pixels;
		}
  }

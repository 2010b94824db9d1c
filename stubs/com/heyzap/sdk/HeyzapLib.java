/*
 * Stand-in for the Heyzap check-in SDK, an outside social service that no package registry
 * serves. It keeps only the two calls the game makes and does no network work: load does
 * nothing and checkin only logs its message.
 */
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib
{
	public static void load(Context context, boolean showNotification)
	{
	}

	public static void checkin(Context context, String message)
	{
		Log.i("HeyzapLib", "checkin: " + message);
	}
}

/*
 * Starts and ends Flurry analytics sessions, starting one only when the app defines a string
 * resource named flurry_appkey.
 */
package com.calralix.supportlib.util;

import android.content.Context;
import android.content.res.Resources;

import com.flurry.android.FlurryAgent;

public class FlurryUtil {
	
	public static boolean StartSession(Context context)
	{
		boolean flurry = false;
		Resources r = context.getResources();
		// getIdentifier returns 0 when no such resource exists, so the session is skipped.
		int id = context.getResources().getIdentifier("flurry_appkey", "string", context.getPackageName());
		if(id != 0){
			String key = r.getString(id);
			FlurryAgent.setReportLocation(false);
			FlurryAgent.onStartSession(context, key);
			flurry = true;	
		}
		// True only when a session was started.
		return flurry;
	}
	
	public static void StopSession(Context context)
	{
		FlurryAgent.onEndSession(context);
	}
}

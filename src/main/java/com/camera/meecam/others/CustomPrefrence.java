/*
 * Wraps the app's private SharedPreferences file, named after the package, in static helpers that
 * read, write and remove booleans. The helpers use a static field set only by the constructor, so
 * an instance must exist before any helper is called.
 */
package com.camera.meecam.others;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomPrefrence {
	private static SharedPreferences sharedPref;


	public CustomPrefrence(Context ctx) {

		sharedPref = ctx.getSharedPreferences(ctx.getPackageName(),
				Context.MODE_PRIVATE);

	}
	public static void editPreferenceBoolean(String key, boolean value) {
		// commit writes to storage on the calling thread before returning.
		sharedPref.edit().putBoolean(key, value).commit();
	}




	public static boolean getPreferenceBoolean(String key, boolean defvalue) {
		return sharedPref.getBoolean(key, defvalue);
	}
	public static void removeKey(String key){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.remove(key);
		editor.commit();
	}
	public static void removeAll(){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.clear();
		editor.commit();
	}
}

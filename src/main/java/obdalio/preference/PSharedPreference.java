/*
 * Every call looks up the default preferences for the context afresh; setters save with apply,
 * which updates memory at once and writes to disk in the background, so a following get already
 * sees the value.
 */
package obdalio.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default shared preferences.
 */
public class PSharedPreference {

	static SharedPreferences prefs(Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c);
	}

	public static String getString(Context c, String key, String defValue) {
		return prefs(c).getString(key, defValue);
	}

	public static void setString(Context c, String key, String value) {
		prefs(c).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context c, String key, boolean defValue) {
		return prefs(c).getBoolean(key, defValue);
	}

	public static void setBoolean(Context c, String key, boolean value) {
		prefs(c).edit().putBoolean(key, value).apply();
	}

	/**
	 * Reading a key stored as another type throws ClassCastException rather than returning
	 * defValue.
	 */
	public static int getInteger(Context c, String key, int defValue) {
		return prefs(c).getInt(key, defValue);
	}

	public static void setInteger(Context c, String key, int value) {
		prefs(c).edit().putInt(key, value).apply();
	}
}

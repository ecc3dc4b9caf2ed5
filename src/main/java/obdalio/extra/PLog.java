/*
 * Sends each message to the debug log under the fixed tag PLog.
 */
package obdalio.extra;

import android.util.Log;

public class PLog {

	public static void print(String message) {
		Log.d("PLog", message);
	}
}

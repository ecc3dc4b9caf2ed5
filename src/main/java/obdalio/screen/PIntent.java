package obdalio.screen;

import android.app.Activity;
import android.content.Intent;

public class PIntent {

	/**
	 * Opens the given screen on top of the current one.
	 */
	public static void goNewScreen(Activity activity, Class<?> screen) {
		activity.startActivity(new Intent(activity, screen));
	}
}

/*
 * Shows a message as a short toast in the given context.
 */
package obdalio.popup;

import android.content.Context;
import android.widget.Toast;

public class PToast {

	public static void showT(Context c, String message) {
		Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
	}
}

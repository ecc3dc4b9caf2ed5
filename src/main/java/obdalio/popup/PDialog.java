package obdalio.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PDialog {

	/**
	 * Shows a yes/no dialog; the listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	public static void showSimple(Context c, DialogInterface.OnClickListener listener, String title,
			String message, String yes, String no) {
		new AlertDialog.Builder(c).setTitle(title).setMessage(message)
				.setPositiveButton(yes, listener).setNegativeButton(no, listener).show();
	}
}

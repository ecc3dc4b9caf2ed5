package obdalio.default_package;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PRateShareETC {

	/**
	 * Opens this app's page in the store.
	 */
	public static void rate(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/**
	 * Shares the text with a link to the store page through a chooser.
	 */
	public static void share(Activity activity, String text) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
				text + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(share, "Share Via"));
	}
}
